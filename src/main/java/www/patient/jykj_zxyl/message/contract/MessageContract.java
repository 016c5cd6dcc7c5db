/*
 * Declares the message screen contract: the presenter requests a message list from one string
 * parameter, and the view shows doctor-patient user info entries.
 */
package www.patient.jykj_zxyl.message.contract;

import java.util.List;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.entity.basicDate.ProvideDoctorPatientUserInfo;

public class MessageContract {
    public interface Presenter extends BasePresenter<MessageView> {
        void sendMessageListRequest(String paramsMap);
    }

    public interface MessageView extends BaseView {
        void showMessageList(List<ProvideDoctorPatientUserInfo> list);
    }
}
