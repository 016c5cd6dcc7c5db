/*
 * Controls one BLE measuring device passed in through the launch intent: connecting and
 * disconnecting through the HsmDeviceManager singleton, sending commands, recording into an
 * HsmDrawView, and showing heart rate and battery replies. Button clicks and timer tasks do not
 * touch the manager or the header directly; they post MSG_* codes to the main-thread handler.
 * Connection results and device replies come back as EventBus events on the main thread. The
 * fields connected and bluetoothState are shared by all these paths and decide which commands are
 * allowed and whether a reconnect attempt runs. Each reconnect path cancels the previous scan
 * timer first, so only the latest retry schedule is active.
 */
package www.patient.jykj_zxyl.health.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.quarevel.base.callback.scan.BleScanner;
import com.quarevel.base.callback.scan.ScanCallback;
import com.quarevel.base.model.BLEMessage;
import com.quarevel.base.model.BluetoothLeDevice;
import com.quarevel.base.model.BluetoothLeDeviceStore;
import com.quarevel.base.model.MessageType;
import com.quarevel.base.model.UserInfo;
import com.quarevel.base.view.HsmDrawView;
import com.quarevel.open.DeviceConfig;
import com.quarevel.open.HsmDeviceManager;
import com.quarevel.open.HsmDeviceType;
import com.quarevel.open.HsmUtils;
import com.quarevel.open.RecordData;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import com.quarevel.base.callback.DrawCallBack;
import com.quarevel.base.event.ConnectEvent;
import com.quarevel.base.event.MessageEvent;
import com.vise.log.ViseLog;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.patient.jykj_zxyl.R;

/**
 * 设备控制界面:用于控制设备的连接和断开
 */
public class LanScene3Activity extends Activity {

    private final static String TAG = "DeviceControlActivity";

    /**
     * The launching intent must carry a parcelable BluetoothLeDevice under this key, because
     * initViews reads it and dereferences it with no null check.
     */
    public static final String DEVICE_EXTRA_KEY = "HSM_DEVICE";
    /**
     * Message codes understood by handler. MSG_CONNECT is posted from clicks, onResume and the
     * reconnect timers; MSG_DISCONNECT is posted only from the header button.
     */
    private static final int MSG_CONNECT = 1;
    private static final int MSG_DISCONNECT = 2;
    private static final int MSG_STOP_DRAW = 3;
    private static final int MSG_SHOW_PROGRESS = 4;
    private static final int MSG_READ_DONE = 5;

    private Context context;
    private BluetoothLeDevice device;
    private HsmDrawView drawView;
    /**
     * Starts as STATE_ON, so the adapter is assumed on until BluetoothStateReceiver reports
     * otherwise. MSG_CONNECT and every reconnect task do nothing unless it is STATE_ON.
     */
    private int bluetoothState = BluetoothAdapter.STATE_ON;
    /**
     * One retry timer is shared by the scan callback, the ACL broadcast and the disconnect event,
     * and cancelScanTimer is always called before a new one is stored here.
     */
    private Timer scanTimer;
    private TimerTask scanTimerTask;
    private LinearLayout hsmLayout;
    /**
     * Holds a single entry, the launch device's address, added in initViews and used as the
     * address filter of scanCallback.
     */
    private List<String> addresses = new ArrayList<String>(1);
    private ProgressDialog progressDialog;
    /**
     * 自动连接开关,true-自动连接
     */
    private boolean autoConnect = true;

    private TextView heartText;


    /**
     * 头部布局的控件
     */
    private TextView leftText;
    private TextView titleText;
    private Button rightButton;
    private ProgressBar rightProgressBar;

    /**
     * Last known connection state: set by updateConnectionState and onConnectionStateEvent, and
     * checked by every command click before anything is sent.
     */
    private boolean connected = false;
    private TextView connectionState;
    /**
     * Start time in milliseconds, taken when recording starts and passed to startRecord.
     */
    private long lastTime = 0;
    /**
     * heartTimer polls the heart rate while recording; electricityTimer requests the battery level
     * while connected.
     */
    private Timer heartTimer;
    private Timer electricityTimer;

    private BluetoothStateReceiver stateReceiver = null;


    /**
     * handler
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        // Handler is created on the main thread as a field initializer, so every case here runs on
        // the UI thread even when posted from a Timer thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CONNECT:
                    // A connect request while Bluetooth is off or changing state is dropped. When
                    // it is sent, the tag "progress" makes onRightButtonClick ignore the button
                    // until a ConnectEvent resets the tag.
                    if (bluetoothState == BluetoothAdapter.STATE_ON) {
                        HsmDeviceManager.getInstance().connect(device);
                        rightButton.setTag("progress");
                        rightButton.setVisibility(View.GONE);
                        rightProgressBar.setVisibility(View.VISIBLE);
                    }
                    break;
                case MSG_DISCONNECT:
                    // An exception from the manager is reported with a toast and the header is
                    // restored; the header only switches to progress when the device is reported
                    // connected.
                    try {
                        // Progress is shown only when there is a live connection to close;
                        // otherwise the header stays as it was.
                        if (HsmDeviceManager.getInstance().isConnected(device)) {
                            HsmDeviceManager.getInstance().disconnect(device);
                            rightButton.setTag("progress");
                            rightButton.setVisibility(View.GONE);
                            rightProgressBar.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        Toast.makeText(context, "断开失败", Toast.LENGTH_SHORT).show();
                        rightButton.setVisibility(View.VISIBLE);
                        rightProgressBar.setVisibility(View.GONE);
                    }

                    break;
                case MSG_STOP_DRAW:
                    if (drawView != null) {
                        // Stops recording for this device; the null check covers messages that
                        // arrive after onDestroy has cleared drawView.
                        drawView.stopRecording(device);
                    }
                    break;
                case MSG_SHOW_PROGRESS:
                    // msg.obj must be an Integer holding the read-back time in seconds, or the
                    // cast throws.
                    int time = (Integer) msg.obj;
                    // 这里弹出dialog
                    progressDialog = new ProgressDialog(context);
                    // The dialog can be closed with Back but not by tapping outside it, and its
                    // negative button stops collection in the draw view.
                    progressDialog.setCancelable(true);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setTitle("温馨提示");
                    progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消…", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (drawView != null) {
                                drawView.stopCollect();
                            }
                        }
                    });
                    progressDialog.setMessage("正在回读数据，回读大约需要" + time + "秒，请稍后……");
                    progressDialog.show();
                    break;
                case MSG_READ_DONE:
                    // 这里展示提示框，回读完毕
                    if (progressDialog != null) {
                        // Dismisses the dialog opened by MSG_SHOW_PROGRESS; it is null if no
                        // progress message arrived first.
                        progressDialog.dismiss();
                    }
                    // No break here; control falls into default, which only breaks.
                    Toast.makeText(context, "回读完毕", Toast.LENGTH_SHORT).show();
                default:
                    break;

            }

        }
    };


    /**
     * Reads the live state from the manager rather than the connected field, then sets the button
     * tag that onRightButtonClick switches on ("disconnect" when connected, "connect" otherwise).
     */
    private void updateConnectionState() {
        Boolean isConnect = HsmDeviceManager.getInstance().isConnected(device);
        if (isConnect) {
            rightButton.setText(R.string.menu_disconnect);
            rightButton.setTag("disconnect");


            connected = true;
            connectionState.setText("已连接");
        } else {
            rightButton.setText(R.string.menu_connect);
            rightButton.setTag("connect");
            connected = false;
            connectionState.setText("未连接");

        }
    }

    /**
     * Can be called any number of times. Cancelling the Timer stops every task scheduled on it,
     * and purge clears them; the fields are nulled so later code can tell that no retry is
     * pending.
     */
    private void cancelScanTimer() {
        if (scanTimer != null) {
            scanTimer.cancel();
            scanTimer.purge();
            scanTimer = null;
        }
        if (scanTimerTask != null) {
            scanTimerTask.cancel();
            scanTimerTask = null;
        }
    }

    /**
     * 初始化View
     */
    private void initViews() {
        // context must be set first, since the handler, the toasts and HsmDrawView all use it.
        context = this;
        connectionState = findViewById(R.id.connection_state);
        device = getIntent().getParcelableExtra(DEVICE_EXTRA_KEY);
        // The device type goes into the static DeviceConfig.deviceType, which onPowerOffClick
        // reads later.
        DeviceConfig.deviceType = HsmUtils.getDeviceType(device);
        // Must run after device and connectionState are set, because updateConnectionState inside
        // it uses both.
        initHeader();

        // The list is filled after scanCallback was built with it, so the scanner only sees the
        // address once this line runs.
        addresses.add(device.getAddress());

        heartText = findViewById(R.id.heartTV);
        hsmLayout = findViewById(R.id.hsmLayout);
        drawView = new HsmDrawView(context);
        drawView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Collection is stopped before the view is attached, so nothing is collected until
        // onRecordStartClick calls startRecord.
        drawView.stopCollect();
        hsmLayout.addView(drawView);

        findViewById(R.id.S_Connect).setOnClickListener(v -> onConnectClick(v));
        findViewById(R.id.S_Init_User).setOnClickListener(v -> onInitUserClick(v));

        findViewById(R.id.S_ELECTRICITY_QUANTITY).setOnClickListener(v -> onElectricityClick(v));
        findViewById(R.id.S_DEVICE_NAME).setOnClickListener(v -> onDeviceNameClick(v));
        findViewById(R.id.S_DEVICE_SN).setOnClickListener(v -> onDeviceSnClick(v));
        findViewById(R.id.S_RECORD_START).setOnClickListener(v -> onRecordStartClick(v));

        findViewById(R.id.S_RECORD_END).setOnClickListener(v -> onRecordEndClick(v));


        findViewById(R.id.S_POWER_OFF).setOnClickListener(v -> onPowerOffClick(v));


    }

    /**
     * 注册蓝牙开关状态和连接状态的广播
     */
    private void registerStateReceiver() {
        // Listens for the adapter turning on and off and for ACL link changes; onDestroy
        // unregisters it.
        stateReceiver = new BluetoothStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        registerReceiver(stateReceiver, filter);
    }

    private void initHeader() {
        leftText = findViewById(R.id.leftTV);
        // The left header text is produced from the device's scan record by HsmUtils.
        leftText.setText(HsmUtils.parseScanRecord(device.getScanRecord()));
        leftText.setVisibility(View.VISIBLE);

        titleText = findViewById(R.id.titleTV);

        rightButton = findViewById(R.id.rightBtn);
        // Runs before the click listener is attached, so the button always has a tag when
        // onRightButtonClick reads it.
        updateConnectionState();
        rightButton.setOnClickListener(v -> onRightButtonClick(v));

        rightProgressBar = findViewById(R.id.rightProgressBar);
    }


    //---------------------关闭设备----------------------------

    /**
     * 点击关闭设备,只支持HM5100B
     */
    private void onPowerOffClick(View view) {
        // Uses the cached connected flag, so clicks made before the first ConnectEvent or
        // updateConnectionState call are refused.
        if (!connected) {
            Toast.makeText(context, "请先连接设备", Toast.LENGTH_LONG).show();
            return;
        }
        HsmDeviceType deviceType = DeviceConfig.deviceType;
        // Only an HM5100B accepts the power-off command; any other type, or a null type, is
        // refused with a toast.
        if (HsmDeviceType.HM5100B != deviceType) {
            Toast.makeText(context, "该设备不是HM5100B,无法通过指令关闭", Toast.LENGTH_LONG).show();
            return;
        }
        HsmDeviceManager.getInstance().sendCommand(device, MessageType.S_POWER_OFF);
    }

    //---------------------设备连接或断开----------------------------
    private void onConnectClick(View view) {
        handler.sendEmptyMessage(MSG_CONNECT);
    }


    //--------------用户初始化---------------

    private void onInitUserClick(View view) {
        // Builds a fixed user profile and hands it to the manager. onRecordStartClick refuses to
        // start until getUserInfo returns non-null. The success toast is shown without checking
        // the outcome.
        UserInfo userInfo = new UserInfo();
        userInfo.setUserName("测试用户");
        userInfo.setAge(20);
        userInfo.setSexName("男");
        userInfo.setUserAccount("110101199001010000");
        userInfo.setCheckStartTime("2020-11-05 19:42:46");
        userInfo.setPhone("13800000000");
        userInfo.setNotes("备注说明");
        HsmDeviceManager.getInstance().initUser(userInfo, context.getApplicationContext());
        Toast.makeText(context, "用户初始成功", Toast.LENGTH_LONG).show();

    }


    //----------------------电量查询-------------------------

    /**
     * 查询电量
     */
    private void onElectricityClick(View view) {
        if (!connected) {
            Toast.makeText(context, "请先连接设备", Toast.LENGTH_LONG).show();
            return;
        }
        // The reply arrives later as a MessageEvent and is shown in onBleMessageEvent.
        HsmDeviceManager.getInstance().sendCommand(device, MessageType.S_ELECTRICITY_QUANTITY);
    }


    //-----------------------设备名称--------------------------------
    private void onDeviceNameClick(View view) {
        if (!connected) {
            Toast.makeText(context, "请先连接设备", Toast.LENGTH_LONG).show();
            return;
        }
        HsmDeviceManager.getInstance().sendCommand(device, MessageType.S_DEVICE_NAME);
    }


    //-----------------------设备SN号--------------------------------

    private void onDeviceSnClick(View view) {
        if (!connected) {
            Toast.makeText(context, "请先连接设备", Toast.LENGTH_LONG).show();
            return;
        }
        HsmDeviceManager.getInstance().sendCommand(device, MessageType.S_DEVICE_SN);
    }


    //---------------------开始测量----------------------------

    /**
     * 开始测量
     */
    private void onRecordStartClick(View view) {
        //-------------开始测量前需要检测用户是否初始化--------------
        if (!connected) {
            Toast.makeText(context, "请先连接设备", Toast.LENGTH_LONG).show();
            return;
        }
        // Measuring requires both a connection and a user stored by onInitUserClick, checked in
        // that order.
        if (HsmDeviceManager.getInstance().getUserInfo() == null) {
            Toast.makeText(context, "请先初始化用户", Toast.LENGTH_LONG).show();
            return;
        }

        // A failure in starting the record is logged and shown, and the heart rate timer below
        // is not started.
        try {
            // The same timestamp is logged and passed to startRecord as the record's start time.
            lastTime = System.currentTimeMillis();
            HsmUtils.logDebug("time=" + lastTime);
            /**
             * 注册数据回调
             */
            drawView.setDrawCallBack(new DrawCallBack() {
                @Override
                public void onRecordData(RecordData record) {
                    // Each RecordData produced during recording is printed to standard output.
                    System.out.println(record);
                }
            });
            /**
             * 开始测量
             */
            drawView.startRecord(device, lastTime);

        } catch (Exception e) {
            // If the callback setup or startRecord throws, the method returns here, so the
            // heart-rate timer is never started.
            HsmUtils.logDebug("time=" + e.getMessage());
            Toast.makeText(context, "开始测量失败", Toast.LENGTH_LONG).show();
            return;
        }

        // Any earlier polling timer is cancelled, so repeated Start clicks never leave two timers
        // updating heartText.
        if (heartTimer != null) {
            heartTimer.cancel();
        }
        heartTimer = new Timer();
        // The first poll runs 4000 ms after start and then every 3000 ms on the Timer thread. For
        // example, polls happen at 4 s, 7 s and 10 s, and each text update is posted to the UI
        // thread.
        heartTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                int heart = HsmDeviceManager.getInstance().getHeartRate();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        heartText.setText("心率为:" + heart);

                    }
                });


            }
        }, 4000, 3000);
    }

    /**
     * 结束测量
     */
    private void onRecordEndClick(View view) {
        if (!connected) {
            Toast.makeText(context, "请先连接设备", Toast.LENGTH_LONG).show();
            return;
        }
        // Stops recording only; heartTimer keeps polling until Start replaces it or onDestroy
        // cancels it.
        if (drawView != null) {
            drawView.stopRecording(device);
        }

    }


    /**
     * The tag is one of "connect", "disconnect" or "progress"; a click while the tag is "progress"
     * matches neither branch and does nothing.
     */
    private void onRightButtonClick(View view) {
        //判断当前按钮的状态,去连接设备
        if (view.getTag().toString().equals("connect")) {
            handler.sendEmptyMessage(MSG_CONNECT);
        } else if (view.getTag().toString().equals("disconnect")) {
            //断开前先取消搜索
            if (autoConnect) {
                // Pending reconnect attempts are cancelled first so none fires between the user's
                // disconnect request and the resulting event.
                cancelScanTimer();
            }
            handler.sendEmptyMessage(MSG_DISCONNECT);
        }
    }


    private void onStoragePermissionGranted(List<String> permissions) {
        Toast.makeText(this, "存储权限已获取", Toast.LENGTH_LONG).show();
    }

    private void onPermissionDenied(List<String> permissions) {
        // Denying storage access closes the whole screen.
        finish();
    }

    /**
     * 请求存储权限
     */
    @SuppressLint("WrongConstant")
    private void requestStoragePermission() {
        // Asks at runtime for read and write access to external storage; the result goes to one of
        // the two callbacks above.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(permissions -> onStoragePermissionGranted(permissions))
                .onDenied(permissions -> onPermissionDenied(permissions))
                .start();
    }


    /**
     * Delivered on the main thread because of ThreadMode.MAIN, so the header can be updated
     * directly; onCreate registers this activity before initViews.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionStateEvent(ConnectEvent event) {
        if (event == null) {
            return;
        }
        if (event.isConnected()) {
            connected = true;
            connectionState.setText("已连接");
            rightButton.setVisibility(View.VISIBLE);
            rightProgressBar.setVisibility(View.GONE);
            rightButton.setTag("disconnect");
            rightButton.setText(R.string.menu_disconnect);

            //当设备连接成功，取消扫描设备
            cancelScanTimer();

            if (electricityTimer != null) {
                electricityTimer.cancel();
            }
            // Battery polling: the first request goes out 2000 ms after connecting and then every
            // 30 s. The replies are handled in onBleMessageEvent.
            electricityTimer = new Timer();
            electricityTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    HsmDeviceManager.getInstance().sendCommand(device, MessageType.S_ELECTRICITY_QUANTITY);
                }
            }, 2000, 30 * 1000);
        } else {
            // On disconnect, battery polling stops and the header returns to its "connect" state.
            if (electricityTimer != null) {
                electricityTimer.cancel();
                electricityTimer = null;
            }
            connected = false;
            connectionState.setText("未连接");
            rightButton.setVisibility(View.VISIBLE);
            rightProgressBar.setVisibility(View.GONE);
            rightButton.setTag("connect");
            rightButton.setText(R.string.menu_connect);
            if (autoConnect) {
                //蓝牙关闭或者其他情况，重新扫描连接，自动重连
                cancelScanTimer();
                // Reconnect attempts start after 2 s and repeat every 10 s while Bluetooth is on.
                // The task is only held locally, but cancelScanTimer still stops it by cancelling
                // scanTimer.
                scanTimer = new Timer();
                TimerTask reconnectTask = new TimerTask() {
                    @Override
                    public void run() {
                        if (bluetoothState == BluetoothAdapter.STATE_ON) {
                            handler.sendEmptyMessage(MSG_CONNECT);
                        }
                    }
                };
                scanTimer.schedule(reconnectTask, 2000l, 10 * 1000l);
            }

        }
    }

    /**
     * Counts the battery replies shown so far; it is printed before the value, so the first reply
     * reads "0次" followed by the value, then "1次" and so on.
     */
    int elcCount = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleMessageEvent(MessageEvent event) {
        // Events without a payload or device, or from any other address, are ignored, so only
        // replies from this screen's device reach the switch.
        if (event == null || event.getPayload() == null) {
            return;
        }
        if (event.getDevice() == null) {
            return;
        }

        if (!event.getDevice().getAddress().equals(device.getAddress())) {
            return;
        }

        BLEMessage msg = event.getMessage();
        //消息类型
        byte msgType = msg.getType();
        String message = null;
        switch (msgType) {
            //电池电量是0x51表示。
            case 0x51:
                // The value shown is element 1 of the message data, which must be a Number or the
                // cast throws.
                String value = ((Number) msg.getData().get(1)).toString();
                TextView elcTv = findViewById(R.id.elcTv);
                elcTv.setText(elcCount + "次" + value);
                elcCount += 1;
                break;
            case 17: {
                //扩展类型
                byte extType = msg.getExtType();
                // For type 17 only extended types 1 and 2 are handled: 1 shows the message text in
                // a toast, and 2 reads it without showing it.
                switch (extType) {
                    case 1:
                        message = msg.getMessage();
                        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                        break;
                    case 2:
                        message = msg.getMessage();
                        break;
                }
                break;
            }
            case 5:
                msg.getExtType();
                break;
        }
    }


    /**
     * Inner class, so it updates the activity's bluetoothState and scan timer directly.
     */
    class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED://蓝牙开关状态广播
                    // A missing extra yields 0, which matches no case and leaves bluetoothState
                    // unchanged.
                    switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                        case BluetoothAdapter.STATE_OFF:
                            bluetoothState = BluetoothAdapter.STATE_OFF;
                            Toast.makeText(context, "蓝牙已经关闭", Toast.LENGTH_SHORT).show();
                            // With Bluetooth off, pending reconnect attempts are dropped, since
                            // they could not connect anyway.
                            cancelScanTimer();
                            break;
                        case BluetoothAdapter.STATE_ON:
                            bluetoothState = BluetoothAdapter.STATE_ON;
                            // When Bluetooth comes back on, a scan filtered to this device's
                            // address starts, and scanCallback schedules the connect when the
                            // device is found.
                            HsmDeviceManager.getInstance().startScan(scanCallback);
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            bluetoothState = BluetoothAdapter.STATE_TURNING_OFF;
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            bluetoothState = BluetoothAdapter.STATE_TURNING_ON;
                            break;
                    }
                    break;
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                    HsmUtils.logInfo(TAG, "蓝牙设备已连接");
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    HsmUtils.logInfo(TAG, "蓝牙设备已断开");
                    //断开自动连接
                    if (autoConnect) {
                        // After a link drop, retries start after 2 s and repeat every 15 s while
                        // Bluetooth is on. A later disconnect ConnectEvent replaces this schedule
                        // with its own 10 s one.
                        cancelScanTimer();
                        scanTimer = new Timer();
                        scanTimerTask = new TimerTask() {
                            @Override
                            public void run() {
                                if (bluetoothState == BluetoothAdapter.STATE_ON) {
                                    handler.sendEmptyMessage(MSG_CONNECT);
                                }
                            }
                        };
                        scanTimer.schedule(scanTimerTask, 2000l, 15 * 1000);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene3);

        // Registration comes before initViews and any connect request, so no ConnectEvent is
        // missed.
        EventBus.getDefault().register(this);//注册事件订阅

        initViews();
        /**
         * 自动连接开关为开时,注册蓝牙状态广播
         */
        if (autoConnect) {
            // Registration depends on autoConnect, and onDestroy checks the same flag before
            // unregistering.
            registerStateReceiver();
        }
        requestStoragePermission();
    }

    @Override
    protected void onDestroy() {
        HsmUtils.logInfo(TAG, "onDestroy");
        if (autoConnect) {
            if (stateReceiver != null) {
                unregisterReceiver(stateReceiver);
            }
        }

        // All three timers are stopped before the EventBus subscription is dropped, so none can
        // post work into a destroyed screen.
        cancelScanTimer();
        if (heartTimer != null) {
            heartTimer.cancel();
            heartTimer = null;
        }
        if (electricityTimer != null) {
            electricityTimer.cancel();
            electricityTimer = null;
        }
        //注销事件订阅
        EventBus.getDefault().unregister(this);
        // The draw view is detached first, then recording is stopped and the view destroyed.
        // drawView is nulled so late handler messages skip it.
        hsmLayout.removeAllViews();
        if (drawView != null) {
            drawView.stopRecording(device);
            drawView.destroy();
            drawView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The header is refreshed from the manager each time the screen returns, and a connect is
        // requested if the device is not connected.
        updateConnectionState();
        if (autoConnect && !HsmDeviceManager.getInstance().isConnected(device)) {
            handler.sendEmptyMessage(MSG_CONNECT);
        }

    }

    /**
     * 扫描设备回调,发现感兴趣的设备后定时连接设备
     */
    private BleScanner scanCallback = new BleScanner(new ScanCallback() {
        // On the first matching device the scan stops, the found device replaces the current one,
        // and a connect is tried after 2 s and then every 10 s while Bluetooth is on.
        @Override
        public void onDeviceFound(final BluetoothLeDevice device) {
            ViseLog.i("Founded Scan Device:" + device);
            //发现设备及时调用stopScan,节约扫描时间,消耗电量
            HsmDeviceManager.getInstance().stopScan(scanCallback);
            // Later connect, command and record calls all use this newly found device object.
            LanScene3Activity.this.device = device;
            cancelScanTimer();
            scanTimer = new Timer();
            scanTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if (bluetoothState == BluetoothAdapter.STATE_ON) {
                        handler.sendEmptyMessage(MSG_CONNECT);
                    }
                }
            };
            scanTimer.schedule(scanTimerTask, 2000l, 10 * 1000l);
        }

        @Override
        public void onScanFinished(BluetoothLeDeviceStore scanResultStore) {
            // Scan end and timeout are only logged; reconnection then relies on the timers already
            // scheduled.
            ViseLog.i("scan finish " + scanResultStore);
        }

        @Override
        public void onScanTimeout() {
            ViseLog.i("scan timeout");
        }
    }).setAddressFilter(addresses);
}
