/*
 * Presenter for the mood record history screen; it sends no requests, so getRequestTags returns an
 * empty array.
 */
package www.patient.jykj_zxyl.health.contract;

import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;

public class RecordMoodHistoryPresenter extends BasePresenterImpl<RecordMoodHistoryContract.RecordMoodHistoryView> implements RecordMoodHistoryContract.Presenter {
    @Override
    protected Object[] getRequestTags() {
        return new Object[0];
    }
}
