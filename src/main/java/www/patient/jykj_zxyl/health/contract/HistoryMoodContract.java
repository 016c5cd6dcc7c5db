/*
 * Contract pairing the mood history screen with a presenter that loads pages of a patient's mood
 * history and deletes single mood records.
 */
package www.patient.jykj_zxyl.health.contract;

import www.patient.jykj_zxyl.base.base_bean.HistoryRecordMoodBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class HistoryMoodContract {

    public interface HistoryMoodView extends BaseView {
        /**
         * Receives the whole parsed history bean for one page.
         */
        void showMoodHistory(HistoryRecordMoodBean bean);
        /**
         * Called with the delete outcome and a message to show.
         */
        void onDeleteMoodResult(boolean isSuc,String msg);
    }

    public interface Presenter extends BasePresenter<HistoryMoodView> {

        /**
         * 获取历史记录
         *
         * @param patientCode
         * @param pageNum
         * @param rowNum
         * @param signPackageCode
         */

        void sendListGetPatientMoodHistory(String patientCode, int pageNum, int rowNum, String signPackageCode);

        /**
         * 删除心情记录
         *
         * @param moodCode
         * @param userCode
         */
        void sendDeletePatientMoodRequest(String moodCode, String userCode);

    }
}
