/*
 * Shows a paged list of contract service packages for one doctor and opens a detail screen when an
 * item is tapped. The first onResume after a view is created runs initView, which reads the doctor
 * arguments, sends the first request, wires pull-to-refresh and load-more, and observes the view
 * model's result. Each reply is appended to dataList, which both the adapter and the click handler
 * read. pageNum is shared by the request and the observer: the observer uses it to tell an empty
 * first page from the end of the data, and moves it back when a later page fails.
 */
package www.patient.jykj_zxyl.clinic.fragment

import android.content.Intent
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.RecyclerDecoration
import www.patient.jykj_zxyl.base.base_utils.StringUtils
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2
import www.patient.jykj_zxyl.base.mvp.BaseLazyFragment
import www.patient.jykj_zxyl.base.setVisibleOrGone
import www.patient.jykj_zxyl.bean.ContractServicePackageBean
import www.patient.jykj_zxyl.clinic.adapter.NewSignListAdapter
import www.patient.jykj_zxyl.clinic.viewModel.SignViewModel
import www.patient.jykj_zxyl.servicepackage.activity.ContractServiceDetailsActivity

class SignFragment : BaseLazyFragment() {

    private val _viewModel by lazy {
        ViewModelProvider(this).get(SignViewModel::class.java)
    }
    private val singSignListAdapter :NewSignListAdapter by lazy {
        NewSignListAdapter()
    }
    private val dataList : ArrayList<ContractServicePackageBean> by lazy {
        arrayListOf()
    }
    /**
     * Page to request, starting at 1: load-more raises it, refresh resets it, and a failed later
     * page lowers it again.
     */
    private var pageNum = 1
    private var doctorCode = ""
    private var doctorName = ""
    //签约套餐信息
    private fun requestSignList(){
        // Each request asks for 15 rows of page pageNum for the doctorCode read from the arguments
        // in initView.
        val params = mutableMapOf<String, Any>()
        params.put("pageNum", pageNum)
        params.put("rowNum", 15)
        params.put("userCode", doctorCode)
        _viewModel.fetchContractPackage(params)
    }

    /**
     * Set after initView runs so that listeners and the observer are registered only once per
     * view; onDestroyView clears it.
     */
    private var dataLoaded = false

    fun initView() {
        arguments?.getString("doctorCode")?.let {
            doctorCode = it
        }
        arguments?.getString("doctorName")?.let {
            doctorName = it
        }
        requestSignList()
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // Refresh empties the list before setting pageNum to 1, so the reply is treated as a first
        // page, and it turns load-more back on after the last-page branch turned it off.
        refreshLayout.setOnRefreshListener {
            dataList.clear()
            singSignListAdapter.notifyDataSetChanged()
            pageNum = 1
            refreshLayout.setEnableLoadMore(true)
            requestSignList()
            // The spinner stops after 200 ms whether or not the reply has arrived.
            refreshLayout.finishRefresh(200)

        }
        refreshLayout.setOnLoadMoreListener {
            // For example, after page 1 this asks for page 2; if that reply fails, the observer
            // sets pageNum back to 1 so the next load-more asks for page 2 again.
            pageNum++
            requestSignList()
            refreshLayout.finishLoadMore(200)
        }
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.dataRecyclerView)
        val linearLayoutManager = LinearLayoutManager(requireContext())
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = singSignListAdapter
        recyclerView.addItemDecoration(RecyclerDecoration(recyclerView.resources.getDimensionPixelOffset(R.dimen.dp_10)))

        //签约套餐数据
        _viewModel.contractPackageResult.observe(viewLifecycleOwner) {
            // A null result or any resCode other than 1 leaves the views as they were.
            if (it != null && it.resCode == 1) {
                if (StringUtils.isNotEmpty(it.resJsonData)) {
                    val list = JsonUtils.parseList(
                        it.resJsonData,
                        ContractServicePackageBean::class.java
                    )
                    if (list.isNotEmpty()) {
                        // Only the first page switches between the empty view and the list; later
                        // pages are just appended.
                        if (pageNum == 1) {
                            requireView().findViewById<NestedScrollView>(R.id.emptyNs).setVisibleOrGone(false)
                            recyclerView.setVisibleOrGone(true)
                        }
                        dataList.addAll(list!!)
                        // The adapter gets the accumulated dataList, so it shows every page loaded
                        // so far.
                        singSignListAdapter.setNewData(dataList)
                    } else {
                        if (pageNum == 1) {
                            requireView().findViewById<NestedScrollView>(R.id.emptyNs).setVisibleOrGone(true)
                            recyclerView.setVisibleOrGone(false)
                        }else{
                            ToastUtils2.showToast("没有更多数据了...")
                        }
                        // An empty page means there is no more data, so load-more stays off until
                        // the next refresh.
                        refreshLayout.setEnableLoadMore(false)
                    }
                }else{
                    // A reply with no JSON text is handled the same way as an empty list.
                    if (pageNum == 1) {
                        recyclerView.setVisibleOrGone(false)
                        requireView().findViewById<NestedScrollView>(R.id.emptyNs).setVisibleOrGone(true)
                    }else{
                        ToastUtils2.showToast("没有更多数据了...")
                    }
                    refreshLayout.setEnableLoadMore(false)
                }
            } else if (pageNum > 1) {
                // Only later pages are rolled back, so a failed first page leaves pageNum at 1.
                pageNum--
            }
        }
        singSignListAdapter.setOnItemClickListener { adapter, view, position ->
            val intent =
                Intent(context, ContractServiceDetailsActivity::class.java)
            // position indexes dataList, which holds the same pages that the adapter was given.
            val data = dataList[position]
            intent.putExtra("mainDoctorName", data.mainDoctorName)
            intent.putExtra("mainDoctorCode", data.mainDoctorCode)
            intent.putExtra("departmentName", data.departmentName)
            intent.putExtra("doctorTitleName", data.doctorTitleName)

            intent.putExtra("signConfigName", data.signConfigName)
            // The numeric fields are passed as strings built by appending an empty string.
            intent.putExtra("buyers", data.buyers.toString() + "")
            intent.putExtra("figureTextTotle", data.figureTextTotle.toString() + "")
            intent.putExtra("audioTotle", data.audioTotle.toString() + "")
            intent.putExtra("videoTotle", data.videoTotle.toString() + "")
            intent.putExtra("signPrice", data.signPrice.toString() + "")
            intent.putExtra("signDuration", data.signDuration.toString() + "")
            intent.putExtra("signDurationName", data.signDurationName + "")
            intent.putExtra("signDurationUnit", data.signDurationUnit)
            intent.putExtra("rule", data.rule)
            intent.putExtra("serviceInclusion", data.serviceInclusion)

            intent.putExtra("signConfigCode", data.signConfigCode)
            intent.putExtra("frequencyStr", data.guideRate)
            intent.putExtra("applicationType", data.applicationType)
            intent.putExtra("overPackageNum", data.overPackageNum)
            intent.putExtra("contractPackageType", data.contractPackageType)
            startActivity(intent)
        }

    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the screen; the flag limits setup and the first request
        // to once per view.
        if (!dataLoaded) {
            initView()
            dataLoaded = true
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_new_sign
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting these makes the next view start again from page 1 with an empty list.
        dataLoaded = false
        pageNum = 1
        dataList.clear()
    }
}
