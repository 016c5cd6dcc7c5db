/*
 * Declares the doctor details screen's view and presenter pair. Most presenter calls take a
 * prebuilt RequestBody, so callers assemble the parameters themselves; updateAuthDoctor alone
 * takes a raw parameter map. Results come back as an expert recommendation, contract service
 * packages, patient comments, success flags with messages, or an error message.
 */
package www.patient.jykj_zxyl.myappointment.contract;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.bean.ContractServicePackageBean;
import www.patient.jykj_zxyl.entity.ProvideViewInteractPatientComment;
import www.patient.jykj_zxyl.entity.shouye.ProvideViewDoctorExpertRecommend;

public class DoctorDetailsContract {
    public interface View2 extends BaseView {
        void showExpertRecommend(ProvideViewDoctorExpertRecommend recommend);
        /**
         * Reports the outcome as a flag plus a message rather than through the error callback.
         */
        void onExpertSearchResult(boolean success, String message);
        void showContractPackages(List<ContractServicePackageBean> packages);
        void showPatientComments(List<ProvideViewInteractPatientComment> comments);
        void onAuthDoctorResult(boolean success, String message);
        void showDoctorDetailsError(String errorMessage);
    }

    public interface Presenter extends BasePresenter<View2> {
        void searchIndexExpert(RequestBody body);
        void operIndexExpertRecommend(RequestBody body);
        void operIndexExpertRecommendDoc(RequestBody body);
        void searchIndexExpertR(RequestBody body);
        void listGetPatientQueryDoctorContractPackage(RequestBody body);
        void updateAuthDoctor(HashMap<String, Object> map);
    }
}
