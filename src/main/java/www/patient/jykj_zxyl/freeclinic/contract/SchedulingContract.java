/*
 * Defines the scheduling and reservation contract. The presenter takes RequestBody objects for two
 * list requests, a doctor code for the class request and fifteen plain strings for a reservation
 * commit. The view exposes ten callbacks covering doctor and patient lists, messages, commit
 * results, reasons and an empty state.
 */
package www.patient.jykj_zxyl.freeclinic.contract;

import java.util.List;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.base.base_bean.BaseReasonBean;
import www.patient.jykj_zxyl.base.base_bean.ReservePatientCommitBean;
import www.patient.jykj_zxyl.base.base_bean.ReservePatientDoctorInfoBean;
import www.patient.jykj_zxyl.base.base_bean.ReservePatientListBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenter;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class SchedulingContract {

    public interface View2 extends BaseView{
        void showErrorMessage(String msg);

        void showReserveDoctorInfoList(List<ReservePatientDoctorInfoBean> list);

        void showReserveMessage(String failedMessage);

        /**
         * Unlike showReserveMessage, this also carries an int index alongside the failure text.
         */
        void showReserveClassError(String failedMessage, int index);

        void showReservePatientCommit(ReservePatientCommitBean bean);

        void showReservePatientList(List<ReservePatientListBean> beans);

        void showReserveDoctorServiceResult(String scheduledType, String resMsg);

        void showReserveCommitResult(ReservePatientCommitBean bean);

        void showReasonList(List<BaseReasonBean> list);

        void showReserveEmpty();
    }

    public interface Presenter extends BasePresenter<View2>{
        void getSchedulingDataList(RequestBody requestBody);

        /**
         * All fifteen values, including sex, age and price, are strings, so any numeric formatting
         * falls to the caller; since every parameter has the same type, a swapped argument still
         * compiles, and call sites must follow this exact order.
         */
        void sendReservationCommitRequest(String patientCode, String doctorServCode, String patientName, String sex, String age, String doctorCode,
                                          String address, String price, String scheduledDate, String scheduledWeek,
                                          String scheduledType, String phone, String patientField, String reason,
                                          String remark);

        void sendReservationClassRequest(String doctorCode);

        void getTopTimeList(RequestBody requestBody);
    }

}
