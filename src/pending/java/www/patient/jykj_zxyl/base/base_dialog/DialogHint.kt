package www.patient.jykj_zxyl.base.base_dialog

import android.content.Context
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import www.patient.jykj_zxyl.base.R
import www.patient.jykj_zxyl.base.setVisibleOrGone

/**
 * specification : 提示弹窗
 */
@Suppress("unused")
class DialogHint : CenterPopupView {
    private var callback: ((Int) -> Unit)? = null
    private lateinit var title: String
    private var isSpannable: Boolean = false
    private lateinit var content: String
    private var cancelVisible: Boolean = true
    /**
     * content and contentSpannable are lateinit; each constructor sets exactly one, and
     * isSpannable records which, so onCreate never reads the unset one.
     */
    private lateinit var contentSpannable: SpannableString
    private var cancelText: String? = null
    private var confirmText: String? = null


    /**
     * Private, so title is always set by one of the full constructors.
     */
    private constructor(context: Context) : super(context)

    constructor(
        context: Context,
        title: String,
        content: String,
        cancelText: String?,
        rightBtnText: String,
        call: (Int) -> Unit
    ) : this(context) {
        this.callback = call
        this.title = title
        this.content = content
        this.cancelText = cancelText
        this.confirmText = rightBtnText
        this.isSpannable = false
    }

    constructor(
        context: Context,
        title: String,
        content: SpannableString,
        cancelText: String?,
        rightBtnText: String,
        call: (Int) -> Unit
    ) : this(context) {
        this.callback = call
        this.title = title
        this.contentSpannable = content
        this.cancelText = cancelText
        this.confirmText = rightBtnText
        this.isSpannable = true
    }

    constructor(
        context: Context,
        title: String,
        content: String,
        cancelVisible: Boolean,
        cancelText: String?,
        rightBtnText: String,
        call: (Int) -> Unit
    ) : this(context) {
        this.callback = call
        this.title = title
        this.content = content
        // Only this constructor can hide the cancel button; the others keep it visible.
        this.cancelVisible = cancelVisible
        this.cancelText = cancelText
        this.confirmText = rightBtnText
        this.isSpannable = false
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_hint_layout
    }

    override fun getMaxWidth(): Int {
        val maxWidth = popupInfo.maxWidth
        // A width of 0 from popupInfo falls back to 0.9 times XPopupUtils.getAppWidth(context); 1080 gives 972.
        return if (maxWidth == 0) (XPopupUtils.getAppWidth(context) * 0.9f).toInt()
        else maxWidth
    }

    override fun onCreate() {
        //标题
        val tv_title = findViewById<TextView>(R.id.tv_title)
        tv_title.text = title

        if (isSpannable) {
            findViewById<TextView>(R.id.tv_content).text = contentSpannable
        } else {
            findViewById<TextView>(R.id.tv_content).text = content
        }
        //是否显示取消按钮
        findViewById<TextView>(R.id.tv_cancel).setVisibleOrGone(cancelVisible)

        findViewById<TextView>(R.id.tv_cancel).also {
            it.text = cancelText ?: "取消"
        }
        findViewById<TextView>(R.id.tv_confirm).also {
            it.text = confirmText ?: "确定"
        }

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            onCancelClick(this, it)
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener { onConfirmClick(this, it) }
    }

    companion object {
        //--------------------------------------------------------点击事件---------------------------------------------------------------

        private fun onCancelClick(dialog: DialogHint, view: View) {
            // Cancel reports 0 only when a cancel label was given; otherwise it just closes.
            if (dialog.cancelText != null)
                dialog.callback?.invoke(0)
            dialog.dismiss()
        }

        private fun onConfirmClick(dialog: DialogHint, view: View) {
            // Confirm always reports 1, then dismisses.
            dialog.callback?.invoke(1)
            dialog.dismiss()
        }

    }

}
