/*
 * Loads one page of a doctor's team members and gives the parsed result to the attached view.
 * getDoctorTeamMembersByCode posts the request map through ApiClient, and the BaseObserver turns
 * the reply into showTeamMembers, showEmpty or showRetry, checking mView for null each time.
 * Unlike the science list presenter, it passes no loading view to the scheduler switch, so it
 * never drives a loading indicator.
 */
package www.patient.jykj_zxyl.clinic.contract;

import com.allen.library.interceptor.Transformer;

import java.util.HashMap;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.TeamMemberListBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;

public class TeamMemberPresenter extends BasePresenterImpl<TeamMemberContract.TeamMemberView>
        implements TeamMemberContract.Presenter {

    private static final String SEND_GET_DOCTOR_TEAM_MEMBER_REQUEST_TAG = "send_get_doctor_member_request_tag";

    @Override
    public void getDoctorTeamMembersByCode(String doctorCode, int pageNum, int rowNum) {
        // Built from RequestParams.create. The doctor goes under "code" and the
        // page size under "rowNum", unlike the science list request.
        HashMap<String, Object> paramsMap = RequestParams.create();
        paramsMap.put("code", doctorCode);
        paramsMap.put("pageNum", pageNum);
        paramsMap.put("rowNum", rowNum);
        RequestBody requestBody =
                RequestBodyUtils.toRequestBody(paramsMap);
        ApiClient.getApi().getDoctorTeamMembers(requestBody).compose(Transformer.switchSchedulers()).subscribe(new BaseObserver() {
            @Override
            protected void onSuccessResult(BaseBean baseBean) {
                if (mView != null) {
                    if (baseBean.getResCode() == 1) {
                        // The data is parsed as a single TeamMemberListBean, not a list, and is
                        // passed on with no emptiness check. The view therefore decides how to
                        // show a page with no members.
                        TeamMemberListBean teamMemberListBean = JsonUtils.fromJson(baseBean.getResJsonData(), TeamMemberListBean.class);
                        mView.showTeamMembers(teamMemberListBean);
                    } else {
                        // Any resCode other than 1 ends here in showEmpty, not in showRetry.
                        mView.showEmpty();
                    }
                }
            }

            @Override
            protected void onError(String errorMsg) {
                // Failures that reach onError run the base handling first and then switch the view
                // to its retry state.
                super.onError(errorMsg);
                if (mView != null) {
                    mView.showRetry();
                }
            }

            @Override
            protected String setTag() {
                return SEND_GET_DOCTOR_TEAM_MEMBER_REQUEST_TAG;
            }
        });
    }

    @Override
    protected Object[] getRequestTags() {
        // Reports the same constant that the observer returns from setTag.
        return new Object[]{SEND_GET_DOCTOR_TEAM_MEMBER_REQUEST_TAG};
    }
}
