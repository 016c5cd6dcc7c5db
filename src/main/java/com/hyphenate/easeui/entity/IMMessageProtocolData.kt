package com.hyphenate.easeui.entity

/**
 *
 * 描述:IM消息协议相关
 *
 */
data class IMMessageProtocolData(
    val linkUrl: String = "",
    val protocolTitle: String = "",
    val msgContext: String = ""
)
