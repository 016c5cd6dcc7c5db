/*
 * Lists Bluetooth LE devices by name, each with a connect button labelled 已连接 or 连接. The label
 * comes from asking the shared HsmDeviceManager instance at bind time. Tapping the button
 * refreshes the whole list and then hands the device and its layout position to the listener given
 * through setConnectListener. That listener must be set before any tap.
 */
package www.patient.jykj_zxyl.health.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarevel.base.model.BluetoothLeDevice;
import com.quarevel.open.HsmDeviceManager;

import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;

/**
 * 设备列表适配器
 */

public class DeviceListAdapter extends BaseQuickAdapter<BluetoothLeDevice, BaseViewHolder> {

    /**
     * Holds one 0 or 1 per device passed to setDatas, where 1 means connected at that moment; each
     * call appends to what is already held.
     */
    private List<Integer> connectStates = new ArrayList<>();
    private OnConnectClickListener connectListener;

    public DeviceListAdapter(int layoutResId, @Nullable List<BluetoothLeDevice> data) {
        super(layoutResId, data);
    }

    /**
     * Matches by device name and returns the last matching index, or -1 when no device shares the
     * name.
     */
    private int findPosition(BluetoothLeDevice data) {
        List<BluetoothLeDevice> datas = getData();
        int position = -1;
        for (int i = 0; i < datas.size(); i++) {
            BluetoothLeDevice d = datas.get(i);
            if (d.getDevice().getName().equals(data.getDevice().getName())) {
                position = i;
            }
        }
        return position;
    }


    @Override
    protected void convert(BaseViewHolder helper, BluetoothLeDevice item) {
        TextView deviceNameText = helper.getView(R.id.tv_equipment_name);
        TextView connectStateTv = helper.getView(R.id.tv_link_btn);
        // Labels are set only when the item and its device are present.
        if (item != null && item.getDevice() != null) {
            String deviceName = item.getDevice().getName();
            if (HsmDeviceManager.getInstance().isConnected(item)) {
                connectStateTv.setText("已连接");
            } else {
                connectStateTv.setText("连接");
            }
            deviceNameText.setText(deviceName);
        }

        connectStateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refresh is requested before the listener runs, and every row re-reads its
                // label from HsmDeviceManager when it is rebound.
                DeviceListAdapter.this.notifyDataSetChanged();
                connectListener.onConnectClick(item, helper.getLayoutPosition());
            }
        });
    }

    public void setConnectListener(OnConnectClickListener connectListener) {
        this.connectListener = connectListener;
    }

    public void setDatas(List<BluetoothLeDevice> devices) {
        for (BluetoothLeDevice d : devices) {
            if (HsmDeviceManager.getInstance().isConnected(d)) {
                connectStates.add(1);
            } else {
                connectStates.add(0);
            }
        }
    }


    public interface OnConnectClickListener {
        /**
         * @param data 设备
         * @param position  位置
         */
        void onConnectClick(BluetoothLeDevice data, int position);
    }
}
