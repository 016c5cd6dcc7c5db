/*
 * Holds one sign detail record as an immutable data class. Every property has a default (zero,
 * empty string, empty list or null), so an instance can be built with nothing supplied.
 * getPayTypeText turns the numeric payType into a payment-method label for display.
 */
package www.patient.jykj_zxyl.base.base_bean

/**
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor on the JVM.
 */
data class NewSignDetailData(
    val age: Int = 0,
    val gender: Int = 0,
    val applicationType: String = "",
    val audioTotle: Int = 0,
    val buyers: Int = 0,
    val callTotle: Int = 0,
    val contractPackageType: Int = 0,
    val createMan: String = "",
    val createTime: String = "",
    val figureTextTotle: String = "",
    val groupId: String = "",
    val guideRate: Int = 0,
    val guideRateUnitCode: String = "",
    val guideRateUnitName: String = "",
    val healthLogDisplayConfigList: MutableList<HealthLogData> = mutableListOf(),
    val mainDoctorAlias: String = "",
    val mainDoctorCode: String = "",
    val mainDoctorName: String = "",
    val openTimes: Long = 0L,
    val overPackageNum: Int = 0,
    val packageNum: Int = 0,
    val payType: Int = 0,
    val rule: String = "",
    val ruleStr: String = "",
    val serviceInclusion: String = "",
    val serviceInclusionStr: String = "",
    val signCode: String = "",
    val signConfigId: String = "",
    val signConfigCode: String = "",
    val signConfigName: String = "",
    val signConfigStatus: Int = 0,
    val signDuration: Int = 0,
    val signDurationName: String = "",
    val signDurationUnit: String = "",
    val signPrice: String = "",
    val signStatus: String = "",
    val signTypeAllCode: String = "",
    val signTypeAllName: String = "",
    val signTypeCode: String = "",
    val signTypeName: String = "",
    val signUnit: String = "",
    val sysUserDoctorInfo: NewSignDetailUserBean? = null,
    val teamCode: String = "",
    val teamName: String = "",
    val userName: String = "",
    val versions: Int = 0,
    val videoTotle: Int = 0
) {
    // Only payType 1, 2 or 4 produce a label. The default 0, and values such as 3, fall to the
    // else branch and return an empty string.
    fun getPayTypeText(): String {
        // The conditions are mutually exclusive, so reordering the branches leaves the result
        // unchanged.
        return when {
            payType == 1 -> "微信支付"
            payType == 2 -> "支付宝支付"
            payType == 4 -> "余额支付"
            else -> ""
        }
    }
}
