/*
 * Presenter that fetches a paged, filtered list of a patient's condition records, deletes one
 * record, and loads checklist type options, passing each outcome to the attached view. Each
 * request builds a parameter map with RequestParams.create and sends it through ApiClient. The
 * call is wrapped in Transformer.switchSchedulers with an ILoadingView that drives the view's
 * loading indicator. Every callback checks mView for null before use, since it may be null when a
 * response arrives. Each observer names itself with one of the three tag constants, and
 * getRequestTags returns those same three to BasePresenterImpl.
 */
package www.patient.jykj_zxyl.health.contract;

import com.allen.library.interceptor.Transformer;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import com.allen.library.interfaces.ILoadingView;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.BloodFatDetialBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.health.bean.HealthCheckTypeBean;

public class HealthPictureDetialPresenter extends BasePresenterImpl<HealthPictureDetialContract.HealthPictureDetialView> implements HealthPictureDetialContract.Presenter {

    /**
     * Tag returned by the list observer's setTag; it must also appear in getRequestTags.
     */
    private static String SEND_GET_PATIENT_CODITION_REQUEST_TAG = "send_get_patient_codition_request_tag";
    private static String SEND_GET_DELPATIENT_CONDITION_REQUEST_TAG = "send_get_delpatient_condition_request_tag";
    /**
     * Same string value as the check-type tag in HealthPicturePresenter; each presenter keeps its
     * own copy.
     */
    private static String CT_LIST_GET_CHECK_LIST_TYPE="ct_list_get_check_list_type";

    /**
     * Puts all ten filter arguments into the map under fixed key names, with rowNum and pageNum
     * autoboxed to Integer; no argument is checked or defaulted here.
     */
    @Override
    public void sendGetListConditionRequest(String linkType, String flagAbnormalType, String userCode, int rowNum, int pageNum, String type, String secondTypeId, String name, String startTime, String endTime) {
        HashMap<String, Object> map = RequestParams.create();
        map.put("linkType", linkType);
        map.put("flagAbnormalType", flagAbnormalType);
        map.put("userCode", userCode);
        map.put("rowNum", rowNum);
        map.put("pageNum", pageNum);
        map.put("type", type);
        map.put("secondTypeId", secondTypeId);
        map.put("name", name);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        RequestBody requestBody = RequestBodyUtils.toRequestBody(map);
        // The list request passes 100 to showLoading; the delete request below passes 101.
        ApiClient.getApi().getListCondition(requestBody).compose(Transformer.switchSchedulers(new ILoadingView() {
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
        })).subscribe(new BaseObserver() {
            // After the base error handling, the view is put in its retry state rather than its
            // empty state.
            @Override
            protected void onError(String errorMsg) {
                super.onError(errorMsg);
                if (mView != null) {
                    mView.showRetry();
                }
            }

            // Empty and failure cases share one outcome: resCode 1 with a non-empty parsed list
            // shows the rows, while a null bean, a null or zero-size list, or any other resCode
            // all call showEmpty. For example, resCode 1 with 3 items calls showConditionList with
            // those 3; resCode 0 calls showEmpty without parsing.
            @Override
            protected void onSuccessResult(BaseBean baseBean) {
                if (mView != null) {
                    int resCode = baseBean.getResCode();
                    if (resCode == 1) {
                        BloodFatDetialBean bloodFatDetialBean = JsonUtils.fromJson(baseBean.getResJsonData(), BloodFatDetialBean.class);
                        if (bloodFatDetialBean != null && bloodFatDetialBean.getList() != null && bloodFatDetialBean.getList().size() > 0) {
                            List<BloodFatDetialBean.ListBean> list = bloodFatDetialBean.getList();
                            mView.showConditionList(list);
                        } else {
                            mView.showEmpty();
                        }

                    } else {
                        mView.showEmpty();
                    }
                }
            }

            @Override
            protected String setTag() {
                return SEND_GET_PATIENT_CODITION_REQUEST_TAG;
            }
        });
    }


    /**
     * Sends conditionCode, linkType and userCode; the view gets a boolean outcome plus the server
     * message.
     */
    @Override
    public void sendDelPatientConditionRequest(String conditionCode, String linkType, String userCode) {
        HashMap<String, Object> map = RequestParams.create();
        map.put("conditionCode", conditionCode);
        map.put("linkType", linkType);
        map.put("userCode", userCode);
        RequestBody requestBody = RequestBodyUtils.toRequestBody(map);
        ApiClient.getApi().delPatientCondition(requestBody)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {
                        if (mView != null) {
                            mView.showLoading(101);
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
                    // A failed delete goes only to the base handling; showDeleteResult is reached
                    // only through onSuccessResult.
                    @Override
                    protected void onError(String errorMsg) {
                        super.onError(errorMsg);
                    }

                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView != null) {
                            // resCode 1 maps to true and any other code to false; getResMsg is
                            // passed in both cases.
                            if (baseBean.getResCode() == 1) {
                                mView.showDeleteResult(true, baseBean.getResMsg());
                            } else {
                                mView.showDeleteResult(false, baseBean.getResMsg());
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return SEND_GET_DELPATIENT_CONDITION_REQUEST_TAG;
                    }
                });

    }

    /**
     * Loads checklist type options with no loading indicator, since both ILoadingView callbacks
     * are empty.
     */
    @Override
    public void CTListGetChecklistType() {
        ApiClient.getApi().CTListGetChecklistType()
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {

                    }

                    @Override
                    public void hideLoadingView() {

                    }
                }))
                .subscribe(new BaseObserver() { @Override
                protected void onError(String errorMsg) {
                    super.onError(errorMsg);
                    // A failed type load puts the view in its retry state, as a failed list load
                    // does.
                    if (mView!=null){
                        mView.showRetry();
                    }
                }
                    @Override
                    protected void onSuccessResult(BaseBean baseBean) {
                        if (mView!=null) {
                            // Only resCode 1 parses resJsonData into HealthCheckTypeBean entries
                            // and calls showCheckTypeList; other codes call nothing on the view.
                            if (baseBean.getResCode() == 1) {
                                List<HealthCheckTypeBean> listString = JsonUtils.parseList(baseBean.getResJsonData(), HealthCheckTypeBean.class);
                                mView.showCheckTypeList(listString);
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return CT_LIST_GET_CHECK_LIST_TYPE;
                    }
                });

    }

    /**
     * Returns the tags of all three observers in this presenter; a new request needs its tag
     * listed here too.
     */
    @Override
    protected Object[] getRequestTags() {
        return new Object[]{
                SEND_GET_PATIENT_CODITION_REQUEST_TAG,
                SEND_GET_DELPATIENT_CONDITION_REQUEST_TAG,
                CT_LIST_GET_CHECK_LIST_TYPE
        };
    }
}
