/*
 * A bubble popup attached to another view that shows the location hint with a close icon and a
 * start button, and reports the tap through an optional callback.
 */
package www.patient.jykj_zxyl.base.base_dialog

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.lxj.xpopup.util.XPopupUtils
import www.patient.jykj_zxyl.base.R
import www.patient.jykj_zxyl.base.base_utils.LocationHintPrefs
import www.patient.jykj_zxyl.base.setOnClickNoRepeatAll

class LocationHintDialog : BubbleAttachPopupView {
    private var callback: ((Int) -> Unit)? = null

    constructor(context: Context): super(context)

    constructor(context: Context, call: (Int) -> Unit) : this(context) {
        this.callback = call
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_location_hint_layout
    }

    override fun onCreate() {
        // Before the clicks are wired: the bubble colour, and 5dp for its corners and arrow.
        setBubbleBgColor(ContextCompat.getColor(context, R.color.color_485D74))
        setBubbleRadius(XPopupUtils.dp2px(context, 5f))
        setArrowWidth(XPopupUtils.dp2px(context, 5f))
        setArrowHeight(XPopupUtils.dp2px(context, 5f))
        
        setOnClickNoRepeatAll(
            findViewById<AppCompatImageView>(R.id.closedIv),
            findViewById<AppCompatTextView>(R.id.startTv),
        ) {
            if (it == findViewById<AppCompatImageView>(R.id.closedIv)) {
                // Closing stores false through LocationHintPrefs.setHintShown, dismisses the
                // bubble, and only then reports 0.
                LocationHintPrefs.setHintShown(false)
                dismiss()
                callback?.invoke(0)
            } else if (it == findViewById<AppCompatTextView>(R.id.startTv)) {
                // Start reports 1 but leaves the bubble open, so closing it is up to the caller.
                callback?.invoke(1)
            }
        }
    }
}
