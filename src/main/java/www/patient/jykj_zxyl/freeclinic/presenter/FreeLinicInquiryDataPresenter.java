/*
 * Saves a patient's inquiry form to the server and tells the view whether it worked. The caller
 * supplies the finished request body. The presenter shows the loading indicator during the call
 * and routes the reply through a BaseObserver tagged SAVE_PATIENT_INTERROGATION.
 */
package www.patient.jykj_zxyl.freeclinic.presenter;

import androidx.annotation.NonNull;

import com.allen.library.interfaces.ILoadingView;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.freeclinic.contract.FreeLinicInquiryDataContract;

public class FreeLinicInquiryDataPresenter extends BasePresenterImpl<FreeLinicInquiryDataContract.View2> implements FreeLinicInquiryDataContract.Presenter {

    private static final String SAVE_PATIENT_INTERROGATION = "save_patient_interrogation";

    @Override
    public void savePatientInterrogation(@NonNull RequestBody requestBody) {

        ApiClient.getApi().savePatientInterrogation(requestBody)
                .compose(com.allen.library.interceptor.Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        if (mView != null) {
                            mView.showLoading(100);
                        }
                    }

                    @Override
                    public void hideLoadingView() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                }))
                .subscribe(new BaseObserver() {

                    // A transport failure and a result code other than 1 both end in
                    // showSaveInquiryError. The first passes the observer's error text and the
                    // second passes the server's resMsg, so the view cannot tell them apart by the
                    // method alone.
                    @Override
                    protected void onError(String errorMsg) {
                        super.onError(errorMsg);
                        if (mView != null) {
                            mView.showSaveInquiryError(errorMsg);
                        }

                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if (mView != null) {
                            if (bean.getResCode() == 1) {
                                // Success also forwards resMsg, so the view receives the server's
                                // own confirmation text rather than a fixed one.
                                mView.showSaveInquirySuccess(bean.getResMsg());
                            } else {
                                mView.showSaveInquiryError(bean.getResMsg());
                            }
                        }

                    }

                    @Override
                    protected String setTag() {
                        return SAVE_PATIENT_INTERROGATION;
                    }
                });
    }

    @Override
    protected Object[] getRequestTags() {
        // This array holds only the tag that the save observer returns from setTag.
        return new Object[]{
                SAVE_PATIENT_INTERROGATION
        };
    }
}
