/*
 * Shows a bottom popup listing a patient's invoice companies, fetched 15 rows per page from
 * queryCompanyList and appended into companyList, which backs the adapter. setInvoiceType clears
 * the list and starts an auto refresh; the refresh listener resets pageNum to 1 and calls getList,
 * and load-more bumps pageNum before calling it. Tapping an unchosen company reports code 1 with
 * that company and closes the popup, while the add button reports code 0 with null. setData must
 * run before a page arrives for the earlier choice to be marked.
 */
package www.patient.jykj_zxyl.invoice.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allen.library.interceptor.Transformer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.core.BottomPopupView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhj.bluetooth.zhjbluetoothsdk.util.ToastUtil
import com.allen.library.manage.RxHttpManager
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils
import www.patient.jykj_zxyl.base.http.RequestParams
import www.patient.jykj_zxyl.invoice.adapter.InvoiceCompanyAdapter
import www.patient.jykj_zxyl.invoice.bean.CompanyData

class InvoiceCompanyDialog : BottomPopupView {

    /**
     * Choice passed in through setData; its id is matched against each page as that page arrives.
     */
    private var selectedCompany: CompanyData? = null
    private var callback: ((Int, CompanyData?) -> Unit)? = null
    /**
     * One-based page index. After a failed page it is stepped back so the next load-more asks for
     * the same page again: if loading page 3 fails, pageNum returns to 2, and the next scroll
     * requests page 3 again.
     */
    private var pageNum = 1
    /**
     * Sent as billType, and replaced by setInvoiceType before each fresh load.
     */
    private var invoiceType = 1
    private var patientCode = ""

    constructor(context: Context) : super(context)

    /**
     * Chains to the one-argument constructor, then stores the patient code sent with every request
     * and the callback for picks (1) and the add button (0).
     */
    constructor(context: Context, patientCode: String, call: (Int, CompanyData?) -> Unit) : this(context) {
        callback = call
        this.patientCode = patientCode
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_invoice_bottom
    }

    /**
     * Accumulates every loaded page. It is cleared on refresh and in setInvoiceType, and the list
     * itself is handed to the adapter on each successful page.
     */
    private val companyList: ArrayList<CompanyData> = ArrayList()
    /**
     * Tag attached to each list request so that dismiss can cancel the request through
     * RxHttpManager.
     */
    private val listTag = "_companyList_tag_list_"

    private fun getList() {
        val paramsMap = RequestParams.create() // 统一请求参数
        paramsMap["patientCode"] = patientCode
        paramsMap["billType"] = invoiceType
        paramsMap["isDefault"] = 0
        paramsMap["pageNum"] = pageNum
        paramsMap["rowNum"] = 15
        val body = RequestBodyUtils.toRequestBody(paramsMap)
        ApiClient.getApi().queryCompanyList(body).compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(errorMsg: String?) {
                    if (pageNum > 1) pageNum--
                    super.onError(errorMsg)
                }

                override fun setTag(): String {
                    return listTag
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    // Only resCode 1 is processed. Any other code shows resMsg and steps a later
                    // pageNum back.
                    if (baseBean.resCode.toInt() == 1) {
                        val strData: String? = baseBean.resJsonData
                        // A null payload blanks the list only on page 1. On later pages it returns
                        // without touching the views, so load-more stays enabled.
                        if (strData == null) {
                            if (pageNum == 1) {
                                findViewById<AppCompatTextView>(R.id.noContentTv).visibility = View.VISIBLE
                                findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.GONE
                            }
                            return
                        }
                        if (strData.length > 0) {
                            val list: List<CompanyData> =
                                JsonUtils.parseList(strData, CompanyData::class.java)
                            // An empty parsed page shows the empty view on page 1; on a later page
                            // it only turns load-more off.
                            if (list.isEmpty() && pageNum == 1) {
                                findViewById<AppCompatTextView>(R.id.noContentTv).visibility = View.VISIBLE
                                findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.GONE
                            } else {
                                if (list.size > 0) {
                                    val data = selectedCompany
                                    if (data != null) {
                                        // Mark the previously chosen company only when exactly one entry matches it
                                        val companies: java.util.ArrayList<CompanyData> =
                                            (list.filter { it.id == selectedCompany?.id }) as java.util.ArrayList<CompanyData>
                                        if (companies.size == 1) {
                                            list.filter { it.id == selectedCompany?.id }[0].isChoose = true
                                        }
                                    }
                                    // Appends the new page so that earlier pages stay on screen.
                                    companyList.addAll(list)
                                    companyAdapter.setNewData(companyList)
                                    findViewById<AppCompatTextView>(R.id.noContentTv).visibility = View.GONE
                                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.VISIBLE
                                } else {
                                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(
                                        false
                                    )
                                }
                            }
                        } else {
                            // For an empty payload string, page 1 shows the empty view, and later
                            // pages show resMsg and stop load-more.
                            if (pageNum == 1) {
                                findViewById<AppCompatTextView>(R.id.noContentTv).visibility = View.VISIBLE
                                findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.GONE
                            } else {
                                ToastUtil.showToast(this@InvoiceCompanyDialog.context, baseBean.resMsg)
                                findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(
                                    false
                                )
                            }
                        }
                    } else {
                        if (pageNum > 1) pageNum--
                        ToastUtil.showToast(this@InvoiceCompanyDialog.context, baseBean.resMsg)
                    }
                }
            })
    }

    private val companyAdapter: InvoiceCompanyAdapter by lazy {
        InvoiceCompanyAdapter()
    }

    override fun dismiss() {
        // Cancels any list request still pending under listTag before the popup closes.
        RxHttpManager.get().cancel(listTag)
        super.dismiss()
    }

    override fun onCreate() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // A refresh restarts from page 1 with an empty list and re-enables the load-more that
            // an exhausted page had turned off.
            pageNum = 1
            companyList.clear()
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
            getList()
            // The indicator is closed right after the request is issued; the rows are filled
            // later, in onSuccessResult.
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            pageNum++
            getList()
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        }
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(findViewById<RecyclerView>(R.id.recyclerView).context)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = companyAdapter
        companyAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            val data = adapter.data[position] as CompanyData
            // An already chosen company is ignored. Otherwise all flags are cleared, this one is
            // set, and it is reported before the popup closes.
            if (!data.isChoose) {
                val up: java.util.ArrayList<CompanyData> = (adapter.data as java.util.ArrayList<CompanyData>)
                for (datas in up) {
                    datas.isChoose = false
                }
                data.isChoose = true
                companyAdapter.notifyDataSetChanged()
                callback?.invoke(1, data)
                dismiss()
            }
        }
        findViewById<AppCompatTextView>(R.id.addTv).setOnClickListener { callback?.invoke(0, null) }
        findViewById<AppCompatImageView>(R.id.backIv).setOnClickListener { dismiss() }
    }

    fun setData(mchoosedata: CompanyData?) {
        // Only stored here; it takes effect when getList matches the next page against it.
        selectedCompany = mchoosedata
    }

    fun setInvoiceType(mInvoiceType: Int) {
        // Resets the views and the accumulated list. autoRefresh then fires the refresh listener,
        // which reloads from page 1 with the new billType.
        findViewById<AppCompatTextView>(R.id.noContentTv).visibility = View.GONE
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.VISIBLE
        companyList.clear()
        companyAdapter.setNewData(companyList)
        this.invoiceType = mInvoiceType
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }
}
