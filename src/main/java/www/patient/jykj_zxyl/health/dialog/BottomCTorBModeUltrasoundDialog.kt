/*
 * Shows a full-width dialog at the bottom of the screen with two linked lists: check categories on
 * one side and the sub-types of the selected category on the other. setHealthCheckTypes must be
 * called before the lists have anything to show, because it fills both adapters. Tapping a
 * category moves the single category check mark and swaps the second list's data. Tapping a
 * sub-type moves its check mark within that category, reports the whole list to the listener and
 * closes the dialog. selectedIndex links the two lists, and the flags are set on the caller's own
 * beans.
 */
package www.patient.jykj_zxyl.health.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.health.adapter.DialogCTFirstAdapter
import www.patient.jykj_zxyl.health.adapter.DialogCTSecondAdapter
import www.patient.jykj_zxyl.health.bean.HealthCheckTypeBean

class BottomCTorBModeUltrasoundDialog(context: Context) : Dialog(context, R.style.NormalDialogStyle) {

    /**
     * Created on first use with no locking; the first use is the setupRecyclerViews call made from
     * init.
     */
    @get:JvmName("lazyFirstAdapter") private val firstAdapter by lazy(LazyThreadSafetyMode.NONE) { DialogCTFirstAdapter() }
    @get:JvmName("lazySecondAdapter") private val secondAdapter by lazy(LazyThreadSafetyMode.NONE) { DialogCTSecondAdapter() }

    /**
     * Holds references to the caller's beans; setHealthCheckTypes replaces its contents, and the
     * click handlers change the check flags on those same beans.
     */
    private var checkTypeList: MutableList<HealthCheckTypeBean> = mutableListOf()

    /**
     * Position in checkTypeList of the category whose sub-types the second list shows;
     * onSecondItemClick reads it to find which sub-list to update.
     */
    private var selectedIndex: Int = 0

    init {
        setContentView(R.layout.dialog_bottom_ct)
        // Anchors the window to the bottom edge; the next call makes it full width and only as
        // tall as its content.
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        findViewById<AppCompatImageView>(R.id.backIv).setOnClickListener { onBackClick(it) }
        setupRecyclerViews(context)
    }

    private fun onBackClick(view: View) {
        dismiss()
    }

    private fun getFirstAdapter(): DialogCTFirstAdapter = firstAdapter

    private fun getSecondAdapter(): DialogCTSecondAdapter = secondAdapter

    private fun setupRecyclerViews(context: Context) {
        findViewById<RecyclerView>(R.id.rvFirst).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = getFirstAdapter()
        }
        findViewById<RecyclerView>(R.id.rvSecond).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = getSecondAdapter()
        }
        // Click positions from both adapters index checkTypeList and its sub-lists directly, so
        // the adapters' data must stay those same lists.
        getFirstAdapter().setOnItemClickListener { adapter, view, position -> onFirstItemClick(adapter, view, position) }
        getSecondAdapter().setOnItemClickListener { adapter, view, position -> onSecondItemClick(adapter, view, position) }
    }

    /**
     * Keeps exactly one category checked by clearing every flag and then setting the tapped one.
     * For example, tapping position 2 sets selectedIndex to 2, checks only item 2 and shows
     * checkTypeList[2]'s sub-types. Sub-type flags are left untouched, so a category keeps any
     * earlier sub-type choice.
     */
    private fun onFirstItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        selectedIndex = position
        checkTypeList.forEach { it.isChecked = false }
        checkTypeList[position].isChecked = true
        // Redraws every row, because the tap can change the flags of two rows: the old choice and
        // the new one.
        getFirstAdapter().notifyDataSetChanged()
        getSecondAdapter().setNewData(checkTypeList[position].checklistTypeList)
    }

    /**
     * Uses the same clear-then-set rule, but only within the category at selectedIndex; other
     * categories keep their sub-type flags. The listener receives the full category list and reads
     * both choices from the flags.
     */
    private fun onSecondItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        checkTypeList[selectedIndex].checklistTypeList.forEach { it.isChecked = false }
        checkTypeList[selectedIndex].checklistTypeList[position].isChecked = true
        getSecondAdapter().notifyDataSetChanged()
        checkTypeListener?.onCheckTypeChanged(checkTypeList)
        dismiss()
    }

    /**
     * Optional; with no listener set, a sub-type tap still updates the flags and closes the
     * dialog.
     */
    private var checkTypeListener: CheckTypeListener? = null

    fun getCheckTypeListener(): CheckTypeListener? = checkTypeListener

    fun setCheckTypeListener(checkTypeListener: CheckTypeListener) {
        this.checkTypeListener = checkTypeListener
    }

    /**
     * The list must not be empty, because index 0 and selectedIndex are read from it. When checkTypeIndex is 0,
     * the first category is checked and an entry is added at the head of every sub-list.
     */
    fun setHealthCheckTypes(healthCheckTypeBeanList: List<HealthCheckTypeBean>, checkTypeIndex: Int) {
        // Clearing first means each call replaces the contents instead of adding to them.
        checkTypeList.clear()
        checkTypeList.addAll(healthCheckTypeBeanList)
        if (checkTypeIndex == 0) {
            checkTypeList[0].isChecked = true
            // Prepend an "all" entry to every category's sub-list
            // Each sub-list gets its own instance. The beans are the caller's objects, so each call
            // with checkTypeIndex == 0 inserts one more.
            checkTypeList.forEach {
                val cld = HealthCheckTypeBean.ChecklistTypeListDTO()
                cld.checklistTypeCode = "0"
                cld.checklistTypeName = "全部"
                cld.isChecked = false
                it.checklistTypeList.add(0, cld)
            }
        }
        getFirstAdapter().setNewData(checkTypeList)
        // Picks the checked category, and if several are checked the last one wins: flags false,
        // true, true give selectedIndex 2. If none is checked, selectedIndex keeps the value it
        // had before the call.
        var idx = 0
        checkTypeList.forEach { bean ->
            if (bean.isChecked) selectedIndex = idx
            idx++
        }
        // Loads the chosen category's sub-types, so the second list matches the first when the
        // dialog opens.
        getSecondAdapter().setNewData(checkTypeList[selectedIndex].checklistTypeList)
    }

    interface CheckTypeListener {
        fun onCheckTypeChanged(healthCheckTypeBeanList: List<HealthCheckTypeBean>)
    }
}
