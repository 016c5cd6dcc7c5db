/*
 * Declares the view and presenter pair for a screen that loads recommended doctors and sends an
 * authorization update. The presenter takes request parameter maps, and the view receives a parsed
 * doctor list or a message.
 */
package www.patient.jykj_zxyl.activity.home.patient.contract;

import java.util.HashMap;
import java.util.List;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.entity.shouye.ProvideViewDoctorExpertRecommend;

public class ProficientRecommendContract {

    public interface ProficientRecommendView extends BaseView {
        void showRecommendDoctors(List<ProvideViewDoctorExpertRecommend> doctorList);

        /**
         * Receives the server's message text after an authorization update succeeds.
         */
        void showAuthResult(String msg);
    }

    public interface Presenter extends BasePresenter<ProficientRecommendView> {
        void listGetExpertRecommendDoctor(HashMap<String, Object> params);

        void updateAuthDoctor(HashMap<String, Object> params);
    }

}
