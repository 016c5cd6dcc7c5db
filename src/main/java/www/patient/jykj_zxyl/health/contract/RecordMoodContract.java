/*
 * Contract between the mood recording screen and a presenter that saves a new mood entry and loads
 * basic domain options as BaseReasonBean items.
 */
package www.patient.jykj_zxyl.health.contract;

import java.util.List;

import www.patient.jykj_zxyl.base.base_bean.BaseReasonBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class RecordMoodContract {
    public interface RecordMoodView extends BaseView {
        /**
         * ok tells whether the save succeeded; msg is the text to show.
         */
        void showAddMoodResult(boolean ok, String msg);

        void getBasicDomainResult(List<BaseReasonBean> result);

    }

    public interface Presenter extends BasePresenter<RecordMoodView> {

        void sendAddPatientMoodRequest(String type, String typeName, String content,String moodCode, String userCode);

        void sendGetBasicsDomainRequest(String basicsCode);
    }
}
