/*
 * Lets a patient pick a date, a time slot and a reservation type from a doctor's schedule, submit
 * the reservation through the presenter, and react to the results with countdown dialogs and
 * navigation. The host calls loadDoctorSchedule, and onResume repeats the fetch; the date list
 * reaches showReserveDoctorInfoList, which selects the first date and requests its slots, and
 * those reach showReservePatientList. The slot-list callbacks store the roster code, time and ids
 * in fields that commitReservation later reads, together with sourceDate, reserveType and payType.
 * Commit results fill doctor and order fields. Two Handlers then run a short countdown on the
 * success dialog before showing an error, a paid-confirm or a success dialog, whose buttons open
 * order details or the appointment list.
 */
package www.patient.jykj_zxyl.freeclinic.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allen.library.interceptor.Transformer;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import com.allen.library.interfaces.ILoadingView;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.order.activity.OrderDetailsActivity;
import www.patient.jykj_zxyl.base.base_bean.NomalDataBean;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.BaseReasonBean;
import www.patient.jykj_zxyl.base.base_bean.ReservePatientCommitBean;
import www.patient.jykj_zxyl.base.base_bean.ReservePatientDoctorInfoBean;
import www.patient.jykj_zxyl.base.base_bean.ReservePatientListBean;
import www.patient.jykj_zxyl.base.base_bean.WebRvBean;
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.base_view.SimpleDividerItemDecoration;
import www.patient.jykj_zxyl.base.http.ApiClient;
import www.patient.jykj_zxyl.base.http.BaseObserver;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseFragment;
import www.patient.jykj_zxyl.custom.ChooseTypePopup;
import www.patient.jykj_zxyl.entity.ProvideDoctorSetSchedulingInfoGroupDate;
import www.patient.jykj_zxyl.entity.shouye.ProvideViewDoctorExpertRecommend;
import www.patient.jykj_zxyl.entity.wdzs.ProvideInteractPatientInterrogation;
import www.patient.jykj_zxyl.freeclinic.contract.SchedulingContract;
import www.patient.jykj_zxyl.freeclinic.presenter.SchedulingPresenter;
import www.patient.jykj_zxyl.myappointment.activity.MyAppointmentActivity;
import www.patient.jykj_zxyl.myappointment.activity.VerifiedActivity;
import www.patient.jykj_zxyl.myappointment.adapter.Item_Reservation_List_Adapter;
import www.patient.jykj_zxyl.myappointment.adapter.ReasonSpinnerAdapter;
import www.patient.jykj_zxyl.myappointment.adapter.Reservation_List_Adapter;
import www.patient.jykj_zxyl.myappointment.adapter.Reservation_TitleAdapter;
import www.patient.jykj_zxyl.myappointment.dialog.AppDialog;
import www.patient.jykj_zxyl.myappointment.dialog.ErrorDialog;
import www.patient.jykj_zxyl.myappointment.dialog.Reservation_SuccessDialog;
import www.patient.jykj_zxyl.myappointment.dialog.SuccessfulDialog;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;
import www.patient.jykj_zxyl.weblist.activity.WebViewListActivity;

public class SchedulingFragment extends AbstractMvpBaseFragment<SchedulingContract.View2, SchedulingPresenter> implements SchedulingContract.View2 {
    /**
     * Starts at 5 so the right arrow can scroll before any scroll event has run; the scroll
     * listener overwrites it with the real last visible position.
     */
    private int lastVisiblePos = 5;

    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.left_img)
    ImageView leftImg;
    @BindView(R.id.reservation_rv)
    RecyclerView reservationRv;
    @BindView(R.id.class_rv)
    RecyclerView classRv;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.spinnerplanet)
    Spinner spinnerView;


    private Reservation_TitleAdapter titleAdapter;
    /**
     * Defaults to 0, so the left arrow does nothing until a scroll has moved the strip.
     */
    private int firstVisiblePos;
    /**
     * Set by onExpand, onTimeSelected and each commit result; showReserveDoctorServiceResult sends
     * it as the roster code when it resubmits.
     */
    private String selectedTimeCode;
    /**
     * Set only when a date row is chosen in the slot list; commitReservation refuses to submit
     * while it is empty.
     */
    private String selectedRosterCode;
    ArrayAdapter<String> spinnerAdapter;
    /**
     * Millisecond time of the tapped date, converted into selectedDate in onTitleClick.
     */
    private long selectedDayMillis;
    private String selectedDate;
    /**
     * Appended after sourceDate with one space between them to form the reserve time sent by
     * commitReservation.
     */
    private String hoursMins;
    private String itemTimeId;
    /**
     * Id of the first entry in the chosen slot's id list; it keeps its previous value when that
     * list is empty.
     */
    private String idCode;
    private String chooseTypeName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scheduling;
    }

    private LoadingLayoutManager loadingManager;
    /**
     * Starts at 1 and is replaced by the attribute code picked in the popup or the spinner; it
     * goes into the slot request as a number and into the commit as a string.
     */
    private int reserveType = 1;
    private List<ReservePatientListBean> reserveList = new ArrayList<>();
    private Reservation_List_Adapter reservationListAdapter;
    private ChooseTypePopup chooseTypePopup;
    private List<ReservePatientListBean.ItemTimesBean> itemTimes = new ArrayList<>();
    private Item_Reservation_List_Adapter itemTimeAdapter;
    /**
     * Set to true when the activity started with request code 1 returns result code 2, just before
     * the commit is triggered.
     */
    private boolean autoCommit = false;
    /**
     * Replaced only by a successful web-list response; otherwise it stays empty and is handed as a
     * parcelable list to WebViewListActivity.
     */
    private List<WebRvBean> webList = new ArrayList<>();
    /**
     * The web list request always asks for page 1 with up to 10 items.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private long spinnerItemId;

    /**
     * Resubmits the reservation with the service code returned by the server in place of "0",
     * using selectedTimeCode and defaultTime (the time captured in initView) rather than the slot
     * the user picked.
     */
    @Override
    public void showReserveDoctorServiceResult(String serviceCode, String serviceMessage) {
        presenter.sendReservationCommitRequest(app.loginInfo, "1"
                , doctorCode, hospitalCode, app.getUserInfo().getPatientCode(), app.getUserInfo().getUserName(),
                selectedTimeCode, payType, defaultTime, "" + reserveType, tvChooseType.getText().toString(), "1", serviceCode, itemTimeId,idCode);
    }

    /**
     * With DEFAULT_FLAG only the doctor code is sent, which is what the top date request needs;
     * callers pass DEFAULT_FLAG + 1 for slot requests, so the map becomes {mainDoctorCode,
     * sourceDate, reserveType}.
     */
    private RequestBody buildRequestBody(int flag) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mainDoctorCode", doctorCode);
        if (flag != DEFAULT_FLAG) {
            map.put("sourceDate", sourceDate);
            map.put("reserveType", reserveType);
        }
        return RequestBodyUtils.toRequestBody(map);
    }

    /**
     * Fetches the protocol document list for openWebViewList, starting from the shared base map
     * returned by RequestParams.create.
     */
    private void loadWebList() {
        HashMap<String, Object> map = RequestParams.create();
        map.put("businessType", "PATIENT_RESERVE_PROTOCOL_ ");
        map.put("appType", "1");
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);

        RequestBody body = RequestBodyUtils.toRequestBody(map);
        ApiClient.getApi().getWebList(body)
                .compose(Transformer.switchSchedulers(new ILoadingView() {
                    @Override
                    public void showLoadingView() {

                    }

                    @Override
                    public void hideLoadingView() {
                    }
                }))
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccessResult(BaseBean result) {
                        // Only a response with resCode 1 replaces webList; any other code leaves
                        // the earlier list in place.
                        if (result.getResCode() == 1) {
                            String data = result.getResJsonData();
                            webList = JsonUtils.parseList(data, WebRvBean.class);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        super.onError(errorMsg);
                    }
                });
    }

    /**
     * Wraps the slot list so the manager can swap empty, loading and content states in its place;
     * retry only switches back to the loading state.
     */
    private void initLoadingLayout() {
        loadingManager = LoadingLayoutManager.wrap(classRv);
        loadingManager.setRetryListener(this::onRetryClick);
    }

    /**
     * Sets up the horizontal date strip and the vertical slot list with a divider; requireNonNull
     * throws if the fragment is no longer attached.
     */
    private void initViews() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        reservationRv.setLayoutManager(layoutManager);


        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        SimpleDividerItemDecoration divider = new SimpleDividerItemDecoration(Objects.requireNonNull(getActivity()), LinearLayoutManager.VERTICAL, true);
        divider.setDrawable(getResources().getDrawable(R.drawable.bg_recycleview_de));
        classRv.addItemDecoration(divider);
        classRv.setLayoutManager(layoutManager2);

        tvChooseType.setOnClickListener(this::onChooseTypeClick);
        // Records the first and last visible date positions whenever the scroll state changes, so
        // the arrow buttons step relative to what is on screen.
        reservationRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                    // 获取可视的第一个view
                    firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
                    lastVisiblePos = layoutManager.findLastVisibleItemPosition();
                }
            }
        });
        // Scrolls one date back from the first visible one; at position 0 there is nothing before
        // it, so nothing happens.
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取第一个可见view的位置
                if (firstVisiblePos != 0)
                    reservationRv.smoothScrollToPosition(firstVisiblePos - 1);
            }
        });
    }

    /**
     * Requests the reason list (handled in showReasonList) and the protocol list, then sets
     * sourceDate to today so a date exists before the date strip loads. It also creates the
     * dialogs that the presenter callbacks and the Handlers show.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        expertRecommend = new ProvideViewDoctorExpertRecommend();
        schedulingInfo = new ProvideDoctorSetSchedulingInfoGroupDate();
        app = (JYKJApplication) getActivity().getApplication();
        loadWebList();
        presenter.sendReservationClassRequest("900060");
        initViews();
        initLoadingLayout();
        sourceDate = DateUtils2.getCurrentDate();
        defaultTime = DateUtils2.getCurrentTime();
        successDialog = new SuccessfulDialog(getActivity());
        errorDialog = new ErrorDialog(getActivity());
        reservationSuccessDialog = new Reservation_SuccessDialog(getActivity());
        appDialog = new AppDialog(getActivity());
        tvCommit.setOnClickListener(this::onCommitClick);
        // With payType "1" this opens order details carrying the order code, the hospital fields,
        // the start time, type "2", the project code and the three parcelable beans. Any other pay
        // type opens the appointment list. Both paths finish the host activity.
        reservationSuccessDialog.setOnSuccessClickListener(new Reservation_SuccessDialog.OnSuccessClickListener() {
            @Override
            public void onSuccessClick() {
                if (payType.equals("1")) {
                    // The start time stored by showReserveCommitResult is formatted and passed as
                    // the "appointment" extra.
                    String startDate = DateUtils2.formatTime(reserveStartTime);
                    String endDate = DateUtils2.formatTime(reserveEndTime);
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), OrderDetailsActivity.class);
                    intent.putExtra("orderID", orderCode);
                    intent.putExtra("doctorHospitalCode", doctorHospitalCode);
                    intent.putExtra("doctorHospitalName", doctorHospitalName);
                    intent.putExtra("doctorHospitalImg", doctorHospitalImg);
                    intent.putExtra("appointment", startDate);
                    intent.putExtra("type", "2");
                    intent.putExtra("orderType", reserveProjectCode);
                    Log.e("TAG", "onClickSucessBtn: 类型 "+reserveProjectCode );
                    intent.putExtra("provideViewDoctorExpertRecommend", expertRecommend);
                    intent.putExtra("provideDoctorSetSchedulingInfoGroupDate", schedulingInfo);
                    intent.putExtra("provideInteractPatientInterrogation", interrogation);
                    startActivity(intent);
                    reservationSuccessDialog.dismiss();
                    getActivity().finish();
                } else {
                    Intent intent = new Intent(getActivity(), MyAppointmentActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                    reservationSuccessDialog.dismiss();
                }

            }
        });
    }

    /**
     * A null list clears the rows and binds an empty adapter, and an empty list shows the empty
     * state. Otherwise the rows are copied, stamped with sourceDate, and bound through a new
     * adapter whose listener is attached again each time.
     */
    @Override
    public void showReservePatientList(List<ReservePatientListBean> data) {
        if (data != null) {
            //存在
            if (data.size() == 0) {
                loadingManager.showEmpty();
            } else {
                loadingManager.showContent();
                reserveList.clear();
                reserveList.addAll(data);
                for (int i = 0; i < reserveList.size(); i++) {
                    // Each row is stamped with the date it was loaded for, because the beans
                    // arrive without it.
                    reserveList.get(i).setSourceDate(sourceDate);
                }
                reservationListAdapter = new Reservation_List_Adapter(reserveList);
                reservationListAdapter.notifyDataSetChanged();
                classRv.setAdapter(reservationListAdapter);
                reservationListAdapter.setOnReserveClickListener(new Reservation_List_Adapter.OnReserveClickListener() {
                    @Override
                    public void onExpand(View view, int position) {

                        itemTimeAdapter = new Item_Reservation_List_Adapter(reserveList.get(position).getItemTimes());
                        selectedTimeCode = reserveList.get(position).getReserveDateRosterCode();
                        itemTimes = reserveList.get(position).getItemTimes();
                        itemTimeAdapter.setSelectedPosition(position);
                        itemTimeAdapter.setItemTimes(itemTimes);
                        itemTimeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onDateSelected(ReservePatientListBean reservePatientListBean) {
                        selectedRosterCode = reservePatientListBean.getReserveDateRosterCode();

                    }

                    @Override
                    public void onTimeSelected(ReservePatientListBean.ItemTimesBean itemTimesBean, String timeCode) {
                        selectedTimeCode = timeCode;
                        hoursMins = itemTimesBean.getHoursMins();
                        itemTimeId = itemTimesBean.getId();

                        List<ReservePatientListBean.IdsBean> idList = itemTimesBean.getIdList();
                        if (!ListUtils.isEmpty(idList)){
                            idCode = idList.get(0).getId();
                        }
                    }
                });
            }
        } else {
            reserveList.clear();
            reservationListAdapter = new Reservation_List_Adapter(reserveList);
            reservationListAdapter.notifyDataSetChanged();
            classRv.setAdapter(reservationListAdapter);
        }

    }

    /**
     * Checks the date and then the date row, showing a toast and stopping on the first missing
     * one. It then submits with selectedRosterCode, the current payType, the time sourceDate + " "
     * + hoursMins and service code "0".
     */
    private void commitReservation() {
        if (TextUtils.isEmpty(sourceDate)) {
            ToastUtils2.showToast("请选择预约时间");
            return;
        }
        if (TextUtils.isEmpty(selectedRosterCode)) {
            ToastUtils2.showToast("请选择时间段");
            return;
        }
        LogUtils.e("xxxxxxx  预约 " + sourceDate+hoursMins);
        presenter.sendReservationCommitRequest(app.loginInfo, "1",
                doctorCode, hospitalCode, app.getUserInfo().getPatientCode(), app.getUserInfo().getUserName(),
                selectedRosterCode, payType,
                sourceDate+" "+hoursMins, "" + reserveType,
                tvChooseType.getText().toString(), "1", "0", itemTimeId,idCode);
    }

    private void onCommitClick(View view) {

        commitReservation();
    }

    /**
     * The popup exists only after showReasonList has run; until then this click does nothing. The
     * popup is anchored on the class row.
     */
    private void onChooseTypeClick(View view) {
        if (chooseTypePopup != null)
            chooseTypePopup.show(linClass);
    }

    private String doctorCode;
    private String hospitalCode;

    /**
     * Public entry point for the host: stores the doctor and hospital codes used by later requests
     * and commits, and requests the date list once the presenter is attached.
     */
    public void loadDoctorSchedule(String doctorCode, String hospitalCode) {
        this.doctorCode = doctorCode;
        this.hospitalCode = hospitalCode;
        if (presenter != null)
            presenter.getTopTimeList(buildRequestBody(DEFAULT_FLAG));
    }

    /**
     * Leaves this screen for the appointment list and finishes the host activity.
     */
    @Override
    public void showReserveEmpty() {
        Intent intent = new Intent(getContext(), MyAppointmentActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Request code 1 with result code 2 simulates a commit tap, so the same validation in
     * commitReservation runs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2 && requestCode == 1) {
            autoCommit = true;
            tvCommit.performClick();
        }
    }

    private void onRetryClick(View view) {
        loadingManager.showLoading();
    }

    /**
     * Refetches the date list on every resume, sending whatever doctorCode is stored, which is
     * null before loadDoctorSchedule has been called.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.getTopTimeList(buildRequestBody(DEFAULT_FLAG));
    }

    /**
     * Pending countdown messages are dropped so neither Handler touches dialogs after the view is
     * gone.
     */
    @Override
    public void onDestroyView() {
        countdownHandler.removeCallbacksAndMessages(null);
        successHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @BindView(R.id.commit)
    TextView tvCommit;
    @BindView(R.id.tv_choose_type)
    TextView tvChooseType;
    @BindView(R.id.lin_class)
    LinearLayout linClass;
    private AppDialog appDialog;
    /**
     * Shared by both Handlers and reset to 3 before each countdown; the displayed numbers go 3, 2,
     * 1 at one-second steps, and the next message, when it reaches 0, closes the dialog.
     */
    private int countdown = 3;

    /**
     * Stores the error type and message and starts the error countdown at once with message 100;
     * the outcome dialog is chosen when the count reaches zero.
     */
    @Override
    public void showReserveClassError(String msg, int type) {
        commitErrorType = type;
        countdown = 3;
        countdownHandler.sendEmptyMessage(100);
        this.commitErrorMsg = msg;
        successDialog.show();
    }

    /**
     * Opens the document list with webList, using urlchoose as the request code and passing the
     * same bundle as the start options.
     */
    private void openWebViewList(int urlchoose) {
        Intent intent = new Intent(getActivity(), WebViewListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("urlList", (ArrayList<? extends Parcelable>) webList);
        intent.putExtras(bundle);
        startActivityForResult(intent, urlchoose, bundle);
    }

    /**
     * Kotlin callback for the ID prompt, so it returns Unit; option 1 opens the verification
     * screen and any other option does nothing.
     */
    private Unit onVerifyResult(Integer option) {
        if (option == 1) {
            Intent intent = new Intent(requireContext(), VerifiedActivity.class);
            startActivity(intent);
        }
        return Unit.INSTANCE;
    }

    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (msg.what == 100) {
                if (countdown > 0) {
                    successNumText = (TextView) successDialog.findViewById(R.id.success_num);
                    successNumText.setText(countdown + "");
                    countdown--;
                    countdownHandler.sendEmptyMessageDelayed(100, 1000);

                } else {
                    successDialog.dismiss();
                    // An empty message shows the generic error dialog. Error type 1 asks whether
                    // to pay, sets payType to "1", and on confirm taps commit again. Any other
                    // type shows the server message.
                    if (TextUtils.isEmpty(commitErrorMsg)) {
                        errorDialog.show();
                    } else {
                        if (commitErrorType == 1) {
                            String message = "您签约内的" + tvChooseType.getText().toString()
                                    + "次数已用完\n您是否要继续付费预约？";
                            commitDialog = new ErrorDialog(getActivity(), message, 1);
                            commitDialog.initButtons();
                            payType="1";
                            commitDialog.setOnConfirmListener(new ErrorDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    tvCommit.performClick();
                                }
                            });
                        } else {
                            commitDialog = new ErrorDialog(getActivity(), commitErrorMsg);
                        }
                        commitDialog.show();
                    }
                }
            }
        }
    };

    /**
     * Copies the order, doctor and hospital fields from the result, saves the hospital as the
     * user's last selection and puts the price into the field matching the project code. The codes
     * are "1" image-text, "2" audio, "3" video and "5" phone; any other code sets no price.
     */
    @Override
    public void showReserveCommitResult(ReservePatientCommitBean result) {
        if (result != null) {
            // Clears the stored "hospital" preference once a commit succeeds.
            SPUtils.getInstance().put("hospital", "");
            doctorHospitalName = result.getDoctorHospitalName();
            doctorHospitalCode = result.getDoctorHospitalCode();
            doctorHospitalImg = result.getDoctorHospitalImg();
            app.getUserInfo().setLastSelectedHospitalInfoCode(doctorHospitalCode);
            app.getUserInfo().setLastSelectedHospitalInfoName(doctorHospitalName);
            app.getUserInfo().setLastSelectedHospitalLogoImg(doctorHospitalImg);
            selectedTimeCode = result.getReserveRosterDateCode();
            orderCode = result.getOrderCode();
            reserveProjectCode = result.getReserveProjectCode();
            mainDoctorName = result.getMainDoctorName();
            mainDoctorCode = result.getMainDoctorCode();
            reserveProjectName = result.getReserveProjectName();
            doctorCount = result.getViewReserveToDoctorCount();

            expertRecommend.setDoctorCode(result.getMainDoctorCode());
            expertRecommend.setUserName(mainDoctorName);
            expertRecommend.setLinkPhone(linkPhone);
            //存储订单编号
            app.orderCode = orderCode;

            interrogation.setDoctorCode(mainDoctorCode);
            interrogation.setDoctorName(mainDoctorName);
            float price = result.getOrderAndSignPrice();
            if (reserveProjectCode.equals("1")) {
                expertRecommend.setImgTextPrice(price);
            } else if (reserveProjectCode.equals("2")) {
                expertRecommend.setAudioPrice(price);
            } else if (reserveProjectCode.equals("3")) {
                expertRecommend.setVideoPrice(price);
            } else if (reserveProjectCode.equals("5")) {
                expertRecommend.setPhonePrice(price);
            }
            reserveStartTime = result.getReserveConfigStart();
            reserveEndTime = result.getReserveConfigEnd();
            LogUtils.e("传递     xxx  " + result.getReserveConfigStart());
            // The start time is formatted and then parsed back so the scheduling bean gets a Date
            // built from the formatted text.
            Date date = DateUtils2.parseDateTime(DateUtils2.formatDateTime(result.getReserveConfigStart()));
            LogUtils.e("传递     xxx  " + date);
            schedulingInfo.setWorkDate(date);
            schedulingInfo.setChoice(true);
        }
        // The success countdown starts even when the result is null; its first tick comes after
        // one second, so the success dialog stays up about four seconds.
        countdown = 3;
        successHandler.sendEmptyMessageDelayed(200, 1000);
        successDialog.show();
    }

    @Override
    public void showReservePatientCommit(ReservePatientCommitBean result) {
        if (result != null) {
            ReservePatientCommitBean.ReservePatientDoctorInfoBean doctorInfo = result.getReservePatientDoctorInfo();
            // Held in a final local because the pay button's click listener below reads it as the
            // order type.
            int treatmentType = doctorInfo != null ? doctorInfo.getTreatmentType() : 0;
            // The doctor info fields below are read only when the doctor info is present.
            if (doctorInfo != null) {
                doctorHospitalCode = doctorInfo.getDoctorHospitalCode();
                doctorHospitalName = doctorInfo.getDoctorHospitalName();
                doctorHospitalImg = doctorInfo.getDoctorHospitalImg();
            mainDoctorCode = result.getReservePatientDoctorInfo().getMainDoctorCode();
            Log.e("TAG", "未 " + mainDoctorCode);
            mainDoctorName = result.getReservePatientDoctorInfo().getMainDoctorName();
            Log.e("TAG", "未 " + mainDoctorName);
            orderCode = result.getReservePatientDoctorInfo().getOrderCode();
            Log.e("TAG", "未 " + orderCode);
            Log.e("TAG", "未 " + treatmentType);
            expertRecommend.setDoctorCode(result.getReservePatientDoctorInfo().getMainDoctorCode());
            expertRecommend.setUserName(mainDoctorName);
            app.orderCode = orderCode;
            interrogation.setDoctorCode(mainDoctorCode);
            interrogation.setDoctorName(mainDoctorName);
            float price = (float) result.getReservePatientDoctorInfo().getOrderAndSignPrice();
            Log.e("TAG", "未 " + price);
            if (treatmentType == 1) {
                expertRecommend.setImgTextPrice(price);
            } else if (treatmentType == 2) {
                expertRecommend.setAudioPrice(price);
            } else if (treatmentType == 3) {
                expertRecommend.setVideoPrice(price);
            } else if (treatmentType == 5) {
                expertRecommend.setPhonePrice(price);
            }
            String startText = DateUtils2.formatDateTime(result.getReservePatientDoctorInfo().getReserveConfigStart());
            Log.e("TAG", "未 " + startText);
            Date date = DateUtils2.parseDateTime(startText);
            schedulingInfo.setWorkDate(date);
            schedulingInfo.setChoice(true);
            }
            // The dialog is shown before its views are looked up; the message text comes from the
            // result.
            appDialog.show();
            ((TextView) appDialog.findViewById(R.id.appdialog_tv)).setText(result.getMessage());
            // The cancel button id comes from the easeui resources, not from this app's R.
            appDialog.findViewById(com.hyphenate.easeui.R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appDialog.dismiss();
                }
            });
            TextView determineView = (TextView) appDialog.findViewById(R.id.tv_determine);
            determineView.setText("去支付");
            // Pay opens order details with the order code, the hospital fields and the beans, and
            // then finishes the host activity. The start time comes from reserveStartTime as last
            // set by showReserveCommitResult, or 0 if that has not run.
            determineView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String startDate = DateUtils2.formatTime(reserveStartTime);
                    DateUtils2.formatTime(reserveEndTime);
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), OrderDetailsActivity.class);
                    intent.putExtra("orderID", orderCode);
                    intent.putExtra("appointment", startDate);
                    intent.putExtra("orderType", String.valueOf(treatmentType));
                    intent.putExtra("provideViewDoctorExpertRecommend", expertRecommend);
                    intent.putExtra("doctorHospitalCode", doctorHospitalCode);
                    intent.putExtra("doctorHospitalName", doctorHospitalName);
                    intent.putExtra("doctorHospitalImg", doctorHospitalImg);
                    intent.putExtra("provideDoctorSetSchedulingInfoGroupDate", schedulingInfo);
                    intent.putExtra("provideInteractPatientInterrogation", interrogation);
                    startActivity(intent);
                    appDialog.dismiss();
                    getActivity().finish();
                }
            });
        }
    }

    /**
     * Start and end of the reserved period as set by the last commit result; the success dialog
     * formats them as a time range.
     */
    private long reserveStartTime;
    private long reserveEndTime;
    private String reserveProjectCode;
    private String reserveProjectName;
    private int doctorCount;
    /**
     * The prompt text is fixed and asks for ID-card details whatever errorMsg says; its confirm
     * option is routed to onVerifyResult.
     */
    @Override
    public void showErrorMessage(String errorMsg) {
        AgreementDialog.showTipDialog(requireContext(), "温馨提示",
                "您的身份证未填写，请填写身份证信息！", "取消", "去认证", false,
                this::onVerifyResult);


    }
    /**
     * Shows the empty state in the slot list as well as the base fragment's empty handling.
     */
    @Override
    public void showEmpty() {
        super.showEmpty();
        loadingManager.showEmpty();
    }

    /**
     * Binds the date strip, shows the first date and selects it, then requests that date's slots.
     * The right-arrow and title listeners are attached here so they read this result list.
     */
    @Override
    public void showReserveDoctorInfoList(List<ReservePatientDoctorInfoBean> result) {
        titleAdapter = new Reservation_TitleAdapter(result, getActivity());
        reservationRv.setAdapter(titleAdapter);
        if (!ListUtils.isEmpty(result))
            tvDate.setText(result.get(0).getSourceDate());
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls forward only while a later date exists; with 10 dates and lastVisiblePos
                // 5 it scrolls to position 6.
                if (lastVisiblePos < (result.size() - 1)) {
                    reservationRv.smoothScrollToPosition(lastVisiblePos + 1);
                }
            }
        });

        titleAdapter.setOnTitleClickListener(new Reservation_TitleAdapter.OnTitleClickListener() {
            @Override
            public void onTitleClick(View view, int position) {
                titleAdapter.setSelectedPosition(position);
                selectedDayMillis = result.get(position).getTimes();
                Date date = new Date(selectedDayMillis);
                // Uses the device's default time zone and locale, and the pattern keeps a trailing
                // space.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd ");
                selectedDate = dateFormat.format(date);
                sourceDate = result.get(position).getSourceDate();
                tvDate.setText(result.get(position).getSourceDate());
                reserveList.clear();
                if (reservationListAdapter != null)
                    reservationListAdapter.notifyDataSetChanged();
                presenter.getSchedulingDataList(buildRequestBody(DEFAULT_FLAG + 1));
            }
        });

        titleAdapter.setSelectedPosition(0);
        // When the list is null or empty, sourceDate keeps its previous value, which is today's
        // date from initView if nothing else has set it.
        if (!ListUtils.isEmpty(result))
            sourceDate = result.get(0).getSourceDate();
        presenter.getSchedulingDataList(buildRequestBody(DEFAULT_FLAG + 1));
    }

    /**
     * The message is not displayed; the slot list simply shows its empty state.
     */
    @Override
    public void showReserveMessage(String msg) {
        loadingManager.showEmpty();
    }

    /**
     * Builds the reservation-type popup, with the first item checked, and the spinner from the
     * same attributes; the spinner ends up using the plain string adapter of attribute names.
     */
    @Override
    public void showReasonList(List<BaseReasonBean> list) {
        if (list != null) {
            List<BaseReasonBean> reasonList = new ArrayList<>();
            ArrayList<NomalDataBean> chooseItems = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                BaseReasonBean bean = list.get(i);
                reasonList.add(bean);
                NomalDataBean item = new NomalDataBean();
                item.setName(bean.getAttrName());
                item.setCode(bean.getAttrCode());
                item.setChoice(i == 0);
                chooseItems.add(item);
            }
            chooseTypePopup = new ChooseTypePopup(getActivity(), chooseItems);
            chooseTypePopup.setOnChooseListener(new ChooseTypePopup.OnChooseListener() {
                @Override
                public void onChoose(String name, int code, int position) {
                    chooseTypeName = name;
                    tvChooseType.setText(name);
                    reserveType = code;
                    presenter.getSchedulingDataList(buildRequestBody(DEFAULT_FLAG + 1));
                    // 只保留当前选中项的选中状态
                    for (int i = 0; i < chooseItems.size(); i++) {
                        chooseItems.get(i).setChoice(i == position);
                    }
                    chooseTypePopup.hide();
                }
            });
            ReasonSpinnerAdapter reasonAdapter = new ReasonSpinnerAdapter(getActivity(), reasonList);
            spinnerView.setAdapter(reasonAdapter);
            List<String> names = new ArrayList<>();
            for (BaseReasonBean bean : list) {
                names.add(bean.getAttrName());
            }
            spinnerAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, names);
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerView.setAdapter(spinnerAdapter);
            spinnerView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    spinnerItemId = spinnerView.getSelectedItemId();
                    Log.e("TAG", "onItemSelected:yyyyyy " + spinnerItemId);
                    reserveType = list.get(position).getAttrCode();
                    chooseTypeName = (String) spinnerView.getSelectedItem();
                    Log.e("TAG", "onItemSelected:mmmmmmmmmmmmm " + chooseTypeName);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    private TextView successNumText;
    private ErrorDialog errorDialog;
    private SuccessfulDialog successDialog;
    private ErrorDialog commitDialog;
    private Reservation_SuccessDialog reservationSuccessDialog;
    // 当前预约成功后的 医生集合名字
    private String mainDoctorCode;
    private String mainDoctorName;
    private String orderCode;
    private String sourceDate;
    private String defaultTime;
    private String doctorHospitalCode;
    private String doctorHospitalName;
    private String doctorHospitalImg;
    /**
     * Defaults to "1", and the paid-confirm dialog sets it to "1" again; the success dialog's
     * button checks it to choose between order details and the appointment list.
     */
    private String payType = "1";


    /**
     * Flag meaning "doctor code only"; any other value adds the date and type to the request.
     */
    private static final int DEFAULT_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler successHandler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                if (countdown > 0) {
                    successNumText = (TextView) successDialog.findViewById(R.id.success_num);
                    successNumText.setText(countdown + "");
                    countdown--;
                    successHandler.sendEmptyMessageDelayed(200, 1000);
                } else {
                    successDialog.dismiss();
                    //跳出预约成功的dialog
                    reservationSuccessDialog.show();
                    ((TextView) reservationSuccessDialog.findViewById(R.id.doctor_name)).setText(mainDoctorName);
                    ((TextView) reservationSuccessDialog.findViewById(R.id.doctor_class)).setText(reserveProjectName);
                    ((TextView) reservationSuccessDialog.findViewById(R.id.patient_number)).setText(doctorCount + "");
                    ((TextView) reservationSuccessDialog.findViewById(R.id.time)).setText(String.format("您大致的就诊时间为%s-%s", DateUtils2.formatTime(reserveStartTime), DateUtils2.formatTime(reserveEndTime)));
                }
            }
        }
    };

    /**
     * 1 means the patient's included uses of the chosen type are used up, which leads to the
     * paid-confirm dialog; other values show the message as is.
     */
    private int commitErrorType;
    private String commitErrorMsg;
    private String linkPhone;
    private ProvideViewDoctorExpertRecommend expertRecommend;
    private JYKJApplication app;
    private ProvideDoctorSetSchedulingInfoGroupDate schedulingInfo;
    /**
     * Created once at field setup; both commit handlers fill in the doctor code and name before it
     * is sent to order details.
     */
    private ProvideInteractPatientInterrogation interrogation = new ProvideInteractPatientInterrogation();
}
