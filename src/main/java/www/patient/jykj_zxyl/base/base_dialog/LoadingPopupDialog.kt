/*
 * A centred popup that only inflates the loading layout; creating and dismissing it add no
 * behaviour of their own.
 */
package www.patient.jykj_zxyl.base.base_dialog

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import www.patient.jykj_zxyl.base.R

class LoadingPopupDialog(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.base_dialog_loading_layout
    }

    override fun onCreate() {

    }

    override fun onDismiss() {
        super.onDismiss()
    }
}
