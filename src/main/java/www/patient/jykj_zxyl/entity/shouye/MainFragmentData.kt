/*
 * Immutable holder of one integer position, and equality compares only that position.
 */
package www.patient.jykj_zxyl.entity.shouye

data class MainFragmentData(    //首页模块传参
    val position: Int   //项目坐标
)
