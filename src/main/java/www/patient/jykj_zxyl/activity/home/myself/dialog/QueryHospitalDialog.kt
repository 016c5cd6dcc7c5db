/*
 * Shows hospital matches in a partial-shadow popup and reports the one the user picks. onCreate
 * attaches the adapter to the rvList RecyclerView. setData hands the adapter the typed name and
 * the results. A child click in a row takes that row's InputHospitalBean, passes it to the
 * callback given at construction, and closes the popup. The size overrides cap the height at a
 * third of the screen and set the width to the full screen.
 */
package www.patient.jykj_zxyl.activity.home.myself.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.impl.PartShadowPopupView

import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.activity.home.myself.adapter.InputHospitalAdapter
import www.patient.jykj_zxyl.activity.home.myself.model.InputHospitalBean

/**
 * 查询医院
 */
class QueryHospitalDialog : PartShadowPopupView {

    /**
     * Null when the one-argument constructor is used, and then a pick only dismisses the popup.
     */
    private var callback: ((InputHospitalBean) -> Unit)? = null
    /**
     * Built on first use with no synchronization, so only one thread may touch it. It starts with
     * an empty list.
     */
    private val queryHospitalAdapter: InputHospitalAdapter by lazy(LazyThreadSafetyMode.NONE) {
        InputHospitalAdapter(R.layout.item_input_hospital, mutableListOf())
    }
    private val heightPixels: Int by lazy {
        resources.displayMetrics.heightPixels
    }
    private val widthPixels: Int by lazy {
        resources.displayMetrics.widthPixels
    }

    constructor(context: Context) : super(context)
    constructor(
        context: Context,
        call: (InputHospitalBean) -> Unit
    ) : this(context) {
        this.callback = call
    }

    override fun onCreate() {
        val recyclerView = findViewById<RecyclerView>(R.id.rvList)
        recyclerView.adapter = queryHospitalAdapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // Fires for child views the adapter registers as clickable, not for a plain click on the
        // row.
        queryHospitalAdapter.setOnItemChildClickListener { adapter, view, i ->
            onItemChildClick(adapter, view, i)
        }
    }

    private fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        val hospitalBean = queryHospitalAdapter.data[i]
        callback?.invoke(hospitalBean)
        dismiss()
    }

    final override fun getImplLayoutId(): Int {
        return R.layout.popwindow_recyclerview
    }

    fun setData(list: List<InputHospitalBean>, hospitalName: String) {
        // The keyword is set first, so it is already in place when setNewData makes the rows
        // rebind.
        queryHospitalAdapter.setKeyword(hospitalName)
        queryHospitalAdapter.setNewData(list)
    }

    override fun getMaxHeight(): Int {
        // Integer math: a 2400-pixel-tall screen gives 2400 * 1 / 3 = 800. Multiplying before
        // dividing keeps this from becoming 0.
        return heightPixels * 1 / 3
    }

    override fun getMaxWidth(): Int {
        return widthPixels
    }

    /**
     * Matches getMaxWidth, so the popup spans the full screen width.
     */
    override fun getMinimumWidth(): Int {
        return widthPixels
    }
}
