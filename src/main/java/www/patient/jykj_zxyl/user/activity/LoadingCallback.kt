/*
 * Loading-view callback whose show and hide do nothing, so requests display no indicator.
 */
package www.patient.jykj_zxyl.user.activity

import com.allen.library.interfaces.ILoadingView

/**
 * 不显示加载状态的回调
 */
internal class LoadingCallback : ILoadingView {
    override fun showLoadingView() {

    }

    override fun hideLoadingView() {

    }
}
