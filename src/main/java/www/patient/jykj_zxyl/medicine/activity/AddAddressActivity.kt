/*
 * Lets the user add a new shipping address, or edit or delete an existing one, depending on the
 * integer "type" extra that start puts in the Intent. initView sets the title and, when editing,
 * fills the form from the parcelable address. initData then wires the click handlers and the
 * AddressViewModel LiveData observers. Save checks the inputs and sends a string map to
 * saveAddress, and delete asks for confirmation first. On resCode 1 either reply ends the screen
 * with RESULT_OK; otherwise it shows the server message. In both cases the loading dialog is
 * dismissed.
 */
package www.patient.jykj_zxyl.medicine.activity

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import kotlinx.android.synthetic.main.activity_add_address.*
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.application.JYKJApplication
import www.patient.jykj_zxyl.base.setOnClickNoRepeatAll
import www.patient.jykj_zxyl.base.setVisible
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_bean.ProvideBasicsRegion
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2
import www.patient.jykj_zxyl.medicine.bean.AddressBean
import www.patient.jykj_zxyl.medicine.viewModel.AddressViewModel
import www.patient.jykj_zxyl.util.ProvincePicker

/**
 *  新增或编辑地址
 */
class AddAddressActivity : BaseActivity() {

    /**
     * The factory's create builds a fresh AddressViewModel for this activity. NONE skips locking,
     * which fits because it is first read from initObserver and click handlers.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(AddressViewModel::class.java)
    }

    /**
     * 0新增  1编辑
     */
    private val type by lazy { intent.getIntExtra("type", 0) }
    private val app by lazy{application as JYKJApplication}

    /**
     * bindActivity passes the same activity and value 4 again right before each show.
     */
    private val picker by lazy { ProvincePicker(this, 4) }

    /**
     * Set only in edit mode by fillAddressForm. It stays null for new addresses, and then
     * saveEditedAddress sends nothing.
     */
    private var address: AddressBean? = null
    /**
     * Id of the deepest region level last picked. It stays empty until updateRegionText runs.
     */
    private var regionId = ""
    /**
     * Flipped by defaultIv and sent as flagDefault "1" or "0".
     */
    private var isDefault = false
    /**
     * Public and only read in the shown code, under the keys "provice", "city" and "dist".
     * saveEditedAddress treats an empty map as meaning the region was not changed.
     */
    @JvmField
    var regionMap = mutableMapOf<String, ProvideBasicsRegion>()

    override fun initData() {
        initListener()
        initObserver()
    }

    override fun initView() {
        // A missing extra defaults to 0, so the add screen opens.
        if (type == 0) {
            titleTv.text = "添加收货地址"
        } else {
            titleTv.text = "编辑收货地址"
            deleteTv.setVisible()
            fillAddressForm()
        }
    }

    /**
     * 回填地址信息
     */
    private fun fillAddressForm() {
        address = intent.getParcelableExtra("addressBean")
        address?.let {
            nameEt.setText(it.name)
            phoneEt.setText(it.phone)
            // When province and city are equal, the city is left out: province "A", city "A",
            // county "B" shows "AB", not "AAB".
            if (it.province == it.city) {
                areaTv.text = String.format("%s%s", it.province, it.county)
            } else {
                areaTv.text = String.format("%s%s%s", it.province, it.city, it.county)
            }
            detailedEt.setText(it.detailsAddress)
            // Only the string "1" marks the address as default; any other value, including null,
            // leaves it off.
            isDefault = it.flagDefault == "1"
            defaultIv.isSelected = isDefault
        }
    }


    private fun initListener() {
        setOnClickNoRepeatAll(
            backIv,
            areaTv,
            deleteTv,
            saveTv,
            defaultIv,
        ) { view ->
            when (view) {
                backIv -> finish()
                areaTv -> showRegionPicker() // 选择地区
                deleteTv -> {
                    AgreementDialog.showTipDialog(this, "温馨提示", "您确定要删除当前地址吗？","确定") { dialog ->
                        showDialogLoading()
                        // Deletion is requested through fetchAddressDetail with the address id.
                        // initObserver routes the addressDetail result to onDeleteResult.
                        viewModel.fetchAddressDetail(address?.id.toString())
                    }
                }
                saveTv -> {
                    if (type == 0) submitNewAddress() else saveEditedAddress()
                }
                defaultIv -> {
                    isDefault = !isDefault
                    defaultIv.isSelected = isDefault
                }
            }
        }
    }

    private fun initObserver() {
        viewModel.addressDetail.observe(this) { onDeleteResult(it) }
        viewModel.saveResult.observe(this) { onSaveResult(it) }
    }

    /**
     * 添加新地址
     */
    private fun submitNewAddress() {
        // Fields are checked in the order name, phone, area, detail. The first empty one shows a
        // toast and stops the save, so only one message appears. Text is not trimmed, so a lone
        // space passes.
        val name = nameEt.text.toString()
        if (name.isEmpty()) {
            ToastUtils2.showToast("请输入姓名")
            return
        }
        val phone = phoneEt.text.toString()
        if (phone.isEmpty()) {
            ToastUtils2.showToast("请输入手机号")
            return
        }
        val area = areaTv.text.toString()
        if (area.isEmpty()) {
            ToastUtils2.showToast("请选择省市区")
            return
        }
        val detail = detailedEt.text.toString()
        if (detail.isEmpty()) {
            ToastUtils2.showToast("请输入详情地址，街道、小区名称")
            return
        }

        // No id key is sent here; saveEditedAddress sends these same keys plus id.
        val params = mapOf<String?, String?>(
            "countyCode" to regionId, // 区编码
            "detailsAddress" to detail, // 详细地址
            "flagDefault" to if (isDefault) "1" else "0", // 是否默认
            "name" to name, // 姓名
            "phone" to phone // 手机号
        )
        showDialogLoading()
        viewModel.saveAddress(params)
    }

    /**
     * 编辑地址
     */
    private fun saveEditedAddress() {
        val name = nameEt.text.toString()
        if (name.isEmpty()) {
            ToastUtils2.showToast("请输入姓名")
            return
        }
        val phone = phoneEt.text.toString()
        if (phone.isEmpty()) {
            ToastUtils2.showToast("请输入手机号")
            return
        }
        val area = areaTv.text.toString()
        if (area.isEmpty()) {
            ToastUtils2.showToast("请选择省市区")
            return
        }
        val detail = detailedEt.text.toString()
        if (detail.isEmpty()) {
            ToastUtils2.showToast("请输入详情地址，街道、小区名称")
            return
        }

        address?.let {
            // countyCode keeps the stored code, or an empty string if it is null, when no region
            // was picked in this session. Otherwise it takes regionId from the latest pick.
            val params = mapOf<String?, String?>(
                "countyCode" to if (regionMap.isEmpty()) it.countyCode ?: "" else regionId, // 县ID
                "detailsAddress" to detail, // 详细地址
                "flagDefault" to if (isDefault) "1" else "0", // 是否默认
                "name" to name, // 姓名
                "id" to it.id.toString(), // ID
                "phone" to phone // 手机号
            )
            showDialogLoading()
            viewModel.saveAddress(params)
        }
    }

    /**
     * 选择地区
     */
    private fun showRegionPicker() {
        val regionList = AppInfoUtils2.getRegions()
        // Region data must already be loaded in AppInfoUtils2, or the picker does not open.
        if (regionList.isEmpty()) {
            ToastUtils2.showToast("区域数据为空")
            return
        }
        picker.bindActivity(this, 4)
        picker.show()
    }




    /**
     * 地址删除结果
     */
    private fun onDeleteResult(bean: BaseBean?) {
        bean?.let {
            if (it.resCode == 1) {
                ToastUtils2.showToast("删除成功")
                setResult(RESULT_OK)
                finish()
            } else {
                ToastUtils2.showToast(it.resMsg)
            }
        }
        // Runs even when bean is null, so the loading dialog also closes on a null reply.
        dismissLoading()
    }

    /**
     * 地址保存结果
     */
    private fun onSaveResult(bean: BaseBean?) {
        bean?.let {
            if (it.resCode == 1) {
                ToastUtils2.showToast("保存成功")
                setResult(RESULT_OK)
                finish()
            } else {
                ToastUtils2.showToast(it.resMsg)
            }
        }
        dismissLoading()
    }

    // 更新地区文本
    fun updateRegionText() {
        // Nothing changes until a province entry exists.
        if (!regionMap.containsKey("provice")) return

        // Each level present appends its name and overwrites regionId, so regionId ends at the
        // deepest level. With provice, city and dist it is the dist id; with only provice and city
        // it is the city id.
        var text = regionMap["provice"]?.region_name
        regionId = regionMap["provice"]?.region_id ?: ""

        if (regionMap.containsKey("city")) {
            text += regionMap["city"]?.region_name
            regionId = regionMap["city"]?.region_id ?: ""
        }
        if (regionMap.containsKey("dist")) {
            text += regionMap["dist"]?.region_name
            regionId = regionMap["dist"]?.region_id ?: ""
        }

        areaTv.text = text
    }

    override fun setLayoutId(): Int = R.layout.activity_add_address

    companion object {
        /**
         * With type 1 the bean goes in as "addressBean"; other types send no bean. The activity is
         * started for result with request code 10000, so the caller receives RESULT_OK after a
         * successful save or delete.
         */
        fun start(context: Activity, type: Int = 0, bean: AddressBean? = null) {
            val intent = Intent(context, AddAddressActivity::class.java)
            intent.putExtra("type", type)
            if (type == 1) {
                intent.putExtra("addressBean", bean)
            }
            context.startActivityForResult(intent, 10000)
        }
    }
}
