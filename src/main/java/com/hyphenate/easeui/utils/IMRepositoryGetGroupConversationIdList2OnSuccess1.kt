package com.hyphenate.easeui.utils

import android.util.Log
import com.hyphenate.chat.EMConversation

internal class IMRepositoryGetGroupConversationIdList2OnSuccess1(conversations: List<EMConversation>?,call: (List<String>) -> Unit,teams: List<String>) : () -> Unit {
    private val conversations1 = conversations
        val call1 = call
        val teams1 = teams

    override fun invoke() {
        var data: ArrayList<String>? = null
        if (conversations1 != null) {
            data = ArrayList()
            for (element in conversations1) {
                // singleOrNull is null when the id appears zero times or more than once in teams,
                // so duplicated team ids are skipped.
                val p1 = teams1.filter {  it == element.conversationId() }.singleOrNull()
                if (p1 != null) {
                    data.add(p1)
                }
            }
        }
        // Null conversations become an empty list, so call never receives null.
        call1.invoke(data ?: ArrayList<String>())
        Log.i("==============", "通过本地获取到的群会话：" + data)
    }
}
