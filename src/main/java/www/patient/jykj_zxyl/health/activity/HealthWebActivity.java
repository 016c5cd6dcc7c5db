/*
 * Hosts a health H5 page in a WebView and supplies the native features the page drives: voice
 * input with a spoken analysis, photo or video picking with compression and upload, and blood
 * pressure or pulse measurement from a bound Bluetooth LE device. Launch extras give the page URL
 * and link type; one request then loads the bound peripheral and the voice prompt, and only after
 * that response are the dialogs built, so they stay null until then. Results go back to the page
 * by loading javascript: calls (Equipment_callback, Speed_callback, UploadVideoImage_callback,
 * getIosToken) on the UI thread. The Bluetooth path runs permission, adapter enabling, scan,
 * connect, then a 30-second countdown that stops measuring, reads the values and offers them for
 * submission. Fields such as highPressure, lowPressure, pulseRate, filePathCallback and
 * uploadImageUrls carry state between these asynchronous callbacks.
 */
package www.patient.jykj_zxyl.health.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import com.tencent.smtt.sdk.ValueCallback;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.zhj.bluetooth.zhjbluetoothsdk.bean.BloodPressureData;
import com.zhj.bluetooth.zhjbluetoothsdk.ble.BleCommands;
import com.zhj.bluetooth.zhjbluetoothsdk.ble.BleResponse;
import com.zhj.bluetooth.zhjbluetoothsdk.ble.BleInitCallback;
import com.zhj.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleManager;
import com.zhj.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleWriteCallback;
import com.zhj.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleConnectCallback;
import com.zhj.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleScanCallback;
import com.zhj.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.ConnBleException;
import com.zhj.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.ScanBleException;
import com.zhj.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.WriteBleException;
import com.zhj.bluetooth.zhjbluetoothsdk.ble.bluetooth.scanner.ScanRecord;
import com.zhj.bluetooth.zhjbluetoothsdk.ble.bluetooth.scanner.ScanResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_activity.H5WebActivity;
import www.patient.jykj_zxyl.base.base_bean.AnalysisResultBean;
import www.patient.jykj_zxyl.base.base_bean.BaseBean;
import www.patient.jykj_zxyl.base.base_bean.ProvideViewSysUserPatientInfoAndRegion;
import www.patient.jykj_zxyl.base.base_bean.UploadVideoBean;
import www.patient.jykj_zxyl.base.base_dialog.AgreementDialog;
import www.patient.jykj_zxyl.base.base_dialog.CommonConfirmDialog;
import www.patient.jykj_zxyl.base.base_dialog.DialogAuthorityHint;
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;
import www.patient.jykj_zxyl.base.base_utils.ImageSelectUtil;
import www.patient.jykj_zxyl.base.base_utils.PermissionUtils;
import www.patient.jykj_zxyl.base.base_utils.ThreadUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;
import www.patient.jykj_zxyl.base.base_utils.web.TxH5WebBaseUtil;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.entity.basicDate.ProvideBasicsDomain;
import www.patient.jykj_zxyl.health.bean.HealthNewBean;
import www.patient.jykj_zxyl.health.bean.HeightWeightBean;
import www.patient.jykj_zxyl.health.contract.AdaptationInputContract;
import www.patient.jykj_zxyl.health.contract.AdaptationInputPresenter;
import www.patient.jykj_zxyl.health.dialog.AnalysisResultDialog;
import www.patient.jykj_zxyl.health.dialog.IntelligentVoiceDialog;
import www.patient.jykj_zxyl.health.util.VideoCompressUtil;
import www.patient.jykj_zxyl.health.viewModel.HealthWebViewModel;
import www.patient.jykj_zxyl.myappointment.dialog.BleDevDialog;
import www.patient.jykj_zxyl.myappointment.dialog.DetectDialog;
import www.patient.jykj_zxyl.myappointment.dialog.HypertensionDialog;
import www.patient.jykj_zxyl.science.TikTokActivity;
import www.patient.jykj_zxyl.util.ListUtil;

/**
 * 健康H5页面：语音录入与蓝牙血压设备测量
 */
public class HealthWebActivity extends AbstractMvpBaseActivity<AdaptationInputContract.View2, AdaptationInputPresenter> implements AdaptationInputContract.View2 {
    private ProgressBar progressBar;
    /**
     * Link type from the launch intent, sent to the server as linkType and to both voice dialogs;
     * "1" makes the countdown show a blood pressure result, any other value a pulse result, and
     * "7" sends the device button to DeviceInputActivity instead of Bluetooth.
     */
    private String type;
    private WebView webView;
    private TxH5WebBaseUtil h5WebUtil;
    private String url;
    private HealthWebViewModel viewModel;
    private ProvideViewSysUserPatientInfoAndRegion userInfo;
    private IntelligentVoiceDialog voiceDialog;
    private AnalysisResultDialog analysisResultDialog;
    private EditText inputEdit;
    private String voiceContent;
    /**
     * Request code that ties the file chooser launched in onFileChooserPermissionResult to its
     * branch in onActivityResult.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 23;
    private AnalysisResultBean analysisResult;
    /**
     * Read only when the intent carries an "operating" extra, otherwise null; it is copied onto
     * every analysis result before the result dialog shows it.
     */
    private String code;
    /**
     * 是不是单独调用
     * 1是  0否
     */
    public static int singleTypeResult;
    /**
     * 是不是单独调用
     * 1是  0否
     */
    private int singleType;

    @Override
    public void showErrorMessage(String msg) {
        ToastUtils2.show(msg);
    }

    /**
     * Failure end of the upload path (called from onVideoUploaded): it shows a fixed upload-failed
     * toast whatever msg holds, and closes the loading dialog opened during compression.
     */
    @Override
    public void showInfoMessage(String msg) {
        ToastUtils.showShort("上传失败");
        dismissLoading();
    }

    @Override
    public void showHeightWeight(HeightWeightBean weightBean) {

    }

    /**
     * URLs are joined with "^" so the page gets one string; for ["a.jpg","b.jpg"] it receives
     * "a.jpg^b.jpg". The field is reset to "" right after the notify call is queued.
     */
    @Override
    public void showUploadedImages(List<String> list) {
        uploadImageUrls = String.join("^", list);
        notifyUploadImages();
        dismissLoading();
        uploadImageUrls = "";
    }

    /**
     * Reopens the voice dialog with the given text as its hint.
     */
    @Override
    public void showText(String text) {
        voiceDialog.show();
        voiceDialog.setHint(text);
    }

    @Override
    public void showBasicData(int type, List<ProvideBasicsDomain> dataList) {

    }

    @Override
    public void showLoading(int resId) {

    }


    /**
     * Both submit paths (blood pressure and pulse) end here when the server returns resCode 1,
     * telling the page to refresh through Equipment_callback.
     */
    @Override
    public void onCommitSuccess() {
        notifyEquipmentCallback();
    }

    /**
     * Speech recognition output goes to whichever voice dialog is open. In the input dialog it is
     * trimmed, full-width periods are removed and it is appended at the cursor end; in the result
     * dialog it is matched against the last analysis result's confirm and re-record keywords.
     */
    @Override
    protected void getSoundRecordMsg(String msg) {
        if (voiceDialog != null && voiceDialog.isShowing()) {
            String text = inputEdit.getText().toString();
            // Example: box holds "血压" and msg is " 120。", so the box becomes "血压120" and the
            // cursor moves to the end.
            inputEdit.setText(String.format("%s%s", text, msg.trim().replace("。", "")));
            inputEdit.setSelection(inputEdit.getText().length());
        } else if (analysisResultDialog != null && analysisResultDialog.isShowing()) {
            if (analysisResult != null) {
                analysisResultDialog.onRecognized(analysisResult.getConfirmKeywords(), analysisResult.getReRecordKeywords(), msg);
            }
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_health_web;
    }

    /**
     * Builds the view model, user info and WebView helper, then starts the data load before
     * loading the page; the load's observer later creates the dialogs.
     */
    @Override
    protected void initView() {
        super.initView();
        // 暗色系统状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives dark status bar icons and exists only from API
            // 23, hence the version check.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        viewModel = new HealthWebViewModel(getApplication());
        userInfo = UserInfoRouter.getUserInfo();
        webView = findViewById(R.id.webView);
        progressBar = findViewById(www.patient.jykj_zxyl.user.R.id.progressBar);
        h5WebUtil = new TxH5WebBaseUtil(this, webView, progressBar, webView);
        // Must run after viewModel and userInfo are set, since buildHealthParams reads the patient
        // code.
        observeHealthInfo();
        initWebView();
    }

    /**
     * Handles three results: the page's file chooser (request 23), the system prompt to enable
     * Bluetooth (request 40), and result code 1002 from any other request, such as
     * DeviceInputActivity started with 1000.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            // 处理文件选择器的回调
            if (resultCode != RESULT_OK) {
                // 用户取消选择时，传递 null 给回调
                if (filePathCallback != null) {
                    // The chooser callback must get a value every time, even null, or the page
                    // keeps waiting for a file.
                    filePathCallback.onReceiveValue(null);
                }
            } else if (filePathCallback != null) {
                // 把选中的文件交给网页
                Uri picked = data == null ? null : data.getData();
                // Only a single picked Uri is passed on; data or its Uri being null is reported as
                // null.
                filePathCallback.onReceiveValue(picked == null ? null : new Uri[]{picked});
            }
            // Cleared so a later cancel or denial cannot answer an old chooser request twice.
            filePathCallback = null; // 重置 filePathCallback
        } else if (requestCode == 40) {
            // 判断用户是否打开蓝牙权限
            if (resultCode == RESULT_OK) {
                // 打开蓝牙
                if (bindingPeripheral != null && bindingPeripheral.getDeviceAddress() != null) {
                    // Bluetooth was just turned on, so the connection attempt that
                    // requestBluetoothEnable stopped is resumed for the bound device.
                    connectDevice(bindingPeripheral.getDeviceAddress());
                }
            } else {
                ToastUtils2.show("蓝牙开启失败");
            }
        } else if (resultCode == 1002) {
            // Result code 1002 means data was entered on another screen, so the page is told to
            // refresh.
            notifyEquipmentCallback();
        }
    }

    /**
     * Back walks the page's history first and closes the screen only when there is none.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Runs before the layout is set, so url, type and singleType are ready before initView and
     * initWebView use them.
     */
    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            singleType = extras.getInt("singleType", 0);
            url = extras.getString("url");
            type = getIntent().getStringExtra("type");
            // code is taken only when the "operating" flag extra is present; without it code stays
            // null.
            if (getIntent().hasExtra("operating")) {
                code = getIntent().getStringExtra("code");
            }
        }
    }

    /*********************    蓝牙开始   *********************/
    // 蓝牙管理
    private BleManager bleClient;
    // 设备弹框
    private BleDevDialog bleDevDialog;
    // 当前连接设备
    private HealthNewBean.BindingPeripheralBean bindingPeripheral;
    // 检验仪器弹框
    private DetectDialog detectDialog;
    // 高压
    private int highPressure;
    // 低压
    private int lowPressure;
    // 倒计时文本
    private TextView countdownText;
    // 脉跳
    private int pulseRate;
    /**
     * Message line of the Bluetooth progress dialog; it is fetched on the first showBleMessage
     * call that opens the dialog and reused after that.
     */
    private TextView msgText;
    // 血压测试结果弹框
    private HypertensionDialog hypertensionDialog;
    // 蓝牙是否连接成功
    private boolean bleConnected = false;
    // 弹框倒计时
    private int countdownSeconds = 30;

    /**
     * Drives the measurement countdown with message 200 once a second. With countdownSeconds
     * starting at 30, the tick that shows 6 lowers it to 5 and stops the measurement (about 24 s
     * in), and the tick after the one that shows 1 finds 0 and shows the result (about 30 s in),
     * leaving roughly 6 s to read the values.
     */
    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                // The text view is looked up from detectDialog on each tick, so detectDialog must
                // exist, which startCountdown's show guarantees.
                if (countdownSeconds > 0) {
                    // 弹框控件id
                    countdownText = detectDialog.findViewById(R.id.success_num);
                    countdownText.setText(countdownSeconds + "");
                    countdownSeconds--;
                    // Stopping here rather than at 0 gives the stop command and the read in
                    // stopBleTest time to fill the pressure fields before the result dialog shows
                    // them.
                    if (countdownSeconds == 5) {
                        stopBleTest();
                    }
                    // Each tick schedules the next; the chain ends when the else branch runs, or
                    // when startCountdown, the close button or onDestroy clears the queue.
                    countdownHandler.sendEmptyMessageDelayed(200, 1000);
                } else {
                    // 关闭测试弹框
                    detectDialog.dismiss();
                    // A zero value means nothing was read, so no result dialog appears: blood
                    // pressure needs both high and low non-zero, pulse needs a non-zero rate.
                    if (type.equals("1")) {
                        // 血压弹框
                        if (!(lowPressure == 0 || highPressure == 0)) {
                            showBloodPressureDialog(0);
                        }
                    } else {
                        // 脉跳
                        if (pulseRate != 0) {
                            showBloodPressureDialog(1);
                        }
                    }
                }
            }
        }
    };

    /**
     * 开始扫描蓝牙设备
     */
    private void startBleScan( String deviceAddress) {
        // 提示搜索设备弹框
        showBleMessage("正在搜索设备中");
        // 获取蓝牙单例
        bleClient = BleManager.getInstance();
        // 初始化蓝牙
        BleManager.getInstance().init(this, new BleInitCallback() {
            @Override
            public void onResult(int state, Object param) {
                // Only init state 1 starts scanning; other states and onFailure do nothing, so the
                // progress dialog stays open with its last message.
                if (state == 1) {
                    // 蓝牙搜索参数
                    bleClient.setScanTimeout(10 * 1000)
                            .setScanPeriod(5 * 1000)
                            .startScan(HealthWebActivity.this);
                    // 设置扫描回调。
                    bleClient.setScanCallback(new BleScanCallback() {
                        @Override
                        public void onBatchScanResults(List<ScanResult> results) {
                            // 扫描中
                            for (ScanResult result : results) {
                                // 获取扫描到的BluetoothDevice对象
                                BluetoothDevice device = result.getDevice();
                                if (device != null) {
                                    String name = device.getName();
                                    // A device counts as found only when its name contains "S5"
                                    // and its address equals the bound peripheral's address;
                                    // scanning then stops and a connection is requested to that
                                    // address.
                                    String address = device.getAddress();
                                    // 扫描到仪器
                                    if (name != null && name.contains("S5") && deviceAddress.equals(address)) {
                                        // 找到设备,请求连接设备
                                        showBleMessage("正在连接设备中");
                                        Log.e("TAG", "vvvvvvvv  " + "开始连接  " + deviceAddress);
                                        // 取消搜索
                                        bleClient.stopScan();
                                        // 连接设备
                                        bleClient.connect(deviceAddress);
                                    }
                                }
                            }
                        }

                        // Scan end (the 10 s timeout) only stops scanning; if no match was found,
                        // the progress dialog stays open.
                        @Override
                        public void onScanFinished() {
                            // 停止扫描
                            bleClient.stopScan();
                        }

                        // A failed scan toasts, closes the progress dialog if shown and stops
                        // scanning.
                        @Override
                        public void onScanFailed(ScanBleException exception) {
                            // 扫描失败
                            ToastUtils2.show("扫描失败");
                            if (bleDevDialog.isShowing()) {
                                bleDevDialog.dismiss();
                            }
                            // 停止扫描
                            bleClient.stopScan();
                            LogUtils.e("xxxxxxxxx     init    onScanFailed" + exception.toString());
                        }

                        @Override
                        public void onLeScan(BluetoothDevice device, int rssi, ScanRecord scanBatchInfo) {
                            // 批次结果不用做
                            Log.e("TAG", "onBatchScanResults: " + "vvvvvvvv  " + "ss  " + device.getAddress());
                        }
                    });

                    // Connection callbacks; success starts the measurement, failure closes the
                    // progress dialog.
                    bleClient.setConnectCallback(new BleConnectCallback() {

                        @Override
                        public void onDeviceConnected() {
                            // 连接成功
                            Log.e("TAG", "onDeviceConnected: " + "链接成功");
                        }

                        // No state changes on disconnect, so bleConnected keeps its last value.
                        @Override
                        public void onDisconnected() {
                        }

                        @Override
                        public void onConnectFailed(ConnBleException bleException) {
                            Log.e("TAG", "onDeviceConnecting:xxxxxxxxxx   " + "    onDeviceConnectFail");
                            ToastUtils2.show("连接失败");
                            if (bleDevDialog.isShowing()) {
                                bleDevDialog.dismiss();
                            }
                        }

                        // From here the flow is: dialog closed, bleConnected set, countdown
                        // started, start command sent; later device button presses skip scanning
                        // because bleConnected is true.
                        @Override
                        public void onConnectSuccess(BluetoothGatt bluetoothGatt) {
                            // 连接成功
                            LogUtils.e("xxxxxxxxxxxxxxxx   " + "连接上了");
                            ToastUtils2.show("连接成功");
                            if (bleDevDialog.isShowing()) {
                                bleDevDialog.dismiss();
                            }
                            // Nothing in this class sets it back to false, so after the first
                            // connection onDeviceAction always takes the connected branch.
                            bleConnected = true;
                            // 开始倒计时
                            startCountdown();
                            // 设备开始测试
                            startBleTest();
                        }

                        @Override
                        public void onConnecting() {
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
     * 请求开启蓝牙权限
     */
    private boolean requestBluetoothEnable() {
        // Returns true when the caller must stop: either the phone has no Bluetooth adapter or the
        // enable prompt was launched, whose answer arrives in onActivityResult with request 40.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // 判断该设备是否支持蓝牙
        if (bluetoothAdapter == null) {
            ToastUtils2.show("该设备不支持蓝牙");
            return true;
        } else {
            // 判断蓝牙权限是否开启
            if (!bluetoothAdapter.isEnabled()) {
                // 跳转设置界面打开蓝牙权限
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // Request 40 is the one onActivityResult checks to resume connectDevice once
                // Bluetooth is on.
                startActivityForResult(enableBtIntent, 40);
                return true;
            }
        }
        // false means the adapter exists and is on, so the caller may connect right away.
        return false;
    }

    /**
     * 结果弹框
     */
    private void showBloodPressureDialog(int ISTYPE) {
        // Shows the result with mode 0 for blood pressure (high and low rows) or 1 for pulse (low
        // row hidden, rate in the high row). Click listeners are set again on every show, each
        // replacing the previous one.
        hypertensionDialog.show();
        // 高压
        TextView tvHigh = hypertensionDialog.findViewById(R.id.tv_high);
        // 低压
        TextView tvLow = hypertensionDialog.findViewById(R.id.tv_low);
        // 测量项
        TextView tvName = hypertensionDialog.findViewById(R.id.tv_name);
        // 高压体标
        TextView tvHighMsg = hypertensionDialog.findViewById(R.id.tv_high_msg);
        // 低压体标
        TextView tvLowMsg = hypertensionDialog.findViewById(R.id.tv_low_msg);
        // 血压布局
        LinearLayout linLow = hypertensionDialog.findViewById(R.id.lin_low);

        // Mode 1 hides the low row but still writes lowPressure into it below, so only the visible
        // row matters.
        if (ISTYPE == 0) {
            tvName.setText("血压");
            tvHighMsg.setText("收缩压（高压）");
            tvLowMsg.setText("舒张压（低压）");
            linLow.setVisibility(View.VISIBLE);
        } else {
            tvName.setText("脉搏");
            tvHighMsg.setText("脉搏");
            linLow.setVisibility(View.GONE);
        }

        //提交布局
        LinearLayout linBack = hypertensionDialog.findViewById(R.id.lin_back);

        // 重测
        hypertensionDialog.findViewById(com.hyphenate.easeui.R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            // Re-test only closes the dialog; a new measurement starts when the page calls the
            // device action again.
            @Override
            public void onClick(View v) {
                // 关闭结果弹框
                hypertensionDialog.dismiss();
            }
        });

        // 关闭弹框
        hypertensionDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            // Closing the result stops scanning and disconnects the device without submitting.
            @Override
            public void onClick(View v) {
                // 停止测试
                bleClient.stopScan();
                // 断开连接
                bleClient.disconnect();
                // 关闭结果弹框
                hypertensionDialog.dismiss();
            }
        });
        // 赋值
        Log.e("TAG", "Assignment: " + lowPressure);
        Log.e("TAG", "Assignment: " + highPressure);
        // Example: 120/80 shows "120mmHg" in the high row for mode 0; pulse 72 shows "72次/分钟" for
        // mode 1.
        if (ISTYPE == 0) {
            tvHigh.setText(highPressure + "mmHg");
        } else {
            tvHigh.setText(pulseRate + "次/分钟");
        }
        tvLow.setText(lowPressure + "mmHg");

        // 提交数据
        linBack.setOnClickListener(new View.OnClickListener() {
            // Submitting sends the values read by readBloodPressure; blood pressure goes through
            // saveRecord, pulse through updateRecord, and both refresh the page on success.
            @Override
            public void onClick(View v) {
                if (ISTYPE == 0) {
                    // 血压
                    submitBloodPressure();
                    // 关闭结果弹框
                    hypertensionDialog.dismiss();
                } else {
                    // 脉搏
                    hypertensionDialog.dismiss();
                    submitPulseRate();
                }
            }
        });
        Log.e("TAG", "Assignment: " + "提交");
    }

    /*********************    蓝牙结束   *********************/

    private void initDialogs() {
        // Created only after the health info response, because voiceContent and type must be
        // known; the Bluetooth dialogs are also created here, so the Bluetooth flow needs this
        // response first.
        voiceDialog = new IntelligentVoiceDialog(this);
        voiceDialog.setLinkType(type);
        voiceDialog.setContent(voiceContent);
        // Edit box inside the voice dialog that getSoundRecordMsg appends recognized text to.
        inputEdit = voiceDialog.findViewById(R.id.ed_input_content);
        analysisResultDialog = new AnalysisResultDialog(this);
        bleDevDialog = new BleDevDialog(this);
        detectDialog = new DetectDialog(this);
        hypertensionDialog = new HypertensionDialog(this);
        // Listeners refer to both voice dialogs, so all dialogs must exist before they are wired.
        addListener();
    }

    /**
     * Wires the two voice dialogs into one loop: input dialog → analysis → result dialog that
     * speaks and listens; cancelling the result returns to a cleared input dialog, finishing tells
     * the page through Speed_callback.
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
            public void startListening() {
                // Any speech still playing from the result dialog is stopped before recording
                // starts, so playback and recording do not overlap.
                TextToSpeech textToSpeech = analysisResultDialog.getTts();
                if (textToSpeech != null) {
                    textToSpeech.stop();
                }
                startRecordListening();
            }

            @Override
            public void onResult(AnalysisResultBean bean) {
                analysisResult = bean;
                int status = bean.getStatus();
                // Only statuses 1 and 0 open the result dialog; any other status leaves the input
                // dialog as it is.
                if (status == 1 || status == 0) {
                    AnalysisResultBean.ResultBean resultBean = bean.getResult();
                    // The intent's code is attached to the result here; it is null when the screen
                    // was not opened with the "operating" extra.
                    resultBean.setCode(code);
                    analysisResultDialog.setResultBean(resultBean);
                    analysisResultDialog.setUserCode(userInfo.getPatientCode());
                    analysisResultDialog.setLinkType(type);
                    analysisResultDialog.show();
                    // These flags and counters are reset so each new analysis starts its speech
                    // and keyword counting from the beginning.
                    analysisResultDialog.firstSpeech = true;
                    analysisResultDialog.firstShow = true;
                    analysisResultDialog.hideSpeakRoot();
                    analysisResultDialog.successCount = 0;
                    analysisResultDialog.failCount = 0;
                    TextView tvPlayerMsg = analysisResultDialog.findViewById(R.id.tv_player_msg);
                    tvPlayerMsg.setText("");
                    analysisResultDialog.setContentText(bean.getResult().getAnalysis());
                    analysisResultDialog.speakResult(bean.getResult().getAnalysis());
                    analysisResultDialog.setResultData(bean);
                    // Listening restarts right after speaking so the user's spoken answer reaches
                    // getSoundRecordMsg and then onRecognized.
                    startRecordListening();
                }
            }

        });

        analysisResultDialog.setCallback(new AnalysisResultDialog.SpeechCallback() {
            // Cancel returns to the input dialog with an empty box and stops its speech.
            @Override
            public void onCancel() {
                voiceDialog.show();
                voiceDialog.clearInput();
                voiceDialog.stopSpeaking();
            }

            // The voice flow is over, so the page is told through Speed_callback.
            @Override
            public void onFinish() {
                notifySpeedCallback();
            }

            @Override
            public void startListening() {
                startRecordListening();
            }

            @Override
            public void pauseListening() {
                stopRecordListening();
            }
        });
    }

    /**
     * Loads the bound peripheral and voice prompt; the observer is tied to this screen's lifecycle
     * and ends in onHealthInfoLoaded.
     */
    private void observeHealthInfo() {
        viewModel.loadSpeechContent(buildHealthParams());
        viewModel.getSpeechContentLiveData().observe(this, this::onHealthInfoLoaded);
    }

    /**
     * Request body shared by both speech content loads: the patient code and the link type.
     */
    private HashMap<String, Object> buildHealthParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userCode", userInfo.getPatientCode());
        map.put("linkType", type);
        return map;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // The page is loaded from the launch url, and the JS bridge is registered during setup so
        // it exists before the page script runs.
        h5WebUtil.webInitView(false)
                .setUseDynamicUrl(false)
                .setUrl(url)
                .setupWebView(this::registerJsBridge)
                .load();
        // Page file inputs are routed to onShowFileChooser, which asks for permissions before
        // opening the picker.
        h5WebUtil.setCustomFileChooser(true).setFileChooserListener(this::onShowFileChooser);
    }

    /**
     * Sends login details to the page as one caret-separated string; does nothing when no user
     * info is loaded.
     */
    private void sendTokenToWeb() {
        if (userInfo == null) {
            return;
        }
        // Format is token^patientCode^userName^android^fontSizeScale, for example
        // "t1^P01^Li^android^1.0"; the page splits on "^".
        String token = AppInfoUtils2.getToken() + "^" + userInfo.getPatientCode() + "^" + userInfo.getUserName() + "^" + "android^" + fontSizeScale;
        // The value is escaped because it goes inside a single-quoted JavaScript string literal.
        webView.loadUrl("javascript:getIosToken('" + escapeJs(token) + "')");
    }

    // 转义后再拼接进 javascript: 的单引号字符串
    private static String escapeJs(String value) {
        // Null is returned as is, so the concatenation in callers writes the text null between the
        // quotes.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first; doing it later would double the backslashes added for
        // quotes and line breaks. Example: It's + newline becomes It\'s\n as literal characters.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Asks for camera, read storage and write storage together; the result goes to
     * onCameraPermissionResult with the given callback.
     */
    private void requestCameraAndStoragePermission(DialogAuthorityHint.ResultCallback callback) {
        RxPermissions.getInstance(this).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(result -> onCameraPermissionResult(callback, result));
    }

    /**
     * Granted passes true to the callback. Denied shows a dialog that can open the app settings
     * page and passes false.
     */
    private void onCameraPermissionResult(DialogAuthorityHint.ResultCallback callback, Boolean result) {
        if (result) {
            if (callback != null) {
                callback.onResult(true);
            }
        } else {
            CommonConfirmDialog confirmDialog = new CommonConfirmDialog(this);
            confirmDialog.setConfirmListener(new CommonConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    PermissionUtils.openAppSettings(HealthWebActivity.this);
                }
            });
            confirmDialog.show();
            confirmDialog.setCancelText("取消");
            confirmDialog.setConfirmButtonText("去开启");
            confirmDialog.setMessage("您还没开启相机和存储权限，是否开启权限？");
            // The callback is answered at once with false; the settings dialog only helps the user
            // enable permission for a later attempt.
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }

    /**
     * Sends the blood pressure record, then observes the save result so onBloodPressureSubmitted
     * can refresh the page or show the server message.
     */
    private void submitBloodPressure() {
        viewModel.saveRecord(buildBloodPressureParams(0));
        // 提交数据
        viewModel.getSaveLiveData().observe(this, this::onBloodPressureSubmitted);
    }

    /**
     * Pulse goes through updateRecord, not saveRecord, and its result through onPulseSubmitted.
     */
    private void submitPulseRate() {
        viewModel.updateRecord(buildBloodPressureParams(1));
        viewModel.getUpdateLiveData().observe(this, this::onPulseSubmitted);
    }

    /**
     * type 0 builds a blood pressure record with device type fields, type 1 a pulse record; both
     * carry the current date and time, recordType "2" and the patient code.
     */
    private HashMap<String, Object> buildBloodPressureParams(int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("recordDate", DateUtils2.getCurrentDate());
        map.put("recordTime", DateUtils2.getCurrentTime());
        map.put("recordType", "2");
        map.put("userCode", userInfo.getPatientCode());
        map.put("recordTimeTypeName", "");
        // Example: high 120, low 80 gives lowPressureNum "80" and highPressureNum "120"; pulse 72
        // gives only pulseRateNum "72".
        if (type == 0) {
            map.put("collectDeviceTypeCode", "6601003");
            map.put("collectDeviceTypeName", "穿戴设备");
            map.put("lowPressureNum", String.valueOf(lowPressure));
            map.put("highPressureNum", String.valueOf(highPressure));
        } else {
            map.put("pulseRateNum", String.valueOf(pulseRate));
        }
        map.put("remark", "");
        return map;
    }

    /**
     * Expects at least one Uri. The first item's path decides the route: a path ending in "mp4"
     * compresses and uploads only that video, otherwise every item goes through image compression
     * and the compressed files are uploaded together.
     */
    private void compressAndUploadFiles(List<Uri> selectList) {
        List<String> paths = new ArrayList<>();
        // A Uri without a path skips both routes, so nothing is uploaded and no loading dialog
        // opens.
        if (selectList.get(0).getPath() != null) {
            if (Objects.requireNonNull(selectList.get(0).getPath()).endsWith("mp4")) {
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                // The video's width and height are read from the file metadata and passed to the
                // compressor with its fixed settings.
                mmr.setDataSource(selectList.get(0).getPath());
                String videoWidth = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String videoHeight = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                try {
                    mmr.release();
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
                // Output goes to the public Pictures directory; onComplete uploads outputPath
                // whatever isSuccess reports.
                VideoCompressUtil.compress(this, 450, 10, 1000, 400, videoWidth, videoHeight, new VideoCompressUtil.VideoCompressCallback() {
                    @Override
                    public void onComplete(String outputPath, boolean isSuccess) {
                        showDialogLoading();
                        paths.add(outputPath);
                        uploadCapturedImages(paths);
                    }
                }).execute(new String[]{selectList.get(0).getPath(), Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()});
            } else {
                // One-element array so the anonymous listener can count finished files; it counts
                // successes and errors alike.
                final int[] finished = {0};
                // ignoreBy(100) leaves files under 100 KB uncompressed, and the filter keeps empty
                // paths and .gif files out of compression.
                Luban.with(this).load(selectList).ignoreBy(100).filter(s -> isValidImagePath(s)).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showDialogLoading();
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Upload starts only when every selected file has reported; example: 3
                        // files, 2 succeed, 1 fails, so the third callback uploads 2 paths.
                        paths.add(file.getAbsolutePath());
                        finished[0]++;
                        if (finished[0] == selectList.size()) {
                            uploadCapturedImages(paths);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showLong(e.toString());
                        finished[0]++;
                        if (finished[0] == selectList.size()) {
                            // If every file failed, nothing is uploaded and the loading dialog is
                            // closed here.
                            if (paths.isEmpty()) {
                                dismissLoading();
                            } else {
                                uploadCapturedImages(paths);
                            }
                        }
                    }
                }).launch();
            }
        }
    }

    /**
     * resCode 1 means saved and refreshes the page; otherwise the server message is shown.
     */
    private void onBloodPressureSubmitted(BaseBean bean) {
        if (bean.getResCode() == 1) {
            onCommitSuccess();
        } else {
            showErrorMessage(bean.getResMsg());
        }
    }

    private void onPulseSubmitted(BaseBean bean) {
        if (bean.getResCode() == 1) {
            onCommitSuccess();
        } else {
            showErrorMessage(bean.getResMsg());
        }
    }

    /**
     * Accepts any non-empty path not ending in .gif, checked case-insensitively, so "a.GIF" is
     * rejected.
     */
    private static boolean isValidImagePath(String path) {
        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
    }

    /**
     * Entry for the page's device button. Link type "7" opens manual entry; otherwise a connected
     * device measures again at once, and an unconnected bound device is connected first.
     */
    private void onDeviceAction() {
        if (type.equals("7")) {
            // Request code 1000; that screen's result code 1002 makes onActivityResult refresh the
            // page.
            startActivity(DeviceInputActivity.class, null, 1000);
        } else if (bleConnected) {
            // 开始倒计时
            startCountdown();
            // 设备开始测试
            startBleTest();
        } else {
            if (bindingPeripheral == null) {
                ToastUtils2.show("设备未连接");
            } else {
                // 绑定设备去连接设备
                if (bindingPeripheral.getDeviceAddress() != null) {
                    // Stops when Bluetooth is missing or the enable prompt is open; the prompt's
                    // result resumes the connection in onActivityResult.
                    if (requestBluetoothEnable()) return;
                    // 扫描设备连接设备
                    connectDevice(bindingPeripheral.getDeviceAddress());
                }
            }
        }
    }

    /**
     * The bound peripheral and voice prompt are taken only on resCode 1, but dialogs are built
     * either way, so a failed load leaves bindingPeripheral null and the device button reports no
     * device.
     */
    private void onHealthInfoLoaded(BaseBean bean) {
        if (bean.getResCode() == 1) {
            HealthNewBean healthNewBean = GsonUtils.fromJson(bean.getResJsonData(), HealthNewBean.class);
            bindingPeripheral = healthNewBean.getBindingPeripheral();
            voiceContent = healthNewBean.getIntelligentVoiceContent();
        }
        initDialogs();
    }

    private String uploadImageUrls;
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * Chooser hook for the page. The callback is kept for onActivityResult; if any camera or
     * storage permission is missing, an explanation dialog comes before the request, otherwise the
     * request runs directly.
     */
    private Unit onShowFileChooser(WebView webView1, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // 保存 filePathCallback
        this.filePathCallback = filePathCallback;
        // The explanation lists only missing permissions: camera, storage, or both on two lines.
        StringBuilder whyApplyPermissions = new StringBuilder();
        if (!RxPermissions.getInstance(this).isGranted(Manifest.permission.CAMERA)) {
            whyApplyPermissions.append("我们访问您的相机权限，可以方便您进行照片拍摄");
        }
        if (!(RxPermissions.getInstance(HealthWebActivity.this).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) || !(RxPermissions.getInstance(HealthWebActivity.this).isGranted(Manifest.permission.READ_EXTERNAL_STORAGE))) {
            whyApplyPermissions.append("\n我们访问您的存储权限，可以方便您进行图片存储");
        }
        // An empty explanation means all three are granted, so the request returns at once and the
        // picker opens without the dialog.
        if (com.allin.commlibrary.StringUtils.isNotEmpty(whyApplyPermissions.toString())) {
            AgreementDialog.INSTANCE.show(this, whyApplyPermissions.toString(), noCloseResult -> {
                requestCameraAndStoragePermission(granted -> onFileChooserPermissionResult(fileChooserParams, granted));
                return Unit.INSTANCE;
            });
        } else {
            requestCameraAndStoragePermission(granted -> onFileChooserPermissionResult(fileChooserParams, granted));
        }

        // Returns Unit because it is passed as a Kotlin function to the WebView helper.
        return Unit.INSTANCE;
    }

    /**
     * Granted opens the page's own chooser intent under request 23; denied answers the page with
     * null so a later file input works again.
     */
    private void onFileChooserPermissionResult(WebChromeClient.FileChooserParams fileChooserParams, boolean granted) {
        if (granted) {
            startActivityForResult(fileChooserParams.createIntent(), FILE_CHOOSER_REQUEST_CODE);
        } else if (filePathCallback != null) {
            // 未授权时传递 null，网页之后还能再选文件
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    /**
     * The bridge is exposed to page scripts as window.jiuyiAndroid.
     */
    private Unit registerJsBridge(WebView nativeView) {
        nativeView.addJavascriptInterface(new JsBridge(HealthWebActivity.this), "jiuyiAndroid");
        return Unit.INSTANCE;
    }

    /**
     * A denied BLUETOOTH_CONNECT does nothing, so no scan and no message.
     */
    private void onBluetoothPermissionResult(String deviceAddress, Boolean result) {
        if (result) {
            startBleScan(deviceAddress);
        }
    }

    /**
     * Shared by image and video uploads. On resCode 1 the video URL list is turned into plain URLs
     * and sent to the page; otherwise the failure toast is shown.
     */
    private void onVideoUploaded(BaseBean bean) {
        if (bean.getResCode() == 1) {
            UploadVideoBean uploadVideoBean = GsonUtils.fromJson(bean.getResJsonData(), UploadVideoBean.class);
            if (uploadVideoBean != null) {
                // An empty or null URL list sends nothing to the page.
                List<String> urls = ListUtil.INSTANCE.getVideoUrls(uploadVideoBean.getUrlList());
                if (urls != null && !urls.isEmpty()) {
                    showUploadedImages(urls);
                }
            }
        } else {
            showInfoMessage(bean.getResMsg());
        }
    }

    /**
     * Turns the picked file paths into file Uris so images and videos share
     * compressAndUploadFiles.
     */
    private Unit onImagesSelected(List<String> result) {
        List<Uri> uris = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            uris.add(Uri.fromFile(new File(result.get(i))));
        }
        compressAndUploadFiles(uris);
        return Unit.INSTANCE;
    }

    /**
     * Result of loadVoiceContent: resCode 1 opens the voice dialog with the prompt from the
     * response, otherwise a server error toast.
     */
    private void onVoiceContentLoaded(BaseBean bean) {
        if (bean.getResCode() == 1) {
            Log.i("--------------1", bean.toString());
            String json = bean.getResJsonData();
            HealthNewBean healthNewBean = GsonUtils.fromJson(json, HealthNewBean.class);
            showVoiceContent(healthNewBean.getIntelligentVoiceContent());
        } else {
            showErrorMessage("服务器异常");
        }
    }

    /**
     * Public so it can be called from outside this class; plays content either as a web page or in
     * the video feed.
     */
    public void openPlayer(String url, String name, int videoType, int categoryId, String patientCode, String inquiryNo) {
        // videoType 3 opens a web page; any other type opens TikTokActivity with the fixed start
        // values 0, 0 and false.
        if (videoType == 3) {
            H5WebActivity.Companion.startUrl(this, url, name);
        } else {
            TikTokActivity.launchWithLinkType(this, url, name, videoType, 0, 0, false, categoryId);
        }
    }

    /**
     * On Android 12 and above, BLUETOOTH_CONNECT is a runtime permission and must be granted
     * before scanning; lower versions scan directly.
     */
    private void connectDevice(String deviceAddress) {
        // 安卓12及以上，先使用BLUETOOTH_CONNECT 权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // If it is missing, it is requested and the scan starts only if granted.
            if (!RxPermissions.getInstance(this).isGranted(Manifest.permission.BLUETOOTH_CONNECT)) {
                RxPermissions.getInstance(HealthWebActivity.this).request(Manifest.permission.BLUETOOTH_CONNECT).subscribe(result -> onBluetoothPermissionResult(deviceAddress, result));
            } else {
                startBleScan(deviceAddress);
            }
        } else {
            startBleScan(deviceAddress);
        }
    }

    /**
     * Opens the progress dialog when needed and updates its message, so "searching" and
     * "connecting" reuse one dialog.
     */
    private void showBleMessage(String msg) {
        if (!bleDevDialog.isShowing()) {
            bleDevDialog.show();
            // msgText is set only when the dialog opens, so the first call must be the one that
            // shows it.
            msgText = bleDevDialog.findViewById(R.id.tv_msg);
        }
        msgText.setText(msg);
    }

    /**
     * Starts the upload and routes the result to onVideoUploaded; used for both images and videos.
     */
    private void uploadCapturedImages(List<String> filePaths) {
        viewModel.uploadImages(filePaths);
        viewModel.getUploadLiveData().observe(this, this::onVideoUploaded);
    }

    /**
     * num 0 allows two picks, any other value one; type is passed through to the picker. Example:
     * num 0 means up to 2 images.
     */
    private void pickImages(int num, int type) {
        int maxCount = 1;
        if (num == 0) {
            maxCount = 2;
        }
        int finalMaxCount = maxCount;
        ImageSelectUtil.INSTANCE.selectImages(HealthWebActivity.this, finalMaxCount, type, s -> onImagesSelected(s));
    }

    /**
     * Any earlier countdown is cleared before the reset to 30, so two chains never tick together;
     * the test dialog's close button clears the countdown, stops scanning and disconnects.
     */
    private void startCountdown() {
        // 清空handle
        countdownHandler.removeCallbacksAndMessages(null);
        // 重置倒计时
        countdownSeconds = 30;
        // 开始倒计时
        countdownHandler.sendEmptyMessage(200);
        // 设备测试弹框
        detectDialog.show();
        // 取消测试
        detectDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            // bleConnected stays true after this disconnect, so the next device press starts the
            // test without scanning.
            @Override
            public void onClick(View v) {
                // 清空handle
                countdownHandler.removeCallbacksAndMessages(null);
                // 停止测试
                bleClient.stopScan();
                // 断开连接
                bleClient.disconnect();
                // 关闭测试弹框
                detectDialog.dismiss();

            }
        });
    }

    /**
     * The read is chained on the stop command's success, so values are read only after measuring
     * has stopped; a failed stop leaves the fields unchanged and the result may be skipped.
     */
    private void stopBleTest() {
        // 停止测试
        BleCommands.stopMeasure(new BleWriteCallback() {
            @Override
            public void onFailure(WriteBleException writeBleException) {

            }

            // Reading here fills the fields before the countdown reaches 0 a few seconds later.
            @Override
            public void onSuccess(BleResponse bleResult) {
                LogUtils.e("结束测试   ");
                // 读取测量数据
                readBloodPressure();
            }
        });
    }

    /**
     * Sends the start command; a failed write does nothing, and the countdown still runs.
     */
    private void startBleTest() {
        // 开始测试
        BleCommands.startMeasure(new BleWriteCallback() {
            @Override
            public void onSuccess(BleResponse bleResult) {
                LogUtils.e("开始测试   ");
            }

            @Override
            public void onFailure(WriteBleException writeBleException) {

            }
        });
    }

    /**
     * Stores high, low and heart rate from the device response; the countdown handler reads them
     * when it reaches 0.
     */
    private void readBloodPressure() {
        // 读取血压
        BleCommands.readMeasureResult(new BleWriteCallback() {
            @Override
            public void onFailure(WriteBleException writeBleException) {
                Log.e("TAG", "血压:   vvvvvv" + "   连接失败" + "        " + writeBleException.toString());
            }

            // The response data is cast to BloodPressureData, so this command's result must carry
            // that type.
            @Override
            public void onSuccess(BleResponse bleResult) {
                // 血压数据
                BloodPressureData data = (BloodPressureData) bleResult.data;
                // Null data keeps the previous values, which may be from an earlier measurement or
                // still 0.
                if (data != null) {
                    highPressure = data.getHighPressure();
                    Log.e("TAG", "血压: 高压  nnnnnn" + "          " + highPressure);
                    lowPressure = data.getLowPressure();
                    Log.e("TAG", "血压:   vvvvvv" + "     低压" + "      " + lowPressure);
                    pulseRate = data.getHeartRate();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cleared first so no queued tick touches a dialog after the screen is gone.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // The Bluetooth client exists only if a scan was started; it stops scanning, disconnects,
        // unbinds and releases in that order.
        if (bleClient != null) {
            bleClient.stopScan();
            bleClient.disconnect();
            bleClient.unbind(this);
            bleClient.release();
        }
        if (analysisResultDialog != null) {
            if (analysisResultDialog.isShowing()) {
                analysisResultDialog.dismiss();
            }
            analysisResultDialog.release();
            analysisResultDialog = null;
        }
        if (voiceDialog != null) {
            if (voiceDialog.isShowing()) {
                voiceDialog.dismiss();
            }
            voiceDialog.release();
            voiceDialog = null;
        }
        // The WebView is destroyed last, after the dialogs that may still call into the page.
        if (h5WebUtil != null) {
            h5WebUtil.destroyWebView();
            h5WebUtil = null;
        }
    }

    /**
     * When recognition returns nothing while the result dialog is open, it moves on to its next
     * prompt.
     */
    @Override
    protected void recordResponseNoData() {
        if (analysisResultDialog != null && analysisResultDialog.isShowing()) {
            analysisResultDialog.onPromptNext();
        }
    }

    /**
     * WebView calls must run on the UI thread, and this may be called from Bluetooth or network
     * callbacks, so the call is posted there.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void notifyEquipmentCallback() {
        ThreadUtils.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Tells the page that device or measurement data changed.
                webView.loadUrl("javascript:Equipment_callback()");
            }
        });
    }


    /**
     * Tells the page the voice flow has finished; called from the result dialog's onFinish.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void notifySpeedCallback() {
        ThreadUtils.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:Speed_callback()");
            }
        });
    }

    /**
     * Sends login details once the page reports it is ready; posted to the UI thread like the
     * other page calls.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void notifyPageReady() {
        ThreadUtils.getInstance().runOnUiThread(this::sendTokenToWeb);
    }

    /**
     * Needs voiceDialog to exist, so it is only usable after onHealthInfoLoaded has built the
     * dialogs.
     */
    public void showVoiceContent(String voiceContent) {
        Log.i("--------------3", voiceContent);
        voiceDialog.show();
        voiceDialog.setHint(voiceContent);
    }

    /**
     * Second speech content load with the same params; the observer opens the voice dialog through
     * onVoiceContentLoaded.
     */
    public void loadVoiceContent() {
        Log.i("--------------0", "进入");
        viewModel.loadSpeechContentAlt(buildHealthParams());
        viewModel.getSpeechContentAltLiveData().observe(this, this::onVoiceContentLoaded);
    }

    /**
     * Colours the status bar with a colour string from the page and lets content draw under it.
     * Color.parseColor throws on bad input, so the string must be a form such as "#FFFFFF" or
     * "#80FFFFFF".
     */
    public void setStatusBarColor(String statusBarColor) {
        ThreadUtils.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // setStatusBarColor needs API 21; the API 23 check also matches the light status
                // bar set in initView.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Window window = getWindow();
                    // 清除透明状态栏标志（假设之前可能设置过）
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // 允许窗口绘制状态栏背景
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // 设置状态栏颜色
                    window.setStatusBarColor(Color.parseColor(statusBarColor));
                    // 内容视图不再适配系统窗口，并重新分发insets
                    ViewGroup decorView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
                    // First child of the content frame, the layout root; fitsSystemWindows is
                    // turned off so it no longer pads for the status bar, and insets are sent
                    // again so the change applies at once.
                    View rootView = decorView.getChildAt(0);
                    if (rootView != null) {
                        ViewCompat.setFitsSystemWindows(rootView, false);
                        ViewCompat.requestApplyInsets(rootView);
                    }
                }
            }
        });

    }

    /**
     * Stores whether the page event was a single call in the static field, then closes the screen;
     * "1" gives 1, anything else, including null, gives 0.
     */
    public void setResultAndFinish(String eventType) {
        if ("1".equals(eventType)) {
            singleTypeResult = 1;
        } else {
            singleTypeResult = 0;
        }
        finish();
    }

    /**
     * Posted to the UI thread because onDeviceAction shows dialogs and starts activities.
     */
    public void onDeviceButtonClick() {
        ThreadUtils.getInstance().runOnUiThread(() -> onDeviceAction());
    }

    /**
     * Image pick for the page: if camera or storage permission is missing, an explanation dialog
     * comes first, then the request, and the picker opens only if granted. num and type go to
     * pickImages.
     */
    public void pickImageWithPermission(int index, int type, int num) {
        ThreadUtils.getInstance().runOnUiThread(new Runnable() {

            private void pickAfterPermission(int num, int type, boolean result) {
                if (result) {
                    pickImages(num, type);
                }
            }

            private void pickAfterRequest(int num, int type, boolean result) {
                if (result) {
                    pickImages(num, type);
                }
            }

            // The explanation dialog's result value is not used; closing it always moves on to the
            // permission request.
            private Unit pickAfterDialog(int num, int type, Integer noCloseResult) {
                requestCameraAndStoragePermission(result -> pickAfterPermission(num, type, result));
                return Unit.INSTANCE;
            }


            @Override
            public void run() {
                // The explanation lists only missing permissions, camera and/or storage on
                // separate lines.
                StringBuilder whyApplyPermissions = new StringBuilder();
                if (!RxPermissions.getInstance(HealthWebActivity.this).isGranted(Manifest.permission.CAMERA)) {
                    whyApplyPermissions.append("我们访问您的相机权限，为了方便您进行照片拍摄");
                }
                if (!(RxPermissions.getInstance(HealthWebActivity.this).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) || !(RxPermissions.getInstance(HealthWebActivity.this).isGranted(Manifest.permission.READ_EXTERNAL_STORAGE))) {
                    whyApplyPermissions.append("\n我们访问您的存储权限，为了方便您进行照片存储");
                }
                // With nothing missing, the request returns granted at once and the picker opens
                // without any dialog.
                if (com.allin.commlibrary.StringUtils.isNotEmpty(whyApplyPermissions.toString())) {
                    AgreementDialog.INSTANCE.show(HealthWebActivity.this, whyApplyPermissions.toString(), noCloseResult -> {
                        pickAfterDialog(num, type, noCloseResult);
                        return Unit.INSTANCE;
                    });
                } else {
                    requestCameraAndStoragePermission(result -> pickAfterRequest(num, type, result));
                }
            }
        });
    }

    /**
     * Sends the caret-joined upload URLs to the page; does nothing when no user info is loaded.
     */
    public void notifyUploadImages() {
        ThreadUtils.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (userInfo == null) {
                    return;
                }
                // The URL string is escaped for the single-quoted literal; an empty string sends
                // '' to the page.
                webView.loadUrl("javascript:UploadVideoImage_callback('" + escapeJs(uploadImageUrls) + "')");
            }
        });
    }
}
