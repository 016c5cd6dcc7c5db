/*
 * Logs the patient into the call kit with an app id and key taken from the server's board
 * configuration. login(context, userId) fetches that configuration. Only a resCode of 1 with
 * parseable data leads to the four-argument login, which signs the user and hands off to
 * TencentKitUtil. Any other code, a parse failure or a network error leaves the login state
 * unchanged.
 */
package www.patient.jykj_zxyl.im

import android.content.Context
import com.allen.library.interceptor.Transformer
import com.tencent.qcloud.tuikit.tuicallkit.TencentKitUtil
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_bean.GenerateTestUserSig
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.im.bean.BoardConfigData

object TencentLogin {
    fun login(context: Context, userId: String) {
        val api = ApiClient.getApi()
        api.boardConfig.compose(Transformer.switchSchedulers()).subscribe(object : BaseObserver() {
            override fun onSuccessResult(baseBean: BaseBean) {
                when (baseBean.resCode) {
                    1 -> {
                        val data = JsonUtils.fromJson(baseBean.resJsonData, BoardConfigData::class.java)
                        data?.run {
                            if (TencentKitUtil.isLogin) {
                                // If the user is already logged in under the same app id, nothing
                                // happens. A different id triggers a logout first, and the new
                                // login runs inside the logout callback.
                                if (this.callSdkappid != TencentKitUtil.sdkId()) {
                                    // Re-login once the previous session has been closed
                                    TencentKitUtil.logout {
                                        login(context, userId, this.callSdkappid, this.callSdkappKey);
                                    }
                                }
                            } else {
                                login(context, userId, this.callSdkappid, this.callSdkappKey)
                            }
                        }
                    }
                }
            }
        })
    }

    fun login(context: Context, userId: String, sdkAppId: Int, sdkAppKey: String?) {
        // The user signature is generated on the device from the app key.
        val userSign = GenerateTestUserSig.genTestUserSig(userId, sdkAppId, sdkAppKey)
        TencentKitUtil.login(context, userId, sdkAppId, userSign)
    }

    fun logout() {
        TencentKitUtil.logout()
    }
}
