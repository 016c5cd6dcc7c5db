package www.patient.jykj_zxyl.base.base_dialog

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import www.patient.jykj_zxyl.base.MainThreadRunner
import www.patient.jykj_zxyl.base.R

/**
 * specification : 一个样式带提示的弹窗
 */
@Suppress("unused")
class DialogHintTip : CenterPopupView {
    private var tip: String? = ""
    private var content2: String? = null
    private var callback: ((Int) -> Unit)? = null

    private lateinit var title: String
    private lateinit var content: String
    private var dualContent: Boolean = false
    private var cancelText: String? = null
    private var confirmText: String? = null

    /**
     * This constructor sets neither title nor content, which onCreate reads as lateinit values, so
     * the popup must be built through a longer constructor.
     */
    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        title: String,
        content: String,
        dualContent: Boolean,
        tip: String,
        cancelText: String?,
        rightBtnText: String,
        call: (Int) -> Unit
    ) : this(context) {
        this.callback = call
        this.title = title
        this.content = content
        this.dualContent = dualContent
        this.tip = tip
        this.cancelText = cancelText
        this.confirmText = rightBtnText
    }

    constructor(
        context: Context,title: String, content1 : String,content2 : String,
        dualContent: Boolean, tip: String?,cancelText: String?,
        rightBtnText: String,call: (Int) -> Unit
    ):this(context){
        this.callback = call
        this.title = title
        this.content = content1
        this.content2 = content2
        this.dualContent = dualContent
        // tip may be null here; the tip view then shows empty text.
        this.tip = tip
        this.cancelText = cancelText
        this.confirmText = rightBtnText
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_hint_tip_layout
    }

    override fun getMaxWidth(): Int {
        val maxWidth = popupInfo.maxWidth
        // A width of 0 from popupInfo falls back to 0.8 times XPopupUtils.getAppWidth(context); 1080 gives 864.
        return if (maxWidth == 0) (XPopupUtils.getAppWidth(context) * 0.8f).toInt()
        else maxWidth
    }

    override fun onCreate() {
        //标题
        val tv_title = findViewById<TextView>(R.id.tv_title)
        tv_title.text = title

        // Both parts are appended in order; content2 is null when the first constructor is used,
        // so only content appears. Without dualContent, content2 is never shown.
        if (dualContent) {
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(MainThreadRunner.styleText(content))
            content2?.also { spannableStringBuilder.append(MainThreadRunner.styleText(it)) }
            findViewById<TextView>(R.id.tv_content).setText(spannableStringBuilder)
        } else {
            findViewById<TextView>(R.id.tv_content).text = content
        }

        findViewById<TextView>(R.id.tv_tip).text = tip
        findViewById<TextView>(R.id.tv_cancel).also {
            it.text = cancelText ?: "取消"
        }
        findViewById<TextView>(R.id.tv_confirm).also {
            it.text = confirmText ?: "确定"
        }

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { onCancelClick(this, it) }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener { onConfirmClick(this, it) }
    }

    companion object {
        //--------------------------------------------------------点击事件---------------------------------------------------------------
        private fun onCancelClick(dialog: DialogHintTip, view: View) {
            // Cancel reports 0 only when a cancel label was given; otherwise it just closes.
            if (dialog.cancelText != null)
                dialog.callback?.invoke(0)
            dialog.dismiss()
        }

        private fun onConfirmClick(dialog: DialogHintTip, view: View) {
            // Confirm always reports 1 before dismissing.
            dialog.callback?.invoke(1)
            dialog.dismiss()
        }
    }

}
