/*
 * Shows a centered popup with a caller-supplied message and a single confirm button. The content
 * constructor stores the message and callback. The popup library then calls getImplLayoutId for
 * the layout and onCreate to fill the text and wire the button. A confirm click goes through the
 * companion's onOkClick, which invokes the callback with 0 and then dismisses.
 */
package www.patient.jykj_zxyl.base.base_dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.lxj.xpopup.core.CenterPopupView
import www.patient.jykj_zxyl.base.R

/**
 * File:DialogAuthorityHint
 * Description: 权限通知
 */
class DialogAuthorityHint : CenterPopupView {

    /**
     * This stays null after the context-only constructor, so a confirm click then only dismisses.
     */
    private var callback: ((Int) -> Unit)? = null

    private var content: String = ""

    constructor(context: Context) : super(context)

    constructor(context: Context, content: String, call: (Int) -> Unit) : this(context) {
        this.callback = call
        this.content = content
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_top_hint_view
    }

    override fun onCreate() {
        findViewById<AppCompatTextView>(R.id.tvTip).text = content

        findViewById<TextView>(R.id.tvConfirmBtn).setOnClickListener { onOkClick(this, it) }
    }

    fun interface ResultCallback {
        fun onResult(result: Boolean)
    }

    companion object {

        //--------------------------------------------------------点击事件---------------------------------------------------------------

        @JvmStatic
        private fun onOkClick(dialog: DialogAuthorityHint, view: View) {
            dialog.callback?.invoke(0)
            dialog.dismiss()
        }
    }
}
