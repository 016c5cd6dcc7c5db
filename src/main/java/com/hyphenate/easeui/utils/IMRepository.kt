package com.hyphenate.easeui.utils

import android.content.Context
import com.allen.library.interceptor.Transformer
import com.hyphenate.EMCallBack
import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMImageMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.chat.EMVoiceMessageBody
import com.hyphenate.easeui.entity.IMCheckResult
import com.hyphenate.easeui.entity.IMMessageAppointmentData
import com.hyphenate.easeui.entity.IMMessageData
import com.hyphenate.easeui.entity.IMMessageProtocolData
import com.hyphenate.easeui.entity.IMMessageUserUIData
import com.hyphenate.easeui.entity.IMPrescriptionData
import www.patient.jykj_zxyl.base.base_bean.OrderMessage
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.ThreadUtils
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

/**
 * 环信IM：登录、消息收发、会话与本地消息状态。各回调对象见同目录的 IMRepository*.kt。
 */
object IMRepository {

    private const val PAGE_SIZE = 20

    //卡片消息类型（消息属性 messageType）对应的列表类型
    private val cardTypes = mapOf(
        "appointment" to 18,
        "materials" to 102,
        "receiveTreatment" to 103,
        "medicalRecord" to 103,
        "doctorReminder" to 104,
        "pastHistory" to 105,
        "prescription" to 106,
        "consultationEnd" to 107,
        "prescriptionLeft" to 108,
        "systemText" to 120
    )

    var call: ((IMMessageData) -> Unit)? = null
    var messageCMDCall: ((Int, String, String) -> Unit)? = null

    private val chatListener = IMRepositoryChatListener1()

    fun callIM(call: (IMMessageData) -> Unit, cmd: (Int, String, String) -> Unit) {
        this.call = call
        this.messageCMDCall = cmd
    }

    fun removeChatListener() {
        call = null
        messageCMDCall = null
    }

    internal fun messageListener() {
        EMClient.getInstance().chatManager().addMessageListener(chatListener)
    }

    //登录IM 1可用 0不可用
    fun loginIM(call: (Int) -> Unit) {
        if (EMClient.getInstance().isLoggedInBefore) {
            messageListener()
            call.invoke(1)
            return
        }
        val user = UserInfoRouter.getUserInfo()
        ThreadUtils.getInstance().post(IMRepositoryLoginIM2(user?.patientCode ?: "", user?.qrCode ?: "", call))
    }

    fun login(user: String, password: String, isEsc: Boolean, call: (Int) -> Unit) {
        EMClient.getInstance().login(user, password, IMRepositoryLogin1(call, isEsc, user))
    }

    fun logout(call: () -> Unit) {
        EMClient.getInstance().chatManager().removeMessageListener(chatListener)
        EMClient.getInstance().logout(true, IMRepositoryLogout1(call))
    }

    //登录失败上报
    fun report(patientCode: String, message: String?) {
        val params = HashMap<String, Any>()
        params["patientCode"] = patientCode
        params["message"] = message ?: ""
        ApiClient.getApi().recordIMLoginError(RequestBodyUtils.toRequestBody(params))
            .compose(Transformer.switchSchedulers())
            .subscribe(IMRepositoryReport1())
    }

    fun strReplace(text: String): String = text.replace("\n", " ")

    fun getConversationList(context: Context, call: (List<IMMessageUserUIData>?) -> Unit, error: (Int, String) -> Unit) {
        // a live room's chat room is no conversation of mine
        val conversations = EMClient.getInstance().chatManager().allConversations.values
            .filter { it.allMsgCount > 0 && it.type != EMConversation.EMConversationType.ChatRoom }
            .sortedByDescending { it.lastMessage.msgTime }
        IMRepositoryGetConversationList2(call, context, error).onSuccess(conversations)
    }

    fun getGroupConversationIdList(teams: List<String>, call: (List<String>) -> Unit, error: (Int, String) -> Unit) {
        val conversations = EMClient.getInstance().chatManager().allConversations.values.toList()
        IMRepositoryGetGroupConversationIdList2(call, teams, error).onSuccess(conversations)
    }

    //历史消息，startMsgId 不为空时取其之前的一页
    fun getMessageList(conversationId: String, startMsgId: String = "", call: (MutableList<IMMessageData>?) -> Unit) {
        val conversation = EMClient.getInstance().chatManager().getConversation(conversationId)
        call.invoke(conversation?.loadMoreMsgFromDB(startMsgId, PAGE_SIZE)?.map { message(it) }?.toMutableList())
    }

    fun asRead(conversationId: String) {
        EMClient.getInstance().chatManager().getConversation(conversationId)?.markAllMessagesAsRead()
    }

    //语音已听
    fun updateMessage(conversationId: String, msgId: String) {
        update(conversationId, msgId) { it.setListened(true) }
    }

    //病历已确认
    fun updateCaseMessage(conversationId: String, msgId: String) {
        update(conversationId, msgId) { it.setAttribute("isConfirm", "1") }
    }

    //会诊结束已同意
    fun updateEndMessage(conversationId: String, msgId: String) {
        update(conversationId, msgId) { it.setAttribute("operationType", 2) }
    }

    //病史授权 1拒绝 2同意
    fun updateHistoryMessage(conversationId: String, msgId: String, historyType: Int) {
        update(conversationId, msgId) { it.setAttribute("historyType", historyType) }
    }

    private fun update(conversationId: String, msgId: String, change: (EMMessage) -> Unit) {
        val conversation = EMClient.getInstance().chatManager().getConversation(conversationId) ?: return
        val message = conversation.getMessage(msgId, false) ?: return
        change(message)
        conversation.updateMessage(message)
    }

    fun sendMessage(text: String, conversationId: String, check: IMCheckResult?, chatType: EMMessage.ChatType, call: (IMMessageData, Int) -> Unit) {
        send(EMMessage.createTxtSendMessage(text, conversationId), check, chatType, call)
    }

    fun sendImageMessage(path: String, conversationId: String, width: Int, height: Int, check: IMCheckResult?, chatType: EMMessage.ChatType, call: (IMMessageData, Int) -> Unit) {
        val message = EMMessage.createImageSendMessage(path, true, conversationId)
        message.setAttribute("width", width)
        message.setAttribute("height", height)
        send(message, check, chatType, call)
    }

    fun sendVoiceMessage(path: String, duration: Int, conversationId: String, check: IMCheckResult?, chatType: EMMessage.ChatType, call: (IMMessageData, Int) -> Unit) {
        send(EMMessage.createVoiceSendMessage(path, duration, conversationId), check, chatType, call)
    }

    //重发：10文字 12图片 14语音
    fun resendMessage(item: IMMessageData, conversationId: String, check: IMCheckResult?, chatType: EMMessage.ChatType, call: (IMMessageData, Int) -> Unit) {
        val message = when (item.messageType) {
            12 -> EMMessage.createImageSendMessage(item.oImage, true, conversationId).apply {
                setAttribute("width", item.width)
                setAttribute("height", item.height)
            }
            14 -> EMMessage.createVoiceSendMessage(item.voice, item.duration, conversationId)
            else -> EMMessage.createTxtSendMessage(item.messageContent, conversationId)
        }
        message.msgId = item.msgId
        send(message, check, chatType, call, item)
    }

    private fun send(message: EMMessage, check: IMCheckResult?, chatType: EMMessage.ChatType, call: (IMMessageData, Int) -> Unit, item: IMMessageData? = null) {
        message.chatType = chatType
        val user = UserInfoRouter.getUserInfo()
        message.setAttribute("nickName", user?.userName ?: "")
        message.setAttribute("imageUrl", user?.userLogoUrl ?: "")
        check?.orderCode?.let { message.setAttribute("orderCode", it) }
        val data = item ?: message(message)
        call.invoke(data, 0)
        message.setMessageStatusCallback(object : EMCallBack {
            override fun onSuccess() {
                ThreadUtils.getInstance().runOnUiThread { call.invoke(data, 1) }
            }

            override fun onError(code: Int, error: String?) {
                ThreadUtils.getInstance().runOnUiThread { call.invoke(data, 2) }
            }
        })
        EMClient.getInstance().chatManager().sendMessage(message)
    }

    //订单卡片
    fun sendCardMessage(conversationId: String, order: OrderMessage, chatType: EMMessage.ChatType, call: (IMMessageData) -> Unit) {
        val messageType = order.messageType ?: ""
        val message = EMMessage.createTxtSendMessage(order.appointMentProject ?: "", conversationId)
        message.chatType = chatType
        message.setAttribute("messageType", messageType)
        message.setAttribute("receiveTime", order.receiveTime ?: "")
        message.setAttribute("endTime", order.endTime ?: "")
        message.setAttribute("appointMentProject", order.appointMentProject ?: "")
        message.setAttribute("surplusTimes", order.surplusTimes ?: "")
        message.setAttribute("patientType", order.patientType ?: "")
        message.setMessageStatusCallback(object : EMCallBack {
            override fun onSuccess() {
                ThreadUtils.getInstance().post(IMRepositorySendCardMessage1OnSuccess1(order, messageType, message, call))
            }

            override fun onError(code: Int, error: String?) {
            }
        })
        EMClient.getInstance().chatManager().sendMessage(message)
    }

    //环信消息转列表数据
    fun message(msg: EMMessage): IMMessageData {
        val cardType = msg.getStringAttribute("messageType", "")
        var messageType = when (msg.type) {
            EMMessage.Type.IMAGE -> 12
            EMMessage.Type.VOICE -> 14
            else -> 10
        }
        messageType = cardTypes[cardType] ?: messageType
        val content = when (val body = msg.body) {
            is EMTextMessageBody -> body.message
            else -> ""
        }
        val state = if (msg.direct() == EMMessage.Direct.RECEIVE) 1 else 2
        val data = IMMessageData(msg.msgId, messageType, state, msg.getStringAttribute("nickName", ""),
            msg.getStringAttribute("imageUrl", ""), content, msg.msgTime)
        data.conversationId = msg.conversationId()
        data.fromUser = msg.from ?: ""
        data.toUser = msg.to ?: ""
        data.ext = msg.ext()
        data.orderCode = msg.getStringAttribute("orderCode", null)
        data.operationType = msg.getIntAttribute("operationType", 0)
        data.interactType = msg.getStringAttribute("interactType", null)
        data.callStatus = msg.getStringAttribute("callStatus", "")
        data.callType = msg.getStringAttribute("callType", "")
        data.historyType = msg.getIntAttribute("historyType", 0)
        data.stateUi = msg.getIntAttribute("stateUi", -1)
        data.width = msg.getIntAttribute("width", 0)
        data.height = msg.getIntAttribute("height", 0)
        when (val body = msg.body) {
            is EMImageMessageBody -> {
                data.localUrl = body.localUrl
                data.localThumbUrl = body.localUrl
            }
            is EMVoiceMessageBody -> {
                data.voiceLocalUrl = body.localUrl
                data.duration = body.length
                data.isListened = state == 2 || msg.isListened
            }
        }
        when (messageType) {
            18, 103 -> {
                val appointment = IMMessageAppointmentData(msg.getStringAttribute("receiveTime", ""),
                    msg.getStringAttribute("endTime", ""), msg.getStringAttribute("appointMentProject", ""), cardType)
                appointment.surplusTimes = msg.getStringAttribute("surplusTimes", "")
                appointment.patientType = msg.getStringAttribute("patientType", "")
                appointment.patientName = msg.getStringAttribute("patientName", "")
                appointment.isConfirm = msg.getStringAttribute("isConfirm", null)
                appointment.startTime = msg.getStringAttribute("startTime", "")
                appointment.cancelTime = msg.getStringAttribute("cancelTime", "")
                appointment.appointMentType = msg.getStringAttribute("appointMentType", "")
                data.appointmentData = appointment
            }
            106, 108 -> data.drugData = JsonUtils.fromJson(msg.getStringAttribute("prescription", "{}"), IMPrescriptionData::class.java)
            120 -> data.protocolData = JsonUtils.fromJson(msg.getStringAttribute("protocol", "{}"), IMMessageProtocolData::class.java)
        }
        return data
    }
}

/**
 * 环信消息监听：收到的消息与透传消息交给主线程处理
 */
class IMRepositoryChatListener1 internal constructor() : EMMessageListener {
    override fun onMessageReceived(messages: List<EMMessage>) {
        ThreadUtils.getInstance().runOnUiThread(IMRepositoryChatListener1OnMessageReceived1(messages))
    }

    override fun onCmdMessageReceived(messages: List<EMMessage>) {
        ThreadUtils.getInstance().runOnUiThread(IMRepositoryChatListener1OnCmdMessageReceived1(messages))
    }
}
