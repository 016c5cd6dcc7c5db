/*
 * Shows a centered single-line input popup. It has a title, optional preset text and hint, a
 * length-capped field, and a live "count/cap" character counter. The public constructor only
 * stores settings. onCreate, run by the popup library, applies them to the views, attaches the
 * counter watcher and routes both buttons to companion handlers. Cancel may report back and always
 * dismisses. Confirm reports non-empty input with code 1 and leaves closing the popup to the
 * caller.
 */
package www.patient.jykj_zxyl.base.base_dialog

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.lxj.xpopup.core.CenterPopupView
import www.patient.jykj_zxyl.base.MainThreadRunner
import www.patient.jykj_zxyl.base.R

/**
 * specification : 单行输入弹窗
 */
@Suppress("unused")
class DialogEdit : CenterPopupView {
    private var callback: ((Int, String) -> Unit)? = null
    /**
     * This is lateinit, but the only public constructor always assigns it, and the context-only
     * constructor is private, so onCreate can read it safely.
     */
    private lateinit var title: String
    private var hint: String? = null
    /**
     * The same cap feeds both the input filter and the counter's denominator; it defaults to 18
     * when the caller passes nothing.
     */
    private var maxLength: Int = 18
    private var text: String? = null
    private var cancelText: String? = null
    private var confirmText: String? = null

    private constructor(context: Context) : super(context)

    constructor(
        context: Context,
        title: String,
        text: String?,
        hint: String?,
        maxLength: Int = 18,
        cancelText: String?,
        rightBtnText: String,
        call: (Int, String) -> Unit
    ) : this(context) {
        this.callback = call
        this.title = title
        this.text = text
        this.hint = hint
        this.maxLength = maxLength
        this.cancelText = cancelText
        this.confirmText = rightBtnText
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_edit_layout
    }

    override fun onCreate() {
        //标题
        val tv_title = findViewById<TextView>(R.id.tv_title)
        tv_title.text = title


        findViewById<AppCompatEditText>(R.id.et_input).run {
            // LengthFilter cuts typed, pasted or preset text at maxLength characters.
            filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }

        hint?.also {
            findViewById<AppCompatEditText>(R.id.et_input).hint = it
        }

        text?.also {
            findViewById<AppCompatEditText>(R.id.et_input).setText(it)
        }

        findViewById<TextView>(R.id.tv_cancel).also {
            it.text = cancelText ?: "取消"
        }
        findViewById<TextView>(R.id.tv_confirm).also {
            it.text = confirmText ?: "确定"
        }

        //数字提示
        val tv_input_num = findViewById<TextView>(R.id.tv_input_num)
        // For the default cap the initial counter text is "0/18", which MainThreadRunner.styleText
        // then formats.
        val format = String.format("%s/%s", 0, maxLength)
        tv_input_num.text = MainThreadRunner.styleText(format, 1)

        //文本监听
        findViewById<AppCompatEditText>(R.id.et_input).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // The counter is recomputed after every edit; typing "abc" with the default cap
                // gives length 3 and the text "3/18".
                val length = if (s.toString().isNotEmpty()) s.toString().length else 0

                val tv_input_num = findViewById<TextView>(R.id.tv_input_num)
                val format = String.format("%s/%s", length, maxLength)
                tv_input_num.text = MainThreadRunner.styleText(format, length)
            }
        })

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { onCancelClick(this, it) }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener { onConfirmClick(this, it) }
    }

    companion object {

        //--------------------------------------------------------点击事件---------------------------------------------------------------
        @JvmStatic
        private fun onCancelClick(dialog: DialogEdit, view: View) {
            // Code 0 with an empty string is reported only when the caller supplied its own cancel
            // label; with the default label the popup just closes.
            if (dialog.cancelText != null) {
                dialog.callback?.invoke(0, "")
            }
            dialog.dismiss()
        }

        @JvmStatic
        private fun onConfirmClick(dialog: DialogEdit, view: View) {
            val input = dialog.findViewById<AppCompatEditText>(R.id.et_input).text.toString()
            // Empty input is ignored: no callback runs and the popup stays open.
            if(input.isEmpty())return

            // This path does not dismiss, so the popup stays showing until the callback or other
            // code closes it.
            dialog.callback?.invoke(1, input)
        }

    }

}
