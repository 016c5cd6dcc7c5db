/*
 * An order list row built on MultiItemEntity. Each helper method reads one integer code and maps
 * it to a display label. Any code that doesn't match falls back to a default label.
 */
package www.patient.jykj_zxyl.base.base_bean

class NewOrderListBean : MultiItemEntity() {
    var treatmentType = 0
    var orderCode: String = ""
    var signCode: String? = ""
    var reserveType: Int = 0
    var reserveCode: String? = ""
    var contractPackageType: Int = 0
    var mainDoctorName: String? = ""
    var createDate: String? = ""
    var orderAndSignPrice: String? = ""
    var mainDoctorCode: String? = ""
    var orderType: Int = 0
    var reserveConfigStart: String? = ""
    var consultationsNum: String? = ""
    var signEndTime: String? = ""
    var flagOrderState: Int = 0
    var signPrice: String? = ""
    var signStartTime: String? = ""
    var communicationTime: String? = ""
    var guideRate: String? = ""
    var reserveStatus: Int = 0
    var signPackageCode: String? = ""

    /**
     * reserveType 1 gives "[图文]" and 2 gives "[音频]". Any other value, including 0, gives "[视频]".
     */
    fun reserveTypeTitle(): String {
        var title = "[视频]"
        if (reserveType == 1) {
            title = "[图文]"
        } else if (reserveType == 2) {
            title = "[音频]"
        }
        return title
    }

    /**
     * Uses the same reserveType branches as reserveTypeTitle, so the two labels stay paired. For
     * example, reserveType 2 gives "音频时长".
     */
    fun durationTitle(): String {
        var title = "视频时长"
        if (reserveType == 1) {
            title = "咨询时长"
        } else if (reserveType == 2) {
            title = "音频时长"
        }
        return title
    }

    /**
     * Only treatmentType 1 keeps "预约就诊". The default 0 and every other value give "签约就诊".
     */
    fun getTitle(): String {
        var title = "预约就诊"
        if (treatmentType == 1) {
        } else {
            title = "签约就诊"
        }
        return title
    }

    /**
     * Only contractPackageType 0 gives "[个人]". Any nonzero value gives "[团队]".
     */
    fun teamTitle(): String {
        return if (contractPackageType == 0) {
            "[个人]"
        } else {
            "[团队]"
        }
    }
}
