/*
 * Carries an integer score together with image URL, platform type, type name and remark strings.
 */
package www.patient.jykj_zxyl.clinic.bean

data class ScoreBean(
    val imgUrl: String,
    val score: Int,
    val platformTypeName: String,
    val platformType: String,
    val remark:String
)
