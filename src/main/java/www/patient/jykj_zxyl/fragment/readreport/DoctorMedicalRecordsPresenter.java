/*
 * Loads four lists for the doctor medical-records view: disease types, registration types, medical
 * records and hospital departments. Each method calls ApiClient, wraps the call in
 * Transformer.switchSchedulers with a loading indicator, and handles the reply in a BaseObserver.
 * All four follow the same pattern. A reply with resCode 1 and non-empty JSON is parsed into a
 * bean list, which goes to a show method when it has entries. An empty result goes to an empty
 * callback, and a failed one also shows resMsg. Every request carries the same tag string, and
 * that string is the only entry getRequestTags returns.
 */
package www.patient.jykj_zxyl.fragment.readreport;

import android.text.TextUtils;

import com.allen.library.interceptor.Transformer;
import com.blankj.utilcode.util.LogUtils;

import java.util.List;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.DepartmentListBean;
import www.patient.jykj_zxyl.base.base_bean.DoctorMedicalRecordBean;
import www.patient.jykj_zxyl.base.base_bean.NomalDataBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;

public   class DoctorMedicalRecordsPresenter extends BasePresenterImpl<DoctorMedicalRecordsContract.DoctorMedicalRecordsView>
        implements DoctorMedicalRecordsContract.Presenter {

    /**
     * One tag string is shared by all four requests, whichever endpoint they call.
     */
    private static final String GETPATIENTTIMELINEMEDICAL = "getPatientTimeLineMedical";

    /**
     * Reports the single tag that every setTag below also returns, so this one entry matches all
     * requests made here.
     */
    @Override
    protected Object[] getRequestTags() {
        return new Object[]{GETPATIENTTIMELINEMEDICAL};
    }

    @Override
    public void getBasicsDiseaseType() {
        ApiClient.getApi()
                .getBasicsDiseaseType()
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        if(null != mView){
                            mView.showLoading(100);
                        }
                    }
                    @Override
                    public void hideLoadingView() {
                        if(null != mView){
                            mView.hideLoading();
                        }
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        // resCode 1 marks success; any other code is a failure whose text is in
                        // resMsg.
                        int resCode = bean.getResCode();
                       LogUtils.e("疾病类型  "+bean.getResJsonData());
                        if (resCode==1) {
                            // With resCode 1 but empty resJsonData, the empty callback runs.
                            if (!TextUtils.isEmpty(bean.getResJsonData())) {
                                List<NomalDataBean> list = JsonUtils.parseList(bean.getResJsonData(), NomalDataBean.class);
                                // A body that parses to a list with no entries is handled the same
                                // as a missing body.
                                if (list.size()>0) {
                                    mView.showDiseaseTypes(list);
                                }else{
                                    mView.onMedicalRecordsEmpty();
                                }
                            }else{
                                mView.onMedicalRecordsEmpty();
                            }
                        } else {
                            // On failure the empty callback runs first, and then resMsg is shown,
                            // so the view has already been reset when the message appears.
                            mView.onMedicalRecordsEmpty();
                            mView.showMessage(bean.getResMsg());
                        }
                    }

                    @Override
                    protected String setTag() {
                        return GETPATIENTTIMELINEMEDICAL;
                    }
                });

    }

    @Override
    public void getRegistrationType(String type) {
        ApiClient.getApi()
                .getRegistrationTypeList()
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        if(null != mView){
                            mView.showLoading(100);
                        }
                    }
                    @Override
                    public void hideLoadingView() {
                        if(null != mView){
                            mView.hideLoading();
                        }
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        int resCode = bean.getResCode();
                       LogUtils.e("挂号类型  "+bean.getResJsonData());
                        if (resCode==1) {
                            if (!TextUtils.isEmpty(bean.getResJsonData())) {
                                List<NomalDataBean> list = JsonUtils.parseList(bean.getResJsonData(), NomalDataBean.class);
                                if (list.size()>0) {
                                    mView.showRegistrationTypes(list);
                                }else{
                                    mView.onRegistrationTypesEmpty();
                                }
                            }else{
                                mView.onRegistrationTypesEmpty();
                            }
                        } else {
                            mView.onRegistrationTypesEmpty();
                            mView.showMessage(bean.getResMsg());
                        }
                    }

                    @Override
                    protected String setTag() {
                        // Reuses the shared tag, so this request also matches the one entry from
                        // getRequestTags.
                        return GETPATIENTTIMELINEMEDICAL;
                    }
                });

    }

    /**
     * Fetches medical records for the request body the caller builds. Unlike the other three
     * methods, there is no empty callback here. An empty or failed result only stops the refresh
     * indicator through hideRefreshing, and a non-empty list goes to showMedicalRecords.
     */
    @Override
    public void getData(RequestBody body) {
        ApiClient.getApi()
                .getMedicalRecords(body)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        if(null != mView){
                            mView.showLoading(100);
                        }
                    }
                    @Override
                    public void hideLoadingView() {
                        if(null != mView){
                            mView.hideLoading();
                        }
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        int resCode = bean.getResCode();
                       LogUtils.e("病历  "+bean.getResJsonData());
                        if (resCode==1) {
                            if (!TextUtils.isEmpty(bean.getResJsonData())) {
                                List<DoctorMedicalRecordBean> list = JsonUtils.parseList(bean.getResJsonData(), DoctorMedicalRecordBean.class);
                                // An empty page leaves the current records on screen, since only
                                // hideRefreshing runs.
                                if (list.size()>0) {
                                    mView.showMedicalRecords(list);
                                }else{
                                    mView.hideRefreshing();
                                }
                            }else{
                                mView.hideRefreshing();
                            }
                        } else {
                            // Failure shows resMsg before stopping the refresh, the reverse of the
                            // order used in the other three methods.
                            mView.showMessage(bean.getResMsg());
                            mView.hideRefreshing();
                        }
                    }

                    @Override
                    protected String setTag() {
                        return GETPATIENTTIMELINEMEDICAL;
                    }
                });

    }

    /**
     * Parses into DepartmentListBean rather than NomalDataBean, and otherwise follows the same
     * success, empty and failure split as the type lists.
     */
    @Override
    public void getHospitalDepartmentList() {
        ApiClient.getApi()
                .getHospitalDepartmentList()
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        if(null != mView){
                            mView.showLoading(100);
                        }
                    }
                    @Override
                    public void hideLoadingView() {
                        if(null != mView){
                            mView.hideLoading();
                        }
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean bean) {
                        int resCode = bean.getResCode();
                       LogUtils.e("科室类型  "+bean.getResJsonData());
                        if (resCode==1) {
                            if (!TextUtils.isEmpty(bean.getResJsonData())) {
                                List<DepartmentListBean> list = JsonUtils.parseList(bean.getResJsonData(), DepartmentListBean.class);
                                if (list.size()>0) {
                                    // A non-empty department list is passed to the view as parsed,
                                    // with no filtering or sorting here.
                                    mView.showDepartments(list);
                                }else{
                                    mView.onDepartmentsEmpty();
                                }
                            }else{
                                mView.onDepartmentsEmpty();
                            }
                        } else {
                            mView.onDepartmentsEmpty();
                            mView.showMessage(bean.getResMsg());
                        }
                    }

                    @Override
                    protected String setTag() {
                        return GETPATIENTTIMELINEMEDICAL;
                    }
                });
    }

}
