/*
 * Scans for Bluetooth LE devices, with four HSM device type names as the scanner's filter, and
 * opens a chosen device in LanScene3Activity. On each resume it requests coarse location
 * permission and, once granted, asks for Bluetooth to be turned on. Scanning starts only from the
 * title bar button. The scan callback collects found devices in deviceStore and copies them into
 * the list adapter on the UI thread. Pausing, tapping a device or pressing the button again stops
 * the scan, and the button's tag tracks which action the next press performs.
 */
package www.patient.jykj_zxyl.health.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quarevel.base.callback.scan.IScanCallback;
import com.quarevel.base.callback.scan.ScanCallback;
import com.quarevel.base.model.BluetoothLeDevice;
import com.quarevel.base.model.BluetoothLeDeviceStore;
import com.quarevel.open.BleUtil;
import com.quarevel.open.HsmDeviceManager;
import com.quarevel.open.HsmDeviceType;
import com.vise.log.ViseLog;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.health.adapter.DeviceListAdapter2;

/**
 * 蓝牙扫描界面
 */
public class DeviceScanActivity extends Activity {
    private static final String TAG = "DeviceScanActivity";

    private TextView leftTv;
    private Button rightBtn;
    private TextView scanDeviceCount;

    private AlertDialog sceneDialog;

    private DeviceListAdapter2 deviceAdapter;
    private ListView deviceList;

    /**
     * Wraps scanCallback; the same instance is passed to both startScan and stopScan of
     * HsmDeviceManager.
     */
    private ScanCallback scanner;

    private BluetoothLeDeviceStore deviceStore = new BluetoothLeDeviceStore();

    /**
     * Handed to the scanner in onCreate while still empty, then filled in initList later in
     * onCreate.
     */
    private List<String> deviceTypeNames = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scanner = new ScanCallback(scanCallback).setDeviceFilter(deviceTypeNames);
        setContentView(R.layout.activity_device_scan);
        initList();
    }

    @Override
    protected void onDestroy() {
        BleUtil.log(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops scanning and empties the store, so the next scan starts from an
        // empty store.
        stopScan();
        deviceStore.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including after returning from the Bluetooth prompt or from a
        // scene screen.
        requestLocationPermission();
    }

    /****
     * 动态申请位置权限，成功以后启用蓝牙
     */
    private void requestLocationPermission() {
        // Only coarse location is requested; a denial reaches onPermissionDenied, which does
        // nothing.
        AndPermission.with(this).runtime().permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                //权限申请成功
                .onGranted(this::onPermissionGranted)
                //权限申请失败
                .onDenied(DeviceScanActivity::onPermissionDenied).start();
    }

    /**
     * 上面动态申请权限成功以后回掉，
     * 在启动蓝牙连接之前，启用蓝牙
     *
     * @param data 返回权限数据  对此不做处理
     */
    private void onPermissionGranted(List<String> data) {
        enableBluetooth();
    }

    private static void onPermissionDenied(List<String> data) {

    }

    private void enableBluetooth() {
        BleUtil.log("NativePageActivity", "enableBluetooth");

        // Asks for Bluetooth to be turned on only when it is currently off.
        if (!BleUtil.isBleEnabled(this)) {
            //请求打开蓝牙
            BleUtil.enableBluetooth(this, 1);
        }
    }

    private void initList() {
        initTitleBar();
        // The enum constant names become the scanner's filter entries.
        deviceTypeNames.add(HsmDeviceType.HM5100B.name());
        deviceTypeNames.add(HsmDeviceType.HM5200F.name());
        deviceTypeNames.add(HsmDeviceType.HM5220T.name());
        deviceTypeNames.add(HsmDeviceType.HM5222F.name());

        // The layout's ListView is looked up by the framework id android.R.id.list.
        deviceList = (ListView) findViewById(android.R.id.list);
        scanDeviceCount = (TextView) findViewById(R.id.scan_device_count);
        deviceAdapter = new DeviceListAdapter2(this);
        deviceList.setAdapter(deviceAdapter);
        deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The scan stops before the scene dialog opens, and stopping also resets the
                // button to its start state.
                stopScan();
                // Choosing any of the four entries leads to the same screen.
                final String items[] = {"通用", "场景1", "场景2", "场景3"};
                AlertDialog.Builder builder = new AlertDialog.Builder(DeviceScanActivity.this);
                builder.setTitle("场景选择");
                builder.setItems(items, (dialog, which) -> onSceneSelected(position, dialog, which));
                sceneDialog = builder.create();
                sceneDialog.show();
            }

            // Takes the device at the tapped position from the adapter and passes it to
            // LanScene3Activity under "HSM_DEVICE"; the sceneDialog field is what lets this method
            // dismiss the dialog.
            private void onSceneSelected(int position, DialogInterface dialog, int which) {
                sceneDialog.dismiss();
                BluetoothLeDevice mmDevice = (BluetoothLeDevice) deviceAdapter.getItem(position);
                Intent intent = new Intent(DeviceScanActivity.this, LanScene3Activity.class);
                intent.putExtra("HSM_DEVICE", mmDevice);
                startActivity(intent);


            }
        });
    }

    private void initTitleBar() {
        leftTv = (TextView) findViewById(R.id.leftTV);
        rightBtn = (Button) findViewById(R.id.rightBtn);
        leftTv.setText("测试");
        rightBtn.setText(R.string.menu_scan);
        rightBtn.setTag("start");
        rightBtn.setOnClickListener(view -> onScanButtonClick(view));
    }

    //开始/停止扫描
    private void onScanButtonClick(View view) {
        // The tag, not the label, decides the action; initTitleBar sets it to "start".
        if (view.getTag().toString().equals("start")) {
            view.setTag("stop");
            rightBtn.setText(R.string.menu_stop);
            startScan();
        } else {
            view.setTag("start");
            rightBtn.setText(R.string.menu_scan);
            stopScan();
        }
    }


    private IScanCallback scanCallback = new IScanCallback() {


        @Override
        public void onDeviceFound(final BluetoothLeDevice bluetoothLeDevice) {
            Log.e(TAG, "onDeviceFound");
            ViseLog.i("Founded Scan Device:" + bluetoothLeDevice);
            // The store is updated on the callback's thread; only the adapter and counter updates
            // are posted to the UI thread.
            deviceStore.addDevice(bluetoothLeDevice);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (deviceAdapter != null && deviceStore != null) {
                        // The adapter receives the store's whole list each time, and the count
                        // shown is read back from the adapter.
                        deviceAdapter.setDeviceList(deviceStore.getDeviceList());
                        updateDeviceCount(deviceAdapter.getCount());
                    }
                }
            });

        }


        /**
         * 扫描完成以后回调
         *
         * @param deviceStore
         */
        @Override
        public void onScanFinish(BluetoothLeDeviceStore deviceStore) {
            ViseLog.i("scan finish " + deviceStore);
        }

        @Override
        public void onScanTimeout() {
            //蓝牙扫描时间超时回调
            ViseLog.i("scan timeout");
        }
    };

    //开启扫描
    private void startScan() {
        // Clears the visible list and count before starting; deviceStore itself is emptied only in
        // onPause.
        updateDeviceCount(0);
        if (deviceAdapter != null) {
            deviceAdapter.setDeviceList(new ArrayList<BluetoothLeDevice>());
        }
        HsmDeviceManager.getInstance().startScan(scanner);
    }

    //停止扫描
    private void stopScan() {
        HsmDeviceManager.getInstance().stopScan(scanner);
        // Resetting the tag and label here keeps the toggle in step when the scan is stopped from
        // onPause or from a list tap.
        rightBtn.setTag("start");
        rightBtn.setText(R.string.menu_scan);
    }

    private void updateDeviceCount(int count) {
        // The count is inserted as text into the formatter_item_count string resource.
        scanDeviceCount.setText(getString(R.string.formatter_item_count, String.valueOf(count)));
    }
}
