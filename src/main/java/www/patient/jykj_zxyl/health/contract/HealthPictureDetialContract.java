/*
 * Declares the contract for the health picture detail screen. The presenter loads check types,
 * fetches a filtered, paged condition list and deletes one condition. The view receives the type
 * list, the conditions as BloodFatDetialBean.ListBean entries, and a delete result.
 */
package www.patient.jykj_zxyl.health.contract;

import java.util.List;

import www.patient.jykj_zxyl.base.base_bean.BloodFatDetialBean;
import www.patient.jykj_zxyl.base.mvp.BaseView;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.health.bean.HealthCheckTypeBean;

public class HealthPictureDetialContract {
    public interface Presenter extends BasePresenter<HealthPictureDetialView> {
        void CTListGetChecklistType();

        /**
         * rowNum comes before pageNum. The time range, disease and the sbpTrend and dbpTrend
         * filters are all passed as strings.
         */
        void sendGetListConditionRequest(String patientCode, String diseaseName, String illSymptomType,
                                         int rowNum, int pageNum,
                                         String startTime, String endTime,
                                         String diseaseNo, String sbpTrend,
                                         String dbpTrend);

        /**
         * The entry to delete is named by patientCode, conditionId and checkCountName together.
         */
        void sendDelPatientConditionRequest(String patientCode, String conditionId, String checkCountName);
    }

    public interface HealthPictureDetialView extends BaseView {
        void showCheckTypeList(List<HealthCheckTypeBean> datas);

        void showConditionList(List<BloodFatDetialBean.ListBean> datas);

        /**
         * Success flag and message come in one call, so this view has no separate delete-error
         * method, unlike EgcHistoryRecordView.
         */
        void showDeleteResult(boolean success, String msg);
    }
}
