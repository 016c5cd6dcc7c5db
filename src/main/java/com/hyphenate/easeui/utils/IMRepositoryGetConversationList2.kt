package com.hyphenate.easeui.utils

import android.content.Context
import android.util.Log
import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.EMConversation
import com.hyphenate.easeui.entity.IMMessageUserUIData
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter
import www.patient.jykj_zxyl.base.base_utils.ThreadUtils

class IMRepositoryGetConversationList2 internal constructor(private val call: (List<IMMessageUserUIData>?) -> Unit, private val context: Context, private val error: (Int, String) -> Unit) : EMValueCallBack<List<EMConversation>> {

    override fun onSuccess(value: List<EMConversation>?) {
        // Success and error are both handed on through ThreadUtils.
        ThreadUtils.getInstance().post({
            var data: ArrayList<IMMessageUserUIData>? = null
            // A null value reaches call as null, not as an empty list.
            if (value != null) {
                data = ArrayList(value.size)
                for (element in value) {
                    // The last element of allMessages is taken as the conversation's latest
                    // message.
                    val message = element.allMessages.lastOrNull() ?: continue
                    var content = MessageUtil.getMessageDigest(message, context)

                    // The label is stripped from call-duration digests. Other digests keep only
                    // the part between the first and second colon, e.g. "Tom:hi" gives "hi" and
                    // "a:b:c" gives "b". "Tom:" gives "" because trailing empty parts are dropped.
                    if (content.contains("通话时长")) {
                        content = content.replace("通话时长", "")
                    } else if (content.contains(":")) {
                        val destString = content.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                        val body = destString.toTypedArray()
                        if (body.size < 2) {
                            content = ""
                        } else {
                            content = body[1]
                        }
                    }

                    val name: String = content
                    Log.i("=============", "我的 : " + UserInfoRouter.getUserInfo()?.patientCode)
                    Log.i("=============", "会话ID : " + element.conversationId())


                    data.add(IMMessageUserUIData(IMRepository.strReplace(name), message.msgTime, message.to, element.unreadMsgCount, element.conversationId()))
                }


            }
            Log.i("==============", "通过本地获取到的会话最后一条消息：" + data)
            call.invoke(data)
        },)
    }

    override fun onError(code: Int, error: String) {
        ThreadUtils.getInstance().post({
            this.error.invoke(code, error)
        },)
    }

}
