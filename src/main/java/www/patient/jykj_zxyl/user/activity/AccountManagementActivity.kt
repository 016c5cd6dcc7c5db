/*
 * Shows the main account and its sub-account in a list, lets the user add, replace or unbind a
 * sub-account, and reloads when an EventBus event arrives. initView registers with EventBus and
 * sets up the RecyclerView. initData shows the loading dialog, requests the accounts, then
 * attaches observers and click listeners. The account-list response fills the adapter, keeps the
 * type 1 account's phones for the add button and updates the footer tip. The unbind response
 * removes the second row. Both callbacks dismiss the loading dialog that was shown before each
 * request.
 */
package www.patient.jykj_zxyl.user.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlin.LazyThreadSafetyMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.RecyclerDecoration
import www.patient.jykj_zxyl.base.base_utils.StringUtils
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2
import www.patient.jykj_zxyl.base.setOnClickNoRepeat
import www.patient.jykj_zxyl.base.setVisibleOrGone
import www.patient.jykj_zxyl.user.R
import www.patient.jykj_zxyl.user.adapter.AccountManagementAdapter
import www.patient.jykj_zxyl.user.bean.AccountManagementData
import www.patient.jykj_zxyl.user.bean.OptionEvenBusData
import www.patient.jykj_zxyl.user.viewModel.AccountManagementViewModel

class AccountManagementActivity : BaseActivity() {

    private val accountAdapter by lazy(LazyThreadSafetyMode.NONE) { AccountManagementAdapter() }
    /**
     * create builds a new instance whenever this lazy first runs, so the view model is not kept in
     * a ViewModelStore.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(AccountManagementViewModel::class.java)
    }

    //主账户linkPhone
    private var linkPhone: String = ""
    /**
     * Like linkPhone, stays empty until onAccountListLoaded copies it from the type 1 entry.
     */
    private var realLinkPhone: String = ""

    companion object {
        fun start(context: Context) =
            context.startActivity(Intent(context, AccountManagementActivity::class.java))
    }

    override fun isEnableSettingFontSize(): Boolean = true

    override fun setLayoutId(): Int {
        return R.layout.activity_account_management
    }


    override fun initData() {
        showDialogLoading()
        viewModel.loadMainAccounts()
        // Observers are attached after the request is sent; LiveData still delivers the latest
        // value once this activity is active.
        initObserver()
        initListener()
    }

    override fun initView() {
        // The check prevents a second registration, which EventBus rejects; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = LinearLayoutManager(this@AccountManagementActivity)
            adapter = accountAdapter
            addItemDecoration(RecyclerDecoration(resources.getDimensionPixelOffset(R.dimen.dp_10)))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     *  设置监听
     */
    private fun initListener() {
        setOnClickNoRepeat(
            findViewById(R.id.backIv),
            findViewById<AppCompatTextView>(R.id.addSubAccountTv)
        ) {
            // Only two views are registered, so any click that is not the back icon is the
            // add-sub-account button.
            when (it) {
                findViewById<AppCompatImageView>(R.id.backIv) -> finish()
                else -> {
                    // The add button waits for the phones: linkPhone is empty until the account
                    // list has loaded, so an early tap only shows a toast.
                    if (!StringUtils.isNotEmpty(linkPhone)) {
                        ToastUtils2.show("正在加载数据，请稍后....")
                        return@setOnClickNoRepeat
                    }

                    AuthenticationActivity.start(
                        this,
                        type = 0,
                        linkPhone = linkPhone,
                        phone = realLinkPhone
                    )
                }
            }
        }

        accountAdapter.setOnItemChildClickListener { adapter, view, position ->
            onSubAccountChildClick(adapter, view, position)
        }
    }

    /**
     *  子账户管理点击事件
     */
    private fun onSubAccountChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val data = accountAdapter.data[position] as AccountManagementData
        when (view.id) {
            R.id.replaceTv -> {
                // The type 1 row is the one whose phones feed the add button. Replacing it opens
                // AuthenticationActivity with type 1. For other rows a confirmation dialog calls
                // loadSubAccounts, and the result arrives in onUnbindResult.
                if (data.type == 1) {
                    AuthenticationActivity.start(
                        this,
                        type = 1,
                        linkPhone = data.linkPhone,
                        phone = data.realLinkPhone
                    )
                } else {
                    AgreementDialog.showTipDialog(
                        this,
                        "温馨提示",
                        "您确定解绑当前子账号吗？",
                        "确定"
                    ) { _ ->
                        showDialogLoading()
                        viewModel.loadSubAccounts()
                    }
                }
            }
        }
    }

    /**
     *  初始化数据观察者
     */
    private fun initObserver() {
        viewModel.run {
            getAccountLiveData().observe(this@AccountManagementActivity) {
                onAccountListLoaded(it)
            }
            getSubAccountLiveData().observe(this@AccountManagementActivity) {
                onUnbindResult(it)
            }
        }
    }

    /**
     *  解绑结果回调
     */
    private fun onUnbindResult(bean: BaseBean?) {
        bean?.apply {
            // resCode 1 means success. The row at index 1 is removed, and updateTip(1) shows the
            // one-account tip and the bottom group again.
            if (resCode == 1) {
                ToastUtils2.show("解绑成功")
                accountAdapter.data.removeAt(1)
                accountAdapter.notifyItemRemoved(1)
                updateTip(1)
            } else {
                ToastUtils2.show(resMsg)
            }
        }
        dismissLoading()
    }

    /**
     *  账户列表加载回调
     */
    private fun onAccountListLoaded(bean: BaseBean?) {
        bean?.apply {
            if (resCode == 1) {
                // An empty resJsonData leaves the adapter and stored phones unchanged.
                if (resJsonData.isNotEmpty()) {
                    val dataList = JsonUtils.parseList(
                        resJsonData,
                        AccountManagementData::class.java
                    )
                    accountAdapter.setNewData(dataList)
                    if (dataList.size>0){
                        // single throws unless exactly one entry has type 1.
                        linkPhone = dataList.single{it.type == 1}.linkPhone
                        realLinkPhone = dataList.single{it.type == 1}.realLinkPhone
                    }
                    updateTip(dataList.size)
                }
            } else {
                ToastUtils2.show(resMsg)
            }
        }
        dismissLoading()
    }

    /**
     *  刷新底部提示
     */
    private fun updateTip(size: Int) = findViewById<AppCompatTextView>(R.id.tipTv).run {
        // Size 1 means only one account is listed, so the add prompt and bottomGroup are shown.
        // Size 2 hides the group and asks the user to unbind before changing.
        text = when (size) {
            1 -> "提示：只支持设置一个子账号。"
            else -> "提示：只支持设置一个子账号,如需更换子账号请先解绑。"
        }
        this@AccountManagementActivity.findViewById<Group>(R.id.bottomGroup).setVisibleOrGone(size == 1)
    }

    /**
     * Delivered on the main thread, so the loading dialog can be shown directly. Only event type 1
     * triggers a reload; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(event: OptionEvenBusData) {
        when (event.type) {
            1 -> {
                showDialogLoading()
                viewModel.loadMainAccounts()
            }
        }
    }
}
