/*
 * Stand-in for the Bluetooth LE radio and the HSM ECG recorder at its other end, which can't be
 * had here. A scan finds one HM5100B recorder; once connected it answers each command frame with
 * a reply frame in MessageType's format (reply type = command type + 1), and after transfer start
 * it sends a sample frame every 100 ms (25 samples at 250 Hz, a heart beating at 72 bpm) until
 * transfer end or record end; a read-position command is answered with the sample frame at that position.
 */
package com.quarevel.base.service;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import com.quarevel.base.common.DeviceController;
import com.quarevel.base.model.BLEMessage;
import com.quarevel.base.model.BluetoothLeDevice;
import com.quarevel.base.model.MessageType;

import java.nio.charset.StandardCharsets;
import java.util.Timer;
import java.util.TimerTask;

public class BleLink {
    public static final String ADDRESS = "C0:4A:51:00:00:01";
    public static final String NAME = "HM5100B";
    private static final int SAMPLES_PER_FRAME = 25;
    private static final double BEAT_PERIOD = 250 * 60 / 72.0;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Receiver {
        default void onLeScan(BluetoothLeDevice device) {
        }

        default void onScanFinished() {
        }

        default void onConnectionChanged(BluetoothLeDevice device, boolean connected) {
        }

        default void onReceive(BluetoothLeDevice device, byte[] frame) {
        }
    }

    private final BluetoothLeDevice device;
    private final Receiver receiver;
    private volatile boolean connected;
    private Timer stream;
    private int nextPos;

    public BleLink(BluetoothLeDevice device, Receiver receiver) {
        this.device = device;
        this.receiver = receiver;
    }

    /**
     * The recorder is heard 300 ms after the scan starts; the scan ends after 10 s.
     */
    public static void startScan(Receiver receiver) {
        byte[] name = NAME.getBytes(StandardCharsets.US_ASCII);
        byte[] scanRecord = new byte[name.length + 2];
        scanRecord[0] = (byte) (name.length + 1);
        scanRecord[1] = 0x09;
        System.arraycopy(name, 0, scanRecord, 2, name.length);
        BluetoothLeDevice recorder = new BluetoothLeDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS), -60, scanRecord);
        MAIN.postAtTime(() -> receiver.onLeScan(recorder), receiver, android.os.SystemClock.uptimeMillis() + 300);
        MAIN.postAtTime(receiver::onScanFinished, receiver, android.os.SystemClock.uptimeMillis() + 10000);
    }

    public static void stopScan(Receiver receiver) {
        MAIN.removeCallbacksAndMessages(receiver);
    }

    public void connect() {
        MAIN.postDelayed(() -> {
            if (!connected && device.getAddress().equals(ADDRESS)) {
                connected = true;
                receiver.onConnectionChanged(device, true);
            }
        }, 200);
    }

    public void disconnect() {
        if (connected) {
            stopStream();
            connected = false;
            MAIN.post(() -> receiver.onConnectionChanged(device, false));
        }
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * The recorder reads the command and answers on the caller's thread.
     */
    public void write(byte[] command) {
        BLEMessage m = DeviceController.parse(command);
        if (m == null || !connected) {
            return;
        }
        byte ctrl = m.getExtType();
        byte reply = (byte) (m.getType() + 1);
        switch (m.getType()) {
            case MessageType.S_DEVICE_TYPE:
                if (ctrl == MessageType.S_DEVICE_CT_NAME) {
                    send(reply, ctrl, NAME.getBytes(StandardCharsets.US_ASCII));
                } else if (ctrl == MessageType.S_DEVICE_CT_SN) {
                    send(reply, ctrl, "HSM5100B0001".getBytes(StandardCharsets.US_ASCII));
                } else if (ctrl == MessageType.S_DEVICE_CT_LEADNUM) {
                    send(reply, ctrl, (byte) 1);
                } else if (ctrl == MessageType.S_DEVICE_CT_SAMPLERATE) {
                    send(reply, ctrl, (byte) 0, (byte) 250);
                } else {
                    send(reply, ctrl, (byte) 1, (byte) 0, (byte) 250, (byte) 1, (byte) 0x09, (byte) 0x60);
                }
                break;
            case MessageType.S_ELECTRICITY_TYPE:
                send(reply, ctrl, ctrl == MessageType.S_ELECTRICITY_CT_QUANTITY ? (byte) 85 : MessageType.R_ELECTRICITY_CT_NOLOBAT);
                break;
            case MessageType.S_TRANSFER_TYPE:
                if (ctrl == MessageType.S_TRANSFER_CT_START || ctrl == MessageType.S_TRANSFER_CT_START12) {
                    startStream();
                } else {
                    stopStream();
                }
                break;
            case MessageType.S_CACHE_TYPE:
                if (ctrl == MessageType.S_CACHE_CT_READ_POS) {
                    int pos = ((command[6] & 0xff) << 16) | ((command[7] & 0xff) << 8) | (command[8] & 0xff);
                    receiver.onReceive(device, sampleFrame(MessageType.S_CACHE_CT_READ_POS, pos));
                } else {
                    send(reply, ctrl, MessageType.SUCCESS_FLAG);
                }
                break;
            case MessageType.S_POWER_TYPE:
                send(reply, ctrl, MessageType.SUCCESS_FLAG);
                disconnect();
                break;
            case MessageType.S_RECORD_TYPE:
                if (ctrl == MessageType.S_RECORD_CT_END) {
                    stopStream();
                }
                send(reply, ctrl, MessageType.SUCCESS_FLAG);
                break;
            case MessageType.S_BLE_TYPE:
            case MessageType.S_LEAD_DATA_TYPE:
                send(reply, ctrl, MessageType.SUCCESS_FLAG);
                break;
            default:
                send(reply, ctrl, MessageType.NOSUPPORT_FLAG);
        }
    }

    private void send(byte type, byte ctrl, byte... payload) {
        byte[] body = new byte[payload.length + 1];
        body[0] = ctrl;
        System.arraycopy(payload, 0, body, 1, payload.length);
        receiver.onReceive(device, DeviceController.frame(type, body));
    }

    private synchronized void startStream() {
        if (stream != null) {
            return;
        }
        nextPos = 0;
        stream = new Timer();
        stream.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                receiver.onReceive(device, sampleFrame(MessageType.S_TRANSFER_CT_START, nextPos++));
            }
        }, 100, 100);
    }

    private synchronized void stopStream() {
        if (stream != null) {
            stream.cancel();
            stream = null;
        }
    }

    /**
     * The samples of frame pos: 0 between beats, a 1000-high spike on each beat.
     */
    private static byte[] sampleFrame(byte ctrl, int pos) {
        byte[] body = new byte[4 + SAMPLES_PER_FRAME * 2];
        body[0] = ctrl;
        body[1] = (byte) (pos >> 16);
        body[2] = (byte) (pos >> 8);
        body[3] = (byte) pos;
        for (int k = 0; k < SAMPLES_PER_FRAME; k++) {
            int i = pos * SAMPLES_PER_FRAME + k;
            long distance = Math.abs(i - Math.round(Math.round(i / BEAT_PERIOD) * BEAT_PERIOD));
            int value = (int) Math.max(0, 1000 - 250 * distance);
            body[4 + 2 * k] = (byte) (value >> 8);
            body[5 + 2 * k] = (byte) value;
        }
        return DeviceController.frame(MessageType.R_TRANSFER_TYPE, body);
    }
}
