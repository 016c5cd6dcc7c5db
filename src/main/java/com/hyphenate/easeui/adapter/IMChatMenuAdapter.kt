/*
 * Binds each chat menu entry to a list row, showing its icon resource in iconIv and its name in
 * nameTv.
 */
package com.hyphenate.easeui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import com.hyphenate.easeui.entity.IMChatMenuData

class IMChatMenuAdapter: BaseQuickAdapter<IMChatMenuData, BaseViewHolder>(R.layout.im_item_chat_menu_layout) {
    /**
     * A null holder skips binding, because both calls are safe calls.
     */
    override fun convert(holder: BaseViewHolder?, item: IMChatMenuData) {
        holder?.setImageResource(R.id.iconIv,item.icon)
        holder?.setText(R.id.nameTv,item.name)
    }

}
