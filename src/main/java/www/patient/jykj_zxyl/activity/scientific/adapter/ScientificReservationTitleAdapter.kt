/*
 * Lays out day headers, each one seventh of the screen width after side margins, showing a weekday
 * title, the day and a state dot when keyanAppointments is positive. The chosen day gets the
 * primary-colour underline and blue text. The dot's colour depends first on whether sourceDate
 * equals DateUtils2's current date, then on isToday or isOverdue.
 */
package www.patient.jykj_zxyl.activity.scientific.adapter

import android.graphics.Color
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.bean.ScientificReservationTitleData
import www.patient.jykj_zxyl.base.base_utils.DateUtils2

class ScientificReservationTitleAdapter :
    BaseQuickAdapter<ScientificReservationTitleData, BaseViewHolder>(R.layout.item_scientific_reservation_title) {

    /**
     * These are lazy because mContext is only set once view holders are created, so they are read
     * on the first bind and then reused for every row.
     */
    private val widthPixels by lazy { mContext.resources.displayMetrics.widthPixels }
    private val width10 by lazy { mContext.resources.getDimensionPixelOffset(R.dimen.size_10) * 2 }
    private val width30 by lazy { mContext.resources.getDimensionPixelOffset(R.dimen.size_30) * 2 }
    /**
     * Example: with a 1080 px screen, size_10 at 30 px and size_30 at 90 px, the width is (1080 -
     * 60 - 180) / 7 = 120 px, and integer division drops any remainder.
     */
    private val itemWidth by lazy { (widthPixels - width10 - width30) / 7 }

    override fun convert(holder: BaseViewHolder, item: ScientificReservationTitleData) {
        with(holder) {
            setText(R.id.item_week, item.weekTitle())
            setText(R.id.item_times, item.day)
            // setVisible makes the dot invisible but keeps its space, so all rows keep the same
            // layout.
            setVisible(R.id.iv_state, item.keyanAppointments > 0)

            val linearLayout = getView<LinearLayout>(R.id.itemLayout)
            val layoutParams = linearLayout.layoutParams
            layoutParams.width = itemWidth
            linearLayout.layoutParams = layoutParams

            if (item.isChoosed) {
                setBackgroundRes(R.id.line, R.color.baseColorPrimary)
                setTextColor(R.id.item_times, Color.parseColor("#4386F0"))
                setTextColor(R.id.item_week, Color.parseColor("#4386F0"))
            } else {
                setBackgroundRes(R.id.line, R.color.base_white)
                setTextColor(R.id.item_times, Color.parseColor("#333333"))
                setTextColor(R.id.item_week, Color.parseColor("#333333"))
            }

            // For the current date, isToday picks the main-colour dot over the grey one. For other
            // dates, overdue days get grey and later ones the main colour. The image is set even
            // while the dot is hidden.
            if (item.sourceDate == DateUtils2.getCurrentDate()) {
                if (item.isToday) {
                    setImageResource(R.id.iv_state, R.drawable.shape_ovi_main_color)
                } else {
                    setImageResource(R.id.iv_state, R.drawable.shape_ovi_666)
                }
            } else {
                if (item.isOverdue) {
                    setImageResource(R.id.iv_state, R.drawable.shape_ovi_666)
                } else {
                    setImageResource(R.id.iv_state, R.drawable.shape_ovi_main_color)
                }
            }
        }
    }
}
