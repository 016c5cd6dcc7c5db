package com.hyphenate.easeui.entity

/**
 *
 * 描述:IM消息处方相关
 *
 */
data class IMMessagePrescriptionData(
    var patientName: String,//患者姓名
    var patientCode: String,//患者code
    var menuKey: String,//处方key
    var prescriptionType: Int,//处方类型
    var patientInfo: String,//患者基本信息
    var checkTime: String,//时间
    var rejection: String,//驳回
    var presId: String?,
    var orderId: String//所属订单Id
)
