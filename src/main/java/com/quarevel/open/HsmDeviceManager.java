/*
 * Singleton that ties the BLE layer to DeviceController. Each scan callback gets its own BleLink
 * receiver, which adds found devices to one shared store and forwards them. Connections keep one
 * BleLink per address, and all links report through linkReceiver. A record needs initUser, then
 * prepare; prepare creates the file and hands it to DeviceController, and close ends the session.
 * getReport reads that last file back, finds beats, runs MonitorInfo's analysis, fills a
 * ReportOutData with the user's details and the figures, and writes a one-page PDF next to the
 * data file.
 */
package com.quarevel.open;

import android.content.Context;

import com.quarevel.base.callback.DataReceiveListener;
import com.quarevel.base.callback.scan.BleScanner;
import com.quarevel.base.callback.scan.ScanCallback;
import com.quarevel.base.common.DeviceController;
import com.quarevel.base.common.ReceivedDataCache;
import com.quarevel.base.model.BluetoothLeDevice;
import com.quarevel.base.model.BluetoothLeDeviceStore;
import com.quarevel.base.model.ReportOutData;
import com.quarevel.base.model.UserInfo;
import com.quarevel.base.service.BleLink;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's entry to the ECG recorders: scan, connect, send command frames, take a record into a
 * file and make its report.
 */
public class HsmDeviceManager {
    private static final HsmDeviceManager INSTANCE = new HsmDeviceManager();

    /**
     * Keyed by device address, so repeated connect calls reuse the same link.
     */
    private final Map<String, BleLink> links = new ConcurrentHashMap<>();
    /**
     * Lets stopScan find the receiver created for a callback; an entry leaves the map when the
     * scan finishes or is stopped.
     */
    private final Map<ScanCallback, BleLink.Receiver> scans = new ConcurrentHashMap<>();
    /**
     * Collects devices across every scan and is never cleared here; a device found again keeps its
     * first place but is replaced by its newer object.
     */
    private final BluetoothLeDeviceStore foundDevices = new BluetoothLeDeviceStore();
    /**
     * Shared by every link: connection changes and incoming frames go straight to
     * DeviceController, which tells which device sent them.
     */
    private final BleLink.Receiver linkReceiver = new BleLink.Receiver() {
        @Override
        public void onConnectionChanged(BluetoothLeDevice device, boolean connected) {
            DeviceController.getInstance().onConnectionChanged(device, connected);
        }

        @Override
        public void onReceive(BluetoothLeDevice device, byte[] frame) {
            DeviceController.getInstance().onFrame(device, frame);
        }
    };
    private UserInfo userInfo;
    private Context context;
    private File recordFile;
    private long fileTime;

    public static HsmDeviceManager getInstance() {
        return INSTANCE;
    }

    public void startScan(final ScanCallback callback) {
        BleLink.Receiver receiver = new BleLink.Receiver() {
            @Override
            public void onLeScan(BluetoothLeDevice device) {
                foundDevices.addDevice(device);
                callback.onLeScan(device);
            }

            @Override
            public void onScanFinished() {
                // The entry is removed first, so a later stopScan with this callback does nothing.
                scans.remove(callback);
                callback.onScanFinished(callback.getStore());
            }
        };
        scans.put(callback, receiver);
        BleLink.startScan(receiver);
    }

    public void startScan(BleScanner scanner) {
        startScan(scanner.getCallback());
    }

    public void stopScan(ScanCallback callback) {
        // remove makes a second stopScan, or one after the scan finished, a no-op.
        BleLink.Receiver receiver = scans.remove(callback);
        if (receiver != null) {
            BleLink.stopScan(receiver);
        }
    }

    public void stopScan(BleScanner scanner) {
        stopScan(scanner.getCallback());
    }

    /**
     * Every recorder found by the scans so far.
     */
    public List<BluetoothLeDevice> getDeviceList() {
        return foundDevices.getDeviceList();
    }

    public void connect(BluetoothLeDevice device) {
        BleLink link = links.get(device.getAddress());
        if (link == null) {
            link = new BleLink(device, linkReceiver);
            links.put(device.getAddress(), link);
        }
        // The model comes from the advertised name and is set before connecting;
        // DeviceService.startCollect later reads it to pick the start frame.
        DeviceConfig.model = HsmUtils.getDeviceType(device);
        link.connect();
    }

    public void disconnect(BluetoothLeDevice device) {
        BleLink link = links.get(device.getAddress());
        if (link != null) {
            link.disconnect();
        }
    }

    public boolean isConnected(BluetoothLeDevice device) {
        // A null device or an address never connected counts as not connected.
        BleLink link = device == null ? null : links.get(device.getAddress());
        return link != null && link.isConnected();
    }

    public boolean isAvailable(BluetoothLeDevice device) {
        return isConnected(device);
    }

    /**
     * Sends one command frame to a connected recorder; nothing is sent otherwise.
     */
    public void sendCommand(BluetoothLeDevice device, byte[] command) {
        if (isConnected(device)) {
            // The link exists here because isConnected just found it.
            links.get(device.getAddress()).write(command);
        }
    }

    public void initUser(UserInfo userInfo, Context context) {
        this.userInfo = userInfo;
        // Keeps the application context rather than the one passed in, so an Activity is not held
        // after it ends.
        this.context = context.getApplicationContext();
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public BluetoothLeDevice getConnectedDevice() {
        return DeviceController.getInstance().getConnectedDevice();
    }

    public String getDeviceId() {
        BluetoothLeDevice device = getConnectedDevice();
        return device == null ? null : device.getAddress();
    }

    /**
     * The mean rate over the last ten seconds of the record; 0 before two beats are in.
     */
    public int getHeartRate() {
        List<Number> samples = new ArrayList<>();
        // Joins every cached frame in the map's own iteration order.
        for (List<Number> frame : ReceivedDataCache.cache.values()) {
            samples.addAll(frame);
        }
        // Ten seconds of samples, e.g. 2500 at 250 Hz; with fewer samples cached, subList starts
        // at 0 and the whole cache is used.
        int window = DeviceController.sampleRate() * 10;
        List<Number> recent = samples.subList(Math.max(0, samples.size() - window), samples.size());
        List<Integer> beats = DeviceController.findBeats(recent);
        // MonitorInfo.of works out the mean rate from the span between the first and last beat.
        return beats.size() < 2 ? 0 : MonitorInfo.of(beats, DeviceController.sampleRate()).getBpm();
    }

    /**
     * Starts a record: its samples go to ecgRaw/&lt;account&gt;/&lt;time&gt;/user.dat in the app's files.
     */
    public void prepare(long fileTime) throws IOException {
        if (context == null || userInfo == null) {
            throw new IOException("user not initialised");
        }
        // The folder is named to the minute, so two records started within the same minute share
        // it, and the later one empties the earlier user.dat.
        File dir = new File(context.getFilesDir(), "ecgRaw/" + userInfo.getUserAccount() + "/"
                + new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA).format(new Date(fileTime)));
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        this.fileTime = fileTime;
        recordFile = new File(dir, "user.dat");
        // The open file is handed to DeviceController, which owns it until close calls
        // closeRecord.
        RandomAccessFile record = new RandomAccessFile(recordFile, "rw");
        // Truncates any earlier content so the record starts empty.
        record.setLength(0);
        DeviceController.getInstance().startSession(record);
    }

    public void setFileTime(long fileTime) throws IOException {
        // Same as prepare: a new time starts a new, empty record file.
        prepare(fileTime);
    }

    public void addDataListener(DataReceiveListener listener) {
        DeviceController.getInstance().addDataListener(listener);
    }

    public void setDataListener(DataReceiveListener listener) {
        DeviceController.getInstance().setDataListener(listener);
    }

    /**
     * Ends the record: the file is closed and the data listeners are dropped.
     */
    public void close() {
        DeviceController.getInstance().closeRecord();
        DeviceController.getInstance().clearDataListeners();
    }

    public void release() {
        // Same as close; nothing more is released here.
        close();
    }

    /**
     * Analyses the last record file (heart rates and MonitorInfo's rhythm counts, premature beats
     * also as the totals) and writes its PDF report beside it. Throws when there is no record or it
     * holds fewer than two beats.
     */
    public ReportOutData getReport() throws IOException {
        if (recordFile == null || !recordFile.isFile()) {
            throw new IOException("no record");
        }
        List<Number> samples = new ArrayList<>();
        try (RandomAccessFile file = new RandomAccessFile(recordFile, "r")) {
            // Reads file.length() / 2 big-endian shorts; an odd trailing byte is left out.
            for (long i = file.length() / 2; i > 0; i--) {
                samples.add(file.readShort());
            }
        }
        int sampleRate = DeviceController.sampleRate();
        List<Integer> beats = DeviceController.findBeats(samples);
        if (beats.size() < 2) {
            throw new IOException("record too short");
        }
        MonitorInfo info = MonitorInfo.of(beats, sampleRate);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        ReportOutData report = new ReportOutData();
        report.setUserName(userInfo.getUserName());
        report.setUserAccount(userInfo.getUserAccount());
        report.setSex(userInfo.getSexName());
        report.setAge(userInfo.getAge());
        report.setPhone(userInfo.getPhone());
        report.setNotes(userInfo.getNotes());
        report.setCheckStartTime(format.format(new Date(fileTime)));
        // The end time is the sample count divided by the rate, e.g. 15000 samples at 250 Hz gives
        // 60 000 ms after the start time.
        report.setCheckEndTime(format.format(new Date(fileTime + samples.size() * 1000L / sampleRate)));
        report.setHeartbeats(info.getHeartbeats());
        report.setBpm(info.getBpm());
        report.setMinHeartRate(info.getMinHeartRate());
        report.setMaxHeartRate(info.getMaxHeartRate());
        report.setVentricular(info.getVentricular());
        report.setTotalTimes(info.getVentricular());
        report.setUpperVentricular(info.getUpperVentricular());
        report.setUpperTotalTimes(info.getUpperVentricular());
        report.setSinusLTimes(info.getSinusLTimes());
        report.setSinusHTimes(info.getSinusHTimes());
        report.setAtrialFrequency(info.getAtrialFrequency());
        report.setAsystole(info.getAsystole());
        // asystole1 and longRr1 repeat the same counts as asystole and longRr.
        report.setAsystole1(info.getAsystole());
        report.setLongRr(info.getLongRr());
        report.setLongRr1(info.getLongRr());
        report.setDatFilePath(recordFile.getAbsolutePath());
        File pdf = new File(recordFile.getParentFile(), "report.pdf");
        writePdf(pdf, "ECG " + report.getCheckStartTime() + " - " + report.getCheckEndTime() + "  HR " + info.getBpm()
                + " bpm (" + info.getMinHeartRate() + "-" + info.getMaxHeartRate() + "), " + info.getHeartbeats() + " beats");
        report.setPdfPath(pdf.getAbsolutePath());
        return report;
    }

    /**
     * A one-page PDF with one line of text.
     */
    private static void writePdf(File file, String line) throws IOException {
        // Every character outside space through tilde becomes "?", so one char is one ASCII byte
        // and the offsets and /Length below are exact byte counts. Backslashes are escaped first,
        // so the escapes added for parentheses are not doubled.
        String text = line.replaceAll("[^ -~]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        // Places the text 40 points from the left and 800 from the bottom of the 595 × 842 point
        // page.
        String stream = "BT /F1 12 Tf 40 800 Td (" + text + ") Tj ET";
        // Array position gives the object number, 1 to 5, which the "n 0 R" references depend on.
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        // Entry 0 is the required free object, hence 6 entries and /Size 6.
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            // Records each object's byte offset before appending it; every entry is the fixed 20
            // bytes the xref format needs.
            xref.append(String.format(Locale.US, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        // startxref has to point at the first byte of "xref".
        int xrefStart = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(xrefStart).append("\n%%EOF\n");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(pdf.toString().getBytes(StandardCharsets.US_ASCII));
        }
    }
}
