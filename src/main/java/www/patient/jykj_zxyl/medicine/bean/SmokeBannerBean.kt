package www.patient.jykj_zxyl.medicine.bean

/**
 * 戒烟门诊 轮播实体类
 */
data class SmokeBannerBean(
        val iconUrl:String,
        val contentUrl:String?=null
)
