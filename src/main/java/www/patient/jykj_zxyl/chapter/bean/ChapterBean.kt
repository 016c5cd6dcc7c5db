/*
 * A plain data holder for one chapter; canPlay decides between playing it and paying for it.
 */
package www.patient.jykj_zxyl.chapter.bean

/** 课程的一个章节（listGetCourseWareWeb）：flagPay 1 需付费，isPay 1 已购买。 */
class ChapterBean {
    var courseWareCode: String? = null
    var title: String? = null
    var linkUrl: String? = null
    var price: Double = 0.0
    var flagPay: Int = 0
    var isPay: Int = 0

    fun canPlay() = flagPay != 1 || isPay == 1
}
