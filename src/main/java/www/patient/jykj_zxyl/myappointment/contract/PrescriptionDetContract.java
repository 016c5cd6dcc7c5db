/*
 * Declares the prescription details contract: one request by order, doctor, patient, drug store
 * and drug order codes yields a PrescriptionDetBean, and a second request by pharmacy code yields
 * three download URLs.
 */
package www.patient.jykj_zxyl.myappointment.contract;

import www.patient.jykj_zxyl.base.base_bean.PrescriptionDetBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class PrescriptionDetContract {
    public interface View2 extends BaseView {
        void showPrescriptionDet(PrescriptionDetBean prescriptionDetBean);
        /**
         * Has the same three-URL shape as the check list contract's URL callback.
         */
        void showDownloadUrls(String regardUrl, String followUpUrl, String prescriptionUrl);
    }

    public interface Presenter extends BasePresenter<View2> {
        void sendPrescriptionDetRequest(String orderCode, String doctorCode, String patientCode,
                                        String drugStoreCode, String drugOrderCode);
        void getDownloadDet(String pharmacyCode);
    }
}
