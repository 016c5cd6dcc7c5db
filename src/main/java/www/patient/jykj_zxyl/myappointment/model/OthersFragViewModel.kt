/*
 * Loads a type list and runs a filtered query, and each result goes to its own holder. Both
 * methods call ApiService through the scheduler transformer. Each publishes either the server's
 * BaseBean or a fallback bean with resCode -1, so observers check resCode to spot failures.
 */
package www.patient.jykj_zxyl.myappointment.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.allen.library.interceptor.Transformer

import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class OthersFragViewModel(context: Application) : AndroidViewModel(context) {
    private val api: ApiService by lazy { ApiClient.getApi() }

    private val othersData = SingleSourceLiveData<BaseBean>()
    private val typeData = SingleSourceLiveData<BaseBean>()

    /**
     * The public name OthersData2 reads the othersData holder, and queryOthers writes through this
     * getter.
     */
    val OthersData2: SingleSourceLiveData<BaseBean> get() = othersData
    val TypeData: SingleSourceLiveData<BaseBean> get() = typeData

    /**
     * The map is turned into the request body. Repeated queries are not cancelled, so the holder
     * keeps the last response to arrive.
     */
    fun queryOthers(map: Map<String, Any>) {
        api.getOthersData(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    OthersData2.value = baseBean
                }

                override fun onError(errorMessage: String?) {
                    // A null error text becomes the string "null".
                    val errorBean = BaseBean().apply { resCode = -1; resMsg = errorMessage ?: "null" }
                    OthersData2.value = errorBean
                }
            })
    }

    fun loadTypes() {
        api.getOthersType()
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    TypeData.value = baseBean
                }

                override fun onError(errorMessage: String?) {
                    val errorBean = BaseBean().apply { resCode = -1; resMsg = errorMessage ?: "null" }
                    TypeData.value = errorBean
                }
            })
    }
}
