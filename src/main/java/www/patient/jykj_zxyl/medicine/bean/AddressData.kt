/*
 * Carries one flag, isEmpty, and no other data.
 */
package www.patient.jykj_zxyl.medicine.bean

data class AddressData(
        val isEmpty: Boolean
)
