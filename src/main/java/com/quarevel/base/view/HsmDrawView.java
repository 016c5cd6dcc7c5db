/*
 * Shows a live waveform in a WebView by loading a bundled HTML page and pushing packet data into
 * its JavaScript drawer through javascript: URLs. Monitoring reads packets from a DeviceService,
 * and the two recording entry points read them from HsmDeviceManager. Each packet of type 51 is
 * joined into text and posted as MSG_MONITOR through a one-shot task on the shared Timer, and the
 * Handler then calls loadUrl on its looper thread. Recording also batches packets into RecordData
 * for the DrawCallBack, and scheduleTimers queues timed device commands. The timer, firstFrame and
 * receivedData are shared by all paths, and the start, stop and finish methods reset them.
 */
package com.quarevel.base.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quarevel.base.callback.DataCallBack;
import com.quarevel.base.callback.DataReceiveListener;
import com.quarevel.base.callback.DrawCallBack;
import com.quarevel.base.callback.FinishCallBack;
import com.quarevel.base.callback.WarnInfoCallBack;

import com.quarevel.base.event.DataEvent;

import com.quarevel.base.common.DeviceController;
import com.quarevel.base.common.ReceivedDataCache;
import com.quarevel.base.model.BluetoothLeDevice;
import com.quarevel.base.model.MessageType;
import com.quarevel.base.model.ReceivedPos;
import com.quarevel.base.service.DeviceService;
import com.quarevel.base.utils.Logger;
import com.quarevel.base.utils.Preferences;
import com.quarevel.base.utils.PreviewUrlBuilder;
import com.quarevel.open.DeviceConfig;
import com.quarevel.open.HsmDeviceManager;
import com.quarevel.open.HsmDeviceType;
import com.quarevel.open.MonitorInfo;
import com.quarevel.open.RecordData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HsmDrawView extends WebView {
    private static final String TAG = "HsmDrawView";
    /**
     * These four values are passed to PreviewUrlBuilder.build on every handled message, so set
     * them through setParams before frames arrive.
     */
    private String param1;
    private String param2;
    private String param3;
    private String param4;
    /**
     * A start method replaces this timer. It carries both the per-packet drawing tasks and the
     * command schedule, and the stop and finish methods cancel it.
     */
    private Timer timer;
    /**
     * Message codes for the handler. MSG_MONITOR carries the joined packet text in obj, and the
     * other codes are empty messages that each send one device command.
     */
    private static final int MSG_RECORD_START = 1;
    private static final int MSG_MONITOR = 2;
    private static final int MSG_DEVICE_ALL = 3;
    private static final int MSG_DEVICE_SN = 4;
    private static final int MSG_DEVICE_LEADNUM = 5;
    private static final int MSG_TRANSFER_START = 6;
    /**
     * When true, the next monitor frame on HM5220T or HM5222F first sends the sample-rate, zoom
     * and voltage settings to the page. Every start, stop and finish sets it back to true.
     */
    private boolean firstFrame = true;
    private DrawCallBack drawCallBack;
    private WarnInfoCallBack warnInfoCallBack;
    /**
     * Collects joined packet strings while a DrawCallBack is set, until a batch is full. It is
     * cleared after each emitted batch and at each recording start.
     */
    private List<String> receivedData = new ArrayList<>();
    private DeviceService deviceService;
    /**
     * When this is null, the handler sends commands through deviceService instead of
     * HsmDeviceManager.
     */
    private BluetoothLeDevice device;
    /**
     * Created with the no-argument Handler constructor, so messages are handled on the looper of
     * the thread that builds the view. Timer threads only post messages here and never touch the
     * WebView themselves.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The URL is built for every message, including the command messages, but only the
            // MSG_MONITOR branch uses it.
            String data = PreviewUrlBuilder.build(param1, param2, param3, param4);
            switch (msg.what) {
                case MSG_MONITOR:
                    String monitorData = msg.obj.toString();
                    if (PreviewUrlBuilder.isValid(data)){
                        loadUrl(data);
                    }

                    // For these two models, the drawer is configured once per session from stored
                    // settings, with leadNumber fixed at 12. Example: sr=500, zm=10 and rv=1 give
                    // drawer.calculateData({sampleRate:500,zoom:10,leadNumber:12,voltage:'1'}),
                    // and voltage is passed as a quoted string. Missing keys default to 0.
                    if (DeviceConfig.model == HsmDeviceType.HM5220T || DeviceConfig.model == HsmDeviceType.HM5222F) {
                        if (firstFrame) {
                            int zoom = Preferences.getInstance().getInt("zm", 0);
                            int sampleRate = Preferences.getInstance().getInt("sr", 0);
                            int voltage = Preferences.getInstance().getInt("rv", 0);

                            String result = "javascript:drawer.calculateData({sampleRate:" + sampleRate + ",zoom:" + zoom + ",leadNumber:12,voltage:'" + voltage + "'});";
                            loadUrl(result);
                            firstFrame = false;
                            Logger.debug(TAG, result);
                        }
                    }

                    // The joined packet text is placed between the parentheses unchanged, so its
                    // comma-separated items become the call's arguments.
                    String jsHandleMonitor = "javascript:drawer.handleMonitor(" + monitorData + ")";
                    loadUrl(jsHandleMonitor);
                    break;
                // All command cases follow one pattern: with a device they go through
                // HsmDeviceManager, and without one through deviceService.
                case MSG_RECORD_START:
                    if (device != null) {
                        HsmDeviceManager.getInstance().sendCommand(device, MessageType.S_RECORD_START);
                    } else {
                        deviceService.sendCommand(MessageType.S_RECORD_START);
                    }
                    break;
                case MSG_DEVICE_ALL:
                    if (device != null) {
                        HsmDeviceManager.getInstance().sendCommand(device, MessageType.S_DEVICE_ALL);
                    } else {
                        deviceService.sendCommand(MessageType.S_DEVICE_ALL);
                    }
                    break;
                case MSG_DEVICE_SN:
                    if (device != null) {
                        HsmDeviceManager.getInstance().sendCommand(device, MessageType.S_DEVICE_SN);
                    } else {
                        deviceService.sendCommand(MessageType.S_DEVICE_SN);
                    }
                    break;
                case MSG_DEVICE_LEADNUM:
                    if (device != null) {
                        HsmDeviceManager.getInstance().sendCommand(device, MessageType.S_DEVICE_LEADNUM);
                    } else {
                        deviceService.sendCommand(MessageType.S_DEVICE_LEADNUM);
                    }
                    break;
                // HM5220T and HM5222F use the 12-suffixed transfer command. All other models use
                // the plain one.
                case MSG_TRANSFER_START:
                    if (device != null) {
                        if (DeviceConfig.model == HsmDeviceType.HM5220T || DeviceConfig.model == HsmDeviceType.HM5222F) {
                            HsmDeviceManager.getInstance().sendCommand(device, MessageType.S_TRANSFER_START12);
                        } else {
                            HsmDeviceManager.getInstance().sendCommand(device, MessageType.S_TRANSFER_START);
                        }
                    } else {
                        if (DeviceConfig.model == HsmDeviceType.HM5220T || DeviceConfig.model == HsmDeviceType.HM5222F) {
                            deviceService.sendCommand(MessageType.S_TRANSFER_START12);
                        } else {
                            deviceService.sendCommand(MessageType.S_TRANSFER_START);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private Context context;

    /**
     * Reads the stored RECEIVED_POS string, parses it, and returns the size of its
     * missing-position list. It returns 0 when the value does not parse, the list is null, or the
     * list is empty.
     */
    private int getMissingPos() {
        String pos = Preferences.getInstance().getString("RECEIVED_POS");
        ReceivedPos receivedPos = Preferences.parseReceivedPos(pos);

        int missingPos = 0;

        if (receivedPos != null) {
            if (receivedPos.getMissingPos() != null) {
                if (receivedPos.getMissingPos().size() > 0) {
                    missingPos = receivedPos.getMissingPos().size();
                }
            }
        }

        return missingPos;
    }

    /**
     * Uses the current timer, so call it only after a start method has created one. The order is
     * serial number at 100 ms, lead number at 300 ms, the all-info query at 500 ms, and record
     * start at 700 ms. Transfer start then repeats from 1000 ms, and monitor info is reported
     * periodically.
     */
    private void scheduleTimers() {
        TimerTask task2 = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(MSG_DEVICE_SN);
            }
        };

        TimerTask task3 = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(MSG_DEVICE_LEADNUM);
            }
        };

        TimerTask task1 = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(MSG_DEVICE_ALL);
            }
        };

        TimerTask task4 = new TimerTask() {
            @Override
            public void run() {
                // The task is still scheduled for HM5220T and HM5222F, but for them it sends
                // nothing. Those models begin with the transfer command alone.
                if (DeviceConfig.model != HsmDeviceType.HM5220T && DeviceConfig.model != HsmDeviceType.HM5222F) {
                    handler.sendEmptyMessage(MSG_RECORD_START);
                }
            }
        };

        TimerTask task6 = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(MSG_TRANSFER_START);
            }
        };

        // This runs on the timer thread, not through the handler, so onMonitorInfo is called off
        // the handler's looper.
        TimerTask task7 = new TimerTask() {
            @Override
            public void run() {
                if (warnInfoCallBack != null) {
                    MonitorInfo info = DeviceController.getInstance().getMonitorInfo();
                    warnInfoCallBack.onMonitorInfo(info);
                }
            }
        };

        timer.schedule(task2, 100);
        timer.schedule(task3, 300);
        timer.schedule(task1, 500);
        timer.schedule(task4, 700);

        if (DeviceConfig.model == HsmDeviceType.HM5220T || DeviceConfig.model == HsmDeviceType.HM5222F) {
            // The transfer command repeats every 500 ms for the two 12-suffix models and every
            // 4000 ms for the others.
            timer.schedule(task6, 1000, 500);
        } else {
            timer.schedule(task6, 1000, 4000);
        }

        // First report after 160000 ms, then one every 150000 ms until the timer is cancelled.
        timer.schedule(task7, 160 * 1000, 150 * 1000);
    }

    /**
     * Scales the missing-position count by 0.6 and truncates the result. Example: 7 missing gives
     * 4.2, which becomes 4.
     */
    public int getMissingRate() {
        int pos = getMissingPos();
        return (int) (pos * 0.6);
    }

    /**
     * Sets timer to null after cancelling it, so a later start builds a fresh one.
     */
    public void stopCollect() {
        DeviceController.getInstance().stop();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setParams(String param1, String param2, String param3, String param4) {
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
        this.param4 = param4;
    }

    /**
     * deviceService is stored before the connection check. A null connection returns false before
     * any preparation or listener setup. Unlike the recording paths, this one does not call
     * scheduleTimers, so only drawing tasks use the new timer.
     */
    public boolean startMonitor(DeviceService deviceService, final DataCallBack callBack, long duration) throws IOException {
        this.deviceService = deviceService;

        if (deviceService.getConnection() == null) {
            return false;
        }

        firstFrame = true;

        deviceService.prepare(duration);
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();

        deviceService.addDataListener(new DataReceiveListener() {
            @Override
            public void onDataReceived(DataEvent dataEvent) {
                int type = dataEvent.getPacket().getType();

                // The two checks together accept only type 51.
                if (type != 5 && type == 51) {
                    final String data = PreviewUrlBuilder.join(dataEvent.getPacket().getData(), ",");

                    // The frame is drawn through a 1 ms task on the timer, which posts it to the
                    // handler.
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            Message message = Message.obtain();
                            message.what = MSG_MONITOR;
                            message.obj = data;
                            handler.sendMessage(message);
                        }
                    };

                    timer.schedule(task, 1);
                    // The caller gets the text at once, on the listener's thread, before the frame
                    // is drawn.
                    if (callBack != null) {
                        callBack.onData(data);
                    }
                }
            }
        });

        deviceService.startCollect();

        return true;
    }

    /**
     * Returns false when DeviceController has no connected device, before touching any state.
     * Otherwise it clears DeviceController.collecting, prepares HsmDeviceManager for the duration,
     * remembers the device so commands go through the manager, and resets the batch and timer. It
     * then installs the packet listener and starts the command schedule.
     */
    public boolean startRecord(BluetoothLeDevice device, long duration) throws IOException {
        if (DeviceController.getInstance().getConnectedDevice() == null) {
            return false;
        }

        DeviceController.collecting = false;

        HsmDeviceManager.getInstance().prepare(duration);
        firstFrame = true;

        this.device = device;

        receivedData.clear();
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();

        HsmDeviceManager.getInstance().setDataListener(new DataReceiveListener() {
            @Override
            public void onDataReceived(DataEvent event) {
                int type = event.getPacket().getType();
                if (type != 5) {
                    if (type == 51) {
                        final String data = PreviewUrlBuilder.join(event.getPacket().getData(), ",");
                        Logger.debug(TAG, data);

                        // Batching happens only while a DrawCallBack is set. Without one, packets
                        // are still drawn but never grouped.
                        if (drawCallBack != null) {
                            receivedData.add(data);
                            int zoom = Preferences.getInstance().getInt("zm", 0);
                            int sampleRate = Preferences.getInstance().getInt("sr", 0);
                            int voltage = Preferences.getInstance().getInt("rv", 0);
                            int dataLength = Preferences.getInstance().getInt("dl", 0);
                            RecordData recordData = new RecordData();

                            // HM5100B and HM5200F emit a batch every 3 packets, and all other
                            // models every 32. Each RecordData takes sr, zm, rv and dl from
                            // Preferences at emission time, defaulting to 0. The list is cleared
                            // right after each emission, so the exact size checks keep matching.
                            if (DeviceConfig.model == HsmDeviceType.HM5100B || DeviceConfig.model == HsmDeviceType.HM5200F) {
                                if (receivedData.size() == 3) {
                                    recordData.setTimestamp(System.currentTimeMillis());
                                    recordData.setData(receivedData);
                                    recordData.setDeviceId(HsmDeviceManager.getInstance().getDeviceId());
                                    recordData.setSampleRate(sampleRate);
                                    recordData.setZoom(zoom);
                                    recordData.setVoltage(voltage);
                                    recordData.setDataLength(dataLength);

                                    drawCallBack.onRecordData(recordData);

                                    receivedData.clear();
                                }
                            } else {
                                if (receivedData.size() == 32) {
                                    recordData.setTimestamp(System.currentTimeMillis());
                                    recordData.setData(receivedData);
                                    recordData.setDeviceId(HsmDeviceManager.getInstance().getDeviceId());
                                    recordData.setSampleRate(sampleRate);
                                    recordData.setZoom(zoom);
                                    recordData.setVoltage(voltage);
                                    recordData.setDataLength(dataLength);

                                    drawCallBack.onRecordData(recordData);

                                    receivedData.clear();
                                }
                            }


                        }

                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                Message message = Message.obtain();
                                message.what = HsmDrawView.MSG_MONITOR;
                                message.obj = data;
                                handler.sendMessage(message);
                            }
                        };

                        timer.schedule(task, 1);
                    }
                }
            }
        });

        scheduleTimers();

        return true;
    }

    /**
     * Runs the same sequence as startRecord: connection check, manager preparation, state reset, a
     * new timer, the listener with the same batching rules, and scheduleTimers.
     */
    public boolean startRecordWithLeads(BluetoothLeDevice device, long duration, final int leads) throws IOException {
        if (DeviceController.getInstance().getConnectedDevice() == null) {
            return false;
        }

        HsmDeviceManager.getInstance().prepare(duration);
        firstFrame = true;
        this.device = device;

        DeviceController.collecting = false;

        receivedData.clear();
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();

        HsmDeviceManager.getInstance().setDataListener(new DataReceiveListener() {
            @Override
            public void onDataReceived(DataEvent event) {
                int type = event.getPacket().getType();

                if (type != 5) {
                    if (type == 51) {
                        final String data = PreviewUrlBuilder.join(event.getPacket().getData(), ",");

                        Logger.debug(TAG, data);

                        if (drawCallBack != null) {
                            receivedData.add(data);
                            RecordData recordData = new RecordData();
                            int zoom = Preferences.getInstance().getInt("zm", 0);
                            int sampleRate = Preferences.getInstance().getInt("sr", 0);
                            int voltage = Preferences.getInstance().getInt("rv", 0);
                            int dataLength = Preferences.getInstance().getInt("dl", 0);

                            // Same batch sizes as startRecord: 3 for HM5100B and HM5200F, 32
                            // otherwise.
                            if (DeviceConfig.model == HsmDeviceType.HM5100B || DeviceConfig.model == HsmDeviceType.HM5200F) {
                                if (receivedData.size() == 3) {
                                    recordData.setTimestamp(System.currentTimeMillis());
                                    recordData.setData(receivedData);
                                    recordData.setDeviceId(HsmDeviceManager.getInstance().getDeviceId());
                                    recordData.setSampleRate(sampleRate);
                                    recordData.setZoom(zoom);
                                    recordData.setVoltage(voltage);
                                    recordData.setDataLength(dataLength);

                                    drawCallBack.onRecordData(recordData);

                                    receivedData.clear();
                                }
                            } else {
                                if (receivedData.size() == 32) {
                                    recordData.setTimestamp(System.currentTimeMillis());
                                    recordData.setData(receivedData);
                                    recordData.setDeviceId(HsmDeviceManager.getInstance().getDeviceId());
                                    recordData.setSampleRate(sampleRate);
                                    recordData.setZoom(zoom);
                                    recordData.setVoltage(voltage);
                                    recordData.setDataLength(dataLength);

                                    drawCallBack.onRecordData(recordData);

                                    receivedData.clear();
                                }
                            }

                        }

                        // The same 1 ms hand-off to the handler as the other listeners.
                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                Message message = Message.obtain();
                                message.what = HsmDrawView.MSG_MONITOR;
                                message.obj = data;
                                handler.sendMessage(message);
                            }
                        };
                        timer.schedule(task, 1);
                    }
                }
            }
        });

        scheduleTimers();

        return true;
    }

    public void setDrawCallBack(DrawCallBack drawCallBack) {
        this.drawCallBack = drawCallBack;
    }

    public void setWarnInfoCallBack(WarnInfoCallBack warnInfoCallBack) {
        this.warnInfoCallBack = warnInfoCallBack;
    }


    /**
     * Enables JavaScript and loads the bundled page with the current time in its query, so each
     * load uses a distinct URL. The page's initDrawer runs through DrawerWebViewClient when the
     * load finishes.
     */
    public void setting() {
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);

        String url = "file:///android_asset/health/index.html?param=" + System.currentTimeMillis();
        webSettings.setDefaultTextEncodingName("utf-8");
        loadUrl(url);
        setWebViewClient(new DrawerWebViewClient());
    }


    /**
     * Both branches of shouldOverrideUrlLoading return true, so the WebView does not follow any
     * navigation started from within the page.
     */
    class DrawerWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.equals("YOUR URL")) {
                return true;
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            String running = "javascript:initDrawer();";
            loadUrl(running);
            super.onPageFinished(view, url);
        }
    }

    /**
     * Both constructors call setting, so the page starts loading as soon as the view exists.
     */
    public HsmDrawView(Context context) {
        super(context);
        this.context = context;
        setting();
    }

    public HsmDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setting();
    }

    /**
     * The end command goes out only when a device is given: S_TRANSFER_END12 for HM5220T and
     * HM5222F, S_RECORD_END otherwise. It then closes the manager, clears stored preferences and
     * the received-data cache, and sets timer to null after cancelling and purging it.
     */
    public void stopRecording(BluetoothLeDevice device) {
        if (device != null) {
            if (DeviceConfig.model == HsmDeviceType.HM5220T || DeviceConfig.model == HsmDeviceType.HM5222F) {
                HsmDeviceManager.getInstance().sendCommand(device, MessageType.S_TRANSFER_END12);
            } else {
                HsmDeviceManager.getInstance().sendCommand(device, MessageType.S_RECORD_END);
            }
        }

        firstFrame = true;
        HsmDeviceManager.getInstance().close();
        // Clearing preferences also clears what the frame settings, the RecordData fields and
        // getMissingPos read from Preferences.
        Preferences.getInstance().clear();
        ReceivedDataCache.cache.clear();

        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Sends the same end command as stopRecording, resets DeviceController and clears the cache.
     * Unlike stopRecording, it keeps Preferences, so getMissingPos can still read RECEIVED_POS
     * afterwards. The timer is cancelled but still referenced.
     */
    public void finishRecording(BluetoothLeDevice device, FinishCallBack finishCallBack) {
        if (device != null) {
            if (DeviceConfig.model == HsmDeviceType.HM5220T || DeviceConfig.model == HsmDeviceType.HM5222F) {
                HsmDeviceManager.getInstance().sendCommand(device, MessageType.S_TRANSFER_END12);
            } else {
                HsmDeviceManager.getInstance().sendCommand(device, MessageType.S_RECORD_END);
            }
        }

        firstFrame = true;
        DeviceController.getInstance().reset();
        ReceivedDataCache.cache.clear();

        if (timer != null) {
            timer.cancel();
        }

        // A retransfer is requested only when the controller asks for one and at least one
        // position is missing, and the callback is handed to it. In every other case onFinish is
        // called here directly.
        if (DeviceController.getInstance().needsRetransfer()) {
            int missingPos = getMissingPos();
            if (missingPos > 0) {
                DeviceController.getInstance().requestRetransfer(finishCallBack);
            } else {
                if (finishCallBack != null) {
                    finishCallBack.onFinish();
                }

            }
        } else {
            if (finishCallBack != null) {
                finishCallBack.onFinish();
            }
        }
    }

}
