package com.hyphenate.easeui.utils

import android.util.Log
import com.hyphenate.EMCallBack

class IMRepositoryLogin1 internal constructor(private val call: (Int) -> Unit, private val isEsc: Boolean, private val patientCode: String) : EMCallBack {

    override fun onSuccess() {
        Log.i("===========","环信IM ------ 登录成功......")
        IMRepository.messageListener()
        call.invoke(1)
    }

    override fun onError(code: Int, message: String?) {
        Log.i("===========","环信IM code : " + code + " ------- message : " + message + " ")

        // On code 200, isEsc forces logout and then login again. Otherwise 1 is reported without
        // calling messageListener.
        if (code == 200) {
            if (isEsc) {
                IMRepository.logout(IMRepositoryLogin1OnError1(call))
            } else {
                call.invoke(1)
            }
        } else {
            // Any other code reports 0 and sends patientCode and the message to report.
            call.invoke(0)
            IMRepository.report(patientCode, message)
        }
    }
}
