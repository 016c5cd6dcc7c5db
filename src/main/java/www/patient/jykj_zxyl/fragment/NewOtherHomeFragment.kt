/*
 * Shows one of two home screens in fragmentContainer, chosen once in initView from the stored user
 * info: when flagHX is 1 it shows the write-off home, and otherwise the regular HomeFragment. The
 * HomeFragment is created lazily and the same instance is reused. Activity results and refresh
 * calls from outside are passed on to it.
 */
package www.patient.jykj_zxyl.fragment

import android.content.Intent
import android.view.View
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.base_bean.ProvideViewSysUserPatientInfoAndRegion
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter
import www.patient.jykj_zxyl.base.mvp.BaseLazyFragment

class NewOtherHomeFragment : BaseLazyFragment() {
    private var region: ProvideViewSysUserPatientInfoAndRegion? = null

    private val homeFragment by lazy { HomeFragment() }

    // 添加核销首页Fragment（延迟初始化）
    private var writeOffFragment: WriteOffHomeFragment? = null
    override fun initView(view: View?) {
        super.initView(view)
        region = UserInfoRouter.getUserInfo()
        if (region?.flagHX == 1) {
            showWriteOffHome()
        } else {
            showHomeFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.home_other_new_fragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for the scan request code and for 10000 go to the home fragment, and all other
        // codes are dropped.
        if (requestCode == HomeFragment.requestCodeScan) {
            homeFragment?.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 10000) {
            homeFragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun refreshHome() {
        homeFragment?.dismissLocationHint()
    }

    fun showWriteOffHome() {
        // Makes a new instance on every call, which replaces whatever the container held before.
        writeOffFragment = WriteOffHomeFragment()
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, writeOffFragment!!)
            .commit()
    }

    fun showHomeFragment() {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, homeFragment!!)
            .commit()
    }

    fun refreshHomeFragment() {
        homeFragment?.updateScrollState()
    }
}
