/*
 * Defines the signing-clinic contract: three presenter requests take caller-built RequestBody
 * objects and one takes a domain code. The view receives clinic lists, basic-domain reasons, and
 * two boolean results with messages, one for deleting a sign appointment and one for cancelling an
 * application.
 */
package www.patient.jykj_zxyl.freeclinic.contract;

import java.util.List;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.base_bean.BaseReasonBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.freeclinic.bean.SigningClinicBean;

public class SigningClinicContract {

    public interface View2 extends BaseView{
        void showSigningClinicList(List<SigningClinicBean> beans);

        void getBasicDomainResult(List<BaseReasonBean> beans);

        void onDelSignAppointmentResult(boolean success,String msg);

        void onCancellationResult(boolean success,String msg);
    }

    public interface Presenter extends BasePresenter<View2>{
        void medicalRequestList(RequestBody requestBody);

        void getBasicsDomain(String domainCode);

        void delSignAppointment(RequestBody requestBody);

        void cancellationApplication(RequestBody requestBody);
    }

}
