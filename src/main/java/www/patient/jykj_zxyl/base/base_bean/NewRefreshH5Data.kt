/*
 * Immutable flag data whose isRefresh is true when it is left out.
 */
package www.patient.jykj_zxyl.base.base_bean

data class NewRefreshH5Data(val isRefresh: Boolean = true)
