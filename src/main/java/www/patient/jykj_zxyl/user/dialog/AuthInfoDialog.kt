package www.patient.jykj_zxyl.user.dialog

import android.content.Context

import com.lxj.xpopup.XPopup

/**
 * 更换手机号成功后的实名信息提示: shows the name, ID number and new phone lines in
 * DialogUserHint; the callback runs when the user confirms.
 */
object AuthInfoDialog {
    fun show(context: Context, content1: String, content2: String, content3: String, call: (Int) -> Unit) {
        XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(DialogUserHint(context, content1, content2, content3, call))
            .show()
    }
}
