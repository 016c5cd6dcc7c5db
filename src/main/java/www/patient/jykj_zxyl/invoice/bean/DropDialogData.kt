/*
 * One drop-down dialog option; equality ignores its isChoose flag.
 */
package www.patient.jykj_zxyl.invoice.bean

data class DropDialogData(
    val title: String,
    val id: Int=0,
) {
    var isChoose:Boolean=false// 选择
}
