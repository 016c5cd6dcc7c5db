/*
 * Shows the model code. Tapping bind sends patientCode, peripheralType and peripheralCode to
 * MyEquipmentViewModel's binding request, and the reply is observed once in initView.
 */
package www.patient.jykj_zxyl.activity.myself

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.activity.home.myself.model.MyEquipmentViewModel
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2
import www.patient.jykj_zxyl.base.http.RequestParams

/**
 * Binds the device model chosen on the add-device screen (extras "type", the device class, and
 * "code", the model) to the patient through bindingDevice; the device list reloads when it shows
 * again.
 */
class SearchDeviceActivity : BaseActivity() {
    /**
     * Fetched from this activity's ViewModelProvider the first time it is used.
     */
    private val viewModel: MyEquipmentViewModel by lazy { ViewModelProvider(this).get(MyEquipmentViewModel::class.java) }
    /**
     * Absent extras become empty strings and are sent as they are.
     */
    private val type by lazy { intent.getStringExtra("type") ?: "" }
    private val code by lazy { intent.getStringExtra("code") ?: "" }

    override fun setLayoutId(): Int = R.layout.activity_search_device

    override fun initView() {
        super.initView()
        initTitle("绑定设备")
        findViewById<TextView>(R.id.tv_device_code).text = code
        viewModel.getGetBindingDevice().observe(this) {
            // The server's message shows on every reply. Only resCode 1 closes the screen; a
            // failure leaves the user here to try again.
            ToastUtils2.showToast(it.resMsg)
            if (it.resCode == 1) finish()
        }
        findViewById<TextView>(R.id.tv_bind).setOnClickListener {
            val params = RequestParams.create().apply {
                // Without a signed-in user, patientCode is sent empty.
                put("patientCode", UserInfoRouter.getUserInfo()?.patientCode ?: "")
                put("peripheralType", type)
                put("peripheralCode", code)
            }
            viewModel.getBindingDeviceRequest(params)
        }
    }
}
