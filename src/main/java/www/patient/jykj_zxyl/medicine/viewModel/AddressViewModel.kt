/*
 * Fetches, saves and deletes addresses through the shared ApiService and publishes each server
 * reply into a holder kept for that operation. Every request takes the same path: build a body
 * where one is needed, apply Transformer.switchSchedulers(), subscribe with a BaseObserver, then
 * write either the server BaseBean or a locally built failure bean into the matching holder. The
 * five holders are independent, so a caller must observe the holder that belongs to the method it
 * calls.
 */
package www.patient.jykj_zxyl.medicine.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.allen.library.interceptor.Transformer
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.ApiService
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils

/**
 * 地址模块ViewModel
 */
class AddressViewModel(context: Application) : AndroidViewModel(context) {

    /**
     * Created on the first request rather than at construction, and then shared by every request
     * in this class.
     */
    private val api: ApiService by lazy { ApiClient.getApi() }

    // 地址列表
    private val _addressList = SingleSourceLiveData<BaseBean>()

    // 默认地址
    private val _defaultAddress = SingleSourceLiveData<BaseBean>()

    // 保存结果
    private val _saveResult = SingleSourceLiveData<BaseBean>()

    // 删除结果
    private val _deleteResult = SingleSourceLiveData<BaseBean>()
    
    // 地址详情
    private val _addressDetail = SingleSourceLiveData<BaseBean>()

    /**
     * 获取地址列表
     */
    fun fetchAddressList() {
        // The list is fetched with no request body, and only addressList receives the reply.
        api.addressList()
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // Turns a failure reported by the observer into a BaseBean, so observers get one
                // value type for every outcome. A null message is stored as the four-letter text
                // "null".
                override fun onError(errorMsg: String?) {
                    val baseBean = BaseBean()
                    baseBean.setResCode(-1)
                    baseBean.setResMsg(errorMsg ?: "null")
                    // Success and failure go to the same holder, so observers tell them apart by
                    // resCode, which is set to -1 on this path.
                    _addressList.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    _addressList.value = baseBean
                }
            })
    }

    /**
     * 获取默认地址
     */
    fun fetchDefaultAddress() {
        // The default address also needs no body. Its reply goes only to defaultAddress and leaves
        // the list holder untouched.
        api.defaultAddress()
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(errorMsg: String?) {
                    val baseBean = BaseBean()
                    baseBean.setResCode(-1)
                    baseBean.setResMsg(errorMsg ?: "null")
                    _defaultAddress.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    _defaultAddress.value = baseBean
                }
            })
    }
    
    /**
     * 获取地址详情
     */
    fun fetchAddressDetail(id: String) {
        // The detail body holds a single entry. For example, id "42" gives the map {id=42}, which
        // RequestBodyUtils turns into the request body.
        val map = mapOf("id" to id)
        val body = RequestBodyUtils.toRequestBody(map)
        api.addressDetail(body)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(errorMsg: String?) {
                    val baseBean = BaseBean()
                    baseBean.setResCode(-1)
                    baseBean.setResMsg(errorMsg ?: "null")
                    _addressDetail.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    _addressDetail.value = baseBean
                }
            })
    }

    /**
     * 保存地址（修改地址）
     */
    fun saveAddress(map: Map<String?, String?>) {
        // The caller's map is forwarded unchanged, so every field sent is chosen by the caller and
        // nothing is added here.
        val body = RequestBodyUtils.toRequestBody(map)
        api.saveAddress(body)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(errorMsg: String?) {
                    val baseBean = BaseBean()
                    baseBean.setResCode(-1)
                    baseBean.setResMsg(errorMsg ?: "null")
                    _saveResult.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    _saveResult.value = baseBean
                }
            })
    }

    /**
     * 删除地址
     */
    fun deleteAddress(id: String) {
        // This uses the same single-id body as fetchAddressDetail. The result lands only in
        // deleteResult, so addressList keeps its old value until fetchAddressList runs again.
        val map = mapOf("id" to id)
        val body = RequestBodyUtils.toRequestBody(map)
        api.deleteAddress(body)
            .compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                override fun onError(errorMsg: String?) {
                    val baseBean = BaseBean()
                    baseBean.setResCode(-1)
                    baseBean.setResMsg(errorMsg ?: "null")
                    _deleteResult.value = baseBean
                }

                override fun onSuccessResult(baseBean: BaseBean) {
                    _deleteResult.value = baseBean
                }
            })
    }
    
    /**
     * 获取地址列表数据
     */
    val addressList: SingleSourceLiveData<BaseBean> get() {
        // Each getter returns the private holder itself, so observers watch the same object that
        // the callbacks write to.
        return _addressList
    }
    
    /**
     * 获取默认地址数据
     */
    val defaultAddress: SingleSourceLiveData<BaseBean> get() {
        return _defaultAddress
    }
    
    /**
     * 获取地址详情数据
     */
    val addressDetail: SingleSourceLiveData<BaseBean> get() {
        return _addressDetail
    }
    
    /**
     * 获取保存结果
     */
    val saveResult: SingleSourceLiveData<BaseBean> get() {
        return _saveResult
    }
    
    /**
     * 获取删除结果
     */
    val deleteResult: SingleSourceLiveData<BaseBean> get() {
        return _deleteResult
    }
}
