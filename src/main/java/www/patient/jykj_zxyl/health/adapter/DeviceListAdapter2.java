/*
 * Lists scanned Bluetooth LE devices in a two-line row each. setDeviceList replaces the whole list
 * and refreshes the view; getView fills text1 from the device's scan record through HsmUtils and
 * text2 with its address. The adapter holds its own list, so later changes to the caller's list
 * only show after setDeviceList is called again.
 */
package www.patient.jykj_zxyl.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarevel.base.model.BluetoothLeDevice;
import com.quarevel.open.HsmUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The recorders a scan found: advertised name and address, one row each.
 */
public class DeviceListAdapter2 extends BaseAdapter {
    private final Context context;
    private final List<BluetoothLeDevice> devices = new ArrayList<>();

    public DeviceListAdapter2(Context context) {
        this.context = context;
    }

    public void setDeviceList(List<BluetoothLeDevice> deviceList) {
        devices.clear();
        devices.addAll(deviceList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list offers one; otherwise it inflates the platform's
        // two-line item layout, which supplies text1 and text2.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        BluetoothLeDevice device = devices.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(HsmUtils.parseScanRecord(device.getScanRecord()));
        ((TextView) view.findViewById(android.R.id.text2)).setText(device.getAddress());
        return view;
    }
}
