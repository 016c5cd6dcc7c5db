package www.patient.jykj_zxyl.capitalpool.model

/**
 * 小账户明细
 */
data class SmallChangeDetailBean(
    val assetsCode: String,
    val balanceInfoCode: String,
    val balanceInfoId: Int,
    val balanceNow: Double,
    val changeType: Int,
    val changeTypeName: String,
    val createDate: String,
    val createMan: String,
    val doctorSignInfo: DoctorSignInfo?,
    val flagDel: Int,
    val incomeCode: String,
    val infoDateTime: String,
    val infoDesc: String,
    val infoMoney: Double,
    val mainUserCode: String,
    val mainUserName: String,
    val orderTitle: String,
    val refundStatus: Int,
    val remark: String,
    val sourceCode: String,
    val sourceRemark: String,
    val sourceType: Int,
    val sourceTypeName: String,
    val treatmentType: Int,
    val typeLabel: Int,
    val updateDate: String,
    val updateMan: String,
    val userUseType: Int,
    val hex: String,
    val orderStatus: String
)
