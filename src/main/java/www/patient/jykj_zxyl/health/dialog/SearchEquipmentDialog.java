/*
 * Lists Bluetooth LE devices found during a scan in a full-screen dialog and reports taps on a
 * row. The dialog owns a devices list that is handed to DeviceListAdapter when the list is built.
 * setDevices replaces that list's contents and addDevice appends to it, and each is followed by a
 * full adapter refresh. A row's connect tap goes through onDeviceClick to the DeviceClickListener
 * without closing the dialog, while the close button dismisses it.
 */
package www.patient.jykj_zxyl.health.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarevel.base.model.BluetoothLeDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.health.adapter.DeviceListAdapter;
import www.patient.jykj_zxyl.util.ListUtil;

public class SearchEquipmentDialog extends Dialog {

    private View rootView;
    private ImageView closeButton;
    private Context context;
    private RecyclerView deviceList;
    private DeviceListAdapter adapter;
    /**
     * Created in initLayout before the adapter, and the adapter receives this same list instance.
     */
    private List<BluetoothLeDevice> devices;
    private DeviceClickListener listener;

    public SearchEquipmentDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        Objects.requireNonNull(window).setDimAmount(0f);
        initLayout(context);
        bindListeners();
    }

    /**
     * 绑定所有监听器
     */
    private void bindListeners() {
        // 设置关闭按钮的点击事件，点击后关闭对话框
        closeButton.setOnClickListener(this::onCloseClick);
        // 设置设备列表项的点击事件，点击后调用设备点击监听器的回调方法
        adapter.setConnectListener(this::onDeviceClick);
    }

    /**
     * 初始化布局
     * @param context
     */
    private void initLayout(Context context) {
        // Must exist before initList passes it to the adapter.
        devices = new ArrayList<>();
        this.context = context;
        // 设置对话框内容视图
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_search_equipment, null);
        // findViews and then initList must follow this call, because the recycler view has to be
        // found before the adapter can be attached to it.
        setContentView(rootView);
        // 查找视图
        findViews(rootView);
        // 初始化设备列表
        initList();
        // 设置对话框参数
        Window window = getWindow();
        // By this point initList has already run, so bindListeners below can reach the adapter.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置对话框宽度
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT; // 设置对话框高度
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        // 绑定监听
        bindListeners();
    }

    /**
     * 初始化列表
     */
    private void initList() {
        // 初始化适配器
        adapter = new DeviceListAdapter(R.layout.item_search_equipment, devices);
        // 设置布局管理器
        deviceList.setLayoutManager(new LinearLayoutManager(getContext()));
        // 设置适配器
        deviceList.setAdapter(adapter);
    }

    /**
     * 查找界面中的控件
     * @param view
     */
    private void findViews(View view) {
        deviceList = view.findViewById(R.id.rv_list);
        closeButton = view.findViewById(R.id.iv_close_btn);
    }

    /**
     * 关闭按钮
     * @param view
     */
    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * 设备点击回调
     * @param device
     * @param position
     */
    private void onDeviceClick(BluetoothLeDevice device, int position) {
        // Passes the adapter's device and row position through unchanged, and the dialog stays
        // open.
        if(listener != null) listener.onItemClick(device, position);
    }

    /**
     * 刷新列表
     */
    public void refreshList() {
        // For callers that changed device objects in place; it redraws every row.
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置设备
     * @param devices
     */
    public void setDevices(List<BluetoothLeDevice> devices) {
        // Copies the given devices into the dialog's own list, replacing whatever it held before.
        this.devices.clear();
        this.devices.addAll(devices);
        adapter.setDatas(devices);
        adapter.notifyDataSetChanged();
    }

    /**
     * 添加设备
     * @param device
     */
    public void addDevice(BluetoothLeDevice device) {
        // A device is appended only when ListUtil.isNewDevice returns true for it against the
        // current list; otherwise the list and the rows stay unchanged.
        if(ListUtil.INSTANCE.isNewDevice(devices, device)) {
            devices.add(device);
            adapter.notifyDataSetChanged();
        }
    }

    public void setListener(DeviceClickListener listener) {
        this.listener = listener;
    }

    public interface DeviceClickListener {

        void onItemClick(BluetoothLeDevice device, int position);

    }

}
