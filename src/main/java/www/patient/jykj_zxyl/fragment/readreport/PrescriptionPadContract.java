/*
 * Declares the prescription screen's view and presenter. The view gets prescription pads, three
 * lookup lists, and callbacks for completion, empty, retry, hidden loading and error messages. The
 * presenter fetches pads, prescription types and registration types from request bodies, and
 * prescription states from a URL string.
 */
package www.patient.jykj_zxyl.fragment.readreport;

import java.util.List;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.base_bean.NomalDataBean;
import www.patient.jykj_zxyl.base.base_bean.PrescriptionPadBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

/**
 * 处方契约
 */

public class PrescriptionPadContract {

    /**
     * 处方展示view
     */
    public interface View2 extends BaseView {

        void showPadCompleted();

        void showPadEmpty();

        void showPadRetry();

        void hidePadLoading();

        void showErrorMessage(String message);

        void showRegistrationTypes(List<NomalDataBean> registrationType);

        void showPrescriptionStates(List<NomalDataBean> prescriptionStates);

        void showPrescriptionTypes(List<NomalDataBean> prescriptionTypes);

        void showPrescriptionPads(List<PrescriptionPadBean> prescriptionPadBeans);


    }


    public interface Presenter extends BasePresenter<View2> {

        void getPrescriptionPadData(RequestBody body);
        void getPrescriptionType(RequestBody body);
        void getRegistrationType(RequestBody body);
        void getPrescriptionsState(String url);
    }

}
