/*
 * Describes one mood option with its icon, selected background and a toggleable selection state.
 */
package www.patient.jykj_zxyl.health.bean

import www.patient.jykj_zxyl.R

data class FeelingData(val code: Int,
                       val codeName: String,
                       val icon: Int,//图标
                       val selectBg: Int) {//选中时候的背景颜色
    val defaultBg = R.drawable.bg_round_ffffff_10//默认背景
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var isSelect = false //是否选中
}
