/*
 * Sends the chat screen's network requests and publishes each outcome to its own
 * SingleSourceLiveData for the UI to observe. Each method builds a request body, posts it through
 * ApiService with Transformer.switchSchedulers, and handles the reply in an anonymous
 * BaseObserver. A success stores the server's BaseBean. A failure stores a new BaseBean with
 * resCode -1, so observers read both outcomes from one field. upLoadFile feeds into recordIM: a
 * successful upload puts the returned URL into the caller's map and then posts the record, so both
 * steps report through recordResult.
 */
package com.hyphenate.easeui.model

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel

import com.allen.library.interceptor.Transformer
import com.blankj.utilcode.util.GsonUtils
import com.hyphenate.easeui.entity.SensitiveWordBean

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_bean.UploadVideoBean
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.MultipartBuilder
import www.patient.jykj_zxyl.base.http.RequestBodyUtils
import www.patient.jykj_zxyl.base.http.RequestParams

class ChatViewModel(context: Application) : AndroidViewModel(context) {
    /**
     * Created on first use and shared by most requests; getSensitiveWord and upLoadFile call
     * ApiClient.getApi() directly instead of using this field.
     */
    private val api: ApiService by lazy { ApiClient.getApi() }

    /**
     * Each field below belongs to one request method and is written only from that method's
     * observer, either with the server's BaseBean or with a resCode -1 error bean.
     */
    val getSensitiveWordResult: SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    val medicalSendImCardResult: SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    val updateMedicalAuthResult: SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    val confirmPatientRecordResult: SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    val commentInfoResult: SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    val recordResult: SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    val getCheckNum: SingleSourceLiveData<BaseBean> = SingleSourceLiveData()
    val submitCheckNum: SingleSourceLiveData<BaseBean> = SingleSourceLiveData()

    /**
     * 是否发送医生名片
     */
    fun checkMedicalSendImCard(orderCode: String) {
        // The order code is the only entry this method adds to the map returned by
        // RequestParams.create().
        val postParams = RequestParams.create()
        postParams["orderCode"] = orderCode
        val body: RequestBody = RequestBodyUtils.toRequestBody(postParams)
        api.checkMedicalSendImCard(body)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // super.onError runs first, then the failure is turned into a BaseBean so
                // observers of medicalSendImCardResult need no separate error channel.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    medicalSendImCardResult.setValue(
                        BaseBean()
                            .apply {
                                resCode = -1
                                // When the Throwable has no message, resMsg becomes the literal
                                // text "null" rather than a null value.
                                resMsg = e.message?:"null"
                            }
                    )
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    medicalSendImCardResult.value = baseBean
                }
            })
    }


    /**
     * 查询问诊单评价信息
     */
    fun commentInfo(orderCode: String) {
        val postParams = RequestParams.create()
        postParams["orderCode"] = orderCode
        val body: RequestBody = RequestBodyUtils.toRequestBody(postParams)
        api.commentInfo(body)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    commentInfoResult.setValue(
                        BaseBean()
                            .apply {
                                resCode = -1
                                resMsg = e.message?:"null"
                            }
                    )
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    commentInfoResult.value = baseBean
                }
            })
    }

    /**
     * 确认患者病例信息
     */
    fun confirmPatientRecord(orderCode: String, docorCode: String) {
        // Builds a fresh HashMap instead of using RequestParams.create(), with requestClientType
        // fixed to "1" and the docorCode argument sent under the key doctorCode.
        val postParams = HashMap<String, Any?>()
        postParams["loginPatientPosition"] = RequestParams.loginPatientPosition
        postParams["requestClientType"] = "1"
        postParams["orderCode"] = orderCode
        postParams["doctorCode"] = docorCode
        // Patient code and name come from UserInfoRouter; if it returns no user, both entries are
        // stored as null.
        postParams["operPatientCode"] = UserInfoRouter.getUserInfo()?.patientCode
        postParams["operPatientName"] = UserInfoRouter.getUserInfo()?.userName
        val body: RequestBody = RequestBodyUtils.toRequestBody(postParams)
        api.confirmPatientRecord(body)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    confirmPatientRecordResult.setValue(
                        BaseBean()
                            .apply {
                                resCode = -1
                                resMsg = e.message?:"null"
                            }
                    )
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    confirmPatientRecordResult.value = baseBean
                }
            })
    }

    /**
     * 患者授权
     *
     * @param doctorCode 医生CODE
     * @param doctorName 医生姓名
     * @param flag       授权状态
     */
    fun updateMedicalAuth(doctorCode: String, doctorName: String, flag: Int) {
        val postParams = RequestParams.create()
        postParams["doctorCode"] = doctorCode
        postParams["doctorName"] = doctorName
        // The patient fields come from the logged-in user info and are null when none is
        // available. flagAuthState carries the caller's flag unchanged, and remark is always an
        // empty string.
        postParams["patientCode"] = UserInfoRouter.getUserInfo()?.patientCode
        postParams["patientName"] = UserInfoRouter.getUserInfo()?.userName
        postParams["flagAuthState"] = flag
        postParams["remark"] = ""
        val body = RequestBodyUtils.toRequestBody(postParams)
        api.updateMedicalAuth(body)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    updateMedicalAuthResult.setValue(
                        BaseBean()
                            .apply {
                                resCode = -1
                                resMsg = e.message?:"null"
                            }
                    )
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    updateMedicalAuthResult.value = baseBean
                }
            })
    }


    fun getCheckNumRequest(doctorCode: String, doctorName: String) {
        // The map takes only non-null values, so the !! calls make this method throw at call time,
        // before any request is sent, when user info, its userName or its patientCode is null.
        val postParams = HashMap<String, Any>()
        postParams["loginPatientPosition"] = RequestParams.loginPatientPosition
        postParams["mainPatientName"] = UserInfoRouter.getUserInfo()?.userName!!
        postParams["mainDoctorName"] = doctorName
        postParams["mainPatientCode"] = UserInfoRouter.getUserInfo()?.patientCode!!
        postParams["mainDoctorCode"] = doctorCode

        val body: RequestBody = RequestBodyUtils.toRequestBody(postParams)
        api.getCheckNum(body)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // This handler overrides the String overload of onError rather than the Throwable
                // one, and it does not call super.
                override fun onError(e: String?) {
                    val baseBean = BaseBean().apply {
                        resCode = -1
                        resMsg = e ?: "null"
                    }
                    getCheckNum.setValue(baseBean)
                }

                override fun onSuccessResult(response: BaseBean) {
                    getCheckNum.value = response
                }
            })
    }

    fun getSensitiveWord(content: String) {
        // The text is wrapped as the single SensitiveWordBean in a list under "check". That map is
        // serialized to JSON and sent as the multipart field jsonDataInfo, so the server sees the
        // JSON string rather than separate form fields.
        val postParams = HashMap<String, String>()
        val map = RequestParams.create()
        val list = ArrayList<SensitiveWordBean>()
        val bean = SensitiveWordBean()
        bean.content = content
        // flag is always "1" for this check.
        bean.flag = "1"
        list.add(bean)
        map["check"] = list
        val params = RequestBodyUtils.toJson(map)
        postParams["jsonDataInfo"] = params
        val requestBody: MutableMap<String, RequestBody> = hashMapOf()
        for (key in postParams.keys) {
            // Null values are skipped by continue, so a missing entry sends no part instead of
            // failing the request.
            val value = postParams[key] ?: continue
            // Every string value becomes a RequestBody with media type multipart/form-data, keyed
            // by its field name for the multipart map.
            requestBody[key] = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), value)
        }
        ApiClient.getApi().getSensitiveWord(requestBody)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(e: String?) {
                    val baseBean = BaseBean()
                    baseBean.resCode = -1
                    baseBean.resMsg = e ?: "null"
                    getSensitiveWordResult.setValue(baseBean)
                }

                override fun onSuccessResult(response: BaseBean) {
                    // The checked text is copied onto the response so that an observer can match
                    // the verdict to the content it was issued for.
                    response.content = content
                    getSensitiveWordResult.value = response
                }
            })
    }


    fun recordIM(map: HashMap<String, Any>) {
        // The caller's map is changed in place, and these fixed values replace any the caller
        // supplied. For example, a map holding imgVoiceUrl and a doctor code gains projectType 1,
        // terminalType 1, userType 2 and callDuratio 0 before it is sent.
        map["projectType"] = 1
        map["terminalType"] = 1
        map["userType"] = 2
        map["callDuratio"] = 0
        api.recordIM(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    recordResult.setValue(
                        BaseBean()
                            .apply {
                                resCode = -1
                                resMsg = e.message?:"null"
                            }
                    )
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    recordResult.value = baseBean
                }
            })
    }

    fun submitCheckNumRequest(map: Map<String, Any>) {
        // The map is sent as given, with no fixed fields added and no user info looked up.
        api.submitCheckNum(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // Like getCheckNumRequest, this uses the String overload of onError, and the
                // message falls back to "null" when absent.
                override fun onError(e: String?) {
                    val base = BaseBean()
                    base.resCode = -1
                    base.resMsg = e ?: "null"
                    submitCheckNum.setValue(base)
                }

                override fun onSuccessResult(response: BaseBean) {
                    submitCheckNum.value = response
                }
            })
    }

    /**
     * Both branches upload the same single file under the part name "files" with first argument
     * "1". The second argument is "1" when type is 1 and "3" for any other type, for example 2.
     */
    fun upLoadFile(map: HashMap<String, Any>, file: File, type: Int){
        (if (type == 1) {
            ApiClient.getApi()
                .uploadFile(
                    MultipartBuilder.part("files", null, arrayListOf(file.absolutePath)),
                    "1",
                    "1"
                )
        } else {
            ApiClient.getApi()
                .uploadFile(
                    MultipartBuilder.part("files", null, arrayListOf(file.absolutePath)),
                    "1",
                    "3"
                )
        })
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // An upload failure is logged and reported through recordResult. recordIM is not
                // called.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The failure is logged before it is published, so the log shows the
                    // Throwable's message even if observers ignore recordResult.
                    Log.i("===========", "上传失败了...." + e.message)
                    recordResult.setValue(
                        BaseBean()
                            .apply {
                                resCode = -1
                                resMsg = e.message?:"null"
                            }
                    )
                }

                override fun onSuccessResult(t: BaseBean) {
                    // resJsonData is parsed into UploadVideoBean. If parsing yields null or an
                    // empty urlList, nothing is posted to recordResult and recordIM is not called.
                    val list = GsonUtils
                        .fromJson(
                            t.resJsonData,
                            UploadVideoBean::class.java
                        )
                    if (list != null && !list.urlList.isNullOrEmpty()) {
                        // Only the first URL is used. For example, if urlList has two entries,
                        // only entry 0 goes into imgVoiceUrl and reaches recordIM.
                        map["imgVoiceUrl"] = list.urlList[0].url
                        Log.i("===========", "上传成功了...." + list.urlList[0].url)

                        // recordIM adds its fixed fields to this same map and then posts the
                        // result of the record request to recordResult.
                        recordIM(map)
                    }
                }
            })

    }

}
