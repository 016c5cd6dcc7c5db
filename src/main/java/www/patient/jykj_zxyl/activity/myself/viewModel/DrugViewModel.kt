/*
 * Holds a search query string and drug label data as observable values, so observers of this view
 * model receive whatever the two setters last stored.
 */
package www.patient.jykj_zxyl.activity.myself.viewModel

import androidx.lifecycle.ViewModel
import www.patient.jykj_zxyl.activity.myself.bean.DrugLabelData
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData

class DrugViewModel : ViewModel() {
    val queryData: SingleSourceLiveData<String?> = SingleSourceLiveData<String?>()

    val labelData: SingleSourceLiveData<DrugLabelData?> = SingleSourceLiveData<DrugLabelData?>()

    fun setQuery(queryStr: String) {
        queryData.setValue(queryStr)
    }

    fun setLabelData(data: DrugLabelData) {
        labelData.setValue(data)
    }
}
