/*
 * Looks up the error panel views in the given activity and fills them in for one error kind, then
 * shows or hides the panel. When the bottom text is tapped, the caller's callback receives a code
 * picked by that kind, wired through the no-repeat click helper.
 */
package www.patient.jykj_zxyl.base.base_utils

import android.app.Activity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import www.patient.jykj_zxyl.base.R
import www.patient.jykj_zxyl.base.setGone
import www.patient.jykj_zxyl.base.setOnClickNoRepeat
import www.patient.jykj_zxyl.base.setVisible

class WebErrorViewUtil(activity: Activity) {
    /**
     * Each view is nullable, so ids absent from the activity layout are skipped through safe
     * calls.
     */
    private val errorLayout: LinearLayoutCompat? = activity.findViewById(R.id.errorLayout)
    private val errorImageView: AppCompatImageView? = activity.findViewById(R.id.errorImageIv)
    private val errorTitleView: AppCompatTextView? = activity.findViewById(R.id.errorTitleTv)
    private val descView: AppCompatTextView? = activity.findViewById(R.id.descTv)
    private val backView: AppCompatTextView? = activity.findViewById(R.id.errorBackTv)

    fun hide() = errorLayout.setGone()
    fun show() = errorLayout.setVisible()

    /**
     * Type 2 shows the page-failure image and passes code 1. Type 1 passes code 0 and type 3
     * passes code 2, and both show the network image and reload text. Type 0 hides the panel, and
     * any other type changes nothing.
     */
    fun setUi(type: Int, call: (Int) -> Unit) {
        var at = -1
        when (type) {
            2 -> {
                at = 1
                errorImageView?.setImageResource(R.drawable.web_error_404)
                errorTitleView?.text = "页面加载失败"
                descView?.text = "抱歉，页面暂时无法访问，请稍后重试"
                backView?.text = "返回"
                errorLayout.setVisible()
                setOnClickNoRepeat(backView) {
                    call.invoke(at)
                }
            }
            1, 3 -> {
                at = if (type == 1) 0 else 2
                errorImageView?.setImageResource(R.drawable.web_net_error)
                errorTitleView?.text = "网络异常"
                descView?.text = "当前网络波动，请检查网络连接后重试"
                backView?.text = "重新加载"
                errorLayout.setVisible()
                setOnClickNoRepeat(backView) {
                    call.invoke(at)
                }
            }
            0 -> errorLayout.setGone()
        }
    }
}
