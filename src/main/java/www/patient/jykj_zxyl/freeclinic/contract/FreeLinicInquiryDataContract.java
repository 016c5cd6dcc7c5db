/*
 * Defines the contract for saving a free-clinic inquiry: the presenter takes a RequestBody
 * annotated @NonNull, and the view has separate success and error callbacks, each carrying one
 * message string.
 */
package www.patient.jykj_zxyl.freeclinic.contract;

import androidx.annotation.NonNull;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class FreeLinicInquiryDataContract {

    public interface View2 extends BaseView {

        void showSaveInquirySuccess(String successMsg);

        void showSaveInquiryError(String errorMsg);
    }

    public interface Presenter extends BasePresenter<FreeLinicInquiryDataContract.View2> {

        void savePatientInterrogation(@NonNull RequestBody jsonParams);
    }

}
