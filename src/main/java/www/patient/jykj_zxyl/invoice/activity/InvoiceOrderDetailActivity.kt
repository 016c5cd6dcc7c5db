/*
 * Shows the orders behind one invoice in a pull-to-refresh list, fed either page by page from
 * InvoiceDetailViewModel or all at once from a Parcelable passed in the Intent. The "type" extra
 * picks the path in initData. In network mode, a refresh resets the page and the accumulated
 * orderList and asks the view model for a page. Each BaseBean that comes back through itemsResult
 * is parsed and appended, and the whole list is pushed to the adapter. Load more advances the page
 * number before the next request.
 */
package www.patient.jykj_zxyl.invoice.activity

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout

import kotlin.LazyThreadSafetyMode

import com.scwang.smart.refresh.layout.api.RefreshLayout

import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.invoice.adapter.InvoiceOrderListAdapter
import www.patient.jykj_zxyl.invoice.bean.InvoiceOrderData
import www.patient.jykj_zxyl.invoice.bean.InvoiceOrderListData
import www.patient.jykj_zxyl.invoice.viewModel.InvoiceDetailViewModel
import www.patient.jykj_zxyl.util.RecyclerTopBottomDecoration
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2

class InvoiceOrderDetailActivity : BaseActivity() {

    /** 开票单号 */
    private val billCode by lazy(LazyThreadSafetyMode.NONE) {
        // A missing extra becomes an empty string rather than null, so loadItems is never handed a
        // null code.
        intent.getStringExtra("billCode") ?: ""
    }

    /** 0=网络获取；其他页面跳转 */
    private val type by lazy(LazyThreadSafetyMode.NONE) {
        // start() writes 0 and startWithData() writes 1; a missing extra also counts as 0, which
        // selects network mode.
        intent.getIntExtra("type", 0)
    }

    /** vm */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        // create() on the factory builds a fresh instance that is not kept in a ViewModelStore, so
        // a recreated activity gets a new view model.
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
            InvoiceDetailViewModel::class.java
        )
    }

    /** 订单列表 */
    private val orderListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        InvoiceOrderListAdapter()
    }

    /** 页数 */
    private var page = 1

    /** 数据 */
    private val orderList = arrayListOf<InvoiceOrderData>()

    override fun setLayoutId(): Int {
        return R.layout.activity_invoice_order_detail
    }

    override fun initView() {
        // 下拉列表
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refreshLayout.setOnRefreshListener {
            onRefresh(refreshLayout, it)
        }
        refreshLayout.setOnLoadMoreListener {
            onLoadMore(refreshLayout, it)
        }

        // recycler
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = orderListAdapter
        recyclerView.addItemDecoration(
            RecyclerTopBottomDecoration(
                recyclerView.resources.getDimensionPixelOffset(
                    R.dimen.dp_10
                )
            )
        )

        // 点击事件
        findViewById<AppCompatImageView>(R.id.backOrderIv).setOnClickListener {
            onBackClicked(it)
        }
    }

    override fun initData() {
        // Decides once, at startup, whether rows come from the network with paging or from the
        // Intent with paging switched off.
        when (type) {
            // 网络查询
            0 -> {
                val swipeRefresh = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                // autoRefresh fires the refresh listener, so onRefresh issues the first request
                // for page 1.
                swipeRefresh.autoRefresh()
                // 初始化事件
                initObserver()
            }
            else -> {
                // 页面跳转
                val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                // Both gestures are switched off because every row already arrives in the Intent's
                // InvoiceOrderListData.
                refreshLayout.setEnableLoadMore(false)
                refreshLayout.setEnableRefresh(false)
                val data = intent?.getParcelableExtra<InvoiceOrderListData>("data")
                // A missing extra or null orders becomes an empty list through the adapter's
                // setNewData override.
                orderListAdapter.setNewData(data?.orders)
            }
        }
    }

    /** 初始化事件 */
    private fun initObserver() {
        // Each BaseBean emitted while the activity is the lifecycle owner goes to
        // onOrderListResult.
        viewModel.itemsResult.observe(this, Observer {
            onOrderListResult(it)
        })
    }

    /** 网络获取详情列表 */
    private fun loadData() {
        // The result is not returned here; it arrives later through itemsResult.
        viewModel.loadItems(billCode, page)
    }

    /** 详情列表 */
    private fun onOrderListResult(bean: BaseBean?) {
        // A null bean is ignored: no toast and no page change.
        if (bean != null) {
            if (bean.resCode == 1) {
                val data = bean.resJsonData

                // A success with empty resJsonData leaves the rows and the load-more state
                // unchanged.
                if (data.length > 0) {
                    val array = JsonUtils.parseList(data, InvoiceOrderData::class.java)
                    if (array.isNotEmpty()) {
                        orderList.addAll(array)
                        // The adapter override copies orderList into its own data. orderList
                        // therefore stays the activity's running total across pages, and the whole
                        // list is redrawn each time.
                        orderListAdapter.setNewData(orderList)
                    } else {
                        // An empty page ends paging. For example, if page 3 returns [], page stays
                        // 3 and load more stays off until the next pull-down turns it back on.
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
                    }
                }
            } else {
                // Any resCode other than 1 shows the server message and steps a later page back,
                // and rows already loaded stay.
                if (page > 1) page--
                ToastUtils2.show(bean.resMsg)
            }
        }
    }

    /** 下拉 */
    private fun onRefresh(refreshLayout: SmartRefreshLayout, it: RefreshLayout) {
        // Resetting the page and clearing the list before the request keeps page 1's rows from
        // being appended after stale ones.
        page = 1
        orderList.clear()
        // Load more is turned back on here, undoing an earlier empty page. The refresh indicator
        // is closed as soon as the request is issued, not when its result arrives.
        loadData()

        // 开启加载更多
        refreshLayout.setEnableLoadMore(true)
        // 关闭下拉刷新
        refreshLayout.finishRefresh()
    }

    /** 上拉加载 */
    private fun onLoadMore(refreshLayout: SmartRefreshLayout, it: RefreshLayout) {
        // Advances before requesting, so the page number stays advanced if that page comes back
        // empty; a failed page steps it back.
        page++
        loadData()
        // 关闭加载更多
        refreshLayout.finishLoadMore()
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    companion object Launcher {
        /**
         * Network mode: this billCode is the code that loadItems later receives.
         */
        fun start(context: Context, billCode: String) {
            val intent = Intent(context, InvoiceOrderDetailActivity::class.java)
            intent.putExtra("billCode", billCode)
            intent.putExtra("type", 0)
            context.startActivity(intent)
        }

        /**
         * Preloaded mode: the Parcelable is shown as it is, and no billCode is set.
         */
        fun startWithData(context: Context, data: InvoiceOrderListData) {
            val intent = Intent(context, InvoiceOrderDetailActivity::class.java)
            intent.putExtra("data", data)
            intent.putExtra("type", 1)
            context.startActivity(intent)
        }
    }
}
