/*
 * Pairs a presenter that loads one page of a doctor's team members by doctor code with a view that
 * receives the resulting TeamMemberListBean.
 */
package www.patient.jykj_zxyl.clinic.contract;

import www.patient.jykj_zxyl.base.base_bean.TeamMemberListBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class TeamMemberContract {

    public interface Presenter extends BasePresenter<TeamMemberView> {

        void getDoctorTeamMembersByCode(String doctorCode, int pageNum, int rowNum);
    }

    public interface TeamMemberView extends BaseView {

        void showTeamMembers(TeamMemberListBean teamMemberListBean);
    }
}
