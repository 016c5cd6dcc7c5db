/*
 * Has the same fields as TextObj, but as a separate type its instances never equal TextObj ones.
 */
package www.patient.jykj_zxyl.clinic.bean

data class VideoObj(val flagShowDot : Int,val text : String)
