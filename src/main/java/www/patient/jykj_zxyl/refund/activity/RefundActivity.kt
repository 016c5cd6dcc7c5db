/*
 * Shows the refund state of one order and lets the user apply for a refund, or apply again after a
 * rejection. The order id comes from the Intent extra set by Launcher.start. initData asks
 * RefundViewModel for the details, and handleDetailResult parses the LiveData result into
 * refundDetail and renders it by refundStatus. The submit button reads the same refundDetail: in
 * status 2 it only switches to the input form, and in status 3 it checks the fields and calls
 * applyRefund. Both result handlers dismiss the loading dialog, and a successful submission ends
 * in a dialog that finishes the activity.
 */
package www.patient.jykj_zxyl.refund.activity

import android.content.Context
import android.content.Intent

import androidx.lifecycle.ViewModelProvider

import kotlinx.android.synthetic.main.activity_refund.*

import www.patient.jykj_zxyl.R

import www.patient.jykj_zxyl.base.setGone
import www.patient.jykj_zxyl.base.setOnClickNoRepeat
import www.patient.jykj_zxyl.base.setVisible
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_view.BaltNumEdittext
import www.patient.jykj_zxyl.clinic.dialog.CommonConfirmDialog3
import www.patient.jykj_zxyl.refund.bean.RefundDetailBean
import www.patient.jykj_zxyl.refund.viewModel.RefundViewModel
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2

/**
 * @ Describe  退款申请页面
 *
 */
class RefundActivity : BaseActivity() {

    /**
     * Set only by handleDetailResult, so it stays null until the details load and taps on the
     * submit button do nothing before then.
     */
    private var refundDetail: RefundDetailBean? = null

    /**
     * Falls back to an empty string when the extra is missing, and that value is still passed to
     * requestDetail and applyRefund.
     */
    private val orderId by lazy {
        intent.getStringExtra("orderId") ?: ""
    }
    private var mReasonInput: BaltNumEdittext? = null
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(RefundViewModel::class.java)
    }

    override fun setLayoutId(): Int = R.layout.activity_refund


    /**
     * Writes the id under the same "orderId" key that the orderId property reads.
     */
    companion object Launcher {
        fun start(context: Context, orderId: String) {
            val intent = Intent(context, RefundActivity::class.java)
            intent.putExtra("orderId", orderId)
            context.startActivity(intent)
        }
    }


    override fun initView() {
        super.initView()

        // The reason field is capped at 200 characters; its content is what branch 3 of the click
        // handler checks and submits.
        mReasonInput = findViewById(R.id.edInputReason)
        mReasonInput?.setAllBackground(R.drawable.bg_round_ffffff_5)
        mReasonInput?.setMaxNum(200)
        mReasonInput?.setHit("请输入退款原因")

        mReasonInput?.isFocusableInTouchMode = true
        mReasonInput?.isFocusable = true


        initTitle("退款申请")

        addListener()
        initObserver()

    }

    override fun initData() {
        super.initData()
        // This loading dialog is dismissed in handleDetailResult when detailLiveData emits a
        // non-null result.
        showDialogLoading()
        viewModel.requestDetail(orderId)
    }

    /**
     *  监听
     */
    private fun addListener() {
        setOnClickNoRepeat(tvSubmitBtn) { v ->
            if (v == tvSubmitBtn) {
                // Nothing happens until the details have loaded, and statuses other than 2 and 3
                // are ignored.
                refundDetail?.let { data ->
                    when (data.refundStatus) {

                        // A rejected order takes two taps. The first tap shows the form, relabels
                        // the button and changes the stored status to 3 without any network call.
                        // The second tap then enters branch 3 and submits, for example after
                        // "重新申请" becomes "提交".
                        2 -> {
                            llInput.setVisible()
                            ll_details.setGone()
                            bottom_bar.setVisible()
                            tvSubmitBtn.setVisible()
                            tvSubmitBtn.text = "提交"
                            refundDetail?.refundStatus = 3

                        }

                        3 -> {
                            if (mReasonInput?.content.isNullOrEmpty()) {
                                ToastUtils2.show("请填写申请原因")
                                return@setOnClickNoRepeat
                            }
                            if (mReasonInput?.content.isNullOrEmpty()) {
                                ToastUtils2.show("请填写申请原因")
                                return@setOnClickNoRepeat
                            }
                            // The contact field is only checked for being non-empty; its format is
                            // not checked.
                            if (edInputContract.text.toString().isEmpty()) {
                                ToastUtils2.show("请填写联系方式")
                                return@setOnClickNoRepeat
                            }

                            // The loading dialog is shown after the request is sent and is
                            // dismissed by handleSubmitResult.
                            mReasonInput?.content?.let { reason ->
                                viewModel.applyRefund(orderId, edInputContract.text.toString(), reason)
                                showDialogLoading()
                            }
                        }

                        else -> {}
                    }

                }
            }
        }
    }

    private fun initObserver() {
        // 监听 ViewModel 中的 LiveData
        viewModel.applyLiveData.observe(this) {
            handleSubmitResult(this, it)
        }

        viewModel.detailLiveData.observe(this) {
            handleDetailResult(this, it)
        }
    }

    /**
     * A resCode of 1 counts as success; any other code shows resMsg as a toast. A null event is
     * skipped entirely, which leaves the loading dialog open.
     */
    private fun handleSubmitResult(context: BaseActivity, event: BaseBean?) {
        event?.let {
            dismissLoading()
            if (it.resCode == 1) {
                // 处理成功情况
                CommonConfirmDialog3(context).apply {
                    // Confirming the dialog finishes the activity, so the page closes only after
                    // the user acknowledges the submission.
                    setConfirmListener {
                        closeActivity(context)
                    }
                    show()
                    setTitleText("提交成功")
                    setIknowVisible(true)
                    setContentString("退款申请提交成功，系统已经交付给人工进行审核，平台将在1-3个工作日反馈 审核结果，请留意消息。")
                }


            } else {
                // 处理错误情况
                ToastUtils2.show(it.resMsg)
            }
        }
    }

    private fun closeActivity(context: BaseActivity) {
        context.finish()
    }

    /**
     * On success, resJsonData is parsed into RefundDetailBean and replaces refundDetail before the
     * page is redrawn.
     */
    private fun handleDetailResult(context: BaseActivity, event: BaseBean?) {
        event?.let {
            dismissLoading()
            if (it.resCode == 1) {
                // 处理成功情况
                val jsonData = it.resJsonData
                refundDetail = JsonUtils.fromJson(jsonData, RefundDetailBean::class.java)

                renderRefundDetail()
            } else {
                // 处理错误情况
                ToastUtils2.show(it.resMsg)
            }
        }
    }


    /**
     * Statuses 0 (in progress) and 1 (done) show read-only details with no button. Status 2
     * (rejected) shows the details plus a reapply button. Status 3 shows the input form. Any other
     * value leaves the section visibility as it was.
     */
    private fun renderRefundDetail() {
        scroll_layout.setVisible()
        refundDetail?.let { data ->
            when (data.refundStatus) {
                0 -> {
                    tvRefundStatus.text = "退款中"
                    llInput.setGone()
                    ll_details.setVisible()
                    bottom_bar.setGone()
                    tvSubmitBtn.setGone()
                }

                1 -> {
                    tvRefundStatus.text = "退款完成"
                    llInput.setGone()
                    ll_details.setVisible()
                    bottom_bar.setGone()
                    tvSubmitBtn.setGone()
                }

                2 -> {
                    tvRefundStatus.text = "退款驳回"
                    llInput.setGone()
                    ll_details.setVisible()
                    bottom_bar.setVisible()
                    tvSubmitBtn.setVisible()
                    tvSubmitBtn.text = "重新申请"


                }

                3 -> {
                    llInput.setVisible()
                    ll_details.setGone()

                    edInputReason.setBackground(R.drawable.bg_round_white_color_10)
                    edInputContract.setBackgroundResource(R.drawable.bg_round_white_color_10)

                    bottom_bar.setVisible()
                    tvSubmitBtn.setVisible()
                    tvSubmitBtn.text = "提交"
                }

                else -> {}
            }
            // These two labels are filled for every status, even when the details section is
            // hidden.
            tvApplyReasonContent.text = data.reason
            tvPhoneNumberContent.text = data.contactWay
        }
    }


}
