/*
 * Declares the reservation list contract, and the class is itself a presenter base subclass with
 * no request tags. The presenter requests a patient's reservations filtered by order status and
 * appointment code, paged by page number and page size passed as strings, plus a flag.
 */
package www.patient.jykj_zxyl.myappointment.contract;

import java.util.List;

import www.patient.jykj_zxyl.base.base_bean.MyReservationListBean;
import www.patient.jykj_zxyl.base.mvp.BasePresenterImpl;
import www.patient.jykj_zxyl.base.mvp.BaseView;

public class ReservationListContract extends BasePresenterImpl<ReservationListContract.View2> {

    public interface View2 extends BaseView {
        void showReservationList(List<MyReservationListBean> list);
        void showLoading();
        void showReservationEmpty();
    }

    public interface Presenter extends www.patient.jykj_zxyl.base.mvp.BasePresenter<ReservationListContract.View2> {
        void sendMyReservationListRequest(String patientCode, String orderStatus,
                                         String appointmentCode, String pageNum,
                                         String pageSize, String flag);
    }

    @Override
    protected Object[] getRequestTags() {
        // An empty array means this class reports no request tags.
        return new Object[0];
    }
}
