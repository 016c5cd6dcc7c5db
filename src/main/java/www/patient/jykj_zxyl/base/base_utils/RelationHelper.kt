package www.patient.jykj_zxyl.base.base_utils

import com.allen.library.interceptor.Transformer
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils
import www.patient.jykj_zxyl.base.http.RequestParams

/**
 * Ties an opened page to the content it shows (its relation code): the server counts the view,
 * as the education lists do with extendBroadcastWatchNum and the item's code as detailsCode.
 */
class RelationHelper private constructor() {

    fun bind(relationCode: String, callback: ((Boolean) -> Unit)?) {
        val map = RequestParams.create()
        map["detailsCode"] = relationCode
        ApiClient.getApi().extendBroadcastWatchNum(RequestBodyUtils.toRequestBody(map))
            .compose(Transformer.switchSchedulers<BaseBean>())
            .subscribe(object : BaseObserver() {
                override fun onSuccessResult(baseBean: BaseBean) {
                    callback?.invoke(baseBean.resCode == 1)
                }

                override fun onError(errorMsg: String?) {
                    callback?.invoke(false)
                }
            })
    }

    companion object {
        private val helper by lazy { RelationHelper() }

        @JvmStatic
        fun getInstance(): RelationHelper = helper
    }
}
