/*
 * Shows the service packages the signed-in patient holds with one doctor, plus a button that opens
 * the package recommendation list. On the first resume it reads the doctor code, requests the
 * packages once through SignViewModel.fetchSignPackage and observes signPackageResult for the
 * reply. Pull-to-refresh and load-more are both disabled, so the list comes from that single
 * request. A successful non-empty reply is appended to serviceList, which the adapter shares;
 * otherwise the empty view is shown.
 */
package www.patient.jykj_zxyl.clinic.fragment

import android.content.Intent
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.Button
import android.widget.RelativeLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.RecyclerDecoration
import www.patient.jykj_zxyl.base.base_utils.StringUtils
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2
import www.patient.jykj_zxyl.base.mvp.BaseLazyFragment
import www.patient.jykj_zxyl.base.setOnClickNoRepeatAll
import www.patient.jykj_zxyl.base.setVisibleOrGone
import www.patient.jykj_zxyl.clinic.viewModel.SignViewModel
import www.patient.jykj_zxyl.servicepackage.activity.ContractServicePackageListActivity
import www.patient.jykj_zxyl.servicepackage.adapter.MyContractServiceRvAdapter
import www.patient.jykj_zxyl.servicepackage.bean.MyServicePkgBean

class PaySignFragment : BaseLazyFragment() {

    private var doctorCode = ""
    private val signViewModel by lazy { ViewModelProvider(this@PaySignFragment)[SignViewModel::class.java] }
    /**
     * Same list instance the adapter was built with, so appending to it and notifying the adapter
     * is enough to show new rows.
     */
    private val serviceList by lazy { arrayListOf<MyServicePkgBean>() }
    private val serviceAdapter: MyContractServiceRvAdapter by lazy {
        MyContractServiceRvAdapter(R.layout.item_my_service_pkg_rv,serviceList)
    }

    /**
     * Never changed in this class, so it stays 1 and setEmptyState always swaps the empty view and
     * the list.
     */
    private var pageNum: Int = 1

    /**
     * Ensures setupViews runs only on the first resume, so the request is not repeated and the
     * button listener and observer are not added twice.
     */
    private var hasLoaded = false

    override fun onResume() {
        super.onResume()
        if (!hasLoaded) {
            setupViews()
            hasLoaded = true
        }
    }

    fun setupViews() {
        arguments?.apply {
            doctorCode = getString("doctorCode").orEmpty()
        }
        // The request goes out before the observer is attached further down; the reply is read
        // from signPackageResult.
        loadServices()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).run {
            // Both gestures are off, so this screen requests no further pages and no reloads.
            setEnableLoadMore(false)
            setEnableRefresh(false)
        }
        requireView().findViewById<RecyclerView>(R.id.dataRecyclerView).run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = serviceAdapter
            // Adds spacing of the dp_10 dimension between package rows.
            addItemDecoration(RecyclerDecoration(resources.getDimensionPixelOffset(R.dimen.dp_10)))
        }
        observeSignData()
        //服务套餐推荐按钮
        setOnClickNoRepeatAll(requireView().findViewById<Button>(R.id.btnServiceRecommend)) {
            startActivity(
                Intent(
                    requireContext(),
                    ContractServicePackageListActivity::class.java
                )
            )
        }
        //处理套餐推荐入口显示隐藏
        requireView().findViewById<RelativeLayout>(R.id.recommendLayout)
            .setVisibleOrGone(AppInfoUtils2.isShowRecommend())
    }

    private fun observeSignData() {
        signViewModel.signPackageResult
            .observe(this){t ->
                if (t?.resCode == 1) {
                    if (StringUtils.isNotEmpty(t.resJsonData)) {
                        val signList: List<MyServicePkgBean> = JsonUtils.parseList(t.resJsonData, MyServicePkgBean::class.java)
                        if (signList.isNotEmpty()) {
                            setEmptyState(false)
                            serviceList.addAll(signList)
                            // Appends without clearing, so rows from every successful reply
                            // accumulate in serviceList.
                            serviceAdapter.notifyDataSetChanged()
                        } else {
                            setEmptyState(true)
                        }
                    } else {
                        setEmptyState(true)
                    }
                }
            }
    }

    private fun setEmptyState(isEmpty: Boolean) {
        if (pageNum == 1) {
            requireView().findViewById<NestedScrollView>(R.id.emptyNs)
                .setVisibleOrGone(isEmpty)
            requireView().findViewById<RecyclerView>(R.id.dataRecyclerView)
                .setVisibleOrGone(!isEmpty)
        } else {
            if (isEmpty) {
                ToastUtils2.showToast("没有更多数据了...")
            }
        }
        if (isEmpty) {
            // disable load more
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
        }
    }

    private fun loadServices() {
        // A LinkedHashMap keeps the keys in insertion order; patientCode is an empty string when
        // no user info is available.
        val params = LinkedHashMap<String, Any>()
        params["doctorCode"] = doctorCode
        params["patientCode"]= UserInfoRouter.getUserInfo()?.patientCode.orEmpty()
        signViewModel.fetchSignPackage(params)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sign_medical
    }

}
