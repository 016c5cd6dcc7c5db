/*
 * Lets the user pick up to three diseases from a paged, searchable list and hands the picks back
 * to the caller. The presenter sends each fetched page to showDiseases, which loads it into
 * diseaseList. chosenDiseases holds the picks: it is seeded from the intent and returned on
 * confirm. Tapping a row in the main list toggles it, and tapping a row in the chosen list removes
 * it. Both paths keep each row's chosen flag in diseaseList in step with chosenDiseases by
 * matching disease ids. Typing in the search box restarts paging from page one with the new name.
 */
package www.patient.jykj_zxyl.activity.home.myself.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allen.library.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.Presenter.SelectDiagnoseDiseasePresenter;
import www.patient.jykj_zxyl.activity.home.myself.adapter.ChooseSelectDiagnoseDiseaseAdapter;
import www.patient.jykj_zxyl.activity.home.myself.adapter.SelectDiagnoseDiseaseAdapter;
import www.patient.jykj_zxyl.activity.home.myself.contract.SelectDiagnoseDiseaseContract;
import www.patient.jykj_zxyl.activity.home.myself.model.SelectDiagnoseDiseaseBean;
import www.patient.jykj_zxyl.base.base_view.LoadingLayoutManager;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.util.ListUtil;

/**
 *  选择临床诊断疾病页面
 */
public class SelectDiagnoseDiseaseActivity extends AbstractMvpBaseActivity<SelectDiagnoseDiseaseContract.View2, SelectDiagnoseDiseasePresenter> implements SelectDiagnoseDiseaseContract.View2 {

    @BindView(R.id.tv_back_bg)
    TextView tv_back_bg;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rv_choose_list)
    RecyclerView rvChooseList;
    @BindView(R.id.ll_choose_root)
    LinearLayout llChooseRoot;
    @BindView(R.id.tvEnsure)
    TextView tvEnsure;

    @BindView(R.id.ed_input_content)
    EditText edInputContent;

    /**
     * Both pull-to-refresh and load-more run through this layout, and the loading manager wraps it
     * to swap in the empty and retry views.
     */
    @BindView(www.patient.jykj_zxyl.base.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private LoadingLayoutManager loadingManager;
    /**
     * Rows of all pages loaded so far, backing diagnoseAdapter; page one replaces it and later
     * pages append to it.
     */
    private List<SelectDiagnoseDiseaseBean> diseaseList = new ArrayList<>();
    /**
     * Picks backing chooseAdapter, capped at three by toggleChoose, and the list handed back on
     * confirm.
     */
    private List<SelectDiagnoseDiseaseBean> chosenDiseases = new ArrayList<>();
    private ChooseSelectDiagnoseDiseaseAdapter chooseAdapter;
    private SelectDiagnoseDiseaseAdapter diagnoseAdapter;
    /**
     * Search text sent as the diseaseName parameter; it is null until the user first types, so the
     * first request is built with a null name.
     */
    private String diseaseName;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_select_diagnose_disease;
    }


    @Override
    protected void initData() {
        super.initData();
        // The first page is requested before the chosen list is seeded; markChosen in showDiseases
        // checks rows against whatever chosenDiseases holds when each page arrives.
        mPresenter.listBasicsDisease(buildRequestParams());

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Earlier picks come in under the key result, not the key used on return; notifying
            // chooseAdapter here expects initView to have already created it.
            List<SelectDiagnoseDiseaseBean> serializable = (List<SelectDiagnoseDiseaseBean>) extras.getSerializable("result");
            if (!ListUtils.isEmpty(serializable)) {
                chosenDiseases.addAll(serializable);
                chooseAdapter.notifyDataSetChanged();
                llChooseRoot.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Packs the current search name and the paging fields into a request body; refresh and
     * load-more set pageIndex before calling it, so one builder serves every request.
     */
    private RequestBody buildRequestParams() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("diseaseName", diseaseName);
        param.put("rowNum", pageSize);
        param.put("pageNum", pageIndex);
        return RequestBodyUtils.toRequestBody(param);
    }

    @Override
    protected void initView() {
        super.initView();
        tv_back_bg.setOnClickListener(this::onTitleBackClick);
        ivBack.setOnClickListener(this::onIconBackClick);
        initDiagnoseList();
        initChooseList();
        addListener();
        initLoadingAndRetryManager();
    }

    private void initChooseList() {
        // Vertical scrolling is turned off in this RecyclerView itself; the selected-items list
        // never holds more than three rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        chooseAdapter = new ChooseSelectDiagnoseDiseaseAdapter(R.layout.item_choose_clinical_diagnosis, chosenDiseases);
        // Tapping a selected item removes it and clears its flag in the main list.
        chooseAdapter.setOnItemClickListener(position -> {
            removeChosenAt(position);
        });
        rvChooseList.setLayoutManager(linearLayoutManager);
        rvChooseList.setAdapter(chooseAdapter);
    }

    private void initDiagnoseList() {
        diagnoseAdapter = new SelectDiagnoseDiseaseAdapter(R.layout.item_clinical_diagnosis, diseaseList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(diagnoseAdapter);
        // Each row tap toggles that row in or out of the selection.
        diagnoseAdapter.setOnSelectListener(position -> {
            toggleChoose(position);
        });
    }


    private void addListener() {
        // Confirm returns the whole selection under chooseListBeans with RESULT_OK; the list is
        // cast to Serializable, so it must stay a serializable list type such as ArrayList.
        tvEnsure.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("chooseListBeans", (Serializable) chosenDiseases);
            setResult(RESULT_OK, intent);
            finish();
        });
        edInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the box, triggers autoRefresh, whose onRefresh
                // resets to page one and queries with this name.
                diseaseName = s.toString();
                refreshLayout.autoRefresh();
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page one so that showDiseases replaces the list rather than
                // appending to it.
                pageIndex = 1;
                mPresenter.listBasicsDisease(buildRequestParams());
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more advances the page before building the request, so from page 1 it asks
                // for pageNum 2, and showDiseases then appends because pageIndex is above one.
                pageIndex++;
                mPresenter.listBasicsDisease(buildRequestParams());
            }
        });


    }


    private void initLoadingAndRetryManager() {
        loadingManager = LoadingLayoutManager.wrap(refreshLayout);
        // Retry runs a refresh, which re-requests page one with the current search name.
        loadingManager.setRetryListener((view) -> onRetryClick(view));
    }


    private void onRetryClick(View view) {
        refreshLayout.autoRefresh();
    }

    /**
     * position indexes diseaseList, and the row's chosen flag decides whether to add or remove.
     * For example, with three picks, tapping a fourth unchosen row only shows a toast and changes
     * nothing.
     */
    private void toggleChoose(int position) {
        SelectDiagnoseDiseaseBean selectDiagnoseDiseaseBean = diseaseList.get(position);
        if (!selectDiagnoseDiseaseBean.isChoosed()) {
            if (chosenDiseases.size() == 3) {
                ToastUtils.showToast("最多选择3个");
                return;
            }
            chosenDiseases.add(selectDiagnoseDiseaseBean);
            chooseAdapter.notifyDataSetChanged();
            if (ListUtils.isEmpty(chosenDiseases)) {
                llChooseRoot.setVisibility(View.GONE);
            } else {
                llChooseRoot.setVisibility(View.VISIBLE);
            }
            setChoosedState(Collections.singletonList(selectDiagnoseDiseaseBean), true);
        } else {
            // Removal looks the pick up by id rather than by the row object, because a pick seeded
            // from the intent can be a different object with the same id.
            SelectDiagnoseDiseaseBean byId = ListUtil.INSTANCE.findByDiseaseId(chosenDiseases, selectDiagnoseDiseaseBean.getDiseaseId());
            if (byId != null) {
                chosenDiseases.remove(byId);
                setChoosedState(Collections.singletonList(selectDiagnoseDiseaseBean), false);
                chooseAdapter.notifyDataSetChanged();
                if (ListUtils.isEmpty(chosenDiseases)) {
                    llChooseRoot.setVisibility(View.GONE);
                } else {
                    llChooseRoot.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Sets the chosen flag on every row in diseaseList whose id matches an entry of the given
     * list, then redraws the whole main list; all callers pass a single entry.
     */
    private void setChoosedState(List<SelectDiagnoseDiseaseBean> chosendDiseaseList, boolean isChoosed) {
        for (int i = 0; i < diseaseList.size(); i++) {
            for (int j = 0; j < chosendDiseaseList.size(); j++) {
                if (diseaseList.get(i).getDiseaseId() == chosendDiseaseList.get(j).getDiseaseId()) {
                    diseaseList.get(i).setChoosed(isChoosed);
                }
            }
        }
        diagnoseAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDiseases(List<SelectDiagnoseDiseaseBean> diseases) {
        // Both indicators are finished because this response may answer either a refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Page one replaces the list and shows either the content or the empty view; a later page
        // only appends, and an empty later page leaves the list untouched.
        if (pageIndex == 1) {
            diseaseList.clear();
            if (!ListUtils.isEmpty(diseases)) {
                // Flags are set on the incoming beans before they join diseaseList, so earlier
                // picks, including those from the intent, appear chosen on every page.
                markChosen(diseases);
                diseaseList.addAll(diseases);
                diagnoseAdapter.notifyDataSetChanged();
                loadingManager.showContent();
            } else {
                showEmpty();
            }
        } else {
            if (!ListUtils.isEmpty(diseases)) {
                markChosen(diseases);
                diseaseList.addAll(diseases);
                diagnoseAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * The parameter shadows the field, so only the incoming page is marked; rows already shown
     * keep their flags.
     */
    private void markChosen(List<SelectDiagnoseDiseaseBean> diseaseList) {
        if (!ListUtils.isEmpty(chosenDiseases)) {
            for (SelectDiagnoseDiseaseBean chosenDisease : chosenDiseases) {
                for (SelectDiagnoseDiseaseBean bean : diseaseList) {
                    if (chosenDisease.getDiseaseId() == bean.getDiseaseId()) {
                        bean.setChoosed(true);
                    }
                }
            }
        }
    }

    @Override
    public void showLoading(int code) {
        // No dialog is shown while a pull or load-more indicator is already showing progress.
        if (refreshLayout.isRefreshing() || refreshLayout.isLoading()) {
            return;
        }
        showDialogLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        dismissLoading();
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The empty view replaces the list area through the loading manager that wraps
        // refreshLayout.
        loadingManager.showEmpty();
    }

    @Override
    public void showRetry() {
        super.showRetry();
        loadingManager.showRetry();
    }

    private void onTitleBackClick(View view) {
        finish();
    }

    private void onIconBackClick(View view) {
        finish();
    }

    private void removeChosenAt(int position) {
        // The flag is cleared before removal, while position still points at this pick in
        // chosenDiseases.
        setChoosedState(Collections.singletonList(chosenDiseases.get(position)), false);
        chosenDiseases.remove(position);
        chooseAdapter.notifyDataSetChanged();
        if (ListUtils.isEmpty(chosenDiseases)) {
            llChooseRoot.setVisibility(View.GONE);
        } else {
            llChooseRoot.setVisibility(View.VISIBLE);
        }
    }


}
