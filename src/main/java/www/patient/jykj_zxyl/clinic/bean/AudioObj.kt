/*
 * Immutable value that pairs an integer flag with a text string.
 */
package www.patient.jykj_zxyl.clinic.bean

data class AudioObj(val flagShowDot: Int, val text: String)
