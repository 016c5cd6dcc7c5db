/*
 * Wraps a single String id; equality and hashing compare only that id.
 */
package www.patient.jykj_zxyl.bean

data class ScientificReservationIdItemData(val id: String)
