/*
 * Wraps the chat SDK for the patient app: login and logout, one shared message listener, local
 * conversations and history, edits to stored messages, sending text, image, voice and order-card
 * messages, and turning each SDK message into an IMMessageData row. Incoming messages go from
 * IMRepositoryChatListener to the UI thread, where the dispatch classes call the handlers held in
 * call and messageCMDCall. Login runs through IMRepositoryLoginTask and IMRepositoryLoginCallback,
 * and an error 200 with isEsc logs out and logs in again through the relogin classes. Send callers
 * get status 0 at once, then 1 on success or 2 on error.
 */
package com.hyphenate.easeui.utils

import android.content.Context
import android.util.Log
import com.allen.library.interceptor.Transformer
import com.hyphenate.EMCallBack
import com.hyphenate.EMMessageListener
import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCmdMessageBody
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
import www.patient.jykj_zxyl.base.MainThreadRunner
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_bean.OrderMessage
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.ThreadUtils
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

/**
 * 环信IM：登录、消息收发、会话与本地消息状态。各回调对象见本文件下方。
 */
object IMRepository {

    /**
     * Upper bound on the messages loadMoreMsgFromDB reads for each getMessageList call.
     */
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

    /**
     * Set by callIM and cleared by removeChatListener; IMRepositoryMessageDispatch reads it once
     * for each incoming message.
     */
    var call: ((IMMessageData) -> Unit)? = null
    /**
     * The Int is the code picked in IMRepositoryCmdMessageDispatch, followed by a payload string
     * and the conversation id.
     */
    var messageCMDCall: ((Int, String, String) -> Unit)? = null

    /**
     * A single listener object for the process, so logout removes the very object that
     * messageListener added.
     */
    private val chatListener = IMRepositoryChatListener()

    /**
     * Both handlers are replaced together; a later callIM overwrites the earlier pair, since only
     * one pair is stored.
     */
    fun callIM(call: (IMMessageData) -> Unit, cmd: (Int, String, String) -> Unit) {
        this.call = call
        this.messageCMDCall = cmd
    }

    /**
     * Only the handlers are cleared; the SDK listener stays registered, so later messages are
     * still dispatched but reach no handler.
     */
    fun removeChatListener() {
        call = null
        messageCMDCall = null
    }

    /**
     * Runs on each path that reports 1 after a real or remembered login, and adds the same
     * chatListener object every time.
     */
    internal fun messageListener() {
        EMClient.getInstance().chatManager().addMessageListener(chatListener)
    }

    //登录IM 1可用 0不可用
    fun loginIM(call: (Int) -> Unit) {
        // A session the SDK remembers counts as logged in: the listener is added and 1 is reported
        // without calling login.
        if (EMClient.getInstance().isLoggedInBefore) {
            messageListener()
            call.invoke(1)
            return
        }
        // With no user info both credentials become empty strings, and the login task is still
        // posted through ThreadUtils.
        val user = UserInfoRouter.getUserInfo()
        ThreadUtils.getInstance().post(IMRepositoryLoginTask(user?.patientCode ?: "", user?.qrCode ?: "", call))
    }

    /**
     * isEsc decides in IMRepositoryLoginCallback whether an error 200 triggers logout and relogin;
     * user is reused as the patientCode in failure reports.
     */
    fun login(user: String, password: String, isEsc: Boolean, call: (Int) -> Unit) {
        EMClient.getInstance().login(user, password, IMRepositoryLoginCallback(call, isEsc, user))
    }

    fun logout(call: () -> Unit) {
        // Removing the listener first stops message dispatch before the SDK logout starts.
        EMClient.getInstance().chatManager().removeMessageListener(chatListener)
        EMClient.getInstance().logout(true, IMRepositoryLogoutCallback(call))
    }

    //登录失败上报
    fun report(patientCode: String, message: String?) {
        val params = HashMap<String, Any>()
        params["patientCode"] = patientCode
        // A null message is reported as an empty string rather than omitted.
        params["message"] = message ?: ""
        ApiClient.getApi().recordIMLoginError(RequestBodyUtils.toRequestBody(params))
            .compose(Transformer.switchSchedulers())
            .subscribe(IMRepositoryReportObserver())
    }

    /**
     * Flattens text for a single-line row, e.g. "a", a line break, then "b" becomes "a b"; only \n
     * is replaced.
     */
    fun strReplace(text: String): String = text.replace("\n", " ")

    /**
     * Works from the conversations the SDK already holds, keeps those with messages and no chat
     * rooms, and orders them newest last message first.
     */
    fun getConversationList(context: Context, call: (List<IMMessageUserUIData>?) -> Unit, error: (Int, String) -> Unit) {
        // a live room's chat room is no conversation of mine
        val conversations = EMClient.getInstance().chatManager().allConversations.values
            .filter { it.allMsgCount > 0 && it.type != EMConversation.EMConversationType.ChatRoom }
            .sortedByDescending { it.lastMessage.msgTime }
        // The value callback is driven directly with the filtered list; the row building happens
        // in the block it posts through ThreadUtils.
        IMRepositoryConversationListCallback(call, context, error).onSuccess(conversations)
    }

    fun getGroupConversationIdList(teams: List<String>, call: (List<String>) -> Unit, error: (Int, String) -> Unit) {
        // All stored conversations are passed, chat rooms included; the result keeps only ids
        // listed exactly once in teams, in the SDK's conversation order.
        val conversations = EMClient.getInstance().chatManager().allConversations.values.toList()
        IMRepositoryGroupConversationIdsCallback(call, teams, error).onSuccess(conversations)
    }

    //历史消息，startMsgId 不为空时取其之前的一页
    fun getMessageList(conversationId: String, startMsgId: String = "", call: (MutableList<IMMessageData>?) -> Unit) {
        val conversation = EMClient.getInstance().chatManager().getConversation(conversationId)
        // A null conversation reaches call as null instead of a list; otherwise at most 20
        // messages, each converted by message() so history rows match live ones.
        call.invoke(conversation?.loadMoreMsgFromDB(startMsgId, PAGE_SIZE)?.map { message(it) }?.toMutableList())
    }

    fun asRead(conversationId: String) {
        // Unknown conversation ids are ignored.
        EMClient.getInstance().chatManager().getConversation(conversationId)?.markAllMessagesAsRead()
    }

    //语音已听
    fun updateMessage(conversationId: String, msgId: String) {
        // message() reads this flag back into isListened for received voice messages.
        update(conversationId, msgId) { it.setListened(true) }
    }

    //病历已确认
    fun updateCaseMessage(conversationId: String, msgId: String) {
        // Stored as the string "1"; message() reads it with getStringAttribute into
        // appointment.isConfirm.
        update(conversationId, msgId) { it.setAttribute("isConfirm", "1") }
    }

    //会诊结束已同意
    fun updateEndMessage(conversationId: String, msgId: String) {
        // Stored as an Int and read back by message() with getIntAttribute, default 0.
        update(conversationId, msgId) { it.setAttribute("operationType", 2) }
    }

    //病史授权 1拒绝 2同意
    fun updateHistoryMessage(conversationId: String, msgId: String, historyType: Int) {
        // Written as given and read back by message() into data.historyType, default 0 when never
        // set.
        update(conversationId, msgId) { it.setAttribute("historyType", historyType) }
    }

    /**
     * Shared by the update methods: fetch the stored message, apply the change, then write it back
     * with updateMessage.
     */
    private fun update(conversationId: String, msgId: String, change: (EMMessage) -> Unit) {
        val conversation = EMClient.getInstance().chatManager().getConversation(conversationId) ?: return
        // Either a missing conversation or a missing message id makes the update a silent no-op.
        val message = conversation.getMessage(msgId, false) ?: return
        change(message)
        conversation.updateMessage(message)
    }

    fun sendMessage(text: String, conversationId: String, check: IMCheckResult?, chatType: EMMessage.ChatType, call: (IMMessageData, Int) -> Unit) {
        send(EMMessage.createTxtSendMessage(text, conversationId), check, chatType, call)
    }

    fun sendImageMessage(path: String, conversationId: String, width: Int, height: Int, check: IMCheckResult?, chatType: EMMessage.ChatType, call: (IMMessageData, Int) -> Unit) {
        // true is the SDK's send-original-image flag.
        val message = EMMessage.createImageSendMessage(path, true, conversationId)
        message.setAttribute("width", width)
        // message() reads width and height back with default 0.
        message.setAttribute("height", height)
        send(message, check, chatType, call)
    }

    fun sendVoiceMessage(path: String, duration: Int, conversationId: String, check: IMCheckResult?, chatType: EMMessage.ChatType, call: (IMMessageData, Int) -> Unit) {
        send(EMMessage.createVoiceSendMessage(path, duration, conversationId), check, chatType, call)
    }

    //重发：10文字 12图片 14语音
    fun resendMessage(item: IMMessageData, conversationId: String, check: IMCheckResult?, chatType: EMMessage.ChatType, call: (IMMessageData, Int) -> Unit) {
        // Rebuilds a fresh SDK message from the row's fields; any type other than 12 or 14, cards
        // included, is resent as plain text of messageContent.
        val message = when (item.messageType) {
            12 -> EMMessage.createImageSendMessage(item.oImage, true, conversationId).apply {
                setAttribute("width", item.width)
                setAttribute("height", item.height)
            }
            14 -> EMMessage.createVoiceSendMessage(item.voice, item.duration, conversationId)
            else -> EMMessage.createTxtSendMessage(item.messageContent, conversationId)
        }
        // The new message takes the failed row's id.
        message.msgId = item.msgId
        // The existing row is passed as item, so every status is reported on that same object
        // rather than on a new row.
        send(message, check, chatType, call, item)
    }

    /**
     * Sets the chat type and sender attributes, reports 0 at once, then 1 or 2 from the status
     * callback, which is attached before sendMessage starts the send.
     */
    private fun send(message: EMMessage, check: IMCheckResult?, chatType: EMMessage.ChatType, call: (IMMessageData, Int) -> Unit, item: IMMessageData? = null) {
        message.chatType = chatType
        val user = UserInfoRouter.getUserInfo()
        // Sender name and logo come from the current user info at send time, "" when absent;
        // message() reads these same keys back.
        message.setAttribute("nickName", user?.userName ?: "")
        message.setAttribute("imageUrl", user?.userLogoUrl ?: "")
        // orderCode is set only when both check and its orderCode are non-null.
        check?.orderCode?.let { message.setAttribute("orderCode", it) }
        // A new message is converted before sending, so its row carries the SDK msgId and state 2,
        // since the message is outgoing.
        val data = item ?: message(message)
        // Status 0 reaches call synchronously on the caller's thread, before any send result.
        call.invoke(data, 0)
        message.setMessageStatusCallback(object : EMCallBack {
            override fun onSuccess() {
                // SDK status callbacks are moved to the UI thread before 1 or 2 is reported.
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
        // A null messageType is stored as "", which is no cardTypes key, so message() reads the
        // stored card back as plain text, type 10.
        val messageType = order.messageType ?: ""
        val message = EMMessage.createTxtSendMessage(order.appointMentProject ?: "", conversationId)
        message.chatType = chatType
        message.setAttribute("messageType", messageType)
        message.setAttribute("receiveTime", order.receiveTime ?: "")
        message.setAttribute("endTime", order.endTime ?: "")
        message.setAttribute("appointMentProject", order.appointMentProject ?: "")
        message.setAttribute("surplusTimes", order.surplusTimes ?: "")
        message.setAttribute("patientType", order.patientType ?: "")
        // call runs only after a successful send; onError does nothing.
        message.setMessageStatusCallback(object : EMCallBack {
            override fun onSuccess() {
                // The sender's row is built from the order by IMRepositoryCardMessageSent, not by
                // message(), and is posted through ThreadUtils.
                ThreadUtils.getInstance().post(IMRepositoryCardMessageSent(order, messageType, message, call))
            }

            override fun onError(code: Int, error: String?) {
            }
        })
        EMClient.getInstance().chatManager().sendMessage(message)
    }

    //环信消息转列表数据
    fun message(msg: EMMessage): IMMessageData {
        // An absent messageType attribute gives "", which matches no cardTypes entry.
        val cardType = msg.getStringAttribute("messageType", "")
        // Base type comes from the body kind: image 12, voice 14, any other body 10.
        var messageType = when (msg.type) {
            EMMessage.Type.IMAGE -> 12
            EMMessage.Type.VOICE -> 14
            else -> 10
        }
        // A known card type overrides the body type; e.g. a text message with messageType
        // "prescription" becomes 106, while "medicalRecord" and "receiveTreatment" both become
        // 103.
        messageType = cardTypes[cardType] ?: messageType
        // Only text bodies give content; image and voice rows carry "" here and use their file
        // fields below.
        val content = when (val body = msg.body) {
            is EMTextMessageBody -> body.message
            else -> ""
        }
        // 1 marks received messages and 2 marks anything this user sent.
        val state = if (msg.direct() == EMMessage.Direct.RECEIVE) 1 else 2
        val data = IMMessageData(msg.msgId, messageType, state, msg.getStringAttribute("nickName", ""),
            msg.getStringAttribute("imageUrl", ""), content, msg.msgTime)
        data.conversationId = msg.conversationId()
        data.fromUser = msg.from ?: ""
        data.toUser = msg.to ?: ""
        data.ext = msg.ext()
        // orderCode and interactType default to null, unlike the other string attributes here,
        // which default to "".
        data.orderCode = msg.getStringAttribute("orderCode", null)
        data.operationType = msg.getIntAttribute("operationType", 0)
        data.interactType = msg.getStringAttribute("interactType", null)
        data.callStatus = msg.getStringAttribute("callStatus", "")
        data.callType = msg.getStringAttribute("callType", "")
        data.historyType = msg.getIntAttribute("historyType", 0)
        // stateUi defaults to -1 rather than 0 when the attribute is missing.
        data.stateUi = msg.getIntAttribute("stateUi", -1)
        data.width = msg.getIntAttribute("width", 0)
        data.height = msg.getIntAttribute("height", 0)
        when (val body = msg.body) {
            is EMImageMessageBody -> {
                data.localUrl = body.localUrl
                // The thumbnail field is also set from localUrl, so both fields point at the same
                // file.
                data.localThumbUrl = body.localUrl
            }
            is EMVoiceMessageBody -> {
                data.voiceLocalUrl = body.localUrl
                data.duration = body.length
                // Sent voice always counts as listened; received voice follows the SDK flag that
                // updateMessage sets.
                data.isListened = state == 2 || msg.isListened
            }
        }
        when (messageType) {
            // Appointment-like cards take their fields from message attributes; cardType keeps the
            // raw messageType, so receiveTreatment and medicalRecord stay apart even though both
            // map to 103.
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
            // Prescription cards parse the prescription JSON attribute, falling back to "{}"
            // instead of an empty string when it is missing.
            106, 108 -> data.drugData = JsonUtils.fromJson(msg.getStringAttribute("prescription", "{}"), IMPrescriptionData::class.java)
            // systemText cards, type 120, read the protocol JSON the same way.
            120 -> data.protocolData = JsonUtils.fromJson(msg.getStringAttribute("protocol", "{}"), IMMessageProtocolData::class.java)
        }
        return data
    }
}

/**
 * 环信消息监听：收到的消息与透传消息交给主线程处理
 */
class IMRepositoryChatListener internal constructor() : EMMessageListener {
    override fun onMessageReceived(messages: List<EMMessage>) {
        // The whole batch moves to the UI thread as a single task.
        ThreadUtils.getInstance().runOnUiThread(IMRepositoryMessageDispatch(messages))
    }

    override fun onCmdMessageReceived(messages: List<EMMessage>) {
        // Command messages take the same route through their own dispatcher.
        ThreadUtils.getInstance().runOnUiThread(IMRepositoryCmdMessageDispatch(messages))
    }
}

/**
 * Converts each received message and passes it to [IMRepository.call].
 */
internal class IMRepositoryMessageDispatch(private val messages: List<EMMessage>) : () -> Unit {

    override fun invoke() {
        // Messages are handled one at a time in the order of the batch.
        for (message in messages) {
            // When call is null, ?. skips the argument too, so the message is not converted at
            // all.
            IMRepository.call?.invoke(IMRepository.message(message))
        }

    }
}

/**
 * Dispatches received command messages to [IMRepository.messageCMDCall] by action or message type.
 */
internal class IMRepositoryCmdMessageDispatch(private val messages: List<EMMessage>) : () -> Unit {

    override fun invoke() {
        for (message in messages) {
            // A body of any other type makes this cast throw, which ends the loop for the rest of
            // the batch.
            val cmdMessageBody = message.body as EMCmdMessageBody
            val action = cmdMessageBody.action()
            android.util.Log.i("==========", "接收到的自定义消息 ： $action")
            // A matching action maps to callback codes 0 to 3, and continue skips the messageType
            // checks below.
            when (action){
                "Consultation" -> {
                    IMRepository.messageCMDCall?.invoke(0, "", message.conversationId())
                    continue
                }
                "MedicalRecord" -> {
                    IMRepository.messageCMDCall?.invoke(1, "", message.conversationId())
                    continue
                }
                "DOCTOR_OPEN_CONSULT" -> {
                    //医生开启会诊
                    IMRepository.messageCMDCall?.invoke(2, "", message.conversationId())
                    continue
                }
                "DOCTOR_CLOSE_CONSULT"-> {
                    //医生结束会诊
                    IMRepository.messageCMDCall?.invoke(3, "", message.conversationId())
                    continue
                }
            }
            // This is reached only when no action matched. A missing attribute gives "", which
            // matches neither type, so such a message triggers no callback.
            val messageType = message.getStringAttribute("messageType","")

            if (messageType == "confirmMedical") {
                val detailsId = message.getStringAttribute("detailsId","")
                // Only code 4 passes a payload; detailsId is "" when the attribute is absent.
                IMRepository.messageCMDCall?.invoke(4, detailsId, message.conversationId())
                continue
            }

            if (messageType == "prescriptionReview") {
                IMRepository.messageCMDCall?.invoke(5, "", message.conversationId())
                continue
            }

        }

    }
}

/**
 * Runs the login posted by loginIM, with patientCode as the user and qrCode as the password.
 */
internal class IMRepositoryLoginTask(private val patientCode: String,private val qrCode: String,private val call: (Int) -> Unit) : () -> Unit {

    override fun invoke() {
        // Captured values are passed as given, with the flag fixed to true.
        IMRepository.login(patientCode,qrCode,true,call)
    }
}

class IMRepositoryLoginCallback internal constructor(private val call: (Int) -> Unit, private val isEsc: Boolean, private val patientCode: String) : EMCallBack {

    override fun onSuccess() {
        Log.i("===========","环信IM ------ 登录成功......")
        // The listener is added before call, so messages that arrive after the caller learns of
        // success are dispatched.
        IMRepository.messageListener()
        call.invoke(1)
    }

    override fun onError(code: Int, message: String?) {
        Log.i("===========","环信IM code : " + code + " ------- message : " + message + " ")

        // On code 200, isEsc forces logout and then login again. Otherwise 1 is reported without
        // calling messageListener.
        if (code == 200) {
            if (isEsc) {
                // Relogin chain: a successful logout runs IMRepositoryReloginAfterLogout, which
                // calls loginIM, and that result reaches call through IMRepositoryReloginResult.
                IMRepository.logout(IMRepositoryReloginAfterLogout(call))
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

/**
 * loginIM again picks between the remembered-session path and a new login task with isEsc true, so
 * another error 200 would start the same logout-and-login cycle.
 */
internal class IMRepositoryReloginAfterLogout(private val call: (Int) -> Unit) : () -> Unit {

    override fun invoke() {
        // Logs in again once logout has succeeded, and the outcome still reaches call.
        IMRepository.loginIM(IMRepositoryReloginResult(call))
    }
}

/**
 * On the inner success path messageListener has already run, so it runs twice here and adds the
 * same listener object again.
 */
internal class IMRepositoryReloginResult(private val call: (Int) -> Unit) : (Int) -> Unit {

    override fun invoke(result: Int) {
        // The result argument is ignored; listeners are registered and 1 is reported every time.
        IMRepository.messageListener()
        call.invoke(1)
    }
}

/**
 * Used both by plain logout and by the relogin chain, where call starts the new login.
 */
class IMRepositoryLogoutCallback internal constructor(private val call: () -> Unit) : EMCallBack {

    override fun onSuccess() {
        call.invoke()
    }

    /**
     * Failure is only logged and call never runs, so a pending login after logout stops here.
     */
    override fun onError(code: Int, message: String?) {
        Log.i("===========","环信IM退出失败 code : " + code + " ------- message : " + message + " ")

    }

}

/**
 * Report outcomes are only logged; neither result is passed back to the caller.
 */
class IMRepositoryReportObserver internal constructor() : BaseObserver() {

    override fun onError(message: String?) {
        Log.i("===========","error : " + message)
    }

    override fun onSuccessResult(bean: BaseBean?) {
        Log.i("===========","code : " + bean?.resCode + " message : " + bean?.resJsonData)
    }

}

/**
 * Builds list rows holding a digest, time, recipient, unread count and conversation id.
 */
class IMRepositoryConversationListCallback internal constructor(private val call: (List<IMMessageUserUIData>?) -> Unit, private val context: Context, private val error: (Int, String) -> Unit) : EMValueCallBack<List<EMConversation>> {

    override fun onSuccess(value: List<EMConversation>?) {
        // Success and error are both handed on through ThreadUtils.
        ThreadUtils.getInstance().post({
            var data: ArrayList<IMMessageUserUIData>? = null
            // A null value reaches call as null, not as an empty list.
            if (value != null) {
                data = ArrayList(value.size)
                // A conversation whose loaded allMessages is empty is skipped, so data can end up
                // shorter than value.
                for (element in value) {
                    // The last element of allMessages is taken as the conversation's latest
                    // message.
                    val message = element.allMessages.lastOrNull() ?: continue
                    // The digest is trimmed below before it becomes the row's name field.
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

                    // The trimmed digest, not a user name, fills the row's name, after strReplace
                    // flattens line breaks.
                    val name: String = content
                    Log.i("=============", "我的 : " + UserInfoRouter.getUserInfo()?.patientCode)
                    Log.i("=============", "会话ID : " + element.conversationId())


                    // message.to is the recipient of the latest message, whichever side sent it.
                    data.add(IMMessageUserUIData(IMRepository.strReplace(name), message.msgTime, message.to, element.unreadMsgCount, element.conversationId()))
                }


            }
            Log.i("==============", "通过本地获取到的会话最后一条消息：" + data)
            // data is null here only when value was null.
            call.invoke(data)
        },)
    }

    override fun onError(code: Int, error: String) {
        ThreadUtils.getInstance().post({
            this.error.invoke(code, error)
        },)
    }

}

class IMRepositoryGroupConversationIdsCallback internal constructor(private val call: (List<String>) -> Unit, private val teams: List<String>,private val error: (Int, String) -> Unit) : EMValueCallBack<List<EMConversation>> {

    override fun onSuccess(value: List<EMConversation>?) {

        // Both outcomes run through MainThreadRunner. The error path keeps the SDK code and
        // message.
        MainThreadRunner.runOnMain(IMRepositoryGroupConversationIdsResult(value, call, teams))
    }

    override fun onError(error: Int, errorMsg: String) {
        // Error code and message are captured now and delivered later on the main thread.
        MainThreadRunner.runOnMain(IMRepositoryGroupConversationIdsError(this.error, error, errorMsg))
    }

}

internal class IMRepositoryGroupConversationIdsResult(private val conversations: List<EMConversation>?,private val call: (List<String>) -> Unit,private val teams: List<String>) : () -> Unit {

    /**
     * Output follows conversation order, not the order of teams.
     */
    override fun invoke() {
        var data: ArrayList<String>? = null
        if (conversations != null) {
            data = ArrayList()
            for (element in conversations) {
                // singleOrNull is null when the id appears zero times or more than once in teams,
                // so duplicated team ids are skipped.
                val teamId = teams.filter {  it == element.conversationId() }.singleOrNull()
                if (teamId != null) {
                    data.add(teamId)
                }
            }
        }
        // Null conversations become an empty list, so call never receives null.
        call.invoke(data ?: ArrayList<String>())
        // The log runs after call and prints null when conversations was null.
        Log.i("==============", "通过本地获取到的群会话：" + data)
    }
}

internal class IMRepositoryGroupConversationIdsError(private val error: (Int, String) -> Unit,private val errorCode: Int,private val errorMsg: String) : () -> Unit {

    /**
     * Forwards the captured code and message unchanged to the error callback.
     */
    override fun invoke() {
        error.invoke(errorCode,errorMsg)
    }
}

/**
 * Builds the sender-side card row after a successful send; msgId stays "" and the time is the
 * current clock, not the sent message's msgTime.
 */
internal class IMRepositoryCardMessageSent(private val orderMessage: OrderMessage,private val messageType: String,private val message: EMMessage,private val call: (IMMessageData) -> Unit) : () -> Unit {

    override fun invoke() {
        // Starts as type 103. Sender name and logo fall back to "" when there is no user info.
        val data = IMMessageData("", 103, 2, UserInfoRouter.getUserInfo()?.userName ?: "", UserInfoRouter.getUserInfo()?.userLogoUrl ?: "", "", System.currentTimeMillis())
                    // The raw messageType is the appointment's card type, matching what message()
                    // stores for received cards.
                    val appointment = IMMessageAppointmentData(orderMessage.receiveTime,orderMessage.endTime,orderMessage.appointMentProject,messageType)
                    appointment.surplusTimes = orderMessage.surplusTimes
                    appointment.patientType = orderMessage.patientType
                    // patientName comes from the current user, not from orderMessage.
                    appointment.patientName = UserInfoRouter.getUserInfo()?.userName ?: ""

                    // The mapping differs from cardTypes: e.g. a "materials" order becomes 103
                    // here, while message() reads the same stored message as 102.
                    data.appointmentData = appointment
                    // "appointment" gives 18; any other messageType keeps 103.
                    data.messageType = if (messageType == "appointment") 18 else 103

                    // Ext, from and to are copied from the sent message.
                    data.ext = message.ext()
                    data.fromUser = message.from
                    data.toUser = message.to
                    call.invoke(data)
    }
}
