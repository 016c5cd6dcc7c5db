/*
 * Shows the signed-in patient's appointments in one list. initView sets up the toolbar and a
 * RecyclerView with a quick adapter. initData builds a view model, observes its result with this
 * activity as owner, shows the loading dialog and asks for one page. onAppointmentsLoaded closes
 * the dialog, shows the server message when the result code is not 1, then shows either the rows
 * or the empty text.
 */
package www.patient.jykj_zxyl.myappointment.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.MyReservationListBean;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.myappointment.AppointmentViewModel;
import www.patient.jykj_zxyl.myappointment.contract.ReservationListContract;

/**
 * My appointments, opened after a booking: the doctor, what was booked, when, and its state.
 */
public class MyAppointmentActivity extends AbstractMvpBaseActivity<ReservationListContract.View2, ReservationListContract>
        implements ReservationListContract.View2 {
    /**
     * Each row binds the doctor name, the booked project, the start time formatted by DateUtils2
     * and the status name.
     */
    private final BaseQuickAdapter<MyReservationListBean, BaseViewHolder> adapter =
            new BaseQuickAdapter<MyReservationListBean, BaseViewHolder>(R.layout.item_my_appointment) {
                @Override
                protected void convert(BaseViewHolder helper, MyReservationListBean item) {
                    helper.setText(R.id.tv_doctor_name, item.getMainDoctorName())
                            .setText(R.id.tv_reserve_project, item.getReserveProjectName())
                            .setText(R.id.tv_reserve_time, DateUtils2.formatDateTime(item.getReserveConfigStart()))
                            .setText(R.id.tv_reserve_status, item.getReserveStatusName());
                }
            };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_appointment;
    }

    @Override
    protected void initView() {
        super.initView();
        BaseToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setMainTitle("我的预约");
        toolbar.setLeftTitleClickListener(v -> finish());
        RecyclerView rv = findViewById(R.id.rv_appointments);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        JYKJApplication app = (JYKJApplication) getApplication();
        AppointmentViewModel viewModel = new AppointmentViewModel();
        // The observer is tied to this activity's lifecycle, so a result that arrives after the
        // activity is destroyed is not delivered to it.
        viewModel.getResultLiveData().observe(this, this::onAppointmentsLoaded);
        showLoading();
        // The page size and index are sent as strings built from the pageSize and pageIndex
        // fields.
        viewModel.loadAppointments(app.getUserInfo().getPatientCode(), app.getUserInfo().getUserName(), "0", "" + pageSize, "" + pageIndex);
    }

    private void onAppointmentsLoaded(BaseBean baseBean) {
        dismissLoading();
        if (baseBean.getResCode() != 1) {
            ToastUtils2.show(baseBean.getResMsg());
        }
        List<MyReservationListBean> list = JsonUtils.parseList(baseBean.getResJsonData(), MyReservationListBean.class);
        // An empty list shows the empty text and leaves the adapter's earlier rows as they were; a
        // non-empty one hides the text and replaces the rows.
        if (list.isEmpty()) {
            showReservationEmpty();
        } else {
            showReservationList(list);
        }
    }

    @Override
    public void showReservationList(List<MyReservationListBean> list) {
        // Hiding the empty text here undoes an earlier showReservationEmpty.
        findViewById(R.id.tv_empty).setVisibility(View.GONE);
        adapter.setNewData(list);
    }

    @Override
    public void showLoading() {
        showDialogLoading();
    }

    /**
     * The code is ignored; every loading request shows the same dialog.
     */
    @Override
    public void showLoading(int code) {
        showDialogLoading();
    }

    @Override
    public void showReservationEmpty() {
        findViewById(R.id.tv_empty).setVisibility(View.VISIBLE);
    }
}
