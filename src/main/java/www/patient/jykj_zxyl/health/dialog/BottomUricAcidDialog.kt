/*
 * Shows a full-width dialog at the bottom of the screen using the uric acid layout, with a back
 * button that closes it. setContent puts caller-supplied text into that layout's tvContent view.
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

class BottomUricAcidDialog(context: Context, index: Int) : Dialog(context, R.style.NormalDialogStyle) {

    init {
        setContentView(R.layout.dialog_bottom_uric_acid)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        findViewById<AppCompatImageView>(R.id.backIv).setOnClickListener { onBackClick(it) }
    }

    private fun onBackClick(view: View) {
        dismiss()
    }

    /**
     * Can be called at any time after construction, because init inflates the layout before
     * anything else runs.
     */
    fun setContent(content: String) {
        findViewById<AppCompatTextView>(R.id.tvContent).text = content
    }
}
