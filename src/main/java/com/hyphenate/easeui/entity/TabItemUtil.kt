/*
 * Builds the chat menu: picture, camera and voice input always, with one-key consultation appended
 * only for members.
 */
package com.hyphenate.easeui.entity

import com.hyphenate.easeui.R

object TabItemUtil {

    //预定义菜单数据
    fun chatMenuList(isMember: Boolean): ArrayList<IMChatMenuData> {
        val items = arrayListOf<IMChatMenuData>()
        // Ids differ from positions, so match items by id, not index.
        items.add(IMChatMenuData(1, "图片", R.mipmap.bg_chat_picture))
        items.add(IMChatMenuData(0, "拍照", R.mipmap.bg_chat_take_picture))
        items.add(IMChatMenuData(2, "语音输入", R.mipmap.iv_im_voice_input))
        if (isMember) {
            items.add(IMChatMenuData(3, "一键就诊", R.mipmap.ic_one_key_inquiry))
        }
        return items
    }


}
