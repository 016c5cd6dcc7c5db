/*
 * Wraps three server calls: user position, patient list and smoke-doctor search. Each call builds
 * a field map, turns it into a body with RequestBodyUtils, applies Transformer.switchSchedulers
 * and publishes the outcome to its own SingleSourceLiveData. Success publishes the server's
 * BaseBean as is. Failure publishes a new BaseBean with resCode -1 and the error text, so
 * observers handle both through one stream. The ApiService is created on the first request and
 * shared by all three calls.
 */
package www.patient.jykj_zxyl.smoke.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.allen.library.interceptor.Transformer
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

class SmokeViewModel constructor(context: Application) : AndroidViewModel(context) {
    private val api: ApiService by lazy { ApiClient.getApi() }

    /**
     * Holds the latest requestUserPosition outcome. Each response overwrites the previous value.
     */
    val resultLiveData = SingleSourceLiveData<BaseBean>()
    fun requestUserPosition(roleId: Int, idCardType: Int, userCode: String) {
        val bodyMap = mutableMapOf<String, Any>()
        // roleId goes out as appTypeCode and idCardType as positionType, so parameter names differ
        // from the field names sent.
        bodyMap["appTypeCode"] = roleId
        bodyMap["positionType"] = idCardType
        bodyMap["userCode"] = userCode


        api.getUserPosition(RequestBodyUtils.toRequestBody(bodyMap))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {

                override fun onError(msg: String?) {
                    resultLiveData.setValue(BaseBean().apply {
                        this.resCode = -1
                        // A null error message becomes the literal text "null", so resMsg is never
                        // null on failure.
                        this.resMsg = msg ?: "null"
                    })
                }

                override fun onSuccessResult(data: BaseBean) {
                    resultLiveData.setValue(data)
                }

            })
    }


    /**
     * This is a var. Assigning a new instance would leave observers of the old one receiving
     * nothing from later requests.
     */
    var patientLiveData = SingleSourceLiveData<BaseBean>()
    fun requestPatientList(patientCode: String , patientName: String , hospitalInfoCode: String , row: Int , page: Int,smokeOutpatient: Int ) {
        val bodyMap = mutableMapOf<String, Any>()
        bodyMap["patientCode"] = patientCode
        bodyMap["patientName"] = patientName
        bodyMap["hospitalInfoCode"] = hospitalInfoCode
        // row is sent as rowNum and page as pageNum. Here row comes before page in the parameter
        // list, but searchSmokeDoctors takes page first, so callers must not swap them.
        bodyMap["rowNum"] = row
        bodyMap["pageNum"] = page
        bodyMap["smokeOutpatient"] = smokeOutpatient


        api.getPatientList(RequestBodyUtils.toRequestBody(bodyMap))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {

                override fun onError(msg: String?) {
                    patientLiveData.setValue(BaseBean().apply {
                        this.resCode = -1
                        this.resMsg = msg ?: "null"
                    })
                }

                override fun onSuccessResult(data: BaseBean) {
                    patientLiveData.setValue(data)
                }

            })
    }

    var searchLiveData = SingleSourceLiveData<BaseBean>()
    fun searchSmokeDoctors(searchType: String ,  page: Int , row: Int , flagNoSomking: Int  ) {
        val bodyMap = mutableMapOf<String, Any>()
        bodyMap["searchType"] = searchType
        bodyMap["pageNum"] = page
        bodyMap["rowNum"] = row
        // The field name is sent with exactly this spelling. Renaming the key changes what the
        // server receives.
        bodyMap["flagNoSomking"] = flagNoSomking

        api.searchDoctorList(RequestBodyUtils.toRequestBody(bodyMap))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {

                override fun onError(msg: String?) {
                    searchLiveData.setValue(BaseBean().apply {
                        this.resCode = -1
                        this.resMsg = msg ?: "null"
                    })
                }

                override fun onSuccessResult(data: BaseBean) {
                    searchLiveData.setValue(data)
                }

            })
    }
}
