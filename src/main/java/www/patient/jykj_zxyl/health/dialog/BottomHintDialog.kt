/*
 * Shows a full-width hint dialog anchored to the bottom of the screen, with a text area and a back
 * button that dismisses it. Callers fill the text through setContent after constructing the
 * dialog.
 */
package www.patient.jykj_zxyl.health.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import www.patient.jykj_zxyl.R

class BottomHintDialog(context: Context, index: Int) : Dialog(context, R.style.NormalDialogStyle) {

    init {
        setContentView(R.layout.dialog_bottom_hint)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        findViewById<AppCompatImageView>(R.id.backIv).setOnClickListener { onBackClick(it) }
    }

    private fun onBackClick(view: View) {
        dismiss()
    }

    /**
     * Works before or after show, because init has already set the content view that findViewById
     * searches.
     */
    fun setContent(content: String) {
        findViewById<AppCompatTextView>(R.id.tvContent).text = content
    }
}
