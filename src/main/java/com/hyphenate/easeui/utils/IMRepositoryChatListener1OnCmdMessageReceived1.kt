package com.hyphenate.easeui.utils

import android.util.Log
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage

/**
 * Dispatches received command messages to [IMRepository.messageCMDCall] by action or message type.
 */
internal class IMRepositoryChatListener1OnCmdMessageReceived1(messages: List<EMMessage>) : () -> Unit {
    private val messages1 = messages

    override fun invoke() {
        for (message in messages1) {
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
