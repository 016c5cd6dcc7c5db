/*
 * Loads each string in the list into the row's imageIv through ImageLoader2, passing the
 * ease_default_avatar drawable along with it.
 */
package com.hyphenate.easeui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.R
import www.patient.jykj_zxyl.base.base_utils.glide.ImageLoader2

class IMMessageImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.im_item_message_image_layout) {
    override fun convert(helper: BaseViewHolder, item: String) {
        var iconIv = helper.getView<ImageView>(R.id.imageIv)
        ImageLoader2.load(mContext, iconIv, item,R.drawable.ease_default_avatar)
    }

}
