/*
 * Holds an order summary with per-store lists, and maps its status code to display text.
 */
package www.patient.jykj_zxyl.medicine.bean

class MedicineOrderBean {
    val aggregate: String = "" //订单总金额
    val orderId: String = ""
    val platformStatus: String = ""
    val totalNumber: String = ""
    val storeOrderList: List<StoreMedicineData> = arrayListOf()

    /**
     * 按订单状态返回显示文字
     */
    fun getStateStr(): String {
        // Codes "1" to "5" get their own labels; any other string falls to the else branch.
        return when (platformStatus) {
            "1" -> "待付款"
            "2" -> "待发货"
            "3" -> "商家已发货"
            "4" -> "交易取消"
            "5" -> "交易成功"
            else -> "交易完成"
        }
    }
}
