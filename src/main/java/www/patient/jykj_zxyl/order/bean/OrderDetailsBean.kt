/*
 * Immutable value type holding an order's doctor, patient, price, reservation and status fields;
 * as a data class it gets value-based equals, hashCode, copy and toString.
 */
package www.patient.jykj_zxyl.order.bean

/**
 * Prices are Double, so sums of them can carry binary rounding error.
 */
data class OrderDetailsBean(
    val createDate: String,
    val departmentSecondName: String,
    val doctorLogoUrl: String,
    val doctorTitleName: String,
    val linkPhone: String,
    val mainDoctorName: String,
    val mainDoctorCode: String,
    val mainPatientName: String,
    val orderAndSignPrice: Double,
    val priceBasics: Double,
    val pricePremium: Double,
    val reserveConfigStart: String,
    val reserveType: Int,
    val timeDifference: String,
    val treatmentType: Int,
    val gender: Int,
    val age: Int,
    val payType: Int,
    val flagOrderState: Int
)
