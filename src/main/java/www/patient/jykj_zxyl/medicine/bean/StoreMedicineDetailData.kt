package www.patient.jykj_zxyl.medicine.bean

/**
 * Describe: 订单详情数据
 */
data class StoreMedicineDetailData(
        val amount: String,
        val bn: String,
        val businessName: String,
        val drugCode: String,
        val id: String,
        val isRxDrug: Int,
        val name: String,
        val nums: String,
        val pictures: String,
        val price: String?,
        val spec: String?,
        val storeId: String,
        val storeName: String,
        val unit: String
)
