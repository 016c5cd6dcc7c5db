/*
 * Holds one appointment message: four required constructor values plus many nullable body
 * properties. getLimitTime turns flagLimit and surplusTimes into the remaining-times text to show.
 */
package com.hyphenate.easeui.entity

import www.patient.jykj_zxyl.base.base_utils.StringUtils

data class IMMessageAppointmentData(
        val receiveTime: String,
        val endTime: String,
        val state: String,
        val messageState: String
) {

    /**
     * From here down the properties sit in the class body, so equals, hashCode, toString and copy
     * use only the four constructor values.
     */
    var appointMentType: String? = null
    var detailsId: String? = null
    var startTime: String? = null
    var coach: String? = null
    var imageUrl: String? = null
    var singNo: String? = null
    var signId: String? = null
    var signType: String? = null
    var isConfirm: String? = null
    var signUpTime: String? = null
    var opStatus: String? = null
    var monitoringType: String? = null
    var price: String? = null
    var cancelTime: String? = null

    //病人剩余使用次数
    var surplusTimes: String? = ""

    //当前科室是否限次  1限次  2不限次
    var flagLimit: String? = ""

    //计划分类
    var patientType: String? = ""

    //计划名称
    var patientName: String? = ""

    /**
     * flagLimit "1" returns surplusTimes, or "" if it is null. Any other value that
     * StringUtils.isNotEmpty accepts, such as "2", returns "不限制". A flagLimit it rejects falls
     * back to surplusTimes.
     */
    fun getLimitTime(): String {
        return if (StringUtils.isNotEmpty(flagLimit)) {
            if (flagLimit == "1") {
                surplusTimes ?: ""
            } else {
                "不限制"
            }
        } else {
            surplusTimes ?: ""
        }
    }
}
