package com.quarevel.base.common;

import com.google.gson.Gson;
import com.quarevel.base.callback.DataReceiveListener;
import com.quarevel.base.callback.FinishCallBack;
import com.quarevel.base.event.ConnectEvent;
import com.quarevel.base.event.DataEvent;
import com.quarevel.base.event.MessageEvent;
import com.quarevel.base.model.BLEMessage;
import com.quarevel.base.model.BluetoothLeDevice;
import com.quarevel.base.model.MessageType;
import com.quarevel.base.model.ReceivedPos;
import com.quarevel.base.utils.Logger;
import com.quarevel.base.utils.Preferences;
import com.quarevel.open.MonitorInfo;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The connected recorder's side of the protocol: builds and reads MessageType frames, keeps the
 * settings the recorder reports, caches and records the sample frames of a session, notes the
 * frames that did not arrive and asks the recorder's cache for them again.
 * <p>
 * Sample frames (R_TRANSFER_TYPE) carry FF FE 33 lenHi lenLo ctrl pos2 pos1 pos0, then 16-bit
 * samples, then FD; ctrl is S_CACHE_CT_READ_POS when the frame is read back from the cache.
 */
public class DeviceController {
    private static final String TAG = "DeviceController";
    private static final DeviceController INSTANCE = new DeviceController();
    public static final int DEFAULT_SAMPLE_RATE = 250;

    public static volatile boolean collecting;

    private final List<DataReceiveListener> listeners = new CopyOnWriteArrayList<>();
    private volatile BluetoothLeDevice connectedDevice;
    private RandomAccessFile record;
    private int nextPos;
    private final LinkedList<Integer> missing = new LinkedList<>();
    private FinishCallBack retransferCallBack;

    public static DeviceController getInstance() {
        return INSTANCE;
    }

    /**
     * A frame of the given type: header, the two length bytes (the whole frame's size), body, FD.
     */
    public static byte[] frame(byte type, byte... body) {
        int length = body.length + 6;
        byte[] frame = new byte[length];
        frame[0] = MessageType.FH_DATA1;
        frame[1] = MessageType.FH_DATA2;
        frame[2] = type;
        frame[3] = (byte) (length >> 8);
        frame[4] = (byte) length;
        System.arraycopy(body, 0, frame, 5, body.length);
        frame[length - 1] = MessageType.END_FLAG;
        return frame;
    }

    /**
     * S_CACHE_READ_POS for one frame position, in a copy so the shared array stays as it is.
     */
    public static byte[] readPosCommand(int pos) {
        byte[] command = MessageType.S_CACHE_READ_POS.clone();
        command[6] = (byte) (pos >> 16);
        command[7] = (byte) (pos >> 8);
        command[8] = (byte) pos;
        return command;
    }

    /**
     * Reads one frame; null when the header, the end flag or the length bytes are wrong. The
     * control byte is the ext type. Device-info replies carry text as well; sample frames carry
     * their position and samples; any other frame's data is its control byte and the bytes after.
     */
    public static BLEMessage parse(byte[] frame) {
        if (frame == null || frame.length < 7 || frame[0] != MessageType.FH_DATA1 || frame[1] != MessageType.FH_DATA2
                || frame[frame.length - 1] != MessageType.END_FLAG) {
            return null;
        }
        int length = ((frame[3] & 0xff) << 8) | (frame[4] & 0xff);
        if (length != frame.length) {
            return null;
        }
        BLEMessage message = new BLEMessage();
        message.setType(frame[2]);
        message.setLength((short) length);
        message.setExtType(frame[5]);
        List<Number> data = new ArrayList<>();
        if (frame[2] == MessageType.R_TRANSFER_TYPE) {
            if (length < 10 || (length - 10) % 2 != 0) {
                return null;
            }
            message.setPos(((frame[6] & 0xff) << 16) | ((frame[7] & 0xff) << 8) | (frame[8] & 0xff));
            message.setOffline(frame[5] == MessageType.S_CACHE_CT_READ_POS);
            for (int i = 9; i < length - 1; i += 2) {
                data.add((int) (short) (((frame[i] & 0xff) << 8) | (frame[i + 1] & 0xff)));
            }
        } else {
            for (int i = 5; i < length - 1; i++) {
                data.add(frame[i] & 0xff);
            }
            if (frame[2] == MessageType.R_DEVICE_TYPE) {
                message.setMessage(new String(frame, 6, length - 7, StandardCharsets.UTF_8));
            }
        }
        message.setData(data);
        return message;
    }

    public BluetoothLeDevice getConnectedDevice() {
        return connectedDevice;
    }

    public void onConnectionChanged(BluetoothLeDevice device, boolean connected) {
        if (connected) {
            connectedDevice = device;
        } else if (connectedDevice != null && connectedDevice.getAddress().equals(device.getAddress())) {
            connectedDevice = null;
        }
        EventBus.getDefault().post(new ConnectEvent(device, connected));
    }

    /**
     * Takes one frame the recorder sent: a bad frame is dropped; a good one updates the session,
     * goes to the data listeners and is posted on the event bus.
     */
    public void onFrame(BluetoothLeDevice device, byte[] frame) {
        BLEMessage message = parse(frame);
        if (message == null) {
            Logger.e(TAG, "bad frame dropped");
            return;
        }
        if (message.getType() == MessageType.R_DEVICE_TYPE && message.getExtType() == MessageType.S_DEVICE_CT_ALL
                && message.getData().size() >= 7) {
            List<Number> d = message.getData();
            Preferences.getInstance().putInt("sr", (d.get(2).intValue() << 8) | d.get(3).intValue());
            Preferences.getInstance().putInt("zm", d.get(4).intValue());
            Preferences.getInstance().putInt("rv", (d.get(5).intValue() << 8) | d.get(6).intValue());
        } else if (message.getType() == MessageType.R_TRANSFER_TYPE) {
            onSamples(message);
        }
        for (DataReceiveListener listener : listeners) {
            listener.onDataReceived(new DataEvent(message));
        }
        EventBus.getDefault().post(new MessageEvent(device, frame, message));
    }

    private synchronized void onSamples(BLEMessage message) {
        int pos = message.getPos();
        List<Number> samples = message.getData();
        Preferences.getInstance().putInt("dl", samples.size());
        ReceivedDataCache.cache.put(pos, samples);
        if (message.isOffline()) {
            missing.remove(Integer.valueOf(pos));
        } else {
            for (int p = nextPos; p < pos; p++) {
                missing.add(p);
            }
            nextPos = Math.max(nextPos, pos + 1);
        }
        saveMissing();
        if (record != null) {
            try {
                record.seek((long) pos * samples.size() * 2);
                for (Number sample : samples) {
                    record.writeShort(sample.intValue());
                }
            } catch (IOException e) {
                Logger.e(TAG, "record: " + e.getMessage());
            }
        }
        if (retransferCallBack != null && missing.isEmpty()) {
            FinishCallBack callBack = retransferCallBack;
            retransferCallBack = null;
            callBack.onFinish();
        }
    }

    private void saveMissing() {
        ReceivedPos receivedPos = new ReceivedPos();
        receivedPos.setMissingPos(new LinkedList<>(missing));
        Preferences.getInstance().putString("RECEIVED_POS", new Gson().toJson(receivedPos));
    }

    /**
     * Starts a session: the cache and the missing list are emptied, and samples go to the record
     * file when one is given.
     */
    public synchronized void startSession(RandomAccessFile record) {
        closeRecord();
        this.record = record;
        nextPos = 0;
        missing.clear();
        ReceivedDataCache.cache.clear();
    }

    public synchronized void closeRecord() {
        if (record != null) {
            try {
                record.close();
            } catch (IOException e) {
                Logger.e(TAG, "record: " + e.getMessage());
            }
            record = null;
        }
    }

    public void addDataListener(DataReceiveListener listener) {
        listeners.add(listener);
    }

    public void setDataListener(DataReceiveListener listener) {
        listeners.clear();
        listeners.add(listener);
    }

    public void clearDataListeners() {
        listeners.clear();
    }

    /**
     * Ends collecting, and gives up a read-back that is under way.
     */
    public synchronized void stop() {
        collecting = false;
        retransferCallBack = null;
    }

    /**
     * Ends live collecting; the frames still missing stay noted for a read-back.
     */
    public synchronized void reset() {
        collecting = false;
        listeners.clear();
    }

    public synchronized boolean needsRetransfer() {
        return !missing.isEmpty();
    }

    /**
     * Asks the recorder's cache for each missing frame; finishCallBack runs when the last one is in.
     */
    public void requestRetransfer(FinishCallBack finishCallBack) {
        List<Integer> positions;
        synchronized (this) {
            retransferCallBack = finishCallBack;
            positions = new ArrayList<>(missing);
        }
        for (int pos : positions) {
            com.quarevel.open.HsmDeviceManager.getInstance().sendCommand(connectedDevice, readPosCommand(pos));
        }
    }

    /**
     * The heart figures of the cached frames.
     */
    public MonitorInfo getMonitorInfo() {
        List<Number> samples = new ArrayList<>();
        for (List<Number> frame : ReceivedDataCache.cache.values()) {
            samples.addAll(frame);
        }
        return MonitorInfo.of(findBeats(samples), sampleRate());
    }

    public static int sampleRate() {
        return Preferences.getInstance().getInt("sr", DEFAULT_SAMPLE_RATE);
    }

    /**
     * Sample indexes of the R waves: a sample at or above 60% of the highest one that is the top
     * of its rise, at least 250 ms after the beat before.
     */
    public static List<Integer> findBeats(List<? extends Number> samples) {
        int max = 0;
        for (Number sample : samples) {
            max = Math.max(max, sample.intValue());
        }
        List<Integer> beats = new ArrayList<>();
        int threshold = max * 6 / 10;
        int refractory = sampleRate() / 4;
        for (int i = 1; i < samples.size() - 1; i++) {
            int value = samples.get(i).intValue();
            if (max > 0 && value >= threshold && value >= samples.get(i - 1).intValue() && value > samples.get(i + 1).intValue()
                    && (beats.isEmpty() || i - beats.get(beats.size() - 1) >= refractory)) {
                beats.add(i);
            }
        }
        return beats;
    }
}
