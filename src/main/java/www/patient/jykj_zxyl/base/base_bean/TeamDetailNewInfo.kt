/*
 * Mutable team record whose string fields all default to empty, so unset values are never null.
 */
package www.patient.jykj_zxyl.base.base_bean

class TeamDetailNewInfo {

    /**
     * 团队code
     */
    var code = ""
    /**
     * 内容
     */
    var content = ""
    /**
     * 图片
     */
    var imageUrl = ""
    /**
     * 团队名称
     */
    var name = ""
    /**
     * 团队信息
     */
    var laberInfo = ""

}
