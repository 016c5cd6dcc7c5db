package www.patient.jykj_zxyl.health.bean

/**
 * One uric acid record entry with its value, time, image url, type codes and remark; all fields
 * are read-only.
 */
data class ListDTOChild(
    val uricAcidCode: String,
    val imgUrl: String,
    val flagAbnormal: String,
    val recordTime: String,
    val recordType: Int,
    val recordDate: String,
    val uricAcidNum: Int,
    val editingType: Int,
    val remark: String
)
