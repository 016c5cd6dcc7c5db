/*
 * Runs the patient's health data entry screen, which has a grid of health-monitor items, the
 * latest mood, a symptom-recording entry and an AI voice entry flow. Each request goes through
 * HealthNewViewModel: a method starts a load, attaches an observer to the matching LiveData, and
 * that observer parses the BaseBean and passes the result to one of the HealthNewView show
 * methods. initView builds the adapter, speech synthesizer and sign-pack dialog, and initData
 * starts the first loads. The shared fields mood, repeatable, aiRecordList and recordDialog tie
 * the flows together. Recognition text from the base activity is forwarded into recordDialog.
 */
package www.patient.jykj_zxyl.health.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechSynthesizer;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.StateDetActivity;
import www.patient.jykj_zxyl.activity.home.myself.JDDAActivity;
import www.patient.jykj_zxyl.activity.myself.MedicationRecordActivity;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_activity.H5WebActivity;
import www.patient.jykj_zxyl.base.base_bean.AiRecodBean;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog;
import www.patient.jykj_zxyl.base.base_dialog.CommonConfirmDialog;
import www.patient.jykj_zxyl.base.base_dialog.HealthRecordRemindDialog;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;
import www.patient.jykj_zxyl.base.base_utils.JsonUtils;
import www.patient.jykj_zxyl.base.base_utils.PermissionUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.http.RequestParams;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.custom.MoreMenuPopup;
import www.patient.jykj_zxyl.health.adapter.HealthNewAdapter;
import www.patient.jykj_zxyl.health.bean.AiVoiceCommitBean;
import www.patient.jykj_zxyl.health.bean.CommitVoiceSucessBean;
import www.patient.jykj_zxyl.health.bean.HealthNewBean;
import www.patient.jykj_zxyl.health.bean.MoodBean;
import www.patient.jykj_zxyl.health.bean.SignPackListBean;
import www.patient.jykj_zxyl.health.contract.HealthNewContract;
import www.patient.jykj_zxyl.health.contract.HealthNewPresenter;
import www.patient.jykj_zxyl.health.dialog.ChooseSignPackDialog2;
import www.patient.jykj_zxyl.health.dialog.IntelligenceRecordDialog;
import www.patient.jykj_zxyl.health.viewModel.HealthNewViewModel;

/**
 * Acts as the MVP view for HealthNewPresenter, but every request shown here goes through the view
 * model, and the show methods are called from this class's own LiveData callbacks.
 */
public class HealthNewActivity extends AbstractMvpBaseActivity<HealthNewContract.HealthNewView, HealthNewPresenter>
        implements HealthNewContract.HealthNewView {

    @BindView(R.id.tv_mood)
    TextView tvMood;
    @BindView(R.id.tv_mood_name)
    TextView tvMoodName;
    @BindView(R.id.jump_state)
    TextView jumpState;
    @BindView(R.id.health_recycleview)
    RecyclerView myRecycleview;
    @BindView(R.id.ll_open_more_root)
    LinearLayout llOpenMoreRoot;
    @BindView(R.id.tv_continue_open_more)
    TextView tvContinueOpenMore;
    @BindView(R.id.part_1)
    LinearLayout part1;
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.rl_health_display_board)
    RelativeLayout rlHealthDisplayBoard;
    @BindView(R.id.rl_see_more)
    RelativeLayout rlSeeMore;
    @BindView(R.id.iv_more_btn)
    ImageView ivMoreBtn;
    @BindView(R.id.rl_record_today)
    RelativeLayout rlRecordToday;
    @BindView(R.id.ll_mood_view)
    LinearLayout llMoodView;
    @BindView(R.id.ll_myself_info)
    RelativeLayout llMyselfInfo;
    @BindView(R.id.iv_mood_icon)
    ImageView ivMoodIcon;
    @BindView(R.id.top_rl)
    RelativeLayout topRl;
    @BindView(R.id.iv_right_btn)
    ImageButton ivRightBtn;
    @BindView(R.id.right_image_search)
    ImageButton imageButtonE;

    /**
     * This is the list the adapter renders, and the adapter is built on this instance, so changing
     * it in place shows up after a notify. While collapsed it holds at most the first eight items.
     */
    private List<HealthNewBean> displayList = new ArrayList<>();
    /**
     * Holds items past the eighth, which are appended to displayList when the grid is expanded.
     */
    private List<HealthNewBean> extraList = new ArrayList<>();
    private HealthNewAdapter adapter;
    private boolean itemsExpanded;

    private JYKJApplication application;

    /**
     * Read once when the activity is built. When false, items with link type "16" are dropped, and
     * the sign-pack choice is skipped in showSignPackList.
     */
    private Boolean showHiddenItems = AppInfoUtils2.isShowAllItems();
    /**
     * Holds a copy of the last non-empty AI record load. The reminder and manual-entry paths open
     * the record dialog only when it has entries.
     */
    private ArrayList<AiRecodBean> aiRecordList;
    private SpeechSynthesizer speechSynthesizer;

    /**
     * key: patientCode
     * value:时间
     */
    private String lastRecordDate;
    private List<SignPackListBean> signPackList;
    /**
     * Stays null until a mood load succeeds. The part_1 click and showSignPackList do nothing
     * while it is null.
     */
    private MoodBean mood;
    private ChooseSignPackDialog2 signPackDialog;
    /**
     * Set from the mood response. The display-board and head-image clicks open it only when it is
     * non-empty.
     */
    private String healthyUrl;
    /**
     * Rebuilt in showClockRecords each time a non-empty record list loads. The voice callbacks
     * further down forward into whichever instance is current.
     */
    private IntelligenceRecordDialog recordDialog;
    private HealthRecordRemindDialog remindDialog;
    //        0 自动弹出提醒 1：手动录入
    private String repeatable = "0";
    private HealthNewViewModel viewModel;
    /**
     * Passed to createSynthesizer. The init result code it receives is ignored.
     */
    private final InitListener initListener = new InitListener() {
        @Override
        public void onInit(int i) {

        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_new_health;
    }
    @Override
    protected boolean isEnableSettingFontSize() {
        return true;
    }

    /**
     * application must be assigned before the view model and speech setup use it. The adapter is
     * bound to displayList here, so the later fills of that list reach the grid.
     */
    @Override
    protected void initView() {
        super.initView();
        application = ((JYKJApplication) getApplication());
        viewModel = new HealthNewViewModel(application);
        signPackList = new ArrayList<>();
        adapter = new HealthNewAdapter(R.layout.item_health_new, displayList, this);

        initSpeech();
        initExtras();


        // Uses four columns, so the eight items shown while collapsed fill two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        myRecycleview.setLayoutManager(gridLayoutManager);
        myRecycleview.setHasFixedSize(true);
        // With nested scrolling turned off, the grid moves with its scrolling parent and does not
        // handle nested scroll itself.
        myRecycleview.setNestedScrollingEnabled(false);

        signPackDialog = new ChooseSignPackDialog2(context, false);
        // Fired when the user picks one of several sign packs. It opens symptom recording with the
        // chosen pack, the full pack list and flagSign "1", and reads the mood fields set by
        // showLastMood.
        signPackDialog.setListener((bean, pos) -> {
            signPackDialog.dismiss();
            startActivity(new Intent(HealthNewActivity.this, RecordSymptomActivity.class)
                    .putExtra("userCode", application.getUserInfo().getPatientCode())
                    .putExtra("isSave", false)
                    .putExtra("moodType", mood.getMoodType())
                    .putExtra("moodCode", mood.getMoodCode())
                    .putExtra("moodTypeName", mood.getMoodTypeName())
                    .putExtra("moodContent", mood.getMoodContent())
                    .putExtra("signPack", bean)
                    .putExtra("signPackList", (java.io.Serializable) signPackList)
                    .putExtra("flagSign", "1"));
        });

        Glide.with(this).load(R.drawable.health1)
                .into(ivHead);

        setToolBar();
        // Tapping the personal info row opens the health records screen, the same screen as the
        // history-report click.
        llMyselfInfo.setOnClickListener(this::openHealthRecords);
        addListener();
    }

    @Override
    protected void initData() {
        super.initData();
        // Reads the date stored by "do not remind" for this patient, keyed by patient code. The
        // first AI-record request then runs with repeatable still "0", which is the auto-reminder
        // mode.
        lastRecordDate = getSharedPreferences("share", MODE_PRIVATE).getString(application.getUserInfo().getPatientCode(), "");
        requestAiRecords(buildCommonParams());
        viewModel.loadHealthMonitor();
        // The observer is attached after the load starts, because LiveData still delivers its
        // latest value once this lifecycle is active.
        viewModel.getHealthMonitorLiveData().observe(this, this::onHealthItemsLoaded);
    }

    /**
     * Reads repeatable at call time, so callers set that field first. The voice-entry paths do
     * this when they switch it to "1".
     */
    private HashMap<String, Object> buildCommonParams() {
        HashMap<String, Object> hash = new HashMap<>();
        hash.put("loginPatientPosition", RequestParams.loginPatientPosition);
        hash.put("requestClientType", "1");
        hash.put("patientCode", application.getUserInfo().getPatientCode());
        hash.put("repeatable", repeatable);
        return hash;
    }

    private void initExtras() {

    }

    /**
     * The left title closes the screen. The right title opens a fresh MoreMenuPopup anchored under
     * the search button.
     */
    private void setToolBar() {
        toolbar.setMainTitle("健康数据录入");
        toolbar.setLeftTitleClickListener(this::onBackClicked);
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoreMenuPopup menuPopup = new MoreMenuPopup(HealthNewActivity.this);
                menuPopup.setActivity(HealthNewActivity.this);
                if (!menuPopup.isShowing()) {
                    menuPopup.showAsDropDown(imageButtonE, 0, 0);
                }
            }
        });
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Reloads the mood on every resume, so the header reflects changes made on the recording
     * screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadMood();
    }

    private void loadMood() {
        viewModel.loadLastMood();
        viewModel.getLastMoodLiveData().observe(this, this::onMoodLoaded);
    }

    /**
     * Only a resCode of 1 is parsed and shown. Any other response leaves the current mood as it
     * was, with nothing shown to the user.
     */
    private void onMoodLoaded(BaseBean mBaseBean) {
        int resCode = mBaseBean.getResCode();
        LogUtils.e("xxx   " + mBaseBean.getResJsonData());
        if (resCode == 1) {
            MoodBean mood = JsonUtils.fromJson(mBaseBean.getResJsonData(), MoodBean.class);
            this.showLastMood(mood);
        }
    }

    /**
     * Parses the JSON array into HealthNewBean items. On a failed response the server message is
     * shown as a toast and the grid is left unchanged.
     */
    private void onHealthItemsLoaded(BaseBean mBaseBean) {
        if (mBaseBean.getResCode() == 1) {
            List<HealthNewBean> list = JSON.parseArray(mBaseBean.getResJsonData(), HealthNewBean.class);
            this.showHealthMonitorList(list);
        } else {
            ToastUtils2.show(mBaseBean.getResMsg());
        }
    }

    private void openHealthRecords(View view) {
        startActivity(new Intent(this, JDDAActivity.class));
    }

    private void addListener() {
        // The display board opens the H5 page only after a mood load has supplied healthyUrl.
        rlHealthDisplayBoard.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(healthyUrl))
                H5WebActivity.Companion.startHealth(HealthNewActivity.this,
                        healthyUrl, "健康数据展板", "", true);
        });
        // Toggles the grid between the first eight items and the full list, and flips the arrow
        // and the label text to match.
        rlSeeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!itemsExpanded) {
                    // Expanding requires at least one shown item. The extra items are appended in
                    // place, so notifyDataSetChanged is enough.
                    if (displayList.size() > 0) {
                        displayList.addAll(extraList);
                        adapter.notifyDataSetChanged();
                        tvContinueOpenMore.setText("收起");
                        showAnimation(ivMoreBtn);
                        itemsExpanded = true;
                    }
                } else {
                    // Collapsing happens only when more than eight items are shown. For example,
                    // 11 items become 8 after collapsing, and a later expand appends the 3 extras
                    // again.
                    if (displayList.size() > 8) {
                        // displayList now points to a new list object, so setNewData hands that
                        // list to the adapter.
                        List<HealthNewBean> objects = displayList.subList(0, 8);
                        displayList = objects;
                        adapter.setNewData(displayList);
                        adapter.notifyDataSetChanged();
                        tvContinueOpenMore.setText("继续展开更多项");
                        endAnimation(ivMoreBtn);
                        itemsExpanded = false;
                    }
                }
            }
        });
    }

    /**
     * Runs when the user accepts the permission explanation dialog. It returns Unit to satisfy the
     * Kotlin callback type, and enter 1 selects the start-entry path.
     */
    private Unit onEasyInputPermission(Integer client) {
        requestAudioPermission(1);
        return Unit.INSTANCE;
    }

    /**
     * The enter value is carried through to onAudioPermissionResult. 1 comes from the easy-input
     * button and 2 comes from the reminder dialog.
     */
    private void requestAudioPermission(int enter) {
        RxPermissions.getInstance(this)
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe(result -> {
                    onAudioPermissionResult(enter, result);
                });
    }

    /**
     * On grant with enter 1, the mode switches to manual and the records are reloaded, and
     * showClockRecords then opens the dialog. Any other grant shows the existing recordDialog. On
     * denial, a confirm dialog offers to open the app settings.
     */
    private void onAudioPermissionResult(int enter, Boolean result) {
        if (result) {
            if (enter == 1) {//开始录入
                repeatable = "1";
                HashMap<String, Object> requestParams = buildCommonParams();
                requestAiRecords(requestParams);
            } else {
                recordDialog.show();
            }
        } else {
            CommonConfirmDialog confirmDialog = new CommonConfirmDialog(HealthNewActivity.this);
            confirmDialog.setConfirmListener(this::openPermissionSettings);
            confirmDialog.show();
            confirmDialog.setCancelText("取消");
            confirmDialog.setConfirmButtonText("去开启");
            confirmDialog.setMessage("您还没开启录音权限，是否开启权限？");
        }
    }

    private void openPermissionSettings() {
        PermissionUtils.openAppSettings(this);
    }

    /**
     * Sets up a cloud synthesizer with a fixed voice, speed 50 and volume 80.
     * IntelligenceRecordDialog receives this instance to read its prompts aloud.
     */
    private void initSpeech() {
        speechSynthesizer = SpeechSynthesizer.createSynthesizer(this, initListener);
        /*
         * 设置参数
         */
        // 设置引擎
        speechSynthesizer.setParameter("engine_type", "cloud");
        // 设置发音人
        speechSynthesizer.setParameter("voice_name", "xiaoyan");
        // 设置合音速率
        speechSynthesizer.setParameter("speed", "50");
        // 设置合成音量
        speechSynthesizer.setParameter("volume", "80");
    }

    /**
     * Rebuilds both lists from scratch on every load. For example, 13 items with one of link type
     * "16" and hidden items off become 12, which are shown as 8 with 4 extras and the expand row
     * visible.
     */
    @Override
    public void showHealthMonitorList(List<HealthNewBean> benList) {
        displayList.clear();
        extraList.clear();
        if(!ListUtils.isEmpty(benList)){
            if(!showHiddenItems){
                // The i-- keeps the loop on the element that shifted into the removed slot, so two
                // type "16" items in a row are both removed. This changes the list that was passed
                // in.
                for(int i=0;i<benList.size();i++){
                    if("16".equals(benList.get(i).getLinkType())){
                        benList.remove(i);
                        i--;
                    }
                }
            }
        }

        // A null list, an empty list, or one with at most eight items is shown in full, and the
        // expand row is hidden.
        if (ListUtils.isEmpty(benList) || benList.size() <= 8) {
            if (benList != null) {
                displayList.addAll(benList);
            }
            llOpenMoreRoot.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < 8; i++) {
                displayList.add(benList.get(i));
            }
            for (int i = 8; i < benList.size(); i++) {
                extraList.add(benList.get(i));
            }
            llOpenMoreRoot.setVisibility(View.VISIBLE);
        }

        // The adapter and its click listener are set again on every load.
        myRecycleview.setAdapter(adapter);

        // Reads the adapter's current data, so clicks also work on expanded items. Items with an
        // empty link type do nothing. Type "2" opens the medication record with the chart and
        // choice URLs, and every other type opens the web page with its entry link and type.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int positions) {
                List<HealthNewBean> myBeans = HealthNewActivity.this.adapter.getData();
                if (ListUtils.isEmpty(myBeans)) {
                    return;
                }
                String linkType = myBeans.get(positions).getLinkType();
                if (StringUtils.isNotEmpty(linkType)) {
                    if (linkType.equals("2")) {
                        Intent intent = new Intent(HealthNewActivity.this, MedicationRecordActivity.class);
                        intent.putExtra("charturl", myBeans.get(positions).getHealthTrendChartUrl());
                        intent.putExtra("url", myBeans.get(positions).getChoiceUrl());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(HealthNewActivity.this, HealthWebActivity.class);
                        intent.putExtra("url", myBeans.get(positions).getEntryPageLink());
                        intent.putExtra("type", myBeans.get(positions).getLinkType());
                        startActivity(intent);
                    }
                }
            }
        });

    }

    /**
     * Rotates the arrow from 0 to 180 degrees around its centre over 200 ms. fillAfter keeps it
     * flipped until endAnimation turns it from 180 to 360.
     */
    public void showAnimation(View view) {
        float 中心x = view.getWidth() / 2f;
        float 中心y = view.getHeight() / 2f;
        //参数1和参数2 -表示旋转的起始角度。参数3和参数4 -表示用于旋转动画的旋转中心。
        RotateAnimation rotateAnimation = new RotateAnimation(0, 180, 中心x, 中心y);
        //设置动画持续时间
        rotateAnimation.setDuration(200);
        //设置动画结束位置,保持旋转完成后的样子
        rotateAnimation.setFillAfter(true);
        view.startAnimation(rotateAnimation);
    }

    /**
     * Does nothing without a mood. With no packs, or with hidden items off, it opens recording
     * with flagSign "0" and no pack. With exactly one pack it opens recording with that pack. With
     * more than one it shows the chooser, whose listener in initView starts the activity.
     */
    @Override
    public void showSignPackList(List<SignPackListBean> signPacks) {
        if (mood == null) {
            return;
        }
        if (ListUtils.isEmpty(signPacks) || !showHiddenItems) {
            startActivity(new Intent(this, RecordSymptomActivity.class)
                    .putExtra("userCode", application.getUserInfo().getPatientCode())
                    .putExtra("isSave", false)
                    .putExtra("moodType", mood.getMoodType())
                    .putExtra("moodCode", mood.getMoodCode())
                    .putExtra("moodTypeName", mood.getMoodTypeName())
                    .putExtra("moodContent", mood.getMoodContent())
                    .putExtra("flagSign", "0"));
        } else {
            // Kept as a field so the chooser's listener can pass the full pack list along with the
            // chosen pack.
            signPackList.clear();
            signPackList.addAll(signPacks);
            if (signPacks.size() > 1) {
                signPackDialog.show();
                signPackDialog.setData(signPacks, 0);
            } else {
                SignPackListBean bean = signPacks.get(0);
                startActivity(new Intent(this, RecordSymptomActivity.class)
                        .putExtra("userCode", application.getUserInfo().getPatientCode())
                        .putExtra("isSave", false)
                        .putExtra("moodType", mood.getMoodType())
                        .putExtra("moodCode", mood.getMoodCode())
                        .putExtra("moodTypeName", mood.getMoodTypeName())
                        .putExtra("moodContent", mood.getMoodContent())
                        .putExtra("signPack", bean)
                        .putExtra("signPackList", (java.io.Serializable) signPackList)
                        .putExtra("flagSign", "1"));
            }
        }
    }

    @Override
    public void showCommitFailed() {
        // A failed voice check or commit moves the record dialog on to its next prompt.
        recordDialog.playNext();
    }

    @Override
    public void showError(String message) {
        ToastUtils2.show(message);
    }

    public void endAnimation(View view) {
        float 中心x = view.getWidth() / 2f;
        float 中心y = view.getHeight() / 2f;
        //参数1和参数2 -表示旋转的起始角度。参数3和参数4 -表示用于旋转动画的旋转中心。
        RotateAnimation rotateAnimation = new RotateAnimation(180, 360, 中心x, 中心y);
        //设置动画持续时间
        rotateAnimation.setDuration(200);
        //设置动画结束位置,保持旋转完成后的样子
        rotateAnimation.setFillAfter(true);
        view.startAnimation(rotateAnimation);
    }

    @OnClick({R.id.btn_record, R.id.tv_easy_input, R.id.rl_have_not_comfortable, R.id.part_1,
            R.id.rl_history_report, R.id.ll_update_btn, R.id.iv_head, R.id.lin, R.id.left_image_id})
    public void onClick(View view) {
        // Routes each bound view id to its action.
        switch (view.getId()) {
            case R.id.left_image_id:
                this.finish();
                break;
            case R.id.btn_record:
            case R.id.rl_have_not_comfortable:
                // A fresh request map with the patient code starts the health-record submit. The
                // observer is attached only once, so repeated taps do not stack callbacks.
                HashMap<String, Object> hash = RequestParams.create();
                hash.put("patientCode", application.getUserInfo().getPatientCode()); // 患者编号
                viewModel.submitHealthRecord(hash);
                if (!viewModel.getSubmitLiveData().hasObservers()) {
                    viewModel.getSubmitLiveData().observe(this, this::onSignPackLoaded);
                }
                break;
            case R.id.part_1:
                // Reopens the current mood record in save mode, carrying its id, flagSign and
                // enquire value. It does nothing before a mood has loaded.
                if (mood != null) {
                    Intent intent = new Intent(this, RecordSymptomActivity.class);
                    intent.putExtra("userCode", application.getUserInfo().getPatientCode()).putExtra("isSave", true)
                            .putExtra("moodType", mood.getMoodType())
                            .putExtra("moodCode", mood.getMoodCode())
                            .putExtra("moodTypeName", mood.getMoodTypeName())
                            .putExtra("moodContent", mood.getMoodContent()).putExtra("flagSign", mood.getFlagSign())
                            .putExtra("moodId", mood.getMoodId())
                            .putExtra("enquire", mood.getEnquire());
                    startActivity(intent);
                }
                break;

            case R.id.ll_update_btn:
                Bundle bundle = new Bundle();
                bundle.putString("userCode", application.getUserInfo().getPatientCode());
                // Starts the mood recording screen with request code 1001. onActivityResult
                // reloads the mood when the result code is 1000.
                startActivity(RecordMoodActivity.class, bundle, 1001);
                break;
            case R.id.rl_history_report:
                startActivity(new Intent(this, JDDAActivity.class));
                break;
            case R.id.tv_easy_input:
                // Without audio permission, an explanation dialog comes first and its callback
                // requests permission with enter 1. With permission already granted, it switches
                // to manual mode and reloads the records straight away.
                if (!RxPermissions.getInstance(this)
                        .isGranted(Manifest.permission.RECORD_AUDIO)) {
                    AgreementDialog.INSTANCE.show(this, "我们访问您的录音权限，为您进行智能语音录入、识别、语音读写等", this::onEasyInputPermission);
                } else {
                    repeatable = "1";
                    HashMap<String, Object> requestParams = buildCommonParams();
                    requestAiRecords(requestParams);
                }
                break;
            case R.id.iv_head:
                // Same action as tapping the display board.
                if (!TextUtils.isEmpty(healthyUrl))
                    H5WebActivity.Companion.startHealth(HealthNewActivity.this, healthyUrl, "健康数据展板", "", true);
                break;
            case R.id.lin:
                startActivity(new Intent(HealthNewActivity.this, StateDetActivity.class));
                break;

        }
    }

    /**
     * A successful response is parsed into sign packs for showSignPackList. Other codes are
     * ignored.
     */
    private void onSignPackLoaded(BaseBean result) {
        if (result.getResCode() == 1) {
            List<SignPackListBean> signPacks = JsonUtils.parseList(result.getResJsonData(), SignPackListBean.class);
            this.showSignPackList(signPacks);
        }
    }

    /**
     * 录音模块返回的消息，转交给录入弹窗。
     *
     * @param msg 录音模块返回的消息。
     */
    @Override
    protected void getSoundRecordMsg(String msg) {
        // Recognised text is passed on only while the record dialog is open, so results that
        // arrive after it closes are dropped.
        if (recordDialog.isShowing()) {
            recordDialog.appendText(msg);
        }
    }

    /**
     * 录音模块无数据回调。
     */
    @Override
    protected void recordResponseNoData() {
        // An empty recognition result moves the open dialog on to its next prompt.
        if (recordDialog.isShowing()) {
            recordDialog.playNext();
        }
    }

    /**
     * 显示加载中...视图
     *
     * @param msgId 消息提示文字
     */
    @Override
    public void showLoading(int msgId) {
        showDialogLoading();
    }

    /**
     * 隐藏加载中...视图
     */
    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showClockRecords(List<AiRecodBean> results) {
        // An empty result stops here, before any dialog is built, and recordDialog keeps its
        // earlier value. In manual mode the user is told that today's automatic entry is already
        // done.
        if (results.size() > 0) {
            aiRecordList = new ArrayList<>();
            aiRecordList.addAll(results);
        } else {
            if (StringUtils.isNotEmpty(repeatable) && repeatable.equals("1")) {
                ToastUtils2.show("今日已经自动录入完成");
            }
            return;
        }
        // ICE_CREAM_SANDWICH_MR1 is API 15. Below that, no record dialog is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            // Copies each record's type onto its remind entries, so every prompt in the dialog
            // carries the type of the record it came from.
            for (int i = 0; i < results.size(); i++) {
                AiRecodBean mAiRecodBean = results.get(i);
                List<AiRecodBean.RemindDTO> remindDTOS = mAiRecodBean.getRemind();
                for (int j = 0; j < remindDTOS.size(); j++) {
                    AiRecodBean.RemindDTO remindDTO = remindDTOS.get(j);
                    remindDTO.setType(mAiRecodBean.getType());
                }
            }
            // The voice listener stops recognition when the synthesizer starts speaking, and
            // starts it again when the dialog asks to listen.
            recordDialog = new IntelligenceRecordDialog(HealthNewActivity.this, results, speechSynthesizer);
            recordDialog.setVoiceListener(new IntelligenceRecordDialog.VoiceListener() {
                @Override
                public void onSpeakStart() {
                    stopRecordListening();
                }

                @Override
                public void startListening() {
                    startRecordListening();
                }
            });

            // In auto mode the reminder appears only when the date stored for this patient differs
            // from today's formatted date. After "do not remind" was chosen today, nothing pops up
            // until the date changes.
            if (StringUtils.isNotEmpty(repeatable) && repeatable.equals("0")) {
                if (aiRecordList.size() > 0) {
                    if (!lastRecordDate.equals(DateUtils2.formatDate(DateUtils2.getCurrentDate()))) {
                        //弹提示窗
                        showRecordRemindDialog();
                    }
                }
            } else if (StringUtils.isNotEmpty(repeatable) && repeatable.equals("1")) {
                // In manual mode the dialog opens directly whenever records exist.
                if (aiRecordList != null && aiRecordList.size() > 0) {
                    recordDialog.show();
                }
            }

            // Each finished entry from the dialog is sent with commitAiVoice.
            recordDialog.setOnCommitListener(result -> {
                HealthNewActivity.this.commitAiVoice(result);
            });

            recordDialog.setOnSendListener(new IntelligenceRecordDialog.OnSendListener() {
                private void onCheckVoiceResult(BaseBean result) {
                    if (result.getResCode() == 1) {
                        AiRecodBean bean = JsonUtils.fromJson(result.getResJsonData(), AiRecodBean.class);
                        showCheckVoiceResult(bean);
                    } else {
                        showCommitFailed();
                    }
                }

                @Override
                public void onSend(HashMap<String, Object> request) {
                    request.put("patientCode", application.getUserInfo().getPatientCode());
                    viewModel.checkAiVoiceRequest(request);
                    if (!viewModel.getCheckAiVoice().hasObservers()) {
                        viewModel.getCheckAiVoice().observe(HealthNewActivity.this, this::onCheckVoiceResult);
                    }
                }
            });
        }
    }

    /**
     * Parses the AI records on success. Other codes are ignored, so no dialog is built.
     */
    private void onAiRecordsLoaded(BaseBean result) {
        if (result.getResCode() == 1) {
            List<AiRecodBean> results = JsonUtils.parseList(result.getResJsonData(), AiRecodBean.class);
            this.showClockRecords(results);
        }
    }

    @Override
    public void showCheckVoiceResult(AiRecodBean mAiRecodBean) {
        recordDialog.insertFollowUp(mAiRecodBean);
    }

    @Override
    public void showCommitVoiceSuccess(CommitVoiceSucessBean bean) {
        recordDialog.onCommitResult(bean);
    }

    /**
     * Stores the mood and its health URL for later clicks, then fills the mood text, the
     * classification label and the mood icon view.
     */
    @Override
    public void showLastMood(MoodBean moodBean) {
        mood = moodBean;
        healthyUrl = moodBean.getHealthyUrl();
        tvMood.setText(moodBean.getMoodContent());
        jumpState.setText(moodBean.getHtnLClassifyLevel() + " >>");
        showMoodView(moodBean.getMoodType(), moodBean.getMoodTypeName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 1000 triggers a mood reload. The requestCode is not checked.
        if (resultCode == 1000) {
            loadMood();
        }
    }

    /**
     * The load runs on every call, but the observer is attached only once, so every request shares
     * the same onAiRecordsLoaded callback.
     */
    private void requestAiRecords(HashMap<String, Object> hash) {

        viewModel.loadClockRecord(hash);
        if (!viewModel.getClockRecordLiveData().hasObservers()) {
            viewModel.getClockRecordLiveData().observe(this, this::onAiRecordsLoaded);
        }
    }

    private String buildSignedParams() {
        HashMap<String, Object> map = new HashMap<>();
        return RequestBodyUtils.toJson(map);
    }


    /**
     * Wraps the dialog's commit bean under "conditions" together with the common identity fields.
     * The loading view shown here is dismissed in onCommitVoiceResult for any result code.
     */
    private void commitAiVoice(AiVoiceCommitBean data) {
        HashMap<String, Object> hash = new HashMap<>();
        hash.put("loginPatientPosition", RequestParams.loginPatientPosition);
        hash.put("requestClientType", "1");
        hash.put("patientCode", application.getUserInfo().getPatientCode());
        hash.put("conditions", data);
        showDialogLoading();
        viewModel.commitAiVoiceRequest(hash);
        if (!viewModel.getCommitAiVoice().hasObservers()) {
            viewModel.getCommitAiVoice().observe(this, this::onCommitVoiceResult);
        }

    }

    /**
     * On success the parsed result goes to the record dialog. Loading is dismissed either way.
     */
    private void onCommitVoiceResult(BaseBean result) {
        if (result.getResCode() == 1) {
            CommitVoiceSucessBean sucessBean = JsonUtils.fromJson(result.getResJsonData(), CommitVoiceSucessBean.class);
            showCommitVoiceSuccess(sucessBean);
        }
        dismissLoading();
    }

    /**
     * Reuses a single reminder dialog but sets its listener again on each show. Closing does
     * nothing.
     */
    private void showRecordRemindDialog() {
        if (remindDialog == null) {
            remindDialog = new HealthRecordRemindDialog(HealthNewActivity.this);
        }
        remindDialog.show();
        remindDialog.setListener(new HealthRecordRemindDialog.RemindListener() {
            @Override
            public void onClose() {
            }

            @Override
            public void onConfirm() {

                // Confirming opens the record dialog only when records exist. Without audio
                // permission it first explains why, then requests permission with enter 2, and a
                // grant then shows the existing recordDialog.
                if (aiRecordList != null && aiRecordList.size() > 0) {
                    boolean audioGranted = RxPermissions.getInstance(HealthNewActivity.this)
                            .isGranted(Manifest.permission.RECORD_AUDIO);
                    if (!audioGranted) {
                        AgreementDialog.INSTANCE.show(HealthNewActivity.this, "我们访问您的录音权限，为您进行智能语音录入、识别、语音读写等", this::onPermissionExplained);
                    } else {
                        recordDialog.show();
                    }
                }
            }

            // Returns Unit for the Kotlin callback and routes a grant to the show-dialog branch.
            private Unit onPermissionExplained(Integer client) {
                HealthNewActivity.this.requestAudioPermission(2);
                return Unit.INSTANCE;
            }

            @Override
            public void onNotRemind() {
                // Stores today's formatted date under the patient code. initData reads this value
                // on the next start to suppress the reminder for the rest of the day. commit
                // writes it synchronously.
                SharedPreferences sharedPreferences = getSharedPreferences("share", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(application.getUserInfo().getPatientCode(), DateUtils2.formatDate(DateUtils2.getCurrentDate()));
                editor.commit();
            }
        });
    }

    /**
     * Both branches hide the record-today row and part_1. Only a non-empty mood type updates the
     * name and icon, and a code outside the six listed leaves the previous icon in place.
     */
    private void showMoodView(String moodType, String moodTypeName) {
        if (StringUtils.isNotEmpty(moodType)) {
            tvMoodName.setText(moodTypeName);
            rlRecordToday.setVisibility(View.GONE);
            part1.setVisibility(View.GONE);
            switch (moodType) {
                case "6600001":// 开心
                    ivMoodIcon.setImageResource(R.mipmap.icon_happy);
                    break;
                case "6600002":// 愤怒
                    ivMoodIcon.setImageResource(R.mipmap.icon_rage);
                    break;
                case "6600003":// 难过
                    ivMoodIcon.setImageResource(R.mipmap.icon_sad);
                    break;
                case "6600004":// 激动
                    ivMoodIcon.setImageResource(R.mipmap.icon_excite);
                    break;
                case "6600005":// 烦躁
                    ivMoodIcon.setImageResource(R.mipmap.icon_impatient);
                    break;
                case "6600006":// 平静
                    ivMoodIcon.setImageResource(R.mipmap.icon_peaceful);
                    break;
            }
        } else {
            rlRecordToday.setVisibility(View.GONE);
            part1.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // The synthesizer is released when the activity is destroyed.
        super.onDestroy();
        if (speechSynthesizer != null) {
            speechSynthesizer.destroy();
        }
    }
}
