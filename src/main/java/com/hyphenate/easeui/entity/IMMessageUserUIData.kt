package com.hyphenate.easeui.entity

/**
 * 会话列表的一行：最后一条消息的摘要、时间、接收方、未读数、会话id
 */
data class IMMessageUserUIData(
    val name: String,
    val msgTime: Long,
    val to: String,
    val unread: Int,
    val conversationId: String
)
