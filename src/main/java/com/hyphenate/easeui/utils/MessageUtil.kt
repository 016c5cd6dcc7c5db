/*
 * Turns a chat message into the short text shown in the conversation list: a text message's own
 * content, fixed tags for image and voice, and empty otherwise.
 */
package com.hyphenate.easeui.utils

import android.content.Context
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody

object MessageUtil {
    /** 会话列表中显示的消息摘要 */
    @JvmStatic
    fun getMessageDigest(message: EMMessage, context: Context): String {
        return when (message.type) {
            EMMessage.Type.TXT -> (message.body as EMTextMessageBody).message
            EMMessage.Type.IMAGE -> "[图片]"
            EMMessage.Type.VOICE -> "[语音]"
            else -> ""
        }
    }
}
