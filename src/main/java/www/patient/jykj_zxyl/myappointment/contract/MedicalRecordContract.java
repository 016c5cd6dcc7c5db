/*
 * Declares the medical record screen's contract: the presenter fetches a share URL by order code,
 * and it loads and commits the record from prebuilt RequestBody objects. The view gets the URL, a
 * MedicalRecordBean, or the commit outcomes.
 */
package www.patient.jykj_zxyl.myappointment.contract;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.base_bean.MedicalRecordBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class MedicalRecordContract {
    public interface View2 extends BaseView {
        void showMedShareUrl(String shareUrl);
        void showMedicalRecord(MedicalRecordBean medicalRecord);
        void showRecordCommitted(String msg, String orderCode, String consultType);
        void onRecordCommitted();
    }

    public interface Presenter extends BasePresenter<View2> {
        void getMedShareUrl(String orderCode);
        void getRecordDet(RequestBody body);
        void commitDet(RequestBody body);
    }
}
