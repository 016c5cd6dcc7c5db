/*
 * Lists a patient's medication records page by page and lets each be deleted. load() sends
 * patientCode, pageNum and rowNum through AddmedicationViewModel. showList merges the reply by
 * pageIndex: page 1 replaces the rows and later pages append. Refresh, load-more, onRestart and
 * initData all go through load(). A delete stores the row's index in deleting, and onDeleted
 * removes that row when the server confirms. Because deleting holds one index, it tracks only the
 * most recent delete.
 */
package www.patient.jykj_zxyl.activity.myself;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.model.AddmedicationViewModel;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_activity.H5WebActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.ProvideViewSysUserPatientInfoAndRegion;
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import android.text.TextUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.entity.MedicineListBean;

/**
 * 用药记录: the medicines the patient (extra patientCode, else the signed-in user) takes, page by page
 * (AddmedicationViewModel), each removable; the toolbar opens the trend chart page (extra charturl) and
 * the page where medication is added (extra url).
 */
public class MedicationRecordActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private AddmedicationViewModel viewModel;
    private BaseQuickAdapter<MedicineListBean, BaseViewHolder> adapter;
    private String patientCode;
    /**
     * Index of the row whose delete is awaiting a reply, or -1 when none is.
     */
    private int deleting = -1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_medication_record;
    }

    @Override
    protected void initView() {
        super.initView();
        patientCode = getIntent().getStringExtra("patientCode");
        // An empty or absent extra falls back to the signed-in user. With neither, requests carry
        // a null patientCode.
        if (TextUtils.isEmpty(patientCode)) {
            ProvideViewSysUserPatientInfoAndRegion user = UserInfoRouter.getUserInfo();
            patientCode = user == null ? null : user.getPatientCode();
        }
        initTitle("用药记录");
        String chartUrl = getIntent().getStringExtra("charturl");
        String addUrl = getIntent().getStringExtra("url");
        BaseToolBar toolBar = findViewById(R.id.toolbar);
        toolBar.setRightTitle("添加用药");
        // The add entry appears only when an add-page URL was passed.
        toolBar.setRightTitleVis(StringUtils.isNotEmpty(addUrl));
        toolBar.setRightTitleClickListener(v -> H5WebActivity.Companion.startUrl(this, addUrl, "添加用药"));
        TextView trend = findViewById(R.id.tv_medication_trend);
        // Hidden when there is no chart URL, so its click handler cannot run with an empty URL.
        trend.setVisibility(StringUtils.isNotEmpty(chartUrl) ? TextView.VISIBLE : TextView.GONE);
        trend.setOnClickListener(v -> H5WebActivity.Companion.startUrl(this, chartUrl, "用药趋势"));
        adapter = new BaseQuickAdapter<MedicineListBean, BaseViewHolder>(R.layout.item_medication_record, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, MedicineListBean item) {
                helper.setText(R.id.tv_medicine_name, item.getDrugName())
                        .setText(R.id.tv_medicine_use, item.getUseNum() + (item.getUseUnit() == null ? "" : item.getUseUnit())
                                + (TextUtils.isEmpty(item.getUseDesc()) ? "" : "  " + item.getUseDesc()))
                        .setText(R.id.tv_medicine_time, item.getTakingMedicineTimeShow())
                        .addOnClickListener(R.id.tv_medicine_delete);
            }
        };
        adapter.setOnItemChildClickListener((a, view, position) -> delete(position));
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(layout -> {
            pageIndex = 1;
            load();
        });
        mRefreshLayout.setOnLoadMoreListener(layout -> {
            pageIndex++;
            load();
        });
    }

    @Override
    protected void initData() {
        viewModel = new AddmedicationViewModel(getApplication());
        viewModel.getTakingMedicineList().observe(this, this::showList);
        viewModel.getDelMedicineRecord().observe(this, this::onDeleted);
        load();
    }

    /**
     * Coming back from another screen, such as the add or trend page, reloads from page 1 so new
     * records show.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        pageIndex = 1;
        load();
    }

    private void load() {
        HashMap<String, Object> params = RequestParams.create();
        params.put("patientCode", patientCode);
        params.put("pageNum", pageIndex);
        params.put("rowNum", pageSize);
        viewModel.takingMedicineListRequest(params);
    }

    private void showList(BaseBean bean) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (bean.getResCode() != 1) {
            // A failed load-more rolls pageIndex back, so the next pull retries that page.
            if (pageIndex > 1) {
                pageIndex--;
            }
            ToastUtils2.showToast(bean.getResMsg());
            return;
        }
        List<MedicineListBean> page = JsonUtils.parseList(bean.getResJsonData(), MedicineListBean.class);
        // A null parse counts as an empty page, which still ends paging and can show the empty
        // view.
        if (page == null) {
            page = new ArrayList<>();
        }
        if (pageIndex == 1) {
            adapter.setNewData(page);
        } else {
            adapter.getData().addAll(page);
            adapter.notifyDataSetChanged();
        }
        // Fewer rows than pageSize marks the last page. With 10 per page, a page of 4 rows stops
        // load-more.
        mRefreshLayout.setNoMoreData(page.size() < pageSize);
        // The empty view follows the whole adapter, not just this page.
        findViewById(R.id.tv_medication_empty).setVisibility(adapter.getData().isEmpty() ? TextView.VISIBLE : TextView.GONE);
    }

    private void delete(int position) {
        deleting = position;
        HashMap<String, Object> params = RequestParams.create();
        params.put("patientCode", patientCode);
        params.put("takingMedicineId", adapter.getItem(position).getTakingMedicineId());
        // The dialog stays until onDeleted dismisses it, whether the delete succeeded or not.
        showDialogLoading();
        viewModel.delMedicineRecordRequest(params);
    }

    private void onDeleted(BaseBean bean) {
        dismissLoading();
        // The index is checked against the current list, so a reload that shrank the list in the
        // meantime cannot push remove out of range.
        if (bean.getResCode() == 1 && deleting >= 0 && deleting < adapter.getData().size()) {
            adapter.remove(deleting);
            findViewById(R.id.tv_medication_empty).setVisibility(adapter.getData().isEmpty() ? TextView.VISIBLE : TextView.GONE);
        } else if (bean.getResCode() != 1) {
            ToastUtils2.showToast(bean.getResMsg());
        }
        // Cleared on every reply, so a later response cannot remove a row by a stale index.
        deleting = -1;
    }
}
