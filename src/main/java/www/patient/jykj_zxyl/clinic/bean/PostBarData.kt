/*
 * Wraps a single boolean, isSuccess, as an immutable value with generated equality and copy.
 */
package www.patient.jykj_zxyl.clinic.bean

data class PostBarData(val isSuccess:Boolean)
