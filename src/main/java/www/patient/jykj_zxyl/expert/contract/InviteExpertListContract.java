/*
 * Declares the pair for the invited-expert list screen: the presenter requests pages of surgery
 * orders, and the view receives the non-empty pages through showSurgeryList.
 */
package www.patient.jykj_zxyl.expert.contract;

import java.util.List;

import www.patient.jykj_zxyl.base.base_bean.InviteListExpertBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class InviteExpertListContract {

    public interface Presenter extends BasePresenter<ListView2> {
        void sendSurgerySpecialListRequest(String userCode,  int pageNum,int rowNum);
    }

    public interface ListView2 extends BaseView {
        void showSurgeryList(List<InviteListExpertBean> list);
    }

}
