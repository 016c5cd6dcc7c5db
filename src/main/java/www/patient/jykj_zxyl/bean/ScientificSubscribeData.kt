package www.patient.jykj_zxyl.bean

/**
 * All fields are non-null Strings; dates are kept unparsed.
 */
data class ScientificSubscribeData(
    val doctorCord: String,//医生id
    val doctorName: String,//医生名
    val startDate: String,//开始日期
    val endDate: String,//结束日期
    val projectCode: String,//关联项目
    val flagFree:String//是否免费
)
