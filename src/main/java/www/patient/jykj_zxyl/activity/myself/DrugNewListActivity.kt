/*
 * Screen for choosing a drug: a column of first-level labels picks which fragment fills the
 * content area, and a search box works with a query dialog. A label click moves the highlight and
 * replaces the content with a drug-list or sub-label fragment, pushing each replacement onto the
 * back stack. The shared DrugViewModel sends label changes back: state 2 opens a list fragment and
 * state 3 pops one level. The back key finishes the activity at once instead of unwinding that
 * stack.
 */
package www.patient.jykj_zxyl.activity.myself

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter

import kotlinx.android.synthetic.main.activity_drug_new_list.*

import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.activity.myself.adapter.DrugFirstLabelAdapter
import www.patient.jykj_zxyl.activity.myself.bean.DrugLabelData
import www.patient.jykj_zxyl.activity.myself.bean.DrugLabelFirstData
import www.patient.jykj_zxyl.activity.myself.dialog.createQueryDrugDialog
import www.patient.jykj_zxyl.activity.myself.fragment.DrugLabelFragment
import www.patient.jykj_zxyl.activity.myself.fragment.DrugListFragment
import www.patient.jykj_zxyl.activity.myself.viewModel.DrugViewModel
import www.patient.jykj_zxyl.base.base_activity.BaseActivity

class DrugNewListActivity : BaseActivity() {
    companion object {
        fun start(activity: Activity) {
            // Opened for result with request code 1.
            activity.startActivityForResult(
                Intent(activity, DrugNewListActivity::class.java),
                1
            )
        }
    }


    private val viewModel by lazy {
        ViewModelProvider(this)[DrugViewModel::class.java]
    }

    private val drugLabelAdapter by lazy {
        DrugFirstLabelAdapter()
    }

    /**
     * Position of the highlighted label; starts at 0 because initView preselects the first entry.
     */
    private var selectedIndex = 0

    /**
     * Last text the watcher saw, so unchanged text does not search again.
     */
    private var keyword = ""

    /**
     * Built on first use, placed relative to viewLine; picking an entry in the dialog goes through
     * applyQuery.
     */
    private val queryDialog by lazy {
        val viewTop = viewLine
        createQueryDrugDialog(this@DrugNewListActivity, viewTop) { data ->
            applyQuery(data)
        }
    }


    override fun setLayoutId(): Int = R.layout.activity_drug_new_list


    /**
     * Clicking the row that is already selected returns early, so no duplicate fragment is pushed.
     * Type 1 rows open a drug list directly: id 0 gets state 0 and any other id gets state 1, so a
     * type 1 row with id 3 gives id 3 and state 1. Rows of any other type open a sub-label
     * fragment.
     */
    private fun onFirstLabelClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (position == selectedIndex) return
        val data = drugLabelAdapter.data[position]
        drugLabelAdapter.data[selectedIndex].isSelect = false
        data.isSelect = true
        if (data.type == 1) {
            when (data.id) {
                0 -> {
                    showFragment(createDrugListFragment(data.id, 0, data.title))
                }

                else -> {
                    showFragment(createDrugListFragment(data.id, 1, data.title))
                }
            }
        } else {
            showFragment(createDrugLabelFragment(data.id, data.title))
        }
        // Both rows are refreshed before selectedIndex is updated, so the old index still points
        // at the row that lost its highlight.
        drugLabelAdapter.notifyItemChanged(selectedIndex)
        drugLabelAdapter.notifyItemChanged(position)
        selectedIndex = position
    }


    /**
     * A null value and any state other than 2 or 3 are ignored.
     */
    private fun onLabelDataChanged(data: DrugLabelData?) {
        data?.let {
            if (it.state == 3) {
                supportFragmentManager.popBackStack()
            } else if (it.state == 2) {
                showFragment(createDrugListFragment(data.id, data.state, data.title))
            }
        }
    }


    private fun createDrugLabelFragment(id: Int, title: String?): Fragment {
        val fragment: Fragment = DrugLabelFragment()
        val bundle = Bundle()
        bundle.putInt("id", id)
        bundle.putString("titleStr", title)
        fragment.arguments = bundle
        return fragment
    }

    private fun createDrugListFragment(id: Int, state: Int, title: String?): Fragment {
        val fragment: Fragment = DrugListFragment()
        val bundle = Bundle()
        bundle.putInt("id", id)
        bundle.putInt("state", state)
        bundle.putString("titleStr", title)
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Each call replaces whatever is in contentLayout and adds the change to the back stack, which
     * is what popBackStack undoes for state 3.
     */
    private fun showFragment(fragment: Fragment) {
        val fragmentManager: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentManager.setCustomAnimations(
            R.anim.in_from_right, R.anim.out_from_right
        )
        fragmentManager.replace(R.id.contentLayout, fragment)
        fragmentManager.addToBackStack(null)
        fragmentManager.commit()
    }


    override fun initView() {
        initTitle("选择药品")
        val rv = firstRecyclerView
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = drugLabelAdapter
        // Only the first entry is marked selected, which matches selectedIndex starting at 0.
        val list = arrayListOf(
            DrugLabelFirstData("我的药箱", 0, 1).also { it.isSelect = true },
            DrugLabelFirstData("科研项目1", 1),
            DrugLabelFirstData("抗心肌缺血", 2),
            DrugLabelFirstData("抗血小板", 3, 1),
            DrugLabelFirstData("抗凝药物", 4),
            DrugLabelFirstData("调脂药物", 5),
            DrugLabelFirstData("ACEI", 6),
            DrugLabelFirstData("ARB", 7),
            DrugLabelFirstData("其他", 8),
        )
        drugLabelAdapter.setNewData(list)
        // Opens the same fragment a click on the first row would open: id 0, state 0.
        showFragment(createDrugListFragment(0, 0, "我的药箱"))

    }

    override fun initData() {
        drugLabelAdapter.setOnItemClickListener { adapter, view, position ->
            onFirstLabelClick(adapter, view, position)
        }
        initListener()
        initObserver()
    }

    private fun initListener() {
        val etSearch: EditText = searchEdit
        etSearch.addTextChangedListener(object : TextWatcher {
            // Non-empty text that differs from the last text triggers search. Empty text closes
            // the dialog. keyword is updated in every case.
            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                if (!TextUtils.isEmpty(text)) {
                    if (keyword != text) {
                        search(text)
                    }
                } else {
                    queryDialog.dismiss()
                }
                keyword = text
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }


    private fun search(data: String) {
        //TODO 查询关键字
    }

    private fun applyQuery(data: String) {
        searchEdit.setText(data)
        // setText here fires the watcher, which searches again if the text is new. The cursor is
        // capped at 30, so text longer than that leaves it at position 30.
        searchEdit.setSelection(data.length.coerceAtMost(30))
        viewModel.setQuery(data)
    }

    private fun initObserver() {
        // Tied to this activity's lifecycle, so updates stop once it is destroyed.
        viewModel.labelData.observe(this@DrugNewListActivity) {
            onLabelDataChanged(it)
        }
    }

    /**
     * Back calls finish and consumes the event, so fragments on the back stack are never popped by
     * this key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }

    }


}
