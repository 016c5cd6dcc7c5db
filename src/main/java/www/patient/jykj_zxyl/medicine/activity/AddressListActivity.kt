/*
 * Shows the user's saved addresses, lets them return one to the caller, add or edit addresses,
 * delete one, and set the default. Every change goes through AddressViewModel, and three LiveData
 * observers registered in initObserver handle the list, deletion and default-setting results. Both
 * change paths end by calling reloadAddresses, so the list observer redraws. The refresh flag
 * links a successful deletion to the next list result, which then posts an AddressData event
 * saying whether any addresses remain.
 */
package www.patient.jykj_zxyl.medicine.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.activity_list_address.*
import org.greenrobot.eventbus.EventBus
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.RecyclerDecoration
import www.patient.jykj_zxyl.base.setGone
import www.patient.jykj_zxyl.base.setOnClickNoRepeat
import www.patient.jykj_zxyl.base.setVisible
import www.patient.jykj_zxyl.medicine.adapter.AddressAdapter
import www.patient.jykj_zxyl.medicine.bean.AddressBean
import www.patient.jykj_zxyl.medicine.bean.AddressData
import www.patient.jykj_zxyl.medicine.viewModel.AddressViewModel
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2

/**
 * 地址列表
 * */
class AddressListActivity : BaseActivity() {
    /**
     * true 管理模式
     * */
    private var adminMode = false

    /**
     * 删除地址后，列表加载完成时需通知地址变更
     * */
    private var refresh = false
    private val id by lazy { intent.getIntExtra("id", -1) }
    private var pageNum = 1
    private val viewModel: AddressViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(AddressViewModel::class.java)
    }
    private val addressAdapter: AddressAdapter by lazy {
        AddressAdapter()
    }
    /**
     * Backing copy of the shown list. The admin toggle scans it for a default, and each
     * successful, non-empty list result clears and refills it.
     */
    private val addresses = ArrayList<AddressBean>()

    companion object {
        // Opens the list for a result with request code 10001, the same number this activity uses
        // as its result code when an address is chosen.
        fun start(context: Activity, id: Int) {
            context.run {
                startActivityForResult(Intent(this, AddressListActivity::class.java).apply {
                    putExtra("id", id)
                }, 10001)
            }
        }
    }

    private fun initObserver() {
        // A resCode of 1 counts as success. A blank JSON string and a JSON list that parses to
        // nothing both lead to the empty view.
        viewModel.addressList.observe(this) {
            it ?: return@observe
            when (it.resCode) {
                1 -> {
                    if (it.resJsonData.isNotEmpty()) {
                        val list = JsonUtils.parseList(it.resJsonData, AddressBean::class.java)
                        if (list.isNotEmpty()) {
                            emptyTv.setGone()
                            recyclerView.setVisible()
                            addresses.clear()
                            addresses.addAll(list)
                            addressAdapter.setNewData(addresses)
                            // The refresh flag is set only after a deletion succeeds, so
                            // AddressData(false), meaning addresses remain, goes out once per
                            // deletion and the flag is then cleared.
                            if (refresh) {
                                EventBus.getDefault().post(AddressData(false))
                                refresh = false
                            }
                        } else {
                            emptyTv.setVisible()
                            recyclerView.setGone()
                            if (refresh) {
                                // When a deletion leaves the list empty, AddressData(true) is
                                // posted instead.
                                EventBus.getDefault().post(AddressData(true))
                                refresh = false
                            }
                        }
                    } else {
                        emptyTv.setVisible()
                        recyclerView.setGone()
                        if (refresh) {
                            EventBus.getDefault().post(AddressData(true))
                            refresh = false
                        }
                    }
                }
                else -> {
                    ToastUtils2.show(it.resMsg)
                }
            }
        }
        // Receives the result of the call made after the delete dialog is confirmed. On success it
        // sets refresh, so the reload that follows reports the new list state.
        viewModel.addressDetail.observe(this) {
            it ?: return@observe
            when (it.resCode) {
                1 -> {
                    ToastUtils2.show("删除成功")
                    refresh = true
                    reloadAddresses()
                }
                else -> {
                    ToastUtils2.show(it.resMsg)
                }
            }
            // Runs on both outcomes to close the loading dialog opened before the delete request.
            dismissLoading()
        }
        // Receives the result of the call used to make an address the default, from either the
        // default icon or leaving admin mode. On success it reloads so the new default shows.
        viewModel.deleteResult.observe(this) {
            it ?: return@observe
            when (it.resCode) {
                1 -> {
                    ToastUtils2.show("设置成功")
                    reloadAddresses()
                }
                else -> {
                    ToastUtils2.show(it.resMsg)
                }
            }
            dismissLoading()
        }
    }

    private fun reloadAddresses() {
        viewModel.fetchAddressList()
    }

    override fun setLayoutId(): Int = R.layout.activity_list_address

    override fun initView() {
        recyclerView.run {
            layoutManager = LinearLayoutManager(this@AddressListActivity)
            adapter = addressAdapter
            addItemDecoration(
                RecyclerDecoration(
                    resources.getDimensionPixelOffset(
                        R.dimen.dp_10
                    )
                )
            )
        }
        refreshLayout.run {
            setEnableRefresh(false)
            setEnableLoadMore(false)
            // Only resets paging and empties the backing list; no fetch is made here.
            setOnRefreshListener {
                pageNum = 1
                addresses.clear()
                finishRefresh()
            }
            setOnLoadMoreListener {
                pageNum++
                reloadAddresses()
                finishLoadMore()
            }
            autoRefresh()
        }
        // Requests the first load. LiveData hands its latest value to an observer added later, so
        // the observers registered at the end of this method still receive this result.
        reloadAddresses()
        setOnClickNoRepeat(
            backIv, addTv, adminTv
        ) {
            when (it) {
                backIv -> {
                    finish()
                }
                adminTv -> {
                    adminMode = !adminMode
                    // 退出管理模式时若没有默认地址，则把第一个地址设为默认
                    if (!adminMode && addresses.isNotEmpty()) {
                        // For example, three addresses all with flagDefault "0" send the first
                        // one's id to the default call. A loading dialog shows until deleteResult
                        // arrives.
                        if (addresses.filter {
                                it.flagDefault == "1"
                            }.isEmpty()) {
                            showDialogLoading()
                            viewModel.deleteAddress(addresses.first().id.toString())
                        }
                    }
                    adminTv.text = if (adminMode) "完成" else "管理"
                    addressAdapter.setEditMode(adminMode)
                }
                addTv -> {
                    AddAddressActivity.start(this@AddressListActivity)
                }
            }
        }
        addressAdapter.run {
            setOnItemClickListener { adapter, view, position ->
                addressAdapter.data[position].run {
                    // An address flagged isSelect cannot be picked. Any other address is returned
                    // to the caller under the "address" extra with result code 10001, and the list
                    // closes.
                    if (isSelect) return@setOnItemClickListener
                    val intent = Intent()
                    intent.putExtra("address", this)
                    setResult(10001, intent)
                    finish()
                }
            }
            setOnItemChildClickListener { adapter, view, position ->
                addressAdapter.data[position].run {
                    when (view.id) {
                        R.id.selectIv -> {
                            if (isSelect) {
                                return@setOnItemChildClickListener
                            }
                            val intent = Intent()
                            intent.putExtra("address", this)
                            setResult(10001, intent)
                            finish()
                        }
                        R.id.defaultIv, R.id.defaultTextTv -> {
                            // Inside run, the receiver is the tapped AddressBean, so id and
                            // flagDefault here are that address's fields. Tapping the current
                            // default does nothing.
                            if (flagDefault == "1") return@setOnItemChildClickListener
                            showDialogLoading()
                            viewModel.deleteAddress(id.toString())
                        }
                        R.id.editAddressIv -> {
                            //编辑地址
                            AddAddressActivity.start(
                                this@AddressListActivity,
                                1,
                                this
                            )
                        }
                        R.id.deleteTv -> {
                            // Deletion starts only after the user confirms in the tip dialog.
                            AgreementDialog.showTipDialog(
                                this@AddressListActivity,
                                "温馨提示",
                                "您确定要删除当前地址吗？",
                                "确定",
                            ) {
                                showDialogLoading()
                                viewModel.fetchAddressDetail(id.toString())
                            }
                        }
                    }
                }
            }
        }
        initObserver()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Reloads only when a request with code 10000 comes back with RESULT_OK; other request
            // codes are ignored.
            10000 -> {
                if (resultCode == Activity.RESULT_OK) {
                    reloadAddresses()
                }
            }
        }
    }
}
