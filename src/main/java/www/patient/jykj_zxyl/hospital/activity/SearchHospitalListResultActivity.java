/*
 * Lets the user filter the hospital rows handed over by the list screen and select one. The rows
 * are read from the "result" extra before the layout is set, and initView builds the filtering
 * adapter over them. Each change in the input filters the adapter and shows or hides the
 * empty-state view. Confirming a row sends its code; on success the row is saved as JSON under
 * "hospital", and both this screen and the list screen are closed.
 */
package www.patient.jykj_zxyl.hospital.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;

import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_bean.IndexHospitalListBean;
import www.patient.jykj_zxyl.base.base_dialog.CommonConfirmDialog;
import www.patient.jykj_zxyl.base.base_utils.ActivityStack;
import www.patient.jykj_zxyl.base.base_utils.ApiClient;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.hospital.adapter.FuzzySearchAdapter;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

public class SearchHospitalListResultActivity extends BaseActivity {

    @BindView(R.id.iv_arrow_left_btn)
    ImageView ivArrowLeftBtn;
    @BindView(R.id.ed_input_content)
    EditText edInputContent;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_search_keywords)
    TextView tvSearchKeywords;
    @BindView(R.id.ll_no_data_root)
    LinearLayout llNoDataRoot;

    @BindView(R.id.tv_current_hospital)
    TextView mTvCurrentHospital;

    private FuzzySearchAdapter searchAdapter;

    /**
     * Set in onBeforeSetContentLayout, before initView passes it to the adapter; it stays null
     * when the intent has no extras.
     */
    private List<IndexHospitalListBean> resultList;

    private JYKJApplication application;


    private IndexHospitalListBean itemHopital;

    private CommonConfirmDialog confirmDialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search_result_hospital;
    }

    @Override
    protected void initData() {
        super.initData();

        IndexHospitalListBean hospitalBean = JsonUtils.fromJson(SPUtils.getInstance().getString("hospital"), IndexHospitalListBean.class);

        String hospitalName = application.getUserInfo().getLastSelectedHospitalInfoName();

        // The label is hidden only when both sources are null; a blank last-selected name still
        // shows the label with nothing after the prefix.
        if (hospitalBean == null && hospitalName == null) {
            mTvCurrentHospital.setVisibility(View.GONE);
        } else if (hospitalBean != null) {
            mTvCurrentHospital.setVisibility(View.VISIBLE);
            mTvCurrentHospital.setText(String.format("当前医院：%s", hospitalBean.getHospitalName()));
        } else {
            mTvCurrentHospital.setVisibility(View.VISIBLE);
            mTvCurrentHospital.setText(String.format("当前医院：%s", hospitalName));
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // Set here because initData reads the user info from it.
        application = (JYKJApplication) getApplication();
        confirmDialog = new CommonConfirmDialog(this);

        initSearchAdapter();
        addListener();
    }

    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Unchecked cast; the list screen puts a List of IndexHospitalListBean under this key.
            resultList = (List<IndexHospitalListBean>) bundle.getSerializable("result");
        }
    }

    private void initSearchAdapter() {
        //列表展示
        searchAdapter = new FuzzySearchAdapter(resultList, this);
        searchAdapter.setOnItemClickListener(new FuzzySearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(IndexHospitalListBean item) {
                // Stored before the dialog shows, because the confirm listener submits this field.
                itemHopital = item;
                confirmDialog.show();
                confirmDialog.setTitleText("是否进入");
                confirmDialog.setMessage(itemHopital.getHospitalName());
                confirmDialog.setConfirmTextColor(ContextCompat.getColor(SearchHospitalListResultActivity.this, R.color.color_799dfe));
                confirmDialog.setConfirmText("进入");
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(searchAdapter);
    }

    private void onSubmitResult(boolean success, String message) {
        dismissLoading();
        if (success) {
            SPUtils.getInstance().put("hospital", JsonUtils.toJson(itemHopital));
            finish();
            // Also closes the list screen through ActivityStack, so after a choice the user goes
            // back past both screens.
            ActivityStack.getInstance().finishActivity(IndexSearchHospitalListActivity.class);
        } else {
            ToastUtils2.showToast(message);
        }
    }

    private void submitSelectedHospital() {
        showDialogLoading();
        ApiClient.getInstance().selectHospital(itemHopital.getHospitalInfoCode(), this::onSubmitResult);
    }

    private void addListener() {

        ivArrowLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        edInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //回调过滤后的数据
                searchAdapter.getFilter().filter(s, filteredCount -> {
                    if (searchAdapter.getItemCount() == 0) {
                        llNoDataRoot.setVisibility(View.VISIBLE);
                    } else {
                        llNoDataRoot.setVisibility(View.GONE);
                    }
                });
                //显示搜索的关键字
                searchAdapter.setKeyword(s.toString());
                tvSearchKeywords.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Each confirm submits whichever row was tapped last.
        confirmDialog.setConfirmListener(this::submitSelectedHospital);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
