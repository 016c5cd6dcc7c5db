/*
 * Holds one doctor team with its image, name and optional list of patient items.
 */
package com.hyphenate.easeui.entity

data class IMDoctorTeamItemData(
    val teamCode: String,
    val teamImgUrl: String,
    val teamName: String,
    val groupInfoVOList: List<IMTeamPatientItemData>? = mutableListOf()
) {

    /**
     * Declared in the class body, so equals, hashCode, toString and copy ignore it.
     */
    var isExpend: Boolean = false
}
