/*
 * Shows the patient's invoice titles as a paged pull-to-refresh list, where the user can open an
 * entry for editing, add a new one, or delete one after confirming. initView wires the refresh
 * layout, and both its refresh and load-more listeners call loadCompanies, whose responses append
 * to companyList and hand it to the adapter. pageNum and requestGeneration are shared state across
 * these calls. A refresh resets the page and bumps the generation so that late success responses
 * from earlier requests are ignored. Load-more advances the page before sending and steps it back
 * on failure, while a successful delete or a return to the screen calls autoRefresh to reload from
 * page 1.
 */
package www.patient.jykj_zxyl.invoice.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.allen.library.interceptor.Transformer
import com.zhj.bluetooth.zhjbluetoothsdk.util.ToastUtil
import kotlin.LazyThreadSafetyMode
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.application.JYKJApplication
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils
import www.patient.jykj_zxyl.base.http.RequestParams
import www.patient.jykj_zxyl.invoice.adapter.InvoiceCompanyAdapter
import www.patient.jykj_zxyl.invoice.bean.CompanyData
import www.patient.jykj_zxyl.util.RecyclerTopBottomDecoration

/**
 * desc   : 发票抬头页面
 */
class InvoiceCompanyActivity : BaseActivity() {

    /**
     * Page that loadCompanies requests next. Page 1 is special: an empty result there shows the
     * empty view, while an empty later page only switches load-more off.
     */
    private var pageNum = 1
    // Bumped on every refresh so responses to requests sent before it are ignored.
    private var requestGeneration = 0
    /**
     * Holds every page loaded since the last refresh. The adapter is given this same list on each
     * success, so it has to be cleared on refresh before the new first page arrives.
     */
    private val companyList = arrayListOf<CompanyData>()
    private val companyAdapter by lazy { InvoiceCompanyAdapter(true) }
    /**
     * NONE mode does no locking, so the first read must not race another thread. It is first read
     * inside loadCompanies.
     */
    private val patientCode by lazy(LazyThreadSafetyMode.NONE) {
        (this.application as JYKJApplication).getUserInfo().patientCode
    }

    // 初始化View控件
    override fun initView() {
        //修改标题栏高度
        val titleBar = findViewById<View>(R.id.title_bar)
        // The height only takes effect because the modified layout params are assigned back to the
        // view.
        val layoutParams = titleBar.layoutParams
        layoutParams.height = resources.getDimensionPixelOffset(R.dimen.dp_72)//设置高度
        titleBar.layoutParams = layoutParams
        findViewById<AppCompatTextView>(R.id.titleTv).text = "发票抬头"

        findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
            // 下拉刷新
            setOnRefreshListener {
                // The page reset, generation bump and list clear must all happen before
                // loadCompanies. Otherwise an in-flight old response could be applied, or the new
                // first page would be appended after the old items.
                pageNum = 1
                requestGeneration += 1
                companyList.clear()
                companyAdapter.notifyDataSetChanged()
                // Switched back on because an earlier empty page may have disabled load-more.
                setEnableLoadMore(true) //加载更多
                loadCompanies()
                // Called right after the request is sent, not when it completes, so the spinner
                // stops before the data arrives.
                finishRefresh()
            }
            //上拉加载
            setOnLoadMoreListener {
                // The page number is advanced before the request is sent, and it is rolled back
                // if the request fails.
                pageNum += 1
                loadCompanies()
                // Like finishRefresh above, this ends the indicator without waiting for the
                // response.
                finishLoadMore()
            }
            // Fires the refresh listener once during setup, so the first page loads without any
            // user action.
            autoRefresh()
        }

        findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = LinearLayoutManager(context)
            adapter = companyAdapter
            addItemDecoration(RecyclerTopBottomDecoration(resources.getDimensionPixelOffset(R.dimen.dp_10)))
        }
        initListener()
    }

    // 设置页面刷新数据
    override fun initData() {

    }

    // 初始化事件监听
    private fun initListener() {
        //右侧文本框
        findViewById<AppCompatTextView>(R.id.addTv).setOnClickListener {
            // When the user comes back from the add screen, onRestart reloads the list.
            AddInvoiceTitleActivity.startWithType(this, 2)
        }
        // 返回事件
        findViewById<AppCompatImageView>(R.id.backIv).setOnClickListener {
            finish()
        }
        // 空界面点击刷新数据
        findViewById<AppCompatTextView>(R.id.emptyTv).setOnClickListener {
            // Goes through autoRefresh so the reset in the refresh listener runs before the
            // reload.
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        }
        // 列表Item点击监听
        companyAdapter.setOnItemClickListener { adapter, _, position ->
            val company = adapter.data[position] as CompanyData
            AddInvoiceTitleActivity.startWithData(this, company)
        }
        // 列表Item删除点击事件
        companyAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                //删除
                R.id.editCompanyTv -> {
                    // The entry is read when the delete button is tapped, so the confirm callback
                    // deletes that entry's id.
                    val company = adapter.data[position] as CompanyData
                    AgreementDialog.showTipDialog(this, "温馨提示", "您确定删除当前发票抬头吗？", "确定") {
                        // Both deleteBill callbacks dismiss this loading dialog.
                        showDialogLoading()
                        deleteBill(company.id)
                    }
                }
            }
        }
    }

    /**
     * 设置布局文件
     * @return  返回的布局对象
     */
    override fun setLayoutId(): Int {
        // initView and the callbacks look up views by id in this layout, including title_bar,
        // refreshLayout, recyclerView, emptyTv and noContentTv.
        return R.layout.dialog_invoice_bottom
    }

    // 删除发票抬头
    private fun deleteBill(billId: String) {
        // The request body is built from a one-entry map holding the title's id.
        val params = hashMapOf("billId" to billId)
        val body = RequestBodyUtils.toRequestBody(params)
        ApiClient.getApi().delInvoice(body).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            override fun setTag(): String {
                return "_del_bill_rise"
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                // Only resCode 1 reloads the list, but the server message is shown as a toast in
                // every case.
                if (baseBean.resCode == 1) {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
                }
                ToastUtil.showToast(this@InvoiceCompanyActivity, baseBean.resMsg)
                dismissLoading()
            }

            override fun onError(s: String?) {
                super.onError(s)
                dismissLoading()
            }
        })
    }

    // 获取发票抬头列表
    private fun loadCompanies() {
        // Snapshot of the generation at send time. The callbacks compare it to learn whether a
        // refresh has happened since.
        val generation = requestGeneration
        val body = RequestBodyUtils.toRequestBody(RequestParams.create().apply {
            put("patientCode", patientCode)
            put("isDefault", 2)
            put("pageNum", pageNum)
            put("rowNum", 15)
        })
        ApiClient.getApi().getInvoiceTitle(body).compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            override fun onError(s: String?) {
                // Example: load-more moves pageNum from 2 to 3, and that request fails. pageNum
                // falls back to 2, so the next pull asks for page 3 again. If a refresh happened
                // in between, pageNum belongs to the new sequence and is left alone.
                if (generation == requestGeneration && pageNum > 1) pageNum--
                super.onError(s)
            }

            override fun onSuccessResult(baseBean: BaseBean) {
                // Drops a response whose request was sent before the latest refresh.
                if (generation != requestGeneration) {
                    return
                }
                if (baseBean.resCode == 1) {
                    // Null data on page 1 shows noContentTv, which is a different view from the
                    // emptyTv used below. On later pages nothing changes.
                    if (baseBean.resJsonData == null) {
                        if (pageNum == 1) {
                            findViewById<AppCompatTextView>(R.id.noContentTv).visibility = View.VISIBLE
                            findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.GONE
                        }
                    } else {
                        if (baseBean.resJsonData.isNotEmpty()) {
                            val companies = JsonUtils.parseList(baseBean.resJsonData, CompanyData::class.java)
                            // There are three outcomes: an empty first page shows emptyTv, any
                            // non-empty page is appended, and an empty later page disables
                            // load-more to mark the end.
                            if (companies.isEmpty() && pageNum == 1) {
                                findViewById<AppCompatTextView>(R.id.emptyTv).apply {
                                    visibility = View.VISIBLE
                                    text = "暂未设置发票抬头"
                                }
                                findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.GONE
                            } else if (companies.isNotEmpty()) {
                                companyList.addAll(companies)
                                // The whole accumulated list is passed to the adapter, not just
                                // the new page.
                                companyAdapter.setNewData(companyList)
                                findViewById<AppCompatTextView>(R.id.emptyTv).visibility = View.GONE
                                findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.VISIBLE
                            } else {
                                findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
                            }
                        } else {
                            // An empty data string on page 1 shows the empty view. On later pages
                            // it shows the server message and ends load-more.
                            if (pageNum == 1) {//数组为空
                                findViewById<AppCompatTextView>(R.id.emptyTv).apply {
                                    visibility = View.VISIBLE
                                    text = "暂未设置发票抬头"
                                }
                                findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.GONE
                            } else {
                                ToastUtil.showToast(context, baseBean.resMsg)
                                findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
                            }
                        }
                    }
                } else {
                    // This branch is reached only for current-generation responses, because of the
                    // early return above, so the rollback applies to the active page sequence.
                    if (pageNum > 1) pageNum--
                    ToastUtil.showToast(context, baseBean.resMsg)
                }
            }
        })
    }

    // 返回页面重新刷新数据
    override fun onRestart() {
        super.onRestart()
        // Every return to this activity, including from the add and edit screens, reloads the list
        // from page 1.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }

    companion object {
        /**
         * Plain entry point that needs no extras, because the list is loaded from the logged-in
         * user's patientCode.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, InvoiceCompanyActivity::class.java))
        }
    }
}
