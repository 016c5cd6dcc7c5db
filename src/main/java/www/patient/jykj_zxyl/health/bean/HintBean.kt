package www.patient.jykj_zxyl.health.bean

/**
 * Pairs a uric acid text with its reference value text, both as strings.
 */
data class HintBean(
    val referenceValue: String,
    val uricAcid: String
)
