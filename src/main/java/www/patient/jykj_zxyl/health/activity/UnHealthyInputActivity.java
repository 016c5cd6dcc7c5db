/*
 * Records a new unhealthy-habits entry, or edits an existing one, for a date. An entry holds a
 * smoking count and a list of timed drink records, and it is sent through the presenter. initView
 * reads the intent extras and builds the dialogs, input filters and watchers. initData wires the
 * shared drink list to its adapter, requests the basic data that TimeAndTypeDialog needs, and
 * switches to edit mode when a "detbean" extra is present. The submit click validates the form,
 * then calls updataDet or commitData with the map from getCommitRequest, and the success callbacks
 * close the screen. The voice dialog and the analysis result dialog hand control back and forth,
 * and onDestroy releases both.
 */
package www.patient.jykj_zxyl.health.activity;

import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import www.patient.jykj_zxyl.base.base_utils.FastClickUtils;

import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.AnalysisResultBean;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;
import www.patient.jykj_zxyl.base.base_utils.LogUtils;
import www.patient.jykj_zxyl.base.base_utils.RequestParamUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.TextViewHelper;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.custom.MoreMenuPopup;
import www.patient.jykj_zxyl.entity.basicDate.ProvideBasicsDomain;
import www.patient.jykj_zxyl.health.adapter.TimeAndTypeAdapter;
import www.patient.jykj_zxyl.health.bean.TimeAndTypeBean;
import www.patient.jykj_zxyl.health.bean.UnHealthDetBean;
import www.patient.jykj_zxyl.health.contract.UnHealthyInputContract;
import www.patient.jykj_zxyl.health.contract.UnHealthyInputPresenter;
import www.patient.jykj_zxyl.health.dialog.AnalysisResultDialog;
import www.patient.jykj_zxyl.health.dialog.IntelligentVoiceDialog;
import www.patient.jykj_zxyl.health.dialog.TimeAndTypeDialog;
import www.patient.jykj_zxyl.health.util.DecimalInputFilter;

public class UnHealthyInputActivity extends AbstractMvpBaseActivity<UnHealthyInputContract.UnHealthyInputView, UnHealthyInputPresenter> implements UnHealthyInputContract.UnHealthyInputView {
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    /**
     * Anchor view for the drop-down "more" popup in onMoreClick.
     */
    @BindView(R.id.right_image_search)
    ImageButton imageButtonE;
    @BindView(R.id.rl_dev_input)
    RelativeLayout rlDevInput;
    @BindView(R.id.rl_intelligent_voice)
    RelativeLayout rlIntelligentVoice;
    @BindView(R.id.li_jg)
    LinearLayout linDate;
    @BindView(R.id.tv_jg)
    TextView tvDate;
    @BindView(R.id.radio_yes)
    RadioButton smokeCheckYes;
    @BindView(R.id.li_smoke)
    LinearLayout linSmokCount;
    @BindView(R.id.drink_yes)
    RadioButton drinkCheckYes;
    @BindView(R.id.lin_choose_drink)
    LinearLayout linChooseDrink;
    @BindView(R.id.li_time_choose)
    LinearLayout linTimeChoose;
    @BindView(R.id.li_add)
    LinearLayout linAdd;
    @BindView(R.id.drink_no)
    RadioButton drinkCheckNo;
    @BindView(R.id.recycleview_recycle)
    RecyclerView myRecycleview;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.edit_name)
    EditText etSmorkNum;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.ll_line)
    TextView llLine;
    private JYKJApplication app;
    private List<ProvideBasicsDomain> basicsList;
    private TimeAndTypeAdapter drinkAdapter;
    /**
     * Backing list shared with drinkAdapter, so every add, replace or remove here must be followed
     * by an adapter notify. It is sent as drinkRecordList, and the add row is hidden once it holds
     * 5 items.
     */
    private ArrayList<TimeAndTypeBean> drinkList;
    private TimePickerView timePicker;
    private TimeAndTypeDialog typeDialog;
    /**
     * Set only in initData when a "detbean" extra exists. It decides whether habitCode is sent and
     * whether updataDet or commitData is called.
     */
    private boolean isEdit = false;
    private String habitCode;
    private AnalysisResultDialog resultDialog;
    private IntelligentVoiceDialog voiceDialog;
    /**
     * Intent "type" extra, defaulting to 0, passed as a string link type to both dialogs; method
     * parameters named type shadow it.
     */
    private int type;
    private String msg;
    /**
     * May be null from the intent, in which case the result dialog falls back to the application
     * user's patient code.
     */
    private String userCode;
    /**
     * Only the exact value "1" shows the intelligent voice entry row.
     */
    private String flagIntelligentVoice;

    /**
     * Builds a body carrying only baseCode. initData calls it with 2100999 to fetch basicsList.
     */
    private RequestBody getSaveRequest(int type) {
        ProvideBasicsDomain requestInfo = new ProvideBasicsDomain();
        requestInfo.setBaseCode(type);
        return RequestBodyUtils.toRequestBody(RequestParamUtils.toMap(requestInfo));
    }

    /**
     * Snapshot of the form at submit time. Example: smoking checked with "3.5" and drinking "no"
     * checked gives flagSmoke "1", smokeCount "3.5", flagDrink "0" and drinkRecordList "".
     * recordType is always "1".
     */
    private RequestBody getCommitRequest() {
        Map<String, Object> params = new HashMap<>();
        if (isEdit) {
            params.put("unhealthyHabitsCode", habitCode);
        }
        params.put("recordDate", tvDate.getText().toString().trim());
        params.put("recordType", "1");
        params.put("flagSmoke", smokeCheckYes.isChecked() ? "1" : "0");
        params.put("smokeCount", smokeCheckYes.isChecked() ? etSmorkNum.getText().toString() : "");
        params.put("flagDrink", drinkCheckYes.isChecked() ? "1" : "0");
        // Keyed on the "no" button, not "yes": unless "no" is checked, the list object itself is
        // put into the map.
        params.put("drinkRecordList", drinkCheckNo.isChecked() ? "" : drinkList);
        params.put("remark", etRemark.getText().toString());
        params.put("userCode", userCode);
        return RequestBodyUtils.toRequestBody(params);
    }

    @Override
    public void showBasicData(List<ProvideBasicsDomain> data) {
        // Until this runs, basicsList is null and showDrinkDialog returns without opening
        // anything.
        this.basicsList = data;

    }

    @Override
    public void showError(String msg) {
        ToastUtils2.show(msg);
    }

    @Override
    public void showLoading(int load) {
    }

    @Override
    public void showCommitSuccess() {
        // Reuses showError only to toast, then finishes the screen.
        showError("录入成功");
        finish();
    }

    @Override
    public void showUpdateSuccess() {
        showError("修改成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each dialog is dismissed if showing, then released and nulled, so no window stays
        // attached to the destroyed activity.
        if (voiceDialog != null) {
            if (voiceDialog.isShowing()) {
                voiceDialog.dismiss();
            }
            voiceDialog.release();
            voiceDialog = null;
        }
        if (resultDialog != null) {
            if (resultDialog.isShowing()) {
                resultDialog.dismiss();
            }
            resultDialog.release();
            resultDialog = null;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The list and adapter must exist before fillDetail at the end of this method adds detail
        // records to them.
        drinkList = new ArrayList<>();
        drinkAdapter = new TimeAndTypeAdapter(R.layout.item_timeand_tye, drinkList);
        myRecycleview.setAdapter(drinkAdapter);
        mPresenter.getBasicData(getSaveRequest(2100999));
        drinkAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // Clears the count before removal, so the removed bean holds no stale count if it
                // is reused.
                case R.id.iv_del:
                    drinkList.get(position).setDrinkCount("");
                    drinkAdapter.notifyItemChanged(position);
                    drinkAdapter.remove(position);
                    // When the last record is deleted, the form falls back to "no drinking" and
                    // shows the time choose row as the entry point again.
                    if (drinkList.size() == 0) {
                        linAdd.setVisibility(View.GONE);
                        linTimeChoose.setVisibility(View.GONE);
                        drinkCheckNo.setChecked(true);
                        linTimeChoose.setVisibility(View.VISIBLE);
                    } else {
                        linAdd.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.tv_type:
                    showDrinkDialog(position);
                    break;
            }
        });
        // Edit mode: the serialized detail bean pre-fills the form and later selects updataDet on
        // submit.
        if (getIntent().hasExtra("detbean")) {
            UnHealthDetBean bean = (UnHealthDetBean) getIntent().getSerializableExtra("detbean");
            isEdit = true;
            fillDetail(bean);

        }
        etRemark.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Lets the multi-line remark scroll inside its own box.
        TextViewHelper.enableInnerScroll(etRemark);
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    protected void initView() {
        super.initView();
        app = (JYKJApplication) getApplication();
        type = getIntent().getIntExtra("type", 0);
        msg = getIntent().getStringExtra("msg");
        userCode = getIntent().getStringExtra("userCode");
        flagIntelligentVoice = getIntent().getStringExtra("flagIntelligentVoice");
        // Defaults the record date to today; fillDetail overwrites it in edit mode.
        tvDate.setText(DateUtils2.getCurrentDate());
        myRecycleview.setLayoutManager(new LinearLayoutManager(this));
        toolbar.setMainTitle("不健康习惯录入");
        resultDialog = new AnalysisResultDialog(this);
        voiceDialog = new IntelligentVoiceDialog(this);
        voiceDialog.setLinkType(type + "");
        voiceDialog.setContent(msg);
        addListener();
        // A null or empty flag hides the voice row, the same as any value other than "1".
        if (StringUtils.isNotEmpty(flagIntelligentVoice) && flagIntelligentVoice.equals("1")) {
            rlIntelligentVoice.setVisibility(View.VISIBLE);
        } else {
            rlIntelligentVoice.setVisibility(View.GONE);
        }
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilds the counter on every change. Example: 42 characters shows "42 /100"
                // with 42 in color_799dfe; from 100 characters up, the number uses color_F10000.
                SpanUtils spanUtils = SpanUtils.with(tvNum);
                if (s.length() < 100) {
                    spanUtils.append(String.valueOf(s.length())).setForegroundColor(getResources().getColor(R.color.color_799dfe));
                } else {
                    spanUtils.append(String.valueOf(s.length())).setForegroundColor(getResources().getColor(R.color.color_F10000));
                }
                spanUtils.append(" /100").setForegroundColor(getResources().getColor(R.color.color_000000))
                        .create();
            }
        });
        // Limits the smoke count to the configured maximum of 100000 and one decimal digit.
        DecimalInputFilter filter = new DecimalInputFilter();
        filter.setMaxValue(100000);
        filter.setDecimalDigits(1);
        etSmorkNum.setFilters(new InputFilter[]{filter});
        etSmorkNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When focus leaves, any value that parses to zero, such as "0" or "0.0", is
                // cleared so zero is never kept as a count.
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(etSmorkNum.getText().toString()) && Double.parseDouble(etSmorkNum.getText().toString()) == 0) {
                        etSmorkNum.setText("");
                    }
                }
            }
        });
        toolbar.setLeftTitleClickListener(v -> onBackClick(v));
        toolbar.setRightTitleClickListener(v -> onMoreClick(v));
        // Both checkboxes only toggle the visibility of their detail sections; the values are read
        // again at submit.
        smokeCheckYes.setOnCheckedChangeListener((buttonView, isChecked) -> onSmokeCheckedChanged(buttonView, isChecked));
        drinkCheckYes.setOnCheckedChangeListener((buttonView, isChecked) -> onDrinkCheckedChanged(buttonView, isChecked));
        // The divider is hidden only when both entry rows are gone. rlDevInput is never changed
        // here, so its state comes from the layout.
        if (rlIntelligentVoice.getVisibility() == View.GONE && rlDevInput.getVisibility() == View.GONE) {
            llLine.setVisibility(View.GONE);
        } else {
            llLine.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the drink choice section only while "yes" is checked.
     */
    private void onDrinkCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LogUtils.d("xxxx  isChecked ");
        if (isChecked) {
            linChooseDrink.setVisibility(View.VISIBLE);
        } else {
            linChooseDrink.setVisibility(View.GONE);
        }
    }

    private void onSmokeCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            linSmokCount.setVisibility(View.VISIBLE);
        } else {
            linSmokCount.setVisibility(View.GONE);
        }
    }

    /***
     * 工具栏中的《更多》点击事件
     * @param v
     */
    private void onMoreClick(View v) {
        // A fresh popup is built on each click, so the isShowing check is made on the new
        // instance.
        final MoreMenuPopup morePopup = new MoreMenuPopup(this);
        morePopup.setActivity(this);
        if (!morePopup.isShowing()) {
            morePopup.showAsDropDown(imageButtonE, 0, 0);
        }
    }


    /**
     * 工具栏中的返回按钮事件
     *
     * @param view
     */
    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected boolean isEnableSettingFontSize() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_un_health_input;
    }

    /**
     * Links the two dialogs: a valid voice result opens the result dialog and restarts listening,
     * and cancelling the result dialog reopens the voice dialog with cleared input and speech
     * stopped.
     */
    private void addListener() {
        voiceDialog.setListener(new IntelligentVoiceDialog.VoiceListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
            }

            @Override
            public void stopListening() {
                stopRecordListening();
            }

            @Override
            public void onResult(AnalysisResultBean resultBean) {
                int errNo = resultBean.getStatus();
                // Only status 0 or 1 shows the result dialog; any other status is ignored without
                // feedback.
                if (errNo == 1 || errNo == 0) {
                    AnalysisResultBean.ResultBean bean = resultBean.getResult();
                    resultDialog.setResultBean(bean);
                    resultDialog.setUserCode(StringUtils.isNotEmpty(userCode) ? userCode : app.getUserInfo().getPatientCode());
                    resultDialog.setLinkType(type + "");
                    resultDialog.show();
                    // Resets the dialog's per-session flags, counters and message text before
                    // speaking, so a previous result does not carry over.
                    resultDialog.firstSpeech = true;
                    resultDialog.firstShow = true;
                    resultDialog.hideSpeakRoot();
                    resultDialog.successCount = 0;
                    resultDialog.failCount = 0;
                    TextView textView = resultDialog.findViewById(R.id.tv_player_msg);
                    textView.setText("");
                    resultDialog.setContentText(resultBean.getContent());
                    resultDialog.speakResult(resultBean.getContent());
                    resultDialog.setResultData(resultBean);
                    startRecordListening();
                }
            }

            @Override
            public void startListening() {
                startRecordListening();
            }
        });
        resultDialog.setCallback(new AnalysisResultDialog.SpeechCallback() {
            @Override
            public void pauseListening() {
                stopRecordListening();
            }

            @Override
            public void onCancel() {
                voiceDialog.show();
                voiceDialog.clearInput();
                voiceDialog.stopSpeaking();
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void startListening() {
                startRecordListening();
            }
        });
    }

    /**
     * Hooks the custom picker layout's buttons to the handlers that use timePicker, which is
     * assigned by the time the picker is shown.
     */
    private void bindPickerView(View view) {
        final TextView submit = view.findViewById(R.id.btnSubmit);
        final TextView cancle = view.findViewById(R.id.btnCancel);
        submit.setOnClickListener(v -> onSubmitClick(v));
        cancle.setOnClickListener(v -> onCancelClick(v));
    }

    @OnClick({R.id.li_jg, R.id.bind_tv, R.id.li_add, R.id.li_time_choose, R.id.rl_intelligent_voice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.li_jg:
                showDatePicker();
                break;
            case R.id.bind_tv:
                // Checks run in order: date, then the drink records, then the smoke count. The
                // first failure shows a toast and stops the submit.
                if (TextUtils.isEmpty(tvDate.getText().toString().trim())) {
                    ToastUtils2.show("请选择日期");
                    return;
                }
                if (drinkCheckYes.isChecked()) {
                    if (drinkList.size() == 0) {
                        ToastUtils2.show("请填写饮酒信息");
                        return;
                    } else {
                        for (int i = 0; i < drinkList.size(); i++) {
                            if (TextUtils.isEmpty(drinkList.get(i).getDrinkCount())) {
                                ToastUtils2.show("请补全饮酒信息");
                                return;
                            }
                            // Parses each count; for example "0.0" is rejected here, while an
                            // empty count was already caught above.
                            if (Double.parseDouble(drinkList.get(i).getDrinkCount()) == 0) {
                                ToastUtils2.show("饮酒数量不能为0");
                                return;
                            }
                        }

                    }
                }
                if (smokeCheckYes.isChecked()) {
                    if (TextUtils.isEmpty(etSmorkNum.getText().toString())) {
                        ToastUtils2.show("请补全吸烟信息");
                        return;
                    } else {
                        // A zero smoke count is cleared from the field as well as rejected.
                        if (Double.parseDouble(etSmorkNum.getText().toString()) == 0) {
                            etSmorkNum.setText("");
                            ToastUtils2.show("请补全吸烟信息");
                            return;
                        }
                    }
                }
                // The fast-click guard is checked only after validation passes, just before the
                // request is sent.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                if (isEdit) {
                    mPresenter.updataDet(getCommitRequest());
                } else {
                    mPresenter.commitData(getCommitRequest());
                }
                break;
            case R.id.li_add:
                // -1 means append a new record rather than replace one at an index.
                showDrinkDialog(-1);
                break;
            case R.id.li_time_choose:
                showDrinkDialog(-1);
                break;
            case R.id.rl_intelligent_voice:
                voiceDialog.show();
                voiceDialog.setHint(msg);
                break;
        }
    }

    private void onCancelClick(View v) {
        timePicker.dismiss();
    }

    private void onSubmitClick(View v) {
        // returnData makes the picker deliver the selected date to the builder's callback, which
        // is onDateSelected, before the picker closes.
        timePicker.returnData();
        timePicker.dismiss();
    }

    private void onDateSelected(Date date, View v) {
        String time = DateUtils2.formatDate(date);
        tvDate.setText(time);

    }

    /**
     * The parameter is a row index, or -1 to append. The dialog receives the current record date,
     * so the date must be chosen first.
     */
    private void showDrinkDialog(int type) {
        if (basicsList == null) {
            return;
        }
        typeDialog = new TimeAndTypeDialog(this, basicsList, tvDate.getText().toString().trim());
        typeDialog.show();
        typeDialog.setListener(timeAndTypeBean -> {
            saveDrinkItem(type, timeAndTypeBean);
        });
    }

    private void saveDrinkItem(int type, TimeAndTypeBean timeAndTypeBean) {
        // Append path: the new record's count starts empty and is filled in the list row. Submit
        // rejects it while it is still empty.
        if (type == -1) {
            linAdd.setVisibility(View.VISIBLE);
            myRecycleview.setVisibility(View.VISIBLE);
            linTimeChoose.setVisibility(View.GONE);
            timeAndTypeBean.setDrinkCount("");
            for (int i = 0; i < drinkList.size(); i++) {
                // Duplicates are matched on both drink time and type name. For example, a second
                // record with the same time and type is refused, while the same time with another
                // type is added.
                if (drinkList.get(i).getDrinkTime().equals(timeAndTypeBean.getDrinkTime())) {
                    if (drinkList.get(i).getDrinkTypeName().equals(timeAndTypeBean.getDrinkTypeName())) {
                        ToastUtils2.show("该时间点该酒种已存在");
                        return;
                    }
                }

            }
            drinkList.add(timeAndTypeBean);
            drinkAdapter.notifyItemInserted(drinkList.size() - 1);
            // Hides the add row once the fifth record is added.
            if (drinkList.size() == 5) {
                linAdd.setVisibility(View.GONE);
            }

        } else {
            // Replace path: keeps the row's existing count and swaps in the newly chosen time and
            // type at the same index.
            timeAndTypeBean.setDrinkCount(drinkList.get(type).getDrinkCount());
            drinkList.remove(type);
            drinkList.add(type, timeAndTypeBean);
            drinkAdapter.notifyDataSetChanged();
            if (drinkList.size() == 5) {
                linAdd.setVisibility(View.GONE);
            }
        }

    }

    private void fillDetail(UnHealthDetBean bean) {
        // habitCode identifies the record for updataDet, and getCommitRequest sends it only in
        // edit mode.
        habitCode = bean.getUnhealthyHabitsCode();
        LogUtils.d("xxx    修改" + bean);
        tvDate.setText(bean.getRecordDate());
        // The date cannot be changed while editing, because the picker row stops taking clicks.
        linDate.setClickable(false);
        if (!TextUtils.isEmpty(bean.getRemark())) {
            etRemark.setText(bean.getRemark());
        }
        if (bean.getFlagSmoke().equals("1")) {
            smokeCheckYes.setChecked(true);
            etSmorkNum.setText(bean.getSmokeCount());
        }
        if (bean.getFlagDrink().equals("1")) {
            drinkCheckYes.setChecked(true);
            // Detail records are appended to the shared list, then the adapter is refreshed. Five
            // or more records hide the add row.
            List<TimeAndTypeBean> beanList = bean.getDrink2RecordList();
            drinkList.addAll(beanList);
            drinkAdapter.notifyDataSetChanged();
            linAdd.setVisibility(View.VISIBLE);
            myRecycleview.setVisibility(View.VISIBLE);
            linTimeChoose.setVisibility(View.GONE);
            if (drinkList.size() >= 5) {
                linAdd.setVisibility(View.GONE);
            }
        }

    }

    private void showDatePicker() {
        // The range runs from a start some days before today to today. Example: if getDaysBetween
        // returns "30", the start is 30 days before today.
        String newDate = DateUtils2.getDaysBetween(DateUtils2.getCurrentDate(), DateUtils2.getReferenceDate());
        LogUtils.d("展示   " + newDate);
        String startDateString = TimeUtils.millis2String(TimeUtils.getMillisByNow(-Integer.parseInt(newDate), 1*24*60*60*1000), "yyyy-MM-dd");
        String endDateString = TimeUtils.millis2String(TimeUtils.getNowMills(), "yyyy-MM-dd");
        // Formatting to "yyyy-MM-dd" and parsing back drops the time of day from both range ends.
        Date startDate = TimeUtils.string2Date(startDateString, "yyyy-MM-dd");
        Date endDate = TimeUtils.string2Date(endDateString, "yyyy-MM-dd");
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        startCalendar.setTime(startDate);
        endCalendar.setTime(endDate);
        // Each call builds a new picker and stores it in timePicker, which the custom buttons then
        // dismiss.
        timePicker = new TimePickerBuilder(this, (date, v) -> {
            onDateSelected(date, v);
        })
                .isCenterLabel(false)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLayoutRes(R.layout.layout_datapick, view -> {
                    bindPickerView(view);
                })
                .setDate(endCalendar)
                .setRangDate(startCalendar, endCalendar)
                .setLabel("年", "月", "日", "", "", "")
                .build();
        timePicker.show();
    }
}
