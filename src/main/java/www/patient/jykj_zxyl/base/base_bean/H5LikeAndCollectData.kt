/*
 * Immutable data that pairs a url with a type string; both are required.
 */
package www.patient.jykj_zxyl.base.base_bean

data class H5LikeAndCollectData(val url: String, val type: String)
