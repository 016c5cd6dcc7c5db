/*
 * Holds one order's full detail: receiver address, prices, freight, store lists, an optional
 * prescription and two countdowns. It also maps its status code to display text.
 */
package www.patient.jykj_zxyl.medicine.bean

class MedicineOrderDetailBean {
    val aggregate: String = "" //订单总金额
    val caution: String = ""
    val city: String = ""
    val cityCode: String = ""
    val county: String = ""
    val countyCode: String = ""
    val createTime: String = ""
    val detailsAddress: String = ""
    val name: String = ""
    val orderId: String = ""
    val originalPrice: String = ""
    val payType: String = ""
    val phone: String = ""
    val platformStatus: String = ""
    val provCode: String = ""
    val province: String = ""
    val total: String = ""
    val totalFreight: String = ""
    val weight: String = ""

    /**
     * Nullable and mutable, unlike the read-only fields above.
     */
    var doctorPresInfo: DoctorOrderData? = null
    var paymentResidue: Long = 0//订单剩余支付时间
    var receiverAddressId = 0
    var residueSecond: Long = 0//订单剩余确认收货时间

    val storeInfoList: List<StoreDetailData> = arrayListOf()

    /**
     * 按订单状态返回显示文字
     */
    fun getStateStr(): String {
        // Same mapping as MedicineOrderBean, except code "4", which reads as order cancelled
        // rather than transaction cancelled.
        return when (platformStatus) {
            "1" -> "待付款"
            "2" -> "待发货"
            "3" -> "商家已发货"
            "4" -> "订单已取消"
            "5" -> "交易成功"
            else -> "交易完成"
        }
    }
}
