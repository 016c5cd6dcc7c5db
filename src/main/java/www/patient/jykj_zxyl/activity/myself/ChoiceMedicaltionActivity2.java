/*
 * Lets the user pick one drug from a paged search. Pressing search on the keyboard restarts at
 * page 1, and pulling up asks for the next page. Both call the presenter with the field's current
 * trimmed text. The presenter answers through showDrugList, showEmpty or showRetry, and pageIndex
 * decides how each answer is merged. Tapping a row returns that drug with RESULT_OK and closes the
 * screen.
 */
package www.patient.jykj_zxyl.activity.myself;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.myself.contract.ChoiceMedicaltionContract;
import www.patient.jykj_zxyl.activity.myself.contract.ChoiceMedicaltionPresenter;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.entity.ProvideDrugInfo;

/**
 * 选择药品: searches the drug list by name (ChoiceMedicaltionPresenter), page by page, and hands the
 * picked drug back to the caller (name, unit, spec, drugId, as the H5 drug page does).
 */
public class ChoiceMedicaltionActivity2 extends AbstractMvpBaseActivity<ChoiceMedicaltionContract.ChoiceMedicaltionView, ChoiceMedicaltionPresenter>
        implements ChoiceMedicaltionContract.ChoiceMedicaltionView {
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ed_search_input)
    EditText edSearchInput;

    private BaseQuickAdapter<ProvideDrugInfo, BaseViewHolder> adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_choice_medicaltion;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle("选择药品");
        adapter = new BaseQuickAdapter<ProvideDrugInfo, BaseViewHolder>(R.layout.item_choice_medicaltion, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, ProvideDrugInfo item) {
                helper.setText(R.id.tv_medicine_name, item.getDrugName())
                        .setText(R.id.tv_medicine_use, (item.getDrugSpec() == null ? "" : item.getDrugSpec())
                                + (item.getDrugUnit() == null ? "" : " " + item.getDrugUnit()));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            ProvideDrugInfo drug = adapter.getItem(position);
            // drugId is filled from the drug's code.
            setResult(RESULT_OK, new Intent().putExtra("name", drug.getDrugName()).putExtra("unit", drug.getDrugUnit())
                    .putExtra("spec", drug.getDrugSpec()).putExtra("drugId", drug.getDrugCode()));
            finish();
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        // Pull-to-refresh is off, so the list changes only through a new search or loading more.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(layout -> {
            // Load-more reads the search field again, so text edited since the last search is used
            // for the next page.
            pageIndex++;
            search();
        });
        edSearchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageIndex = 1;
                hideKeyboard();
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        mPresenter.sendSearchMedicalListRequest(edSearchInput.getText().toString().trim(), pageSize, pageIndex, this);
    }

    @Override
    public void showDrugList(List<ProvideDrugInfo> sarchResult) {
        mRefreshLayout.finishLoadMore();
        // Page 1 replaces the rows; later pages are appended to them.
        if (pageIndex == 1) {
            adapter.setNewData(sarchResult);
        } else {
            adapter.getData().addAll(sarchResult);
            adapter.notifyDataSetChanged();
        }
        // A short page ends paging. With a page size of 10, a page of 7 rows turns load-more off,
        // while a full page of 10 keeps it on.
        mRefreshLayout.setNoMoreData(sarchResult.size() < pageSize);
    }

    @Override
    public void showEmpty() {
        mRefreshLayout.finishLoadMore();
        // An empty later page keeps the rows already shown; only an empty first page clears them.
        if (pageIndex == 1) {
            adapter.setNewData(new ArrayList<>());
        }
        mRefreshLayout.setNoMoreData(true);
    }

    @Override
    public void showRetry() {
        mRefreshLayout.finishLoadMore();
        // Undoes the increment made by load-more, so the next pull asks for the same page again.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void showLoading(int code) {
        // The code passed by the presenter is not used here.
        showDialogLoading();
    }
}
