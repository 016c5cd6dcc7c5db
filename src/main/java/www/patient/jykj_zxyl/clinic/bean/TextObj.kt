/*
 * Pairs an integer flagShowDot with a text string; generated equality compares both fields.
 */
package www.patient.jykj_zxyl.clinic.bean

data class TextObj(val flagShowDot : Int,val text : String)
