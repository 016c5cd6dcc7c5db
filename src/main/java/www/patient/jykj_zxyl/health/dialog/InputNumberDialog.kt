/*
 * Presents an XPopup bottom sheet where the user types a number, which is passed to a callback.
 * The number is capped at a maximum while typing and checked against a minimum on confirm. show
 * builds the popup through the secondary constructor, which stores the title, bounds, initial
 * value and callback before onCreate reads them. onCreate fills in the title and any starting text
 * and attaches the watcher. onSureClick parses the text and checks the minimum, then either
 * invokes the callback and dismisses or keeps the popup open with a toast.
 */
package www.patient.jykj_zxyl.health.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.EditTextHelper
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2

class InputNumberDialog(context: Context) : BottomPopupView(context) {

    /**
     * These defaults apply only when the one-argument constructor is used directly; with maxValue
     * 0.0, any positive entry is reset to 0.0.
     */
    private var title = ""
    private var maxValue: Double = 0.0
    private var minValue: Double = 0.0
    private var initialValue: Double = 0.0
    private var callback: ((Double) -> Unit)? = null

    constructor(
        context: Context,
        title: String,
        maxValue: Double,
        minValue: Double,
        initialValue: Double,
        call: (Double) -> Unit
    ) : this(context) {
        this.callback = call
        this.title = title
        this.maxValue = maxValue
        this.minValue = minValue
        this.initialValue = initialValue
    }

    companion object {
        fun show(
            context: Context,
            title: String,
            maxValue: Double,
            minValue: Double,
            initialValue: Double,
            call: (Double) -> Unit
        ) {
            // Drag is turned off, the popup is kept after it is dismissed, and the keyboard opens
            // automatically with the sheet moved up above it.
            XPopup.Builder(context)
                .enableDrag(false)
                .isDestroyOnDismiss(false)
                .moveUpToKeyboard(true)
                .autoOpenSoftInput(true)
                .asCustom(InputNumberDialog(context, title, maxValue, minValue, initialValue, call))
                .show()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_bottom_input_layout

    override fun onCreate() {
        findViewById<AppCompatTextView>(R.id.titleTv).text = title
        // Only positive initial values fill the field; 0.0 or less leaves it blank. For example,
        // 70.0 shows as 70.0 with the cursor placed after the last digit.
        if (initialValue > 0) {
            val text = initialValue.toString()
            findViewById<AppCompatEditText>(R.id.inputEt).setText(text)
            findViewById<AppCompatEditText>(R.id.inputEt).setSelection(text.length)
        }
        findViewById<AppCompatImageView>(R.id.backIv).setOnClickListener { onBackClick(it) }
        findViewById<AppCompatTextView>(R.id.sureTv).setOnClickListener { onSureClick(it) }
        findViewById<AppCompatEditText>(R.id.inputEt).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val ed = s.toString()
                EditTextHelper.handleInputText(findViewById<AppCompatEditText>(R.id.inputEt), ed)
                if (ed.isNotEmpty()) {
                    // Text that is not a number, such as a lone "." or "-", is left as it is here
                    // and caught on confirm.
                    val value = ed.toDoubleOrNull() ?: return
                    // Clamp the entered value to maxValue; minValue is checked on confirm
                    if (value > maxValue) {
                        ToastUtils2.show("输入数值过大")
                        // setText runs this watcher again with maxValue, which is not greater than
                        // itself, so the reset happens only once. For example, with a max of
                        // 300.0, typing 3001 puts 300.0 in the field.
                        findViewById<AppCompatEditText>(R.id.inputEt).setText(maxValue.toString())
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun onBackClick(view: View) {
        dismiss()
    }

    private fun onSureClick(view: View) {
        val valueStr = findViewById<AppCompatEditText>(R.id.inputEt).text.toString()
        // An empty field shows a hint and keeps the popup open. Otherwise the value passes the
        // watcher's upper bound and the minimum check here first.
        if (valueStr.isNotEmpty()) {
            // Non-numeric text keeps the popup open and shows the same toast as an empty field.
            val value = valueStr.toDoubleOrNull() ?: run {
                ToastUtils2.show("请输入数值")
                return
            }
            // Input below the minimum is replaced by minValue and the popup stays open, so the
            // user must confirm again. For example, with a min of 20.0, entering 5 leaves 20.0 in
            // the field.
            if (value < minValue) {
                ToastUtils2.show("输入数值过小")
                findViewById<AppCompatEditText>(R.id.inputEt).setText(minValue.toString())
                return
            }
            // The callback runs before dismiss; if no callback was given, the popup still closes.
            callback?.invoke(value)
            dismiss()
        } else {
            ToastUtils2.show("请输入数值")
        }
    }
}
