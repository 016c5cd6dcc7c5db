/*
 * Holds one immutable record of five strings, among them title, brief, creation date and link.
 */
package www.patient.jykj_zxyl.clinic.bean

data class MediaReportBean(
    val id: String,
    val brief: String,
    val createDate: String,
    val link: String,
    val title: String
)
