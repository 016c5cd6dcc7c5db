/*
 * Declares the message screen's contract with four presenter calls: load a message by order code,
 * consultation type and three flag strings; fetch sensitive words from a map of named RequestBody
 * parts; upload local images; and commit a message from one params string. The view gets the
 * message, the word list, the uploaded image URLs, the committed order code, or an error for each
 * step.
 */
package www.patient.jykj_zxyl.myappointment.contract;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import com.hyphenate.easeui.entity.SensitiveWordBean;
import www.patient.jykj_zxyl.myappointment.bean.ViewInteractPatientMessageBean;

public class MessageContract {
    public interface View2 extends BaseView {
        void showMessage(ViewInteractPatientMessageBean messageBean);
        void showMessageError(String errorMessage);
        void showSensitiveWords(List<SensitiveWordBean> words);
        void showUploadedImages(List<String> imageUrls);
        void showUploadError(String errorMessage);
        void showMessageCommitted(String orderCode);
        void showMessageCommitError(String errorMessage);
    }

    public interface Presenter extends BasePresenter<View2> {
        void getMessageRequest(String orderCode, String consultationType,
                               String messageType, String judgeFlag, String cureDrugFlag);
        void getSensitiveWord(Map<String, RequestBody> map);
        void sendUploadImgsRequest(List<String> imagePaths);
        void getMessageCommitRequest(String params);
    }
}
