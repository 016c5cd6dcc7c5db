package com.hyphenate.easeui.entity

/**
 * desc:未读消息实体
 */
data class MessageUnReadData(
    val isSuccess: Boolean = true,
    val count: Int = 0)
