/*
 * Shows an invoice's total amount, invoice count and per-order rows in one of two modes picked by
 * the "type" extra. In mode 0 it asks the view model for details of a bill code and fills the
 * views when the observed result arrives. In mode 1 it takes a parcelled SubmitInvoiceData and
 * fills the views at once, summing the order amounts itself. The two companion start methods set
 * the extras that the lazy fields read, and tapping any row opens the order detail screen.
 */
package www.patient.jykj_zxyl.invoice.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.math.BigDecimal
import kotlin.LazyThreadSafetyMode
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.invoice.adapter.InvoiceDetailListAdapter
import www.patient.jykj_zxyl.invoice.bean.InvoiceHistoryDetailData
import www.patient.jykj_zxyl.invoice.bean.InvoiceOrderListData
import www.patient.jykj_zxyl.invoice.bean.SubmitInvoiceData
import www.patient.jykj_zxyl.invoice.viewModel.InvoiceDetailViewModel
import www.patient.jykj_zxyl.util.RecyclerTopBottomDecoration
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2

class InvoiceDetailActivity : BaseActivity() {

    /**
     * Falls back to an empty string when the extra is absent; it is only read on the mode 0 path.
     */
    private val billCode by lazy(LazyThreadSafetyMode.NONE) { intent.getStringExtra("billCode") ?: "" }
    /**
     * Defaults to 0, so an intent without a "type" extra takes the fetch path.
     */
    private val type by lazy(LazyThreadSafetyMode.NONE) { intent.getIntExtra("type", 0) } //0 查询推送历史详情， 1 立即开票后跳转

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(InvoiceDetailViewModel::class.java)
    }

    private val invoiceDetailListAdapter by lazy(LazyThreadSafetyMode.NONE) { InvoiceDetailListAdapter() }


    //初始化观察者模式
    private fun initObserver() {
        //获取电子发票结果
        viewModel.detailResult.observe(this) {
            if (it != null) {
                // Only resCode 1 with non-empty JSON updates the views; if parsing yields null
                // nothing changes, and any other code only shows the server message.
                if (it.resCode == 1) {
                    if (it.resJsonData.isNotEmpty()) {
                        var invoiceHistoryDetailData = JsonUtils.fromJson(it.resJsonData, InvoiceHistoryDetailData::class.java)
                        invoiceHistoryDetailData?.let { data ->
                            findViewById<TextView>(R.id.amountTv).text = "${data.sumAmount}"
                            // The count comes from the size of the returned list.
                            findViewById<TextView>(R.id.invoiceNumTv).text = "发票总数${data.list.size}张"

                            invoiceDetailListAdapter.setNewData(data.list)

                        }
                    }
                } else {
                    ToastUtils2.showToast(it.resMsg)
                }
            }
        }
    }


    override fun initData() {

        // The cast assumes every row is an InvoiceOrderListData, which holds for both paths since
        // each binds such a list.
        invoiceDetailListAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data[position] as InvoiceOrderListData
            InvoiceOrderDetailActivity.startWithData(this, data)
        }

        if (type == 0) {

            // The request is sent before the observer is attached in the next line.
            viewModel.loadDetail(billCode)
            initObserver()
        } else {
            var data = intent?.getParcelableExtra<SubmitInvoiceData>("data")

            // The count is taken from the num field, not from the size of orders; a missing parcel
            // shows "null".
            findViewById<TextView>(R.id.invoiceNumTv).text = "发票总数${data?.num}张"

            // Each amount string goes through BigDecimal, so "0.1" plus "0.2" gives exactly 0.3; a
            // non-numeric amount makes the BigDecimal constructor throw.
            var amount = data?.orders?.let { list ->
                var sum = BigDecimal.valueOf(0)
                list.forEach {
                    sum = sum.add(BigDecimal(it.amount))
                }
                sum
            }

            // Rounds half up to two places: 12.345 becomes 12.35 and 12.3 becomes 12.30; a null
            // sum stays null.
            amount = amount?.setScale(2, BigDecimal.ROUND_HALF_UP)

            findViewById<TextView>(R.id.amountTv).text = "${amount}"

            invoiceDetailListAdapter.setNewData(data?.orders)
        }
    }

    override fun initView() {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = invoiceDetailListAdapter

        var decoration =
            RecyclerTopBottomDecoration(recyclerView.resources.getDimensionPixelOffset(R.dimen.dp_5), false)
        recyclerView.addItemDecoration(decoration)

        findViewById<AppCompatImageView>(R.id.backIv)
            .setOnClickListener {
                finish()
            }

    }

    companion object {
        /**
         * Opens the screen in mode 0, fetching by bill code.
         */
        fun start(context: Context, billCode: String) {
            val intent = Intent(context, InvoiceDetailActivity::class.java)
            intent.putExtra("billCode", billCode)
            intent.putExtra("type", 0)
            context.startActivity(intent)
        }

        /**
         * Opens the screen in mode 1 with already submitted data, so no request is made.
         */
        fun start(context: Context, data: SubmitInvoiceData) {
            val intent = Intent(context, InvoiceDetailActivity::class.java)
            intent.putExtra("type", 1)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_invoice_detail
    }
}
