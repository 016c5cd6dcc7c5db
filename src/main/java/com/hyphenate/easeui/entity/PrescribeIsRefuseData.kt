/*
 * Holds a prescription refusal flag, status and codes; all fields default, allowing no-argument
 * construction.
 */
package com.hyphenate.easeui.entity

data class PrescribeIsRefuseData(
    var ifRefusePrescribe: Int=0,
    val prescriptionStatus:String?=null,
    val flagSendMedicalRecord:Int=0,
    val signLogCode:String?=null,
    val signPackageCode:String?=null,
    val signCode:String?=null,
    val orderCode:String?=null
)
