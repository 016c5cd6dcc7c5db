/*
 * Sends two patient medical-record requests, a list search and a delete, and reports the results
 * to the attached view. Each method gets a call from ApiClient, wraps it with the library's
 * scheduler transform, which shows and hides the view's loading indicator, and subscribes a
 * BaseObserver tagged with one of the two constants that getRequestTags also returns. A response
 * code of 1 counts as success; any other code shows the server's message as a toast.
 */
package www.patient.jykj_zxyl.activity.home.myself.Presenter;

import com.alibaba.fastjson.JSON;
import com.allen.library.interceptor.Transformer;

import java.util.List;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.activity.home.myself.contract.PersonHistoryContract;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.entity.patientInfo.ProvidePatientConditionDiseaseRecord;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

public class PersonHistoryPresenter extends BasePresenterImpl<PersonHistoryContract.View2> implements PersonHistoryContract.Presenter {

    /**
     * Tag for the search request; the same constant is returned by that observer's setTag.
     */
    private static final String SEARCH_PATIENT_CONDITION_DISEASE    =   "search_patient_condition_disease";

    private static final String OPER_DEL_PATIENT_CONDITION_DISEASE_RECORD   =   "oper_del_patient_condition_disease_record";

    @Override
    protected Object[] getRequestTags() {
        // Lists every tag used by this presenter's observers, keeping it in step with the values
        // their setTag methods return.
        return new Object[]{SEARCH_PATIENT_CONDITION_DISEASE,OPER_DEL_PATIENT_CONDITION_DISEASE_RECORD};
    }


    /**
     * 病历记录列表查询
     */
    @Override
    public void searchPatientConditionDisease(RequestBody requestBody) {
        // The request body is passed through unchanged; its fields are chosen by the caller.
        ApiClient.getApi().searchPatientConditionDisease(requestBody)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void hideLoadingView() {
                        // The null checks let the loading callbacks run without effect when no
                        // view is attached.
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void showLoadingView() {
                        if (mView != null) {
                            mView.showLoading(100);
                        }
                    }
                }))
                .subscribe(new BaseObserver(){
                    @Override
                    protected String setTag() {
                        // Ties this request to the search tag listed in getRequestTags().
                        return SEARCH_PATIENT_CONDITION_DISEASE;
                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {

                        // Code 1 means the query succeeded, and resJsonData then holds a JSON
                        // array that fastjson turns into one record per element, so a two-element
                        // array gives a two-item list for showRecords.
                        if(bean.getResCode() == 1){
                            List<ProvidePatientConditionDiseaseRecord > mList =  JSON.parseArray(bean.getResJsonData(), ProvidePatientConditionDiseaseRecord.class);
                            mView.showRecords(mList);
                        }else {
                            // Any other code, for example 0, leaves the view's data untouched and
                            // only shows the server's message.
                            ToastUtils2.showToast(bean.getResMsg());
                        }
                    }
                });
    }


    /**
     * 删除病例
     */
    @Override
    public void operDelPatientConditionDiseaseRecord(RequestBody requestBody) {
        ApiClient.getApi().operDelPatientConditionDiseaseRecord(requestBody)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void hideLoadingView() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void showLoadingView() {
                        if (mView != null) {
                            mView.showLoading(100);
                        }
                    }
                }))
                .subscribe(new BaseObserver(){
                    @Override
                    protected String setTag() {
                        // Tag for the delete request, matching the second entry in getRequestTags.
                        return OPER_DEL_PATIENT_CONDITION_DISEASE_RECORD;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Adds nothing of its own and defers entirely to BaseObserver's error
                        // handling.
                        super.onError(errorMsg);
                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        // Only the response code is read here; no data from the reply is parsed.
                        if (bean.getResCode() == 1) {
                            // The view is only told the operation succeeded, and no list is
                            // fetched again in this method.
                            mView.onOperateSuccess();
                        } else {
                            ToastUtils2.showToast(bean.getResMsg());
                        }
                    }
                });
    }
}
