/*
 * Shows the details of one small-change balance record. Launch passes a record code to the
 * activity. initView sets up the loading layout and the retry listener, shows the loading state
 * and starts observing the view model's result. initData then asks the view model to load that
 * code. Each result either sets an error or empty state, or is parsed into SmallChangeDetailBean
 * and bound to the views by bindDetail.
 */
package www.patient.jykj_zxyl.capitalpool

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import androidx.lifecycle.ViewModelProvider
import kotlinx.android.synthetic.main.activity_small_change_detial.*
import kotlin.LazyThreadSafetyMode
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.setGone
import www.patient.jykj_zxyl.base.setVisible
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.StringUtils
import www.patient.jykj_zxyl.base.base_view.LoadingLayout
import www.patient.jykj_zxyl.capitalpool.model.SmallChangeDetailBean
import www.patient.jykj_zxyl.capitalpool.viewModel.SmallChangeDetailViewModel

//零钱明细详情
class SmallChangeDetailActivity : BaseActivity() {
    /**
     * Resolved on first access; the NONE mode skips synchronization, so it must only be read on
     * the main thread.
     */
    private val loadingLayout: LoadingLayout by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.loadingLayout) }
    /**
     * Built directly through the factory's create rather than fetched from a ViewModelStore, so
     * each activity instance gets its own view model.
     */
    private val viewModel: SmallChangeDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(SmallChangeDetailViewModel::class.java)
    }
    /**
     * A missing extra becomes an empty string, which is passed to loadDetail unchanged.
     */
    private val balanceInfoCode: String by lazy { intent.getStringExtra("balanceInfoCode") ?: "" }

    override fun setLayoutId(): Int {
        return R.layout.activity_small_change_detial
    }

    override fun initData() {
        super.initData()

        // The result arrives through resultLiveData, handled in initObserver.
        viewModel.loadDetail(balanceInfoCode)
    }

    /**
     * Fills the views in ordered stages: an icon by treatment type, then the sign and overrides by
     * change type, then the doctor section, then hiding for types 7 to 9. A later stage can undo
     * an earlier one.
     */
    @SuppressLint("SetTextI18n")
    private fun bindDetail(bean: SmallChangeDetailBean) {
        //图片信息
        when (bean.treatmentType) {
            // Any other treatment type leaves the icon from the layout.
            1 -> {
                iv_img_type.setImageResource(R.mipmap.change_pic_text)
            }
            2 -> {
                iv_img_type.setImageResource(R.mipmap.change_audio)
            }
            3 -> {
                iv_img_type.setImageResource(R.mipmap.change_video)
            }
            4 -> {
                iv_img_type.setImageResource(R.mipmap.change_sign_service)
            }
            7 -> {
                iv_img_type.setImageResource(R.mipmap.bg_drug_pay)
            }
            9 -> {
                iv_img_type.setImageResource(R.mipmap.bg_training_pay)
            }
            8 -> {
                iv_img_type.setImageResource(R.mipmap.bg_expert_pay)
            }
        }

        // This stays empty when the change type is outside 1 to 4, so the amount shows unsigned.
        // For example, change type 2 with infoMoney "12.50" shows "+12.50".
        var costValue = "";
        when (bean.changeType) {
            1 -> {
                costValue = "-"
            }
            2 -> {
                costValue = "+"
            }
            3 -> {
                costValue = "+"
                // Replaces whatever icon the treatment type chose above.
                iv_img_type.setImageResource(R.mipmap.change_input)
                tv_doctor_data.setGone()
                con_layout_service.setGone()
            }
            4 -> {
                costValue = "-"
                iv_img_type.setImageResource(R.mipmap.change_tixian)
                // Withdrawals reuse the payment rows with relabelled captions.
                tv_pay_model.text = "提现方式"
                tv_pay_time.text = "提现时间"
                tv_doctor_data.setGone()
                con_layout_service.setGone()
            }
        }

        tv_cost_value.text = costValue + bean.infoMoney//零钱变化值
        tv_type_name.text = bean.orderTitle//变化原因/收入、支出类型名称

        tv_current_status_value.text = bean.orderStatus
        if (StringUtils.isNotEmpty(bean.hex)) {
            // A value such as "0xFF3366" becomes "#FF3366". A string parseColor cannot read makes
            // it throw IllegalArgumentException.
            val color = Color.parseColor(bean.hex.replace("0x", "#"))
            tv_current_status_value.setTextColor(color)
        }

        tv_pay_model_value.text = bean.sourceTypeName//到账方式/支出方式
        tv_pay_time_value.text = bean.infoDateTime//到账时间/支付时间
        tv_order_code_value.text = bean.sourceCode//订单编号

        val doctorSignInfo = bean.doctorSignInfo
        // When doctorSignInfo is null, the doctor section keeps the visibility set by the layout
        // or the change type.
        if (doctorSignInfo != null) {
            if (!doctorSignInfo.teamName.isNullOrEmpty()) {
                team_group.setVisible()
                tv_team_name_value.text = doctorSignInfo.teamName
            } else {
                team_group.setGone()
            }

            // An empty package name picks the doctor card, and otherwise the service-package card
            // is used. This runs after the change-type step, so it can make con_layout_service
            // visible again after types 3 or 4 hid it.
            if (doctorSignInfo.signPackageName.isNullOrEmpty()) {
                tv_doctor_data.text = "医生资料"
                con_layout_service.setGone()
                con_doctor_info.setVisible()
                tv_user_name.text = doctorSignInfo.doctorName
                tv_title.text = doctorSignInfo.doctorTitleName
                tv_hospital_name.text = doctorSignInfo.doctorHospitalName
                tv_hospital_level.text = doctorSignInfo.hospitalTypeName
            } else {
                tv_doctor_data.text = "签约服务包"
                con_layout_service.setVisible()
                con_doctor_info.setGone()
                tv_service_name_value.text = doctorSignInfo.signPackageName
                tv_doctor_name_value.text = doctorSignInfo.doctorName
                tv_doctor_title.text = doctorSignInfo.doctorTitleName
                tv_hospital_name_2.text = doctorSignInfo.doctorHospitalName
                tv_hospital_level_2.text = doctorSignInfo.hospitalTypeName
            }
        }
        // Runs last, so for these treatment types the doctor section stays hidden whatever the
        // steps above chose.
        if (bean.treatmentType == 7 ||
            bean.treatmentType == 8 ||
            bean.treatmentType == 9
        ) {
            tv_doctor_data.setGone()
            con_doctor_info.setGone()
            con_layout_service.setGone()
        }
    }

    override fun initView() {
        super.initView()
        initTitle("详情")

        initLoadingAndRetryManager()


        initObserver()


    }

    private fun initLoadingAndRetryManager() {
        // Retry reissues the same load, and its result comes back through the same observer.
        loadingLayout.setRetryListener {
            viewModel.loadDetail(balanceInfoCode)
        }

        // loading
        loadingLayout.setStatus(4)
    }

    private fun initObserver() {
        // The observer is bound to this activity's lifecycle, so results are delivered only while
        // it is active.
        viewModel.resultLiveData.observe(this) {
            // A null result is ignored, and the layout keeps its current status.
            if (it == null) {
                return@observe
            }

            // Any resCode other than 1 counts as an error, even if JSON is present.
            if (it.resCode != 1) {
                // error
                loadingLayout.setStatus(2)
                return@observe
            }

            // A success code with an empty JSON string falls through to the empty state.
            if (it.resJsonData.isNotEmpty()) {
                //数据加载完毕
                val bean = JsonUtils.fromJson(
                    it.resJsonData,
                    SmallChangeDetailBean::class.java
                )

                bindDetail(bean)
                // success
                loadingLayout.setStatus(0)
                return@observe
            }

            // empty
            loadingLayout.setStatus(1)

        }
    }

    companion object Launcher {
        /**
         * Needs an Activity because the screen is started for a result with request code 10001.
         */
        fun start(context: Activity, balanceInfoCode: String) {
            val intent = Intent(context, SmallChangeDetailActivity::class.java)
            intent.putExtra("balanceInfoCode", balanceInfoCode)
            context.startActivityForResult(intent, 10001)
        }
    }
}
