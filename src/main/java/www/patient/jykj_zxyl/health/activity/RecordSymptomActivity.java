/*
 * Records a patient's daily mood and symptom entry, optionally tied to a signed service package,
 * and submits it through RecordSymptomViewModel. Intent extras are read in
 * onBeforeSetContentLayout, the views are wired in initView, and initData starts a chain of
 * base-data requests. The basics-domain requests run one after another (66000, then 30003, then
 * 12002); the shared requestType field tells the single response handler which list has arrived.
 * That handler fills the feeling grid, the life-model picker and the symptom tag cloud in turn.
 * Submitting checks for a selected feeling and a non-empty symptom text, sends the form, and
 * finishes with result code 1000 when the server answers success.
 */
package www.patient.jykj_zxyl.health.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.easeui.utils.ActivityUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.BaseReasonBean;
import www.patient.jykj_zxyl.base.base_utils.CurGridLayoutManager;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.clinic.model.RecordSymptomViewModel;
import www.patient.jykj_zxyl.health.adapter.FeelingAdapter;
import www.patient.jykj_zxyl.health.bean.FeelingData;
import www.patient.jykj_zxyl.health.bean.FeelingUtil;
import www.patient.jykj_zxyl.health.bean.MoodRecordBean;
import www.patient.jykj_zxyl.health.bean.SignPackListBean;
import www.patient.jykj_zxyl.health.contract.RecordSymptomContract;
import www.patient.jykj_zxyl.health.contract.RecordSymptomPresenter;
import www.patient.jykj_zxyl.health.dialog.ChooseSignPackDialog2;
import www.patient.jykj_zxyl.health.dialog.MoodGuideDialog;
import www.patient.jykj_zxyl.util.SpaceItemDecoration;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

/**
 * Acts as its own MVP view: the view callbacks such as showPatientMood and getBasicDomainResult
 * are called from this class's LiveData observers as well as through the contract.
 */
public class RecordSymptomActivity extends AbstractMvpBaseActivity<RecordSymptomContract.RecordSymptomView, RecordSymptomPresenter> implements RecordSymptomContract.RecordSymptomView, View.OnClickListener {

    /**
     * Emotion attributes from the 66000 response; onClick reads fixed positions 0 to 5 for the six
     * emotion buttons, so a non-empty list needs at least six entries.
     */
    private List<BaseReasonBean> emotionReasons = new ArrayList<>();
    @BindView(R.id.ll_rage)
    LinearLayout llRage;// 愤怒
    @BindView(R.id.ll_happy)
    LinearLayout llHappy;// 喜悦
    @BindView(R.id.ll_sad)
    LinearLayout llSad;//伤心
    @BindView(R.id.ll_excite)
    LinearLayout llExcite;//兴奋
    @BindView(R.id.ll_impatient)
    LinearLayout llImpatient;//不耐烦
    @BindView(R.id.ll_fear)
    LinearLayout llFear;//恐惧
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;//历史记录
    @BindView(R.id.tv_use_count)
    TextView tvUseCount;//症状描述的字数
    @BindView(R.id.tv_question_count)
    TextView tvQuestionCount;//咨询内容的字数
    @BindView(R.id.rl_switch_root)
    RelativeLayout rlSwitchRoot;//切换签约包
    @BindView(R.id.tv_switch_btn)
    TextView tvSwitchBtn;//签约包切换
    @BindView(R.id.et_question)
    EditText etQuestion;//咨询内容编辑框
    @BindView(R.id.et_record_report)
    EditText etRecordReport;//今日症状描述编辑框
    @BindView(R.id.tv_question)
    TextView tvQuestion;//咨询内容TXT
    @BindView(R.id.rl_question)
    RelativeLayout rlQuestion;//咨询内容编辑框父布局
    @BindView(R.id.tv_current_sign_package_name)
    TextView tvCurrentSignPackAgeName;//当前签约包名
    @BindView(R.id.tv_sign_doctor)
    TextView tvSignDoctor;//当前签约的医生名
    @BindView(R.id.tv_choose_sign_pack)
    TextView tvChooseSignPack;//选择签约包标题
    @BindView(R.id.iv_back)
    ImageView ivBack;//顶部导航条返回
    @BindView(R.id.ll_ed_num)
    LinearLayout llEdNum;// 症状描述的字数的视图容器
    @BindView(R.id.ll_question_num)
    LinearLayout llQuestionNum;//咨询内容字数容器

    @BindView(R.id.tf_flowlayout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.scrollview)
    NestedScrollView scrollView;
    @BindView(R.id.rlLifeModelRoot)
    RelativeLayout rlLifeModelRoot;
    @BindView(R.id.tvLife)
    TextView tvLife;

    @BindView(R.id.tv_month_day)
    TextView tvMonthDay;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.feelingRv)
    RecyclerView feelingRv;
    private FeelingAdapter feelingAdapter;
    private JYKJApplication mApp;
    private List<SignPackListBean> signPacks = new ArrayList<>();
    private List<BaseReasonBean> lifeModels = new ArrayList<>();
    private String moodType;//心情code
    private String moodTypeName;//心情的名字
    private String moodCode;
    private String moodContent;//症状描述
    private String flagSign;//是否有签约包0无1有
    private String enquire;//咨询内容
    private ChooseSignPackDialog2 signPackDialog;
    private String signPackageCode;//当前签约包的编号
    private String signPackageName;//当前签约包的名称
    private int moodId;//心情的唯一编码，第一次保存是传0，后面再修改的话，会有moodId
    /**
     * Position of the current package in signPacks, handed to the switch dialog; indexOfSignPack
     * leaves -1 when the code is not found.
     */
    private int signPackIndex;//签约包的index
    private boolean isSave;//是否需要保存
    OptionsPickerView<String> pickerView;
    private SignPackListBean defaultSignPack;//默认签约包
    private RecordSymptomViewModel viewModel;
    private String patientCode;
    private MoodGuideDialog moodGuideDialog;
    private LayoutInflater inflater;
    private String userCode;
    /**
     * Base code of the basics-domain request in flight; handleBasicsDomainResponse reads it when a
     * response arrives to pick the handler, so it must be set before each request.
     */
    private String requestType;

    /**
     * Maps Calendar.DAY_OF_WEEK to a Chinese weekday label; an empty input means today, so
     * initView gets the label for the current date.
     */
    private String getChineseWeekday(String dateStr) {
        String chineseDate = "";

        switch (getDayOfWeek(dateStr)) {
            case Calendar.MONDAY:
                chineseDate = "周一";
                break;
            case Calendar.TUESDAY:
                chineseDate = "周二";
                break;
            case Calendar.WEDNESDAY:
                chineseDate = "周三";
                break;
            case Calendar.THURSDAY:
                chineseDate = "周四";
                break;
            case Calendar.FRIDAY:
                chineseDate = "周五";
                break;
            case Calendar.SATURDAY:
                chineseDate = "周六";
                break;
            case Calendar.SUNDAY:
                chineseDate = "周日";
                break;
            default:
                break;
        }
        return chineseDate;
    }

    /**
     * Keeps the order of lifeModels, so a picker position maps straight back to the bean at that
     * index.
     */
    private List<String> getAttrNames(List<BaseReasonBean> lifeModels) {
        List<String> list = new ArrayList<>();
        for (BaseReasonBean bean : lifeModels) {
            list.add(bean.getAttrName());
        }
        return list;
    }


    /**
     * Linear search by package code; returns the first match or -1 when no package has that code.
     */
    private int indexOfSignPack(List<SignPackListBean> list, String signPackageCode) {
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSignPackageCode().equals(signPackageCode)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Returns the first selected item; onFeelingItemClick keeps at most one selected, and null
     * tells the commit handler that no feeling was chosen.
     */
    private FeelingData getSelectedFeeling() {
        List<FeelingData> data = feelingAdapter.getData();
        if (!CollectionUtils.isEmpty(data)) {
            for (FeelingData feelingData : data) {
                if (feelingData.isSelect()) {
                    return feelingData;
                }
            }
        }
        return null;
    }

    /**
     * 将字符串日期转化为周几
     */
    private int getDayOfWeek(String mDate) {
        int week;
        Calendar cal = Calendar.getInstance();
        // An empty string stands for today, so the calendar is set to the current time.
        if (mDate.equals("")) {
            cal.setTime(new Date(System.currentTimeMillis()));
        } else {
            Date parsedDate = null;
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            try {
                parsedDate = dateFormat.parse(mDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // On a parse failure the calendar keeps the current time from getInstance, so the
            // weekday of today is returned instead of failing.
            if (parsedDate != null) {
                cal.setTime(new Date(parsedDate.getTime()));
            }
        }
        // Calendar numbers the days 1 for Sunday through 7 for Saturday, matching the cases in
        // getChineseWeekday.
        week = cal.get(Calendar.DAY_OF_WEEK);
        return week;
    }

    /**
     * Loads the saved mood record for a package; an empty moodId is passed after a package switch,
     * and initData passes the intent's id, for example "0" for a new entry.
     */
    private void requestMoodRecord(String moodId, String patientCode, String signPackageCode) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("moodId", moodId);
        params.put("patientCode", patientCode);
        params.put("signPackageCode", signPackageCode);
        viewModel.requestSecondary(params);
        // The observer hands successful records to showPatientMood, which fills the form.
        viewModel.getSecondaryResult().observe(this, this::handleMoodRecordResponse);
    }

    /**
     * Second step of the base-data chain: stores the life models used by the picker, then requests
     * 12002 for the symptom tags.
     */
    @Override
    public void showLifeModelList(List<BaseReasonBean> list) {
        lifeModels.clear();
        lifeModels.addAll(list);
        requestType = "12002";
        requestBasicsDomain("12002");
    }

    /**
     * Sends one basics-domain query; the result is routed by requestType, so callers set that
     * field first.
     */
    public void requestBasicsDomain(String baseCode) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("baseCode", baseCode);
        viewModel.getBasicsDomainRequest(params);
        viewModel.getGetBasicsDomain().observe(this, bean -> {
            handleBasicsDomainResponse(bean);
        });
    }

    /**
     * Pattern "MM/dd " keeps a trailing space; for example 5 March gives "03/05 ".
     */
    private String formatMonthDay(Long milliseconds) {
        Date date = new Date(milliseconds);
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd ");
        return sdf.format(date);
    }

    /**
     * Pattern "E" gives the short weekday name in the device's default locale.
     */
    private String formatWeekday(Long milliseconds) {
        Date date = new Date(milliseconds);
        SimpleDateFormat sdf = new SimpleDateFormat("E");
        return sdf.format(date);
    }

    private String formatYear(Long milliseconds) {
        Date date = new Date(milliseconds);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        return sdf.format(date);
    }


    /**
     * Both editors share the same behaviour: the count row is shown, the hint appears only while
     * the field is empty, and the count is coloured against a 500-character limit.
     */
    private void bindTextWatchers() {
        etRecordReport.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count row is made visible on the first edit; initView hides it when editing
                // an existing record.
                llEdNum.setVisibility(View.VISIBLE);
                if (s.length() == 0) {
                    etRecordReport.setHint("今日有什么不舒服吗？\n 随手记录一下吧~");
                } else {
                    etRecordReport.setHint("");
                }
                updateCountView(s, tvUseCount, 500);
            }
        });

        etQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                llQuestionNum.setVisibility(View.VISIBLE);
                if (s.length() == 0) {
                    etQuestion.setHint("请简要概括您要咨询的问题~");
                } else {
                    etQuestion.setHint("");
                }
                updateCountView(s, tvQuestionCount, 500);
                // Keeps questionText in step with the consultation editor so the typed text is at
                // hand outside the watcher.
                questionText = s.toString();

            }
        });
    }

    /**
     * Tapping a symptom tag appends its text to the symptom description.
     */
    private void bindTagClickListener() {
        tagFlowLayout.setOnTagClickListener((view, position, parent) -> onTagClicked(view, position, parent));
    }


    /**
     * Dispatches one basics-domain list: 66000 goes to the emotion grid, 30003 to the life-model
     * list, and any other code (12002 in the chain) to the tag cloud.
     */
    private void handleBasicsDomainResponse(BaseBean bean) {
        List<BaseReasonBean> data = JsonUtils.parseList(bean.getResJsonData(), BaseReasonBean.class);
        if (requestType.equals("66000")) {
            getBasicDomainResult(data);
        } else if (requestType.equals("30003")) {
            showLifeModelList(data);
        } else {
            showOtherBasicDomains(data);
        }
    }

    private void handleMoodRecordResponse(BaseBean bean) {
        // Only resCode 1 counts as success; any other response leaves the form as it was.
        if (bean.getResCode() == 1) {
            MoodRecordBean moodRecordBean = JsonUtils.fromJson(bean.getResJsonData(), MoodRecordBean.class);
            if (moodRecordBean != null) {
                showPatientMood(moodRecordBean);
            }
        }
    }

    /**
     * Appends the tapped label with no separator; for example "头痛" then "发热" gives "头痛发热". The
     * cursor is moved to the end so typing continues after the label.
     */
    private boolean onTagClicked(View view, int position, FlowLayout parent) {
        etRecordReport.setText(etRecordReport.getText().toString() + tagLabels.get(position));
        etRecordReport.setSelection(etRecordReport.length());
        // Returning false leaves the default tag click handling to the library.
        return false;
    }

    /**
     * Code and name of the chosen mood; the commit handler overwrites them from the grid selection
     * before sending.
     */
    private String feelingCode = "";
    private String feelingName = "";

    /**
     * Single selection in the feeling grid: the clicked item is selected, others are cleared, and
     * the grid is redrawn.
     */
    private void onFeelingItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<FeelingData> data = feelingAdapter.getData();
        FeelingData now = data.get(position);
        feelingCode = now.getCode() + "";
        feelingName = now.getCodeName();
        for (int i = 0; i < data.size(); i++) {
            FeelingData before = data.get(i);
            // Items are compared by code, so every item whose code differs from the clicked one is
            // cleared.
            if (before.getCode() != now.getCode()) {
                before.setSelect(false);
            }
        }
        now.setSelect(true);
        feelingAdapter.notifyDataSetChanged();
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Switching package updates the header with the package and doctor names and remembers the
     * position for the next dialog.
     */
    private void onSignPackSelected(SignPackListBean item, int position) {
        signPackageCode = item.getSignPackageCode();
        signPackageName = item.getSignPackageName();
        tvCurrentSignPackAgeName.setText(signPackageName);
        String userName = signPacks.get(position).getUserName();
        tvSignDoctor.setText(userName);
        signPackIndex = position;
        // An empty moodId asks for the record of the newly chosen package rather than the id
        // carried in by the intent.
        requestMoodRecord("", patientCode, signPackageCode);
    }

    /**
     * Server success is resCode 1; the message is passed on for display in either case.
     */
    private void handleSaveResponse(BaseBean bean) {
        showAddMoodResult(bean.getResCode() == 1, bean.getResMsg());
    }

    /**
     * Builds the save request; a blank or "0" moodId is sent as an empty string so the server
     * treats it as a new record, otherwise the existing id is sent for an update.
     */
    private void submitMood(String moodId, String patientCode, String moodType, String moodTypeName, String moodContent,
                            String enquire, String signPackageCode, String signPackageName, String labelName, String labelCode) {
        HashMap<String, Object> params = RequestParams.create();
        // For example, an int moodId of 0 arrives as "0" and is sent as "", while 57 arrives as
        // "57" and is sent unchanged.
        if (StringUtils.isNotEmpty(moodId) && !moodId.equals("0")) {
            params.put("moodId", moodId);
        } else {
            params.put("moodId", "");
        }
        params.put("patientCode", patientCode);
        params.put("moodType", moodType);
        params.put("moodTypeName", moodTypeName);
        params.put("moodContent", moodContent);
        params.put("enquire", enquire);
        params.put("signPackageCode", signPackageCode);
        params.put("signPackageName", signPackageName);
        params.put("name", labelName);
        params.put("code", labelCode);
        // recordDate comes from the intent or defaults to the current date in
        // onBeforeSetContentLayout.
        params.put("recordDate", recordDate);
        viewModel.recordSymptom(params);
        viewModel.getRecordResult().observe(this, this::handleSaveResponse);
    }


    /**
     * 根据文字变化更新计数显示
     */
    private void updateCountView(Editable s, TextView tvQuestionCount, int len) {
        // Shows the current length, coloured by the limit: below len it is blue, at or over len it
        // is red. With len 500, 499 characters show blue and 500 show red.
        tvQuestionCount.setText(s.toString().length() + "");
        SpanUtils spanUtils = SpanUtils.with(tvQuestionCount);
        if (s.length() < len) {
            spanUtils.append(String.valueOf(s.length())).setForegroundColor(getResources().getColor(R.color.color_799dfe));
        } else {
            spanUtils.append(String.valueOf(s.length())).setForegroundColor(getResources().getColor(R.color.color_D00000));
        }
        spanUtils.create();
    }

    /**
     * Day the record belongs to; sent with each save.
     */
    private String recordDate;


    // 恢复状态
    private void restoreInputs() {
        // Copies the stored mood fields back into the editors, the feeling grid and
        // feelingCode/feelingName.
        etRecordReport.setText(moodContent);
        questionText = enquire;
        etQuestion.setText(questionText);
        if (feelingAdapter != null) {
            List<FeelingData> feelingData = feelingAdapter.getData();
            for (int i = 0; i < feelingData.size(); i++) {
                FeelingData data = feelingData.get(i);
                // Marks the feeling whose numeric code equals moodType; the parse runs once per
                // grid item, so it is reached only when the grid already has data.
                data.setSelect(data.getCode() == Integer.parseInt(moodType));
            }
            feelingAdapter.notifyDataSetChanged();
        }
        // Keeps the pending mood in step with the restored grid selection.
        feelingCode = moodType;
        feelingName = moodTypeName;
    }

    /**
     * Opens a one-column picker over the life-model names, starting at the first entry.
     */
    private void showLifeModelPicker() {
        List<String> names = getAttrNames(lifeModels);
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                BaseReasonBean baseReasonBean = lifeModels.get(options1);
                // options1 indexes lifeModels directly, because the names were built from that
                // list in the same order.
                lifeModelName = baseReasonBean.getAttrName();
                lifeModelCode = baseReasonBean.getAttrCode() + "";
                tvLife.setText(lifeModelName);
                pickerView.dismiss();
            }
        }).setSelectOptions(0).build();
        pickerView.setPicker(names);
        pickerView.show();
    }

    /**
     * First step of the base-data chain: stores the emotion list, fills the grid with moodType
     * preselected, and then requests 30003.
     */
    @Override
    public void getBasicDomainResult(List<BaseReasonBean> list) {
        emotionReasons = list;

        int index = -1;

        // -1 when no mood type is set, otherwise the numeric mood code used for preselection.
        if (StringUtils.isNotEmpty(moodType)) {
            index = Integer.parseInt(moodType);
        }
        // FeelingUtil builds the grid items from the emotion list and the preselected code.
        feelingAdapter.setNewData(FeelingUtil.INSTANCE.getList(list, index));
        requestType = "30003";
        requestBasicsDomain("30003");

    }


    /**
     * Fills the form from a stored record and labels the button by whether a record already
     * exists.
     */
    @Override
    public void showPatientMood(MoodRecordBean bean) {
        moodId = bean.getMoodId();
        moodType = bean.getMoodType() + "";
        moodContent = bean.getMoodContent();
        enquire = bean.getEnquire();
        if (StringUtils.isNotEmpty(bean.getName())) {
            tvLife.setText(bean.getName());
            lifeModelName = bean.getName();
            lifeModelCode = bean.getCode();
        }

        etRecordReport.setText(moodContent);
        etQuestion.setText(enquire);
        // A non-zero moodId means the server already has this record, so the button reads 保存
        // instead of 提交.
        if (moodId != 0) {
            tvCommit.setText("保存");
        } else {
            tvCommit.setText("提交");
        }
        // restoreInputs also syncs the feeling grid with the loaded moodType.
        restoreInputs();
    }

    /**
     * Starts the base-data chain and the record load, then sets up the package switch row from
     * signPacks.
     */
    @Override
    protected void initData() {
        super.initData();
        requestType = "66000";
        requestBasicsDomain("66000");
        // Fetches the record for the intent's moodId and package, using the ids read in
        // onBeforeSetContentLayout.
        requestMoodRecord(moodId + "", patientCode, signPackageCode);
        if (!CollectionUtils.isEmpty(signPacks)) {
            rlSwitchRoot.setVisibility(View.VISIBLE);
            // With a single package the switch button is greyed out; onClick opens the dialog only
            // when there is more than one.
            if (signPacks.size() == 1) {
                tvSwitchBtn.setBackgroundResource(R.drawable.bg_round_dddddd_17);
                tvSwitchBtn.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            } else {
                tvSwitchBtn.setBackgroundResource(R.drawable.bg_round_main_color_17);
                tvSwitchBtn.setTextColor(ContextCompat.getColor(this, R.color.white));
            }
            tvCurrentSignPackAgeName.setText(signPackageName);

            if (defaultSignPack != null) {
                String userName = defaultSignPack.getUserName();
                tvSignDoctor.setText(userName);
            }
            // Finds the current package position so the dialog opens on it.
            signPackIndex = indexOfSignPack(signPacks, signPackageCode);
        } else {
            rlSwitchRoot.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    /**
     * Builds the view model and feeling grid, fills the date header, and wires listeners;
     * patientCode is read from the logged-in user here before initData uses it.
     */
    @Override
    protected void initView() {
        super.initView();
        ActivityUtil.setStatusBarMain(this);
        mApp = (JYKJApplication) getApplication();
        viewModel = new RecordSymptomViewModel(mApp);
        feelingAdapter = new FeelingAdapter();
        // The feeling grid is laid out three items per row.
        feelingRv.setLayoutManager(new CurGridLayoutManager(this, 3));
        feelingRv.setAdapter(feelingAdapter);
        feelingRv.addItemDecoration(new SpaceItemDecoration(this).setSpacing(10));
        feelingAdapter.setOnItemClickListener(this::onFeelingItemClick);
        patientCode = mApp.getUserInfo().getPatientCode();
        inflater = LayoutInflater.from(this);
        tvMonthDay.setText(formatMonthDay(System.currentTimeMillis()));
        tvYear.setText(formatYear(System.currentTimeMillis()));

        tvWeek.setText(getChineseWeekday(""));
        ivBack.setOnClickListener(this::onBackClick);
        llRage.setOnClickListener(this);
        llHappy.setOnClickListener(this);
        llSad.setOnClickListener(this);
        llExcite.setOnClickListener(this);
        llImpatient.setOnClickListener(this);
        llFear.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        llHistory.setOnClickListener(this);
        rlSwitchRoot.setOnClickListener(this);
        rlLifeModelRoot.setOnClickListener(this);
        // When editing an existing record the count row starts hidden; a new record starts with no
        // mood chosen.
        if (isSave) {
            tvCommit.setText("保存");
            llEdNum.setVisibility(View.GONE);
        } else {
            moodType = "";
            moodTypeName = "";
        }
        // Fills the editors from the intent values before any server data arrives.
        restoreInputs();
        // The consultation section and package controls appear only when flagSign is "1".
        if ("1".equals(flagSign)) {//有签约包
            tvQuestion.setVisibility(View.VISIBLE);
            rlQuestion.setVisibility(View.VISIBLE);
            rlSwitchRoot.setVisibility(View.VISIBLE);
            tvChooseSignPack.setVisibility(View.VISIBLE);
        } else {//无签约包
            tvQuestion.setVisibility(View.GONE);
            rlQuestion.setVisibility(View.GONE);
            rlSwitchRoot.setVisibility(View.GONE);
            tvChooseSignPack.setVisibility(View.GONE);
        }
        signPackDialog = new ChooseSignPackDialog2(this, true);
        signPackDialog.setListener(this::onSignPackSelected);
        bindTagClickListener();
        bindTextWatchers();
        // The mood guide shows while "isFirstRecordMood" in the "share" preferences is true or
        // missing.
        SharedPreferences sp = getSharedPreferences("share", MODE_PRIVATE);
        if (sp.getBoolean("isFirstRecordMood", true)) {
            moodGuideDialog = new MoodGuideDialog(this);
            moodGuideDialog.show();
        }
        initKeyBoardListener(scrollView);
    }

    /**
     * Last step of the chain: appends the tag names to tagLabels and gives the tag cloud an
     * adapter that inflates one label view per entry.
     */
    @Override
    public void showOtherBasicDomains(List<BaseReasonBean> list) {
        for (int i = 0; i < list.size(); i++) {
            tagLabels.add(list.get(i).getAttrName());
        }
        tagFlowLayout.setAdapter(new TagAdapter<String>(tagLabels) {
            @Override
            public View getView(FlowLayout parent, int position, String label) {
                TextView tv = (TextView) inflater.inflate(R.layout.item_record_label, tagFlowLayout, false);
                tv.setText(label);
                return tv;
            }
        });
    }

    private String lifeModelName;//生活方式名称
    private String lifeModelCode;//生活方式编码
    private List<String> tagLabels = new ArrayList<>();
    private String questionText;

    /**
     * Reads every intent extra before the layout is set, so initView and initData can use them.
     */
    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        if (getIntent().hasExtra("userCode")) {
            userCode = getIntent().getStringExtra("userCode");
        }
        signPacks = (List<SignPackListBean>) getIntent().getSerializableExtra("signPackList");
        isSave = getIntent().getBooleanExtra("isSave", false);
        moodType = getIntent().getStringExtra("moodType");
        moodTypeName = getIntent().getStringExtra("moodTypeName");
        moodContent = getIntent().getStringExtra("moodContent");
        moodCode = getIntent().getStringExtra("moodCode");
        flagSign = getIntent().getStringExtra("flagSign");
        enquire = getIntent().getStringExtra("enquire");
        recordDate = getIntent().getStringExtra("recordDate");

        // A missing or empty recordDate falls back to today.
        if (!StringUtils.isNotEmpty(recordDate)) {
            recordDate = DateUtils2.getCurrentDate();
        }
        // A missing moodId becomes 0, which marks a new record.
        moodId = getIntent().getIntExtra("moodId", 0);
        defaultSignPack = (SignPackListBean) getIntent().getSerializableExtra("signPack");
        // The default package supplies the starting package code and name.
        if (defaultSignPack != null) {
            signPackageCode = defaultSignPack.getSignPackageCode();
            signPackageName = defaultSignPack.getSignPackageName();
        }
    }

    /**
     * The six emotion buttons highlight their own tile, reset the rest, and take the mood from a
     * fixed position in emotionReasons; the other cases open history, the life-model picker, the
     * package dialog, or submit.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_excite://兴奋
                llRage.setBackgroundResource(R.drawable.bg_round_ffffff_10);
                llHappy.setBackgroundResource(R.drawable.bg_round_ffffff_10);
                llSad.setBackgroundResource(R.drawable.bg_round_ffffff_10);
                llExcite.setBackgroundResource(R.drawable.bg_gradient_ramp_excite);
                llImpatient.setBackgroundResource(R.drawable.bg_round_ffffff_10);
                llFear.setBackgroundResource(R.drawable.bg_round_ffffff_10);
                // The emotion is taken only after the 66000 list has loaded; before that only the
                // highlight changes.
                if (!CollectionUtils.isEmpty(emotionReasons)) {
                    feelingCode = emotionReasons.get(2).getAttrCode() + "";
                    feelingName = emotionReasons.get(2).getAttrName() + "";
                }
                break;
            case R.id.ll_fear://恐惧
                llRage.setBackgroundResource(R.drawable.bg_round_ffffff_10);
                llHappy.setBackgroundResource(R.drawable.bg_round_ffffff_10);
                llSad.setBackgroundResource(R.drawable.bg_round_ffffff_10);
                llExcite.setBackgroundResource(R.drawable.bg_round_ffffff_10);
                llImpatient.setBackgroundResource(R.drawable.bg_round_ffffff_10);
                llFear.setBackgroundResource(R.drawable.bg_gradient_ramp_fear);
                if (!CollectionUtils.isEmpty(emotionReasons)) {
                    feelingCode = emotionReasons.get(4).getAttrCode() + "";
                    feelingName = emotionReasons.get(4).getAttrName() + "";
                }
                break;
            case R.id.ll_happy://喜悦
                llRage.setBackgroundResource(R.drawable.bg_round_ffffff_10);
                llHappy.setBackgroundResource(R.drawable.bg_gradient_ramp_happy);
                llSad.setBackgroundResource(R.drawable.bg_round_ffffff_10);
                llExcite.setBackgroundResource(R.drawable.bg_round_ffffff_10);
                llImpatient.setBackgroundResource(R.drawable.bg_round_ffffff_10);
                llFear.setBackgroundResource(R.drawable.bg_round_ffffff_10);
                if (!CollectionUtils.isEmpty(emotionReasons)) {
                    feelingCode = emotionReasons.get(0).getAttrCode() + "";
                    feelingName = emotionReasons.get(0).getAttrName() + "";
                }
                break;
            case R.id.ll_history://历史记录
                Bundle bundle = new Bundle();
                bundle.putString("userCode", userCode);
                bundle.putString("signPackageCode", signPackageCode);
                // The package list is passed along so the history screen can switch packages too.
                bundle.putSerializable("signPackList", (Serializable) signPacks);
                startActivity(HistoryMoodActivity.class, bundle);
                break;
            case R.id.ll_impatient://不耐烦
                llRage.setBackgroundResource(R.drawable.bg_round_ffffff_10);
                llHappy.setBackgroundResource(R.drawable.bg_round_ffffff_10);
                llSad.setBackgroundResource(R.drawable.bg_round_ffffff_10);
                llExcite.setBackgroundResource(R.drawable.bg_round_ffffff_10);
                llImpatient.setBackgroundResource(R.drawable.bg_gradient_ramp_impatient);
                llFear.setBackgroundResource(R.drawable.bg_round_ffffff_10);
                if (!CollectionUtils.isEmpty(emotionReasons)) {
                    feelingCode = emotionReasons.get(3).getAttrCode() + "";
                    feelingName = emotionReasons.get(3).getAttrName() + "";
                }
                break;
            case R.id.ll_rage://愤怒
                llRage.setBackgroundResource(R.drawable.bg_gradient_ramp_rage);
                llHappy.setBackgroundResource(R.drawable.bg_round_ffffff_10);
                llSad.setBackgroundResource(R.drawable.bg_round_ffffff_10);
                llExcite.setBackgroundResource(R.drawable.bg_round_ffffff_10);
                llImpatient.setBackgroundResource(R.drawable.bg_round_ffffff_10);
                llFear.setBackgroundResource(R.drawable.bg_round_ffffff_10);
                if (!CollectionUtils.isEmpty(emotionReasons)) {
                    feelingCode = emotionReasons.get(1).getAttrCode() + "";
                    feelingName = emotionReasons.get(1).getAttrName() + "";
                }
                break;
            case R.id.ll_sad://伤心
                llRage.setBackgroundResource(R.drawable.bg_round_ffffff_10);
                llHappy.setBackgroundResource(R.drawable.bg_round_ffffff_10);
                llSad.setBackgroundResource(R.drawable.bg_gradient_ramp_sad);
                llExcite.setBackgroundResource(R.drawable.bg_round_ffffff_10);
                llImpatient.setBackgroundResource(R.drawable.bg_round_ffffff_10);
                llFear.setBackgroundResource(R.drawable.bg_round_ffffff_10);
                if (!CollectionUtils.isEmpty(emotionReasons)) {
                    feelingCode = emotionReasons.get(5).getAttrCode() + "";
                    feelingName = emotionReasons.get(5).getAttrName() + "";
                }
                break;
            case R.id.rlLifeModelRoot:
                // The picker opens only once the 30003 list has loaded.
                if (!CollectionUtils.isEmpty(lifeModels)) {
                    showLifeModelPicker();
                }
                break;
            case R.id.rl_switch_root://点击切换签约包
                // The dialog is shown first and then handed the list and current position.
                if (signPacks.size() > 1) {
                    signPackDialog.show();
                    signPackDialog.setData(signPacks, signPackIndex);
                }
                break;
            case R.id.tv_commit://心情报告提交
                // The mood sent comes from the grid selection, which overrides any code set by the
                // emotion buttons.
                FeelingData feelingData = getSelectedFeeling();
                if (feelingData == null) {
                    ToastUtils2.showToast("请选择心情");
                    return;
                }
                feelingCode = feelingData.getCode() + "";
                feelingName = feelingData.getCodeName();
                // An empty symptom description blocks submission.
                if (!StringUtils.isNotEmpty(etRecordReport.getText().toString())) {
                    ToastUtils2.showToast("请填写症状描述");
                    return;
                }
                String content = etRecordReport.getText().toString();
                questionText = etQuestion.getText().toString();
                // Line breaks are removed and the ends trimmed before sending; for example "头痛\n发热
                // " is sent as "头痛发热".
                submitMood(moodId + "", patientCode, feelingCode, feelingName, content.replace("\n", "").trim(), questionText, signPackageCode, signPackageName,lifeModelName,lifeModelCode);
                // The loading dialog stays up until showAddMoodResult dismisses it.
                showDialogLoading();
                break;
        }
    }

    /**
     * Always removes the loading dialog and shows the server message; on success it also returns
     * result code 1000 and closes the screen.
     */
    @Override
    public void showAddMoodResult(boolean issuccess, String msg) {
        dismissLoading();
        if (issuccess) {
            setResult(1000);
            finish();
        }
        ToastUtils2.showToast(msg);
    }

    @Override
    public void showSignPackList(List<SignPackListBean> list) {

    }

    @Override
    public void showLoading(int text) {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_record_symptom;
    }

}
