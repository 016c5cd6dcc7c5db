/*
 * Shows a centred confirmation popup saying a prescription for the given medicine can be issued
 * for the given diagnosis, with both names and a word of the usage tip set in bold. show3 builds
 * it so it cannot be dragged, and back presses and outside touches do not close it, leaving the
 * two buttons. Cancel reports 0 and confirm reports 1 through the callback, each after dismissing.
 */
package www.patient.jykj_zxyl.clinic.dialog

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.setOnClickNoRepeatAll

class PrescriptionIssuanceDialog : CenterPopupView {
    /**
     * Null inputs become empty strings through orEmpty, so the onCreate template never prints
     * "null".
     */
    private var diagnosis = ""
    private var medicineName = ""
    private var callback: ((Int) -> Unit)? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, diagnosis: String?, medicineName: String?, call: (Int) -> Unit) : this(context) {
        callback = call
        this.diagnosis = diagnosis.orEmpty()
        this.medicineName = medicineName.orEmpty()
    }

    /**
     * Bolds the first occurrence of diagnosis and of medicineName found by indexOf; it depends on
     * both appearing in originalText, which the onCreate template ensures.
     */
    private fun highlightKeywords(originalText: String): SpannableString  {
        val span = SpannableString(originalText)

        val start1 = originalText.indexOf(diagnosis)
        val end1 = start1 + diagnosis.length
        span.setSpan(StyleSpan(Typeface.BOLD), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val start2 = originalText.indexOf(medicineName)
        val end2 = start2 + medicineName.length
        span.setSpan(StyleSpan(Typeface.BOLD), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return span
    }


    /**
     * The bold range comes from searching the literal text for boldWord, so both strings must be
     * edited together or indexOf returns -1.
     */
    private fun buildTipText(): SpannableString {
        val fullText = "\t\t\t\t开具后的处方可于 当天 在各线下药店使用，也可以直接在线上下单购药。请合理安排时间，避免失效。"

        val span = SpannableString(fullText)

        val boldWord = "当天"
        val start = fullText.indexOf(boldWord)
        val end = start + boldWord.length

        span.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return span
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_prescription_issuance_layout
    }

    override fun onCreate() {
        findViewById<TextView>(R.id.tv_title).text = "处方开具告知"

        val normalText =
            "如果您有 $diagnosis ,可点击下方按钮开具 $medicineName 的处方，方便您及时用药。"

        findViewById<TextView>(R.id.tv_content).text = highlightKeywords(normalText)

        findViewById<TextView>(R.id.tv_tip_title).text = "处方使用说明:"
        findViewById<TextView>(R.id.tv_tip).text = buildTipText()


        // The clicked view is matched against fresh findViewById lookups of the two buttons; in
        // both branches dismiss runs before the callback.
        setOnClickNoRepeatAll(findViewById<TextView>(R.id.tv_cancel), findViewById<TextView>(R.id.tv_confirm)) {
            when (it) {
                findViewById<TextView>(R.id.tv_cancel) -> {
                    dismiss()
                    callback?.invoke(0)
                }

                findViewById<TextView>(R.id.tv_confirm) -> {
                    dismiss()
                    callback?.invoke(1)
                }
            }
        }

    }


    companion object {
        /**
         * Popup width is the screen width minus the size_40 dimension.
         */
        fun show3(context: Context, diagnosis: String?, medicineName: String?, callback: (Int) -> Unit): PrescriptionIssuanceDialog {
            val customView = PrescriptionIssuanceDialog(context,  diagnosis ,medicineName, callback)

            return XPopup.Builder(context)
                .enableDrag(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                .popupWidth(context.resources.displayMetrics.widthPixels - context.resources.getDimensionPixelOffset(R.dimen.size_40))
                .asCustom(customView)
                .show() as PrescriptionIssuanceDialog
        }

    }
}
