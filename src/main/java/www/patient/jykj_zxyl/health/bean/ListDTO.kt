package www.patient.jykj_zxyl.health.bean

/**
 * Groups child records under one record date; the list is reassignable and mutable.
 */
data class ListDTO(
    val recordDate: String,
    var list: MutableList<ListDTOChild>
)
