package com.hyphenate.easeui.utils

import android.util.Log
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.http.BaseObserver

/**
 * Report outcomes are only logged; neither result is passed back to the caller.
 */
class IMRepositoryReport1 internal constructor() : BaseObserver() {

    override fun onError(message: String?) {
        Log.i("===========","error : " + message)
    }

    override fun onSuccessResult(bean: BaseBean?) {
        Log.i("===========","code : " + bean?.resCode + " message : " + bean?.resJsonData)
    }

}
