/*
 * Immutable tab entry pairing an id and title with a Fragment subclass.
 */
package com.hyphenate.easeui.entity

import androidx.fragment.app.Fragment

data class IMConsultationTabItem(
    //唯一标记
    val id: Int,
    //导航标题
    val name: String,
    //对应的Fragment
    val fragmentCls: Class<out Fragment>,
)
