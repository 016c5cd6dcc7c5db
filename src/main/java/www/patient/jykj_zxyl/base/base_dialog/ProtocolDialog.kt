/*
 * Centred dialog that shows caller-supplied styled text with cancel and confirm buttons; both
 * buttons close it, but only confirm reports back, with 0.
 */
package www.patient.jykj_zxyl.base.base_dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.lxj.xpopup.core.CenterPopupView
import www.patient.jykj_zxyl.base.R
import www.patient.jykj_zxyl.base.setOnClickNoRepeatAll

@SuppressLint("ViewConstructor")
class ProtocolDialog : CenterPopupView {
    private var callback: ((Int) -> Unit)? = null
    /**
     * Stays null when the one-argument constructor is used, which leaves the text view empty.
     */
    private var content: SpannableString? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, content: SpannableString, call: (Int) -> Unit) : this(context) {
        callback = call
        this.content = content

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_protocol_layout
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<AppCompatTextView>(R.id.contentTv).apply {
            text = content
            // LinkMovementMethod lets clickable spans in the content react to taps, and the
            // transparent highlight colour hides the tap highlight on them.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = ContextCompat.getColor(this@ProtocolDialog.context, R.color.transparent)
        }
        setOnClickNoRepeatAll(
            findViewById<AppCompatTextView>(R.id.cancelTv),
            findViewById<AppCompatTextView>(R.id.confirmTv),
        ) {
            // Cancel skips the callback and falls through to dismiss.
            if (findViewById<AppCompatTextView>(R.id.confirmTv) == it) {
                callback?.invoke(0)
            }
            dismiss()
        }
    }
}
