/*
 * Holds one invoice list row as strings; every field defaults to empty, and only treatmentType may
 * be null.
 */
package www.patient.jykj_zxyl.invoice.bean

data class InvoiceListData(
        val amount: String = "",
        val createDate: String = "",
        val doctorCode: String = "",
        val doctorName: String = "",
        val orderCode: String = "",
        val orderType: String = "",
        val treatmentType: String? = "",
        val billStatus: String = "",
        val expertName: String = "",
        val expertCode: String = ""
)
