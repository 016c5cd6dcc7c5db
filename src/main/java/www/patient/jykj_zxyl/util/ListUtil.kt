package www.patient.jykj_zxyl.util

import com.quarevel.base.model.BluetoothLeDevice

object ListUtil {

    /**
     * True when no device in the list has the same address.
     */
    fun isNewDevice(devices: List<BluetoothLeDevice>, device: BluetoothLeDevice): Boolean =
        devices.none { it.address == device.address }
}
