/*
 * Lists the patient's invoice history page by page inside a pull-to-refresh layout. Refresh resets
 * the page to 1 and clears the rows, load-more raises the page, and both ask the view model for
 * that page with the patient code. The observer on historyResult merges the returned rows into
 * historyList, the same list the adapter was built on, and switches between the list and the empty
 * text. It turns load-more off when a later page comes back empty and steps the page back when a
 * request fails. Tapping a row opens InvoiceDetailsActivity with that row's id.
 */
package www.patient.jykj_zxyl.invoice.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhj.bluetooth.zhjbluetoothsdk.util.ToastUtil
import kotlin.LazyThreadSafetyMode
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.application.JYKJApplication
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.RecyclerDecoration
import www.patient.jykj_zxyl.invoice.adapter.HistoryInvoiceListAdapter
import www.patient.jykj_zxyl.invoice.bean.HistoryInvoiceListBean
import www.patient.jykj_zxyl.invoice.viewModel.InvoiceHistoryViewModel

class InvoiceHistoryActivity : BaseActivity() {
    /**
     * The factory's create makes a new view model each time this activity builds one, rather than
     * fetching a stored one.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(InvoiceHistoryViewModel::class.java)
    }

    //当前分页
    private var page = 1

    //历史列表
    private val historyList = ArrayList<HistoryInvoiceListBean.ListDTO>()

    private val historyInvoiceListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        HistoryInvoiceListAdapter(R.layout.item_history_invoice, historyList)
    }


    /**
     * Assumes the application object is a JYKJApplication; otherwise the cast throws.
     */
    private val patientCode by lazy(LazyThreadSafetyMode.NONE) {
        (application as JYKJApplication).getUserInfo().patientCode
    }

    //初始化观察者模式
    private fun initObserver() {
        //获取电子发票结果
        viewModel.historyResult.observe(this) {
            if (it != null) {
                if (it.resCode == 1) {

                    // A null JSON body only shows the message and leaves the views as they were.
                    if (it.resJsonData != null){
                        if (it.resJsonData.isNotEmpty()) {
                            var historyInvoiceListBean = JsonUtils.fromJson(it.resJsonData, HistoryInvoiceListBean::class.java)

                            if (historyInvoiceListBean.list.isNotEmpty()) {
                                // Page 1 replaces the rows, a later page is added after them, and
                                // the whole list is bound again.
                                if (page == 1) historyList.clear()
                                historyList.addAll(historyInvoiceListBean.list)

                                historyInvoiceListAdapter.setNewData(historyList)

                                findViewById<AppCompatTextView>(R.id.emptyTv).visibility =
                                    View.GONE
                                findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility =
                                    View.VISIBLE

                            } else {
                                //缺省业
                                if (page == 1) {
                                    findViewById<AppCompatTextView>(R.id.emptyTv).visibility =
                                        View.VISIBLE
                                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility =
                                        View.GONE
                                } else {
                                    // An empty later page means no more data, so load-more is
                                    // switched off; the page number stays where it was, for
                                    // example 3, until a refresh resets it.
                                    ToastUtil.showToast(this,it.resMsg)
                                   findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
                                }
                            }
                        } else {
                            // An empty JSON string is handled exactly like an empty list.
                            if (page == 1) {
                                findViewById<AppCompatTextView>(R.id.emptyTv).visibility =
                                    View.VISIBLE
                                findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility =
                                    View.GONE
                            } else {
                                ToastUtil.showToast(this,it.resMsg)
                                findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
                            }
                        }
                    }else{
                        ToastUtil.showToast(this,it.resMsg)
                    }

                } else {
                   // A failed request on page 3 steps back to 2, so the next load-more asks for
                   // page 3 again; page 1 never drops below 1.
                   if (page > 1) page--
                   ToastUtil.showToast(this,it.resMsg)
                }
            }
            // Runs for every emission, including null ones.
            dismissLoading()
        }

        // Tapping the empty text runs the refresh listener, reloading page 1.
        findViewById<AppCompatTextView>(R.id.emptyTv).setOnClickListener {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        }

    }

    private fun loadInvoices() {
        // The single place where a page request is sent, always with the current page value.
        viewModel.loadHistory(page, patientCode)
    }

    override fun initData() {
        initObserver()
        findViewById<AppCompatImageView>(R.id.backIv).setOnClickListener {
            finish()
        }

        historyInvoiceListAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.root) {
                val historyData =  adapter.data[position] as HistoryInvoiceListBean.ListDTO
                var intent = Intent(this,InvoiceDetailsActivity::class.java)
                intent.putExtra("id",historyData.id)
                startActivity(intent)
            }
        }
    }

    override fun initView() {

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = historyInvoiceListAdapter


        var decoration =
            RecyclerDecoration(recyclerView.resources.getDimensionPixelOffset(R.dimen.dp_10))
        recyclerView.addItemDecoration(decoration)


        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)

        refreshLayout.setOnRefreshListener {
            page = 1
            // Clearing and notifying drops the old rows before the new page arrives; load-more is
            // re-enabled because an earlier empty page may have turned it off.
            historyList.clear()
            historyInvoiceListAdapter.notifyDataSetChanged()
            refreshLayout.setEnableLoadMore(true)
            loadInvoices()
            // Called right after the request is sent, not when data arrives, so the spinner stops
            // before the result is shown.
            refreshLayout.finishRefresh()
        }

        refreshLayout.setOnLoadMoreListener {
            // The page number goes up before the request and stays up when the page comes back
            // empty; a failed page steps it back down.
            page++
            loadInvoices()
            // Same as refresh: the footer stops at once, not when the page arrives.
            refreshLayout.finishLoadMore()
        }

        // Runs the refresh listener once, which loads page 1 when the screen opens.
        refreshLayout.autoRefresh()

    }

    override fun setLayoutId(): Int {
        return R.layout.activity_invoice_history
    }

    companion object {
        /**
         * Starts the history screen with no extras; the patient code comes from the application.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context, InvoiceHistoryActivity::class.java
                )
            )
        }
    }
}
