/*
 * Defines the contract for a consultation-room detail screen: the presenter has three requests,
 * and the view covers an empty live-status state, a tips list, a signing-doctor list and commit
 * success or failure.
 */
package www.patient.jykj_zxyl.freeclinic.contract;

import java.util.List;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.entity.ProvideViewMyDoctorSigning;
import www.patient.jykj_zxyl.freeclinic.bean.SpecialTipsBean;

public class SpecialConRoomDetailsContract {

    public interface View2 extends BaseView{
        void showLiveStatusEmpty();

        void showSpecialTips(List<SpecialTipsBean> list);

        void showSingDoctorList(List<ProvideViewMyDoctorSigning> list);

        void showCommitFailure(String message);

        void showCommitSuccess();
    }

    public interface Presenter extends BasePresenter<View2>{
        void findDeferralsPatientCountAndLiveStatus(RequestBody requestBody);

        /**
         * Takes a whole ProvideViewMyDoctorSigning bean rather than a RequestBody, and
         * showSingDoctorList on the view takes a list of that same type.
         */
        void getSingDoctorList(ProvideViewMyDoctorSigning bean);

        void ifCommitInterrogations(String doctor_code, String deferralsCode);
    }

}
