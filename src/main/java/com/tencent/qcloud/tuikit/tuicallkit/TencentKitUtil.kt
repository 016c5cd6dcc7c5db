/*
 * Wraps login, logout, profile updates and outgoing calls behind a single object built on
 * TUILogin, the IM SDK and the call kit. A successful login pushes the local profile and registers
 * mLoginListener, which logs out when the user is kicked or the signature expires; a successful
 * logout removes that listener again. startCall writes the call's values into the shared
 * SettingsConfig, and createCallParams reads them back, so those writes must come first. Profile
 * changes always send both name and avatar, taking whichever one is not given from
 * UserInfoRouter's region.
 */
package com.tencent.qcloud.tuikit.tuicallkit

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import com.tencent.qcloud.tuicore.interfaces.TUILoginListener
import com.tencent.qcloud.tuikit.TUICommonDefine
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine
import com.tencent.qcloud.tuikit.tuicallkit.manager.CallEngineManager
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter

object TencentKitUtil {
    private val tag = "+++++++++++++++"
    /**
     * Builds CallParams from SettingsConfig for the full call overload. It returns null when
     * nothing differs from the defaults, or when any step throws, so the caller then falls back to
     * the plain call overload.
     */
    private fun createCallParams(): TUICallDefine.CallParams? {
        try {
            val settingsConfig = SettingsConfig
            // No params are needed while every setting still has its default value
            if (settingsConfig.callTimeOut == 30
                && TextUtils.isEmpty(settingsConfig.userData)
                && TextUtils.isEmpty(settingsConfig.offlineParams)
                && settingsConfig.intRoomId == 0
                && TextUtils.isEmpty(settingsConfig.strRoomId)
            ) {
                return null
            }
            val params = TUICallDefine.CallParams()
            params.timeout = settingsConfig.callTimeOut
            params.userData = settingsConfig.userData
            // offlineParams holds JSON that Gson parses into OfflinePushInfo. Malformed JSON
            // throws into the catch, and then the whole method returns null instead of partial
            // params.
            if (!TextUtils.isEmpty(settingsConfig.offlineParams)) {
                params.offlinePushInfo = Gson().fromJson<TUICallDefine.OfflinePushInfo>(
                    settingsConfig.offlineParams,
                    TUICallDefine.OfflinePushInfo::class.java
                )
            }
            // A RoomId is attached when either id is set, and both fields are copied. For example,
            // intRoomId 0 with strRoomId "a" sends both values.
            if (settingsConfig.intRoomId != 0 || !TextUtils.isEmpty(settingsConfig.strRoomId)) {
                params.roomId = TUICommonDefine.RoomId()
                params.roomId?.let {
                    it.intRoomId = settingsConfig.intRoomId
                    it.strRoomId = settingsConfig.strRoomId
                }
            }
            return params
        } catch (ignored: Exception) {
        }
        return null
    }

    /**
     * Looks up this one user's profile. When the nickname or avatar is empty, both are overwritten
     * from UserInfoRouter's region, and on any non-empty result the login listener is added.
     */
    private fun getUserInfo(userId: String) {
        val userIdList = mutableListOf<String>()
        userIdList.add(userId)
        V2TIMManager.getInstance().getUsersInfo(userIdList, object : V2TIMValueCallback<List<V2TIMUserFullInfo>>{
            override fun onSuccess(userInfo: List<V2TIMUserFullInfo>?) {
                if (userInfo.isNullOrEmpty()){
                    Log.i(tag, "getUserInfo result is empty")
                    return
                }
                val info = userInfo[0]
                val nickName  = info.nickName
                val avatarUrl  = info.faceUrl
                if (TextUtils.isEmpty(nickName) || TextUtils.isEmpty(avatarUrl)){
                    UserInfoRouter.getUserInfo()?.run {
                        setProfile(this.userName,this.userLogoUrl)
                    }

                }
                TUILogin.addLoginListener(mLoginListener)
            }

            override fun onError(code: Int, desc: String) {
                Log.i(tag, "getUserInfo failed, code:$code msg: $desc")
            }
        })
    }

    /**
     * setSelfInfo receives both fields together. A caller that changes only one must therefore
     * pass the current value of the other, as setAvatar and setUserName do through the region.
     */
    internal fun setProfile(userName:String,userLogoUrl:String){
        val info = V2TIMUserFullInfo()
        info.faceUrl = userLogoUrl
        info.setNickname(userName)
        V2TIMManager.getInstance().setSelfInfo(info, object :V2TIMCallback{
            override fun onSuccess() {
                Log.i(tag,"设置信息 success ")
            }

            override fun onError(code: Int, desc: String?) {
                Log.i(tag,"设置信息错了 code ： $code  error : $desc")
            }
        })
    }
    /**
     * Kick-off and signature expiry both end the session through logout, which also unregisters
     * this listener on success.
     */
    internal val mLoginListener = object : TUILoginListener() {
        override fun onKickedOffline() {
            super.onKickedOffline()
            Log.i(tag, "您已被踢下线，请重新登录")
            logout()
        }

        override fun onUserSigExpired() {
            super.onUserSigExpired()
            Log.i(tag, "您的用户签名信息已过期,请重新登录")
            logout()
        }
    }

    /**
     * Both result callbacks are empty, so the caller never learns whether the hangup succeeded.
     */
    fun hangup() {
        CallEngineManager.instance.hangup(object : TUICommonDefine.Callback {
            override fun onSuccess() {
            }

            override fun onError(errCode: Int, errMsg: String) {
            }
        })
    }

    val isLogin: Boolean
        get() = TUILogin.isUserLogined()

    /**
     * Returns early when a user is already logged in. A second call with other credentials
     * therefore has no effect until logout completes.
     */
    fun login(context: Context, userId: String, sdkAppId: Int, userSig: String) {
        if (TUILogin.isUserLogined()) {
            return
        }
        TUILogin.login(context,sdkAppId,userId,userSig,object : TUICallback(){
            override fun onError(code: Int, desc: String) {
                Log.i(tag, "login fail errorCode: $code errorMessage:$desc")
            }

            override fun onSuccess() {
                Log.i(tag, "登陆成功....")
                UserInfoRouter.getUserInfo()?.run {
                    setProfile(this.userName,this.userLogoUrl)
                }
                // The listener is added after each successful login and removed only after a
                // successful logout.
                TUILogin.addLoginListener(mLoginListener)
            }
        })
    }

    /**
     * callback runs only after a successful logout, not when logout fails or when no user is
     * logged in.
     */
    fun logout(callback: (() -> Unit)? = null) {
        if (TUILogin.isUserLogined()) {
            TUILogin.logout(object : TUICallback() {
                override fun onSuccess() {
                    Log.i(tag, "logout success")
                    TUILogin.removeLoginListener(mLoginListener)
                    callback?.invoke()
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    Log.e(
                        tag,
                        "logout failed, errorCode: $errorCode , errorMessage: $errorMessage"
                    )
                }
            })
        } else {
            Log.i(tag, "not login")
        }
    }

    fun sdkId(): Int {
        return TUILogin.getSdkAppId()
    }

    fun setAvatar(avatarUrl: String) {
        UserInfoRouter.getUserInfo()?.run {
            setProfile(this.userName,avatarUrl)
        }
    }

    /**
     * Keeps the region's avatar, so only the name changes.
     */
    fun setUserName(userName: String) {
        UserInfoRouter.getUserInfo()?.run {
            setProfile(userName,this.userLogoUrl)
        }
    }

    fun startCall(
        context: Context,
        userId: String, callType: Int, duration: Int,
        orderCode: String
    ) {
        // These values go into shared state that createCallParams reads next. userData carries the
        // duration as text, so a duration of 15 gives "15".
        SettingsConfig.apply {
            this.duration = duration
            this.userId = userId
            this.userData = duration.toString()
            this.orderId = orderCode
            this.callType = callType
            this.duration = duration
        }
        // userData is never empty here, so the default check in createCallParams never matches.
        // params is null only if building them threw.
        val params = createCallParams()
        // callType 0 selects audio, and any other value, for example 1, selects video.
        val type =
            if (callType == 0) TUICallDefine.MediaType.Audio else TUICallDefine.MediaType.Video
        if (params == null) {
            TUICallKit.createInstance(context).call(userId, type)
        } else {
            TUICallKit.createInstance(context).call(userId, type, params, null)
        }
    }
}
