/*
 * Declares the inquiry form's contract: the presenter loads inquiry details, loads basics lists
 * selected by an int flag, and submits the form, each from a prebuilt RequestBody. The view gets
 * an InquiryBean, basics lists tagged with a string flag, or the submit outcomes.
 */
package www.patient.jykj_zxyl.myappointment.contract;

import java.util.List;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.entity.basicDate.ProvideBasicsDomain;
import www.patient.jykj_zxyl.myappointment.bean.InquiryBean;

public class InquiryContract {
    public interface View2 extends BaseView {
        void showInquiryData(InquiryBean inquiryBean);
        void showInquiryError(String errorMessage);
        void showBasicsData(List<ProvideBasicsDomain> basicsDomains, String flag);
        void showInquirySubmitted();
        void showInquirySubmitError(String errorMessage);
    }

    public interface Presenter extends BasePresenter<View2> {
        void getDataDet(RequestBody body);
        void getFlagAllergyDate(RequestBody body, int flag);
        void submitDataNew(RequestBody body);
    }
}
