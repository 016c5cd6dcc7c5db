/*
 * Shows a doctor's project reservation page, with a horizontal strip of dates and a vertical list
 * of time slots, and submits the chosen slot as a reservation. Date, slot, protocol and commit
 * requests all go through ProjectViewModel. Observers registered in initObserver and loadProtocol
 * route the replies to handleTitles, the slot adapter, the protocol texts and onCommitResult.
 * Picking a date clears the chosen slot, disables the commit button and reloads that date's slots.
 * Picking a slot enables the button and shows the agreement row. A successful commit opens a pay
 * dialog, jumps to My Appointment, or starts a countdown dialog that ends in a success dialog; the
 * countdown is driven by successHandler through the shared countdown and successNumView fields.
 */
package www.patient.jykj_zxyl.activity.scientific

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter

import kotlinx.android.synthetic.main.activity_scientific_reservation.*

import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.activity.scientific.adapter.ScientificReservationAdapter
import www.patient.jykj_zxyl.activity.scientific.adapter.ScientificReservationTitleAdapter
import www.patient.jykj_zxyl.activity.scientific.viewModel.ProjectViewModel
import www.patient.jykj_zxyl.application.JYKJApplication
import www.patient.jykj_zxyl.base.setOnClickNoRepeatAll
import www.patient.jykj_zxyl.base.setVisibleOrGone
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_bean.ProvideViewSysUserPatientInfoAndRegion
import www.patient.jykj_zxyl.base.base_bean.ReservePatientCommitBean
import www.patient.jykj_zxyl.base.base_bean.ReservePatientListBean
import www.patient.jykj_zxyl.base.base_bean.WebRvBean
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter
import www.patient.jykj_zxyl.base.base_utils.StatusBarUtils
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.StringUtils
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2
import www.patient.jykj_zxyl.base.http.ListUtils
import www.patient.jykj_zxyl.base.http.RequestParams
import www.patient.jykj_zxyl.bean.ScientificReservationData
import www.patient.jykj_zxyl.bean.ScientificReservationItemData
import www.patient.jykj_zxyl.bean.ScientificReservationTitleData
import www.patient.jykj_zxyl.myappointment.activity.MyAppointmentActivity
import www.patient.jykj_zxyl.myappointment.dialog.AppDialog
import www.patient.jykj_zxyl.myappointment.dialog.ErrorDialog
import www.patient.jykj_zxyl.myappointment.dialog.ErrorTipsDialog
import www.patient.jykj_zxyl.myappointment.dialog.Reservation_SuccessDialog
import www.patient.jykj_zxyl.myappointment.dialog.SuccessfulDialog
import www.patient.jykj_zxyl.order.activity.OrderDetailsActivity
import www.patient.jykj_zxyl.util.RecyclerTopBottomDecoration
import www.patient.jykj_zxyl.base.base_utils.DateUtils2
import www.patient.jykj_zxyl.util.viewer.DensityUtils
import www.patient.jykj_zxyl.weblist.activity.WebViewListActivity

class ScientificReservationActivity : BaseActivity() {


    /**
     * Intent extras are read on first use and fall back to an empty string, so the request maps
     * below never receive null for these keys.
     */
    private val userCode: String by lazy { intent.getStringExtra("userCode") ?: "" }
    private val userName: String by lazy { intent.getStringExtra("userName") ?: "" }
    private val projectCode: String by lazy { intent.getStringExtra("projectCode") ?: "" }
    private val startDate: String by lazy { intent.getStringExtra("startDate") ?: "" }
    private val endDate: String by lazy { intent.getStringExtra("endDate") ?: "" }
    private val flagFree: String by lazy { intent.getStringExtra("flagFree") ?: "" }

    /**
     * Filled by onProtocolLoaded and read by the agreement dialog text and by openWebViewList,
     * which hands the same list to the web list screen.
     */
    private var protocolList: List<WebRvBean> = ArrayList()
    // region 1. 基础数据域：配置、常量、模型
    private val todayDate: String = DateUtils2.getCurrentDate()


    //页面信息
    private var selectedTitle: ScientificReservationTitleData? = null  //选中的日期
    /**
     * Set by the slot adapter callback and cleared whenever another date is picked;
     * onCommitClicked refuses to submit while it is null.
     */
    private var selectedItem: ScientificReservationItemData? = null  //选中的时间
    /**
     * The slot group that contains selectedItem, stored together with it by the adapter callback.
     */
    private var selectedData: ScientificReservationData? = null


    private var sourceDate: String? = null //选择的日期
    private var currentTime: String? = null  //当前的时间
    private var totalAppointments:Int  = 0   //号源数
    /**
     * First and last visible date positions, refreshed only when the date strip's scroll state
     * changes, and used by the left and right arrows to step one item past the visible range.
     */
    private var currentPosition: Int = 0
    private var lastVisiblePosition: Int = 5
    // endregion
    // region 2. 视图与状态持有域：控件引用、运行时状态
    /**
     * 日期列表
     */
    private var titleList: List<ScientificReservationTitleData> = mutableListOf()

    // endregion
    // region 3. 组件与运行时依赖域：Adapter、ViewModel、临时依赖
    private val reservationAdapter: ScientificReservationAdapter by lazy {
        // The adapter reports the tapped slot together with its parent group; storing both and
        // enabling the button is the only way the commit button becomes active.
        ScientificReservationAdapter{itemData,data->
            selectedItem=itemData
            selectedData=data
            //更新底部
            updateConfirmButton(true)
        }
    }
    private val listBean: MutableList<ReservePatientListBean> by lazy { arrayListOf() }
    /**
     * 顶部的集合列表
     */
    private val titleAdapter: ScientificReservationTitleAdapter by lazy { ScientificReservationTitleAdapter() }
    /**
     * May be null; submitReservation then sends empty patient code and name instead of failing.
     */
    private val patientInfo: ProvideViewSysUserPatientInfoAndRegion? by lazy {
        UserInfoRouter.getUserInfo()
    }
    /**
     * Scoped to this activity, so the same ViewModel instance and its observable results survive
     * configuration changes.
     */
    private val reservationViewModel: ProjectViewModel by lazy {
        ViewModelProvider(this).get(ProjectViewModel::class.java)
    }
    companion object {
        /**
         * Request code passed by every AgreementSpan click to openWebViewList.
         */
        private const val REQUEST_CODE_DEFAULT = 1
    }
    private var webViewOpened = false

    @SuppressLint("HandlerLeak")
    private val errorHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 100) {
                if (countdown > 0) {
                    successNumView =
                        successfulDialog!!.findViewById(R.id.success_num)
                    successNumView?.text = "" + countdown


                    countdown--
                    sendEmptyMessageDelayed(100, 1000)
                } else {
                    successfulDialog!!.dismiss()
                    //弹出预约失败的弹框
                    if (TextUtils.isEmpty(errorMessage)) {
                        plainErrorDialog!!.show()
                    } else {
                        if (errorCode == 1) {
                            // 预约成功，不进行任何操作
                        } else if (errorCode == 4098) {
                            errorDialog = ErrorDialog(
                                this@ScientificReservationActivity,
                                errorMessage
                            )
                            errorDialog?.setOnConfirmListener {
                                openMyAppointment()
                            }
                            errorDialog?.show()
                            errorDialog?.setConfirmText("去查看")
                        } else {
                            // 显示错误提示
                            errorDialog = ErrorDialog(
                                this@ScientificReservationActivity,
                                errorMessage
                            )
                            errorDialog?.show()
                        }
                    }
                }
            }
        }
    }


    /**
     * 失败的弹框
     */
    private var errorDialog: ErrorDialog? = null
    /**
     * Seconds left on the countdown dialog; handleCommitBean resets it to 3 and successHandler
     * decrements it once per tick.
     */
    private var countdown: Int = 3
    /**
     * 所属医院编码
     */
    private var doctorHospitalCode: String? = null
    /**
     * 所属医院名称
     */
    private var doctorHospitalName: String? = null
    private var doctorHospitalImg: String? = null
    private var reserveStatus: String? = null
    private var reserveConfigStart: Long=0
    private var reserveConfigEnd: Long=0
    private var orderCode: String? = null
    private var reserveRosterDateCode: String? = null
    private var reserveProjectCode: String? = null
    private var mainDoctorName: String? = null
    private var mainDoctorCode: String? = null
    private var projectName: String? = null
    private var failurePay: String? = null
    private var viewToDoctorCount:Int = 0     //就诊人数
    private var errorMessage: String? = null
    private var errorCode:Int = 0

    /**
     * Pay confirmation dialog created once in initView and reused; showPayConfirm rebinds its text
     * and buttons on each show.
     */
    private var appDialog: AppDialog? = null

    //预约提交成功的弹出的框
    private var reservationSuccessDialog: Reservation_SuccessDialog? = null

    //预约失败的弹出的框
    private var plainErrorDialog: ErrorDialog? = null

    private var errorTipsDialog: ErrorTipsDialog? = null

    /**
     * Countdown dialog whose success_num view shows the remaining seconds before the success
     * dialog replaces it.
     */
    private var successfulDialog: SuccessfulDialog? = null
    // endregion
    // region 4. 生命周期域：页面入口、导航入口、基础渲染
    override fun isEnableSettingFontSize(): Boolean = false

    override fun setLayoutId(): Int {
        return R.layout.activity_scientific_reservation
    }

    /**
     * The commit button starts disabled because no slot is chosen yet.
     */
    override fun initData() {
        super.initData()
        loadReservationList()
        initObserver()
        updateConfirmButton(false)

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        super.initView()
        // handleCommitBean and showPayConfirm dereference app with !!, so they rely on this
        // assignment having run first.
        app = application as JYKJApplication
        StatusBarUtils.setStatusBar(this)

        // Defaults the roster date to today so loadRosterList still has a date when the date list
        // comes back empty.
        sourceDate = DateUtils2.getCurrentDate()
        currentTime = DateUtils2.getCurrentTime()
        var linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL)

        // Adds a spacing decoration to the slot list, built from 10dp converted to pixels for this
        // screen's density.
        class_rv.addItemDecoration(
            RecyclerTopBottomDecoration(
                DensityUtils.dp2px(context, 10f)
            )
        )

        class_rv.setLayoutManager(linearLayoutManager)
        class_rv.setAdapter(reservationAdapter)

        // A new layout manager is needed because a LayoutManager can be attached to only one
        // RecyclerView at a time.
        linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL)
        reservation_rv.setLayoutManager(linearLayoutManager)
        reservation_rv.setAdapter(titleAdapter)



        // Dialogs must exist before addListener runs, since it registers a click listener on
        // reservationSuccessDialog through !!.
        successfulDialog = SuccessfulDialog(this)
        plainErrorDialog = ErrorDialog(this)
        reservationSuccessDialog = Reservation_SuccessDialog(this)

        //预约的弹出框
        appDialog = AppDialog(this)
        addListener()
        loadProtocol()
    }

    /**
     * Reloads the slots of the current sourceDate whenever the activity returns from the stopped
     * state, so availability shown here is fresh after visiting other screens.
     */
    override fun onRestart() {
        super.onRestart()
        //重新加载号源列表
        loadRosterList()
    }

    override fun onDestroy() {
        // Drops pending countdown ticks so neither Handler touches dialogs after the activity is
        // gone.
        errorHandler.removeCallbacksAndMessages(null)
        successHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    // endregion
    // region 5. UI 初始化域：监听绑定、展示入口
    private fun addListener() {
        //页面绑定的点击事件
        setOnClickNoRepeatAll(ll_back, commitTv, left_img, right_img) {
            when (it) {
                ll_back -> finish()
                commitTv -> onCommitClicked()
                left_img -> {
                    // Scrolls one item before the first visible date; with dates 3..8 visible it
                    // scrolls to 2, and at position 0 it does nothing.
                    if (currentPosition != 0) {
                        reservation_rv.smoothScrollToPosition(currentPosition - 1)
                    }
                }
                right_img -> {
                    // Scrolls one item past the last visible date; with 10 dates and positions
                    // 0..5 visible it scrolls to 6, and it stops once the last date (index 9) is
                    // visible.
                    if (lastVisiblePosition < titleList.size - 1) {
                        reservation_rv.smoothScrollToPosition(lastVisiblePosition + 1)
                    }
                }
            }
        }

        // The success dialog's action opens the order created by the last commit.
        reservationSuccessDialog!!.setOnSuccessClickListener { onSuccessDialogAction() }

        titleAdapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            onTitleClicked(baseQuickAdapter, view, position)
        }

        // 滑动监听
        reservation_rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Positions are captured on every scroll state change, not on each scrolled pixel;
            // until the first scroll, lastVisiblePosition keeps its initial value of 5.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

                currentPosition = layoutManager.findFirstVisibleItemPosition()
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            }
        })
    }
    // endregion
    // region 6. 事件回调域：按钮、Adapter、Dialog、回退
    private fun onSuccessDialogAction() {
        // orderCode is non-null here only if handleCommitBean stored one before the success dialog
        // was shown; the page closes after opening the order.
        OrderDetailsActivity.start(this, orderCode!!)
        reservationSuccessDialog?.dismiss()
        finish()
    }

    /**
     * Moves the single chosen mark in the date strip to the tapped date and reloads the slots for
     * it; tapping the date that is already chosen does nothing.
     */
    private fun onTitleClicked(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        selectedTitle =
            titleAdapter.getItem(position)
        if (selectedTitle != null) {
            //如果点击的是当前的
            if (selectedTitle?.isChoosed == true) {
               return
            } else {
                //找到之前选中的，设置为false
                val dataList = titleAdapter.data
                // singleOrNull yields null if no date or more than one date is marked, and in that
                // case no previous mark is cleared.
                val preSelectedData = dataList.singleOrNull { data -> data.isChoosed }
                if (preSelectedData != null) {
                    //处于选中状态的下标
                    val selectIndex = dataList.indexOf(preSelectedData)
                    preSelectedData.isChoosed = false
                    //更新
                    titleAdapter.notifyItemChanged(selectIndex)
                }
                //设置当前的选中
                selectedTitle!!.isChoosed  = true
                // The tapped date becomes the roster date used by loadRosterList.
                sourceDate = selectedTitle!!.sourceDate

                tv_date.text = selectedTitle!!.sourceDate
                totalAppointments = selectedTitle!!.totalAppointments
                titleAdapter.notifyItemChanged(position)
                listBean.clear()
                //清除之前选中的时间
                selectedItem = null
                selectedData = null
                updateConfirmButton(false)
                //重新刷新数据
                loadRosterList()
            }
        }
    }
    // endregion
    // region 8. 数据加载域：请求、缓存读取、赋值前处理
    private fun loadReservationList() {
        // Date range and doctor and project codes come straight from the intent extras, empty when
        // absent.
        val params = HashMap<String,Any>()
        params["mainDoctorCode"]=userCode
        params["projectCode"]=projectCode
        params["startDate"]=startDate
        params["endDate"]=endDate

        reservationViewModel.requestDateList(params)



    }

    private fun loadRosterList() {
        val params = HashMap<String, Any?>()
        params["mainDoctorCode"]=userCode
        // sourceDate is set in initView, so the empty fallback applies only if this runs before
        // it.
        params["sourceDate"]=sourceDate ?: ""
        params["reserveType"]=61
        params["projectCode"]=projectCode
        reservationViewModel.requestRosterList(params)



    }

    private fun loadProtocol() {
        val params = RequestParams.create()

        params["businessType"] = "PATIENT_RESERVE_PROTOCOL_"
        params["appType"] = "1"
        params["pageNum"] = 1
        params["pageSize"] = 10

        reservationViewModel.requestProtocolList(params)

        // The protocol observer is attached here, not in initObserver, and its result feeds
        // onProtocolLoaded.
        reservationViewModel.getProtocolListData().observe(this, this::onProtocolLoaded)
    }

    // endregion
    // region 9. 数据展示域：UI 刷新、列表渲染、状态切换
    private fun scrollToPosition(position: Int) {
        reservation_rv.smoothScrollToPosition(position)
    }

    /**
     * Shows the empty text instead of the slot list when a date has no slots.
     */
    private fun toggleEmptyView(isEmpty: Boolean) {
        emptyTextTv.setVisibleOrGone( isEmpty)
        class_rv.setVisibleOrGone( !isEmpty)
    }

    /**
     * Stores the dates, marks today (or the first date when today is absent) as chosen and shows
     * it. It reloads the slots even when the list is empty, in which case the date from initView
     * is used.
     */
    private fun handleTitles(data: List<ScientificReservationTitleData>) {

        //所有当前的预约医生的日期集合
        titleList = data
        if (!ListUtils.isEmpty(data)) {

            //默认选中今天，没有则选第一个
            val todayTitle = data.singleOrNull { it.sourceDate == todayDate }
            selectedTitle = todayTitle
            if (selectedTitle == null) {
                selectedTitle = data[0]
            } else {
                val position = data.indexOf(todayTitle)
                // 延迟滚动
                reservation_rv.postDelayed({
                    scrollToPosition(position)
                }, 200)
            }
            // Exactly one date carries the chosen mark after this, which onTitleClicked relies on
            // when it moves the mark.
            selectedTitle!!.isChoosed = true
            totalAppointments = selectedTitle!!.totalAppointments


            sourceDate = selectedTitle!!.sourceDate
            tv_date.text = selectedTitle!!.sourceDate
            titleAdapter.setNewData(titleList)
        }
        //刷新接口
        loadRosterList()
    }

    /**
     * Copies the doctor and order details from the commit reply when present, then shows the
     * reused pay dialog with the server message. The pay button opens the order and closes this
     * page.
     */
    private fun showPayConfirm(bean: ReservePatientCommitBean?) {
        if (null != bean) {
            if (null != bean.reservePatientDoctorInfo) {
                doctorHospitalCode = bean.reservePatientDoctorInfo.doctorHospitalCode
                doctorHospitalName = bean.reservePatientDoctorInfo.doctorHospitalName
                doctorHospitalImg = bean.reservePatientDoctorInfo.doctorHospitalImg
                reserveConfigStart = bean.reservePatientDoctorInfo.reserveConfigStart

                mainDoctorCode = bean.reservePatientDoctorInfo.mainDoctorCode
                mainDoctorName = bean.reservePatientDoctorInfo.mainDoctorName
                orderCode = bean.reservePatientDoctorInfo.orderCode
            }
            // Stores orderCode on the application even when the reply had no doctor info, in which
            // case the previous value of orderCode is used.
            app!!.orderCode = orderCode
            appDialog!!.show()
            appDialog!!.findViewById<TextView>(R.id.appdialog_tv).text = bean.message
            // The cancel button id comes from the easeui module's resources, not this app's R.
            appDialog!!.findViewById<View>(com.hyphenate.easeui.R.id.tv_cancel)
                .setOnClickListener { v -> dismissPayConfirm() }

            val tvDetermine = appDialog!!.findViewById<TextView>(R.id.tv_determine)
            tvDetermine.text = "去支付"
            tvDetermine.setOnClickListener { goToPay() }
        }
    }

    private fun dismissPayConfirm() {
        appDialog!!.dismiss()
    }

    private fun goToPay() {
        DateUtils2.formatDateTime(reserveConfigStart!!)

        // Opens the order details with an empty code when orderCode is null, then closes the
        // dialog and this page.
        OrderDetailsActivity.start(this, (if (null != orderCode) orderCode else "")!!)
        appDialog!!.dismiss()
        finish()
    }
    /**
     * 刷新按钮
     * @param isCheckable
     */
    private fun updateConfirmButton(isCheckable: Boolean) {
        // The agreement row and the enabled state follow the same flag, so the protocol checkbox
        // is visible only while a slot is chosen.
        llAgreement.setVisibleOrGone( isCheckable)
        commitTv.isEnabled = isCheckable
        if (isCheckable) {
            commitTv.setBackgroundResource(R.drawable.background_main_color_rad_1)
            commitTv.setTextColor(Color.parseColor("#ffffff"))
        } else {
            commitTv.setBackgroundResource(R.drawable.bg_round_e9e9e9_2)
            commitTv.setTextColor(Color.parseColor("#333333"))
        }
    }

    // endregion
    // region 11. 业务动作域：提交、保存、支付等核心操作
    private fun onCommitClicked() {
        // Without a chosen slot only a toast is shown and nothing is sent.
        if (selectedItem == null) {
            ToastUtils2.showToast("请选择预约时间")
            return
        }

        if (!cb_protocol.isChecked) {
            // Hides the keyboard before the agreement dialog opens.
            val inputMethod: InputMethodManager? =
                this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethod!!.hideSoftInputFromWindow(this.window.decorView.windowToken, 0)
            //弹出协议
            AgreementDialog.show(
                this,
                buildProtocolSpan(protocolList)
            ) { _: Int ->
                cb_protocol!!.isChecked = true
                // When the agreement dialog's callback fires, the checkbox is ticked and the
                // reservation is submitted, so no second tap is needed.
                submitReservation()
            }
            return
        }

        submitReservation()
    }

    private var app: JYKJApplication? = null
    /**
     * 提交数据
     */
    private fun submitReservation() {
        // Builds the commit request from the intent extras, the logged-in patient and the chosen
        // slot id, falling back to empty strings for missing patient data.
        val params = LinkedHashMap<String, Any>()
        params["mainDoctorCode"]=userCode

        params["mainDoctorName"]=userName

        params["mainPatientCode"]=patientInfo?.getPatientCode() ?: ""

        params["mainPatientName"]=patientInfo?.getUserName() ?: ""
        params["projectCode"]=projectCode
        params["rosterSchedulingInfoId"]=selectedItem?.id ?: ""
        params["flagFree"]=flagFree
        // The loading dialog opened here is closed at the end of onCommitResult.
        showDialogLoading()
        reservationViewModel.requestCommit(params)
    }

    /**
     * Routes the commit reply. Code 1 is parsed as a ReservePatientCommitBean: a non-empty status
     * of "3" shows the pay dialog, and other non-empty statuses do nothing. With an empty status,
     * a reserveStatus of "10" opens My Appointment after 2 s, and any other reserveStatus runs
     * handleCommitBean. Codes 4098 and 2060128 show tip dialogs, and anything else shows the
     * server message as a toast. Loading is dismissed in every case, including a null reply.
     */
    private fun onCommitResult(bean: BaseBean?) {
        if (null != bean) {
            when (bean.resCode) {
                1 -> {
                    val commitBean = JsonUtils.fromJson(
                        bean.resJsonData,
                        ReservePatientCommitBean::class.java
                    )
                    val status = commitBean.status

                    //订单状态
                    if (StringUtils.isNotEmpty(status)) {
                        if (status == "3") {
                            showPayConfirm(commitBean)
                        }
                    } else {
                        if ("10" ==commitBean.reserveStatus ) {
                            scheduleOpenAppointments()

                        } else {
                            handleCommitBean(commitBean)
                        }
                    }
                }
                4098 -> {
                    showResultDialog("您的预约订单已存在，请前往我的预约中查看！", 4098)
                }
                2060128 -> {
                    showResultDialog("当日取消次数已到达上线,不能再次预约", 2060128)
                }
                else -> {
                    ToastUtils2.showToast(bean.resMsg)
                }
            }
        }

        // 隐藏加载动画
        dismissLoading()
    }

    /**
     * Shows a two-button tip; for code 4098 the second button reads differently and a callback
     * position of 1 opens My Appointment, while for other codes the callback does nothing.
     */
    private fun showResultDialog(message:String, code:Int) {
        AgreementDialog.showTipDialog(
            this,
            "温馨提示",
            message,
            "取消",
            if (code == 4098) "查看" else "确定",
            false
        )
        { position: Int ->
            if (position == 1) {
                if (code == 4098) {
                    startActivity(
                        Intent(this, MyAppointmentActivity::class.java)
                    )
                }
            }
        }
    }


    private fun showFailure(message: String, code: Int) {
        // 显示错误提示
        errorCode = code
        countdown = 3
        errorHandler.sendEmptyMessage(100)
        errorMessage = message
        successfulDialog!!.show()
    }

    /**
     * Saves the hospital, order, doctor and time details of a successful reservation on this
     * activity and on the application user info, clears the saved hospital preference, then starts
     * the countdown that leads to the success dialog.
     */
    private fun handleCommitBean(bean: ReservePatientCommitBean?) {
        if (null != bean) {
            SPUtils.getInstance().put("hospital", "")

            doctorHospitalName = bean.doctorHospitalName
            doctorHospitalCode = bean.doctorHospitalCode
            doctorHospitalImg = bean.doctorHospitalImg
            // app must already be set by initView, since these writes go through !!.
            app!!.userInfo.lastSelectedHospitalInfoCode=doctorHospitalCode
            app!!.userInfo.lastSelectedHospitalInfoName=doctorHospitalName
            app!!.userInfo.lastSelectedHospitalLogoImg=doctorHospitalImg
            reserveStatus = bean.reserveStatus
            reserveRosterDateCode = bean.reserveRosterDateCode
            orderCode = bean.orderCode
            reserveProjectCode = bean.reserveProjectCode
            mainDoctorName = bean.mainDoctorName
            mainDoctorCode = bean.mainDoctorCode
            projectName = bean.reserveProjectName
            failurePay = bean.failurePay
            viewToDoctorCount = bean.viewReserveToDoctorCount


            app!!.orderCode =orderCode
            reserveConfigStart = bean.reserveConfigStart
            reserveConfigEnd = bean.reserveConfigEnd
        }
        //弹出成功的三秒框
        countdown = 3
        // The first tick arrives after one second, so the dialog opens with its layout's own
        // number before counting 3, 2, 1.
        successHandler.sendEmptyMessageDelayed(200, 1000)
        successfulDialog!!.show()
    }


    // endregion
    // region 12. 样式与控件配置域：颜色、文案、控件属性微调
    private fun joinTitles(data: List<WebRvBean>): String {
        // Titles are joined with exactly one space, which both span builders rely on when they
        // compute offsets.
        return data.joinToString(" ") { it.title }
    }
    // endregion
    // region 13. Observer域：ViewModel 回调 + handler
    private fun initObserver() {
        // Each ViewModel result is routed to one handler: dates to onTitleLoaded, slots to
        // onReservationListLoaded, commit replies to onCommitResult.
        reservationViewModel.getDateListData().observe(this, this::onTitleLoaded)
        reservationViewModel.getRosterListData().observe(this, this::onReservationListLoaded)
        // 提交结果
        reservationViewModel.getCommitData().observe(this, this::onCommitResult)
    }

    private fun onTitleLoaded(bean: BaseBean?) {
        // A null reply throws here, since the log line dereferences bean with !!.
        LogUtils.e("预约头不  " + bean!!.resJsonData)
        if (bean.resCode == 1) {
            //设置日期列表
            val healthReportBean =
                JsonUtils.parseList(
                    bean.resJsonData,
                    ScientificReservationTitleData::class.java
                )
            // Only a reply with code 1 updates the dates; on other codes the strip and slots stay
            // as they were.
            handleTitles(healthReportBean)
        }
    }

    /**
     * Replaces the slot list only when the reply has code 1 and non-empty JSON; a null reply or
     * other code leaves the old slots on screen.
     */
    private fun onReservationListLoaded(bean: BaseBean?) {
        if (null == bean) {
            return
        }
        Log.i("==========预约的列表 ", if (null != bean.resJsonData) bean.resJsonData else "----------")
        if (bean.resCode == 1 && StringUtils.isNotEmpty(bean.resJsonData)) {
            val healthReportBean = JsonUtils.parseList(
                bean.resJsonData,
                ScientificReservationData::class.java
            )
            reservationAdapter.setNewData(healthReportBean)
            toggleEmptyView(healthReportBean.isEmpty())

            // When the chosen date is today and at least one slot has a viewTimesPeriod other than
            // the literal 过期, today's date item is flagged isToday and redrawn.
            if(selectedTitle!= null && selectedTitle!!.sourceDate == todayDate){
               var tempList =   healthReportBean.filter { it.viewTimesPeriod != "过期" }
                if(tempList.isNotEmpty()){
                    selectedTitle!!.isToday =true
                    titleAdapter.notifyItemChanged(titleAdapter.data.indexOf(selectedTitle))
                }
            }
        }
    }

    /**
     * Stores the protocols for the dialog and the web list, and writes the inline agreement text.
     */
    private fun onProtocolLoaded(bean: BaseBean?) {
        if (bean!!.resCode == 1) {
            val list = JsonUtils.parseList(bean.resJsonData, WebRvBean::class.java)
            protocolList = list
            setProtocolText(list)
        }
    }
//endregion

    /**
     * 设置协议的集合
     */
    private fun setProtocolText(data: List<WebRvBean>) {
        // Makes each title in the space-joined text clickable. For titles of lengths 4 and 6 the
        // text is 11 characters long, the first span covers 0..4, the separator is skipped, and
        // the second covers 5..11.
        val fullText=joinTitles(data)
        val spanText = SpannableString(fullText)
        var index = 0
        for (i in data.indices) {
            if (i == 0) {
                index += 0
            } else {
                index += 1
            }
            val start = index

            val end = start + data[i].title.length

            index = end
            spanText.setSpan(
                AgreementSpan(
                    data[i].title,
                    data[i].linkUrl
                ), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tv_protocol.text = spanText
        tv_protocol.movementMethod = LinkMovementMethod.getInstance()
    }


    /**
     * Same offset walk as setProtocolText, but it starts at 7 because buildAgreementText puts a
     * seven-character prefix before the titles; with titles of lengths 4 and 6 the spans cover
     * 7..11 and 12..18.
     */
    private fun buildProtocolSpan(data: List<WebRvBean>): SpannableString {
        val fullText=buildAgreementText(data)

        val spanText = SpannableString(fullText)

        var index = 7
        for (i in data.indices) {
            if (i == 0) {
                index += 0
            } else {
                index += 1
            }
            val start = index

            val end = start + data[i].title.length

            index = end
            val clickableSpan = AgreementSpan(
                data[i].title,
                data[i].linkUrl
            )
            spanText.setSpan(
                clickableSpan,
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spanText
    }


    private fun buildAgreementText(data: List<WebRvBean>): String {
        // The prefix length here must stay equal to the starting index 7 in buildProtocolSpan, or
        // the clickable ranges shift.
        return "我已阅读并同意" + joinTitles(data)
    }

    private fun scheduleOpenAppointments() {
        // The 2-second delay is posted on the commit button's view queue, not on either Handler,
        // so onDestroy does not cancel it.
        findViewById<TextView>(R.id.commitTv).postDelayed({
            openMyAppointment()
        }, 2000)
    }

    @SuppressLint("HandlerLeak")
    private val successHandler: Handler = object : Handler() {
        @SuppressLint("SetTextI18n")
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 200) {
                if (countdown > 0) {


                    successNumView =
                        successfulDialog!!.findViewById(R.id.success_num)
                    // The number view is looked up again on every tick and kept in successNumView.
                    successNumView?.text = "" + countdown
                    countdown--
                    sendEmptyMessageDelayed(200, 1000)
                }
                else {
                    successfulDialog!!.dismiss()
                    reservationSuccessDialog!!.show()
                    reservationSuccessDialog!!.findViewById<TextView>(R.id.doctor_name).text = mainDoctorName
                    reservationSuccessDialog!!.findViewById<TextView>(R.id.doctor_class).text = projectName
                    reservationSuccessDialog!!.findViewById<TextView>(R.id.patient_number).text = "" + viewToDoctorCount
                    val time = reservationSuccessDialog!!.findViewById<TextView>(R.id.time)
                    val timeValue = reservationSuccessDialog!!.findViewById<TextView>(R.id.timeValue)
                    val timeHintTv = reservationSuccessDialog!!.findViewById<TextView>(R.id.timeHintTv)

                    // failurePay is inserted as received; a null value prints as the text null.
                    val timeHint = String.format("付款时间为%s，如若未付款则预约无效", failurePay)
                    timeHintTv.text = timeHint
                    // The range pairs a full date-time for the start with a time-only value for
                    // the end.
                    val timeRange = String.format("%s-%s", DateUtils2.formatDateTime(reserveConfigStart), DateUtils2.formatTime(reserveConfigEnd))

                    timeValue.text = timeRange
                }
            }
        }
    }

    /**
     * Countdown number view of successfulDialog, refreshed on each tick.
     */
    private var successNumView: TextView? = null


    /**
     * 打开我的预约
     */
    private fun openMyAppointment() {
        // Opens My Appointment without closing this page; it is used by the 2-second post after a
        // commit and by the 4098 tip dialog.
        val intent = Intent(this, MyAppointmentActivity::class.java)

        startActivity(intent)
    }


    /**
     * 打开协议链接列表
     * @param defaultInitialSelectedValue
     */
    private fun openWebViewList(defaultInitialSelectedValue: Int) {
        webViewOpened = true
        val goToWeb = Intent(this, WebViewListActivity::class.java)
        val extras = Bundle()
        // The full protocol list is passed as a parcelable list under "urlList", whichever title
        // was clicked.
        extras.putParcelableArrayList("urlList", protocolList as ArrayList<WebRvBean>)
        goToWeb.putExtras(extras)
        startActivityForResult(goToWeb, defaultInitialSelectedValue, extras)
    }
    private fun dismissErrorTips() {
        errorTipsDialog!!.dismiss()
    }

    private fun showErrorTips(message: String?) {
        errorTipsDialog = ErrorTipsDialog(this, message)
        errorTipsDialog!!.setListener { dismissErrorTips() }
        errorTipsDialog!!.show()
        errorTipsDialog!!.setIcon(R.mipmap.icon_dialog_tip)
    }
    /**
     * Every span opens the same protocol list with request code 1; title and url are stored in the
     * span, but onClick does not read them.
     */
    inner class AgreementSpan(
        private val title: String,
        private val url: String
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            openWebViewList(REQUEST_CODE_DEFAULT)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Link text is drawn without an underline and in the app's color_799dfe.
            ds.isUnderlineText = false
            ds.color = ContextCompat.getColor(
                this@ScientificReservationActivity,
                R.color.color_799dfe
            )
        }
    }

}
