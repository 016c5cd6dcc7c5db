/*
 * Shows the research projects for the doctorProjectId passed to start(). It loads them in pages of
 * 15 through ProjectViewModel and renders them when projectsListResult emits. Pull-to-refresh
 * resets to page 1 and clears the gathered records, and load-more advances the page. An empty
 * first page shows the empty text, while an empty later page turns off load-more. When the
 * gathered list holds exactly one record, its detail screen opens and this screen closes. Tapping
 * an item opens the detail screen too, and a RESULT_OK return from it also closes this list.
 */
package www.patient.jykj_zxyl.activity.scientific

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.activity_project_list.*
import www.patient.jykj_zxyl.R
import www.patient.jykj_zxyl.activity.scientific.adapter.ProjectItemAdapter
import www.patient.jykj_zxyl.activity.scientific.viewModel.ProjectViewModel
import www.patient.jykj_zxyl.base.base_activity.BaseActivity
import www.patient.jykj_zxyl.base.base_utils.JsonUtils
import www.patient.jykj_zxyl.base.base_utils.StringUtils
import www.patient.jykj_zxyl.base.setGone
import www.patient.jykj_zxyl.base.setVisible
import www.patient.jykj_zxyl.bean.ProjectListBean
import www.patient.jykj_zxyl.bean.Record
import www.patient.jykj_zxyl.util.SpacesItemDecoration

class ProjectListActivity : BaseActivity() {
    companion object {
        fun start(context: Context, doctorProjectId: String) {
            context.startActivity(
                Intent(context, ProjectListActivity::class.java).putExtra(
                    "doctorProjectId", doctorProjectId
                )
            )
        }
    }

    override fun setLayoutId() = R.layout.activity_project_list


    private val viewModel by lazy {
        ViewModelProvider(this)[ProjectViewModel::class.java]
    }

    private val projectList by lazy {
        arrayListOf<Record>()
    }

    private val doctorProjectId by lazy {
        // A missing extra becomes an empty string, which loadProjects treats as nothing to
        // request.
        intent.getStringExtra("doctorProjectId") ?: ""
    }

    override fun initData() {
        projectItemAdapter.setOnItemClickListener { _, _, position ->
            this.projectItemAdapter.getItem(position)?.let {
                openDetail(it)
            }
        }
    }

    private val projectItemAdapter by lazy {
        ProjectItemAdapter()
    }

    private var pageNo = 1
    override fun initView() {
        initTitle("科研列表")
        refreshLayout.setOnRefreshListener {
                // Clearing the gathered records matters because the observer appends each page to
                // projectList. Re-enabling load-more undoes an earlier end-of-data switch-off.
                pageNo = 1
                projectList.clear()
                refreshLayout.setEnableLoadMore(true)
                loadProjects()
                // The indicator is closed after 500 ms whether or not the response has arrived
                // yet.
                refreshLayout.finishRefresh(500)
        }

        refreshLayout.setOnLoadMoreListener {
                // The page advances before the request, so after the first page a load-more asks
                // for page 2 with 15 rows.
                pageNo++
                loadProjects()
                refreshLayout.finishLoadMore(500)
        }

        listRv.layoutManager = LinearLayoutManager(this)
        listRv.adapter = projectItemAdapter
        listRv.addItemDecoration(SpacesItemDecoration(listRv.resources.getDimensionPixelOffset(R.dimen.size_10)))
        loadProjects()
        initObserver()
    }

    private fun loadProjects() {
        // Without an id no request is made, so the observer never fires and the screen keeps its
        // current state.
        if (StringUtils.isNotEmpty(doctorProjectId)) {
            viewModel.loadProjectsList(doctorProjectId, pageNo, 15)
        }
    }

    private fun initObserver() {
        viewModel.projectsListResult.observe(this) {
            it?.let {
                val bean = JsonUtils.fromJson(it.resJsonData,ProjectListBean::class.java)
                // A failed parse and a page with no records are handled the same way.
                if (bean == null || bean.records.isEmpty()){
                    if (pageNo == 1){
                        setGone(listRv)
                        setVisible(emptyTextTv)
                    }else{
                        refreshLayout.setEnableLoadMore(false)
                    }
                    return@observe
                }
                // projectList keeps growing across pages and is handed to the adapter whole each
                // time.
                projectList.addAll(bean.records)
                // A single project is opened directly instead of being listed
                if (projectList.size == 1){
                    // The size can only be 1 right after a first page that brought one record,
                    // since later pages add to a non-empty list. The detail screen opens 200 ms
                    // later and this list screen finishes.
                    refreshLayout.postDelayed({
                        openDetail(projectList[0])
                        finish()
                    },200)
                }else{
                    projectItemAdapter.setNewData(projectList)
                    setVisible(listRv)
                    setGone(emptyTextTv)
                }
            }
        }
    }

    private fun openDetail(it: Record) {
        val intent = Intent(this, ScientificUserInfoActivity::class.java)
        // isCert is 0 and projectCode carries the record's doctorProjectId. Request code 100 is
        // the value onActivityResult checks.
        intent.putExtra( "isCert", 0)
        intent.putExtra( "projectCode", it.doctorProjectId)
        startActivityForResult(intent, 100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code leaves this list open.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK){
            finish()
        }
    }
}
