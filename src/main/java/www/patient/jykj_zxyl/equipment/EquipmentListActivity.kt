/*
 * Shows the patient's bound devices and lets them unbind one or go to the add screen.
 * refreshEquipment sends the patient code through the view model, and the getGetEquipment observer
 * replaces the list and shows the empty layout when no device comes back. Unbinding runs from a
 * row tap through a confirmation dialog to untieEquipment, which stores the row's bindingCode and
 * peripheralType in fields before sending the request. onUntieResult reads those fields on
 * success, clears the saved pill box address for type 20, and reloads the list. The list is also
 * reloaded in onRestart, e.g. when returning from the add flow.
 */
package www.patient.jykj_zxyl.equipment

import android.annotation.SuppressLint
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import okhttp3.RequestBody
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.activity.home.myself.model.MyEquipmentViewModel
import www.patient.jykj_zxyl.activity.myself.adapter.MyEquipmentAdapter
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.http.RequestParams
import www.patient.jykj_zxyl.base.http.RequestBodyUtils
import www.patient.jykj_zxyl.bean.MyEquipmentBean
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2

class EquipmentListActivity : BaseActivity() {


    private var equipmentBeans: MutableList<MyEquipmentBean> = mutableListOf()
    /**
     * Hold the row being unbound between the request and its result, because onUntieSuccess needs
     * peripheralType after the row may already be gone from the reloaded list.
     */
    private var bindingCode: String? = null

    private var peripheralType:Int = 0

    private val viewModel: MyEquipmentViewModel by lazy {
        ViewModelProvider(this).get(MyEquipmentViewModel::class.java)
    }

    /**
     * 懒加载适配器
     */
    private val equipmentAdapter: MyEquipmentAdapter by lazy {
        MyEquipmentAdapter(equipmentBeans, this)
    }

    override fun setLayoutId(): Int = R.layout.activity_equipment_list

    /**
     * 初始化界面
     */
    override fun initView() {
        super.initView()
        initTitle("我的设备")
        setupRecycler()
        addListener()
        initObserver()
        // Runs after initObserver, so the first answer already has an observer to receive it.
        refreshEquipment()
    }

    /**
     * 初始化 ViewModel 观察
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initObserver() {
        viewModel.getGetEquipment().observe(this) { result ->
            onEquipmentResult(result)
        }
        viewModel.getGetUntie().observe(this) { result ->
            onUntieResult(result)
        }
    }

    /**
     * 配置 RecyclerView
     */
    private fun setupRecycler() {
        val llm = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.equipmentList).apply {
            layoutManager = llm
            adapter = equipmentAdapter
        }
    }

    /**
     * 添加 adapter 点击监听
     */
    private fun addListener() {
        // 解绑设备点击事件
        equipmentAdapter.setItemClickListener(object : MyEquipmentAdapter.MyEquipmentItemClickListener {
            override fun onItemClick(position: Int) {
                // The callback runs only when the confirm button of the dialog is pressed;
                // dismissing it sends nothing.
                AgreementDialog.showTipDialog(
                    context,
                    "温馨提醒",
                    "是否确定要解绑设备？",
                    "解绑"
                ) {
                    // 点击解绑按钮后执行的操作
                    untieEquipment(position)
                }
            }

            override fun onItemLongClick(position: Int) {
            }
        })

        // 绑定按钮点击事件
        findViewById<TextView>(R.id.tvBind).setOnClickListener {
            onBindClick(it)
        }
    }

    /**
     * 绑定设备点击事件
     */
    private fun onBindClick(view: View) {
        startActivity(Intent(this, AddEquipmentActivity::class.java))
    }

    /**
     * 构建请求体
     */
    private fun buildRequestBody(patientCode: String): RequestBody {
        // The list request carries only patientCode, sent as a request body, while the unbind
        // request passes its parameter map directly.
        val paramsMap = RequestParams.create().apply {
            put("patientCode", patientCode)
        }
        return RequestBodyUtils.toRequestBody(paramsMap)
    }

    /**
     * 处理数据返回结果
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun onEquipmentResult(result: BaseBean?) {
        if (result != null && result.resCode == 1) {
            val myEquipmentBeans = JsonUtils.parseList(result.resJsonData, MyEquipmentBean::class.java)

            // An empty result empties the list and shows the empty layout.
            equipmentBeans.clear()
            equipmentBeans.addAll(myEquipmentBeans)
            equipmentAdapter.notifyDataSetChanged()
            if (myEquipmentBeans.isNotEmpty()) {
                findViewById<RelativeLayout>(R.id.empty_rl).visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.empty_rl).visibility = View.VISIBLE
            }
        }
    }

    /**
     * 获取设备列表
     */
    fun refreshEquipment() {
        val userInfo = UserInfoRouter.getUserInfo()
        // With no stored user, an empty patientCode is still sent.
        val patientCode = userInfo?.patientCode?:""

        val requestBody = buildRequestBody(patientCode)
        viewModel.getEquipmentRequest(requestBody)
    }

    /**
     * 解绑设备
     */
    private fun untieEquipment(position: Int) {
        // Read when the dialog is confirmed, using the position the adapter reported for the
        // tapped row.
        bindingCode = equipmentBeans[position].bindingCode
        peripheralType = equipmentBeans[position].peripheralType

        val paramsMap = RequestParams.create().apply {
            put("bindingCode", bindingCode)
        }
        viewModel.getUntieRequest(paramsMap)
    }

    /**
     * 解绑结果处理
     */
    private fun onUntieResult(result: BaseBean?) {
        result?.let {
            // On failure the server's message is shown and the list is left unchanged; a null
            // result does nothing.
            if(it.resCode == 1) {
                onUntieSuccess(it.resMsg)
            } else {
                ToastUtils2.showToast(it.resMsg)
            }
        }
    }

    private fun onUntieSuccess(msg: String?) {
       // Only type 20 devices (pill boxes) have a saved address; it is overwritten with an empty
       // string in the default SPUtils store.
       if (peripheralType == 20){
           SPUtils.getInstance().put("pillAddress", "")
           uBindBle()
       }
        ToastUtils2.showToast(msg)
        // Reloads from the server, so the unbound row disappears and the empty layout shows if it
        // was the last one.
        refreshEquipment()
        Log.e("TAG", "onDeviceConnected: 解绑")
    }

    override fun onRestart() {
        super.onRestart()
        // Returning to this stopped screen, e.g. after the add screen finishes itself, reloads the
        // list so newly bound devices appear.
        refreshEquipment()
    }

    /**
     * Lets go of the unbound pill box. This app holds no open link to a pill box (its Bluetooth
     * SDK is not part of it), so clearing the saved address above is all there is to undo.
     */
    private fun uBindBle() {
    }

    override fun onResume() {
        super.onResume()
    }
}
