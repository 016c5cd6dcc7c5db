/*
 * Declares the contract for the health home screen. The presenter fetches monitor items, the
 * latest mood, clock records and the sign pack list, and submits voice data in two ways. The view
 * receives each result, a commit failure, or an error message.
 */
package www.patient.jykj_zxyl.health.contract;

import java.util.List;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.base_bean.AiRecodBean;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.health.bean.CommitVoiceSucessBean;
import www.patient.jykj_zxyl.health.bean.HealthNewBean;
import www.patient.jykj_zxyl.health.bean.MoodBean;
import www.patient.jykj_zxyl.health.bean.SignPackListBean;

public class HealthNewContract {
    public interface Presenter extends BasePresenter<HealthNewView> {
        void getHealthMonitor();

        void getLastMood();

        void getClockRecord(RequestBody jsonBody);

        /**
         * commitVoice and commitCheckVoice both take a caller-built body. HealthNewPresenter
         * reports the first through showCommitVoiceSuccess, and the second through
         * showCheckVoiceResult or showCommitFailed.
         */
        void commitVoice(RequestBody jsonBody);

        void commitCheckVoice(RequestBody jsonBody);

        void sendGetSignPackRequest(String patientCode);
    }

    public interface HealthNewView extends BaseView {
        void showHealthMonitorList(List<HealthNewBean> healthNewBeans);

        void showLastMood(MoodBean moodBean);

        void showClockRecords(List<AiRecodBean> aiRecodBeans);

        void showCommitVoiceSuccess(CommitVoiceSucessBean bean);

        void showCommitFailed();

        void showCheckVoiceResult(AiRecodBean bean);

        void showError(String errorMsg);

        void showSignPackList(List<SignPackListBean> datas);
    }
}
