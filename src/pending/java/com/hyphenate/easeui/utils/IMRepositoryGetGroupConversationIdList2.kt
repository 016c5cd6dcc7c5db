package com.hyphenate.easeui.utils

import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.EMConversation
import www.patient.jykj_zxyl.base.MainThreadRunner

class IMRepositoryGetGroupConversationIdList2 internal constructor(private val call: (List<String>) -> Unit, private val teams: List<String>,private val error: (Int, String) -> Unit) : EMValueCallBack<List<EMConversation>> {

    override fun onSuccess(value: List<EMConversation>?) {

        // Both outcomes run through MainThreadRunner. The error path keeps the SDK code and
        // message.
        MainThreadRunner.runOnMain(IMRepositoryGetGroupConversationIdList2OnSuccess1(value, call, teams))
    }

    override fun onError(error: Int, errorMsg: String) {
        MainThreadRunner.runOnMain(IMRepositoryGetGroupConversationIdList2OnError1(this.error, error, errorMsg))
    }

}
