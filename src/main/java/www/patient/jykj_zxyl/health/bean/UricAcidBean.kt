package www.patient.jykj_zxyl.health.bean

/**
 * Top-level result: a count that defaults to zero, dated groups, and a separate FirstDTO reading.
 */
data class UricAcidBean(
    val count: Int = 0,
    val list: MutableList<ListDTO>,
    val first: FirstDTO
)
