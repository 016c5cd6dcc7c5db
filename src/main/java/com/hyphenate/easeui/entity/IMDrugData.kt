/*
 * Holds one drug entry. Every property has a default, so an instance can be built with no
 * arguments.
 */
package com.hyphenate.easeui.entity

data class IMDrugData(
    val specUnit: String = "",
    val specName: String = "",
    val drugAmount: Int = 0,
    val freqName: String = "",
    val adminRoutName: String = "",
    val drugName: String = "",
    val useNum: String = "",
)
