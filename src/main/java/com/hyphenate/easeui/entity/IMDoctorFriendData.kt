/*
 * Friend group record; all fields are nullable, and the friend list defaults to an empty mutable
 * list.
 */
package com.hyphenate.easeui.entity

data class IMDoctorFriendData (
    //组次序标记
    var groupId: Int? = null,
    //群组标记
    val groupCode: String? = null,
    //群组图片url
    val groupLogoUrl: String? = null,
    //组名称
    val groupName: String? = null,
    //好友
    val doctorGoodFriendInfoList: MutableList<IMDoctorFriendItemData>? = mutableListOf()

    )
