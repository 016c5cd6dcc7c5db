/*
 * Holds one page of Record entries along with its paging counters.
 */
package www.patient.jykj_zxyl.bean

data class ProjectListBean(
    val current: Int,
    val records: List<Record>,
    val size: Int,
    val total: Int
)
