/*
 * Pairs a view that shows a list of BloodAbnomalBean records, delete outcomes and errors with a
 * presenter that loads blood and pulse lists by patient code and deletes single records by id.
 */
package www.patient.jykj_zxyl.myappointment.contract;

import java.util.List;

import www.patient.jykj_zxyl.base.base_bean.BloodAbnomalBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class BloodAbnomalContract {
    public interface View2 extends BaseView {
        void showBloodRecordList(List<BloodAbnomalBean> bloodAbnomal);
        void onBloodRecordDeleted();
        void onPulseRecordDeleted();
        void showDeleteError(String error);
        void getDataFiled(String patientCode);
    }

    public interface Presenter extends BasePresenter<View2> {
        void getListData(String patientCode);
        void getPulseListData(String patientCode);
        /**
         * Blood and pulse deletes are separate calls, and each has its own completion callback on
         * the view.
         */
        void deleteBloodRecord(String itemId);
        void deletePulseRecord(String recordId);
    }
}
