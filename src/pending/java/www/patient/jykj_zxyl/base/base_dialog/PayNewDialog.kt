/*
 * Bottom sheet offering WeChat, Alipay and balance payment. The caller fills it with
 * setupPayOptions, the user picks one row, and confirm passes that row's id to the callback.
 * Selection state lives in the PayNewData items held by DialogBottomAdapter, and the item click
 * handler keeps at most one of them chosen.
 */
package www.patient.jykj_zxyl.base.base_dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import www.patient.jykj_zxyl.base.R
import www.patient.jykj_zxyl.base.base_bean.PayNewData
import www.patient.jykj_zxyl.base.setOnClickNoRepeatAll

@SuppressLint("ViewConstructor")
class PayNewDialog : BottomPopupView {
    private val bottomAdapter by lazy {
        DialogBottomAdapter()
    }

    private var callback: ((Int) -> Unit)? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, call: (Int) -> Unit) : this(context) {
        this.callback = call
    }

    fun setupPayOptions(balance: String, money: String) {
        val balanceValue = balance.toDouble() //账户余额
        val moneyValue = money.toDouble() //支付金额
        val isEnough = balanceValue - moneyValue >= 0
        val dataList = arrayListOf(
            PayNewData(
                1,
                R.mipmap.bg_weixin_icon,
                "微信支付",
                !isEnough,
                !(moneyValue == 0.0)
            ),
            PayNewData(
                2,
                R.mipmap.bg_alipay_icon,
                "支付宝支付",
                false,
                !(moneyValue == 0.0)
            ),
            PayNewData(
                4,
                R.mipmap.qb,
                if (isEnough) "余额支付(可用：¥${balance})" else "余额支付(不可用)",
                isEnough,
                isEnough
            )
        )
        bottomAdapter.setNewData(dataList)
        // The amount is shown as the raw string passed in, not as the parsed value.
        findViewById<TextView>(R.id.moneyTv).text = money
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pay_new_layout
    }

    override fun onCreate() {
        // 取消按钮
        findViewById<AppCompatImageView>(R.id.dismissTv).setOnClickListener {
            dismiss()
        }

        //确认支付
        setOnClickNoRepeatAll(findViewById<AppCompatTextView>(R.id.sureTv)) {
            // singleOrNull yields null when no row or more than one row is chosen, and confirm
            // then does nothing; otherwise id 1, 2 or 4 goes to the callback.
            val currentItem = bottomAdapter.data.singleOrNull { it.isChoose }
            if (currentItem != null) {
                callback?.invoke(currentItem.id)
                dismiss()
            }
        }

        // 底部列表
        val rvBottom = findViewById<RecyclerView>(R.id.recyclerView)
        rvBottom.layoutManager = LinearLayoutManager(rvBottom.context)
        rvBottom.adapter = bottomAdapter
        bottomAdapter.setOnItemClickListener { _, _, position ->
            val currentItem = bottomAdapter.data[position]
            // Unavailable rows and the row already chosen are ignored, so a tap never clears the
            // current choice.
            if (!currentItem.isAvailable) {
                return@setOnItemClickListener
            }
            if (currentItem.isChoose) {
                return@setOnItemClickListener
            }
            // Clearing every other row before marking this one keeps exactly one row chosen, which
            // the confirm handler relies on.
            bottomAdapter.data.forEach {
                if (currentItem != it) {
                    it.isChoose = false
                }
            }
            currentItem.isChoose = true
            bottomAdapter.notifyDataSetChanged()
        }
    }


}
