/*
 * Shows a side drawer that lists the patient's signed doctors page by page and passes the row the
 * user taps back to the caller. onCreate wires the list, the refresh and load-more listeners, then
 * fetches page 1. Refresh and load-more adjust page and call getData, which appends parsed rows to
 * the list the adapter shares and steps page back on failure. The chosen row goes to the optional
 * callback before the drawer closes, and onDestroy cancels requests made under logTag.
 */
package www.patient.jykj_zxyl.clinic.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.core.DrawerPopupView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.base.base_bean.BaseBean
import www.patient.jykj_zxyl.base.base_bean.DoctorSignListBean
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.StringUtils
import www.patient.jykj_zxyl.base.http.ApiClient
import www.patient.jykj_zxyl.base.http.BaseObserver
import www.patient.jykj_zxyl.base.http.RequestBodyUtils
import www.patient.jykj_zxyl.base.http.RequestParams
import www.patient.jykj_zxyl.clinic.adapter.SignDoctorListAdapter
import www.patient.jykj_zxyl.util.SpacesItemDecoration
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2
import www.patient.jykj_zxyl.util.viewer.DensityUtils
import com.allen.library.interceptor.Transformer
import com.allen.library.manage.RxHttpManager

class NewDoctorDrawerLayout : DrawerPopupView {

    private val logTag = "NewDoctorDrawerLayoutTag"
    /**
     * Backing rows shared by reference with the adapter; getData only appends and onRefresh
     * clears, and each change is followed by a notify call.
     */
    private val list by lazy {
        ArrayList<DoctorSignListBean>()
    }

    private val adapter by lazy {
        SignDoctorListAdapter(R.layout.item_clinic_doctor, list)
    }


    /**
     * Page number sent as pageNum. onLoadMore increments it before the request returns, so an
     * empty page still advances it; a failed one steps it back.
     */
    var page = 1
    /**
     * Set only by the two-argument constructor; without it a click still marks the row and
     * dismisses, but nobody is told.
     */
    private var callback: ((DoctorSignListBean) -> Unit)? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, call: (DoctorSignListBean) -> Unit) : this(context) {
        callback = call
    }



    /**
     * Requests one page of 15 rows for the current user, sending an empty patientCode when there
     * is none. Results are appended, so callers must clear list when restarting. Example: loading
     * page 3 fails, page drops back to 2, and the next load-more asks for 3 again.
     */
    private fun getData() {
        val map = RequestParams.create()
        map["pageNum"] = page
        map["rowNum"] = 15
        map["patientCode"] = UserInfoRouter.getUserInfo()?.patientCode ?: ""
        val requestBody = RequestBodyUtils.toRequestBody(map)
        ApiClient.getApi().postBody(requestBody).compose(Transformer.switchSchedulers())
            .subscribe(object : BaseObserver() {
                // onDestroy passes this same tag to RxHttpManager to cancel the request.
                override fun setTag(): String = logTag

                override fun onSuccessResult(t: BaseBean?) {
                    if (t == null) return
                    if (t.resCode == 1 && StringUtils.isNotEmpty(t.resJsonData)) {
                        val rows = JsonUtils.parseList(t.resJsonData, DoctorSignListBean::class.java)
                        if (rows.isNotEmpty()) {
                            list.addAll(rows)
                            adapter.notifyDataSetChanged()
                        }
                    } else if (t.resCode != 1 && page > 1) {
                        page--
                    }
                }

                override fun onError(msg: String?) {
                    if (page > 1) page--
                    ToastUtils2.show(msg)
                }
            })
    }

    override fun onCreate() {
        val recyclerView: RecyclerView = findViewById(R.id.recyclerView)
        val linearLayoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpacesItemDecoration(DensityUtils.dp2px(recyclerView.context, 5f)))

        val mRefreshLayout: SmartRefreshLayout = findViewById(R.id.refreshLayout)
        mRefreshLayout.setOnRefreshListener { onRefresh(mRefreshLayout, it) }
        mRefreshLayout.setOnLoadMoreListener { onLoadMore(mRefreshLayout, it) }

        adapter.setOnItemClickListener { a, v, i -> onItemClick(a, v, i) }

        getData()
    }

    /**
     * Rows are cleared before the request, so a failed refresh leaves the list empty;
     * finishRefresh(200) ends the indicator after a delay without waiting for the response.
     */
    private fun onRefresh(mRefreshLayout: SmartRefreshLayout, it: RefreshLayout) {
        list.clear()
        adapter.notifyDataSetChanged()
        page = 1
        getData()
        mRefreshLayout.finishRefresh(200)
    }

    private fun onLoadMore(mRefreshLayout: SmartRefreshLayout, it: RefreshLayout) {
        page++
        getData()
        mRefreshLayout.finishLoadMore(200)
    }

    /**
     * Reads the row from this.adapter rather than the parameter. Only a row whose lastSelected is
     * "0" reacts: it is set to "1" before the callback sees it, then the drawer closes.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = this.adapter.data[position]
        if (data.lastSelected == "0") {
            data.lastSelected = "1"
            callback?.invoke(data)
            dismiss()
        }
    }

    // 实现自定义的布局
    override fun getImplLayoutId(): Int {
        return R.layout.doctor_new_drawer_layout
    }

    override fun onDestroy() {
        super.onDestroy()
        RxHttpManager.get().cancel(logTag)
    }

}
