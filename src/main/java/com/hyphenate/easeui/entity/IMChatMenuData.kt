/*
 * Immutable value holding one chat menu entry's id, name and icon.
 */
package com.hyphenate.easeui.entity

data class IMChatMenuData(
    val id : Int,
    val name : String,
    val icon : Int,
)
