package www.patient.jykj_zxyl.medicine.bean

/**
 * 确认订单相关数据
 */
class ConfirmOrderBean {

    /**
     * 需要购买的数据
     */
    val storeOrderList = mutableListOf<StoreMedicineData>()

    /**
     * 无货数据
     */
    val notStockDrugList = mutableListOf<MedicineData>()
}
