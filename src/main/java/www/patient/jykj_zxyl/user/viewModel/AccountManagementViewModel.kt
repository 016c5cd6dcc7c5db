/*
 * Fetches the main and sub account lists and publishes each response to its own LiveData. Each
 * load call makes one subscription. Success posts the server BaseBean unchanged, and an error
 * becomes a BaseBean with resCode -1, so observers handle both outcomes through one stream. The
 * two loads are independent and may be called in any order.
 */
package www.patient.jykj_zxyl.user.viewModel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.allen.library.interceptor.Transformer

import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_utils.SingleSourceLiveData
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.BaseObserver

class AccountManagementViewModel(context: Application) : AndroidViewModel(context) {
    /**
     * Created on first use, so the client is only obtained when a request starts.
     */
    private val api by lazy { ApiClient.getApi() }

    fun loadMainAccounts(){
        api.mainAccounts()
            .compose(Transformer.switchSchedulers())
            .subscribe(object :BaseObserver(){
                override fun onError(msg: String?) {
                    val datas= BaseBean()
                    datas.resCode=-1
                    // A null error message is stored as the literal text "null", never as null.
                    datas.resMsg= msg?:"null"
                    getAccountLiveData().value=datas
                }

                override fun onSuccessResult(datas: BaseBean) {
                    getAccountLiveData().value=datas
                }

            })
    }
    private val accountLiveData: SingleSourceLiveData<BaseBean> =SingleSourceLiveData()
    private val subAccountLiveData: SingleSourceLiveData<BaseBean> =SingleSourceLiveData()

    fun getAccountLiveData(): SingleSourceLiveData<BaseBean> {return accountLiveData }
    fun getSubAccountLiveData(): SingleSourceLiveData<BaseBean> {return subAccountLiveData }
    fun loadSubAccounts(){
        api.subAccounts()
            .compose(Transformer.switchSchedulers())
            .subscribe(object :BaseObserver(){
                override fun onError(msg: String?) {
                    val datas= BaseBean()
                    datas.resCode=-1
                    datas.resMsg= msg?:"null"
                    getSubAccountLiveData().value=datas
                }

                override fun onSuccessResult(datas: BaseBean) {
                    getSubAccountLiveData().value=datas
                }

            })
    }
}
