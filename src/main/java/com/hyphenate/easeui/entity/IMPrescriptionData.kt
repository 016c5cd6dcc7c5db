package com.hyphenate.easeui.entity

/**
 * 处方卡片数据（消息属性 prescription 的 JSON）
 */
data class IMPrescriptionData(
    val patientGender: Int? = null,
    val patientAge: String? = null,
    val patientName: String? = null,
    val diagnosisName: String? = null,
    val prescribeDate: String? = null,
    val orderCode: String? = null,
    val imInteractOrderPrescribeVOS: List<IMDrugData>? = null
)
