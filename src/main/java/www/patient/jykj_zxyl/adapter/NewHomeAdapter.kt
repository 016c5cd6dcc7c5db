/*
 * Binds home-feed rows of NewHomeItemData into layouts chosen by the item's view type: video (1),
 * audio (2) and picture-text (3 and 4, which share one layout). convert dispatches on
 * helper.itemViewType to one of three private binders. Each binder reads the nested item.data and
 * writes it into views fetched by id from the recycled BaseViewHolder. The video and audio binders
 * fill the same view ids in the same way, and the video one also toggles a divider based on the
 * row's position in the adapter's list. Because holders are reused, each binder sets every outcome
 * of a conditional view, not only the visible one.
 */
package www.patient.jykj_zxyl.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.base_utils.glide.ImageLoader2
import www.patient.jykj_zxyl.base.base_utils.StringUtils
import www.patient.jykj_zxyl.base.base_view.RoundedRectangleImageView
import www.patient.jykj_zxyl.bean.NewHomeItemData

/**
 * 新的首页 适配器
 */
class NewHomeAdapter : BaseMultiItemQuickAdapter<NewHomeItemData, BaseViewHolder>(ArrayList()) {

    /**
     * Registers a layout for each itemType value; types 3 and 4 map to the same picture-text
     * layout, so one binder serves both.
     */
    init {
        addItemType(1, R.layout.item_health_education_video)
        addItemType(2, R.layout.item_health_education_audio)
        addItemType(3, R.layout.item_health_education_picture_text)
        addItemType(4, R.layout.item_health_education_picture_text)
    }

    /**
     * Types outside 1 to 4 fall to the empty else branch and the holder's views are left as they
     * were.
     */
    override fun convert(helper: BaseViewHolder, item: NewHomeItemData) {
        when (helper.itemViewType) {
            1 -> {//视频数据类型
                bindVideoItem(helper, item)
            }

            2 ->//音频数据类型
                bindAudioItem(helper, item)

            4 ->
                bindPictureTextItem(helper, item)

            3 ->//图文数据类型
                bindPictureTextItem(helper, item)

            else -> {
            }
        }
    }

    /**
     * 音频数据绑定
     */
    private fun bindAudioItem(holder: BaseViewHolder, item: NewHomeItemData) {
        // Every view below is refilled on each bind, so nothing from a previously bound item
        // survives in a recycled row.
        val data = item.data
        val healthEducationIcon = holder.getView<RoundedRectangleImageView>(R.id.iv_health_education_icon)//标题封面
        val newActivityIcon = holder.getView<ImageView>(R.id.iv_content_label)//内容标签icon
        val newActivityTag = holder.getView<TextView>(R.id.tv_label_name)//标签
        val title = holder.getView<TextView>(R.id.tv_content_title)//内容标题
        val desc = holder.getView<TextView>(R.id.tv_content_msg)//标签
        val category = holder.getView<TextView>(R.id.tv_category_name)//类目
        val viewCount = holder.getView<TextView>(R.id.tv_browse_num)//浏览量
        val price = holder.getView<TextView>(R.id.tv_price_vlaue)//价格
        ImageLoader2.load(mContext, healthEducationIcon, data.coverImgUrl, R.mipmap.bg_default_pic)//加载封面
        // Chooses the label icon from data.state: 1, 2, 3 and 5 each get their own drawable, 6 to
        // 8 share one, and any other value, including 4, clears the icon so a recycled row does
        // not keep the previous item's label.
        when (data.state) {//各种号间状态
            1 ->//请注意
                newActivityIcon.setImageResource(R.mipmap.bg_notice_label)

            2 ->//最热
                newActivityIcon.setImageResource(R.mipmap.bg_hot_seed)

            3 ->
                newActivityIcon.setImageResource(R.mipmap.bg_special)

            5 ->//课程
                newActivityIcon.setImageResource(R.mipmap.bg_course_icon)

            6, 7, 8 ->//课件
                newActivityIcon.setImageResource(R.mipmap.iv_courseware_1)

            else ->
                newActivityIcon.setImageDrawable(null)
        }
        newActivityTag.visibility = View.VISIBLE
        // Prefix first, then the count: prefix "P" and showWatchNum "12" give "P：12" with a
        // full-width colon, whereas the picture-text row puts the count first.
        viewCount.text = String.format("%s：%s", data.prefixStatisticsNumName, data.showWatchNum)//浏览量，标签
        // TextUtils.isEmpty is true for null as well as "", so a missing duration also shows as
        // 00:00.
        newActivityTag.text = if (TextUtils.isEmpty(data.duraTion)) "00:00" else data.duraTion
        title.text = data.title
        category.text = String.format("类目：%s", data.className)
        price.text = data.showExtendBroadcastPrice

        // attrName decides whether the tag line appears; GONE collapses its space rather than
        // leaving a blank gap.
        if (StringUtils.isNotEmpty(data.attrName)) {//标签不为空
            desc.text = data.attrName
            desc.visibility = View.VISIBLE
        } else {
            desc.visibility = View.GONE
        }

    }

    /**
     * 图文数据绑定
     */
    private fun bindPictureTextItem(holder: BaseViewHolder, item: NewHomeItemData) {
        val data = item.data
        val itemDescribe = holder.getView<TextView>(R.id.tv_content_msg)//标题
        val itemType = holder.getView<TextView>(R.id.tvLabel)//标签
        itemDescribe.text = data.title
        val viewCount = holder.getView<TextView>(R.id.tv_browse_num)//浏览量
        // Count directly followed by the prefix, with no separator: "12" and "P" give "12P".
        viewCount.text = String.format("%s%s", data.showWatchNum, data.prefixStatisticsNumName)//标签
        holder.setText(R.id.favoriteTv, data.countCollect)//收藏数量
        holder.setText(R.id.tvLikeNum, data.countLike)//点赞数量
        var category = holder.getView<TextView>(R.id.tvCategoryName)//类目
        category.text = String.format("类目：%s", data.className)
        // Both branches set visibility, because a recycled row may arrive with the tag hidden or
        // shown.
        if (StringUtils.isNotEmpty(data.attrName)) {//标签不为空
            itemType.text = data.attrName
            itemType.visibility = View.VISIBLE
        } else {//标签为空
            itemType.visibility = View.GONE
        }
        val pictureIcon = holder.getView<ImageView>(R.id.iv_content_img)//图片封面
        ImageLoader2.load(mContext, pictureIcon, data.coverImgUrl, R.mipmap.bg_default_pic)
        // The cover is requested before this check, so an empty URL still goes through
        // ImageLoader2 and the image view is then removed from the layout.
        if (data.coverImgUrl.isEmpty()) {//无封面
            pictureIcon.visibility = View.GONE
        } else {
            pictureIcon.visibility = View.VISIBLE
        }
    }

    /**
     * 视频数据绑定
     */
    private fun bindVideoItem(holder: BaseViewHolder, item: NewHomeItemData) {
        val data = item.data

        // this.data is the adapter's item list, not the local payload named data above. The flag
        // is true for every row except the last one (in a 5-item list, position 4 gives false),
        // and BaseViewHolder.setGone turns it into the divider's visibility.
        holder.setGone(R.id.viewLine, holder.layoutPosition != this.data.size - 1)

        val healthEducationIcon = holder.getView<RoundedRectangleImageView>(R.id.iv_health_education_icon)//标题封面
        val newActivityIcon = holder.getView<ImageView>(R.id.iv_content_label)//内容标签icon
        val newActivityTag = holder.getView<TextView>(R.id.tv_label_name)//标签
        val title = holder.getView<TextView>(R.id.tv_content_title)//内容标题
        val desc = holder.getView<TextView>(R.id.tv_content_msg)//标签
        val category = holder.getView<TextView>(R.id.tv_category_name)//类目
        val viewCount = holder.getView<TextView>(R.id.tv_browse_num)//浏览量
        val price = holder.getView<TextView>(R.id.tv_price_vlaue)//价格
        ImageLoader2.load(mContext, healthEducationIcon, data.coverImgUrl, R.mipmap.bg_default_pic)//加载封面
        // The same state-to-icon mapping as in the audio binder; adding a state means changing
        // both.
        when (data.state) {//各种号间状态
            1 ->//请注意
                newActivityIcon.setImageResource(R.mipmap.bg_notice_label)

            2 ->//最热
                newActivityIcon.setImageResource(R.mipmap.bg_hot_seed)

            3 ->
                newActivityIcon.setImageResource(R.mipmap.bg_special)

            5 ->//课程
                newActivityIcon.setImageResource(R.mipmap.bg_course_icon)

            6, 7, 8 ->//课件
                newActivityIcon.setImageResource(R.mipmap.iv_courseware_1)

            else ->
                newActivityIcon.setImageDrawable(null)
        }
        newActivityTag.visibility = View.VISIBLE
        viewCount.text = String.format("%s：%s", data.prefixStatisticsNumName, data.showWatchNum)//浏览量，标签
        newActivityTag.text = if (TextUtils.isEmpty(data.duraTion)) "00:00" else data.duraTion
        title.text = data.title
        category.text = String.format("类目：%s", data.className)
        price.text = data.showExtendBroadcastPrice

        if (StringUtils.isNotEmpty(data.attrName)) {//标签不为空
            desc.text = data.attrName
            desc.visibility = View.VISIBLE
        } else {
            desc.visibility = View.GONE
        }
    }


}
