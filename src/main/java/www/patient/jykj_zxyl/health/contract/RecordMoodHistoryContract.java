/*
 * Contract for the mood record history screen; its view and presenter add nothing to BaseView and
 * BasePresenter.
 */
package www.patient.jykj_zxyl.health.contract;

import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class RecordMoodHistoryContract {
    public interface RecordMoodHistoryView extends BaseView {

    }

    public interface Presenter extends BasePresenter<RecordMoodHistoryView> {

    }
}
