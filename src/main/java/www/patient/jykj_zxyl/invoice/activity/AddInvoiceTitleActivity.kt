/*
 * Screen for creating or editing an invoice title, either a personal one (billType 1) or a company
 * one (billType 2). The launch extras set the starting state: a CompanyData parcel pre-fills the
 * form and marks an edit, and a type extra, read afterwards, overrides the type. updateTypeViews
 * keeps the two check boxes, the field groups and billType in step, while a separate toggle tracks
 * the default flag. Saving checks the fields required for the current type, builds a request body
 * from the form and hands it to the view model. The view model's submitResult then drives the
 * toast, the loading dialog and closing the screen.
 */
package www.patient.jykj_zxyl.invoice.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import com.zhj.bluetooth.zhjbluetoothsdk.util.ToastUtil
import okhttp3.RequestBody
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.application.JYKJApplication
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.http.RequestParams
import www.patient.jykj_zxyl.base.http.RequestBodyUtils
import www.patient.jykj_zxyl.invoice.bean.CompanyData
import www.patient.jykj_zxyl.invoice.viewModel.AddInvoiceTitleViewModel
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2

class AddInvoiceTitleActivity : BaseActivity() {

    companion object {
        /**
         * Opens the screen with a preset type (1 personal, 2 company); no CompanyData is passed,
         * so the save sends no billId.
         */
        fun startWithType(context: Context, invoiceTitleType: Int) {
            context.startActivity(Intent(context, AddInvoiceTitleActivity::class.java).apply {
                putExtra("intentInvoiceTitleType", invoiceTitleType)
            })
        }

        /**
         * Opens the screen to edit an existing title; initView reads this parcel under the "data"
         * key to pre-fill the form, and its id is sent as billId.
         */
        fun startWithData(context: Context, companyData: CompanyData) {
            context.startActivity(Intent(context, AddInvoiceTitleActivity::class.java).apply {
                putExtra("data", companyData)
            })
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_add_invoice_title
    }

    /**
     * Built from the application factory on first access; NONE means the lazy initialisation takes
     * no lock.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
            AddInvoiceTitleViewModel::class.java
        )
    }
    private val patientCode by lazy(LazyThreadSafetyMode.NONE) {
        (application as JYKJApplication).getUserInfo().patientCode
    }

    /**
     * 1 means a personal title and 2 a company title; 2 applies when neither extra sets it.
     */
    private var billType = 2
    private var defaultTitle: Boolean = false
    /**
     * Non-null only when the screen is launched through startWithData; buildRequestBody adds
     * billId only in that case.
     */
    private var companyData: CompanyData? = null

    /**
     * Reads the name field that matches the current type, so text typed in the other name field is
     * not sent as billName.
     */
    private fun getTitleInput() = if (billType == 1) {
        findViewById<AppCompatEditText>(R.id.etTitleName).text.toString()
    } else {
        findViewById<AppCompatEditText>(R.id.etCompanyName).text.toString()
    }

    private fun getDefaultFlag() = if (defaultTitle) 1 else 0

    /**
     * 患者编码
     */
    private fun getPatientCode4() = patientCode

    /**
     * Every field is sent whatever the type, so a personal title still carries the company field
     * texts, possibly empty; only billId depends on a condition.
     */
    private fun buildRequestBody(): RequestBody {
        val hashMap = RequestParams.create()
        if (null != companyData) {
            hashMap.put("billId", companyData!!.id)
        }
        hashMap.put("patientCode", getPatientCode4())
        hashMap.put("billType", billType)
        hashMap.put("billName", getTitleInput())
        hashMap.put("isDefault", getDefaultFlag())
        hashMap.put("dutyParagraph", findViewById<AppCompatEditText>(R.id.etCompanyTFN).text.toString())
        hashMap.put("address", findViewById<AppCompatEditText>(R.id.etRegisterAddress).text.toString())
        hashMap.put("companyTel", findViewById<AppCompatEditText>(R.id.etRegisterPhoneNumber).text.toString())
        hashMap.put("bankOfDeposit", findViewById<AppCompatEditText>(R.id.etRegisterBank).text.toString())
        hashMap.put("bankNumber", findViewById<AppCompatEditText>(R.id.etBankNumber).text.toString())
        return RequestBodyUtils.toRequestBody(hashMap)
    }

    /**
     * A null result only hides the loading dialog; otherwise the server message is toasted, and
     * resCode 1 closes the screen while any other code leaves the form open.
     */
    private fun handleResult(bean: BaseBean?) {
        bean?.let {
            ToastUtil.showToast(this, bean.resMsg)
            if (bean.resCode == 1) {
                finish()
            }
        }
        dismissLoading()
    }

    private fun handleBackClick(view: View) {
        finish()
    }

    /**
     * Unchecking leaves billType alone, and updateTypeViews then checks the box for the current
     * type again, so the pair behaves like radio buttons: tapping the checked Company box fires
     * false, billType stays 2, and the box is set checked again.
     */
    private fun onCompanyChecked(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            billType = 2
        }
        updateTypeViews()
    }

    /**
     * Checking Person sets billType to 1; updateTypeViews then unchecks Company, which calls
     * onCompanyChecked with false, keeping billType at 1 and applying the same view state again.
     */
    private fun onPersonChecked(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            billType = 1
        }
        updateTypeViews()
    }

    private fun onDefaultToggle(view: View) {
        defaultTitle = !defaultTitle
        updateDefaultIcon()
    }

    /**
     * Type 1 needs only the title name, while any other type needs the company name and tax
     * number; the first empty field shows a toast and returns before any request.
     */
    private fun onSaveClick(view: View) {
        when (billType) {
            1 -> {
                if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.etTitleName).text)) {
                    ToastUtils2.showToast("请填写抬头名称")
                    return
                }
            }
            else -> {
                if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.etCompanyName).text)) {
                    ToastUtils2.showToast("请填写公司名称")
                    return
                }
                if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.etCompanyTFN).text)) {
                    ToastUtils2.showToast("请填写纳税人识别号")
                    return
                }
            }
        }
        submit()
    }

    /**
     * The loading dialog opened here is closed in handleResult when submitResult emits.
     */
    private fun submit() {
        showDialogLoading()
        viewModel.addTitle(buildRequestBody())
    }


    private fun updateDefaultIcon() {
        if (defaultTitle) {
            findViewById<ImageView>(R.id.ivSetDefaultTitle).setImageResource(R.mipmap.icon_checked)
        } else {
            findViewById<ImageView>(R.id.ivSetDefaultTitle).setImageResource(R.mipmap.icon_unchecked)
        }
    }

    /**
     * A billType other than 1 or 2 leaves the boxes and groups as they are.
     */
    private fun updateTypeViews() {
        when (billType) {
            2 -> {
                findViewById<AppCompatCheckBox>(R.id.cbPerson).isChecked = false
                findViewById<AppCompatCheckBox>(R.id.cbCompany).isChecked = true
                findViewById<Group>(R.id.groupCompany).visibility = View.VISIBLE
                findViewById<Group>(R.id.groupPerson).visibility = View.GONE
            }

            1 -> {
                findViewById<AppCompatCheckBox>(R.id.cbCompany).isChecked = false
                findViewById<AppCompatCheckBox>(R.id.cbPerson).isChecked = true
                findViewById<Group>(R.id.groupCompany).visibility = View.GONE
                findViewById<Group>(R.id.groupPerson).visibility = View.VISIBLE
            }
        }
    }

    /**
     * handleResult is the only shown place that dismisses the loading dialog opened by submit.
     */
    private fun initObserver() {
        viewModel.submitResult.observe(this) { bean -> handleResult(bean) }
    }

    override fun initData() {
        initObserver()
    }

    override fun initView() {
        super.initView()
        // The data parcel is read first, so its billType can still be overridden by the type extra
        // below.
        if (intent.hasExtra("data")) {
            companyData = intent.getParcelableExtra("data")
        }
        companyData?.let {
            billType = it.billType
            findViewById<AppCompatEditText>(R.id.etCompanyName).setText(it.billName)
            // Both name fields get billName, so the name is still shown if the user switches type.
            findViewById<AppCompatEditText>(R.id.etTitleName).setText(it.billName)
            findViewById<AppCompatEditText>(R.id.etCompanyTFN).setText(it.dutyParagraph)
            findViewById<AppCompatEditText>(R.id.etRegisterAddress).setText(it.address)
            findViewById<AppCompatEditText>(R.id.etRegisterPhoneNumber).setText(it.companyTel)
            findViewById<AppCompatEditText>(R.id.etRegisterBank).setText(it.bankOfDeposit)
            findViewById<AppCompatEditText>(R.id.etBankNumber).setText(it.bankNumber)
            // Only an isDefault of exactly 1 counts as default; any other value starts unchecked.
            defaultTitle = it.isDefault == 1
            updateDefaultIcon()
        }
        findViewById<AppCompatImageView>(R.id.backIv).setOnClickListener { view ->
            handleBackClick(
                view
            )
        }
        /**
         * 判断data可能不传
         */
        if (intent.hasExtra("intentInvoiceTitleType")) {
            // This runs after the data block, so when both extras are present, this type wins over
            // the parcel's billType.
            billType = intent.getIntExtra("intentInvoiceTitleType", 2)
        }
        // Runs before the check listeners are attached, so setting the starting boxes here does
        // not call onCompanyChecked or onPersonChecked.
        updateTypeViews()
        findViewById<AppCompatCheckBox>(R.id.cbCompany).setOnCheckedChangeListener { buttonView, isChecked ->
            onCompanyChecked(
                buttonView, isChecked
            )
        }
        findViewById<AppCompatCheckBox>(R.id.cbPerson).setOnCheckedChangeListener { buttonView, isChecked ->
            onPersonChecked(
                buttonView, isChecked
            )
        }
        findViewById<ImageView>(R.id.ivSetDefaultTitle).setOnClickListener { view ->
            onDefaultToggle(
                view
            )
        }
        findViewById<Button>(R.id.btnSave).setOnClickListener { view -> onSaveClick(view) }
    }

}
