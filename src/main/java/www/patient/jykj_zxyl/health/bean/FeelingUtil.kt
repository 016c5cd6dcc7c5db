/*
 * Turns reason items into mood options for display, picking an icon and a selected background from
 * each item's code, then marks the option matching a given mood id as selected. The output order
 * follows the input list.
 */
package www.patient.jykj_zxyl.health.bean

import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.base_bean.BaseReasonBean

object FeelingUtil {

    /**
     * Every call builds fresh FeelingData objects, so isSelect starts false for all entries; an
     * empty input returns an empty list.
     */
    fun getList(list: List<BaseReasonBean>, moodId: Int): List<FeelingData> {
        val feelingList = list.map {
            when (it.attrCode) {
                // Codes outside the six handled here fall into the else branch and get the same
                // icon and background as 6600002.
                6600001 -> FeelingData(
                    it.attrCode,
                    it.attrName,
                    R.mipmap.icon_happy,
                    R.drawable.bg_gradient_ramp_happy
                )
                6600002 -> FeelingData(
                    it.attrCode,
                    it.attrName,
                    R.mipmap.icon_rage,
                    R.drawable.bg_gradient_ramp_rage
                )
                6600003 -> FeelingData(
                    it.attrCode,
                    it.attrName,
                    R.mipmap.icon_sad,
                    R.drawable.bg_gradient_ramp_sad
                )
                6600004 -> FeelingData(
                    it.attrCode,
                    it.attrName,
                    R.mipmap.icon_excite,
                    R.drawable.bg_gradient_ramp_excite
                )
                6600005 -> FeelingData(
                    it.attrCode,
                    it.attrName,
                    R.mipmap.icon_impatient,
                    R.drawable.bg_gradient_ramp_impatient
                )
                6600006 -> FeelingData(
                    it.attrCode,
                    it.attrName,
                    R.mipmap.icon_peaceful,
                    R.drawable.bg_gradient_ramp_fear
                )
                else -> FeelingData(
                    it.attrCode,
                    it.attrName,
                    R.mipmap.icon_rage,
                    R.drawable.bg_gradient_ramp_rage
                )
            }
        }
        val r = ArrayList<FeelingData>()
        r.addAll(feelingList)

        // 正确回显
        if (moodId > 0) {
            // Only selected when exactly one entry has the given code
            val withId = r.singleOrNull { moodId == it.code }
            // With moodId 6600003 and one matching entry, that entry is selected; with no match or
            // two matches, none is; a moodId of zero or below skips this step.
            withId?.isSelect = true
        }
        return r
    }
}
