/*
 * Immutable type and name pair that can be passed wherever Java Serializable is required.
 */
package www.patient.jykj_zxyl.entity.shouye

import java.io.Serializable

data class NewTabDoctorData(
    val type: Int,
    val name: String
) : Serializable
