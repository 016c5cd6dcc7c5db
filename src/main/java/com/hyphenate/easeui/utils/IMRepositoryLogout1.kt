package com.hyphenate.easeui.utils

import android.util.Log
import com.hyphenate.EMCallBack

class IMRepositoryLogout1 internal constructor(private val call: () -> Unit) : EMCallBack {

    override fun onSuccess() {
        call.invoke()
    }

    /**
     * Failure is only logged and call never runs, so a pending login after logout stops here.
     */
    override fun onError(code: Int, message: String?) {
        Log.i("===========","环信IM退出失败 code : " + code + " ------- message : " + message + " ")

    }

}
