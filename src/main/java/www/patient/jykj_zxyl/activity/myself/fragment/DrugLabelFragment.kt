/*
 * A grid of drug sub-labels for one category, which takes its id and title from the fragment
 * arguments. The labels are a fixed list of seven strings. A tap publishes a DrugLabelData to a
 * DrugViewModel that is scoped to the host activity, so other fragments in the same activity share
 * that value. Its title reads "parent > label", and this is the separator DrugListFragment checks
 * for before it highlights a title.
 */
package www.patient.jykj_zxyl.activity.myself.fragment

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.activity.myself.adapter.DrugSecondLabelAdapter
import www.patient.jykj_zxyl.activity.myself.bean.DrugLabelData
import www.patient.jykj_zxyl.activity.myself.viewModel.DrugViewModel
import www.patient.jykj_zxyl.base.mvp.BaseLazyFragment
import www.patient.jykj_zxyl.util.SpaceItemDecoration

class DrugLabelFragment : BaseLazyFragment() {
    private var title: String = ""
    private var categoryId: Int = 0
    private val drugLabelAdapter by lazy { DrugSecondLabelAdapter() }

    override fun getLayoutId(): Int = R.layout.fragment_drug_label
    private val drugViewModel by lazy {
        ViewModelProvider(requireActivity()).get(DrugViewModel::class.java)
    }

    override fun initView(view: View?) {
        super.initView(view)
        // With no arguments, categoryId stays 0 and the title stays empty, so a tap produces a
        // title such as " > ARB".
        arguments?.let { args ->
            categoryId = args.getInt("id")
            title = args.getString("titleStr", "")
        }


        // Uses requireView(), so this only works once the fragment's view has been created.
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Seven labels across three columns make rows of three, three and one.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 3) // 3列，可以根据需要更改列数
        recyclerView.adapter = drugLabelAdapter


        // 设置 itemMargin
        recyclerView.addItemDecoration(
            SpaceItemDecoration(recyclerView.context)
                .setSpacing(10)
        )


        // 模拟加载一级标签数据
        val labels = listOf(
            "抗心肌缺血", "抗血小板", "抗凝药物",
            "调脂药物", "ACEI", "ARB",
            "其他"
        )
        // A copy of the list is passed, so the adapter gets its own mutable list.
        drugLabelAdapter.setNewData(labels.toMutableList())

        // 点击事件 (可选)
        drugLabelAdapter.setOnItemClickListener { adapter, view, position ->
            val labelText = drugLabelAdapter.data[position] as String
            // 处理点击事件，例如加载相应的数据
            drugViewModel.setLabelData(
                DrugLabelData(
                    String.format("%s > %s", title, labelText),
                    0,
                    2
                )
            )
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
