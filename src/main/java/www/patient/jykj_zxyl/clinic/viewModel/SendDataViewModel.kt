/*
 * Keeps two health-log values and an integer status code as observable live data, each changed
 * only through its own setter, which also accepts null for the log fields.
 */
package www.patient.jykj_zxyl.clinic.viewModel

import androidx.lifecycle.ViewModel

import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.clinic.bean.HealthLogs

/**
 * 发送数据
 */
class SendDataViewModel : ViewModel() {
    // 健康记录
    val healthLogs = SingleSourceLiveData<HealthLogs>()

    val pendingLogs = SingleSourceLiveData<HealthLogs>()

    val statusCode = SingleSourceLiveData<Int>()

    fun setHealthLogs(logs: HealthLogs?) {
        healthLogs.setValue(logs)
    }

    fun setPendingLogs(logs: HealthLogs?) {
        pendingLogs.setValue(logs)
    }

    fun setStatusCode(status: Int) {
        statusCode.setValue(status)
    }
}
