/*
 * Gives video-player activities an MVP presenter. After the base activity's initView runs, the
 * presenter class is read reflectively from the subclass's second generic type argument, built
 * with its no-argument constructor and attached with this activity as its view. It is detached
 * again in onDestroy. A lazily created progress dialog backs the loading helpers, and pageIndex
 * and pageSize hold paging state for subclasses.
 */
package www.patient.jykj_zxyl.science;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.reflect.ParameterizedType;

import www.patient.jykj_zxyl.base.base_utils.NetworkUtils;
import www.patient.jykj_zxyl.base.base_view.CommonProgressDialog;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.base.mvp.BaseView;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * MVP Video BaseActivity
 */
public abstract class AbstractMvpVideoBaseActivity<V extends BaseView, P extends BasePresenterImpl<V>> extends BaseVideoPlayerActivity<VideoView, TXCloudVideoView>
        implements BaseView {

    /**
     * Null until initView runs; onDestroy checks for null before detaching.
     */
    protected P presenter;

    protected int pageIndex = 1;
    protected int pageSize = 5;

    private CommonProgressDialog progressDialog;

    /**
     * Creates the dialog on first use and reuses it afterwards; repeated calls while it is showing
     * do nothing.
     */
    protected void showDialogLoading() {
        if (progressDialog == null) {
            progressDialog = new CommonProgressDialog(this);
        }
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    protected void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }


    @SuppressWarnings("unchecked")
    public <P> P getInstance(Object o, int index) {
        P p = null;
        try {
            p = ((Class<P>) (((ParameterizedType) (o.getClass().getGenericSuperclass())).getActualTypeArguments()[index])).newInstance();
        } catch (InstantiationException | IllegalAccessException | ClassCastException e) {
            e.printStackTrace();
        }
        return p;
    }


    @Override
    protected void initView() {
        super.initView();
        // Index 1 selects P from the <V, P> pair, so the presenter must be a concrete class with
        // an accessible no-argument constructor.
        presenter = getInstance(this, 1);
        presenter.attachView((V) this);
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean isNetworkConnected() {
        return NetworkUtils.isNetworkConnected(this);
    }

    @Override
    public void showWaitLoading() {

    }

    @Override
    public void hideWaitLoading() {

    }

    @Override
    public void hideKeyboard() {

    }

}
