/*
 * Declares the contract for the Egc history list screen. It covers a paged list request filtered
 * by abnormal flag and user code, and a delete that takes a ready-built JSON body.
 */
package www.patient.jykj_zxyl.health.contract;

import java.util.List;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.health.bean.EgcHistoryRecordBean;

public class EgcHistoryRecordContract {
    public interface Presenter extends BasePresenter<EgcHistoryRecordView> {
        /**
         * rowNum comes before pageNum here, the reverse of the order in EgcExectionListContract,
         * so callers must pass them in these positions.
         */
        void sendListEgcRecordRequest(String flagAbnormal, String userCode, int rowNum, int pageNum);

        void delRecord(RequestBody jsonBody);
    }

    public interface EgcHistoryRecordView extends BaseView {
        void showRecordList(List<EgcHistoryRecordBean> dataBeans);

        void showDeleteSuccess();

        void showDeleteError(String resMsg);
    }
}
