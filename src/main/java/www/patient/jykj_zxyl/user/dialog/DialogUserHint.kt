/*
 * Shows a centered popup announcing a successful phone-number change, with three caller-supplied
 * lines and one confirm button. The caller's lambda is stored at construction and called with 1
 * when the button is tapped, and then the popup dismisses itself. Width falls back to a share of
 * the app width when none was configured.
 */
package www.patient.jykj_zxyl.user.dialog

import android.content.Context
import android.view.View

import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

import kotlinx.android.synthetic.main.dialog_user_hint_layout.view.*

import www.patient.jykj_zxyl.user.R

class DialogUserHint(
    context: Context,
    private var content1:String,
    private var content2:String,
    private var content3:String,
    call: (Int) -> Unit): CenterPopupView(context) {

    private var callback: ((Int) -> Unit)? = null
    init {
        callback = call
    }

    override fun getImplLayoutId(): Int {

        return R.layout.dialog_user_hint_layout
    }

    override fun getMaxWidth(): Int {
        val max = popupInfo.maxWidth
        // A value of 0 means no width was set, so use 90% of the app width. For example, 1080
        // gives 972.
        return if (max == 0) (XPopupUtils.getAppWidth(context) * .9f).toInt() else max
    }

    protected override fun onCreate() {
        tv_title.text = "温馨提示"
        tv_title1.text= "成功更换手机号码"
        tv_content1.text= content1
        tv_content2.text= content2
        tv_content3.text= content3
        tv_confirm.text="我知道了"
        tv_confirm.setOnClickListener {
            onConfirmClick(it)
        }
    }

    private fun onConfirmClick(view: View?) {
        // The callback always receives 1, and it runs before the popup is dismissed.
        if (callback != null) callback!!(1)
        dismiss()
    }

}
