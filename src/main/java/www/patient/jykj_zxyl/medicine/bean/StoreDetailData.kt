package www.patient.jykj_zxyl.medicine.bean

/**
 * Describe: 订单详情
 */
data class StoreDetailData(
        val courierCompanyName: String,
        val courierNum: String,
        val storeId: String,
        val storeName: String,
        val drugList: MutableList<StoreMedicineDetailData>
)
