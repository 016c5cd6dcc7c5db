/*
 * Presenter that fetches a paged list of ConsultBean items, requested with a doctor code, patient
 * code, search text and status, and passes it to a StartConsultContract.View2. Its one method
 * builds the request map and sends it through ApiClient with null-guarded loading hooks. It then
 * chooses the list, empty or retry state from resCode and the parsed list.
 */
package www.patient.jykj_zxyl.freeclinic.presenter;

import java.util.HashMap;
import java.util.List;

import com.allen.library.interceptor.Transformer;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.freeclinic.bean.ConsultBean;
import www.patient.jykj_zxyl.freeclinic.contract.StartConsultContract;

public class StartConsultPresenter extends BasePresenterImpl<StartConsultContract.View2>
        implements StartConsultContract.Presenter{
    /**
     * Tag of the list request, returned from setTag and listed in getRequestTags.
     */
    private static final String SERARCH_PATIENT_DOCTOR_INTERROGATION_LIST = "serarch_patient_doctor_interrogation_list";

    @Override
    public void serarchPatientDoctorInterrogationList(String doctorCode, String patientCode,
                                                      String serarchParam, int status, int pageNum, int rowNum) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("doctorCode",doctorCode);
        params.put("patientCode",patientCode);
        params.put("serarchParam",serarchParam);
        // The status argument is sent under the key interrogationStatus, not status; the other
        // keys match their parameter names as spelled, serarchParam included.
        params.put("interrogationStatus",status);
        params.put("pageNum",pageNum);
        params.put("rowNum",rowNum);
        RequestBody body = RequestBodyUtils.toRequestBody(params);

        ApiClient.getApi().serarchPatientDoctorInterrogationList(body)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        // Braceless if: only the single following call is guarded, so a second
                        // statement added under this line would run even when mView is null.
                        if(mView != null)
                            mView.showLoading(100);
                    }

                    @Override
                    public void hideLoadingView() {
                        if(mView != null)
                            mView.hideLoading();
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onError(String msg) {
                        super.onError(msg);
                        // Same braceless guard as the loading hooks; super.onError runs before it
                        // regardless of whether a view is set.
                        if(mView != null)
                            mView.showRetry();
                    }

                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        if(mView != null){
                            // Only resCode 1 parses data. For example, resCode 1 with no items
                            // calls showEmpty, and resCode 0 calls showRetry without parsing.
                            if(bean.getResCode() == 1){
                                List<ConsultBean> dataList = JsonUtils.parseList(bean.getResJsonData(),ConsultBean.class);
                                if(!ListUtils.isEmpty(dataList)){
                                    mView.showConsultList(dataList);
                                }else {
                                    mView.showEmpty();
                                }
                            }else{
                                mView.showRetry();
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return SERARCH_PATIENT_DOCTOR_INTERROGATION_LIST;
                    }
                });
    }

    @Override
    protected Object[] getRequestTags() {
        // Lists the single tag used by this class's observer.
        return new Object[]{SERARCH_PATIENT_DOCTOR_INTERROGATION_LIST};
    }
}
