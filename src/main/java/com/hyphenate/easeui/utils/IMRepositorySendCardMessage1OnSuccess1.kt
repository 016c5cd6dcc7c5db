package com.hyphenate.easeui.utils

import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.entity.IMMessageAppointmentData
import com.hyphenate.easeui.entity.IMMessageData
import www.patient.jykj_zxyl.base.base_bean.OrderMessage
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter

internal class IMRepositorySendCardMessage1OnSuccess1(orderMessage: OrderMessage,messageType: String,message: EMMessage,call: (IMMessageData) -> Unit) : () -> Unit {
    private val orderMessage1 = orderMessage
        val messageType1 = messageType
        val message1 = message
        val call1 = call

    override fun invoke() {
        // Starts as type 103. Sender name and logo fall back to "" when there is no user info.
        val data = IMMessageData("", 103, 2, UserInfoRouter.getUserInfo()?.userName ?: "", UserInfoRouter.getUserInfo()?.userLogoUrl ?: "", "", System.currentTimeMillis())
                    val data1 = IMMessageAppointmentData(orderMessage1.receiveTime,orderMessage1.endTime,orderMessage1.appointMentProject,messageType1)
                    data1.surplusTimes = orderMessage1.surplusTimes
                    data1.patientType = orderMessage1.patientType
                    // patientName comes from the current user, not from orderMessage.
                    data1.patientName = UserInfoRouter.getUserInfo()?.userName ?: ""

                    data.appointmentData = data1
                    // "appointment" gives 18; any other messageType keeps 103.
                    data.messageType = if (messageType1 == "appointment") 18 else 103

                    // Ext, from and to are copied from the sent message.
                    data.ext = message1.ext()
                    data.fromUser = message1.from
                    data.toUser = message1.to
                    call1.invoke(data)
    }
}
