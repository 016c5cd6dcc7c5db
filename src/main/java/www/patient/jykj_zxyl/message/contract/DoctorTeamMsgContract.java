/*
 * Pairs a presenter that requests group information from one string of group ids with a view that
 * receives the parsed list of group messages.
 */
package www.patient.jykj_zxyl.message.contract;

import java.util.List;

import www.patient.jykj_zxyl.base.base_bean.GroupMessageBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class DoctorTeamMsgContract {

    public interface Presenter extends BasePresenter<DoctorTeamView>{
        /**
         * The ids arrive as a single String, and the presenter in this package sends that string
         * unchanged as the groupIdList value.
         */
        void sendGetGroupInfoRequest(String groupIds);
    }

    public interface DoctorTeamView extends BaseView{
        void showGroupList(List<GroupMessageBean> list);
    }
}
