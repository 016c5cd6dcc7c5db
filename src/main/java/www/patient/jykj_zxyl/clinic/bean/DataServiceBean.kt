package www.patient.jykj_zxyl.clinic.bean

/**
 * describe 获取医生信息
 */
data class DataServiceBean(val audioList: List<String>, val audioObjList: List<AudioObj>, val audioPrice: Double, val audioPricePremium: Double, val audioSumNum: Int, val doctorCode: String, val flagAudio: Int, val flagDoctorStatus: Int, val flagImgText: Int, val flagSignContractstat: Int, val flagVideo: Int, val gender: Int, val goodAtRealm: String, val imgTextPrice: Double, val imgTextPricePremium: Double, val imgTextSumNum: Int, val textSum: Int, val videoSum: Int,val audioSum: Int, val textList: List<String>, val textObjList: List<TextObj>, val userLogoUrl: String, val userName: String, val validAudio: Int, val validText: Int, val validVideo: Int, val videoList: List<String>, val videoObjList: List<VideoObj>, val videoPrice: Double, val videoPricePremium: Double, val videoSumNum: Int)
