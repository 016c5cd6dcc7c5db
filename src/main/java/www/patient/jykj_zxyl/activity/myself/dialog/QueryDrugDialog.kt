/*
 * A drop-down popup that lists drug names and hands the tapped one back to the caller. The list
 * sits in a RecyclerView inside the popup's layout, and setData pushes in both the names and a
 * keyword to the adapter. Tapping a row's child view sends that row's string to the callback and
 * then closes the popup.
 */
package www.patient.jykj_zxyl.activity.myself.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.PartShadowPopupView
import kotlin.LazyThreadSafetyMode
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.activity.myself.adapter.QueryDrugAdapter

class QueryDrugDialog : PartShadowPopupView {
    /**
     * Stays null when the one-argument constructor is used; a tap then only dismisses the popup.
     */
    private var selectCallback: ((String) -> Unit)? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, call: (String) -> Unit) : this(context) {
        this.selectCallback = call
    }

    /**
     * Built without synchronization, so it should only be touched from the UI thread.
     */
    private val queryDrugAdapter by lazy(LazyThreadSafetyMode.NONE) { QueryDrugAdapter() }

    override fun getImplLayoutId(): Int {
        return R.layout.popwindow_recyclerview
    }

    //获取窗口高度
    override fun getMaxHeight(): Int {
        // The popup is at most a third of the screen height; for example, a 2400 px tall display
        // gives 800.
        return heightPixels * 1 / 3

    }


    /**
     * Read lazily, on the first size query, once resources are available.
     */
    private val heightPixels by lazy { resources.displayMetrics.heightPixels }
    private val widthPixels by lazy { resources.displayMetrics.widthPixels }

    //获取窗口宽度
    override fun getMaxWidth(): Int {
        return widthPixels
    }

    override fun getMinimumWidth(): Int {
        return widthPixels
    }

    override fun onCreate() {
        val recyclerView = findViewById<RecyclerView>(R.id.rvList)
        recyclerView.adapter = queryDrugAdapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

        // The tapped row's data is cast to String, so the list must hold only strings.
        queryDrugAdapter.setOnItemChildClickListener { adapter, view, position ->
            val drugName = queryDrugAdapter.data[position] as String
            selectCallback?.invoke(drugName)
            dismiss()
        }
    }


    fun setData(list: List<String>, keyword: String) {
        // The keyword is set before the data, so the rows rebound by setNewData already see it.
        queryDrugAdapter.setKeyWords(keyword)
        queryDrugAdapter.setNewData(list.toMutableList())
    }

}

/** The drop-down of drug names under [atView]; a picked name goes to [onSelect]. */
fun createQueryDrugDialog(context: Context, atView: View, onSelect: (String) -> Unit): QueryDrugDialog =
    XPopup.Builder(context).atView(atView).asCustom(QueryDrugDialog(context, onSelect)) as QueryDrugDialog
