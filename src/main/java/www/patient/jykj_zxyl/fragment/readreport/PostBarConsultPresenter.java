/*
 * Runs the paged consult search and reports the result to PostBarConsultContract.View2. The
 * parameters go into a map, which becomes a request body sent through switchSchedulers, whose
 * loading hooks drive the view's loading indicator. A BaseObserver then maps the reply onto
 * showConsultList, showEmpty or showRetry. The tag set on the observer is the same constant that
 * getRequestTags lists.
 */
package www.patient.jykj_zxyl.fragment.readreport;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.freeclinic.bean.ConsultBean;

public class PostBarConsultPresenter extends BasePresenterImpl<PostBarConsultContract.View2> implements PostBarConsultContract.Presenter {

    private static final String SERARCH_PATIENT_DOCTOR_INTERROGATION_LIST_END = "serarch_patient_doctor_interrogation_list_end";

    @Override
    public void serarchPatientDoctorInterrogationList(String doctorCode, String patientCode, String serarchParam, int interrogationStatus, int pageNum, int rowNum) {
        // Keys go into the body exactly as written, including serarchParam.
        HashMap<String, Object> params = RequestParams.create();
        params.put("doctorCode",doctorCode);
        params.put("patientCode",patientCode);
        params.put("serarchParam",serarchParam);
        params.put("interrogationStatus",interrogationStatus);
        params.put("pageNum",pageNum);
        params.put("rowNum",rowNum);
        RequestBody body = RequestBodyUtils.toRequestBody(params);
        ApiClient.getApi().searchInterrogationList(body)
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
                        return SERARCH_PATIENT_DOCTOR_INTERROGATION_LIST_END;
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if(null != mView){
                            // Only resCode 1 is success; any other code, like a transport error in
                            // onError, ends in showRetry, which the fragment uses to step back its
                            // page.
                            if(baseBean.getResCode() == 1){
                                List<ConsultBean> list = JsonUtils.parseList(baseBean.getResJsonData(), ConsultBean.class);
                                // A success whose JSON parses to no items calls showEmpty instead
                                // of passing an empty list.
                                if(!ListUtils.isEmpty(list)){
                                    mView.showConsultList(list);
                                }else{
                                    mView.showEmpty();
                                }
                            }else{
                                mView.showRetry();
                            }
                        }
                    }

                    // Runs the base observer's error handling first, then shows retry so the view
                    // can stop its refresh animations and restore its page.
                    @Override
                    protected void onError(String error) {
                        super.onError(error);
                        if(null != mView){
                            mView.showRetry();
                        }
                    }
                });

    }

    /**
     * Lists the one tag set in setTag above.
     */
    @Override
    protected Object[] getRequestTags() {
        return new Object[]{
                SERARCH_PATIENT_DOCTOR_INTERROGATION_LIST_END
        };
    }



}
