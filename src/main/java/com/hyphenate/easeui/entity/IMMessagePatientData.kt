/*
 * Holds one patient's details for an IM message; every text field may be null, so readers must
 * handle it.
 */
package com.hyphenate.easeui.entity

/**
 *
 * 描述:IM消息患者信息
 *
 */
data class IMMessagePatientData(
    val patientId: Int,
    val patientGender: Int,
    val relation: Int,
    val patientCode: String?,
    val patientUserLogoUrl: String?,
    val patientDiagnosisType: String?,
    val patientTitleDesc: String?,
    val patientUserName: String?,
    val patientUserLabelName: String?,
    val patientNewLoginDate: String?,
    val type: String?,
    val lastMessage: String?,
    val msgId: String?,
    val signPackageName: String?,//签约包
    val signPackageCode: String?,//签约包code
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it; each new instance
     * starts false.
     */
    var noRead: Boolean = false
}
