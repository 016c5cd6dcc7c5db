/*
 * Loads the first page of orders for the mode in its arguments and shows them in a plain
 * RecyclerView. It turns the adapter's row actions into requests on three fragment-scoped view
 * models. Every answer comes back through LiveData observed in onViewCreated: list answers fill
 * the adapter, delete answers reload, and payment runs in steps: balance lookup, pay-type choice,
 * an optional password check, then the pay request. payOrder is set when pay is tapped and payType
 * when a method is chosen; pay() and onPayAnswer read both later.
 */
package www.patient.jykj_zxyl.activity.myself.order.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.activity.home.myself.model.OrderCompletedViewModel
import www.patient.jykj_zxyl.activity.home.myself.model.OrderOnGoingViewModel
import www.patient.jykj_zxyl.activity.home.myself.model.OrderOnToBeConfirmedViewModel
import www.patient.jykj_zxyl.activity.myself.EvaluationActivity
import www.patient.jykj_zxyl.activity.myself.order.adapter.NewOrderListAdapter
import www.patient.jykj_zxyl.application.JYKJApplication
import www.patient.jykj_zxyl.base.base_bean.AccountBalanceBean
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_bean.MultiItemEntity
import www.patient.jykj_zxyl.base.base_bean.NewOrderListBean
import www.patient.jykj_zxyl.base.base_dialog.CommonPayPwdCheckDialog
import www.patient.jykj_zxyl.base.base_router.ChatRouter
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2
import www.patient.jykj_zxyl.custom.PayTypeDialog
import www.patient.jykj_zxyl.entity.ProvideWechatPayModel
import www.patient.jykj_zxyl.order.activity.OrderDetailsActivity
import www.patient.jykj_zxyl.pay.PayResult

/**
 * One tab of my orders: to pay (mode 10), ongoing (20) or completed (30), each over its view model.
 * An order to pay is paid by WeChat, Alipay or the balance (after the payment password); an order
 * to pay or a completed one can be deleted. An ongoing consultation opens its chat with the doctor,
 * a completed one its rating, and a tap on an order its details.
 */
class OrderListFragment : Fragment() {
    /**
     * Read from the arguments that newInstance writes; requireArguments throws if the fragment was
     * made without them.
     */
    private val mode by lazy { requireArguments().getInt("mode") }
    private val app by lazy { requireActivity().application as JYKJApplication }
    /**
     * ViewModelProvider(this) scopes each view model to this fragment instance, so the tabs never
     * share one; each is built when first touched.
     */
    private val toPay by lazy { ViewModelProvider(this)[OrderOnToBeConfirmedViewModel::class.java] }
    private val onGoing by lazy { ViewModelProvider(this)[OrderOnGoingViewModel::class.java] }
    private val completed by lazy { ViewModelProvider(this)[OrderCompletedViewModel::class.java] }
    private lateinit var adapter: NewOrderListAdapter
    private val payTypeDialog by lazy { PayTypeDialog(requireContext()) }
    private val pwdDialog by lazy { CommonPayPwdCheckDialog(requireContext()) }
    /**
     * The order chosen for payment, set in onAction before the balance lookup and read by
     * onBalance and pay().
     */
    private var payOrder: NewOrderListBean? = null
    /**
     * The method picked in the pay-type dialog. onPayAnswer branches on it, so it must still hold
     * the method of the request being answered.
     */
    private var payType = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(requireContext())
        // A fixed id lets the RecyclerView save and restore its state, such as scroll position.
        list.id = R.id.rv_list
        list.layoutManager = LinearLayoutManager(requireContext())
        // Row callbacks pass the bean, an action code and a third value that is ignored here.
        adapter = NewOrderListAdapter(requireContext(), mode) { bean, action, _ -> onAction(bean, action) }
        list.adapter = adapter
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All three list sources are observed whatever the mode; load asks only the one for this
        // tab.
        toPay.newOrderList.observe(viewLifecycleOwner, this::showOrders)
        onGoing.newOrderList.observe(viewLifecycleOwner, this::showOrders)
        completed.getNewOrderList().observe(viewLifecycleOwner, this::showOrders)
        toPay.operDelPatientMsgInteractOrderInfo.observe(viewLifecycleOwner, this::onChanged)
        completed.getDelCompRecord().observe(viewLifecycleOwner, this::onChanged)
        toPay.searchAccountPatientAssetsInfo.observe(viewLifecycleOwner, this::onBalance)
        toPay.checkPassword.observe(viewLifecycleOwner) {
            // A matching password leads straight to pay(), with payType still holding the method
            // that asked for it.
            if (it.resCode == 1) pay() else ToastUtils2.showToast(it.resMsg)
        }
        toPay.appointmentPay.observe(viewLifecycleOwner, this::onPayAnswer)
        toPay.signPay.observe(viewLifecycleOwner, this::onPayAnswer)
        payTypeDialog.setOnPayTypeListener { type, _ ->
            payType = type
            // Type 4 opens the password dialog with the price and leaves pay() to the
            // checkPassword answer; any other type pays at once.
            if (type == 4) {
                pwdDialog.show()
                pwdDialog.setPayMoney(payOrder?.orderAndSignPrice)
            } else {
                pay()
            }
        }
        pwdDialog.setOnPasswordListener { password ->
            pwdDialog.dismiss()
            // The dialog closes before the request is sent; the map merges the user's code and
            // name with the typed password.
            toPay.checkPasswordRequest(user("mainUserCode", "mainUserName") + mapOf("withdrawalPassword" to password, "ifInitAccount" to 1))
        }
        load()
    }

    /**
     * Builds the two user fields under the key names each request expects, e.g.
     * user("operPatientCode", "operPatientName") for a delete.
     */
    private fun user(codeKey: String, nameKey: String): Map<String, Any> =
        mapOf(codeKey to app.userInfo.patientCode, nameKey to app.userInfo.userName)

    private fun load() {
        // Only the first page of up to 20 rows is requested; the page values go as strings and
        // orderState carries the mode.
        val query = mapOf("patientCode" to app.userInfo.patientCode, "orderState" to mode, "pageNum" to "1", "rowNum" to "20")
        // Any mode other than 10 or 20 falls through to the completed view model.
        when (mode) {
            10 -> toPay.newOrderListRequest(query)
            20 -> onGoing.newOrderListRequest(query)
            else -> completed.newOrderListRequest(query)
        }
    }

    private fun showOrders(bean: BaseBean) {
        if (bean.resCode == 1) {
            // A successful answer replaces the whole list with the parsed rows; copying them into
            // an ArrayList of MultiItemEntity matches the adapter's element type.
            adapter.setDatas(ArrayList<MultiItemEntity?>(JsonUtils.parseList(bean.resJsonData, NewOrderListBean::class.java)))
        } else {
            ToastUtils2.showToast(bean.resMsg)
        }
    }

    /** Action 0 deletes the order; 1 pays it, consults the doctor or rates the order, by tab; 98 and 99 open it. */
    private fun onAction(bean: NewOrderListBean, action: Int) {
        // Combinations not listed do nothing; for example, action 0 on the ongoing tab (mode 20).
        if (action == 0 && mode == 10) {
            toPay.operDelPatientMsgInteractOrderInfoRequest(user("operPatientCode", "operPatientName")
                    + mapOf("orderCode" to bean.orderCode, "flagOrderState" to bean.flagOrderState))
        } else if (action == 0 && mode == 30) {
            completed.delCompRecordRequest(mapOf("orderCode" to bean.orderCode, "patientCode" to app.userInfo.patientCode))
        } else if (action == 1 && mode == 10) {
            // The order is stored first, because the balance and pay steps that follow see only
            // server answers, not the row.
            payOrder = bean
            // The answer to this balance lookup arrives in onBalance, which fills the pay-type
            // dialog.
            toPay.searchAccountPatientAssetsInfoRequest(user("mainUserCode", "mainUserName") + mapOf("ifFindFreeze" to 1))
        } else if (action == 1 && mode == 20) {
            ChatRouter.startChat(bean.mainDoctorCode, bean.mainDoctorName)
        } else if (action == 1 && mode == 30) {
            startActivity(Intent(requireContext(), EvaluationActivity::class.java).putExtra("doccode", bean.mainDoctorCode)
                    .putExtra("docname", bean.mainDoctorName).putExtra("ordercode", bean.orderCode))
        } else if (action == 98 || action == 99) {
            OrderDetailsActivity.start(requireContext(), bean.orderCode)
        }
    }

    /**
     * Used for both delete answers: the server message is always shown, and the list reloads only
     * on resCode 1.
     */
    private fun onChanged(bean: BaseBean) {
        ToastUtils2.showToast(bean.resMsg)
        if (bean.resCode == 1) load()
    }

    private fun onBalance(bean: BaseBean) {
        if (bean.resCode != 1) {
            ToastUtils2.showToast(bean.resMsg)
            return
        }
        val balance = JsonUtils.fromJson(bean.resJsonData, AccountBalanceBean::class.java)
        payTypeDialog.setPrice(payOrder?.orderAndSignPrice)
        // A missing balance, or an answer that fails to parse, is shown as "0".
        payTypeDialog.setBalance(balance?.balanceMoney ?: "0")
        payTypeDialog.setCancelButton(view)
    }

    private fun pay() {
        // Nothing is sent if no order has been stored.
        val order = payOrder ?: return
        // payMoney and orderTotal both carry the full order price; a null price is sent as an
        // empty string.
        val request = mapOf("payType" to payType, "patientCode" to app.userInfo.patientCode, "orderCode" to order.orderCode,
                "payMoney" to (order.orderAndSignPrice ?: ""), "orderTotal" to (order.orderAndSignPrice ?: ""))
        // treatmentType 1 goes to the appointment request and every other type to the signing
        // request; both answers end in onPayAnswer.
        if (order.treatmentType == 1) toPay.appointmentPayRequest(request) else toPay.signPayRequest(request)
    }

    private fun onPayAnswer(bean: BaseBean) {
        if (bean.resCode != 1) {
            ToastUtils2.showToast(bean.resMsg)
            return
        }
        // The answer is handled according to the method that made the request: 1 hands the prepay
        // data to the WeChat app, 2 runs Alipay, and any other method counts as paid on resCode 1
        // and reloads.
        when (payType) {
            1 -> {
                val model = JSON.parseObject(bean.resJsonData, ProvideWechatPayModel::class.java)
                val api = WXAPIFactory.createWXAPI(requireContext(), null)
                api.registerApp(model.appId)
                val req = PayReq()
                req.appId = model.appId
                req.partnerId = model.partnerid
                req.prepayId = model.prepayid
                req.packageValue = "Sign=WXPay"
                req.nonceStr = model.nonceStr
                req.timeStamp = model.timeStamp
                req.sign = model.sign
                // A false result from sendReq is shown as WeChat not being installed; this branch
                // does not reload the list.
                if (!api.sendReq(req)) ToastUtils2.showToast("暂未安装微信")
            }
            2 -> {
                // The activity is captured on the main thread, because requireActivity can throw
                // if the fragment detaches during the blocking call.
                val activity = requireActivity()
                Thread {
                    // payV2 blocks until the Alipay flow ends, so it runs on a worker thread. The
                    // result is posted back to the main looper, where status "9000" reloads the
                    // list and any other status shows a toast.
                    val status = PayResult(PayTask(activity).payV2(bean.resJsonData, true)).resultStatus
                    Handler(Looper.getMainLooper()).post { if (status == "9000") load() else ToastUtils2.showToast("支付未完成") }
                }.start()
            }
            else -> {
                ToastUtils2.showToast("支付成功")
                load()
            }
        }
    }

    companion object {
        /**
         * The mode is stored as an argument, so it survives when the system recreates the
         * fragment.
         */
        fun newInstance(mode: Int) = OrderListFragment().apply { arguments = Bundle().apply { putInt("mode", mode) } }
    }
}
