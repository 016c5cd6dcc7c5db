/*
 * Lets the user give a reason for cancelling the account, the step before the cancellation screen.
 * The reason options are requested with base code "10102" and shown in a list through
 * LogoutReasonAdapter once the reply has code 1. A counter under the text box shows how many
 * characters have been typed and turns red from 100 characters on. Submitting needs a loaded
 * reason list and some typed text. The last loaded reason's code and name, together with the typed
 * text, are passed as intent extras to LogoutAccountActivity.
 */
package www.patient.jykj_zxyl.activity.myself;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.home.myself.model.LogoutReasonViewModel;
import www.patient.jykj_zxyl.activity.myself.adapter.LogoutReasonAdapter;
import www.patient.jykj_zxyl.base.base_activity.BaseActivity;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.BaseReasonBean;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

public class LogoutReasonActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    BaseToolBar toolBar;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.btn_logout)
    public Button btnLogout;

    @BindView(R.id.ed_other_reason)
    public EditText edOtherReason;

    @BindView(R.id.tv_use_count)
    TextView tvUseCount;

    @BindView(R.id.rl_other_reason)
    public RelativeLayout rlOtherReason;

    private LogoutReasonViewModel viewModel;
    private LogoutReasonAdapter adapter;
    /**
     * Starts empty; while it stays empty, tapping the submit button does nothing.
     */
    private List<BaseReasonBean> reasonList = new ArrayList<>();


    @Override
    protected boolean isEnableSettingFontSize() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_logout_reason;
    }

    @Override
    protected void initView() {
        super.initView();
        viewModel = new LogoutReasonViewModel(getApplication());
        setupToolBar();
        setupListAndInput();
        loadReasons();
    }

    private void setupToolBar() {
        toolBar.setRightTitleSearchBtnVisible(false);
        toolBar.setMainTitle("选择注销原因");
        toolBar.setLeftTitleClickListener(this::onBackClicked);
    }

    private void setupListAndInput() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LogoutReasonAdapter(this);
        recyclerView.setAdapter(adapter);

        // The submit button is wired here, before the reasons load, which is why submitReason
        // checks the list first.
        btnLogout.setOnClickListener(this::submitReason);

        edOtherReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter color switches at 100 characters: 99 shows blue, 100 or more shows
                // red.
                int len = editable.toString().length();
                if (len >= 100) {//已经到100字 文字颜色改为#D00000
                    tvUseCount.setTextColor(ContextCompat.getColor(LogoutReasonActivity.this, R.color.color_D00000));
                } else {
                    tvUseCount.setTextColor(ContextCompat.getColor(LogoutReasonActivity.this, R.color.color_799dfe));
                }
                tvUseCount.setText(len + "");

                // SpanUtils tied to the TextView sets its text on create(), so this colored count
                // replaces the plain text set just above. The red used here is color_F10000.
                SpanUtils mSpanUtils = SpanUtils.with(tvUseCount);
                if (editable.length() < 100) {
                    mSpanUtils.append(String.valueOf(editable.length()))
                    .setForegroundColor(getResources().getColor(R.color.color_799dfe));
                } else {//超出部分文字变成红色提示
                    mSpanUtils.append(String.valueOf(editable.length()))
                            .setForegroundColor(getResources().getColor(R.color.color_F10000));
                }
                mSpanUtils.create();

            }
        });
    }

    private void loadReasons() {
        HashMap<String, Object> params = RequestParams.create();
        // Base code "10102" selects which set of reason options the server returns.
        params.put("baseCode", "10102");
        viewModel.getBasicsDomainRequest(params);
        viewModel.getGetBasicsDomain().observe(this, this::onReasonsLoaded);
    }

    private void onReasonsLoaded(BaseBean bean) {
        // Only code 1 replaces the list and refreshes the adapter; any other reply leaves the
        // previous list in place.
        if (bean.getResCode() == 1) {
            reasonList = JsonUtils.parseList(bean.getResJsonData(), BaseReasonBean.class);
            adapter.setData(reasonList);
        }
    }

    private void submitReason(View view) {//去往下个页面
        // An empty reason list, or one that has not loaded yet, means the click is ignored without
        // a message.
        if (reasonList.size() > 0) {
            if (edOtherReason.getText().toString().length() == 0) {
                ToastUtils2.show("请填写注销原因");
                return;
            }
            Intent intent = new Intent(this, LogoutAccountActivity.class);
            // The code and name always come from the last item in the loaded list. The code is
            // turned into a string by concatenation, so a null code is sent as "null".
            intent.putExtra("logoffSubmitReasonTypeCode", "" + reasonList.get(reasonList.size() - 1).getAttrCode());
            intent.putExtra("logoffSubmitReasonTypeName", reasonList.get(reasonList.size() - 1).getAttrName());
            intent.putExtra("logoffSubmitReason", edOtherReason.getText().toString());
            startActivity(intent);
        }


    }

    private void onBackClicked(View view) {
        finish();
    }
}
