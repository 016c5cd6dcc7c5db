/*
 * Holds an immutable record of entry page links, URLs, codes, a record date and one Boolean flag;
 * every field is non-null.
 */
package www.patient.jykj_zxyl.bean

data class ScientificInputData(
    val entryPageLink: String,
    val entryPageLinkDetails: String,
    val isScientific: Boolean,
    val selectData: String,
    val linkType: String,
    val projectCode: String,
    val healthMonitorId: String,
    val choiceUrl: String,
    val healthTrendChartUrl: String,
    val recordDate: String,
)
