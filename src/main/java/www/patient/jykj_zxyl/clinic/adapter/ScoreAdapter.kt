/*
 * Shows one platform score per row: the platform type name, a remark, a logo loaded through Glide,
 * and a star rating. The rating uses five star views that are shown or hidden so the visible stars
 * always sit at the right-hand end. Rows are bound only when both the holder and the item are
 * non-null.
 */
package www.patient.jykj_zxyl.clinic.adapter

import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.clinic.bean.ScoreBean

class ScoreAdapter : BaseQuickAdapter<ScoreBean, BaseViewHolder>(R.layout.item_score_list) {

    override fun convert(holder: BaseViewHolder?, item: ScoreBean?) {
        if (item != null && holder != null) {
            holder.setText(R.id.tvTitle, item.platformTypeName)
            holder.setText(R.id.tvContent, item.remark)
            //显示图片
            Glide.with(this.mContext).load(item.imgUrl).into(holder.getView<ImageView>(R.id.ivLogo))

            // A score of n shows the last n stars and hides the rest. For example, 3 hides ivStar1
            // and ivStar2 and shows ivStar3 to ivStar5. Any score outside 1 to 5, such as 0,
            // matches no branch, so no star's visibility is changed for that row.
            when (item.score) {
                // A score of 1 leaves only ivStar5 visible.
                1 -> {
                    holder.getView<AppCompatImageView>(R.id.ivStar1).visibility = View.GONE
                    holder.getView<AppCompatImageView>(R.id.ivStar2).visibility = View.GONE
                    holder.getView<AppCompatImageView>(R.id.ivStar3).visibility = View.GONE
                    holder.getView<AppCompatImageView>(R.id.ivStar4).visibility = View.GONE
                    holder.getView<AppCompatImageView>(R.id.ivStar5).visibility = View.VISIBLE
                }
                2 -> {
                    holder.getView<AppCompatImageView>(R.id.ivStar1).visibility = View.GONE
                    holder.getView<AppCompatImageView>(R.id.ivStar2).visibility = View.GONE
                    holder.getView<AppCompatImageView>(R.id.ivStar3).visibility = View.GONE
                    holder.getView<AppCompatImageView>(R.id.ivStar4).visibility = View.VISIBLE
                    holder.getView<AppCompatImageView>(R.id.ivStar5).visibility = View.VISIBLE
                }
                3 -> {
                    holder.getView<AppCompatImageView>(R.id.ivStar1).visibility = View.GONE
                    holder.getView<AppCompatImageView>(R.id.ivStar2).visibility = View.GONE
                    holder.getView<AppCompatImageView>(R.id.ivStar3).visibility = View.VISIBLE
                    holder.getView<AppCompatImageView>(R.id.ivStar4).visibility = View.VISIBLE
                    holder.getView<AppCompatImageView>(R.id.ivStar5).visibility = View.VISIBLE
                }
                // A score of 4 hides only the leftmost star.
                4 -> {
                    holder.getView<AppCompatImageView>(R.id.ivStar1).visibility = View.GONE
                    holder.getView<AppCompatImageView>(R.id.ivStar2).visibility = View.VISIBLE
                    holder.getView<AppCompatImageView>(R.id.ivStar3).visibility = View.VISIBLE
                    holder.getView<AppCompatImageView>(R.id.ivStar4).visibility = View.VISIBLE
                    holder.getView<AppCompatImageView>(R.id.ivStar5).visibility = View.VISIBLE
                }
                // A score of 5 shows all five stars.
                5 -> {
                    holder.getView<AppCompatImageView>(R.id.ivStar1).visibility = View.VISIBLE
                    holder.getView<AppCompatImageView>(R.id.ivStar2).visibility = View.VISIBLE
                    holder.getView<AppCompatImageView>(R.id.ivStar3).visibility = View.VISIBLE
                    holder.getView<AppCompatImageView>(R.id.ivStar4).visibility = View.VISIBLE
                    holder.getView<AppCompatImageView>(R.id.ivStar5).visibility = View.VISIBLE
                }
            }
        }
    }
}
