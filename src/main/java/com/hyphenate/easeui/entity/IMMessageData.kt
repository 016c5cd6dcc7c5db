/*
 * Holds one chat message for a multi-type list adapter. Constructor fields carry the core message,
 * while mutable fields carry per-type extras such as prescription, protocol and appointment cards,
 * voice, image and call details. getItemType picks the row layout, and the image, oImage and voice
 * getters fall back from message content to local paths.
 */
package com.hyphenate.easeui.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.util.Locale

import www.patient.jykj_zxyl.base.base_utils.StringUtils

data class IMMessageData(
    val msgId: String,
    var messageType: Int,
    val state: Int,
    val nickName: String,
    val avatarUrl: String,
    var messageContent: String,
    val messageTime: Long
) : MultiItemEntity {
    var ext: Map<String, Any>? = null
    var isVisibleUseNum = false //是否展示使用数量
    var isReserving = false //是否预约中
    var allNum = 0
    var conversationId = ""

    var drugData: IMPrescriptionData? =  null
    var protocolData : IMMessageProtocolData? = null
    var appointmentData : IMMessageAppointmentData? = null //挂号卡片数据

    var historyType = 0//0  1 拒绝  2 同意

    var fromUser: String = ""
    var toUser: String = ""
    var orderCode: String? = null
    var operationType: Int = 0
    var interactType: String? = null
    var callStatus: String = ""//会话结束操作类型
    var callType: String = ""//会话类型
    var isListened = true//语音是否听过
    var voiceLocalUrl: String? = ""//语音本地地址
    var height = 0
    var width = 0
    var duration = 0//语音时长
    var surplusDuration = 0//离线通话结束剩余聊天时长
    var localUrl: String? =  null
    var localThumbUrl: String? =  null
    var originalImageUrl: String? = null
    var stateUi: Int = -1
    var progressState = 1

    var reserveConfigStart: Long = 0
    var reserveConfigEnd: Long = 0

    /**
     * 历史记录消息显示内容
     */
    fun historyStr(): String {

        return when (historyType) {
            1 -> "您已拒绝"
            2 -> "您已同意"
            else -> "已发送"
        }
    }

    // 类型不超过100时，再叠加state区分
    override fun getItemType(): Int {
        // Example: messageType 10 with state 1 gives 11, while messageType 200 gives 200 whatever
        // its state.
        return if (messageType <= 100) {
            messageType + state
        }else {
            messageType
        }
    }
    //用户端判断是否来自自己
    fun isFrom(): Boolean {
        // Takes the second-to-last character of fromUser, so "ab61" gives "6" and returns true; a
        // fromUser shorter than two characters throws StringIndexOutOfBoundsException.
        val startIndex = fromUser.length
        val str = fromUser.substring(startIndex -2, startIndex - 1)
        return str == "6"
    }

    val image: String get() {
        // Prefers messageContent, then localThumbUrl, else an empty string.
        return if(StringUtils.isNotEmpty(messageContent)) {messageContent}else if(StringUtils.isNotEmpty(localThumbUrl)) {localThumbUrl ?: ""}else {""}
    }
    val oImage: String get() {
        // Order is originalImageUrl, then messageContent, then localUrl, else an empty string.
        return if(StringUtils.isNotEmpty(originalImageUrl)) {originalImageUrl ?: ""}else{
            if(StringUtils.isNotEmpty(messageContent)) {messageContent}else if(StringUtils.isNotEmpty(localUrl)) {localUrl ?: ""}else {""}
        }
    }

    val voice: String get() {
        return if(StringUtils.isNotEmpty(messageContent)) {
            messageContent
        }else if(StringUtils.isNotEmpty(voiceLocalUrl)) {
            voiceLocalUrl ?: ""
        }else {
            ""
        }
    }
    fun ratioImage(): Float {
        // Locale.US keeps a dot as the decimal separator so toFloat can parse it; width 400 and
        // height 300 format to "1.3" and give 1.3f.
        return String.format(Locale.US, "%.1f", (width.toDouble() / height)).toFloat()
    }

}
