/*
 * Defines the consultation-detail contract: one presenter request loads an inquiry by code, and
 * two operations on that inquiry each report back through their own result callback on View2.
 */
package www.patient.jykj_zxyl.freeclinic.contract;

import www.patient.jykj_zxyl.base.base_bean.PatientConsultDetailsBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class ConsultationDetailsContract {

    public interface View2 extends BaseView{
        void showConsultationDetails(PatientConsultDetailsBean bean);

        /**
         * isSuccess is false both for a rejected request and for a transport error, with the
         * server message or error text in msg.
         */
        void onOperOverInterrogationResult(boolean isSuccess, String msg);

        void onOperReplyInterrogationResult(boolean isSuccess, String msg);
    }

    public interface Presenter extends BasePresenter<View2>{
        void searchInterrogationAndReplyByInquiryCode(String inquiryCode, String userUseType);

        void operOverInterrogation(String inquiryCode, String mainUserCode);

        void operReplyInterrogation(String inquiryCode, String mainUserCode, String mainUserName, String userUseType, String replyContent);
    }

}
