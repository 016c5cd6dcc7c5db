package com.hyphenate.easeui.entity

/**
 * @description:IM团队患者
 */
data class IMTeamPatientItemData(
    val groupId: String?, //聊天组id
    val groupState: String?, //团队状态
    val patientCode: String?,//患者code
    val patientName: String?,//患者姓名
    val signConfigName: String?, //详细服务配置名字
    val signPackageCode: String?, //签约唯一code
    val userLogoUrl: String?//患者头像
){
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it; copies
     * start false.
     */
    var noRead = false
}
