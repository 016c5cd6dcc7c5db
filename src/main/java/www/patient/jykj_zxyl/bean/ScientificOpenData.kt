/*
 * Wraps a single Int flag; data-class equality compares only that value.
 */
package www.patient.jykj_zxyl.bean

data class ScientificOpenData(val flagShowScientisQr: Int)
