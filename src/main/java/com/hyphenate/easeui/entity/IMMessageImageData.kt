/*
 * Immutable image reference pairing a path with its width and height.
 */
package com.hyphenate.easeui.entity

data class IMMessageImageData (
    val path: String,//地址
    val width: Int,
    val height: Int,
)
