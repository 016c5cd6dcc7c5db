package com.quarevel.base.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.quarevel.base.callback.scan.ScanCallback;
import com.quarevel.base.model.BLEMessage;
import com.quarevel.base.model.BluetoothLeDevice;
import com.quarevel.base.model.MessageType;
import com.quarevel.base.model.ReportOutData;
import com.quarevel.base.model.UserInfo;
import com.quarevel.base.utils.Preferences;
import com.quarevel.base.view.HsmDrawView;
import com.quarevel.open.HsmDeviceManager;
import com.quarevel.open.RecordData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class DeviceControllerTest {
    private final HsmDeviceManager manager = HsmDeviceManager.getInstance();
    private BluetoothLeDevice recorder;

    @After
    public void disconnect() {
        if (recorder != null) {
            manager.disconnect(recorder);
            idle(300);
        }
    }

    /** Runs the main looper while the recorder's timer threads work. */
    private static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    private BluetoothLeDevice scanAndConnect() {
        List<BluetoothLeDevice> found = new ArrayList<>();
        ScanCallback callback = new ScanCallback() {
            @Override
            public void onDeviceFound(BluetoothLeDevice device) {
                found.add(device);
            }
        }.setNameFilter(Arrays.asList("HM5100B", "HM5200F"));
        manager.startScan(callback);
        idle(400);
        manager.stopScan(callback);
        assertEquals(1, found.size());
        recorder = found.get(0);
        manager.connect(recorder);
        idle(300);
        assertTrue(manager.isConnected(recorder));
        return recorder;
    }

    // D2 (record and report) / D3 (control the recorder, read back): scan, connect, record
    // through HsmDrawView, then the report of the record file.
    @Test
    public void recordsFromTheRecorderAndReportsTheHeartRate() throws Exception {
        UserInfo user = new UserInfo();
        user.setUserName("test");
        user.setUserAccount("A1");
        manager.initUser(user, RuntimeEnvironment.getApplication());
        BluetoothLeDevice device = scanAndConnect();
        HsmDrawView drawView = new HsmDrawView(RuntimeEnvironment.getApplication());
        List<RecordData> batches = Collections.synchronizedList(new ArrayList<>());
        drawView.setDrawCallBack(batches::add);

        assertTrue(drawView.startRecord(device, System.currentTimeMillis()));
        idle(3500);
        assertEquals(250, Preferences.getInstance().getInt("sr", 0));
        assertTrue(manager.getHeartRate() >= 70 && manager.getHeartRate() <= 74);
        drawView.stopRecording(device);

        assertFalse(batches.isEmpty());
        assertEquals(3, batches.get(0).getData().size());
        ReportOutData report = manager.getReport();
        assertTrue(report.getBpm() >= 70 && report.getBpm() <= 74);
        assertTrue(new File(report.getDatFilePath()).length() > 0);
        assertTrue(new File(report.getPdfPath()).length() > 0);
    }

    // D3: frames that did not arrive are asked for again from the recorder's cache.
    @Test
    public void readsMissingFramesBackBeforeFinishing() {
        BluetoothLeDevice device = scanAndConnect();
        DeviceController controller = DeviceController.getInstance();
        controller.startSession(null);
        controller.onFrame(device, sampleFrame(MessageType.S_TRANSFER_CT_START, 0));
        controller.onFrame(device, sampleFrame(MessageType.S_TRANSFER_CT_START, 3));
        assertTrue(controller.needsRetransfer());
        assertEquals(Arrays.asList(1, 2), Preferences.parseReceivedPos(Preferences.getInstance().getString("RECEIVED_POS")).getMissingPos());

        AtomicBoolean finished = new AtomicBoolean();
        new HsmDrawView(RuntimeEnvironment.getApplication()).finishRecording(device, () -> finished.set(true));

        assertTrue(finished.get());
        assertFalse(controller.needsRetransfer());
        assertEquals(Arrays.asList(1, 2), new ArrayList<>(ReceivedDataCache.cache.keySet()));
    }

    private static byte[] sampleFrame(byte ctrl, int pos) {
        return DeviceController.frame(MessageType.R_TRANSFER_TYPE, ctrl, (byte) 0, (byte) 0, (byte) pos, (byte) 0, (byte) 10, (byte) -1, (byte) -2);
    }

    @Test
    public void parsesFramesInMessageTypeFormat() {
        BLEMessage battery = DeviceController.parse(new byte[]{-1, -2, 0x51, 0, 8, 0x01, 85, -3});
        assertNotNull(battery);
        assertEquals(MessageType.R_ELECTRICITY_TYPE, battery.getType());
        assertEquals(85, battery.getData().get(1));

        BLEMessage samples = DeviceController.parse(sampleFrame(MessageType.S_CACHE_CT_READ_POS, 7));
        assertEquals(7, samples.getPos());
        assertTrue(samples.isOffline());
        assertEquals(Arrays.asList(10, -2), samples.getData());

        assertEquals("SN1", DeviceController.parse(DeviceController.frame(MessageType.R_DEVICE_TYPE, (byte) 2, (byte) 'S', (byte) 'N', (byte) '1')).getMessage());
        assertArrayEquals(new byte[]{-1, -2, 0x34, 0, 10, 3, 0, 1, 2, -3}, DeviceController.readPosCommand(258));
        assertEquals(0, MessageType.S_CACHE_READ_POS[8]);
    }

    @Test
    public void dropsFramesWithWrongLengthOrMarks() {
        assertNull(DeviceController.parse(new byte[]{-1, -2, 0x51, 0, 9, 0x01, 85, -3}));
        assertNull(DeviceController.parse(new byte[]{-1, -2, 0x51, 0, 8, 0x01, 85, 0}));
        assertNull(DeviceController.parse(new byte[]{0, -2, 0x51, 0, 8, 0x01, 85, -3}));
        assertNull(DeviceController.parse(new byte[]{-1, -2, 0x33, 0, 11, 1, 0, 0, 0, 5, -3}));
        assertNull(DeviceController.parse(new byte[]{-1, -2, 0x51, 0, 6, -3}));
    }
}
