/*
 * Three event kinds form a closed set, and each carries an integer priority that defaults to 0.
 */
package www.patient.jykj_zxyl.entity.shouye

sealed class HotTipEvenBus {
    data class FirstPriorityData(val priority: Int = 0) : HotTipEvenBus()
    data class SecondPriorityData(val priority: Int = 0) : HotTipEvenBus()
    data class CancelPriorityData(val priority: Int = 0) : HotTipEvenBus()
}
