/*
 * Runs a Bluetooth ECG recording screen: it scans for the supported device types, connects to the
 * device the user picks, streams its signal into an HsmDrawView and hands the finished
 * measurements to the presenter. Scan results go from the ScanCallback into a search dialog. A
 * selection is turned into connect or disconnect calls through the main-thread Handler.
 * ConnectEvent and MessageEvent from EventBus then update the shared connected flag and the
 * battery text. When the connection is lost, a repeating reconnect timer starts, and it only acts
 * while the adapter state is on. A manual recording ends with a report whose PDF and then DAT file
 * are uploaded before the end request goes out; an automatic recording starts from warning info
 * and ends with the measured values directly.
 */
package www.patient.jykj_zxyl.health.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.quarevel.base.callback.scan.ScanCallback;
import com.quarevel.base.event.ConnectEvent;
import com.quarevel.base.event.MessageEvent;
import com.quarevel.base.callback.scan.ScanListener;
import com.quarevel.base.model.BLEMessage;
import com.quarevel.base.model.BluetoothLeDevice;
import com.quarevel.base.model.BluetoothLeDeviceStore;
import com.quarevel.base.model.MessageType;
import com.quarevel.base.model.ReportOutData;
import com.quarevel.base.model.UserInfo;
import com.quarevel.base.view.HsmDrawView;
import com.quarevel.open.DeviceConfig;
import com.quarevel.open.DrawData;
import com.quarevel.open.HsmDeviceManager;
import com.quarevel.open.HsmDeviceType;
import com.quarevel.open.HsmUtils;
import com.quarevel.open.WarnInfo;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yanzhenjie.permission.AndPermission;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import com.allin.commlibrary.CollectionUtils;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_dialog.CommonConfirmDialog;
import www.patient.jykj_zxyl.base.base_utils.DateUtils;
import www.patient.jykj_zxyl.base.base_utils.PhoneUtils;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;
import www.patient.jykj_zxyl.base.mvp.AbstractMvpBaseActivity;
import www.patient.jykj_zxyl.health.bean.EgcFileUploadBean;
import www.patient.jykj_zxyl.health.contract.DeviceInputContract;
import www.patient.jykj_zxyl.health.contract.DeviceInputPresenter;
import www.patient.jykj_zxyl.health.dialog.SearchEquipmentConfirmDialog;
import www.patient.jykj_zxyl.health.dialog.SearchEquipmentDialog;
import www.patient.jykj_zxyl.health.dialog.SearchLoadingDialog;
import www.patient.jykj_zxyl.util.DateTimeUtils;
import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

/**
 * The overridden view callbacks form an upload chain. onRecordFinished, in manual mode, requests
 * the PDF upload. onUploadFileResult stores that result and requests the DAT upload.
 * onFilesUploaded needs both reportData and uploadBean before it sends the end request.
 */
public class DeviceInputActivity extends AbstractMvpBaseActivity<DeviceInputContract.View, DeviceInputPresenter> implements DeviceInputContract.View {
    /**
     * What codes for the handler below. MSG_RECONNECT is also posted from timer threads, so the
     * connect call always runs on the thread that owns the Handler.
     */
    private static final int MSG_RECONNECT = 1;
    private static final int MSG_CHECK_CONNECTED = 2;
    private static final int MSG_REDRAW = 3;
    private static final int MSG_UNUSED_4 = 4;
    private static final int MSG_UNUSED_5 = 5;

    @BindView(R.id.hsmLayout)
    LinearLayout hsmLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_right_search)
    RelativeLayout rlRightSearch;
    @BindView(R.id.tv_start_record_btn)
    TextView tvStartRecordBtn;
    @BindView(R.id.tv_close_device_btn)
    TextView tvCloseDeviceBtn;
    @BindView(R.id.tv_electric_value)
    TextView tvElectricValue;
    @BindView(R.id.tv_heart_rate)
    TextView tvHeartRate;

    /**
     * Created in initView and added to hsmLayout; destroyed and set to null in onDestroy.
     */
    private HsmDrawView drawView;
    /**
     * The reconnect timer and its task are replaced as a pair. cancelTimers runs before each new
     * pair is created, so an older reconnect schedule is cancelled first.
     */
    private Timer reconnectTimer;
    private TimerTask reconnectTimerTask;

    /**
     * Devices found while scanning, de-duplicated by Bluetooth name in onDeviceFound and cleared
     * in onPause.
     */
    private BluetoothLeDeviceStore deviceStore = new BluetoothLeDeviceStore();
    /**
     * Name filter handed to the scan callback; initView fills it with the four supported device
     * type names.
     */
    private List<String> deviceTypeNames = new ArrayList<>();

    private List<String> connectedAddresses = new ArrayList<>(1);
    /**
     * Device that every BLE call targets. It stays null until initView finds an available device
     * or the user picks one, and onMessageEvent returns early while it is null.
     */
    private BluetoothLeDevice connectedDevice;
    private SearchEquipmentDialog searchDialog;
    /**
     * Set by the search button and cleared when the search dialog is dismissed; scan results are
     * shown only while it is true.
     */
    private boolean searchRequested = false;
    private BatteryReceiver batteryReceiver;
    /**
     * Only assigned here. It gates registration of the Bluetooth receiver and every reconnect
     * timer.
     */
    private boolean autoReconnect = true;
    /**
     * True when the next press of the start button begins a recording, false while one is running.
     * It is reset to true when the report cannot be read.
     */
    private boolean readyToRecord = true;
    /**
     * Written by the start button, updateConnectionState and onConnectEvent. The start, stop and
     * close actions refuse to act while it is false.
     */
    private boolean connected = false;
    /**
     * Starts as STATE_ON and is changed only by BluetoothStateReceiver; reconnect attempts are
     * skipped unless it equals STATE_ON.
     */
    private int bluetoothState = BluetoothAdapter.STATE_ON;
    private BluetoothStateReceiver bluetoothReceiver = null;
    private Timer recordTimer;
    private TimerTask recordTimerTask;
    private Timer batteryTimer;
    private long recordStartTime = 0;
    private JYKJApplication app;
    /**
     * Id received in onRecordFinished and reused by every later end request.
     */
    private String recordId;
    /**
     * Report read after a manual recording. sendEndRecord, onUploadFileResult and onFilesUploaded
     * all do nothing while it is null.
     */
    private ReportOutData reportData;
    private EgcFileUploadBean uploadBean;
    private String recordMode = "0";//0为手动 1为自动
    /**
     * Latest warning info from the draw view. onRecordFinished reads it for non-manual recordings,
     * so it must be set before such a finish arrives.
     */
    private WarnInfo measureResult;

    private SearchEquipmentConfirmDialog searchConfirmDialog;
    private SearchLoadingDialog searchLoadingDialog;
    /**
     * Shown while connecting to a picked device and dismissed by onConnectEvent.
     */
    private SearchLoadingDialog connectLoadingDialog;
    private CommonConfirmDialog confirmDialog;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Created during activity construction without a Looper argument, so it handles messages
        // on the main thread even when timer tasks post to it.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A connect is attempted only while the adapter is on; afterwards connected is
                // refreshed from the manager.
                case MSG_RECONNECT:
                    if (bluetoothState == BluetoothAdapter.STATE_ON) {
                        HsmDeviceManager.getInstance().connect(connectedDevice);
                        updateConnectionState();
                    }
                    break;
                // Sent when the picked device is already connected, so picking it again
                // disconnects it. The loading dialog is closed even if the manager throws, because
                // the exception is swallowed.
                case MSG_CHECK_CONNECTED:
                    try {
                        if (HsmDeviceManager.getInstance().isConnected(connectedDevice)) {
                            HsmDeviceManager.getInstance().disconnect(connectedDevice);
                        }
                        Log.i("==============", "到这了.....");
                    } catch (Exception e) {


                    }

                    dismissLoading();
                    break;
                case MSG_REDRAW:
                    if (drawView != null) drawView.stopRecording(connectedDevice);
                    break;
            }
        }
    };


    /**
     * Scan Callback
     */

    private ScanCallback scanCallback = new ScanCallback(new ScanListener() {
        @Override
        public void onDeviceFound(BluetoothLeDevice device) {
            // Stores the device unless one with the same Bluetooth name is already stored. It then
            // moves to the UI thread through runOnUiThread so that the dialog calls run there.
            Log.i("===========:", "========" + device);
            List<BluetoothLeDevice> deviceList = deviceStore.getDeviceList();
            if (!containsDevice(deviceList, device)) {
                deviceStore.addDevice(device);
            }
            runOnUiThread(() -> {
                showScannedDevice(device);
            });
        }

        // Acts only while a search is requested. A result closes the loading dialog opened by the
        // search button, opens the device list if it is hidden, and appends the device.
        private void showScannedDevice(BluetoothLeDevice device) {
            if (searchRequested) {
                searchLoadingDialog.dismiss();
                if (!searchDialog.isShowing()) {
                    searchDialog.show();
                }
                searchDialog.addDevice(device);

            }

        }

        @Override
        public void onScanTimeout() {
            Log.i("===========:", "========onScanTimeout");
        }

        @Override
        public void onScanFinished(BluetoothLeDeviceStore deviceStore) {
            Log.i("===========:", "========" + deviceStore);
        }
    }).setNameFilter(deviceTypeNames);


    /**
     * Stops the draw view's stream for the connected device when a manual recording is ended; with
     * no connection it only shows a toast.
     */
    private void drawWithDevice() {
        if (!connected) {
            ToastUtils2.show("请先连接设备");
            return;
        }
        if (drawView != null) {
            drawView.stopRecording(connectedDevice);
        }

    }

    private void stopScanning() {
        HsmDeviceManager.getInstance().stopScan(scanCallback);
    }

    /**
     * Must run after initView has created the dialogs, because it attaches listeners to them.
     */
    private void addListener() {
        searchDialog.setListener((bluetoothLeDevice, position) -> {
            onDeviceSelected(bluetoothLeDevice, position);
        });

        searchDialog.setOnDismissListener(dialog -> onSearchDialogDismissed(dialog));
        ivBack.setOnClickListener(v -> DeviceInputActivity.this.finish());
        // Starts a scan and shows the manager's known devices at once when there are any.
        // Otherwise the loading dialog stays up until the first onDeviceFound result replaces it.
        rlRightSearch.setOnClickListener(v -> {
            searchRequested = true;
            startScanning();
            List<BluetoothLeDevice> deviceList = HsmDeviceManager.getInstance().getDeviceList();
            if (!CollectionUtils.isEmpty(deviceList)) {
                if (!searchDialog.isShowing()) {
                    searchDialog.setDevices(deviceList);
                    searchDialog.show();
                }
            } else {
                searchLoadingDialog.show();
            }


        });
        //开始按钮
        tvStartRecordBtn.setOnClickListener(v -> {
            // Refreshes connected from isAvailable on every press, whereas updateConnectionState
            // uses isConnected.
            connected = HsmDeviceManager.getInstance().isAvailable(connectedDevice);
            if (!connected) {
                ToastUtils2.show("请先连接设备");
                return;
            }
            // The first press starts streaming in manual mode. The second press stops drawing,
            // shows the loading dialog and sends the start request with 0, the value that
            // onRecordFinished treats as manual.
            if (readyToRecord) {
                readyToRecord = false;
                tvStartRecordBtn.setText("停止记录");
                startRecording();
                recordMode = "0";
            } else {
                readyToRecord = true;
                tvStartRecordBtn.setText("开始记录");
                drawWithDevice();
                showDialogLoading();
                // 调用接口
                mPresenter.sendStartEgcRequest(0);
            }

        });
        //关闭按钮
        tvCloseDeviceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!connected) {
                    ToastUtils2.show("请先连接设备");
                    return;
                }
                // DeviceConfig.deviceType is set whenever a device is adopted in initView or
                // picked in onDeviceSelected; power-off by command is offered only for HM5100B.
                if (DeviceConfig.deviceType != HsmDeviceType.HM5100B) {
                    ToastUtils2.show("该设备不是HM5100B,无法通过指令关闭");
                    return;
                }
                confirmDialog.show();
                confirmDialog.setTitle("关闭设备");
                confirmDialog.setMessage(String.format("是否要关闭%s此设备", connectedDevice.getDevice().getName()));
            }
        });

        // The confirm dialog is shown only after the close button's connection and type checks
        // pass; confirming sends the power-off message to the connected device.
        confirmDialog.setConfirmListener(new CommonConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {

                HsmDeviceManager.getInstance().sendCommand(connectedDevice, MessageType.S_POWER_OFF);
            }
        });
    }

    /**
     * Copies the manager's isConnected result into connected. It is called from onResume and after
     * each reconnect attempt.
     */
    private void updateConnectionState() {
        if (HsmDeviceManager.getInstance().isConnected(connectedDevice)) {
            connected = true;
        } else {
            connected = false;
        }
        Log.i("==============", "连接状态...." + connected);
    }

    @Override
    public void showError(String error) {
        // The loading dialog is dismissed so that a failed request does not leave it on screen.
        ToastUtils2.show(error);
        dismissLoading();
    }

    private void requestPermissions() {

        // Runs from every onResume, so the coarse location request repeats each time the screen
        // returns to the foreground.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .onGranted(permissions -> onPermissionGranted(permissions))
                .onDenied(DeviceInputActivity::onPermissionDenied)
                .start();
    }

    private static void onPermissionDenied(List permissions) {
    }

    /**
     * Cancels the timer and the task held in the fields and nulls both, so the next disconnect can
     * create a fresh pair; purge drops the cancelled tasks from the timer's queue.
     */
    private void cancelTimers() {
        if (reconnectTimer != null) {
            reconnectTimer.cancel();
            reconnectTimer.purge();
            reconnectTimer = null;
        }

        if (reconnectTimerTask != null) {
            reconnectTimerTask.cancel();
            reconnectTimerTask = null;
        }
    }

    /**
     * When HsmUtils reports its permissions as missing, they are requested again with request code
     * 1.
     */
    private void onPermissionGranted(List permissions) {
        if (!HsmUtils.hasPermission(this)) {
            Log.i("==============", "开启权限了....");
            HsmUtils.requestPermission(this, 1);
        }
    }

    /**
     * 从列表中查找匹配的设备
     */
    private BluetoothLeDevice findConnectedDevice(List<BluetoothLeDevice> deviceList) {
        // Returns the first device the manager reports as available, or null for an empty list or
        // when none is; initView adopts the result as connectedDevice.
        BluetoothLeDevice targetDevice = null;
        for (BluetoothLeDevice device : deviceList) {

            if (HsmDeviceManager.getInstance().isAvailable(device)) {
                targetDevice = device;
                break;
            }
        }
        return targetDevice;
    }


    /**
     * Builds the summary text sent as one field of the end request. For each ratio, a zero divisor
     * gives "0" instead of a float division that would format as infinity or NaN.
     */
    private String buildReportText(ReportOutData reportData) {
        int pn;
        int vvb;
        int vvf;
        int av;
        int avf;
        String an;
        String pnt;
        pn = reportData.getTotalTimes();//总数

        vvb = reportData.getHeartbeats();//总心跳数
        vvf = reportData.getUpperTotalTimes();
        av = reportData.getAtrialTotaltime();
        avf = reportData.getAtrialTotaltimeActual();

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);
        if (vvb != 0) {
            // Both values are divided by total heartbeats and then multiplied by 100. For example,
            // pn = 30 and vvb = 3000 give 30 / 3000 * 100 = 1, which the two-digit format prints
            // as "1".
            pnt = nf.format((float) pn / (float) vvb * (float) 100);
            an = nf.format((float) vvf / (float) vvb * (float) 100);
        } else {
            pnt = "0";
            an = "0";
        }
        String avtr = "0";
        if (avf != 0) {
            // For example, av = 120 and avf = 600 give avtr = "0.2".
            avtr = nf.format((float) av / (float) avf);
        }
        String timeStr = DateTimeUtils.formatTimeDiff(reportData.getCheckStartTime(), reportData.getCheckEndTime());
        // The 26 placeholders are consumed in argument order. Each %d position needs an integer
        // value or String.format throws at run time, and %% prints a literal percent sign.
        String word = String.format("检测及分析开始于 %s，结束于 %s，共计%s室性早搏总数%d次，占总心搏%s%%，其中单发%d次，二联律%d阵，三联律%d阵，成对%d次。RONT%d次。室上性早搏总数%d次，占总心搏%s%%，其中单发%d次，三联律%d阵，成对%d次，连发%d阵。最大连发次数%d,结束于%s.室上性心动过速%d阵。房颤总数%d阵，总计%d,占总测试时长的%s%%。停搏总数%d。窦性心动过速%d次。窦性心动过缓%d次。长RR间期%d次",
                reportData.getCheckStartTime(), reportData.getCheckEndTime(), timeStr, reportData.getTotalTimes(), pnt,
                reportData.getSingle(), reportData.getBigeminy(), reportData.getTrilogy(), reportData.getPairing(), reportData.getRont(),
                reportData.getUpperTotalTimes(), an, reportData.getUpperSingle(), reportData.getUpperTrilogy(), reportData.getUpperPairing(),
                reportData.getUpperContinuous(), reportData.getUpperContInfoTimes(), reportData.getUpperContInfoEndStr(), reportData.getUpperVentricular(), reportData.getAtrialFrequency(), reportData.getAtrialTotaltime(), avtr,
                reportData.getAsystole(), reportData.getSinusHTimes(), reportData.getSinusLTimes(), reportData.getLongRr());
        return word;
    }

    /**
     * Joins the entries with "^" and no trailing separator. ["a","b","c"] becomes "a^b^c", one
     * entry is returned as is, and an empty list gives "".
     */
    private String joinWithCaret(List<String> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i == (list.size() - 1)) {
                sb.append(list.get(i));
            } else {
                sb.append(list.get(i));
                sb.append("^");
            }
        }
        return sb.toString();
    }

    /**
     * Registered only when autoReconnect is set, and onDestroy unregisters it under the same
     * condition.
     */
    private void registerBluetoothReceiver() {
        //用于监听蓝牙的开启 关闭 断开 连接
        bluetoothReceiver = new BluetoothStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        registerReceiver(bluetoothReceiver, intentFilter);
    }

    /**
     * Reads the logged-in user through app, which initView assigns, so it depends on initView
     * having run first.
     */
    private void sendUserInfo() {
        String userNumber = app.getUserInfo().getUserName();
        int userGender = app.getUserInfo().getGender();
        UserInfo userInfo = new UserInfo();
        userInfo.setAge(DateUtils.getAge(app.getUserInfo().getBirthday()));
        userInfo.setUserName(userNumber);
        // Gender 1 and 2 map to sex names; any other value leaves the sex name unset.
        if (userGender == 1) userInfo.setSexName("男");
        else if (userGender == 2) userInfo.setSexName("女");
        userInfo.setUserAccount(app.getUserInfo().getPatientCode());
        userInfo.setCheckStartTime(DateUtils.getCurrentDateTime());
        String phoneNumber = app.getUserInfo().getLinkPhone();
        // A non-empty phone number is masked before it is stored; an empty or null one is passed
        // unchanged.
        if (StringUtils.isNotEmpty(phoneNumber)) {
            userInfo.setPhone(PhoneUtils.desensitize(phoneNumber));
        } else {
            userInfo.setPhone(phoneNumber);
        }
        userInfo.setNotes("备注说明");
        // startRecording checks getUserInfo for null, so no recording can start until this has
        // run.
        HsmDeviceManager.getInstance().initUser(userInfo, getApplicationContext());

    }

    @Override
    protected boolean isEnableSettingFontSize() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_device_input;
    }


    @Override
    protected void initData() {
        super.initData();
        sendUserInfo();
    }

    @Override
    protected void initView() {
        super.initView();
        // The activity is registered with EventBus here and unregistered in onDestroy, which pairs
        // the two for onConnectEvent and onMessageEvent.
        EventBus.getDefault().register(this);
        app = (JYKJApplication) getApplication();
        // These names fill the list that was passed to setNameFilter when the scan callback was
        // built.
        deviceTypeNames.add(HsmDeviceType.HM5100B.name());
        deviceTypeNames.add(HsmDeviceType.HM5200F.name());
        deviceTypeNames.add(HsmDeviceType.HM5220T.name());
        deviceTypeNames.add(HsmDeviceType.HM5222F.name());
        // The dialogs must exist before addListener runs below.
        searchDialog = new SearchEquipmentDialog(this);
        searchConfirmDialog = new SearchEquipmentConfirmDialog(this);
        searchLoadingDialog = new SearchLoadingDialog(this);
        connectLoadingDialog = new SearchLoadingDialog(this);
        confirmDialog = new CommonConfirmDialog(this);
        drawView = new HsmDrawView(this);
        drawView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        hsmLayout.addView(drawView);

        // Adopts a device that is already available in the manager, and sets its type so that the
        // close-button check works without a new search.
        BluetoothLeDevice targetDevice = findConnectedDevice(HsmDeviceManager.getInstance().getDeviceList());
        if (targetDevice != null) {
            connectedDevice = targetDevice;
            DeviceConfig.deviceType = HsmUtils.getDeviceType(connectedDevice);
            connectedAddresses.add(connectedDevice.getAddress());
        }

        if (autoReconnect) {
            registerBluetoothReceiver();
        }
        addListener();
        requestStoragePermissions();
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // The receiver keeps a reference to tvElectricValue and is unregistered in onDestroy.
        batteryReceiver = new BatteryReceiver(tvElectricValue);
        registerReceiver(batteryReceiver, filter);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showLoading(int i) {
    }

    private static void logDrawData(DrawData d) {
        Log.i("===============", d.getData().toString());
    }

    /**
     * Asks for storage read and write permissions; the result is passed to consumeResult.
     */
    private void requestStoragePermissions() {
        RxPermissions.getInstance(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> consumeResult(granted));
    }

    private static void consumeResult(Boolean granted) {
        granted.booleanValue();
    }

    /**
     * Called from the draw view's warning callback. It keeps the values for onRecordFinished,
     * switches recordMode to "1" and sends the start request with 1, which onRecordFinished
     * handles as the automatic case.
     */
    private void onWarnInfo(WarnInfo m) {
        measureResult = m;
        recordMode = "1";
        mPresenter.sendStartEgcRequest(1);

    }

    //开启传输测试信息
    private void startRecording() {
        // Refuses to start without a connection, or without the user info installed by
        // sendUserInfo.
        if (!connected) {
            ToastUtils2.show("请先连接设备");
            return;
        }

        if (HsmDeviceManager.getInstance().getUserInfo() == null) {
            ToastUtils2.show("请先初始化用户");
            return;
        }
        try {
            // The start time is taken before startRecord, which receives it. Drawing errors are only
            // logged, and the polling timer below is still created afterwards.
            recordStartTime = System.currentTimeMillis();
            HsmUtils.log("time=" + recordStartTime);
            drawView.setDrawCallBack(drawData -> logDrawData(drawData));
            drawView.setWarnInfoCallBack(warnInfo -> onWarnInfo(warnInfo));
            drawView.startRecord(connectedDevice, recordStartTime);
        } catch (Exception ex) {
            HsmUtils.log("time=" + ex.getMessage());
        }
        // Each tick asks the device for its battery level and reads the manager's current heart
        // rate. The text is then set on the UI thread and skipped once the activity is destroyed.
        if (recordTimer != null) {
            recordTimer.cancel();
        }
        recordTimer = new Timer();
        recordTimerTask = new TimerTask() {
            @Override
            public void run() {

                HsmDeviceManager.getInstance().sendCommand(connectedDevice, MessageType.S_ELECTRICITY_QUANTITY);
                int hr = HsmDeviceManager.getInstance().getHeartRate();
                runOnUiThread(() -> updateHeartRate(hr));
            }

            private void updateHeartRate(int hr) {
                if (!DeviceInputActivity.this.isDestroyed()) {
                    tvHeartRate.setText(hr + "");
                }
            }
        };
        // The first run comes after 4000 ms and later runs every 3000 ms; the timer is cancelled
        // in onDestroy or when a new recording starts.
        recordTimer.schedule(recordTimerTask, 1000 * 4, 1000 * 3);

    }

    private void startScanning() {
        HsmDeviceManager.getInstance().startScan(scanCallback);
    }

    /**
     * Matches on Bluetooth name, not address, so two devices with the same name count as one. The
     * loop checks every entry and does not stop at the first match.
     */
    private boolean containsDevice(List<BluetoothLeDevice> deviceList, BluetoothLeDevice device) {
        boolean res = false;
        for (BluetoothLeDevice storedDevice : deviceList) {
            if (storedDevice.getDevice().getName().equals(device.getDevice().getName())) {
                res = true;
            }
        }
        return res;
    }


    /**
     * An unconnected pick shows the connect dialog, records the device type and address, and posts
     * MSG_RECONNECT. An already connected pick cancels the reconnect timers and posts
     * MSG_CHECK_CONNECTED, which disconnects it.
     */
    private void onDeviceSelected(BluetoothLeDevice device, int position) {
        connectedDevice = device;
        if (!HsmDeviceManager.getInstance().isConnected(connectedDevice)) {
            connectLoadingDialog.show();
            connectLoadingDialog.setTitle("连接设备");
            connectLoadingDialog.setMessage("正在连接设备，请耐心等待");

            DeviceConfig.deviceType = HsmUtils.getDeviceType(connectedDevice);
            connectedAddresses.add(connectedDevice.getAddress());
            if (autoReconnect && !HsmDeviceManager.getInstance().isConnected(connectedDevice)) {
                handler.sendEmptyMessage(MSG_RECONNECT);
            }
        } else {
            if (autoReconnect) cancelTimers();
            handler.sendEmptyMessage(MSG_CHECK_CONNECTED);
        }
    }

    private void onSearchDialogDismissed(DialogInterface dialog) {

        // Once this is cleared, later scan results no longer reopen the dialog.
        searchRequested = false;
    }

    @Override
    public void onSendResult(boolean success, String message) {
        dismissLoading();
        // On success the activity returns result code 1002 to its caller and finishes; on failure
        // it shows the message and stays open.
        if (success) {
            setResult(1002);
            this.finish();
            ToastUtils2.show("发送成功");
        } else {
            ToastUtils2.show(message);
        }
    }

    /**
     * Every event closes the connect and search dialogs, then the connected flag follows the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectEvent(ConnectEvent connectEvent) {
        if (connectEvent != null) {
            connectLoadingDialog.dismiss();

            if (searchDialog.isShowing()) {
                searchDialog.dismiss();
            }
            if (connectEvent.isConnected()) {
                // After a connection the reconnect timers are cancelled, and a battery query is
                // sent 2000 ms later and then every 30000 ms.
                connected = true;
                cancelTimers();
                if (batteryTimer != null) {
                    batteryTimer.cancel();
                }
                Timer t = new Timer();
                batteryTimer = t;
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        HsmDeviceManager.getInstance().sendCommand(connectedDevice, MessageType.S_ELECTRICITY_QUANTITY);
                    }
                };
                t.schedule(task, 2000, 1000 * 30);
            } else {
                // After a disconnection a reconnect is posted 2000 ms later and then every 10000
                // ms, but only while the adapter is on.
                connected = false;
                if (autoReconnect) {
                    cancelTimers();
                    reconnectTimer = new Timer();
                    TimerTask reconnectTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            if (bluetoothState == BluetoothAdapter.STATE_ON) {
                                handler.sendEmptyMessage(MSG_RECONNECT);
                            }
                        }
                    };
                    reconnectTimer.schedule(reconnectTimerTask, 2000, 10000);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent cEvent) {

        // Drops events that are null, that lack a payload or device, or that come from a device
        // other than connectedDevice, compared by address.
        if (connectedDevice == null) return;//提前判空  没有连接设备就啥也别运行了
        if (cEvent == null || cEvent.getPayload() == null || cEvent.getDevice() == null || !cEvent.getDevice().getAddress().equals(this.connectedDevice.getAddress())) {

            return;
        }
        BLEMessage msg = cEvent.getMessage();
        byte type = msg.getType();
        switch (type) {
            case 17:
                byte extype = msg.getExtType();
                switch (extype) {
                    // For this type, ext type 1 shows the message text as a toast.
                    case 1:
                        ToastUtils2.show(msg.getMessage());
                        break;
                    case 2:
                        msg.getMessage();
                        break;
                }
                break;
            // For type 81, element 1 of the data list is shown in tvElectricValue; it must be a
            // Number or the cast throws.
            case 81:
                String power = ((Number) msg.getData().get(1)).toString();
                tvElectricValue.setText(power);
                break;
            case 5:
                msg.getExtType();
                break;
        }
    }


    /**
     * Stores the PDF upload result that onFilesUploaded needs. The DAT upload is requested only
     * when a report with a non-empty DAT path exists.
     */
    @Override
    public void onUploadFileResult(EgcFileUploadBean uploadBean) {
        this.uploadBean = uploadBean;

        if (reportData != null && StringUtils.isNotEmpty(reportData.getDatFilePath())) {
            Log.i("==============", "第一次上传后得到的东西：" + uploadBean.toString());

            String datFilePath = reportData.getDatFilePath();


            mPresenter.sendUploadDatRequest(Collections.singletonList(datFilePath));
        }

    }

    /**
     * 测试结束回调
     */
    @Override
    public void onRecordFinished(String recordId, int recordMode) {
        // Mode 0 reads the report and starts the PDF upload. If reading throws, the start button
        // is reset, a toast says the recording was too short, and nothing is uploaded.
        this.recordId = recordId;
        if (recordMode == 0) {
            ReportOutData data;
            try {
                data = HsmDeviceManager.getInstance().getReport();
                reportData = data;
            } catch (Exception e) {
                readyToRecord = true;
                tvStartRecordBtn.setText("开始记录");
                ToastUtils2.show("录制时间太短，请重试");
                dismissLoading();
                return;
            }

            if (data != null) {
                String pdfPath = data.getPdfPath();
                // With an empty PDF path no upload is requested, so the chain that leads to
                // onFilesUploaded does not start.
                if (StringUtils.isNotEmpty(pdfPath)) {
                    List<String> pdfFileList = Collections.singletonList(pdfPath);
                    mPresenter.sendUploadFileRequest(pdfFileList);
                }
            }
        } else {
            // Any other mode sends the end request directly from measureResult, using the current
            // time in both time positions and no file URLs.
            mPresenter.sendEndEgcRequest(recordId, measureResult.getBpm() + "", measureResult.getHeartbeats() + "", measureResult.getVentricular() + "", measureResult.getUpperVentricular() + "", measureResult.getAsystole() + "", measureResult.getLongRr() + "", measureResult.getAtrialFrequency() + "", measureResult.getMinHeartRate() + "", measureResult.getMaxHeartRate() + "", measureResult.getSinusMinHeartRateBegin() + "", measureResult.getSinusMaxHeartRateBegin() + "", measureResult.getSinusLTimes() + "", measureResult.getSinusHTimes() + "", "", "1", measureResult.getAtrialFrequency() + "", DateUtils.getCurrentTime(), DateUtils.getCurrentTime(), "", "", "");
        }
    }

    /**
     * 发送结束测试
     */
    @Override
    public void sendEndRecord() {
        // Uses the same field order as the end request in onFilesUploaded, except that the URL
        // positions get "0"; nothing is sent when no report was read.
        dismissLoading();
        if (reportData != null) {
            mPresenter.sendEndEgcRequest(recordId, reportData.getBpm() + "", reportData.getHeartbeats() + "", reportData.getVentricular() + "",
                    reportData.getUpperVentricular() + "", reportData.getAsystole1() + "", reportData.getLongRr1() + "", reportData.getAtrialFrequency() + "",
                    reportData.getMinHeartRate() + "", reportData.getMaxHeartRate() + "", reportData.getSinusMinHeartRateBeginStr(), reportData.getSinusMaxHeartRateBeginStr(),
                    reportData.getSinusLTimes() + "", reportData.getSinusHTimes() + "", "0", recordMode, buildReportText(reportData), reportData.getCheckStartTime(),
                    DateUtils.getCurrentTime(), "0", "0", "0");
        }

    }

    /**
     * 文件上传成功回调
     */
    @Override
    public void onFilesUploaded(List<String> fileUrlList) {
        // Sends only when the report, the PDF upload result and a non-empty file list are all
        // present, and the big JPG list from the PDF upload is non-empty.
        if (reportData != null && uploadBean != null && !CollectionUtils.isEmpty(fileUrlList)) {

            List<String> urlList = uploadBean.getUrlList();
            List<String> bigJpgList = uploadBean.getBigJpgUrl();
            List<String> pdfUrlList = uploadBean.getPdfUrlList();
            // When the PDF URL list is empty, an empty string is sent.
            String pdfUrl = CollectionUtils.isEmpty(pdfUrlList) ? "" : pdfUrlList.get(0);
            if (!CollectionUtils.isEmpty(bigJpgList)) {

                mPresenter.sendEndEgcRequest(recordId, reportData.getBpm() + "", reportData.getHeartbeats() + "", reportData.getVentricular() + "",
                        reportData.getUpperVentricular() + "", reportData.getAsystole1() + "", reportData.getLongRr1() + "", reportData.getAtrialFrequency() + "",
                        reportData.getMinHeartRate() + "", reportData.getMaxHeartRate() + "", reportData.getSinusMinHeartRateBeginStr(), reportData.getSinusMaxHeartRateBeginStr(),
                        reportData.getSinusLTimes() + "", reportData.getSinusHTimes() + "", joinWithCaret(urlList), recordMode, buildReportText(reportData), reportData.getCheckStartTime(),
                        DateUtils.getCurrentTime(), bigJpgList.get(0), pdfUrl, fileUrlList.get(0));

            }
        }
    }

    /**
     * An inner class, so it can write bluetoothState and replace the activity's reconnect timers.
     */
    class BluetoothStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case BluetoothDevice.ACTION_ACL_CONNECTED:
                        Log.i("============", "蓝牙设备已连接");
                        break;
                    // An ACL disconnect posts a reconnect 2000 ms later and then every 15000 ms
                    // while the adapter is on.
                    case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                        Log.i("============", "蓝牙设备已断开");
                        if (autoReconnect) {
                            cancelTimers();
                            reconnectTimer = new Timer();
                            reconnectTimerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    if (bluetoothState == BluetoothAdapter.STATE_ON) {
                                        handler.sendEmptyMessage(MSG_RECONNECT);
                                    }
                                }
                            };
                            reconnectTimer.schedule(reconnectTimerTask, 2000, 15000);
                        }
                        break;
                    case BluetoothAdapter.ACTION_STATE_CHANGED:
                        // The default of 0 matches none of the cases below, so a broadcast without
                        // the extra is ignored.
                        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                        switch (state) {
                            case BluetoothAdapter.STATE_OFF:
                                bluetoothState = BluetoothAdapter.STATE_OFF;
                                Toast.makeText(context, "蓝牙已经关闭", Toast.LENGTH_SHORT).show();
                                // Reconnect timers stop while the adapter is off; turning it back
                                // on restarts scanning below.
                                cancelTimers();
                                break;
                            case BluetoothAdapter.STATE_TURNING_OFF:
                                bluetoothState = BluetoothAdapter.STATE_TURNING_OFF;
                                Log.i("============", "蓝牙正在关闭");
                                break;
                            case BluetoothAdapter.STATE_ON:
                                bluetoothState = BluetoothAdapter.STATE_ON;
                                Log.i("============", "蓝牙已经打开");
                                HsmDeviceManager.getInstance().startScan(scanCallback);
                                break;
                            case BluetoothAdapter.STATE_TURNING_ON:
                                bluetoothState = BluetoothAdapter.STATE_TURNING_ON;
                                Log.i("============", "蓝牙正在打开");
                                break;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Static, so it holds only the TextView handed to its constructor and not the activity.
     */
    public static class BatteryReceiver extends BroadcastReceiver {
        private final TextView textView;

        public BatteryReceiver(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getExtras().getInt("level");// 获得当前电量
            int scale = intent.getExtras().getInt("scale");// 获得总电量
            // Integer math: level 45 with scale 50 gives 4500 / 50 = 90.
            int percentage = level * 100 / scale;// 转换成百分比
        }
    }

    /**
     * Repeats the permission request and resynchronizes connected each time the screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();

        requestPermissions();
        updateConnectionState();
    }


    @Override
    protected void onPause() {
        super.onPause();
        stopScanning();
        deviceStore.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (autoReconnect && bluetoothReceiver != null) {
            unregisterReceiver(bluetoothReceiver);
        }
        drawView.stopCollect();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(batteryReceiver);

        if (hsmLayout != null) {
            hsmLayout.removeAllViews();
        }
        if (drawView != null) {
            drawView.stopRecording(connectedDevice);
            drawView.destroy();//释放资源
            drawView = null;
        }

        if (recordTimer != null) {
            recordTimer.cancel();
        }
        if (recordTimerTask != null) {
            recordTimerTask.cancel();
        }
        if (batteryTimer != null) {
            batteryTimer.cancel();
        }
        cancelTimers();
        handler.removeMessages(MSG_RECONNECT);
    }
}
