/*
 * Fetches two lists for the Others screen from the API and hands them to
 * OthersContract.OthersView. Each method sends its call through the switchSchedulers transformer,
 * whose ILoadingView hooks show and hide the view's loading indicator. A BaseObserver then checks
 * resCode, parses resJsonData into a bean list and picks the view callback. Both requests carry
 * the same tag, GETOTHERSDATA. Every view call is guarded by a null check on mView, since the view
 * may be gone by the time a response or loading event arrives.
 */
package www.patient.jykj_zxyl.fragment.readreport;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;

import java.util.List;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.NomalDataBean;
import www.patient.jykj_zxyl.base.base_bean.OthersDataBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;

/**
 * 其他，Presenter
 */

public class OthersPresenter extends BasePresenterImpl<OthersContract.OthersView> implements
        OthersContract.Presenter {
    /**
     * Tag returned by both observers' setTag, so the data request and the type request share one
     * tag.
     */
    private static final String GETOTHERSDATA = "getOthersData";

    @Override
    protected Object[] getRequestTags() {
        return new Object[0];
    }

    /**
     * Posts the caller's ready-built body unchanged; building the request parameters is left to
     * the caller.
     */
    @Override
    public void getOthersData(RequestBody body) {
        ApiClient.getApi().getOthersData(body)
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void hideLoadingView() {
                        // mView can be null once the view has detached while the request is still
                        // in flight, so each hook checks first.
                        if(null != mView){
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void showLoadingView() {
                        if(null != mView){
                            mView.showLoading(100);
                        }
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected String setTag() {
                        return GETOTHERSDATA;
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        // A resCode of 1 is the only value treated as success; any other code
                        // sends resMsg to showError.
                        int resCode = baseBean.getResCode();
                        LogUtils.e("病历  "+baseBean.getResJsonData());
                        if(null != mView) {
                            if (resCode == 1) {
                                // With resCode 1 but empty JSON text, none of the list, empty or
                                // error callbacks runs.
                                if (!TextUtils.isEmpty(baseBean.getResJsonData())) {
                                    List<OthersDataBean> docList = JsonUtils.parseList(baseBean.getResJsonData(), OthersDataBean.class);
                                    // A parsed but empty list, such as from the JSON text [],
                                    // shows the empty view instead of an empty list.
                                    if (docList.size() > 0) {
                                        mView.showOthersData(docList);
                                    } else {
                                        mView.showEmptyView();
                                    }
                                }
                            } else {
                                mView.showError(baseBean.getResMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Takes no body; loads the type choices that the view receives through showTypeData.
     */
    @Override
    public void getOthersType() {
        ApiClient.getApi().getOthersType()
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void hideLoadingView() {
                        if(null != mView){
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void showLoadingView() {
                        if(null != mView){
                            mView.showLoading(100);
                        }
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected String setTag() {
                        return GETOTHERSDATA;
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        int resCode = baseBean.getResCode();
                        LogUtils.e("其他类型  "+baseBean.getResJsonData());
                        // Returns early instead of nesting, so nothing below runs once the view is
                        // detached.
                        if(null == mView){
                            return;
                        }
                        if(resCode == 1){
                            if(!TextUtils.isEmpty(baseBean.getResJsonData())){
                                List<NomalDataBean> nomalType = JsonUtils.parseList(baseBean.getResJsonData(), NomalDataBean.class);
                                if(nomalType.size() > 0){
                                    mView.showTypeData(nomalType);
                                }else{
                                    mView.onTypeEmpty();
                                }
                            }
                        }else{
                            // On a failed code the view gets both onTypeEmpty and showError, so it
                            // can clear its type choices and still show the message; the data
                            // request above only calls showError.
                            mView.onTypeEmpty();
                            mView.showError(baseBean.getResMsg());
                        }
                    }
                });
    }
}
