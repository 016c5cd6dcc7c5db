/*
 * Shows a bottom sheet with a close button and WeChat and WeChat Moments targets, and either hands
 * the choice straight to the caller or shares through WeChat itself. The constructor used sets the
 * mode. The two-argument one reports 0 or 1 to the callback. The four-argument one makes onCreate
 * request share permission for the code and type, store the returned ShareAuthData, and later pass
 * its title, description, link and cover to ShareUtils. The permission request closes the dialog
 * when the server fails or refuses sharing.
 */
package www.patient.jykj_zxyl.base.base_dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.lxj.xpopup.core.BottomPopupView
import www.patient.jykj_zxyl.base.R
import www.patient.jykj_zxyl.base.base_bean.ShareAuthData
import www.patient.jykj_zxyl.base.base_utils.ApiClient
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.ShareUtils
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2
import www.patient.jykj_zxyl.base.setOnClickNoRepeatAll

@SuppressLint("ViewConstructor")
class DialogShare : BottomPopupView {
    private var callback: ((Int) -> Unit)? = null
    private var mode: Int = 0 //0 直接回调 1 校验分享权限后分享
    /**
     * shareType and shareCode are set only by the four-argument constructor and are sent unchanged
     * to the share-permission request.
     */
    private var shareType: Int = 0
    private var shareCode: String = ""
    /**
     * Stays null until the permission request succeeds; shareToWeChat reads it when a share target
     * is tapped.
     */
    private var authData: ShareAuthData? = null

    constructor(context: Context) : super(context)
    /**
     * Selects mode 1, so the callback receives 2 after a share is sent instead of the target
     * index.
     */
    constructor(context: Context, shareType: Int, code: String, call: (Int) -> Unit) : this(context) {
        this.callback = call
        this.mode = 1
        this.shareType = shareType
        this.shareCode = code
    }

    constructor(context: Context, call: (Int) -> Unit) : this(context) {
        this.callback = call
        mode = 0
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_share_layout
    }

    override fun onCreate() {
        // The permission request is issued on every creation in mode 1, before the click handlers
        // are attached.
        if (mode == 1) {
            getShareAuth()
        }
        setOnClickNoRepeatAll(
            findViewById<AppCompatImageView>(R.id.dismissIv),
            findViewById<AppCompatTextView>(R.id.wechatTv),
            findViewById<AppCompatImageView>(R.id.wechatIv),
            findViewById<AppCompatTextView>(R.id.wechatCircleTv),
            findViewById<AppCompatImageView>(R.id.wechatCircleIv),
        ) {
            // Each click is matched against freshly looked-up views, and the text and the icon of
            // one target lead to the same action.
            if (it == findViewById<AppCompatImageView>(R.id.dismissIv)) {
                dismiss()
            } else if (it == findViewById<AppCompatTextView>(R.id.wechatTv) || it == findViewById<AppCompatImageView>(
                    R.id.wechatIv
                )
            ) {
                // Index 0 is WeChat and 1 is Moments; in mode 1 the same index becomes the
                // ShareUtils type. The dialog is dismissed in both modes.
                if (mode == 0) callback?.invoke(0) else shareToWeChat(0)
                dismiss()
            } else if (it == findViewById<AppCompatTextView>(R.id.wechatCircleTv) || it == findViewById<AppCompatImageView>(
                    R.id.wechatCircleIv
                )
            ) {
                if (mode == 0) callback?.invoke(1) else shareToWeChat(1)
                dismiss()
            }
        }
    }

    private fun getShareAuth() {
        // On success the JSON is parsed into ShareAuthData, and a shareAuth of 0 blocks sharing
        // while any other value leaves the dialog open. On failure the second argument is shown as
        // the toast text.
        ApiClient.getInstance().shareAuth(shareCode, shareType, fun(success, json) {
            if (success) {
                authData = JsonUtils.fromJson(json, ShareAuthData::class.java)
                if (authData?.shareAuth == 0) {
                    ToastUtils2.show("本资源有权限控制暂时不能分享")
                    dismiss()
                }
            } else {
                ToastUtils2.show(json)
                dismiss()
            }
        })
    }

    /**
     * Detects WeChat by asking the package manager for the com.tencent.mm package;
     * NameNotFoundException means it is not installed.
     */
    private fun isWeChatInstalled(): Boolean {
        val packageManager = context.getPackageManager()
        return try {
            packageManager.getPackageInfo("com.tencent.mm", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun shareToWeChat(type: Int) {
        if (isWeChatInstalled()) {
            // The share call runs only when authData is non-null, which is after a successful
            // permission response; the callback then receives 2.
            authData?.apply {
                ShareUtils.share(context, title, des, shareH5Url, coverImgUrl, type)
                this@DialogShare.callback?.invoke(2)
            }
        } else {
            ToastUtils2.show("您还没有安装微信，请先安装微信客户端")
        }
    }
}
