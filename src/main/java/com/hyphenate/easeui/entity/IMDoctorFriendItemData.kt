package com.hyphenate.easeui.entity

/**
 * ddBindingId is private, yet still counts in equals, hashCode, copy and toString; doctorGender
 * defaults to 1 when omitted.
 */
data class IMDoctorFriendItemData(
    //用户id
    private val ddBindingId: Int? = null,
    //用户编码
    val doctorCode: String? = null,
    //用户名称
    val doctorUserName: String? = null,
    //医生用户的个性化别名
    val doctorUserNameAlias: String? = null,
    //医生二维码url
    val doctorQrCode: String? = null,
    //医生头像
    val doctorUserLogoUrl: String? = null,
    //性别： 0 M  1 F
    val doctorGender: Int = 1,
    //所属机构信息
    val doctorHospitalInfo: String? = null,
    //医生职称
    val doctorTitleName: String? = null,
    //最后登录时间
    val doctorNewLoginDate: String? = null

)
