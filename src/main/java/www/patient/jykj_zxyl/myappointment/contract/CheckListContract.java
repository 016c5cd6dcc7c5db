/*
 * Defines the view and presenter pair for a check list screen: one request by order, doctor and
 * sign codes yields a CheckListBean, and a second request by checklist code yields three URLs.
 */
package www.patient.jykj_zxyl.myappointment.contract;

import www.patient.jykj_zxyl.base.base_bean.CheckListBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class CheckListContract {
    public interface View2 extends BaseView {
        void showCheckList(CheckListBean checkLists);
        /**
         * All three URLs (regard, follow-up and prescription) arrive together in one call.
         */
        void showCheckListUrls(String regardUrl, String followUpUrl, String prescriptionUrl);
        void showCheckListError(String errorMessage);
    }

    public interface Presenter extends BasePresenter<View2> {
        void sendCheckListRequest(String orderCode, String followUpRegard, String followUpForApp,
                                 String doctorCode, String prescriptionSignCode);
        void getCheckListDown(String checklistCode);
    }
}
