/*
 * Defines the doctor clinic screen's MVP pair. The presenter issues requests keyed by doctor code,
 * team code, paging values or a keyword, and the view receives the parsed lists and details, or a
 * signal to show its empty state.
 */
package www.patient.jykj_zxyl.clinic.contract;

import java.util.List;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.base_bean.ClinicUnreadMsgBean;
import www.patient.jykj_zxyl.base.base_bean.DoctorClinicDetailBean;
import www.patient.jykj_zxyl.base.base_bean.DoctorSignListBean;
import www.patient.jykj_zxyl.base.base_bean.TeamMemberListBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.freeclinic.bean.SpecialTipsBean;

public class DoctorClinicContract {

    public interface Presenter extends BasePresenter<DoctorClinicView> {
        void getDoctorRoomByDoctorCode(String doctorCode, String doctorFreeRoomId);

        /**
         * pageNum and pageSize page the team member list the same way as the signed doctor list
         * request below.
         */
        void getDoctorTeamMembersByCode(String teamCode, int pageNum, int pageSize);

        void getSignDoctorAndTeamList(int pageNum, int pageSize, String keyword);

        /**
         * Unlike the other requests, this one takes a ready RequestBody, so the caller builds the
         * JSON body itself.
         */
        void findDeferralsPatientCountAndLiveStatus(RequestBody requestBody);

        void getDoctorPatientDataSetProcessedSum(String doctorCode, String userId);
    }

    public interface DoctorClinicView extends BaseView {
        void showSpecialTips(List<SpecialTipsBean> specialTipsBeans);

        void showEmptyState();

        void showUnreadMessages(List<ClinicUnreadMsgBean> clinicUnreadMsgBeans);

        void showTeamMembers(TeamMemberListBean teamMemberListBean);

        void showClinicDetail(DoctorClinicDetailBean doctorClinicDetailBean);

        void showSignDoctors(List<DoctorSignListBean> doctorSignListBeans);
    }
}
