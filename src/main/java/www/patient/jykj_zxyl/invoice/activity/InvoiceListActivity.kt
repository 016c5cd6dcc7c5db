/*
 * Shows the patient's orders as a paged, filterable list from which orders can be picked for an
 * invoice. Four drop-down filters (invoiceable or other orders, order states, amount sort, date
 * range) write into state fields. Each filter change clears the selection, closes the menu and
 * triggers a refresh, and requestInvoiceList sends those fields to the view model. Pages come back
 * through LiveData observers into dataList. When orderType id is 1, tapping rows toggles codes in
 * selectedCodes while selectedAmount is kept as a two-decimal BigDecimal string, and select-all
 * copies the server-sent code list and total. "Next" sends the joined codes to queryOrders, and
 * its result opens EditInvoiceActivity; a successful InvoiceSubmitData event clears the selection
 * and reloads.
 */
package www.patient.jykj_zxyl.invoice.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.allen.library.utils.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhj.bluetooth.zhjbluetoothsdk.util.ToastUtil

import java.math.BigDecimal

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import com.bigkoo.pickerview.builder.TimePickerBuilder

import com.scwang.smart.refresh.layout.api.RefreshLayout

import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.application.JYKJApplication
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_bean.BaseReasonBean
import www.patient.jykj_zxyl.base.base_utils.DateUtils2
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2
import www.patient.jykj_zxyl.base.base_view.DropDownMenu
import www.patient.jykj_zxyl.base.base_view.LoadingLayout
import www.patient.jykj_zxyl.invoice.adapter.InvoiceListAdapter
import www.patient.jykj_zxyl.invoice.bean.DropDialogData
import www.patient.jykj_zxyl.invoice.bean.InvoiceData
import www.patient.jykj_zxyl.invoice.bean.InvoiceListData
import www.patient.jykj_zxyl.invoice.bean.InvoiceSubmitData
import www.patient.jykj_zxyl.invoice.bean.SubmitInvoiceData
import www.patient.jykj_zxyl.invoice.dialog.DropDialog
import www.patient.jykj_zxyl.invoice.viewModel.InvoiceListViewModel
import www.patient.jykj_zxyl.util.RecyclerTopBottomDecoration
import www.patient.jykj_zxyl.view.DateRangeFilterView

/**
 * 开票列表
 */
@SuppressLint("InflateParams")
class InvoiceListActivity : BaseActivity() {
    /**
     * Tab titles, each paired by index with the view at the same position in viewList; both lists
     * go to setDropDownMenu together.
     */
    private val titleList = arrayListOf("可开票订单", "订单类型", "金额", "时间")
    /**
     * True only while the selected count equals the size of allOrderCodes; drives the select-all
     * label and icon state.
     */
    private var allSelected = false

    /**
     * Built straight from the factory's create call, so each activity instance constructs its own
     * view model.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(InvoiceListViewModel::class.java)
    }
    private val invoiceListAdapter by lazy(LazyThreadSafetyMode.NONE) { InvoiceListAdapter() }

    /**
     * Single-choice menu for the order category. data[0] becomes orderType. id 1 puts the adapter
     * in select mode 0 and shows the bottom bar; any other id passes -1, which hides it.
     */
    private val canOrderView by lazy {
        DropDialog(this, false, false, { _, data ->
            // 点击选项
            orderType = data[0]
            tabText(orderType.title)

            // 切换类型后，都清空之前的数据
            resetSelection(if (orderType.id == 1) 0 else -1)
            closeTime()

            refreshLayout.autoRefresh()
        })
    }
    
    /**
     * Multi-choice menu for order states; its options are filled later by onReasonListLoaded. A
     * callback id other than 0 means confirm and 0 means reset. Confirming replaces orderStates
     * and shows the titles joined by "/", e.g. states "A" and "B" give "A/B".
     */
    private val orderStateView by lazy {
        DropDialog(this, true) { id, data ->
            if (id != 0) {
                // 点击确定
                // 获取类型
                orderStates = data

                val join = data.joinToString("/") { it.title }
                tabText(join)
            } else {
                // 点击重置
                orderStates.clear()
                tabText("订单类型")
                resetTab()
            }

            // 切换类型后，都清空之前的数据
            resetSelection(if (orderType.id == 1) 0 else -1)
            closeTime()

            refreshLayout.autoRefresh()
        }
    }

    /**
     * Amount sort menu with the options set in initData (id 1 or 2). Reset sets amountSort to
     * null, which requestInvoiceList sends as 0.
     */
    private val amountView by lazy {
        DropDialog(this) { id, data ->
            if (id != 0) {
                // 点击确定
                amountSort = data[0]
                tabText(amountSort?.title)
            } else {
                // 点击重置
                amountSort = null
                tabText("金额")
                resetTab()
            }

            // 切换类型后，都清空之前的数据
            resetSelection(if (orderType.id == 1) 0 else -1)
            closeTime()

            refreshLayout.autoRefresh()
        }
    }

    /**
     * Date range panel. The start and end clicks open showTimePicker, which validates the date and
     * writes it back into this view. Confirm and reset copy whatever dates the view reports into
     * the activity fields, then reload.
     */
    private val timeView by lazy {
        DateRangeFilterView(this).apply {
            setListener(object : DateRangeFilterView.DateRangeListener {
                override fun onStartDateClick() {
                    // 打开开始日期
                    showTimePicker(1)
                }

                override fun onConfirm(startTime: String, endTime: String) {
                    // Qualified with the activity because the callback parameters shadow the
                    // fields of the same name.
                    this@InvoiceListActivity.startTime = startTime
                    this@InvoiceListActivity.endTime = endTime

                    // 标题显示
                    tabText("${startTime}至${endTime}")
                    closeTime()

                    // 切换类型后，都清空之前的数据
                    resetSelection(if (orderType.id == 1) 0 else -1)

                    refreshLayout.autoRefresh()
                }

                override fun onReset(startTime: String, endTime: String) {
                    this@InvoiceListActivity.startTime = startTime
                    this@InvoiceListActivity.endTime = endTime

                    // 标题显示
                    tabText("时间")
                    resetTab()
                    closeTime()

                    // 切换类型后，都清空之前的数据
                    resetSelection(if (orderType.id == 1) 0 else -1)

                    refreshLayout.autoRefresh()
                }

                override fun onEndDateClick() {
                    // 打开结束日期
                    showTimePicker(2)
                }
            })
        }
    }
    /**
     * Must keep the same order as titleList. Evaluating it forces creation of all three
     * DropDialogs and timeView.
     */
    private val viewList by lazy { arrayListOf(canOrderView.createView(), orderStateView.createView(), amountView.createView(), timeView.view) }
    /**
     * Content area shown under the menu tabs. refreshLayout, loadingLayout and recyclerView are
     * all looked up inside this view rather than the activity layout.
     */
    private val dropView by lazy {
        LayoutInflater.from(this)
            .inflate(R.layout.activity_drop_down_view_root_patient, null).apply {
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            }
    }
    /**
     * The refresh layout id comes from the base module's R class, unlike the other ids in this
     * file.
     */
    private val refreshLayout by lazy { dropView.findViewById<SmartRefreshLayout>(www.patient.jykj_zxyl.base.R.id.refreshLayout).apply {
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)

        setRefreshHeader(ClassicsHeader(this@InvoiceListActivity))
        setRefreshFooter(ClassicsFooter(this@InvoiceListActivity))
    } }
    /**
     * Retry from the error state goes through onLoadingRetry, which only calls autoRefresh, so it
     * repeats the normal first-page load.
     */
    private val loadingLayout by lazy { dropView.findViewById<LoadingLayout>(R.id.loadingLayout).apply {
        setRetryListener { this@InvoiceListActivity.onLoadingRetry(it) }
    } }
    private val recyclerView by lazy { dropView.findViewById<RecyclerView>(R.id.rv_list) }

    /**
     * One-based page index: set to 1 on refresh, incremented on load-more, and stepped back by one
     * when a later page fails with resCode other than 1.
     */
    private var pageNum = 1
    /**
     * Matches the first canOrderView option. id 1 is the only mode in which tapping rows selects
     * them.
     */
    private var orderType = DropDialogData("可开票订单", 1)
    private var orderStates: ArrayList<DropDialogData> = arrayListOf()
    /**
     * Stays empty until a date is confirmed, and is passed to loadList as is. The picker puts it
     * back to "" when a chosen range is invalid.
     */
    private var startTime = ""
    private var endTime = ""
    private var amountSort: DropDialogData? = null

    /**
     * Rows from all loaded pages. It is cleared on refresh and again when page 1 arrives, and the
     * adapter is given this same list instance.
     */
    private val dataList = ArrayList<InvoiceListData>()
    /**
     * Codes the user picked, shared with the adapter through setSelectedCodes. They are joined
     * with commas both for queryOrders and for the "orderCode" extra.
     */
    private val selectedCodes = ArrayList<String>()
    /**
     * Codes reported by the server in extraField with page 1. Select-all copies them, and
     * allSelected compares its count against this list.
     */
    private val allOrderCodes = ArrayList<String>()
    /**
     * Kept as decimal strings and recomputed with BigDecimal so cents stay exact, e.g. "0.00" plus
     * "12.5" gives "12.50".
     */
    private var selectedAmount: String = "0.00"
    private var allAmount: String = "0.00"

    /**
     * Read from the application's user info on first use and reused for every list request.
     */
    private val patientCode by lazy(LazyThreadSafetyMode.NONE) { (application as JYKJApplication).getUserInfo().patientCode }

    companion object {
        /**
         * 跳转
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, InvoiceListActivity::class.java))
        }
    }

    /**
     * Each of these three helpers looks up the DropDownMenu by id on every call instead of caching
     * it.
     */
    private fun resetTab() {
        findViewById<DropDownMenu>(R.id.dropDownMenu).resetTabState()
    }

    private fun tabText(text: String?) {
        findViewById<DropDownMenu>(R.id.dropDownMenu).setTabText(text)
    }

    private fun closeTime() {
        findViewById<DropDownMenu>(R.id.dropDownMenu).closeMenu()
    }

    /**
     * Adds or removes the tapped row depending on whether its code is already selected. For
     * example, "10.00" with a row of amount "5.5" becomes "15.50", and tapping again returns
     * "10.00". data.amount must parse as a number or the BigDecimal constructor throws.
     */
    private fun toggleItemSelection(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = adapter.data[position] as InvoiceListData
        // Rows of other order types are never selectable; the cast above still runs first.
        if (orderType.id != 1) return
        val isSelected = selectedCodes.contains(data.orderCode)

        if (isSelected) {
            val code = selectedCodes.singleOrNull { data.orderCode == it }
            // 减数据
            selectedAmount = BigDecimal(selectedAmount).subtract(BigDecimal(data.amount)).let {
                it.setScale(2, BigDecimal.ROUND_HALF_UP)
            }.toString()
            selectedCodes.remove(code)
        } else {
            // 加数据
            selectedAmount = BigDecimal(selectedAmount).add(BigDecimal(data.amount)).let {
                it.setScale(2, BigDecimal.ROUND_HALF_UP)
            }.toString()
            selectedCodes.add(data.orderCode)
        }

        updateSummary()

        // Select-all state is tracked only when the server supplied the full code list; e.g. 3
        // picked of 3 codes sets allSelected to true.
        if (allOrderCodes.isNotEmpty()) {
            // 默认全选都取消可以全选
            allSelected = selectedCodes.size == allOrderCodes.size

            // 每一次需要刷新数据
            invoiceListAdapter.setSelectedCodes(selectedCodes)
            updateSelectAllView()
        }

        // Only the tapped row is rebound; the count and amount are updated by updateSummary.
        invoiceListAdapter.notifyItemChanged(position)
    }

    /**
     * Turns the base-code response into order-state options, each DropDialogData(attrName,
     * attrCode). A null response, resCode other than 1 or empty JSON leave the menu unchanged.
     */
    private fun onReasonListLoaded(data: BaseBean?) {
        if (data != null) {
            if (data.resCode == 1 && data.resJsonData.isNotEmpty()) {
                val list = JsonUtils.parseList(data.resJsonData, BaseReasonBean::class.java)

                val statusList = ArrayList<DropDialogData>()
                list.forEach {
                    statusList.add(DropDialogData(it.attrName, it.attrCode))
                }

                orderStateView.setData(statusList)
            }
        }
    }

    /**
     * Handles a list page. If page 1 has no records, shows the empty status 1. If records exist,
     * page 1 first clears the rows and takes the server's code list and total, then rows are
     * appended and status 0 shown. A later page with no records turns off load-more. On failure,
     * pageNum steps back so the next load-more asks for the same page. Status 2 is set only for
     * resCode -1.
     */
    private fun onInvoiceListLoaded(data: BaseBean?) {
        if (data != null) {
            if (data.resCode == 1) {
                if (data.resJsonData.isNotEmpty()) {
                    val toBean = JsonUtils.fromJson(data.resJsonData, InvoiceData::class.java)
                    toBean?.run {
                        if (records.isEmpty() && pageNum == 1) {
                            // 没有数据
                            loadingLayout.setStatus(1)
                        } else if (records.isNotEmpty()) {
                            // 有数据
                            if (pageNum == 1) {
                                dataList.clear()
                                allOrderCodes.clear()
                                allOrderCodes.addAll(extraField.allSelectOrderCode)

                                allAmount = extraField.allSelectAmount
                            }

                            dataList.addAll(records)
                            // Hands over the same dataList each time, so the adapter always holds
                            // every page loaded so far.
                            invoiceListAdapter.setNewData(dataList)

                            loadingLayout.setStatus(0)
                        } else {
                            // 没有更多数据了
                            refreshLayout.setEnableLoadMore(false)
                        }
                    }
                } else if (pageNum == 1) {
                    loadingLayout.setStatus(1)
                } else {
                    ToastUtil.showToast(this, data.resMsg)
                    refreshLayout.setEnableLoadMore(false)
                }
            } else {
                if (pageNum > 1) pageNum--
                ToastUtil.showToast(this, data.resMsg)
                if (data.resCode == -1) {
                    // 加载失败
                    loadingLayout.setStatus(2)
                }
            }
        }
    }

    /**
     * On success, opens EditInvoiceActivity with the parsed bean, the comma-joined codes and
     * selectedAmount as "price". The loading dialog from submitInvoice is dismissed in every case,
     * including a null response.
     */
    private fun onSubmitResult(data: BaseBean?) {
        if (data != null) {
            if (data.resCode == 1) {
                if (data.resJsonData.isNotEmpty()) {
                    val toBean = JsonUtils.fromJson(data.resJsonData, SubmitInvoiceData::class.java)
                    toBean?.run {
                        val intent = Intent(this@InvoiceListActivity, EditInvoiceActivity::class.java)
                        intent.putExtra("orderCode", selectedCodes.joinToString(","))
                        // Inside run the receiver is the parsed SubmitInvoiceData, so the bean,
                        // not the activity, is put as the extra.
                        intent.putExtra("data", this)
                        intent.putExtra("price", selectedAmount)
                        startActivity(intent)
                    }
                }
            } else {
                ToastUtil.showToast(this, data.resMsg)
            }
        }
        dismissLoading()
    }

    /**
     * Empties the list and shows it at once, then requests page 1. finishRefresh is called right
     * away, so the header stops without waiting; rows arrive later through listResult.
     */
    private fun onRefreshAction(layout: SmartRefreshLayout, refreshLayout: RefreshLayout) {
        pageNum = 1
        dataList.clear()
        invoiceListAdapter.notifyDataSetChanged()

        requestInvoiceList()
        layout.setEnableLoadMore(true)
        layout.finishRefresh()
    }

    /**
     * Advances the page before the request; onInvoiceListLoaded undoes this if the request fails.
     */
    private fun onLoadMoreAction(layout: SmartRefreshLayout, refreshLayout: RefreshLayout) {
        pageNum++

        requestInvoiceList()
        layout.finishLoadMore()
    }

    /**
     * Clears the picked codes and amount and sets the adapter's select mode: 0 for invoiceable
     * orders, -1 for the rest. It also shows or hides the bottom bar and zeros the count and
     * amount text.
     */
    private fun resetSelection(selectMode: Int) {
        selectedAmount = "0.00"
        selectedCodes.clear()
        invoiceListAdapter.setSelectedCodes(selectedCodes)
        invoiceListAdapter.setSelectMode(selectMode)
        // Nothing is selected now, so the list refreshes again (updateSummary turns it off while orders are picked).
        refreshLayout.setEnableRefresh(true)

        if (selectMode == -1) {
            // 其他类型订单
            findViewById<Group>(R.id.groupBottom).visibility = View.GONE
        } else {
            // 可开发票
            findViewById<Group>(R.id.groupBottom).visibility = View.VISIBLE
        }

        findViewById<AppCompatTextView>(R.id.orderNumTv).text = "0"
        findViewById<AppCompatTextView>(R.id.orderAmountTv).text = selectedAmount
    }

    /**
     * Pull-to-refresh is allowed only when nothing is picked, e.g. 2 picked turns it off and 0
     * turns it back on. The count and amount text always mirror the fields.
     */
    private fun updateSummary() {
        val size = selectedCodes.size

        refreshLayout.setEnableRefresh(size == 0)

        findViewById<AppCompatTextView>(R.id.orderNumTv).text = size.toString()
        findViewById<AppCompatTextView>(R.id.orderAmountTv).text = selectedAmount
    }

    /**
     * 展示时间选择器
     */
    private fun showTimePicker(type: Int) {
        // Year-month-day picker. A date after today is rejected. A start after the chosen end, or
        // an end before the chosen start, is cleared back to "". Only valid dates reach timeView,
        // and the list reloads only when the panel is confirmed.
        TimePickerBuilder(this) { date, _ ->
            if (type == 1) {
                // 开始日期
                if (DateUtils2.isAfterToday(DateUtils2.formatDate(date))) {
                    ToastUtils.showToast("开始日期不能大于当前日期")
                    return@TimePickerBuilder
                }
                startTime = DateUtils2.formatDate(date)

                // startTime is assigned before this check, so a rejected value must be reset to ""
                // to avoid leaving a bad range in the field.
                if (!TextUtils.isEmpty(endTime) && DateUtils2.isAfter(startTime, endTime)) {
                    ToastUtils2.show("开始时间不能大于结束时间")
                    startTime = ""
                    return@TimePickerBuilder
                }

                timeView.setStartDate(startTime)
            } else {
                // 结束日期
                if (DateUtils2.isAfterToday(DateUtils2.formatDate(date))) {
                    ToastUtils.showToast("结束日期不能大于当前日期")
                    return@TimePickerBuilder
                }

                endTime = DateUtils2.formatDate(date)

                if (!TextUtils.isEmpty(startTime) && DateUtils2.isAfter(startTime, endTime)) {
                    endTime = ""
                    ToastUtils2.show("结束时间不能小于开始时间")
                    return@TimePickerBuilder
                }

                timeView.setEndDate(endTime)
            }
        }
            .setTextColorCenter(ContextCompat.getColor(this, R.color.textColor_vt))//设置滚轮字体颜色
            .setSubmitColor(ContextCompat.getColor(this, R.color.textColor_hzgltabzc)).setCancelColor(ContextCompat.getColor(this, R.color.textColor_hzgltabzc))//确定取消按钮文字颜色
            .setType(booleanArrayOf(true, true, true, false, false, false))// 是否显示年月日时分秒
            .setLabel("年", "月", "日", "", "", "")
            .build()
            .show()
    }

    /**
     * Shows a loading dialog that only onSubmitResult dismisses.
     */
    private fun submitInvoice() {
        showDialogLoading()
        viewModel.queryOrders(selectedCodes.joinToString(","))
    }

    private fun updateSelectAllView() {
        findViewById<AppCompatTextView>(R.id.selectAllTv).text = if (allSelected) "取消全选" else "全选"
        findViewById<AppCompatImageView>(R.id.selectAllIv).isSelected = allSelected
    }

    /**
     * Turning select-all off goes through resetSelection(0), which clears everything. Turning it
     * on needs loaded rows and a server code list, and takes the server's allAmount instead of
     * summing the loaded rows.
     */
    private fun toggleSelectAll() {
        if (allSelected) {
            allSelected = false
            resetSelection(0)
        } else {
            if (dataList.isEmpty() || allOrderCodes.isEmpty()) {
                return
            }

            allSelected = true
            selectedAmount = allAmount
            selectedCodes.clear()
            selectedCodes.addAll(allOrderCodes)
            invoiceListAdapter.setSelectedCodes(selectedCodes)
            invoiceListAdapter.setSelectModeAndNotify(0)
            updateSummary()
        }

        updateSelectAllView()
    }

    /**
     * States go as comma-joined ids (e.g. ids 3 and 5 give "3,5", none gives ""), and a null
     * amountSort goes as 0. The activity is passed along as the last argument.
     */
    private fun requestInvoiceList() {
        viewModel.loadList(pageNum, patientCode, orderType.id, if (orderStates.isEmpty()) "" else orderStates.joinToString(",") {
            it.id.toString()
        }, amountSort?.id ?: 0, startTime, endTime, this)
    }
    
    /**
     * Guards against submitting with no orders picked.
     */
    private fun onNextClick(view: View) {
        if (selectedCodes.isEmpty()) {
            ToastUtils.showToast("请选择开发票的订单")
            return
        }

        submitInvoice()
    }

    private fun onHistoryClick(view: View) {
        InvoiceHistoryActivity.start(this)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSelectAllIconClick(view: View) {
        toggleSelectAll()
    }

    private fun onSelectAllTextClick(view: View) {
        toggleSelectAll()
    }
    
    private fun onLoadingRetry(view: View) {
        refreshLayout.autoRefresh()
    }

    private fun initListener() {
        // 开票记录
        findViewById<AppCompatTextView>(R.id.historyTv).setOnClickListener {
            onHistoryClick(it)
        }

        // 返回
        findViewById<AppCompatImageView>(R.id.backIv).setOnClickListener {
            onBackClick(it)
        }

        // 全选图标
        findViewById<AppCompatImageView>(R.id.selectAllIv).setOnClickListener {
            onSelectAllIconClick(it)
        }

        // 全选文案
        findViewById<AppCompatTextView>(R.id.selectAllTv).setOnClickListener {
            onSelectAllTextClick(it)
        }

        // 选中
        invoiceListAdapter.setOnItemClickListener { adapter, view, position ->
            toggleItemSelection(adapter, view, position)
        }

        // 点击下一步
        findViewById<AppCompatTextView>(R.id.nextTv).setOnClickListener {
            onNextClick(it)
        }
    }


    /**
     * Each LiveData stream is observed with the activity as lifecycle owner, so results arrive
     * only while it is active.
     */
    private fun initObserver() {
        viewModel.baseCodeResult.observe(this) { data ->
            onReasonListLoaded(data)
        }
        viewModel.listResult.observe(this) { data ->
            onInvoiceListLoaded(data)
        }
        viewModel.orderResult.observe(this) { data ->
            onSubmitResult(data)
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_invoice_list
    }

    /**
     * Fills the fixed menu options and starts loading the order-state codes. The observers are
     * attached after that request, so LiveData hands the latest result to them once they are
     * registered.
     */
    override fun initData() {
        // 可开发票菜单
        canOrderView.setData(arrayListOf(
            DropDialogData("可开票订单", 1),
            DropDialogData("其他订单", 2),
        ))

        // 订单类型
        viewModel.loadBaseCode()


        // 金额菜单
        amountView.setData(arrayListOf(
            DropDialogData("最高价", 1),
            DropDialogData("最低价", 2),
        ))

        initObserver()
        initListener()
    }

    /**
     * Registers for EventBus only if not already registered, then wires the menu, list and refresh
     * layout. autoRefresh triggers the first page load, and the loading layout starts in status 4.
     */
    override fun initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // 设置下拉菜单
        findViewById<DropDownMenu>(R.id.dropDownMenu).run {
            setDropDownMenu(titleList, viewList, dropView)
            setPosition(0)
            setTabText(orderType.title)
            closeMenu()
        }

        // 设置列表
        recyclerView.run {
            layoutManager = LinearLayoutManager(this@InvoiceListActivity)
            adapter = invoiceListAdapter

            addItemDecoration(RecyclerTopBottomDecoration(resources.getDimensionPixelOffset(R.dimen.dp_10)))
        }

        // 设置刷新
        refreshLayout.run {
            setOnRefreshListener { refreshLayout -> onRefreshAction(this, refreshLayout) }
            setOnLoadMoreListener { refreshLayout -> onLoadMoreAction(this, refreshLayout) }
            autoRefresh()
        }

        // 加载中
        loadingLayout.setStatus(4)
    }

    /**
     * Unregisters only when registered, matching the check in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(event: InvoiceSubmitData) {
        if (event.isSuccess) {
            // 成功后重置选择和金额
            resetSelection(0)

            // 刷新列表
            refreshLayout.autoRefresh()
        }
    }
}
