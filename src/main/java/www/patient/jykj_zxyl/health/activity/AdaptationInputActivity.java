/*
 * Drives one entry screen for several kinds of health record, choosing the kind from the intent's
 * "type" extra and showing only the inputs that kind needs. Values arrive from number dialogs,
 * pickers, a movement chooser, a food chooser, photo selection, a voice dialog and, for blood
 * pressure and pulse, a bound Bluetooth device read during a 30-tick countdown. Pickers and
 * dialogs write shared fields such as recordDate, recordTimeType and the per-type value strings.
 * updateSubmitButton re-checks those fields after each change, and buildCommitRequest reads them
 * when a record is sent. Setup reads the extras in onBeforeSetContentLayout, then initData runs
 * setupPageByType and, in edit mode, fillFromDetail. Submitting goes through submitRecord,
 * uploading local photos first when there are any, and the presenter answers through
 * showBasicData, showHeightWeight, showUploadedImages and onCommitSuccess.
 */
package www.patient.jykj_zxyl.health.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhj.bluetooth.zhjbluetoothsdk.bean.BloodPressureData;
import com.zhj.bluetooth.zhjbluetoothsdk.ble.BleCommands;
import com.zhj.bluetooth.zhjbluetoothsdk.ble.BleInitCallback;
import com.zhj.bluetooth.zhjbluetoothsdk.ble.BleResponse;
import com.zhj.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleConnectCallback;
import com.zhj.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleManager;
import com.zhj.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleScanCallback;
import com.zhj.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleWriteCallback;
import com.zhj.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.ConnBleException;
import com.zhj.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.ScanBleException;
import com.zhj.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.WriteBleException;
import com.zhj.bluetooth.zhjbluetoothsdk.ble.bluetooth.scanner.ScanRecord;
import com.zhj.bluetooth.zhjbluetoothsdk.ble.bluetooth.scanner.ScanResult;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import www.patient.jykj_zxyl.base.base_utils.FastClickUtils;

import kotlin.Unit;

import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_bean.AnalysisResultBean;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;
import www.patient.jykj_zxyl.base.base_utils.ImageSelectUtil;
import www.patient.jykj_zxyl.base.base_utils.RequestParamUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.base_utils.TextViewHelper;
import www.patient.jykj_zxyl.base.base_utils.ThreadUtils2;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_view.BaseToolBar;
import www.patient.jykj_zxyl.base.http.ListUtils;
import www.patient.jykj_zxyl.base.http.RequestBodyUtils;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.custom.MoreMenuPopup;
import www.patient.jykj_zxyl.entity.basicDate.ProvideBasicsDomain;
import www.patient.jykj_zxyl.entity.patientapp.Photo_Info;
import www.patient.jykj_zxyl.health.adapter.ChooseFoodDialogAdapter;
import www.patient.jykj_zxyl.health.adapter.ImageAddAdapter;
import www.patient.jykj_zxyl.health.bean.ChooseFoodBean;
import www.patient.jykj_zxyl.health.bean.CommitFoodBean;
import www.patient.jykj_zxyl.health.bean.HealthDetBean;
import www.patient.jykj_zxyl.health.bean.HealthNewBean;
import www.patient.jykj_zxyl.health.bean.HeightWeightBean;
import www.patient.jykj_zxyl.health.contract.AdaptationInputContract;
import www.patient.jykj_zxyl.health.contract.AdaptationInputPresenter;
import www.patient.jykj_zxyl.health.dialog.AnalysisResultDialog;
import www.patient.jykj_zxyl.health.dialog.CholesterolChooseDialog;
import www.patient.jykj_zxyl.health.dialog.IntelligentVoiceDialog;
import www.patient.jykj_zxyl.health.util.DecimalInputFilter;
import www.patient.jykj_zxyl.health.util.StringJoinUtils;
import www.patient.jykj_zxyl.health.weiget.InputPressDialog;
import www.patient.jykj_zxyl.myappointment.dialog.BleDevDialog;
import www.patient.jykj_zxyl.myappointment.dialog.DetectDialog;
import www.patient.jykj_zxyl.myappointment.dialog.HypertensionDialog;
import www.patient.jykj_zxyl.util.BitmapUtils;

public class AdaptationInputActivity extends AbstractMvpBaseActivity<AdaptationInputContract.View2, AdaptationInputPresenter>
        implements AdaptationInputContract.View2 {

    @BindView(R.id.rl_intelligent_voice)
    RelativeLayout rlINtelligentVoice;
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.li_time)
    LinearLayout linTime;
    @BindView(R.id.li_jg)
    LinearLayout linJg;
    @BindView(R.id.lin_blood_sugar)
    LinearLayout linBloodSugar;
    @BindView(R.id.lin_blood_pressure)
    LinearLayout linBloodPressure;
    @BindView(R.id.li_type_6)
    LinearLayout linType6;
    @BindView(R.id.lin_sleep)
    LinearLayout linSleep;
    @BindView(R.id.lin_period)
    LinearLayout linPeriod;
    @BindView(R.id.lin_weight_input)
    LinearLayout linWeight;
    @BindView(R.id.lin_movement_input)
    LinearLayout linMovement;
    @BindView(R.id.lin_food)
    LinearLayout linFood;
    @BindView(R.id.li_niao)
    LinearLayout linNiao;
    @BindView(R.id.lin_breakfast)
    LinearLayout linBreakfast;
    @BindView(R.id.lin_lunch)
    LinearLayout linLunchClick;
    @BindView(R.id.lin_dinner_add)
    LinearLayout linAddDet;
    @BindView(R.id.lin_dinner_det)
    LinearLayout linDinner;
    @BindView(R.id.lin_lunch_det)
    LinearLayout linLunch;
    @BindView(R.id.lin_data)
    LinearLayout linData;
    @BindView(R.id.lin_break_det)
    LinearLayout linBreakDet;
    @BindView(R.id.lin_movement_dur)
    LinearLayout linMovementdur;
    @BindView(R.id.tv_niao)
    TextView tvNiao;
    @BindView(R.id.tv_movement_choose)
    TextView movementChoose;
    @BindView(R.id.tv_movement_time_choose)
    TextView tvMovementChoose;
    @BindView(R.id.tv_weight_choose)
    TextView tvWeight;
    @BindView(R.id.tv_food_high)
    TextView tvFoodHigh;
    @BindView(R.id.tv_food_weight)
    TextView tvFoodWeight;
    @BindView(R.id.tv_height_choose)
    TextView tvHeight;
    @BindView(R.id.tv_fat_rate_choose)
    TextView tvFat;
    @BindView(R.id.tv_metabolism)
    TextView tvMetablism;
    @BindView(R.id.tv_body_choose)
    TextView tvBody;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Shows the shared measurement date; submitRecord checks its text, and the date picker writes
     * it together with recordDate.
     */
    @BindView(R.id.tv_jg)
    TextView tvDate;
    @BindView(R.id.tv_type_date)
    TextView tvTypeDate;
    @BindView(R.id.tv_type_time)
    TextView tvTypeTime;
    /**
     * highTv and lowTv show pressures with the mmHg suffix; empty text means the value has not
     * been entered yet.
     */
    @BindView(R.id.tv_type_0)
    TextView highTv;
    @BindView(R.id.tv_type_1)
    TextView lowTv;
    @BindView(R.id.tv_type_4)
    TextView tvPeriod;
    @BindView(R.id.lin_type_7)
    LinearLayout linType7;
    /**
     * Shared value view for pulse and temperature, labeled by tvType7Msg; its text keeps the unit
     * and stripUnitSuffix removes it.
     */
    @BindView(R.id.tv_type_7)
    TextView tvType7;
    @BindView(R.id.tv_type_7_msg)
    TextView tvType7Msg;
    @BindView(R.id.ll_triglyceride_root)
    LinearLayout llTriglyCerideRoot;
    @BindView(R.id.ll_high_density_dgc_root)
    LinearLayout llHighDensityDgcRoot;
    @BindView(R.id.ll_low_density_dgc_root)
    LinearLayout llLowDensityDgcRoot;
    @BindView(R.id.tv_triglyceride_value)
    TextView tvTriglyCerideValue;
    @BindView(R.id.tv_high_density_dgc_value)
    TextView tvHighDensityDgcValue;
    @BindView(R.id.tv_low_density_dgc_value)
    TextView tvLowDensityDgcValue;
    /**
     * Shared value view for blood sugar, total cholesterol and urine sugar, labeled through
     * tvTypeMsg by setupPageByType.
     */
    @BindView(R.id.tv_type_6)
    TextView tvBloodSugar;
    @BindView(R.id.tv_type_6_msg)
    TextView tvTypeMsg;
    @BindView(R.id.tv_add_all)
    TextView tvAddAll;
    @BindView(R.id.tv_break_all)
    TextView tvBreakAll;
    @BindView(R.id.tv_lunch_all)
    TextView tvLunchAll;
    @BindView(R.id.tv_dinner_all)
    TextView tvDinnerAll;
    @BindView(R.id.tv_energy)
    TextView tvEnergy;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.ll_line)
    TextView llLine;
    @BindView(R.id.recycle_breakfast)
    RecyclerView breakfastRecycleview;
    @BindView(R.id.recycle_lunch)
    RecyclerView lunchRecycleview;
    @BindView(R.id.recycle_dinner)
    RecyclerView dinnerRecycleview;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.et_remark)
    EditText etRmark;
    @BindView(R.id.recycle_add)
    RecyclerView addRecycleview;
    @BindView(R.id.tv_empty_time)
    TextView tvEmptyTime;
    @BindView(R.id.right_image_search)
    ImageButton imageButtonE;
    @BindView(R.id.edit_salt)
    EditText breakSaltEt;
    @BindView(R.id.edit_lunch_oil)
    EditText lunchOilEt;
    @BindView(R.id.edit_salt_lunch)
    EditText lunchSaltEt;
    @BindView(R.id.edit_salt_dinner)
    EditText dinnerSaltEt;
    @BindView(R.id.edit_dinner_oil)
    EditText dinnerOilEt;
    @BindView(R.id.edit_salt_add)
    EditText addSaltEt;
    @BindView(R.id.edit_add_oil)
    EditText addOilEt;
    /**
     * Breakfast oil field, paired with breakSaltEt; both take the decimal filter on the diet page.
     */
    @BindView(R.id.edit_name)
    EditText breakOliEt;
    @BindView(R.id.rv_img)
    RecyclerView ivRecyclerview;
    @BindView(R.id.lin_sleep_date)
    LinearLayout linSlsspDate;
    @BindView(R.id.lin_sleep_quality)
    LinearLayout linSleepQuality;
    @BindView(R.id.tv_sleep_quality)
    TextView tvSleepQuality;
    @BindView(R.id.tv_sleep_end_date)
    TextView sleepEndDate;
    @BindView(R.id.tv_sleep_end_time)
    TextView sleepEndTime;
    @BindView(R.id.radio_yes)
    RadioButton yesRadio;
    @BindView(R.id.radio_no)
    RadioButton noRadio;
    /**
     * Device measurement entry; setupPageByType shows it only when the bound device has an
     * address.
     */
    @BindView(R.id.rl_dev_input)
    RelativeLayout devInputRl;
    @BindView(R.id.bind_tv)
    TextView bindTv;
    /**
     * Typed calories, used for the other movement type and for every movement edit.
     */
    @BindView(R.id.ed_input_hot)
    EditText edInputHot;
    @BindView(R.id.tv_voice_msg)
    TextView voiceMsgTv;
    @BindView(R.id.ll_device_type)
    LinearLayout llDeviceType;
    @BindView(R.id.tv_device_type)
    TextView tvDeviceType;
    @BindView(R.id.lin_consume_root)
    LinearLayout llConsumeRoot;

    /**
     * Set in initData; its user info supplies the patient code whenever the intent gave no
     * userCode.
     */
    private JYKJApplication app;
    private TimePickerView timePicker;
    private TimePickerView datePicker;
    /**
     * Stays -1 until a period is picked or a record is loaded; setupPageByType gives blood sugar
     * and urine sugar a starting code.
     */
    private int recordTimeType = -1;
    private ChooseFoodDialogAdapter breakfastAdapter;
    private ChooseFoodDialogAdapter lunchAdapter;
    private ChooseFoodDialogAdapter dinnerAdapter;
    private ChooseFoodDialogAdapter extraAdapter;
    /**
     * These are the lists the meal adapters were built with; a food chooser result clears and
     * refills the matching one.
     */
    private ArrayList<ChooseFoodBean> breakfastFoods;
    private ArrayList<ChooseFoodBean> lunchFoods;
    private ArrayList<ChooseFoodBean> dinnerFoods;
    private ArrayList<ChooseFoodBean> extraFoods;
    private ImageAddAdapter photoAdapter;
    /**
     * Photo row entries: picked or loaded photos first, then an ADDPHOTO entry that acts as the
     * add button while fewer than three photos are present.
     */
    private List<Photo_Info> photoList = new ArrayList<>();
    /**
     * Both pressure strings keep the unit suffix, e.g. "80mmHg"; parseLeadingInt pulls out the int
     * for comparisons and requests.
     */
    private String lowPressureText;
    private String highPressureText;
    private DetectDialog detectDialog;
    private HypertensionDialog hypertensionDialog;
    private TextView successNumTv;

    /**
     * Filled by the device type picker, by a loaded record, or with a default by showBasicData
     * while still empty.
     */
    private String deviceTypeCode;
    private String deviceTypeName;
    /**
     * Keeps the unit suffix, e.g. "72次/分钟", for parseLeadingInt to strip when the request is
     * built.
     */
    private String pulseRate;
    /**
     * Movement duration in minutes as chosen or typed; with motionMinute and glucoseValue it gives
     * the calorie value.
     */
    private String motionTime;
    private String motionKcalValue;
    private String metValue;
    /**
     * Raw number string for blood sugar and urine sugar, sent as bloodGlucoseNum and as
     * glycosuriaNum.
     */
    private String bloodGlucoseValue;
    private String weightValue;
    private String heightValue;
    private String bodyFatRate;
    private String bodyWeight;
    private String motionTypeCode;
    /**
     * Shared measurement date, set to today by setupPageByType and replaced by the date picker or
     * a loaded record.
     */
    private String recordDate = "";
    /**
     * Base calorie value from the movement chooser's "value" extra, used with motionMinute;
     * fillFromDetail also stores sugar readings here.
     */
    private String glucoseValue;
    /**
     * Code from the intent, set only in edit mode, that identifies the record being changed.
     */
    private String recordCode;
    private BleDevDialog bleDevDialog;
    private TextView bleMsgTv;
    /**
     * Picker options loaded on demand through showBasicData; null means they were never requested
     * or no answer has arrived yet.
     */
    private List<ProvideBasicsDomain> periodOptions;
    private List<ProvideBasicsDomain> glycosuriaLevelOptions;
    private List<ProvideBasicsDomain> sleepQualityOptions;
    private List<ProvideBasicsDomain> deviceTypeOptions;
    private OptionsPickerView<String> sleepQualityPicker;
    /**
     * lowPressure, highPressure and devicePulseRate are filled by readBleMeasure. A value of 0
     * suppresses the result dialog at the end of the countdown.
     */
    private int lowPressure;
    private int highPressure;
    private int devicePulseRate;
    private BleManager bleManager;
    /**
     * Set true by onConnectSuccess; the device entry click checks it to decide between measuring
     * again and scanning.
     */
    private boolean connected = false;
    /**
     * Ticks left in the measurement countdown; startMeasureCountdown resets it to 30.
     */
    private int countdown = 30;
    /**
     * One decimal place, created in setupPageByType and used for calorie and step-equivalent
     * values.
     */
    private DecimalFormat decimalFormat;

    private String sleepTypeSecondCode;
    private String sleepTypeSecondName;
    private String sleepTime;
    /**
     * Date from the sleep date picker or a loaded record; buildCommitRequest sends it as
     * recordDate for sleep.
     */
    private String sleepStartDate = "";
    /**
     * Bound device taken from the devData extra; null when none was passed.
     */
    private HealthNewBean.BindingPeripheralBean bindingPeripheral;
    // 数值输入框
    private InputPressDialog pressInputDialog;
    private AnalysisResultBean analysisResult;
    /**
     * Record kind from the type extra; it picks the sections, the validation and the request
     * fields. The switches handle 1, 3, 4, 5, 6, 9, 10, 11, 12 and 13.
     */
    private int recordType;
    private String voiceFlag;
    private String msgText;
    /**
     * Weight string from the movement chooser or a loaded record; every step-equivalent formula
     * divides by it.
     */
    private String userWeight;

    private String tempText = "";
    /**
     * Joined photo URLs sent as imgUrl; set just before submitRecord runs.
     */
    private String imgUrls;
    /**
     * True when the intent carries "operating"; it changes the title and adds record codes to the
     * requests.
     */
    private boolean editMode = false;
    private File tempPhotoFile;
    /**
     * Base minutes that the chosen movement's calorie value refers to.
     */
    private String motionMinute;
    private String highLipoprotein;
    private String lowLipoprotein;
    private String totalCholesterol;
    private String triglycerides;
    private int glycosuriaLevelCode;
    private InputPressDialog highPressDialog;
    private String loadedRecordDate;
    private IntelligentVoiceDialog voiceDialog;
    private AnalysisResultDialog analysisDialog;
    /**
     * Optional user code from the intent; when it is empty, requests fall back to the logged-in
     * patient's code.
     */
    private String userCode;
    /**
     * Code taken from the loaded record for blood pressure and pulse edits.
     */
    private String loadedRecordCode;
    /**
     * Dialog type and showValueInput key for the weight page's height entry, kept apart from the
     * diet page's key 20.
     */
    private static final int HEIGHT_TYPE = 23;
    private String dataInterval = "7";//默认记录一周

    private final int typeZero = 0;
    private final int typeZeroAlt = 0;
    private final int typeOne = 1;
    private final int typeOneAlt = 1;

    // 测量倒计时，结束后弹出测量结果
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 200 is the only one handled. startMeasureCountdown sends the first one with
            // no delay, and each tick posts the next one second later, so 30 ticks take about 30
            // seconds before the result branch runs.
            if (msg.what == 200) {
                if (countdown > 0) {
                    successNumTv = detectDialog.findViewById(R.id.success_num);
                    successNumTv.setText("" + countdown);
                    // The decrement comes after the display, so the dialog shows 30 first and 1
                    // last; the tick after 1 finds countdown at 0 and takes the else branch.
                    countdown--;
                    // Starting from 30, the dialog shows 30 down to 6. Then countdown becomes 5
                    // and the stop command goes out, leaving about five ticks for stopBleMeasure
                    // to read the result into lowPressure, highPressure and devicePulseRate.
                    if (countdown == 5) {
                        stopBleMeasure();
                    }
                    // Re-posting keeps the loop going. Only removeCallbacksAndMessages, called in
                    // startMeasureCountdown, by the close button and in onDestroy, stops it before
                    // it reaches 0.
                    AdaptationInputActivity.this.handler.sendEmptyMessageDelayed(200, 1000L);
                } else {
                    detectDialog.dismiss();
                    // Blood pressure opens the dialog in mode 0 only when both pressures are
                    // nonzero; every other type opens mode 1 when the heart rate is nonzero.
                    if (recordType == 1) {
                        if (highPressure != 0 && lowPressure != 0) {
                            showSubmitDialog(0);
                        }
                    } else if (devicePulseRate != 0) {
                        showSubmitDialog(1);
                    }
                }
            }
        }
    };

    /**
     * Checks the shared date and time first, then the current type's required fields in a fixed
     * order. The first missing value shows a toast and no request is sent. Sleep (9) skips the
     * date check, and movement (12) and diet (13) skip the time check; setupPageByType hides those
     * rows for those types. Urine sugar sends buildCommitJsonRequest's string, and the other types
     * send buildCommitRequest's body. Types outside the switch send nothing.
     */
    private void submitRecord() {
        if (recordType != 9 && TextUtils.isEmpty(tvDate.getText().toString().trim())) {
            ToastUtils2.showToast("请选择测量日期");
        } else if (recordType != 12 && recordType != 13 && TextUtils.isEmpty(tvTime.getText().toString().trim())) {
            ToastUtils2.showToast("请选择测量时间");
        } else {
            switch (recordType) {
                case 1:
                    // Blood pressure also needs a device type; showBasicData fills in a default
                    // once the device options arrive.
                    if (TextUtils.isEmpty(highTv.getText().toString().trim())) {
                        ToastUtils2.showToast("请选择高压值");
                    } else if (TextUtils.isEmpty(lowTv.getText().toString().trim())) {
                        ToastUtils2.showToast("请选择低压值");
                    } else if (TextUtils.isEmpty(tvDeviceType.getText().toString().trim())) {
                        ToastUtils2.showToast("请选择采集设备类型");
                    } else {
                        mPresenter.commitBloodPressure(buildCommitRequest());
                    }
                    break;
                case 3:
                    if (TextUtils.isEmpty(tvType7.getText().toString().trim())) {
                        ToastUtils2.showToast("请填写脉搏值");
                    } else {
                        mPresenter.commitPulse(buildCommitRequest());
                    }
                    break;
                case 4:
                    if (TextUtils.isEmpty(tvBloodSugar.getText().toString().trim())) {
                        ToastUtils2.showToast("请填写血糖值");
                    } else if (TextUtils.isEmpty(tvPeriod.getText().toString().trim())) {
                        ToastUtils2.showToast("请选择时间段");
                    } else if (TextUtils.isEmpty(tvDeviceType.getText().toString().trim())) {
                        ToastUtils2.showToast("请选择采集设备类型");
                    } else {
                        mPresenter.commitBloodSugar(buildCommitRequest());
                    }
                    break;
                case 5:
                    if (TextUtils.isEmpty(tvBloodSugar.getText().toString().trim())) {
                        ToastUtils2.showToast("请填写总胆固醇");
                    } else {
                        mPresenter.commitLipids(buildCommitRequest());
                    }
                    break;
                case 6:
                    if (TextUtils.isEmpty(tvNiao.getText().toString().trim())) {
                        ToastUtils2.showToast("请选择糖尿病等级");
                    } else if (TextUtils.isEmpty(tvPeriod.getText().toString().trim())) {
                        ToastUtils2.showToast("请选择时间段");
                    } else {
                        mPresenter.commitUrineSugar(buildCommitJsonRequest());
                    }
                    break;
                case 9:
                    if (TextUtils.isEmpty(sleepEndTime.getText().toString().trim())) {
                        ToastUtils2.showToast("请填写睡眠时长");
                    } else if (TextUtils.isEmpty(tvSleepQuality.getText().toString().trim())) {
                        ToastUtils2.showToast("请填写睡眠质量");

                    } else {
                        mPresenter.commitSleep(buildCommitRequest());
                    }
                    break;
                case 10:
                    if (TextUtils.isEmpty(tvType7.getText().toString().trim())) {
                        ToastUtils2.showToast("请填写体温值");
                    } else {
                        mPresenter.commitBodyTemperature(buildCommitRequest());
                    }
                    break;
                case 11:
                    if (TextUtils.isEmpty(tvWeight.getText().toString().trim())) {
                        ToastUtils2.showToast("请填写体重");
                    } else if (TextUtils.isEmpty(tvHeight.getText().toString().trim())) {
                        ToastUtils2.showToast("请填写身高");
                    } else {
                        mPresenter.commitWeight(buildCommitRequest());
                    }
                    break;
                case 12:
                    if (TextUtils.isEmpty(movementChoose.getText().toString().trim())) {
                        ToastUtils2.showToast("请选择运动类型");
                    } else {
                        // The 20000 cap on typed calories applies only in edit mode, where
                        // buildCommitRequest always takes the calories from edInputHot.
                        if (editMode) {
                            if (!TextUtils.isEmpty(edInputHot.getText().toString())) {
                                if (Double.parseDouble(edInputHot.getText().toString()) > 20000) {
                                    ToastUtils2.showToast("消耗热量最大值不能大于20000");
                                    return;
                                }
                            }
                        }
                        mPresenter.commitMovement(buildCommitRequest());
                    }
                    break;
                case 13:
                    // Every meal with at least one food needs both oil and salt filled in. Meals
                    // without food are skipped here and left out of the request by
                    // buildCommitRequest.
                    if (breakfastAdapter.getData().size() > 0) {
                        if (TextUtils.isEmpty(breakOliEt.getText().toString())) {
                            ToastUtils2.showToast("请输入早餐摄入油的数量");
                            return;
                        } else if (TextUtils.isEmpty(breakSaltEt.getText().toString())) {
                            ToastUtils2.showToast("请输入早餐摄入盐的数量");
                            return;
                        }
                    }
                    if (lunchAdapter.getData().size() > 0) {
                        if (TextUtils.isEmpty(lunchOilEt.getText().toString())) {
                            ToastUtils2.showToast("请输入中餐摄入油的数量");
                            return;
                        } else if (TextUtils.isEmpty(lunchSaltEt.getText().toString())) {
                            ToastUtils2.showToast("请输入中餐摄入盐的数量");
                            return;
                        }
                    }
                    if (dinnerAdapter.getData().size() > 0) {
                        if (TextUtils.isEmpty(dinnerOilEt.getText().toString())) {
                            ToastUtils2.showToast("请输入晚餐摄入油的数量");
                            return;
                        } else if (TextUtils.isEmpty(dinnerSaltEt.getText().toString())) {
                            ToastUtils2.showToast("请输入晚餐摄入盐的数量");
                            return;
                        }
                    }
                    if (extraAdapter.getData().size() > 0) {
                        if (TextUtils.isEmpty(addOilEt.getText().toString())) {
                            ToastUtils2.showToast("请输入加餐摄入油的数量");
                            return;
                        } else if (TextUtils.isEmpty(addSaltEt.getText().toString())) {
                            ToastUtils2.showToast("请输入加餐摄入盐的数量");
                            return;
                        }
                    }
                    mPresenter.commitFood(buildCommitRequest());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Compresses every local photo on the ThreadUtils2 pool and uploads the whole batch in one
     * request. The upload fires only when the number of compressed files equals the number of
     * inputs. If a file ends in onError, the loading closes with a toast and neither the upload nor
     * the submit happens.
     */
    private void compressAndUpload(final List<String> imgUrls) {
        final List<String> result = new ArrayList<>();
        Luban.with(this)
                .load(imgUrls)
                .ignoreBy(100)
                .setTargetDir(ThreadUtils2.getCompressDir())//异步执行线程池
                .filter(filePath -> {
                    return isNotGif(filePath);
                }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                showDialogLoading();
            }

            @Override
            public void onSuccess(File file) {
                result.add(file.getAbsolutePath());
                if (result.size() == imgUrls.size()) {//全部压缩完成后再上传
                    mPresenter.sendUploadImgsRequest(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                // onError closes the loading dialog that onStart opened.
                dismissLoading();
                ToastUtils2.show("图片压缩失败");
            }
        }).launch();
    }

    /**
     * Returns false for a null or empty path and for a name ending in .gif in any case, e.g.
     * "A.GIF"; every other path gives true.
     */
    private static boolean isNotGif(String filePath) {
        return !(TextUtils.isEmpty(filePath) || filePath.toLowerCase().endsWith(".gif"));
    }

    /**
     * Shows the device reading in hypertensionDialog for confirmation. Type 0 lays it out for
     * blood pressure with both rows, and type 1 lays it out for pulse with the low row hidden. The
     * listeners are set again on each call, so the confirm row always submits for the type of the
     * latest call. Confirming sends buildPressureRequest, which uses the current date and time
     * rather than the picker values.
     */
    private void showSubmitDialog(int type) {
        hypertensionDialog.show();
        TextView tvHigh = hypertensionDialog.findViewById(R.id.tv_high);
        TextView tvLow = hypertensionDialog.findViewById(R.id.tv_low);
        TextView name = hypertensionDialog.findViewById(R.id.tv_name);
        TextView highMsg = hypertensionDialog.findViewById(R.id.tv_high_msg);
        TextView lowMsg = hypertensionDialog.findViewById(R.id.tv_low_msg);
        LinearLayout linLow = hypertensionDialog.findViewById(R.id.lin_low);
        if (type == 0) {
            name.setText("血压");
            highMsg.setText("收缩压（高压）");
            lowMsg.setText("舒张压（低压）");
            linLow.setVisibility(View.VISIBLE);
        } else {
            name.setText("脉搏");
            highMsg.setText("脉搏");
            linLow.setVisibility(View.GONE);
        }
        LinearLayout lin = hypertensionDialog.findViewById(R.id.lin_back);
        // Cancel only closes the dialog, while the close icon also stops scanning and drops the
        // BLE connection.
        hypertensionDialog.findViewById(com.hyphenate.easeui.R.id.tv_cancel).setOnClickListener(v -> hypertensionDialog.dismiss());
        hypertensionDialog.findViewById(R.id.iv_close).setOnClickListener(v -> {
            bleManager.stopScan();
            bleManager.disconnect();
            hypertensionDialog.dismiss();
        });
        Log.e("TAG", "Assignment: " + highPressure);
        Log.e("TAG", "Assignment: " + lowPressure);
        if (type == 0) {
            tvHigh.setText(highPressure + "mmHg");
        } else {
            tvHigh.setText(devicePulseRate + "次/分钟");
        }
        // tvLow is filled for pulse too, but type 1 has already hidden its row.
        tvLow.setText(lowPressure + "mmHg");
        lin.setOnClickListener(v -> {
            if (type == 0) {
                mPresenter.commitBloodPressure(buildPressureRequest(0));
                hypertensionDialog.dismiss();
            } else {
                hypertensionDialog.dismiss();
                mPresenter.commitPulse(buildPressureRequest(1));
            }
        });
        Log.e("TAG", "Assignment: 提交");
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public void showLoading(int flag) {

    }

    @Override
    protected boolean isEnableSettingFontSize() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_adaotation_input;
    }

    @Override
    protected void initView() {
        super.initView();
        // voiceFlag was read from the intent in onBeforeSetContentLayout; only the exact value "1"
        // shows the voice entry.
        if (StringUtils.isNotEmpty(voiceFlag) && voiceFlag.equals("1")) {
            rlINtelligentVoice.setVisibility(View.VISIBLE);
        } else {
            rlINtelligentVoice.setVisibility(View.GONE);
        }
        // Both voice dialogs are created before addListener, which registers callbacks on them and
        // would find null fields if they did not exist yet.
        analysisDialog = new AnalysisResultDialog(this);
        voiceDialog = new IntelligentVoiceDialog(this);
        voiceDialog.setLinkType("" + recordType);
        voiceDialog.setContent(msgText);
        etRmark.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextViewHelper.enableInnerScroll(etRmark);
        initKeyBoardListener(scrollView);
        setupRemarkCounter();
        addListener();
        // The BLE dialogs created here are used by the countdown handler, showSubmitDialog and
        // showBleLoading, so they must exist before any device interaction.
        detectDialog = new DetectDialog(this);
        hypertensionDialog = new HypertensionDialog(this);
        bleDevDialog = new BleDevDialog(this);
        // The meal lists and adapters must exist before fillFromDetail or a food chooser result
        // adds items to them.
        initFoodAdapters();
    }

    /**
     * Sets up the four meal rows, each with its own list and ChooseFoodDialogAdapter.
     * fillFromDetail and onActivityResult later change breakfastFoods and the other lists directly
     * and then call notifyDataSetChanged on the matching adapter.
     */
    private void initFoodAdapters() {
        breakfastRecycleview.setLayoutManager(new LinearLayoutManager(this));
        breakfastFoods = new ArrayList<>();
        breakfastAdapter = new ChooseFoodDialogAdapter(R.layout.item_choose_dialog, breakfastFoods, this);
        breakfastRecycleview.setAdapter(breakfastAdapter);
        breakfastAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_del) {
                    breakfastAdapter.remove(position);
                    // The index passed to updateFoodTotals must match the list: 0 breakfast, 1
                    // lunch, 2 dinner, 3 extra meal.
                    updateFoodTotals(0);
                }
            }
        });
        lunchRecycleview.setLayoutManager(new LinearLayoutManager(this));
        lunchFoods = new ArrayList<>();
        lunchAdapter = new ChooseFoodDialogAdapter(R.layout.item_choose_dialog, lunchFoods, this);
        lunchRecycleview.setAdapter(lunchAdapter);
        lunchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_del) {
                    lunchAdapter.remove(position);
                    updateFoodTotals(1);
                }
            }
        });
        dinnerRecycleview.setLayoutManager(new LinearLayoutManager(this));
        dinnerFoods = new ArrayList<>();
        dinnerAdapter = new ChooseFoodDialogAdapter(R.layout.item_choose_dialog, dinnerFoods, this);
        dinnerRecycleview.setAdapter(dinnerAdapter);
        dinnerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_del) {
                    dinnerAdapter.remove(position);
                    updateFoodTotals(2);
                }
            }
        });
        addRecycleview.setLayoutManager(new LinearLayoutManager(this));
        extraFoods = new ArrayList<>();
        extraAdapter = new ChooseFoodDialogAdapter(R.layout.item_choose_dialog, extraFoods, this);
        addRecycleview.setAdapter(extraAdapter);
        extraAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_del) {
                    extraAdapter.remove(position);
                    updateFoodTotals(3);
                }
            }
        });
    }

    /**
     * Recomputes one meal's summary from its list. mealType 0 to 3 picks breakfast, lunch, dinner
     * or the extra meal, and any other value does nothing. Energy from getChooseEnergy is summed
     * and shown with two decimals, e.g. 120.5 and 80 give "200.50", and the detail row shows only
     * while the list has items. With no items the oil and salt fields are cleared. Otherwise each
     * field is rewritten with the sum of the items' non-empty oil or salt strings, e.g. "5" and
     * "3.5" give "8.5".
     */
    private void updateFoodTotals(int mealType) {
        DecimalFormat format = new DecimalFormat("######0.00");
        switch (mealType) {
            case 0: {
                double breakTotal = 0d;
                double breakTotalOliEt = 0d;
                double breakTotalSli = 0d;
                for (int j = 0; j < breakfastFoods.size(); j++) {
                    breakTotalOliEt = breakTotalOliEt + breakfastFoods.get(j).getChooseEnergy();
                }
                linBreakDet.setVisibility(breakfastFoods.size() > 0 ? View.VISIBLE : View.GONE);
                tvBreakAll.setText(String.valueOf(format.format(breakTotalOliEt)));
                if (breakfastFoods.size() == 0) {
                    //如果餐品没有添加，盐输入框内容赋值为空
                    breakSaltEt.getText().clear();
                    breakOliEt.getText().clear();
                } else {
                    for (int k = 0; k < breakfastFoods.size(); k++) {
                        String oil = breakfastFoods.get(k).getOil();
                        String salt = breakfastFoods.get(k).getSalt();

                        // Blank oil or salt entries count as zero instead of reaching parseDouble,
                        // so items with no values at all give "0.0".
                        if (StringUtils.isNotEmpty(oil)) {
                            breakTotal = breakTotal + Double.parseDouble(oil);
                        }
                        if (StringUtils.isNotEmpty(salt)) {
                            breakTotalSli = breakTotalSli + Double.parseDouble(salt);
                        }
                    }
                    // String.valueOf on a double always keeps a decimal part, so a sum of 8 shows
                    // as "8.0".
                    breakOliEt.setText(String.valueOf(breakTotal));
                    breakSaltEt.setText(String.valueOf(breakTotalSli));
                }
            }
            break;
            case 1: {
                double lunchTotal = 0d;
                double lunchTotalOliEt = 0d;
                double lunchTotalSli = 0d;
                for (int j = 0; j < lunchFoods.size(); j++) {
                    lunchTotalOliEt = lunchTotalOliEt + lunchFoods.get(j).getChooseEnergy();
                }
                linLunch.setVisibility(lunchFoods.size() > 0 ? View.VISIBLE : View.GONE);
                tvLunchAll.setText(String.valueOf(format.format(lunchTotalOliEt)));
                if (lunchFoods.size() == 0) {
                    lunchSaltEt.getText().clear();
                    lunchOilEt.getText().clear();
                } else {
                    for (int k = 0; k < lunchFoods.size(); k++) {
                        String oil = lunchFoods.get(k).getOil();
                        String salt = lunchFoods.get(k).getSalt();
                        if (StringUtils.isNotEmpty(oil)) {
                            lunchTotal = lunchTotal + Double.parseDouble(oil);
                        }
                        if (StringUtils.isNotEmpty(salt)) {
                            lunchTotalSli = lunchTotalSli + Double.parseDouble(salt);
                        }
                    }
                    lunchOilEt.setText(String.valueOf(lunchTotal));
                    lunchSaltEt.setText(String.valueOf(lunchTotalSli));
                }
            }
            break;
            case 2: {
                double dinnerTotal = 0d;
                double dinnerTotalOliEt = 0d;
                double dinnerTotalSli = 0d;
                for (int j = 0; j < dinnerFoods.size(); j++) {
                    dinnerTotalOliEt = dinnerTotalOliEt + dinnerFoods.get(j).getChooseEnergy();
                }
                linDinner.setVisibility(dinnerFoods.size() > 0 ? View.VISIBLE : View.GONE);
                tvDinnerAll.setText(String.valueOf(format.format(dinnerTotalOliEt)));
                if (dinnerFoods.size() == 0) {
                    dinnerSaltEt.getText().clear();
                    dinnerOilEt.getText().clear();
                } else {
                    for (int k = 0; k < dinnerFoods.size(); k++) {
                        String oil = dinnerFoods.get(k).getOil();
                        String salt = dinnerFoods.get(k).getSalt();
                        if (StringUtils.isNotEmpty(oil)) {
                            dinnerTotal = dinnerTotal + Double.parseDouble(oil);
                        }
                        if (StringUtils.isNotEmpty(salt)) {
                            dinnerTotalSli = dinnerTotalSli + Double.parseDouble(salt);
                        }
                    }
                    dinnerOilEt.setText(String.valueOf(dinnerTotal));
                    dinnerSaltEt.setText(String.valueOf(dinnerTotalSli));
                }
            }
            break;
            case 3: {
                double addTotal = 0d;
                double addTotalOliEt = 0d;
                double addTotalSli = 0d;
                for (int j = 0; j < extraFoods.size(); j++) {
                    addTotalOliEt = addTotalOliEt + extraFoods.get(j).getChooseEnergy();
                }
                linAddDet.setVisibility(extraFoods.size() > 0 ? View.VISIBLE : View.GONE);
                tvAddAll.setText(String.valueOf(format.format(addTotalOliEt)));
                if (extraFoods.size() == 0) {
                    addSaltEt.getText().clear();
                    addOilEt.getText().clear();
                } else {
                    for (int k = 0; k < extraFoods.size(); k++) {
                        String oil = extraFoods.get(k).getOil();
                        String salt = extraFoods.get(k).getSalt();
                        if (StringUtils.isNotEmpty(oil)) {
                            addTotal = addTotal + Double.parseDouble(oil);
                        }
                        if (StringUtils.isNotEmpty(salt)) {
                            addTotalSli = addTotalSli + Double.parseDouble(salt);
                        }
                    }
                    addOilEt.setText(String.valueOf(addTotal));
                    addSaltEt.setText(String.valueOf(addTotalSli));
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Prepares the screen for recordType before any data arrives. The shared date and time both
     * default to now, and recordDate gets the same date that tvDate shows. Each case shows the
     * sections for its type, and types 4, 5 and 6 also build the photo row. The submit view starts
     * disabled, and in edit mode the title switches from 录入 to 修改. decimalFormat is created here,
     * so the movement calculations in the text watcher and in showValueInput rely on this having
     * run.
     */
    private void setupPageByType() {
        String title = "";
        decimalFormat = new DecimalFormat("#0.0");
        recordDate = DateUtils2.getCurrentDate();
        tvDate.setText(DateUtils2.getCurrentDate());
        tvTime.setText(DateUtils2.getCurrentTime());
        switch (recordType) {
            case 1://血压
                tvTypeMsg.setText("血压");
                linBloodPressure.setVisibility(View.VISIBLE);
                linBloodSugar.setVisibility(View.GONE);
                devInputRl.setVisibility(View.GONE);
                voiceMsgTv.setVisibility(View.VISIBLE);
                llDeviceType.setVisibility(View.VISIBLE);
                title = "血压录入";
                break;
            case 3:
                voiceMsgTv.setVisibility(View.VISIBLE);
                linBloodPressure.setVisibility(View.GONE);
                linPeriod.setVisibility(View.GONE);
                devInputRl.setVisibility(View.GONE);
                linBloodSugar.setVisibility(View.GONE);
                linType7.setVisibility(View.VISIBLE);
                tvType7Msg.setText("脉搏");
                title = "脉搏录入";
                break;
            case 4:
                tvTypeMsg.setText("血糖");
                createTempPhotoFile();
                linBloodPressure.setVisibility(View.GONE);
                linPeriod.setVisibility(View.VISIBLE);
                linBloodSugar.setVisibility(View.VISIBLE);
                // Types 4 and 6 start with this recordTimeType, and other types keep -1 unless a
                // period is picked. Urine sugar also fills the matching period text, while blood
                // sugar leaves tvPeriod empty until the user picks one, which submitRecord
                // requires.
                recordTimeType = 6600202;
                initPhotoList();
                llDeviceType.setVisibility(View.VISIBLE);
                title = "血糖录入";
                break;
            case 5:
                tvTypeMsg.setText("总胆固醇");
                createTempPhotoFile();
                linBloodPressure.setVisibility(View.GONE);
                linBloodSugar.setVisibility(View.VISIBLE);
                llTriglyCerideRoot.setVisibility(View.VISIBLE);
                llHighDensityDgcRoot.setVisibility(View.VISIBLE);
                llLowDensityDgcRoot.setVisibility(View.VISIBLE);
                initPhotoList();
                title = "血脂录入";
                break;
            case 6://尿糖
                tvTypeMsg.setText("尿糖值(选填)");
                recordTimeType = 6600202;
                tvPeriod.setText("餐后两小时");
                createTempPhotoFile();
                linBloodPressure.setVisibility(View.GONE);
                linPeriod.setVisibility(View.VISIBLE);
                linBloodSugar.setVisibility(View.VISIBLE);
                linNiao.setVisibility(View.VISIBLE);
                initPhotoList();
                title = "尿糖录入";
                break;
            case 9://睡眠
                linType6.setVisibility(View.GONE);
                linSleep.setVisibility(View.VISIBLE);
                tvTypeTime.setText("开始时间");
                tvTypeDate.setText("开始日期");
                linBloodSugar.setVisibility(View.GONE);
                linTime.setVisibility(View.GONE);
                linJg.setVisibility(View.GONE);
                title = "睡眠录入";
                break;
            case 10://体温
                voiceMsgTv.setVisibility(View.VISIBLE);
                linBloodPressure.setVisibility(View.GONE);
                linPeriod.setVisibility(View.GONE);
                devInputRl.setVisibility(View.GONE);
                linBloodSugar.setVisibility(View.GONE);
                linType7.setVisibility(View.VISIBLE);
                tvType7Msg.setText("体温");
                title = "体温录入";
                break;
            case 11://体重
                linWeight.setVisibility(View.VISIBLE);
                linBloodSugar.setVisibility(View.GONE);
                title = "体重录入";
                break;
            case 12://运动
                linMovement.setVisibility(View.VISIBLE);
                linTime.setVisibility(View.GONE);
                linBloodSugar.setVisibility(View.GONE);
                title = "运动录入";
                break;
            case 13://饮食
                linFood.setVisibility(View.VISIBLE);
                linTime.setVisibility(View.GONE);
                tvEmptyTime.setVisibility(View.GONE);
                // Only the diet page installs the decimal filters on its eight oil and salt
                // fields.
                setupInputFilters();
                title = "饮食录入";
                break;
            default:
                break;
        }
        // The submit view stays disabled until updateSubmitButton or fillFromDetail enables it.
        setBindEnabled(false);
        www.patient.jykj_zxyl.base.base_utils.LogUtils.d("xxx  Shibushi 修改  " + editMode + "xx    " + title);
        // For types outside the switch the title stays empty, so contains fails and the toolbar
        // shows an empty title.
        if (editMode && title.contains("录入")) {
            title = title.replace("录入", "修改");
        }
        toolbar.setMainTitle(title);
        toolbar.setLeftTitleClickListener(view -> onBack(view));
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MoreMenuPopup moreMenuPopup = new MoreMenuPopup(AdaptationInputActivity.this);
                moreMenuPopup.setActivity(AdaptationInputActivity.this);
                if (!moreMenuPopup.isShowing()) {
                    moreMenuPopup.showAsDropDown(imageButtonE, 0, 0);
                }
            }
        });
        //已绑定，展示设备输入框
        if (bindingPeripheral != null) {
            // A binding without a device address hides the device entry, so the BLE flow in
            // onClick only starts when an address exists.
            devInputRl.setVisibility(bindingPeripheral.getDeviceAddress() == null ? View.GONE : View.VISIBLE);
        } else {
            devInputRl.setVisibility(View.GONE);
        }
        // The voice hint is shown only while the device entry is hidden.
        voiceMsgTv.setVisibility(devInputRl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        // The divider hides only when both the voice entry and the device entry are hidden.
        if (rlINtelligentVoice.getVisibility() == View.GONE && devInputRl.getVisibility() == View.GONE) {
            llLine.setVisibility(View.GONE);
        } else {
            llLine.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Makes sure the _tempphoto directory under external storage exists, then points tempPhotoFile
     * at a new name from BitmapUtils.createPhotoFileName. No file is written here.
     */
    private void createTempPhotoFile() {
        File absolutePath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/_tempphoto");
        if (!absolutePath.exists()) {
            absolutePath.mkdirs();
        }
        tempPhotoFile = new File(absolutePath, BitmapUtils.createPhotoFileName());
    }

    /**
     * Builds the horizontal photo row around photoList, which ends with an ADDPHOTO entry serving
     * as the add button. Picked photos are inserted at index 0 so that entry stays last. The limit
     * is three photos: with only the add entry, remnantNum is 3 - 0 = 3, and with two photos it is
     * 3 - 2 = 1. Reaching four entries removes the add button through the adapter.
     */
    private void initPhotoList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ivRecyclerview.setLayoutManager(manager);
        //把新增按钮也加入到集合中
        Photo_Info photo_info = new Photo_Info();
        photo_info.setPhotoID("ADDPHOTO");
        photoList.add(photo_info);
        photoAdapter = new ImageAddAdapter(photoList, app);
        ivRecyclerview.setAdapter(photoAdapter);
        photoAdapter.setListener(new ImageAddAdapter.PhotoActionListener() {
            @Override
            public void onPhotoClick(int position) {//点击了新增照片
                if ("ADDPHOTO".equals(photoList.get(position).getPhotoID())) {
                    // Fewer than four entries means at most two photos plus the add entry;
                    // otherwise only the limit toast is shown.
                    if (photoList.size() < 4) {
                        int MAX_PHOTO_NUM = 3;
                        int remnantNum = MAX_PHOTO_NUM - (photoList.size() - 1);
                        ImageSelectUtil.INSTANCE.selectImages(AdaptationInputActivity.this,
                                remnantNum, 1,
                                (List<String> images) -> {
                                    for (String image : images) {
                                        Photo_Info pickedPhoto = new Photo_Info();
                                        pickedPhoto.setPhotoUrl(image);
                                        //添加进集合中
                                        photoList.add(0, pickedPhoto);
                                    }
                                    photoAdapter.setPhotos(photoList);
                                    if (photoList.size() == 4) {//照片多了需要把添加按钮删除掉
                                        photoAdapter.removeAddButton();
                                    }
                                    photoAdapter.notifyDataSetChanged();
                                    return Unit.INSTANCE;
                                });
                    } else {
                        ToastUtils2.showToast("最多可以上传3张图片");

                    }
                }
            }

            @Override
            public void onPhotoLongClick(int position) {

            }

            @Override
            public void onDeleteClick(int position) {
                new AlertDialog.Builder(AdaptationInputActivity.this).setMessage("删除该照片")
                        .setPositiveButton("是", (dialog, which) -> {
                            // After the removal, an emptied list gets a new add entry. A list with
                            // under three entries whose last item is not the add entry gets one
                            // appended; e.g. deleting one of three photos leaves two photos plus
                            // the add entry.
                            photoList.remove(position);
                            if (photoList.size() == 0) {
                                Photo_Info addSentinel = new Photo_Info();
                                addSentinel.setPhotoID("ADDPHOTO");
                                photoList.add(addSentinel);
                            }
                            if (photoList.size() < 3 && (photoList.get(photoList.size() - 1).getPhotoID() == null ||
                                    !photoList.get(photoList.size() - 1).getPhotoID().equals("ADDPHOTO"))) {
                                //如果没有到最大数，那就把添加按钮也加进集合中
                                Photo_Info addSentinel = new Photo_Info();
                                addSentinel.setPhotoID("ADDPHOTO");
                                photoList.add(photoList.size(), addSentinel);
                            }
                            photoAdapter.setPhotos(photoList);
                            photoAdapter.notifyDataSetChanged();

                        })
                        .setNegativeButton("否", (dialog, which) -> {

                        }).show();
            }
        });
    }

    private void onBack(View view) {
        finish();
    }

    /**
     * Connects edInputHot's calorie watcher and the callbacks that pass control back and forth
     * between voiceDialog and analysisDialog.
     */
    private void addListener() {
        edInputHot.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a non-empty entry recomputes the step equivalent as typed calories /
                // userWeight / 0.501; e.g. 250 with a weight of 50 gives 9.98, which decimalFormat
                // shows as 10.0. userWeight must already be set by onActivityResult or
                // fillFromDetail, and decimalFormat by setupPageByType.
                if (s.toString().length() > 0) {
                    linData.setVisibility(View.VISIBLE);
                    double mentValue = Double.valueOf(s.toString()) / Double.parseDouble(userWeight) / 0.501;
                    tvMetablism.setText(String.format("相当于%s千步当量", decimalFormat.format(mentValue)));
                    tvEnergy.setVisibility(View.GONE);
                }
                // The button check also runs when the text is cleared, so emptying the field
                // disables submit for the other-movement case.
                updateSubmitButton();
            }
        });
        voiceDialog.setListener(new IntelligentVoiceDialog.VoiceListener() {
            @Override
            public void stopListening() {
                stopRecordListening();
            }

            @Override
            public void onResult(AnalysisResultBean bean) {
                // The bean is kept in analysisResult so getSoundRecordMsg can match later speech
                // against its confirm and re-record keywords.
                analysisResult = bean;
                int status = bean.getStatus();
                // Only statuses 0 and 1 open the analysis dialog; any other status leaves
                // everything as it was.
                if (status == 1 || status == 0) {
                    AnalysisResultBean.ResultBean result = bean.getResult();
                    result.setCode(recordCode);
                    analysisDialog.setResultBean(result);
                    analysisDialog.setUserCode(StringUtils.isNotEmpty(userCode) ? userCode : app.getUserInfo().getPatientCode());
                    analysisDialog.setLinkType("" + recordType);
                    analysisDialog.show();
                    // The flags and counters are reset for every new result, so nothing from an
                    // earlier analysis carries over.
                    analysisDialog.firstSpeech = true;
                    analysisDialog.firstShow = true;
                    analysisDialog.hideSpeakRoot();
                    analysisDialog.successCount = 0;
                    analysisDialog.failCount = 0;
                    ((TextView) analysisDialog.findViewById(R.id.tv_player_msg)).setText("");
                    analysisDialog.setContentText(bean.getResult().getAnalysis());
                    analysisDialog.speakResult(bean.getResult().getAnalysis());
                    analysisDialog.setResultData(bean);
                    // Listening starts again so that getSoundRecordMsg, which routes to the
                    // analysis dialog while it shows, receives the reply.
                    startRecordListening();
                }
            }

            @Override
            public void startListening() {
                // Speech still playing from the analysis dialog is stopped before recording
                // starts; getTts can return null, so it is checked first.
                TextToSpeech speech = analysisDialog.getTts();
                if (speech != null) {
                    speech.stop();
                }
                startRecordListening();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {

            }
        });
        analysisDialog.setCallback(new AnalysisResultDialog.SpeechCallback() {
            @Override
            public void pauseListening() {
                stopRecordListening();
            }

            @Override
            public void onCancel() {
                // Cancelling the analysis goes back to the voice dialog with its input cleared and
                // no speech playing.
                voiceDialog.show();
                voiceDialog.clearInput();
                voiceDialog.stopSpeaking();
            }

            @Override
            public void startListening() {
                startRecordListening();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * One DecimalInputFilter array is shared by all eight oil and salt fields; setFilters replaces
     * any filters they had before.
     */
    private void setupInputFilters() {
        InputFilter[] InputFilter = new InputFilter[]{
                new DecimalInputFilter()
        };
        breakOliEt.setFilters(InputFilter);
        breakSaltEt.setFilters(InputFilter);
        lunchOilEt.setFilters(InputFilter);
        lunchSaltEt.setFilters(InputFilter);
        dinnerOilEt.setFilters(InputFilter);
        dinnerSaltEt.setFilters(InputFilter);
        addOilEt.setFilters(InputFilter);
        addSaltEt.setFilters(InputFilter);
    }

    /**
     * Removes the first known unit found, checking mmHg, 次/分钟, mmol/L and ℃ in that order; e.g.
     * "36.5℃" gives "36.5". Text with none of these units, such as "5.6mg/dl" or a bare "72",
     * gives an empty string rather than the input.
     */
    private String stripUnitSuffix(String sourceText) {
        String result = "";
        if (sourceText.contains("mmHg")) {
            result = sourceText.replace("mmHg", "");
        } else if (sourceText.contains("次/分钟")) {
            result = sourceText.replace("次/分钟", "");
        } else if (sourceText.contains("mmol/L")) {
            result = sourceText.replace("mmol/L", "");
        } else if (sourceText.contains("℃")) {
            result = sourceText.replace("℃", "");
        }
        return result;
    }

    /**
     * Routes every bound click on the screen, from submitting and the pickers to the meal and
     * movement choosers, the device entry and the voice entry.
     */
    @OnClick({R.id.bind_tv, R.id.li_time, R.id.li_jg, R.id.li_type_0, R.id.li_type_1, R.id.rl_lunch, R.id.rl_meal, R.id.rl_dinner, R.id.lin_dinner, R.id.lin_breakfast, R.id.lin_lunch, R.id.lin_add, R.id.lin_movement, R.id.li_type_4, R.id.li_type_6, R.id.li_type_7, R.id.lin_weight, R.id.rl_breakfast, R.id.lin_movement_time, R.id.lin_food_high,
            R.id.lin_food_weight, R.id.lin_height, R.id.lin_fat_rate, R.id.tv_niao, R.id.lin_sleep_date, R.id.lin_sleep_time, R.id.lin_sleep_quality, R.id.rl_dev_input,
            R.id.rl_intelligent_voice, R.id.ll_device_type, R.id.ll_triglyceride_root, R.id.ll_high_density_dgc_root, R.id.ll_low_density_dgc_root})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_tv:
                if (FastClickUtils.isFastClick()) {
                    return;//防止重复点击
                }
                // If any photo is local, control goes through compressAndUpload and the presenter,
                // and submitRecord then runs from showUploadedImages; with only remote URLs it
                // runs at once.
                boolean isFileList = hasLocalPhoto(photoList);//是否有需要压缩上传的本地照片
                if (isFileList) {
                    compressAndUpload(filterLocalPhotoUrls(photoList));
                } else {
                    imgUrls = StringJoinUtils.joinUrls(filterRemotePhotoUrls(photoList));
                    submitRecord();
                }
                break;
            case R.id.ll_triglyceride_root:
                // Each lipid row opens the same two-wheel dialog with its own view as the target,
                // and that view decides which field the result is stored in.
                showCholesterolDialog(TextUtils.isEmpty(tvTriglyCerideValue.getText().toString()) ? "" : tvTriglyCerideValue.getText().toString(), tvTriglyCerideValue);
                break;
            case R.id.ll_high_density_dgc_root:
                showCholesterolDialog(TextUtils.isEmpty(tvHighDensityDgcValue.getText().toString()) ? "" : tvHighDensityDgcValue.getText().toString(), tvHighDensityDgcValue);
                break;
            case R.id.ll_low_density_dgc_root:
                showCholesterolDialog(TextUtils.isEmpty(tvLowDensityDgcValue.getText().toString()) ? "" : tvLowDensityDgcValue.getText().toString(), tvLowDensityDgcValue);
                break;
            case R.id.tv_niao:
                showGlycosuriaPicker();
                break;
            case R.id.li_jg:
                showDatePicker(0);
                break;
            case R.id.li_time:
                showTimePicker();
                break;
            case R.id.li_type_0://高压
                // The dialog opens at the displayed value without mmHg, or at 0 when nothing has
                // been entered.
                showHighPressureInput(TextUtils.isEmpty(highTv.getText().toString()) ? 0 : Double.parseDouble(highTv.getText().toString().replace("mmHg", "")));
                break;
            case R.id.li_type_4:
                showPeriodPicker();
                break;
            case R.id.li_type_1://低压
                showLowPressureInput();
                break;
            case R.id.li_type_6:
                if (recordType == 5) {
                    showCholesterolDialog(TextUtils.isEmpty(tvBloodSugar.getText().toString()) ? "" : tvBloodSugar.getText().toString(), tvBloodSugar);
                } else {
                    // Blood sugar and urine sugar open at totalCholesterol, which fillFromDetail
                    // sets to the loaded reading; it is 0 when nothing was loaded.
                    showValueInput(recordType, TextUtils.isEmpty(totalCholesterol) ? 0 : Double.parseDouble(totalCholesterol));
                }
                break;
            case R.id.lin_height:
                // Height opens at heightValue, which showHeightWeight, fillFromDetail or an
                // earlier entry has set.
                showValueInput(HEIGHT_TYPE, TextUtils.isEmpty(heightValue) ? 0 : Double.parseDouble(heightValue));
                break;
            case R.id.li_type_7:
                // stripUnitSuffix turns "72次/分钟" or "36.5℃" back into a number for the dialog.
                showValueInput(recordType, TextUtils.isEmpty(tvType7.getText().toString()) ? 0 : Double.parseDouble(stripUnitSuffix(tvType7.getText().toString())));
                break;
            case R.id.lin_weight:
                showValueInput(11, TextUtils.isEmpty(weightValue) ? 0 : Double.parseDouble(weightValue));
                break;
            case R.id.lin_movement:
                Intent intent = new Intent(this, MovementTypeChooseActivity.class);
                // onActivityResult handles request code 10 and reads the movement's minutes, base
                // minutes, calorie value and weight.
                startActivityForResult(intent, 10);
                break;
            case R.id.lin_food_high:
                // The diet page uses the same heightValue and weightValue as the weight page, so
                // entries on either page share these fields.
                showValueInput(20, TextUtils.isEmpty(heightValue) ? 0 : Double.parseDouble(heightValue));
                break;
            case R.id.lin_food_weight:
                showValueInput(21, TextUtils.isEmpty(weightValue) ? 0 : Double.parseDouble(weightValue));
                break;
            case R.id.lin_fat_rate:
                showValueInput(12, TextUtils.isEmpty(bodyFatRate) ? 0 : Double.parseDouble(bodyFatRate));
                break;
            case R.id.lin_breakfast:
            case R.id.rl_breakfast:
                Intent breakfastIntent = new Intent(this, ChooseFoodActivity.class);
                // The "type" extra comes back in the result and picks which meal list
                // onActivityResult replaces; menuType is sent with it. The existing picks are sent
                // only when the list has items.
                breakfastIntent.putExtra("type", 0);
                breakfastIntent.putExtra("menuType", "1");
                if (breakfastFoods.size() > 0) {
                    breakfastIntent.putExtra("alredyChoose", breakfastFoods);
                }
                // All four meals share request code 20.
                startActivityForResult(breakfastIntent, 20);
                break;
            case R.id.lin_lunch:
            case R.id.rl_lunch:
                Intent lunchIntent = new Intent(this, ChooseFoodActivity.class);
                lunchIntent.putExtra("type", 1);
                lunchIntent.putExtra("menuType", "2");
                if (lunchFoods.size() > 0) {
                    lunchIntent.putExtra("alredyChoose", lunchFoods);
                }
                startActivityForResult(lunchIntent, 20);
                break;
            case R.id.lin_dinner:
            case R.id.rl_dinner:
                Intent dinnerIntent = new Intent(this, ChooseFoodActivity.class);
                dinnerIntent.putExtra("type", 2);
                dinnerIntent.putExtra("menuType", "3");
                if (dinnerFoods.size() > 0) {
                    dinnerIntent.putExtra("alredyChoose", dinnerFoods);
                }
                startActivityForResult(dinnerIntent, 20);
                break;
            case R.id.lin_add:
            case R.id.rl_meal:
                Intent extraMealIntent = new Intent(this, ChooseFoodActivity.class);
                extraMealIntent.putExtra("type", 3);
                extraMealIntent.putExtra("menuType", "4");
                if (extraFoods.size() > 0) {
                    extraMealIntent.putExtra("alredyChoose", extraFoods);
                }
                startActivityForResult(extraMealIntent, 20);
                break;
            case R.id.lin_movement_time:
                // Duration opens at motionTime, and confirming it in case 18 recalculates the
                // calories.
                showValueInput(18, TextUtils.isEmpty(motionTime) ? 0 : Double.parseDouble(motionTime));
                break;
            case R.id.lin_sleep_date:
                showDatePicker(1);
                break;
            case R.id.lin_sleep_time:
                showSleepTimePicker(1);
                break;
            case R.id.lin_sleep_quality:
                // Sleep quality opens only once its options have loaded from the request made in
                // initData; a tap before that does nothing.
                if (!ListUtils.isEmpty(sleepQualityOptions)) {
                    showSleepQualityPicker();
                }
                break;
            case R.id.rl_dev_input:
                // Once connected, a tap restarts the countdown and sends a new start command
                // without scanning again.
                if (connected) {
                    startMeasureCountdown();
                    startBleTestMode();
                } else {
                    // Without a connection the binding's address is needed. ensureBluetoothEnabled
                    // returns true when there is no adapter or an enable request was launched, and
                    // request 40 then connects in onActivityResult.
                    if (bindingPeripheral.getDeviceAddress() != null) {
                        if (ensureBluetoothEnabled()) {
                            return;
                        }
                        connectDevice(bindingPeripheral.getDeviceAddress());
                    }
                }
                break;
            case R.id.rl_intelligent_voice:
                voiceDialog.show();
                voiceDialog.setHint(msgText);
                break;
            case R.id.ll_device_type:
                showDeviceTypePicker();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the systolic dialog (type 1) at currentValue and, on confirm, rejects any value lower
     * than the stored low pressure. parseLeadingInt drops the unit and any decimals. With
     * lowPressureText "80mmHg", entering 75 shows the toast and clears highTv, while 80 or more is
     * stored as e.g. "120mmHg".
     */
    private void showHighPressureInput(double currentValue) {
        highPressDialog = new InputPressDialog(AdaptationInputActivity.this, 1, currentValue);
        highPressDialog.setOnInputConfirmListener(s -> {
            // The comparison runs only once a low value is displayed; with none, any value is
            // accepted.
            if (!TextUtils.isEmpty(lowTv.getText().toString())) {
                if (Double.parseDouble(s) < Double.parseDouble(String.valueOf(parseLeadingInt(lowPressureText)))) {
                    ToastUtils2.showToast("低压不能大于高压值");
                    highTv.setText("");
                    return;
                }
            }
            highPressureText = s + "mmHg";
            highTv.setText(highPressureText);
            updateSubmitButton();
        });
        highPressDialog.show();
        highPressDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Clearing the handler first stops any countdown still running, so a repeated tap cannot run
     * two loops on one counter. The first tick is sent with no delay, so the dialog shows 30 at
     * once. The close button cancels the pending ticks before dropping the BLE link, so the result
     * branch does not run after the user leaves.
     */
    private void startMeasureCountdown() {
        handler.removeCallbacksAndMessages(null);
        countdown = 30;
        handler.sendEmptyMessage(200);
        detectDialog.show();
        detectDialog.findViewById(R.id.iv_close).setOnClickListener(view -> {
            handler.removeCallbacksAndMessages(null);
            bleManager.stopScan();
            bleManager.disconnect();
            detectDialog.dismiss();
        });
    }

    /**
     * Mirrors the high-pressure check. With highPressureText "120mmHg", entering 130 is rejected
     * and lowTv is cleared, while 120 or less is stored with the mmHg suffix.
     */
    private void showLowPressureInput() {
        pressInputDialog = new InputPressDialog(this, 2, TextUtils.isEmpty(lowTv.getText().toString()) ? 0 : Double.parseDouble(lowTv.getText().toString().replace("mmHg", "")));
        pressInputDialog.setOnInputConfirmListener(s -> {
            if (!TextUtils.isEmpty(highTv.getText().toString())) {
                if (Double.parseDouble(s) > Double.parseDouble(String.valueOf(parseLeadingInt(highPressureText)))) {
                    ToastUtils2.showToast("低压不能大于高压值");
                    lowTv.setText("");
                    return;
                }
            }
            lowPressureText = s + "mmHg";
            lowTv.setText(lowPressureText);
            updateSubmitButton();
        });
        pressInputDialog.show();
        pressInputDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * A tap before the options arrive only requests them with typeCode 2 and returns;
     * showBasicData stores the list, and the next tap opens the picker. Selecting stores the name
     * in tvNiao and the code in glycosuriaLevelCode.
     */
    private void showGlycosuriaPicker() {
        if (glycosuriaLevelOptions == null) {
            mPresenter.getBasicData(2, buildBasicDataRequest(900199));
            return;
        }
        ArrayList<String> stringList = new ArrayList<>();
        for (int j = 0; j < glycosuriaLevelOptions.size(); j++) {
            stringList.add(glycosuriaLevelOptions.get(j).getAttrName());
        }
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvNiao.setText(glycosuriaLevelOptions.get(options1).getAttrName());
                glycosuriaLevelCode = glycosuriaLevelOptions.get(options1).getAttrCode();
                updateSubmitButton();
            }
        }).setSelectOptions(0).build();
        pickerView.setPicker(stringList);
        pickerView.show();
    }

    // 通用弹窗
    private void showValueInput(int position, double currentValue) {
        // position is both the dialog type given to InputPressDialog and the key the confirm
        // switch uses to store the entered string. Most cases keep the raw number in a field and
        // show it with a unit in a view. Temperature keeps only the view text, which
        // buildCommitRequest strips later.
        pressInputDialog = new InputPressDialog(this, position, currentValue);

        pressInputDialog.setOnInputConfirmListener(s -> {
            switch (position) {
                case 3:
                    // pulseRate keeps the unit so parseLeadingInt can later split it back into an
                    // int.
                    pulseRate = s + "次/分钟";
                    tvType7.setText(String.format("%s次/分钟", s));
                    break;
                case 4:
                    bloodGlucoseValue = s;
                    tvBloodSugar.setText(String.format("%smmol/L", s));
                    break;
                case 5:
                    totalCholesterol = s;
                    tvBloodSugar.setText(String.format("%smmol/L", s));
                    break;
                case 6:
                    bloodGlucoseValue = s;
                    tvBloodSugar.setText(String.format("%smg/dl", s));
                    break;
                case HEIGHT_TYPE:
                    heightValue = s;
                    tvHeight.setText(String.format("%sCm", s));
                    break;
                case 10:
                    tvType7.setText(String.format("%s℃", s));
                    break;
                case 11:
                    weightValue = s;
                    tvWeight.setText(String.format("%sKg", s));
                    break;
                case 12:
                    bodyFatRate = s;
                    tvFat.setText(String.format("%s%%", s));
                    break;
                case 18:
                    motionTime = s;
                    tvMovementChoose.setText(s + "分钟");
                    // Calories scale the chosen base value by minutes as s / motionMinute *
                    // glucoseValue; e.g. 45 minutes on a 30-minute base of 150 gives 225. The step
                    // equivalent is 225 / userWeight / 0.501, so with a weight of 60 it is 7.49,
                    // shown as 7.5. All three strings must already hold numbers from the movement
                    // chooser or fillFromDetail.
                    double typeKcalValue = Double.parseDouble(s) / Double.parseDouble(motionMinute) * Double.parseDouble(glucoseValue);
                    motionKcalValue = decimalFormat.format(typeKcalValue);
                    // The other movement type (其他) shows the typed-calorie row and hides the
                    // computed energy text.
                    if ("其他".equals(movementChoose.getText().toString())) {
                        tvEnergy.setVisibility(View.GONE);
                        llConsumeRoot.setVisibility(View.VISIBLE);
                    } else {
                        tvEnergy.setVisibility(View.VISIBLE);
                        llConsumeRoot.setVisibility(View.GONE);
                    }
                    tvEnergy.setText(String.format("%s%s分钟,消耗约%s大卡", movementChoose.getText().toString(), s, decimalFormat.format(typeKcalValue)));
                    double mentValue = (typeKcalValue / Double.parseDouble(userWeight)) / 0.501;
                    tvMetablism.setText(String.format("相当于%s千步当量", decimalFormat.format(mentValue)));
                    metValue = String.valueOf(decimalFormat.format(mentValue));
                    break;
                case 19:
                    bodyWeight = s;
                    tvBody.setText(s + "kg");
                    if (linData.getVisibility() == View.VISIBLE) {
                        double stepEquivalent = Double.parseDouble(motionTime) / Double.parseDouble(motionMinute) * Double.parseDouble(glucoseValue) / Double.parseDouble(motionTime) / Double.parseDouble(s) / 0.0167;
                        metValue = decimalFormat.format(stepEquivalent);
                        tvMetablism.setText(String.format("相当于%s千步当量", decimalFormat.format(stepEquivalent)));
                    }
                    break;
                case 20:
                    heightValue = s;
                    tvFoodHigh.setText(String.format("%sCm", s));
                    break;
                case 21:
                    weightValue = s;
                    tvFoodWeight.setText(String.format("%sKg", s));
                    break;
                default:
                    break;
            }
            // Every confirmed value runs the submit check again.
            updateSubmitButton();
        });
        pressInputDialog.show();
        pressInputDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Offers hours and minutes only, and the date comes from recordDate. A choice is refused when
     * recordDate plus that time lies in the future. Once a sleep end date and duration are filled,
     * a choice is also refused when it falls after sleepStartDate with the duration text as the
     * time. Accepted times go into tvTime.
     */
    private void showTimePicker() {
        int titleTextSize = 0;
        int submitCancelTextSize = 0;
        if (fontSizeScale > 1) {
            titleTextSize = (int) (18 * fontSizeScale);
            submitCancelTextSize = (int) (18 * fontSizeScale);
        }
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeInMillis(System.currentTimeMillis());
        startDate.set(Calendar.HOUR_OF_DAY, 10);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MILLISECOND, 0);
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (!TextUtils.isEmpty(recordDate)) {
                    if (isFutureTime(recordDate, DateUtils2.formatTime(date))) {
                        ToastUtils2.showToast("选择了一个未来时间");
                        return;
                    }
                }
                if (!TextUtils.isEmpty(recordDate) && !TextUtils.isEmpty(sleepEndTime.getText().toString()) && !TextUtils.isEmpty(sleepEndDate.getText().toString())) {
                    if (isStartAfterEnd(recordDate, DateUtils2.formatTime(date), sleepStartDate, sleepEndTime.getText().toString())) {
                        ToastUtils2.showToast("开始时间不能大于结束时间");
                        return;
                    }
                }
                tvTime.setText(DateUtils2.formatTime(date));
                updateSubmitButton();
            }
        }).setType(new boolean[]{false, false, false, true, true, false})// 分别对应年月日时分秒
                .isCenterLabel(true)
                .setLayoutRes(R.layout.layout_time_pick, new CustomListener() {//自定义布局
                    @Override
                    public void customLayout(View v) {
                        // 上方标题上的确定和取消按钮
                        final TextView ivSubmit = v.findViewById(R.id.btnSubmit);
                        TextView ivCancel = v.findViewById(R.id.btnCancel);
                        ivSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData makes the picker call onTimeSelect with the current
                                // wheel values; the custom layout replaces the default buttons, so
                                // this is the only way to make a selection.
                                timePicker.returnData();// 确定
                                timePicker.dismiss();// 关闭
                            }
                        });
                        // 取消事件
                        ivCancel.setOnClickListener(v1 -> timePicker.dismiss());// 关闭
                    }
                }).setTitleSize(submitCancelTextSize).setSubCalSize(titleTextSize)
                .setLabel("", "", "", ":", "", "")//改变分割符
                .isDialog(true)
                .build();
        timePicker.show();
    }

    /**
     * type 0 sets the measurement date and type 1 the sleep date. Both are limited to the last
     * dataInterval days ending today and open on today.
     */
    private void showDatePicker(int type) {
        www.patient.jykj_zxyl.base.base_utils.LogUtils.d("展示   " + dataInterval);
        // TimeConstants.DAY is one day, and an offset of -(interval - 1) days makes today the last day
        // of the range.
        String start = TimeUtils.millis2String(TimeUtils.getMillisByNow(-Integer.parseInt(dataInterval) + 1, TimeConstants.DAY), "yyyy-MM-dd");
        // With the default "7", the start is six days before today, so seven days can be picked.
        String end = TimeUtils.millis2String(TimeUtils.getNowMills(), "yyyy-MM-dd");
        Date startDate = TimeUtils.string2Date(start, "yyyy-MM-dd");
        Date endDate = TimeUtils.string2Date(end, "yyyy-MM-dd");
        Calendar calendarStart = Calendar.getInstance();
        Calendar calendarEnd = Calendar.getInstance();
        calendarStart.setTime(startDate);
        calendarEnd.setTime(endDate);

        int titleTextSize = 0;
        int submitCancelTextSize = 0;
        if (fontSizeScale > 1) {
            titleTextSize = (int) (18 * fontSizeScale);
            submitCancelTextSize = (int) (18 * fontSizeScale);
        }
        datePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The sleep date is stored before the checks below run; the measurement date is
                // stored only once it passes them.
                if (type != 0) {
                    sleepStartDate = DateUtils2.formatDate(date);
                }
                String pickedDate = DateUtils2.formatDate(date);
                LogUtils.e("xxxx    确定  type " + type);
                switch (type) {
                    case 0:
                        // A measurement date is refused when, combined with the chosen time, it
                        // lies in the future.
                        if (!TextUtils.isEmpty(tvTime.getText().toString())) {
                            if (isFutureTime(pickedDate, tvTime.getText().toString())) {
                                ToastUtils2.showToast("选择了一个未来时间");
                                return;
                            }
                        }
                        if (!TextUtils.isEmpty(tvTime.getText().toString()) &&
                                !TextUtils.isEmpty(sleepEndTime.getText().toString()) &&
                                !TextUtils.isEmpty(sleepEndDate.getText().toString())) {
                            if (isStartAfterEnd(pickedDate, tvTime.getText().toString(), sleepStartDate, sleepEndTime.getText().toString())) {
                                ToastUtils2.showToast("开始时间不能大于结束时间");
                                return;
                            }
                        }
                        recordDate = pickedDate;
                        tvDate.setText(pickedDate);
                        updateSubmitButton();
                        break;
                    case 1:

                        // The sleep date is shown in sleepEndDate; sleepStartDate has already been
                        // set above, and buildCommitRequest sends it as recordDate.
                        sleepEndDate.setText(pickedDate);
                        updateSubmitButton();
                        break;
                    default:
                        break;
                }
            }
        }).isCenterLabel(false)
                .setTitleSize(titleTextSize)
                .setSubCalSize(submitCancelTextSize).isCenterLabel(true)
                .setType(new boolean[]{true, true, true, false, false, false})// 分别对应年月日时分秒
                .setLayoutRes(R.layout.layout_datapick, new CustomListener() {//自定义布局
                    @Override
                    public void customLayout(View v) {
                        // 上方标题上的确定和取消按钮
                        final TextView ivSubmit = v.findViewById(R.id.btnSubmit);
                        TextView ivCancel = v.findViewById(R.id.btnCancel);
                        ivSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                datePicker.returnData();// 确定
                                datePicker.dismiss();// 关闭
                            }
                        });
                        // 取消事件
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                datePicker.dismiss();// 关闭
                            }
                        });
                    }
                }).setDate(calendarEnd)
                .setRangDate(calendarStart, calendarEnd)// 设置最小和最大的时间
                .setLabel("年", "月", "日", "", "", "")
                .build();
        datePicker.show();
    }

    /**
     * Like the other pickers, a tap with no options only requests them and returns. The base code
     * differs between blood pressure and other types, and the next tap opens the list. The chosen
     * entry sets the shown name, deviceTypeName and a string deviceTypeCode, which the request
     * builders send.
     */
    private void showDeviceTypePicker() {
        if (deviceTypeOptions == null) {
            if (recordType == 1) {
                mPresenter.getBasicData(4, buildBasicDataRequest(66010));
            } else {
                mPresenter.getBasicData(4, buildBasicDataRequest(66011));
            }
            return;
        }
        ArrayList<String> stringList = new ArrayList<>();
        for (int j = 0; j < deviceTypeOptions.size(); j++) {
            stringList.add(deviceTypeOptions.get(j).getAttrName());
        }
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvDeviceType.setText(deviceTypeOptions.get(options1).getAttrName());
                deviceTypeName = deviceTypeOptions.get(options1).getAttrName();
                deviceTypeCode = "" + deviceTypeOptions.get(options1).getAttrCode();
                updateSubmitButton();
            }
        }).setSelectOptions(0).build();
        pickerView.setPicker(stringList);
        pickerView.show();
    }

    /**
     * Splits the current value into the integer and fractional wheels of CholesterolChooseDialog,
     * so "5.62mmol/L" gives 5 and 62, and "5.6mmol/L" gives 5 and 60. A value without a dot opens
     * at 0 and 0. The chosen value is stored in the field matching the target view, and any other
     * view counts as total cholesterol.
     */
    private void showCholesterolDialog(String sourceText, TextView view) {
        int integer = 0;
        int point = 0;
        sourceText = stripUnitSuffix(sourceText);
        if (!TextUtils.isEmpty(sourceText)) {
            if (sourceText.contains(".")) {
                String[] numberList = sourceText.split("\\.");
                integer = Integer.parseInt(numberList[0]);
                // Appending "0" guarantees two characters to take: "6" becomes "60", and "625"
                // gives "62".
                point = Integer.parseInt((numberList[1] + "0").substring(0, 2));
            }
        }
        CholesterolChooseDialog cholesterolChooseDialog = new CholesterolChooseDialog(this, integer, point);
        cholesterolChooseDialog.show();
        cholesterolChooseDialog.setListener(value -> {
            switch (view.getId()) {
                case R.id.tv_high_density_dgc_value:
                    highLipoprotein = value;
                    break;
                case R.id.tv_low_density_dgc_value:
                    lowLipoprotein = value;
                    break;
                case R.id.tv_triglyceride_value:
                    triglycerides = value;
                    break;
                default:
                    totalCholesterol = value;
                    break;
            }
            view.setText(String.format("%smmol/L", value));
            updateSubmitButton();
        });
    }

    private void showCholesterolPicker(int type) {
        List<String> options = StringJoinUtils.cholesterolOptions();
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                switch (type) {
                    case 100:
                        triglycerides = options.get(options1);
                        tvTriglyCerideValue.setText(String.format("%s", triglycerides));
                        break;
                    case 200:
                        highLipoprotein = options.get(options1);
                        tvHighDensityDgcValue.setText(String.format("%s", highLipoprotein));
                        break;
                    case 300:
                        lowLipoprotein = options.get(options1);
                        tvLowDensityDgcValue.setText(String.format("%s", lowLipoprotein));
                        break;
                    default:
                        break;
                }
            }
        }).setSelectOptions(0).build();
        pickerView.setPicker(options);
        pickerView.show();
    }


    /**
     * Rebuilds tvNum after every change as the length followed by " /100". Lengths up to 99 use
     * the first color and 100 or more the second, so 99 and 100 differ only in color; nothing here
     * limits the length.
     */
    private void setupRemarkCounter() {
        etRmark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                SpanUtils spanUtils = SpanUtils.with(tvNum);
                if (s.length() < 100) {
                    spanUtils.append(String.valueOf(s.length()))
                            .setForegroundColor(getResources().getColor(R.color.color_799dfe));
                } else {
                    spanUtils.append(String.valueOf(s.length()))
                            .setForegroundColor(getResources().getColor(R.color.color_F10000));
                }
                spanUtils.append(" /100").setForegroundColor(getResources().getColor(R.color.color_000000));
                spanUtils.create();
            }
        });
    }

    /**
     * Builds the request for a reading confirmed from the device. Date and time are taken as now
     * rather than from the pickers, and recordType is "2" where manual entries send "1". Blood
     * pressure carries a fixed device type code and name. The readings are the ints last set by
     * readBleMeasure, sent as strings.
     */
    private RequestBody buildPressureRequest(int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("recordDate", DateUtils2.getCurrentDate());
        params.put("recordTime", DateUtils2.getCurrentTime());
        params.put("recordType", "2");
        // An explicit userCode from the intent wins over the logged-in patient's code; both commit
        // builders follow the same rule.
        if (StringUtils.isNotEmpty(userCode)) {
            params.put("userCode", userCode);
        } else {
            params.put("userCode", app.getUserInfo().getPatientCode());
        }
        params.put("recordTimeTypeName", tvPeriod.getText().toString());
        if (type == 0) {
            params.put("collectDeviceTypeCode", "6601003");
            params.put("collectDeviceTypeName", "穿戴设备");
            params.put("lowPressureNum", String.valueOf(lowPressure));
            params.put("highPressureNum", String.valueOf(highPressure));
        } else {
            params.put("pulseRateNum", String.valueOf(devicePulseRate));
        }
        params.put("remark", etRmark.getText().toString().trim());
        return RequestBodyUtils.toRequestBody(params);
    }

    /**
     * Wraps one base code in a ProvideBasicsDomain and sends it as JSON; the caller pairs it with
     * the typeCode that showBasicData switches on.
     */
    private RequestBody buildBasicDataRequest(int code) {
        ProvideBasicsDomain provideBasicsDomain = new ProvideBasicsDomain();
        provideBasicsDomain.setBaseCode(code);
        return RequestBodyUtils.toRequestBody(RequestParamUtils.toJson(provideBasicsDomain));
    }

    /**
     * Unlike the commit builders, this always sends the logged-in patient's code and ignores
     * userCode.
     */
    private RequestBody buildHeightWeightRequest() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("patientCode", app.getUserInfo().getPatientCode());
        return RequestBodyUtils.toRequestBody(params);
    }

    /**
     * Stores the device reading in lowPressure, highPressure and devicePulseRate for the countdown's
     * last tick to show. If the read fails, these keep their previous values.
     */
    private void readBleMeasure() {
        // The response data is cast to BloodPressureData; the request is sent only after a
        // successful stop command.
        BleCommands.readMeasureResult(new BleWriteCallback() {
            @Override
            public void onFailure(WriteBleException e) {
                Log.e("TAG", "血压:   vvvvvv   连接失败        " + e.toString());
            }

            @Override
            public void onSuccess(BleResponse deviceMirror) {
                //处理通知返回的数据
                BloodPressureData watch = (BloodPressureData) deviceMirror.data;
                lowPressure = watch.getLowPressure();
                Log.e("TAG", "血压: 高压  nnnnnn          " + lowPressure);
                highPressure = watch.getHighPressure();
                Log.e("TAG", "血压:   vvvvvv     低压      " + highPressure);
                // The heart rate from the same reading is what the pulse path shows and submits.
                devicePulseRate = watch.getHeartRate();
            }
        });
    }

    /**
     * The countdown sends this once, when the count reaches 5, and only a successful stop reads
     * the result. A failed stop shows a toast. The countdown still ends, and a dialog opens only
     * if earlier readings are nonzero.
     */
    private void stopBleMeasure() {
        BleCommands.stopMeasure(new BleWriteCallback() {
            @Override
            public void onFailure(WriteBleException e) {
                Log.e("TAG", "stopMeasure onFailure " + e.toString());
                ToastUtils2.showToast("测量失败");
            }

            @Override
            public void onSuccess(BleResponse deviceMirror) {
                LogUtils.e("结束测试   ");
                readBleMeasure();
            }
        });
    }

    /**
     * Starts a reading on the connected device. Failures are not reported, and the countdown
     * started alongside keeps running either way.
     */
    private void startBleTestMode() {
        BleCommands.startMeasure(new BleWriteCallback() {
            @Override
            public void onFailure(WriteBleException e) {

            }

            @Override
            public void onSuccess(BleResponse deviceMirror) {
                LogUtils.e("开始测试   ");
            }
        });
    }

    /**
     * Returns the integer part before a dot or before the first matching unit: "120.5mmHg" gives
     * 120, "72次/分钟" gives 72 and "5mmol/L" gives 5. The dot is checked first, so decimals are
     * always cut off. A string with no dot and none of these units, including a bare "120", gives
     * 0, and a null input throws.
     */
    private int parseLeadingInt(String sourceText) {
        int result = 0;
        if (sourceText.contains(".")) {
            String[] s = sourceText.split("\\.");
            result = Integer.parseInt(s[0]);
        } else if (sourceText.contains("mmHg")) {
            String[] s = sourceText.split("mmHg");
            result = Integer.parseInt(s[0]);
        } else if (sourceText.contains("次/分钟")) {
            String[] s = sourceText.split("次/分钟");
            result = Integer.parseInt(s[0]);
        } else if (sourceText.contains("mmol/L")) {
            String[] s = sourceText.split("mmol/L");
            result = Integer.parseInt(s[0]);
        }
        return result;
    }

    /**
     * Collects the shared fields and the current type's values into a RequestBody for the
     * presenter's commit methods. recordTimeType is -1 unless a period was picked, loaded or set
     * by setupPageByType. Values come from the fields that the dialogs and pickers stored. The
     * exceptions are temperature, the movement name, the high-pressure radio and the diet oil and
     * salt, which are read from views.
     */
    private RequestBody buildCommitRequest() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("recordDate", recordDate);
        params.put("recordTime", tvTime.getText().toString());
        params.put("recordType", "1");
        params.put("recordTimeType", recordTimeType);
        if (StringUtils.isNotEmpty(userCode)) {
            params.put("userCode", userCode);
        } else {
            params.put("userCode", app.getUserInfo().getPatientCode());
        }
        params.put("recordTimeTypeName", tvPeriod.getText().toString());
        switch (recordType) {
            case 1:
                params.put("lowPressureNum", parseLeadingInt(lowPressureText));
                params.put("highPressureNum", parseLeadingInt(highPressureText));
                params.put("collectDeviceTypeCode", deviceTypeCode);
                params.put("collectDeviceTypeName", deviceTypeName);
                if (editMode) {
                    // loadedRecordCode comes from the loaded record and takes precedence over the code
                    // passed in the intent.
                    params.put("bloodPressureCode", TextUtils.isEmpty(loadedRecordCode) ? recordCode : loadedRecordCode);
                }
                break;
            case 3://脉搏
                // pulseRate still carries its unit; parseLeadingInt turns "72次/分钟" into 72.
                params.put("pulseRateNum", parseLeadingInt(pulseRate));
                if (editMode) {
                    params.put("pulseCode", TextUtils.isEmpty(loadedRecordCode) ? recordCode : loadedRecordCode);
                }
                break;
            case 4:
            case 5:
            case 6://血糖,胆固醇,尿糖值
                // Only blood sugar sends the reading as a double in bloodGlucoseNum, while
                // glycosuriaNum gets the raw bloodGlucoseValue string for all three types.
                if (recordType == 4) {
                    params.put("collectDeviceTypeCode", deviceTypeCode);
                    params.put("collectDeviceTypeName", deviceTypeName);
                    params.put("bloodGlucoseNum", Double.parseDouble(bloodGlucoseValue));
                }
                if (recordType == 5) {
                    params.put("totalCholesterol", totalCholesterol);
                    params.put("triglycerides", triglycerides);
                    params.put("highLipoproteinCholesterol", highLipoprotein);
                    params.put("lowLipoproteinCholesterol", lowLipoprotein);
                }
                params.put("glycosuriaNum", bloodGlucoseValue);
                // In edit mode all three code keys get the same recordCode, whatever the type.
                if (editMode) {
                    params.put("bloodGlucoseCode", recordCode);
                    params.put("bloodFatCode", recordCode);
                    params.put("glycosuriaCode", recordCode);
                }
                // imgUrls was set in onClick or showUploadedImages just before submitRecord ran.
                params.put("imgUrl", imgUrls);
                if (recordType == 6) {
                    params.put("glycosuriaLevelCode", glycosuriaLevelCode);
                    params.put("glycosuriaLevelName", tvNiao.getText().toString().trim());
                }
                break;
            case 9://睡眠
                // Sleep replaces the shared recordDate with the date from the sleep date picker.
                params.put("recordDate", sleepStartDate);
                params.put("sleepTypeSecond", sleepTypeSecondCode);
                params.put("sleepTypeSecondName", sleepTypeSecondName);
                params.put("sleepTime", sleepTime);
                if (editMode) {
                    params.put("sleepCode", recordCode);
                }
                break;
            case 10://体温
                String temperature = tvType7.getText().toString();
                if (StringUtils.isNotEmpty(temperature)) {
                    temperature = temperature.replace("℃", "");
                    params.put("temperatureNum", temperature);
                }
                if (editMode) {
                    params.put("temperatureCode", recordCode);
                }
                break;
            case 11://体重/身高
                params.put("weightNum", Double.parseDouble(weightValue));
                params.put("heightNum", Double.parseDouble(heightValue));
                // An unset body fat rate is sent as an empty string rather than left out.
                if (!TextUtils.isEmpty(bodyFatRate)) {
                    params.put("bodyFatRate", Double.parseDouble(bodyFatRate));
                } else {
                    params.put("bodyFatRate", "");
                }
                if (editMode) {
                    params.put("weightCode", recordCode);
                }
                break;
            case 12://运动
                params.put("motionType", motionTypeCode);
                params.put("motionTypeName", movementChoose.getText().toString());
                params.put("mentionTime", !TextUtils.isEmpty(motionTime) ? (Object) Double.parseDouble(motionTime) : "");
                params.put("remark", etRmark.getText().toString());
                // The other type, and every edit, takes the calories from edInputHot and
                // recomputes the step value from them; e.g. 300 with a weight of 60 gives 9.98,
                // sent as "10.0". Otherwise the values computed by the chooser or the duration
                // dialog are sent.
                if (editMode || "其他".equals(movementChoose.getText().toString())) {
                    String s = edInputHot.getText().toString();
                    double stepEquivalent = (Double.parseDouble(s) / Double.parseDouble(userWeight)) / 0.501;
                    metValue = decimalFormat.format(stepEquivalent);
                    params.put("montionMetValue", metValue);
                    params.put("motionTypeKcalValue", s);
                } else {
                    params.put("montionMetValue", metValue);
                    params.put("motionTypeKcalValue", motionKcalValue);
                }
                if (editMode) {
                    params.put("motionCode", recordCode);
                }
                break;
            case 13:
                // A checked yes radio maps to 1, and anything else to 0.
                params.put("highPressure", yesRadio.isChecked() ? 1 : 0);//是否高血压：1：是，0：否
                params.put("weightNum", Double.parseDouble(weightValue));
                params.put("heightNum", Double.parseDouble(heightValue));
                if (editMode) {
                    // Diet edits identify the record by sending recordCode under recordDateStr.
                    params.put("recordDateStr", recordCode);
                }
                if (breakfastAdapter.getData().size() > 0) {
                    List<ChooseFoodBean> foodArray = breakfastAdapter.getData();
                    CommitFoodBean commitFoodBean = new CommitFoodBean();
                    // Oil and salt are parsed from the edit texts, which submitRecord has required
                    // for every meal that has food; a meal with no food is left out of the map.
                    commitFoodBean.setOil(Double.parseDouble(breakOliEt.getText().toString()));
                    commitFoodBean.setSalt(Double.parseDouble(breakSaltEt.getText().toString()));
                    commitFoodBean.setFoodArray(foodArray);
                    params.put("breakfast", commitFoodBean);
                }
                if (lunchAdapter.getData().size() > 0) {
                    List<ChooseFoodBean> foodArray = lunchAdapter.getData();
                    CommitFoodBean commitFoodBean = new CommitFoodBean();
                    commitFoodBean.setOil(Double.parseDouble(lunchOilEt.getText().toString()));
                    commitFoodBean.setSalt(Double.parseDouble(lunchSaltEt.getText().toString()));
                    commitFoodBean.setFoodArray(foodArray);
                    params.put("chinesefood", commitFoodBean);
                }
                if (dinnerAdapter.getData().size() > 0) {
                    List<ChooseFoodBean> foodArray = dinnerAdapter.getData();
                    CommitFoodBean commitFoodBean = new CommitFoodBean();
                    commitFoodBean.setOil(Double.parseDouble(dinnerOilEt.getText().toString()));
                    commitFoodBean.setSalt(Double.parseDouble(dinnerSaltEt.getText().toString()));
                    commitFoodBean.setFoodArray(foodArray);
                    params.put("dinner", commitFoodBean);
                }
                if (extraAdapter.getData().size() > 0) {
                    List<ChooseFoodBean> foodArray = extraAdapter.getData();
                    CommitFoodBean commitFoodBean = new CommitFoodBean();
                    commitFoodBean.setOil(Double.parseDouble(addOilEt.getText().toString()));
                    commitFoodBean.setSalt(Double.parseDouble(addSaltEt.getText().toString()));
                    commitFoodBean.setFoodArray(foodArray);
                    params.put("extrameal", commitFoodBean);
                }
                break;
            default:
                break;
        }
        // This trimmed remark replaces the untrimmed one that the movement case put earlier.
        params.put("remark", etRmark.getText().toString().trim());
        return RequestBodyUtils.toRequestBody(params);
    }

    /**
     * Same fields as buildCommitRequest, but returned as a JSON string; submitRecord uses it for
     * urine sugar. In edit mode, blood pressure and pulse send only loadedRecordCode here.
     */
    private String buildCommitJsonRequest() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("recordDate", recordDate);
        params.put("recordTime", tvTime.getText().toString());
        params.put("recordType", "1");
        params.put("recordTimeType", recordTimeType);
        if (StringUtils.isNotEmpty(userCode)) {
            params.put("userCode", userCode);
        } else {
            params.put("userCode", app.getUserInfo().getPatientCode());
        }
        params.put("recordTimeTypeName", tvPeriod.getText().toString());
        switch (recordType) {
            case 1:
                params.put("lowPressureNum", parseLeadingInt(lowPressureText));
                params.put("highPressureNum", parseLeadingInt(highPressureText));
                params.put("collectDeviceTypeCode", deviceTypeCode);
                params.put("collectDeviceTypeName", deviceTypeName);
                if (editMode) {
                    params.put("bloodPressureCode", loadedRecordCode);
                }
                break;
            case 3://脉搏
                params.put("pulseRateNum", parseLeadingInt(pulseRate));
                if (editMode) {
                    params.put("pulseCode", loadedRecordCode);
                }
                break;
            case 4:
            case 5:
            case 6://血糖,胆固醇,尿糖值
                if (recordType == 4) {
                    params.put("collectDeviceTypeCode", deviceTypeCode);
                    params.put("collectDeviceTypeName", deviceTypeName);
                    params.put("bloodGlucoseNum", Double.parseDouble(bloodGlucoseValue));
                }
                if (recordType == 5) {
                    params.put("totalCholesterol", totalCholesterol);
                    params.put("triglycerides", triglycerides);
                    params.put("highLipoproteinCholesterol", highLipoprotein);
                    params.put("lowLipoproteinCholesterol", lowLipoprotein);
                }
                // For urine sugar, bloodGlucoseValue is the optional reading from showValueInput
                // case 6 or fillFromDetail, and it stays null when neither has set it.
                params.put("glycosuriaNum", bloodGlucoseValue);
                if (editMode) {
                    params.put("bloodGlucoseCode", recordCode);
                    params.put("bloodFatCode", recordCode);
                    params.put("glycosuriaCode", recordCode);
                }
                params.put("imgUrl", imgUrls);
                if (recordType == 6) {
                    // glycosuriaLevelCode is the int from showGlycosuriaPicker or the loaded
                    // record, while the name is read from tvNiao.
                    params.put("glycosuriaLevelCode", glycosuriaLevelCode);
                    params.put("glycosuriaLevelName", tvNiao.getText().toString().trim());
                }
                break;
            case 9://睡眠
                params.put("recordDate", sleepStartDate);
                params.put("sleepTypeSecond", sleepTypeSecondCode);
                params.put("sleepTypeSecondName", sleepTypeSecondName);
                params.put("sleepTime", sleepTime);
                if (editMode) {
                    params.put("sleepCode", recordCode);
                }
                break;
            case 10://体温
                String temperature = tvType7.getText().toString();
                if (StringUtils.isNotEmpty(temperature)) {
                    temperature = temperature.replace("℃", "");
                    params.put("temperatureNum", temperature);
                }
                if (editMode) {
                    params.put("temperatureCode", recordCode);
                }
                break;
            case 11://体重/身高
                params.put("weightNum", Double.parseDouble(weightValue));
                params.put("heightNum", Double.parseDouble(heightValue));
                if (!TextUtils.isEmpty(bodyFatRate)) {
                    params.put("bodyFatRate", Double.parseDouble(bodyFatRate));
                } else {
                    params.put("bodyFatRate", "");
                }
                if (editMode) {
                    params.put("weightCode", recordCode);
                }
                break;
            case 12://运动
                params.put("motionType", motionTypeCode);
                params.put("motionTypeName", movementChoose.getText().toString());
                params.put("mentionTime", !TextUtils.isEmpty(motionTime) ? (Object) Double.parseDouble(motionTime) : "");
                params.put("remark", etRmark.getText().toString());
                if (editMode || "其他".equals(movementChoose.getText().toString())) {
                    String s = edInputHot.getText().toString();
                    double stepEquivalent = (Double.parseDouble(s) / Double.parseDouble(userWeight)) / 0.501;
                    metValue = decimalFormat.format(stepEquivalent);
                    params.put("montionMetValue", metValue);
                    params.put("motionTypeKcalValue", s);
                } else {
                    params.put("montionMetValue", metValue);
                    params.put("motionTypeKcalValue", motionKcalValue);
                }
                if (editMode) {
                    params.put("motionCode", recordCode);
                }
                break;
            case 13:
                params.put("highPressure", yesRadio.isChecked() ? 1 : 0);//是否高血压：1：是，0：否
                params.put("weightNum", Double.parseDouble(weightValue));
                params.put("heightNum", Double.parseDouble(heightValue));
                if (editMode) {
                    params.put("recordDateStr", recordCode);
                }
                if (breakfastAdapter.getData().size() > 0) {
                    List<ChooseFoodBean> foodArray = breakfastAdapter.getData();
                    CommitFoodBean commitFoodBean = new CommitFoodBean();
                    commitFoodBean.setOil(Double.parseDouble(breakOliEt.getText().toString()));
                    commitFoodBean.setSalt(Double.parseDouble(breakSaltEt.getText().toString()));
                    commitFoodBean.setFoodArray(foodArray);
                    params.put("breakfast", commitFoodBean);
                }
                if (lunchAdapter.getData().size() > 0) {
                    List<ChooseFoodBean> foodArray = lunchAdapter.getData();
                    CommitFoodBean commitFoodBean = new CommitFoodBean();
                    commitFoodBean.setOil(Double.parseDouble(lunchOilEt.getText().toString()));
                    commitFoodBean.setSalt(Double.parseDouble(lunchSaltEt.getText().toString()));
                    commitFoodBean.setFoodArray(foodArray);
                    params.put("chinesefood", commitFoodBean);
                }
                if (dinnerAdapter.getData().size() > 0) {
                    List<ChooseFoodBean> foodArray = dinnerAdapter.getData();
                    CommitFoodBean commitFoodBean = new CommitFoodBean();
                    commitFoodBean.setOil(Double.parseDouble(dinnerOilEt.getText().toString()));
                    commitFoodBean.setSalt(Double.parseDouble(dinnerSaltEt.getText().toString()));
                    commitFoodBean.setFoodArray(foodArray);
                    params.put("dinner", commitFoodBean);
                }
                if (extraAdapter.getData().size() > 0) {
                    List<ChooseFoodBean> foodArray = extraAdapter.getData();
                    CommitFoodBean commitFoodBean = new CommitFoodBean();
                    commitFoodBean.setOil(Double.parseDouble(addOilEt.getText().toString()));
                    commitFoodBean.setSalt(Double.parseDouble(addSaltEt.getText().toString()));
                    commitFoodBean.setFoodArray(foodArray);
                    params.put("extrameal", commitFoodBean);
                }
                break;
            default:
                break;
        }
        params.put("remark", etRmark.getText().toString().trim());
        // RequestBodyUtils.toJson returns the map as a string, which commitUrineSugar takes
        // instead of a RequestBody.
        return RequestBodyUtils.toJson(params);
    }

    /**
     * A tap with no options requests them with typeCode 1 and returns. Later taps list the names
     * and store the chosen code in recordTimeType, replacing the value from setupPageByType or the
     * loaded record.
     */
    private void showPeriodPicker() {
        if (periodOptions == null) {
            mPresenter.getBasicData(1, buildBasicDataRequest(66002));
            return;
        }
        ArrayList<String> stringList = new ArrayList<>();
        for (int j = 0; j < periodOptions.size(); j++) {
            stringList.add(periodOptions.get(j).getAttrName());
        }
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvPeriod.setText(periodOptions.get(options1).getAttrName());
                recordTimeType = periodOptions.get(options1).getAttrCode();
                updateSubmitButton();
            }
        }).setSelectOptions(0).build();
        pickerView.setPicker(stringList);
        pickerView.show();
    }

    /**
     * For type 1 the hour and minute wheels give a duration rather than a clock time, and the
     * picker opens at 8 hours 0 minutes through startDate. For type 0 the same future-time and
     * start-after-end checks as in showTimePicker apply before tvTime is set.
     */
    private void showSleepTimePicker(int type) {
        int titleTextSize = 0;
        int submitCancelTextSize = 0;
        if (fontSizeScale > 1) {
            titleTextSize = (int) (18 * fontSizeScale);
            submitCancelTextSize = (int) (18 * fontSizeScale);
        }
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeInMillis(System.currentTimeMillis());
        startDate.set(Calendar.HOUR_OF_DAY, 8);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MILLISECOND, 0);
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                switch (type) {
                    case 0:
                        if (!TextUtils.isEmpty(recordDate)) {
                            if (isFutureTime(recordDate, DateUtils2.formatTime(date))) {
                                ToastUtils2.showToast("选择了一个未来时间");
                                return;
                            }
                        }
                        if (!TextUtils.isEmpty(recordDate) && !TextUtils.isEmpty(sleepEndTime.getText().toString()) && !TextUtils.isEmpty(sleepEndDate.getText().toString())) {
                            if (isStartAfterEnd(recordDate, DateUtils2.formatTime(date), sleepStartDate, sleepEndTime.getText().toString())) {
                                ToastUtils2.showToast("开始时间不能大于结束时间");
                                return;
                            }
                        }
                        tvTime.setText(DateUtils2.formatTime(date));
                        updateSubmitButton();
                        break;
                    case 1:
                        // The format uses %d, so minutes are not padded: 7 and 5 give "7小时5分钟",
                        // which is stored in sleepTime and shown in sleepEndTime.
                        sleepTime = String.format("%d小时%d分钟", date.getHours(), date.getMinutes());

                        sleepEndTime.setText(sleepTime);
                        updateSubmitButton();
                        break;
                    default:
                        break;
                }
            }
        }).setType(new boolean[]{false, false, false, true, true, false})// 分别对应年月日时分秒
                .isCenterLabel(true)
                .setLayoutRes(R.layout.layout_time_pick, new CustomListener() {//自定义布局
                    @Override
                    public void customLayout(View v) {
                        // 上方标题上的确定和取消按钮
                        final TextView ivSubmit = v.findViewById(R.id.btnSubmit);
                        TextView ivCancel = v.findViewById(R.id.btnCancel);
                        ivSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePicker.returnData();// 确定
                                timePicker.dismiss();// 关闭
                            }
                        });
                        // 取消事件
                        ivCancel.setOnClickListener(v1 -> timePicker.dismiss());// 关闭
                    }
                }).setDate(startDate)
                .setTitleSize(submitCancelTextSize).setSubCalSize(titleTextSize)
                .setLabel("", "", "", "小时", "分钟", "")
                .isDialog(true)
                .build();
        timePicker.show();
    }

    /**
     * Lists the loaded options; onClick opens it only when sleepQualityOptions is non-empty. The
     * code is stored as a string for the sleepTypeSecond request field, and the picker is
     * dismissed explicitly after a choice.
     */
    private void showSleepQualityPicker() {
        ArrayList<String> stringList = new ArrayList<>();
        for (int j = 0; j < sleepQualityOptions.size(); j++) {
            stringList.add(sleepQualityOptions.get(j).getAttrName());
        }
        sleepQualityPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                sleepTypeSecondCode = "" + sleepQualityOptions.get(options1).getAttrCode();
                sleepTypeSecondName = "" + sleepQualityOptions.get(options1).getAttrName();
                tvSleepQuality.setText(sleepTypeSecondName);
                sleepQualityPicker.dismiss();
                updateSubmitButton();
            }
        }).setSelectOptions(0).build();
        sleepQualityPicker.setPicker(stringList);
        sleepQualityPicker.show();
    }

    /**
     * Presenter reply to getHeightWeight, which initData requests for weight (11) and diet (13).
     * The fields are set even when the values are empty, but only non-empty values are displayed:
     * in the weight page's views for type 11 and in the diet views otherwise.
     */
    @Override
    public void showHeightWeight(HeightWeightBean heightWeightBean) {
        weightValue = heightWeightBean.getWeight();
        heightValue = heightWeightBean.getHeight();
        String weight = heightWeightBean.getWeight();
        if (StringUtils.isNotEmpty(weight)) {
            if (recordType == 11) {
                tvWeight.setText(String.format("%skg", weight));
            } else {
                tvFoodWeight.setText(String.format("%sKg", weight));
            }
        }
        String height = heightWeightBean.getHeight();
        if (StringUtils.isNotEmpty(height)) {
            if (recordType == 11) {
                tvHeight.setText(String.format("%sCm", height));
            } else {
                tvFoodHigh.setText(String.format("%sCm", height));
            }
        }
        updateSubmitButton();
    }

    @Override
    public void showBasicData(int typeCode, List<ProvideBasicsDomain> attrList) {
        // The requests in this class use 1 for periods, 2 for glycosuria levels, 4 for device
        // types and 9 for sleep quality; any other code lands in glycosuriaLevelOptions.
        if (typeCode == 1) {
            periodOptions = attrList;
        } else if (typeCode == 4) {
            deviceTypeOptions = attrList;
        } else if (typeCode == 9) {
            sleepQualityOptions = attrList;
        } else {
            glycosuriaLevelOptions = attrList;
        }
        // This runs on every basic data response once device types are loaded, but the default is
        // applied only while no device type is set, so a loaded or chosen one is kept. The default
        // is entry 1 for blood pressure and entry 2 otherwise, so the list must hold at least two
        // or three entries. Only blood pressure writes the default name into tvDeviceType.
        if (deviceTypeOptions != null && TextUtils.isEmpty(deviceTypeCode)) {
            if (recordType == 1) {
                deviceTypeName = deviceTypeOptions.get(1).getAttrName();
                deviceTypeCode = "" + deviceTypeOptions.get(1).getAttrCode();
                tvDeviceType.setText(deviceTypeOptions.get(1).getAttrName());
            } else {
                deviceTypeName = deviceTypeOptions.get(2).getAttrName();
                deviceTypeCode = "" + deviceTypeOptions.get(2).getAttrCode();
            }
        }
    }

    /**
     * Second half of the upload branch started in onClick: mergeUrls combines the uploaded URLs
     * with photoList into imgUrls, and the same submitRecord checks then run.
     */
    @Override
    public void showUploadedImages(List<String> imgList) {
        imgUrls = StringJoinUtils.mergeUrls(imgList, photoList);
        submitRecord();
    }

    @Override
    public void showErrorMessage(String msg) {
        ToastUtils2.showToast(msg);
    }

    @Override
    public void showInfoMessage(String msg) {
        ToastUtils2.showToast(msg);
    }

    /**
     * Shared by every commit method; the screen closes after the toast.
     */
    @Override
    public void onCommitSuccess() {
        ToastUtils2.showToast("提交成功");
        finish();
    }

    /**
     * Returns true when the caller must stop, either because the device has no Bluetooth adapter
     * or because Bluetooth is off and the system enable request was launched with code 40. false
     * means the adapter is on and connecting can go ahead.
     */
    private boolean ensureBluetoothEnabled() {
        BluetoothAdapter myAdapter = BluetoothAdapter.getDefaultAdapter();
        if (myAdapter == null) {
            ToastUtils2.showToast("该设备不支持蓝牙");
            return true;
        }
        if (!myAdapter.isEnabled()) {
            Intent open = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(open, 40);
            return true;
        }
        return false;
    }

    /**
     * Initializes BleManager and, once init reports flag 1, starts a scan with 10000 and 5000
     * passed as timeout and period. Each batch is searched for a device whose name contains the
     * fixed model string and whose MAC equals address; a match stops the scan and connects. A
     * successful connection sets connected and starts the countdown and the measurement at once. A
     * scan or connection failure only shows a toast and closes the loading dialog.
     */
    private void connectDevice(final String address) {
        showBleLoading("正在搜索设备中");
        // bleManager is kept for the close buttons and onDestroy, which stop and release it.
        bleManager = BleManager.getInstance();
        BleManager.getInstance().init(this, new BleInitCallback() {
            @Override
            public void onResult(int flag, Object data) {
                if (flag == 1) {
                    bleManager.setScanTimeout(10000)
                            .setScanPeriod(5000)
                            .startScan(AdaptationInputActivity.this);
                    // The scan and connect callbacks are registered right after startScan, on the
                    // same manager instance.
                    bleManager.setScanCallback(new BleScanCallback() {
                        @Override
                        public void onBatchScanResults(List<ScanResult> scanResults) {
                            for (ScanResult scanResult : scanResults) {
                                BluetoothDevice device = scanResult.getDevice();
                                String deviceName = device.getName();
                                String mac = device.getAddress();
                                if (deviceName != null && deviceName.contains("S5") && address.equals(mac)) {
                                    showBleLoading("正在连接设备中");
                                    Log.e("TAG", "vvvvvvvv  开始连接  " + address);
                                    bleManager.stopScan();
                                    bleManager.connect(address);//连接设备
                                }
                                Log.e("TAG", "onBatchScanResults: vvvvvvvv    " + deviceName);
                            }
                        }

                        @Override
                        public void onLeScan(BluetoothDevice device, int rssi, ScanRecord scanRecord) {
                            Log.e("TAG", "onBatchScanResults: vvvvvvvv  ss  " + device.getAddress());
                        }

                        @Override
                        public void onScanFailed(ScanBleException ble) {
                            ToastUtils2.showToast("扫描失败");
                            if (bleDevDialog.isShowing()) {
                                bleDevDialog.dismiss();
                            }
                            bleManager.stopScan();
                            LogUtils.e("xxxxxxxxx     init    onScanFailed" + ble.toString());
                        }

                        @Override
                        public void onScanFinished() {
                            bleManager.stopScan();
                        }
                    });
                    bleManager.setConnectCallback(new BleConnectCallback() {
                        @Override
                        public void onDeviceConnected() {
                            Log.e("TAG", "onDeviceConnected: 链接成功");

                        }

                        @Override
                        public void onConnectFailed(ConnBleException ble) {
                            Log.e("TAG", "onDeviceConnecting:xxxxxxxxxx       onDeviceConnectFail");
                            ToastUtils2.showToast("连接失败");
                            if (bleDevDialog.isShowing()) {
                                bleDevDialog.dismiss();
                            }
                        }

                        @Override
                        public void onConnecting() {

                        }

                        @Override
                        public void onConnectSuccess(BluetoothGatt bluetoothGatt) {
                            LogUtils.e("xxxxxxxxxxxxxxxx   连接上了");
                            ToastUtils2.showToast("连接成功");
                            if (bleDevDialog.isShowing()) {
                                bleDevDialog.dismiss();
                            }
                            // connected stays true from here on, so later taps on the device entry
                            // skip the scan.
                            connected = true;
                            startMeasureCountdown();
                            startBleTestMode();
                        }

                        @Override
                        public void onDisconnected() {

                        }
                    });
                }
            }

            @Override
            public void onFailure() {

            }

        });

    }

    /**
     * bleMsgTv is looked up only when the dialog is first shown, so later calls, such as the
     * switch from searching to connecting, just replace its text.
     */
    private void showBleLoading(String msg) {
        if (!bleDevDialog.isShowing()) {
            bleDevDialog.show();
            bleMsgTv = bleDevDialog.findViewById(R.id.tv_msg);
        }
        bleMsgTv.setText(msg);
    }

    private void encodeFileName(File upFile) {
        try {
            URLEncoder.encode(upFile.getName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * A photo counts as local when its URL is set and does not start with "http". Entries without
     * a URL, such as the ADDPHOTO entry, are skipped, and the loop stops at the first local one.
     */
    private boolean hasLocalPhoto(List<Photo_Info> photos) {
        boolean hasLocal = false;
        for (Photo_Info photo : photos) {
            String url = photo.getPhotoUrl();
            if (!StringUtils.isNotEmpty(url)) {
                continue;
            }
            if (!url.startsWith("http")) {
                hasLocal = true;
                break;
            }
        }
        return hasLocal;
    }

    /**
     * Collects the local paths in list order for compressAndUpload, using the same test as
     * hasLocalPhoto.
     */
    private List<String> filterLocalPhotoUrls(List<Photo_Info> photos) {
        List<String> result = new ArrayList<>();
        for (Photo_Info photo : photos) {
            String url = photo.getPhotoUrl();
            if (!StringUtils.isNotEmpty(url)) {
                continue;
            }
            if (!url.startsWith("http")) {
                result.add(url);
            }
        }
        return result;
    }

    /**
     * The complementary list: only URLs starting with "http", which onClick joins into imgUrls
     * when nothing needs uploading.
     */
    private List<String> filterRemotePhotoUrls(List<Photo_Info> photos) {
        List<String> result = new ArrayList<>();
        for (Photo_Info photo : photos) {
            String url = photo.getPhotoUrl();
            if (!StringUtils.isNotEmpty(url)) {
                continue;
            }
            if (url.startsWith("http")) {
                result.add(url);
            }
        }
        return result;
    }

    /**
     * Joins each date and time with a space and compares the DateUtils2 timestamps; the result is
     * true only when the start is strictly later, so equal moments pass.
     */
    private boolean isStartAfterEnd(String startDate, String startTime, String endDate, String endTime) {
        long startTimestamp = DateUtils2.toTimestamp(startDate + " " + startTime);
        long endTimestamp = DateUtils2.toTimestamp(endDate + " " + endTime);
        return startTimestamp > endTimestamp;
    }

    /**
     * Compares the joined date and time with the current moment through DateUtils2; a moment equal
     * to now counts as not in the future.
     */
    private boolean isFutureTime(String datePart, String timePart) {
        long targetTimestamp = DateUtils2.toTimestamp(datePart + " " + timePart);
        long currentTimestamp = DateUtils2.toTimestamp(DateUtils2.getCurrentDateTime());
        return targetTimestamp > currentTimestamp;
    }

    private void setBindEnabled(boolean enabled) {
        LogUtils.e("点击啊 想" + recordType + "xxx     " + enabled);
        bindTv.setBackgroundResource(enabled ? R.drawable.bg_round_7a9eff_15 : R.drawable.bg_round_ddddddd);
        bindTv.setTextColor(getResources().getColor(enabled ? R.color.white : R.color.color_999999));
        bindTv.setClickable(enabled);
    }

    /**
     * Re-evaluates the submit view for the current type after each input, mostly by checking that
     * the main views' text is non-empty. Diet needs a date, height, weight, at least one meal with
     * food and one of the two radios checked. Movement needs typed calories for the other type and
     * a duration otherwise. Types without a case leave the button as it was.
     */
    private void updateSubmitButton() {
        switch (recordType) {
            case 1:
                setBindEnabled(!(TextUtils.isEmpty(recordDate) || TextUtils.isEmpty(tvTime.getText().toString())
                        || TextUtils.isEmpty(highTv.getText().toString())
                        || TextUtils.isEmpty(lowTv.getText().toString())));
                break;
            case 3:
                setBindEnabled(!(TextUtils.isEmpty(recordDate) || TextUtils.isEmpty(tvTime.getText().toString())
                        || TextUtils.isEmpty(tvType7.getText().toString())));
                break;
            case 10:
                setBindEnabled(!(TextUtils.isEmpty(recordDate) || TextUtils.isEmpty(tvTime.getText().toString())
                        || TextUtils.isEmpty(tvType7.getText().toString())));
                break;
            case 4:
                setBindEnabled(!(TextUtils.isEmpty(recordDate) || TextUtils.isEmpty(tvTime.getText().toString())
                        || TextUtils.isEmpty(tvPeriod.getText().toString())
                        || TextUtils.isEmpty(tvBloodSugar.getText().toString())));
                break;
            case 5:
                setBindEnabled(!(TextUtils.isEmpty(recordDate) || TextUtils.isEmpty(tvTime.getText().toString())
                        || TextUtils.isEmpty(tvBloodSugar.getText().toString())));
                break;
            case 6:
                setBindEnabled(!(TextUtils.isEmpty(recordDate) || TextUtils.isEmpty(tvTime.getText().toString())
                        || TextUtils.isEmpty(tvPeriod.getText().toString())
                        || TextUtils.isEmpty(tvNiao.getText().toString())));
                break;
            case 9:
                setBindEnabled(!(TextUtils.isEmpty(sleepEndDate.getText().toString())
                        || TextUtils.isEmpty(sleepEndTime.getText().toString())
                        || TextUtils.isEmpty(tvSleepQuality.getText().toString())));
                break;
            case 11:
                setBindEnabled(!(TextUtils.isEmpty(recordDate) || TextUtils.isEmpty(tvTime.getText().toString())
                        || TextUtils.isEmpty(tvWeight.getText().toString())
                        || TextUtils.isEmpty(tvHeight.getText().toString())));
                break;
            case 13:
                setBindEnabled(!(TextUtils.isEmpty(tvDate.getText().toString().trim())
                        || TextUtils.isEmpty(tvFoodHigh.getText().toString())
                        || TextUtils.isEmpty(tvFoodWeight.getText().toString())
                        || (breakfastAdapter.getData().size() <= 0 && lunchAdapter.getData().size() <= 0 && dinnerAdapter.getData().size() <= 0 && extraAdapter.getData().size() <= 0)
                        || (!yesRadio.isChecked() && !noRadio.isChecked())));
                break;
            case 12:
                String trim = movementChoose.getText().toString();
                // && binds tighter than ||, so the test reads as (non-empty and 其他) or 其它; the
                // view text is never null, so either spelling picks the calorie branch.
                if (StringUtils.isNotEmpty(trim) && trim.equals("其他") || trim.equals("其它")) {
                    setBindEnabled(!(TextUtils.isEmpty(tvDate.getText().toString().trim())
                            || TextUtils.isEmpty(movementChoose.getText().toString())
                            || TextUtils.isEmpty(edInputHot.getText().toString())));
                } else {
                    setBindEnabled(!(TextUtils.isEmpty(tvDate.getText().toString().trim())
                            || TextUtils.isEmpty(movementChoose.getText().toString())
                            || TextUtils.isEmpty(tvMovementChoose.getText().toString())));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copies a loaded record into the fields and views for edit mode, per type, so later dialogs
     * open at the stored values and buildCommitRequest sends them back. It runs after
     * setupPageByType, which has already built the photo row that addImageUrls fills and set the
     * defaults that are overwritten here. The submit view is enabled at the end without
     * updateSubmitButton's checks.
     */
    @SuppressLint("SetTextI18n")
    private void fillFromDetail(HealthDetBean data) {
        loadedRecordDate = data.getRecordDate();
        tvDate.setText(data.getRecordDate());
        recordDate = data.getRecordDate();
        deviceTypeName = data.getCollectDeviceTypeName();
        // Setting deviceTypeCode here keeps showBasicData from replacing the loaded device type
        // with its default.
        deviceTypeCode = data.getCollectDeviceTypeCode();
        switch (recordType) {
            case 1://血压
                highPressureText = data.getHighPressureNum() + "mmHg";
                lowPressureText = data.getLowPressureNum() + "mmHg";
                highTv.setText(highPressureText);
                lowTv.setText(lowPressureText);
                // loadedRecordCode is the code buildCommitRequest prefers for blood pressure and
                // pulse edits.
                loadedRecordCode = data.getBloodPressureCode();
                tvDeviceType.setText(deviceTypeName);
                break;
            case 4://血糖值
                tvPeriod.setText(data.getRecordTimeTypeName());
                // The reading goes into three fields: glucoseValue, bloodGlucoseValue for the
                // request, and totalCholesterol, which the li_type_6 click uses as the dialog's
                // starting value.
                glucoseValue = data.getBloodGlucoseNum();
                bloodGlucoseValue = data.getBloodGlucoseNum();
                totalCholesterol = data.getBloodGlucoseNum();
                tvBloodSugar.setText(data.getBloodGlucoseNum() + "mmol/L");
                String imgUrl = data.getImgUrl();
                if (!TextUtils.isEmpty(imgUrl)) {
                    addImageUrls(imgUrl);
                }
                recordTimeType = data.getRecordTimeType();
                tvDeviceType.setText(deviceTypeName);
                break;
            case 6://尿糖值
                glucoseValue = data.getGlycosuriaNum();
                if (!TextUtils.isEmpty(glucoseValue)) {
                    tvBloodSugar.setText(glucoseValue + "mg/dl");
                } else {
                    // An empty urine sugar value shows a hint instead; submitRecord does not
                    // require it.
                    tvBloodSugar.setHint("请选择");
                }
                recordTimeType = data.getRecordTimeType();
                totalCholesterol = data.getGlycosuriaNum();
                bloodGlucoseValue = data.getGlycosuriaNum();
                tvPeriod.setText(data.getRecordTimeTypeName());
                tvNiao.setText(data.getGlycosuriaLevelName());
                glycosuriaLevelCode = data.getGlycosuriaLevelCode();
                if (!TextUtils.isEmpty(data.getImgUrl())) {
                    addImageUrls(data.getImgUrl());
                }
                break;
            case 5://胆固醇
                totalCholesterol = data.getTotalCholesterol();
                tvBloodSugar.setText(totalCholesterol + "mmol/L");
                triglycerides = data.getTriglycerides();
                tvTriglyCerideValue.setText(triglycerides + "mmol/L");
                highLipoprotein = data.getHighLipoproteinCholesterol();
                tvHighDensityDgcValue.setText(data.getHighLipoproteinCholesterol() + "mmol/L");
                lowLipoprotein = data.getLowLipoproteinCholesterol();
                tvLowDensityDgcValue.setText(lowLipoprotein + "mmol/L");
                if (!TextUtils.isEmpty(data.getImgUrl())) {
                    addImageUrls(data.getImgUrl());
                }
                break;
            case 3://脉搏
                pulseRate = data.getPulseRateNum() + "次/分钟";
                tvType7.setText(pulseRate);
                loadedRecordCode = data.getPulseCode();
                break;
            case 10://体温
                tvType7.setText(data.getTemperatureNum() + "℃");
                break;
            case 9://睡眠
                sleepEndDate.setText(data.getSleepStartDate());
                sleepEndTime.setText(data.getSleepTime());
                tvSleepQuality.setText(data.getSleepTypeSecondName());
                sleepStartDate = data.getSleepStartDate();
                sleepTime = data.getSleepTime();
                sleepTypeSecondName = data.getSleepTypeSecondName();
                sleepTypeSecondCode = data.getSleepTypeSecond();
                break;
            case 11://体重
                String weight = data.getWeightNum();
                // A missing weight or height is shown as 0, while weightValue and heightValue keep
                // the raw, possibly empty, strings.
                tvWeight.setText(String.format("%sKg", StringUtils.isNotEmpty(weight) ? weight : "0"));
                String height = data.getHeightNum();
                tvHeight.setText(String.format("%scm", StringUtils.isNotEmpty(height) ? height : "0"));
                if (!TextUtils.isEmpty(data.getBodyFatRate())) {
                    tvFat.setText(data.getBodyFatRate() + "%");
                } else {
                    tvFat.setText("--%");
                }
                weightValue = data.getWeightNum();
                heightValue = data.getHeightNum();
                bodyFatRate = data.getBodyFatRate();
                break;
            case 12://运动
                linData.setVisibility(View.VISIBLE);
                String montionName = data.getMotionTypeName();
                // Both spellings of the other type hide the duration row.
                if (StringUtils.isNotEmpty(montionName) && (montionName.equals("其他") || montionName.equals("其它"))) {
                    linMovementdur.setVisibility(View.GONE);
                } else {
                    linMovementdur.setVisibility(View.VISIBLE);
                }
                movementChoose.setText(montionName);
                tvMovementChoose.setText(data.getMontionTime() + "分钟");
                tvBody.setText(data.getWeightNum() + "kg");
                if ("其他".equals(movementChoose.getText().toString())) {
                    tvEnergy.setVisibility(View.GONE);
                    llConsumeRoot.setVisibility(View.VISIBLE);
                } else {
                    tvEnergy.setVisibility(View.VISIBLE);
                    llConsumeRoot.setVisibility(View.GONE);
                }
                // userWeight is set before edInputHot.setText because the text watcher divides the
                // typed calories by it when the text changes.
                userWeight = data.getWeight();
                edInputHot.setText(data.getMotionTypeKcalValue());
                tvEnergy.setText(String.format("%s%s分钟,消耗约%s大卡", data.getMotionTypeName(),
                        data.getMontionTime(),
                        data.getMotionTypeKcalValue()));
                tvMetablism.setText(String.format("相当于%s千步当量", data.getMontionMetValue()));
                // motionMinute and glucoseValue restore the base minutes and base calories that
                // case 18 of showValueInput divides and multiplies.
                motionMinute = data.getMotionMinute();
                glucoseValue = data.getTypeKcalValue();
                motionTypeCode = data.getMotionTypeCode();
                motionTime = data.getMontionTime();
                metValue = data.getMotionTypeKcalValue();
                motionKcalValue = data.getMontionMetValue();
                break;
            case 13://饮食
                weightValue = data.getWeightNum();
                heightValue = data.getHeightNum();
                tvFoodHigh.setText(data.getHeightNum() + "CM");
                tvFoodWeight.setText(data.getWeightNum() + "Kg");
                // Any non-empty high-pressure flag other than "0" checks yes; empty or "0" checks
                // no.
                if (!TextUtils.isEmpty(data.getHighPressure()) && !data.getHighPressure().equals("0")) {
                    yesRadio.setChecked(true);
                } else {
                    noRadio.setChecked(true);
                }
                if (data.getBreakfast() != null) {//早餐
                    HealthDetBean.BreakfastBean breakfast = data.getBreakfast();
                    List<ChooseFoodBean> foods = breakfast.getFoodArray();
                    // Loaded foods are appended and shown. updateFoodTotals then recomputes the
                    // energy total and row visibility and rewrites oil and salt from the items'
                    // own values.
                    breakfastFoods.addAll(foods);
                    breakfastAdapter.notifyDataSetChanged();
                    breakOliEt.setText(breakfast.getOil());
                    breakSaltEt.setText(breakfast.getSalt());
                    updateFoodTotals(0);
                }
                if (data.getChinesefood() != null) {//中餐
                    HealthDetBean.ChinesefoodBean chinesefood = data.getChinesefood();
                    List<ChooseFoodBean> foods = chinesefood.getFoodArray();
                    lunchFoods.addAll(foods);
                    lunchAdapter.notifyDataSetChanged();
                    lunchOilEt.setText(chinesefood.getOil());
                    lunchSaltEt.setText(chinesefood.getSalt());
                    updateFoodTotals(1);
                }
                if (data.getDinner() != null) {//晚餐
                    HealthDetBean.DinnerBean dinner = data.getDinner();
                    List<ChooseFoodBean> foods = dinner.getFoodArray();
                    dinnerFoods.addAll(foods);
                    dinnerAdapter.notifyDataSetChanged();
                    dinnerOilEt.setText(dinner.getOil());
                    dinnerSaltEt.setText(dinner.getSalt());
                    updateFoodTotals(2);
                }
                if (data.getExtrameal() != null) {//加餐
                    HealthDetBean.ExtramealBean extrameal = data.getExtrameal();
                    List<ChooseFoodBean> foods = extrameal.getFoodArray();
                    extraFoods.addAll(foods);
                    extraAdapter.notifyDataSetChanged();
                    addOilEt.setText(extrameal.getOil());
                    addSaltEt.setText(extrameal.getSalt());
                    updateFoodTotals(3);
                }
                break;
            default:
                break;
        }
        // Sleep keeps its own date fields, so only the other types copy the record's date and time
        // into the shared views.
        if (recordType != 9) {
            tvDate.setText(data.getRecordDate());
            tvTime.setText(data.getRecordTime());
        }
        etRmark.setText(data.getRemark());
        setBindEnabled(true);

    }

    /**
     * Splits a stored URL string on ^ and inserts each part at index 0, so the parts end up
     * reversed in front of the ADDPHOTO entry: "a^b^c" gives c, b, a, ADDPHOTO. More than three
     * entries drops the last one, which with three photos is the add entry.
     */
    private void addImageUrls(String url) {
        List<String> urls = new ArrayList<>();
        if (url.contains("^")) {
            String[] split = url.split("\\^");
            urls.addAll(Arrays.asList(split));
        } else {
            urls.add(url);
        }
        for (int i = 0; i < urls.size(); i++) {
            Photo_Info photo_info = new Photo_Info();
            photo_info.setPhotoUrl(urls.get(i));
            photoList.add(0, photo_info);
        }
        www.patient.jykj_zxyl.base.base_utils.LogUtils.d("图片大小   " + photoList.size());
        if (photoList.size() > 3) {
            photoList.remove(photoList.size() - 1);
        }
        photoAdapter.setPhotos(photoList);
        photoAdapter.notifyDataSetChanged();

    }

    /**
     * Runs setup in a fixed order. app comes first because the request builders read its user
     * info. The optional device binding comes next because setupPageByType reads it to show the
     * device entry. setupPageByType then runs before fillFromDetail, so loaded values overwrite
     * the defaults. The basic data and height and weight requests go out last for the types that
     * need them, and their replies arrive through showBasicData and showHeightWeight.
     */
    @Override
    protected void initData() {
        super.initData();
        app = (JYKJApplication) getApplication();
        if (getIntent().hasExtra("devData")) {
            bindingPeripheral = (HealthNewBean.BindingPeripheralBean) getIntent().getSerializableExtra("devData");
        }
        setupPageByType();
        if (editMode) {
            // detbean is read whenever the "operating" extra has turned on editMode.
            HealthDetBean bean = (HealthDetBean) getIntent().getSerializableExtra("detbean");
            fillFromDetail(bean);
        }
        if (recordType == 4 || recordType == 6) {
            mPresenter.getBasicData(1, buildBasicDataRequest(66002));
        }
        if (recordType == 6) {
            mPresenter.getBasicData(2, buildBasicDataRequest(900199));
        }
        if (recordType == 11 || recordType == 13) {
            mPresenter.getHeightWeight(buildHeightWeightRequest());
        }
        if (recordType == 1) {
            mPresenter.getBasicData(4, buildBasicDataRequest(66010));
        }
        if (recordType == 4) {
            mPresenter.getBasicData(4, buildBasicDataRequest(66011));
        }
        if (recordType == 9) {
            mPresenter.getBasicData(9, buildBasicDataRequest(28002));
        }
    }

    /**
     * Reads the intent extras before the layout is set, since initView and setupPageByType branch
     * on recordType, voiceFlag and editMode. Only the presence of "operating" turns on edit mode,
     * and its value is ignored. A missing or empty dataInterval falls back to "7".
     */
    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        recordType = getIntent().getIntExtra("type", 0);
        msgText = getIntent().getStringExtra("msg");
        voiceFlag = getIntent().getStringExtra("flagIntelligentVoice");
        if (getIntent().hasExtra("operating")) {
            editMode = true;
            recordCode = getIntent().getStringExtra("code");
        }
        userCode = getIntent().getStringExtra("userCode");
        dataInterval = getIntent().getStringExtra("dataInterval");
        if (dataInterval == null || TextUtils.isEmpty(dataInterval)) {
            dataInterval = "7";
        }
    }

    /**
     * When a recording yields no text, an open analysis dialog moves on to its next prompt;
     * otherwise nothing happens.
     */
    @Override
    protected void recordResponseNoData() {
        if (analysisDialog != null) {
            if (analysisDialog.isShowing()) {
                analysisDialog.onPromptNext();
            }
        }
    }

    /**
     * Routes recognized speech. An open voice dialog gets it appended to its input with every "。"
     * removed, and the cursor goes to where the old text ended; e.g. "abc" plus "def。" gives
     * "abcdef" with the cursor after "abc". Otherwise an open analysis dialog matches it against
     * the stored result's keywords, as long as a result exists.
     */
    @Override
    protected void getSoundRecordMsg(String recognizedText) {
        if (voiceDialog != null && voiceDialog.isShowing()) {
            EditText contentEt = voiceDialog.findViewById(R.id.ed_input_content);
            String s = contentEt.getText().toString();
            contentEt.setText(String.format("%s%s", s, recognizedText.trim().replace("。", "")));
            contentEt.setSelection(s.length());
            return;
        }
        if (analysisDialog != null) {
            if (analysisDialog.isShowing()) {
                if (analysisResult != null) {
                    analysisDialog.onRecognized(analysisResult.getConfirmKeywords(), analysisResult.getReRecordKeywords(), recognizedText);
                }
            }
        }
    }

    @Override
    public void showText(String text) {
    }

    /**
     * Handles three request codes: 10 from the movement chooser, 40 from the Bluetooth enable
     * prompt and 20 from the food chooser.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            if (requestCode == 10 && data != null) {
                String minute = data.getStringExtra("time");
                String movementName = data.getStringExtra("attrName");
                motionTypeCode = data.getStringExtra("attrCode");
                int type = data.getIntExtra("inputType", 0);
                // inputType 2 switches to typed calories: the calorie row shows and the computed
                // rows are hidden.
                if (type == 2) {
                    movementChoose.setText(movementName);
                    llConsumeRoot.setVisibility(View.VISIBLE);
                    linData.setVisibility(View.GONE);
                    linMovementdur.setVisibility(View.GONE);
                } else {
                    llConsumeRoot.setVisibility(View.GONE);
                    linData.setVisibility(View.VISIBLE);
                    linMovementdur.setVisibility(View.VISIBLE);
                }
                motionMinute = data.getStringExtra("minute");
                glucoseValue = data.getStringExtra("value");
                userWeight = data.getStringExtra("weight");
                tvMovementChoose.setText(minute + "分钟");
                motionTime = minute;
                // Only the text before the first space is kept as the movement name, e.g. "Running
                // fast" becomes "Running"; this replaces the name set in the inputType 2 branch as
                // well.
                String[] s = movementName.split(" ");
                movementChoose.setText(s[0]);
                // Calories and steps follow case 18 of showValueInput: minute / motionMinute *
                // value, then / weight / 0.501. For example, 30 minutes on a 60-minute base of 200
                // gives 100 kcal, and a weight of 50 gives 3.99, shown as 4.0. Both are skipped
                // when the base minutes or the value are missing.
                if (StringUtils.isNotEmpty(motionMinute) && StringUtils.isNotEmpty(glucoseValue)) {
                    double kcalValue = Double.parseDouble(minute) / Double.parseDouble(motionMinute) * Double.parseDouble(glucoseValue);
                    motionKcalValue = decimalFormat.format(kcalValue);
                    double stepEquivalent = (kcalValue / Double.parseDouble(userWeight)) / 0.501;
                    tvMetablism.setText(String.format("相当于%s千步当量", decimalFormat.format(stepEquivalent)));
                    metValue = decimalFormat.format(stepEquivalent);
                    tvEnergy.setText(String.format("%s%s分钟,消耗约%s大卡", movementChoose.getText().toString(), minute, decimalFormat.format(kcalValue)));
                    tvEnergy.setVisibility(View.VISIBLE);
                }
                updateSubmitButton();
            }
            if (requestCode == 40) {
                if (Activity.RESULT_OK == resultCode) {
                    // Once Bluetooth is on, connecting resumes with the bound address; a refusal
                    // only shows a toast.
                    if (bindingPeripheral != null) {
                        if (bindingPeripheral.getDeviceAddress() != null) {
                            connectDevice(bindingPeripheral.getDeviceAddress());
                        }
                    }
                } else {
                    ToastUtils2.showToast("蓝牙开启失败");
                }
            }
            if (requestCode == 20 && data != null) {
                int type = data.getIntExtra("type", 0);
                // choosedata is the complete new selection for the meal named by type, so the list
                // is cleared and refilled rather than merged.
                ArrayList<ChooseFoodBean> food = (ArrayList<ChooseFoodBean>) data.getSerializableExtra("choosedata");
                www.patient.jykj_zxyl.base.base_utils.LogUtils.d("xxxx    " + food.size());
                switch (type) {
                    case 0: {
                        double breakTotal = 0d;
                        double breakTotalSli = 0d;
                        if (food.size() == 0) {
                            breakfastFoods.clear();
                        } else {
                            breakfastFoods.clear();
                            breakfastFoods.addAll(food);
                            for (int k = 0; k < food.size(); k++) {
                                String oil = food.get(k).getOil();
                                String salt = food.get(k).getSalt();
                                // Here each item's oil and salt must parse as numbers; the sums go
                                // into the edit texts, e.g. "5" and "3.5" give "8.5".
                                breakTotal = breakTotal + Double.parseDouble(oil);
                                breakTotalSli = breakTotalSli + Double.parseDouble(salt);
                            }
                        }
                        breakOliEt.setText(String.valueOf(breakTotal));
                        breakSaltEt.setText(String.valueOf(breakTotalSli));
                        breakfastAdapter.notifyDataSetChanged();
                    }
                    break;
                    case 1: {
                        double breakTotal = 0d;
                        double breakTotalSli = 0d;
                        if (food.size() == 0) {
                            lunchFoods.clear();
                        } else {
                            lunchFoods.clear();
                            lunchFoods.addAll(food);
                            for (int k = 0; k < food.size(); k++) {
                                String oil = food.get(k).getOil();
                                String salt = food.get(k).getSalt();
                                breakTotal = breakTotal + Double.parseDouble(oil);
                                breakTotalSli = breakTotalSli + Double.parseDouble(salt);
                            }
                        }
                        lunchOilEt.setText(String.valueOf(breakTotal));
                        lunchSaltEt.setText(String.valueOf(breakTotalSli));
                        lunchAdapter.notifyDataSetChanged();
                    }
                    break;
                    case 2: {
                        double breakTotal = 0d;
                        double breakTotalSli = 0d;
                        if (food.size() == 0) {
                            dinnerFoods.clear();
                        } else {
                            dinnerFoods.clear();
                            dinnerFoods.addAll(food);
                            for (int k = 0; k < food.size(); k++) {
                                String oil = food.get(k).getOil();
                                String salt = food.get(k).getSalt();
                                breakTotal = breakTotal + Double.parseDouble(oil);
                                breakTotalSli = breakTotalSli + Double.parseDouble(salt);
                            }

                        }
                        dinnerOilEt.setText(String.valueOf(breakTotal));
                        dinnerSaltEt.setText(String.valueOf(breakTotalSli));
                        dinnerAdapter.notifyDataSetChanged();
                    }
                    break;
                    case 3: {
                        double breakTotal = 0d;
                        double breakTotalSli = 0d;
                        if (food.size() == 0) {
                            extraFoods.clear();
                        } else {
                            extraFoods.clear();
                            extraFoods.addAll(food);
                            for (int k = 0; k < food.size(); k++) {
                                String oil = food.get(k).getOil();
                                String salt = food.get(k).getSalt();
                                breakTotal = breakTotal + Double.parseDouble(oil);
                                breakTotalSli = breakTotalSli + Double.parseDouble(salt);
                            }

                        }
                        addOilEt.setText(String.valueOf(breakTotal));
                        addSaltEt.setText(String.valueOf(breakTotalSli));
                        extraAdapter.notifyDataSetChanged();
                    }
                    break;
                    default:
                        break;
                }
                // updateFoodTotals then sets the energy total and row visibility for the same
                // meal.
                updateFoodTotals(type);
                updateSubmitButton();

            }
        } catch (Exception e) {
            // Any exception in the three branches is caught and only logged, so a failed parse
            // leaves the screen partly updated; super.onActivityResult still runs.
            Log.i("yi", "yichahahaha");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Releases the BLE scan, connection, binding and manager first. Both voice dialogs come next,
     * each dismissed first if it is showing. Pending countdown ticks are cleared last, so none of
     * them reaches detectDialog after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bleManager != null) {
            bleManager.stopScan();
            bleManager.disconnect();
            bleManager.unbind(this);
            bleManager.release();
        }
        if (voiceDialog != null) {
            if (voiceDialog.isShowing()) {
                voiceDialog.dismiss();
            }
            voiceDialog.release();
            voiceDialog = null;
        }
        if (analysisDialog != null) {
            if (analysisDialog.isShowing()) {
                analysisDialog.dismiss();
            }
            analysisDialog.release();
            analysisDialog = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
