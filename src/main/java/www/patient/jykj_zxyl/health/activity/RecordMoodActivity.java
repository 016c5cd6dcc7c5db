/*
 * Lets the patient pick a mood from a list fetched through the presenter, type an optional
 * description, and submit both. initData asks the presenter for the options, and
 * getBasicDomainResult stores them in reasonList. Tapping the mood row opens a picker built from
 * that list; the picker writes moodCode and moodName, and the submit button requires a mood before
 * calling the presenter. The presenter answers through showAddMoodResult, which closes the screen
 * on success. A text watcher keeps a live character count under the input.
 */
package www.patient.jykj_zxyl.health.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.allin.commlibrary.CollectionUtils;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_bean.BaseReasonBean;
import www.patient.jykj_zxyl.base.base_bean.HistoryRecordMoodBean;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.custom.MoreMenuPopup;
import www.patient.jykj_zxyl.health.contract.RecordMoodContract;
import www.patient.jykj_zxyl.health.contract.RecordMoodPresenter;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

/**
 * 录入心情
 */

public class RecordMoodActivity extends AbstractMvpBaseActivity<RecordMoodContract.RecordMoodView, RecordMoodPresenter> implements RecordMoodContract.RecordMoodView {

    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.ed_input_content)
    EditText edInputContent;
    @BindView(R.id.tv_use_count)
    TextView tvUseCount;
    @BindView(R.id.tv_submit_btn)
    TextView tvSubmitBtn;
    @BindView(R.id.rl_record_mood)
    RelativeLayout rlRecordMood;
    @BindView(R.id.tv_mood_name)
    TextView tvMoodName;
    /**
     * Anchor view for the more-menu popup opened from the toolbar's right button.
     */
    @BindView(R.id.right_image_search)
    ImageButton imageButtonE;
    private String recordDate;
    private String userCode;
    /**
     * Empty until a picker choice is made; the submit handler refuses to send while moodCode is
     * still empty.
     */
    private String moodCode = "";
    private String moodName = "";
    private HistoryRecordMoodBean historyBean;

    /**
     * Starts as an empty list in initData and is replaced wholesale by getBasicDomainResult; the
     * picker's selected index is read back from this list, so it must match the list the picker
     * was built from.
     */
    private List<BaseReasonBean> reasonList;
    private BaseReasonBean selectedReason;

    /**
     * The requested loading time is ignored; a plain loading dialog is shown.
     */
    @Override
    public void showLoading(int loadingTime) {
        showDialogLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    protected void initData() {
        super.initData();
        // Set before the request, so the mood row's click handler finds an empty list and opens
        // nothing until the options arrive.
        reasonList = new ArrayList<>();
        // The options come back through getBasicDomainResult.
        mPresenter.sendGetBasicsDomainRequest("66000");
    }

    @Override
    protected void initView() {
        super.initView();
        setToolBar();
        addListener();
    }

    @Override
    protected boolean isEnableSettingFontSize() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_record_mood;
    }

    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        // Extras may be absent, in which case userCode stays null.
        Bundle bundleByIntent = getIntent().getExtras();
        if (bundleByIntent != null) {
            userCode = bundleByIntent.getString("userCode");
        }
        // historyBean is only set when the caller passed a serialized record under "detbean".
        if (getIntent().hasExtra("detbean")) {
            historyBean = (HistoryRecordMoodBean) getIntent().getSerializableExtra("detbean");
        }

    }

    private void addListener() {
        edInputContent.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable editable) {
                // The count is the raw character length with newlines included, although submit
                // strips them. At 99 characters the blue color is used; from 100 on it switches to
                // red.
                int length = editable.toString().length();
                if (length >= 100) {
                    tvUseCount.setTextColor(ContextCompat.getColor(RecordMoodActivity.this, R.color.color_D00000));
                } else {
                    tvUseCount.setTextColor(ContextCompat.getColor(RecordMoodActivity.this, R.color.color_799dfe));
                }
                tvUseCount.setText(length + "");

                // The span built here replaces the plain text set above, so the count ends up
                // colored by this block's own threshold check.
                SpanUtils spanUtils = SpanUtils.with(tvUseCount);
                if (editable.length() < 100) {
                    spanUtils.append(String.valueOf(editable.length())).setForegroundColor(getResources().getColor(R.color.color_799dfe));
                } else {
                    spanUtils.append(String.valueOf(editable.length())).setForegroundColor(getResources().getColor(R.color.color_F10000));
                }
                spanUtils.create();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });

        // A mood is required. The description is sent with every newline removed and then trimmed,
        // so "  tired\nnow " becomes "tirednow".
        tvSubmitBtn.setOnClickListener(view -> {
            if (StringUtils.isEmpty(moodCode)) {
                ToastUtils2.showToast("请选择心情");
                return;
            }
            String des = edInputContent.getText().toString();
            mPresenter.sendAddPatientMoodRequest(moodCode, moodName, des.replace("\n", "").trim(), recordDate, userCode);
        });

        rlRecordMood.setOnClickListener(view -> {
            // Does nothing until the options have loaded and at least one exists.
            if (!CollectionUtils.isEmpty(reasonList)) {
                showMoodPicker(reasonList);
            }
        });
    }

    private void setToolBar() {
        toolbar.setMainTitle("录入");
        toolbar.setRightTitleSearchBtnVisible(true);
        toolbar.setLeftTitleClickListener(view -> {
            finish();
        });
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap and dropped below the toolbar's right image
                // button.
                MoreMenuPopup morePop = new MoreMenuPopup(RecordMoodActivity.this);
                morePop.setActivity(RecordMoodActivity.this);
                if (!morePop.isShowing()) {
                    morePop.showAsDropDown(imageButtonE, 0, 0);
                }
            }

        });
    }

    /**
     * Keeps input order, so picker index i names the item at index i of the source list.
     */
    private List<String> toAttrNames(List<BaseReasonBean> data) {
        List<String> names = new ArrayList<>();
        for (BaseReasonBean item : data) {
            names.add(item.getAttrName());
        }
        return names;
    }

    private void showMoodPicker(List<BaseReasonBean> list) {
        //条件选择器初始化
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is an index into the names built from reasonList, so it maps straight
                // back to the same bean.
                selectedReason = reasonList.get(options1);
                tvMoodName.setText(selectedReason.getAttrName());
                // attrCode is sent in its string form, whatever its type; for example 3 becomes
                // "3".
                moodCode = String.valueOf(selectedReason.getAttrCode());
                moodName = selectedReason.getAttrName();
            }
        })
                .setCancelColor(getResources().getColor(R.color.textColor_vt))
                .setSubmitColor(getResources().getColor(R.color.textColor_hzgltabzc))
                .setSelectOptions(0)
                .build();
        // Only the first column is filled; the other two levels are passed as null.
        pvOptions.setPicker(toAttrNames(list), null, null);
        pvOptions.show();
    }

    @Override
    public void getBasicDomainResult(List<BaseReasonBean> list) {
        // Replaces the list; the next tap on the mood row builds the picker from it.
        reasonList = list;
    }

    @Override
    public void showAddMoodResult(boolean isSuccess, String errorMsg) {
        if (isSuccess) {
            // Result code 1000 tells the calling screen that a mood was saved before this one
            // closes.
            setResult(1000);
            finish();
        } else {
            ToastUtils2.showToast(errorMsg);
        }

    }
}
