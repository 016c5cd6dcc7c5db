/*
 * Runs four server requests through the shared ApiClient, and each follows the same pattern. The
 * loading view shows and hides the view's spinner, and on a resCode of 1 with non-empty JSON the
 * JSON is parsed into a list and passed to a view method, or a fallback view method is called when
 * the list is empty. A resCode other than 1 sends the server's resMsg to showErrorMessage, in
 * three of the four requests after a fallback call. Every observer reports the one tag constant
 * that getRequestTags also returns. Results are delivered to mView of the base presenter, which
 * the success handlers use without a null check, so a view must be attached when a result arrives.
 */
package www.patient.jykj_zxyl.fragment.readreport;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;

import java.util.List;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.NomalDataBean;
import www.patient.jykj_zxyl.base.base_bean.PrescriptionPadBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;

public class PrescriptionPadPresenter extends BasePresenterImpl<PrescriptionPadContract.View2> implements PrescriptionPadContract.Presenter {

    /**
     * Single tag that all four observers return from setTag and that getRequestTags lists.
     */
    private final static String GETPRESCRIPTIONPAD = "getPrescriptionPad";

    @Override
    public void getPrescriptionPadData(RequestBody list) {
        ApiClient.getApi().getPrescriptionPad(list).compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void showLoadingView() {
                // Both loading callbacks skip the view when mView is null; showLoading receives
                // 100 as passed here.
                if (mView != null)
                    mView.showLoading(100);
            }

            @Override
            public void hideLoadingView() {
                if (mView != null) mView.hideLoading();
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected void onSuccessResult(BaseBean baseBean) {
                int resCode = baseBean.getResCode();
                LogUtils.e("病历  " + baseBean.getResJsonData());
                // Only resCode 1 counts as success here; any other code goes straight to
                // showErrorMessage with the server message and no fallback state.
                if (resCode == 1) {
                    if (!TextUtils.isEmpty(baseBean.getResJsonData())) {
                        List<PrescriptionPadBean> logdetailsBeans = JsonUtils.parseList(baseBean.getResJsonData(), PrescriptionPadBean.class);
                        if (logdetailsBeans.size() > 0) {
                            mView.showPrescriptionPads(logdetailsBeans);
                        } else {
                            mView.showPadRetry();
                        }
                    }
                } else {
                    mView.showErrorMessage(baseBean.getResMsg());

                }

            }

            @Override
            protected String setTag() {
                return GETPRESCRIPTIONPAD;
            }
        });

    }

    @Override
    public void getPrescriptionType(RequestBody params) {
        ApiClient.getApi().getPrescriptionType(params).compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void showLoadingView() {
                if (mView != null)
                    mView.showLoading(100);
            }

            @Override
            public void hideLoadingView() {
                if (mView != null) mView.hideLoading();
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected void onError(String errorMsg) {
                super.onError(errorMsg);
            }

            @Override
            protected void onSuccessResult(BaseBean baseBean) {
                int resCode = baseBean.getResCode();
                LogUtils.e("处方类型  " + baseBean.getResJsonData());
                if (resCode == 1) {
                    if (!TextUtils.isEmpty(baseBean.getResJsonData())) {
                        List<NomalDataBean> logdetailsBeans = JsonUtils.parseList(baseBean.getResJsonData(), NomalDataBean.class);
                        if (logdetailsBeans.size() > 0) {
                            mView.showPrescriptionTypes(logdetailsBeans);
                        } else {
                            mView.showPadEmpty();
                        }
                    }
                } else {
                    // showPadEmpty runs before showErrorMessage, so the view switches to its empty
                    // state and then shows the server message.
                    mView.showPadEmpty();

                    mView.showErrorMessage(baseBean.getResMsg());

                }
            }

            @Override
            protected String setTag() {
                return GETPRESCRIPTIONPAD;
            }
        });
    }

    @Override
    public void getPrescriptionsState(String params) {

        ApiClient.getApi().getPrescriptionsState().compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void showLoadingView() {
                if (mView != null)
                    mView.showLoading(100);
            }

            @Override
            public void hideLoadingView() {
                if (mView != null) mView.hideLoading();
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected void onSuccessResult(BaseBean baseBean) {
                int resCode = baseBean.getResCode();
                LogUtils.e("审方类型  " + baseBean.getResJsonData());
                if (resCode == 1) {
                    if (!TextUtils.isEmpty(baseBean.getResJsonData())) {
                        List<NomalDataBean> logdetailsBeans = JsonUtils.parseList(baseBean.getResJsonData(), NomalDataBean.class);
                        if (logdetailsBeans.size() > 0) {
                            mView.showPrescriptionStates(logdetailsBeans);
                        } else {
                            mView.hidePadLoading();
                        }
                    }
                } else {
                    mView.hidePadLoading();
                    mView.showErrorMessage(baseBean.getResMsg());

                }
            }

            @Override
            protected String setTag() {
                return GETPRESCRIPTIONPAD;
            }
        });
    }

    @Override
    public void getRegistrationType(RequestBody params) {
        ApiClient.getApi().getRegistrationType().compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
            @Override
            public void showLoadingView() {
                if (mView != null)
                    mView.showLoading(100);
            }

            @Override
            public void hideLoadingView() {
                if (mView != null) mView.hideLoading();
            }
        })).subscribe(new BaseObserver() {
            @Override
            protected void onSuccessResult(BaseBean baseBean) {
                int resCode = baseBean.getResCode();
                LogUtils.e("挂号类型  " + baseBean.getResJsonData());
                if (resCode == 1) {
                    if (!TextUtils.isEmpty(baseBean.getResJsonData())) {
                        List<NomalDataBean> logdetailsBeans = JsonUtils.parseList(baseBean.getResJsonData(), NomalDataBean.class);
                        if (logdetailsBeans.size() > 0) {
                            mView.showRegistrationTypes(logdetailsBeans);
                        } else {
                            mView.showPadCompleted();
                        }
                    }
                } else {
                    mView.showPadCompleted();
                    mView.showErrorMessage(baseBean.getResMsg());

                }
            }

            @Override
            protected String setTag() {
                return GETPRESCRIPTIONPAD;
            }
        });
    }

    @Override
    protected Object[] getRequestTags() {
        return new Object[]{GETPRESCRIPTIONPAD};
    }
}
