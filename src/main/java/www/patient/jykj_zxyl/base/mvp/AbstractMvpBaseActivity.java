package www.patient.jykj_zxyl.base.mvp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import java.lang.reflect.ParameterizedType;

import www.patient.jykj_zxyl.base.base_activity.BaseActivity;

/**
 * A screen with a presenter: the presenter type is the second type argument of the subclass; it is
 * built and attached before initView and detached in onDestroy.
 */
public abstract class AbstractMvpBaseActivity<V extends BaseView, P extends BasePresenterImpl<V>> extends BaseActivity implements BaseView {

    protected P mPresenter;
    protected int pageIndex = 1;
    protected int pageSize = 10;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mPresenter = createPresenter(this, 1);
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    static <T> T createPresenter(Object screen, int position) {
        try {
            ParameterizedType type = (ParameterizedType) screen.getClass().getGenericSuperclass();
            return ((Class<T>) type.getActualTypeArguments()[position]).newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void showWaitLoading() {
        showDialogLoading();
    }

    @Override
    public void hideWaitLoading() {
        dismissLoading();
    }

    @Override
    public boolean isNetworkConnected() {
        return isNetworkConnected(this);
    }

    static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
