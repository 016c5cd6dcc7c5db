/*
 * Carries out the evaluation screen's server calls, each built from ApiClient, a scheduler switch
 * with loading callbacks, and a BaseObserver. Callbacks that touch the view check mView for null
 * first, since the view may be gone before a response arrives. The four fetching calls use a
 * response only when its resCode is 1; its JSON payload is then parsed into beans and passed to
 * the matching view method. getCommentData and getSensitiveWord send other codes' messages to the
 * view, while the two label-list calls act only on code 1.
 */
package www.patient.jykj_zxyl.activity.contract;

import com.allen.library.interceptor.Transformer;
import com.blankj.utilcode.util.LogUtils;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.bean.CommentDetBean;
import www.patient.jykj_zxyl.bean.CommentListBean;
import com.hyphenate.easeui.entity.SensitiveWordBean;

public class EvaluationPresenter extends BasePresenterImpl<EvaluationContract.EvaluationView> implements EvaluationContract.Presenter {



    /**
     * Returns an empty array, so this presenter declares no request tags.
     */
    @Override
    protected Object[] getRequestTags() {
        return new Object[0];
    }
    /**
     * Sends the evaluation body with a loading indicator shown while the request runs; on failure
     * the message is shown to the user and logged.
     */
    @Override
    public void commitComment(RequestBody body) {
        // switchSchedulers takes an ILoadingView, and its show and hide callbacks are forwarded to
        // the view, each guarded against a null view.
        ApiClient.getApi().commitComment(body).compose(Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void showLoadingView() {
                if (mView != null) mView.showLoading(300);
            }

            @Override
            public void hideLoadingView() {
                if (mView != null) mView.hideLoading();
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected void onError(String e) {
                // Failures arrive as a plain message string, which is both shown and written to
                // the log.
                if (mView != null) mView.showError(e);
                LogUtils.e("预约头不 失败 " + e);
            }


            @Override
            protected void onSuccessResult(BaseBean t) {
            }

            @Override
            protected String setTag() {
                return "";
            }
        });
    }

    /**
     * Fetches one evaluation's detail: on resCode 1 the resJsonData string is parsed into a
     * CommentDetBean for showCommentDetail, otherwise the server's resMsg is shown as an error.
     */
    @Override
    public void getCommentData(RequestBody body) {
        ApiClient.getApi().getCommentDetail(body).compose(Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void showLoadingView() {
                if (mView != null) mView.showLoading(300);
            }

            @Override
            public void hideLoadingView() {
                if (mView != null) mView.hideLoading();
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected void onError(String e) {
                if (mView != null) mView.showError(e);
                LogUtils.e("预约头不 失败 " + e);
            }


            @Override
            protected void onSuccessResult(BaseBean t) {
                // Nothing is parsed once the view is gone, as there is nowhere to show the result.
                if (mView != null) {
                    if (t.getResCode() == 1) {
                        CommentDetBean bean = JsonUtils.fromJson(t.getResJsonData(), CommentDetBean.class);
                        mView.showCommentDetail(bean);
                    }else {
                        mView.showError(t.getResMsg());
                    }
                }
            }

            @Override
            protected String setTag() {
                return "";
            }
        });
    }

    @Override
    public void getCommentLabList(RequestBody body) {
        ApiClient.getApi().getCommentLabList(body).compose(Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void showLoadingView() {
                if (mView != null) mView.showLoading(300);
            }

            @Override
            public void hideLoadingView() {
                if (mView != null) mView.hideLoading();
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected void onError(String e) {
                if (mView != null) mView.showError(e);
                LogUtils.e("预约头不 失败 " + e);
            }


            @Override
            protected void onSuccessResult(BaseBean t) {
                if (mView != null) {
                    // The raw payload is logged before the code check, so responses with other
                    // codes still appear in the log.
                    LogUtils.e("标签 列表    "+t.getResJsonData());
                    // Any code other than 1 leaves the view unchanged and shows no message.
                    if (t.getResCode() == 1) {
                        List<CommentListBean> list = JsonUtils.parseList(t.getResJsonData(), CommentListBean.class);
                        mView.showCommentList(list);
                    }
                }
            }

            @Override
            protected String setTag() {
                return "";
            }
        });
    }

    @Override
    public void getLabList(RequestBody body) {
        ApiClient.getApi().getLabList(body).compose(Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void showLoadingView() {
                if (mView != null) mView.showLoading(300);
            }

            @Override
            public void hideLoadingView() {
                if (mView != null) mView.hideLoading();
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected void onError(String e) {
                if (mView != null) mView.showError(e);
                LogUtils.e("预约头不 失败 " + e);
            }


            @Override
            protected void onSuccessResult(BaseBean t) {
                if (mView != null) {
                    LogUtils.e("标签  "+t.getResJsonData());
                    if (t.getResCode() == 1) {
                        List<CommentListBean> list = JsonUtils.parseList(t.getResJsonData(), CommentListBean.class);
                        mView.showLabList(list);
                    }
                }
            }

            @Override
            protected String setTag() {
                return "";
            }
        });
    }
    @Override
    public void getSensitiveWord(Map<String,RequestBody> map) {
        ApiClient.getApi().getSensitiveWord(map).compose(Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void showLoadingView() {
            }

            @Override
            public void hideLoadingView() {
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected void onError(String e) {
                // Errors are left to BaseObserver's own handling; the view is not told of them.
                super.onError(e);
            }

            @Override
            protected void onSuccessResult(BaseBean baseBean) {
                if (mView != null) {
                    if (baseBean.getResCode() == 1) {
                        List<SensitiveWordBean> wordBeans = JsonUtils.parseList(baseBean.getResJsonData(), SensitiveWordBean.class);
                        mView.showSensitiveWords(wordBeans);
                    } else {
                        mView.showSensitiveWordError(baseBean.getResMsg());
                    }


                }
            }
        });
    }
}
