/*
 * Drives the ECG recorder flow end to end under Robolectric. The search dialog finds one recorder
 * through the HsmDeviceManager singleton, a row's link button connects it, and two taps on the
 * start button record and then stop. The test then reads the requests the backend saw, in order.
 * The same backend state feeds the ECG history, a second recording and the record's detail screen,
 * so the steps must run in this order inside one test. A second test checks how the report's
 * duration string folds days into hours.
 */
package www.patient.jykj_zxyl.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarevel.base.model.BluetoothLeDevice;
import com.quarevel.open.HsmDeviceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.StandInTest;

/**
 * Extending StandInTest supplies the backend, waitUntil, body and row helpers used throughout.
 */
public class DeviceInputActivityTest extends StandInTest {

    // D2: find and connect the recorder, record an ECG with the live heart rate, then the report
    // goes up (PDF, then DAT) and the record is ended on the server under the session it started,
    // with the two files' URLs.
    @Test
    public void recordsAnEcgAndSendsItsReport() throws Exception {
        org.robolectric.android.controller.ActivityController<DeviceInputActivity> controller = Robolectric.buildActivity(DeviceInputActivity.class).setup();
        Activity activity = controller.get();
        activity.findViewById(R.id.rl_right_search).performClick();
        // Polls until the latest dialog is the search list and its adapter holds exactly one
        // device; the null checks guard the moments before that dialog and its list exist.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_list) != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_list)).getAdapter().getItemCount() == 1);
        Dialog search = ShadowDialog.getLatestDialog();
        RecyclerView list = search.findViewById(R.id.rv_list);
        // Exact 1000-pixel measure specs plus a layout give the list real child views, without
        // which getChildAt(0) below would find nothing to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        // The manager's first device is taken as the one the single row shows, so the connection
        // check can name it.
        BluetoothLeDevice recorder = HsmDeviceManager.getInstance().getDeviceList().get(0);
        list.getChildAt(0).findViewById(R.id.tv_link_btn).performClick();
        waitUntil(() -> HsmDeviceManager.getInstance().isConnected(recorder));
        assertTrue(HsmDeviceManager.getInstance().isConnected(recorder));
        waitUntil(() -> !search.isShowing());
        assertFalse(search.isShowing());

        TextView start = activity.findViewById(R.id.tv_start_record_btn);
        start.performClick();
        assertEquals("停止记录", start.getText().toString());
        TextView heartRate = activity.findViewById(R.id.tv_heart_rate);
        // The heart rate arrives asynchronously, and the pattern accepts any reading from 70 to
        // 74.
        waitUntil(() -> heartRate.getText().toString().matches("7[0-4]"));
        assertTrue(heartRate.getText().toString(), heartRate.getText().toString().matches("7[0-4]"));
        assertEquals("85", ((TextView) activity.findViewById(R.id.tv_electric_value)).getText().toString());

        start.performClick();
        waitUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // 1002 is the result code the H5 page's hand-off treats as the report having been sent.
        assertEquals(1002, shadowOf(activity).getResultCode());
        List<String> paths = new ArrayList<>();
        // Keeps only the last path segment, so the order check compares endpoint names and not
        // base URLs.
        for (Backend.Request request : backend.getRequests()) {
            paths.add(request.path.substring(request.path.lastIndexOf('/') + 1));
        }
        assertEquals(java.util.Arrays.asList("startEgc", "uploadFiles", "uploadFiles", "endEgc"), paths);
        // Index 1 is the first uploadFiles call, so the PDF has to go up before the DAT.
        String pdf = backend.getRequests().get(1).body;
        assertTrue(pdf, pdf.contains("\"userType\":\"6\"") && pdf.contains(".pdf"));
        String end = body("endEgc");
        // The files/1- and files/2- prefixes tie the PDF to the first upload and the DAT to the
        // second, and conversationid must repeat the session code from startEgc.
        assertTrue(end, end.contains("\"conversationid\":\"2026121601\"")
                && end.matches(".*\"pdfUrl\":\"" + backend.getBaseUrl() + "files/1-[^\"]*\\.pdf\".*")
                && end.matches(".*\"datUrl\":\"" + backend.getBaseUrl() + "files/2-[^\"]*\".*"));
        assertTrue(end, end.matches(".*\"bpm\":\"7[0-4]\".*"));
        // the recorder's steady beat has no premature beats, bradycardia or fibrillation, in the
        // counts and in the report's text alike
        assertTrue(end, end.matches(".*\"ventricular\":\"0\".*") && end.matches(".*\"upperVentricular\":\"0\".*")
                && end.matches(".*\"sinusLTimes\":\"0\".*") && end.matches(".*\"atrialFrequency\":\"0\".*")
                && end.contains("室性早搏总数0次") && end.contains("室上性早搏总数0次"));
        // D2: the ECG history lists the recording first, a normal one from the recorder, with its counts.
        Activity monitor = Robolectric.buildActivity(EgcMonitorActivity.class, new android.content.Intent().putExtra("type", "7")
                .putExtra("userCode", "P0001")).setup().get();
        RecyclerView records = monitor.findViewById(R.id.rv_list);
        // Four rows are awaited, with the new recording expected first among them.
        waitUntil(() -> records.getAdapter() != null && records.getAdapter().getItemCount() == 4);
        // Each of the four summary counters must read 0, matching the zero counts endEgc sent.
        for (int id : new int[]{R.id.tv_number_one, R.id.tv_number_two, R.id.tv_number_three, R.id.tv_number_four}) {
            assertEquals("0", ((TextView) monitor.findViewById(id)).getText().toString());
        }
        View first = row(records, 0);
        assertEquals("正常", ((TextView) first.findViewById(R.id.tv_status)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.tv_start_date_time)).getText().toString()
                .startsWith(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
        // D2: its start and end show the times endEgc sent, to the minute, not only their dates.
        for (String[] shown : new String[][]{{"abnormalTime", ((TextView) first.findViewById(R.id.tv_start_date_time)).getText().toString()},
                {"endTime", ((TextView) first.findViewById(R.id.tv_end_date_time)).getText().toString()}}) {
            // Sixteen characters of a yyyy-MM-dd HH:mm:ss value run through the minutes, so the
            // row's text must equal the sent time cut at the minute.
            java.util.regex.Matcher sent = java.util.regex.Pattern.compile("\"" + shown[0] + "\":\"([^\"]{16})").matcher(end);
            assertTrue(end + shown[1], sent.find() && sent.group(1).equals(shown[1]));
        }
        // D2: a second recording the same day gets its own code, so each history row opens its own record.
        Activity again = Robolectric.buildActivity(DeviceInputActivity.class).setup().get();
        TextView restart = again.findViewById(R.id.tv_start_record_btn);
        restart.performClick();
        waitUntil(() -> ((TextView) again.findViewById(R.id.tv_heart_rate)).getText().toString().matches("7[0-4]"));
        restart.performClick();
        waitUntil(again::isFinishing);
        Activity history = Robolectric.buildActivity(EgcMonitorActivity.class, new android.content.Intent().putExtra("userCode", "P0001")).setup().get();
        RecyclerView rows = history.findViewById(R.id.rv_list);
        // Five rows, one more than before, show that the second recording was stored separately.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5);
        for (String code : new String[]{"2026121602", "2026121601"}) {
            // Newest first: the code ending in 2 must sit at row 0 and the earlier one at row 1,
            // and each row's click must carry its own id.
            row(rows, code.endsWith("2") ? 0 : 1).findViewById(R.id.ll_content_root).performClick();
            assertEquals(code, shadowOf(history).getNextStartedActivity().getStringExtra("id"));
        }
        // D2: the first recording's detail shows the conclusion endEgc sent for it, and 查看报告 opens its report.
        row(rows, 1).findViewById(R.id.ll_content_root).performClick();
        Activity detail = Robolectric.buildActivity(EgcExectionDetialLitActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();
        // Parses the endEgc body so the detail's conclusion and report URL are compared with
        // exactly what was sent.
        com.google.gson.JsonObject sent = com.google.gson.JsonParser.parseString(end).getAsJsonObject();
        TextView conclusion = detail.findViewById(R.id.tv_conclusion);
        waitUntil(() -> !conclusion.getText().toString().isEmpty());
        assertEquals(sent.get("remark").getAsString(), conclusion.getText().toString());
        detail.findViewById(R.id.tv_check_btn).performClick();
        android.content.Intent report = shadowOf(detail).getNextStartedActivity();
        // The URL sent must be non-blank and must be the one handed to the report screen.
        assertTrue(end, !sent.get("reportUrl").getAsString().isEmpty() && sent.get("reportUrl").getAsString().equals(report.getStringExtra("url")));
        // HsmDeviceManager is reached through getInstance, so its connection outlives these
        // activities; tearing down the first activity and disconnecting leaves it unconnected for
        // later tests.
        controller.pause().stop().destroy();
        HsmDeviceManager.getInstance().disconnect(recorder);
    }

    // D2: the report's recording time counts whole days as hours.
    @Test
    public void reportTimeCountsDaysAsHours() {
        // A span of one day, two hours and five minutes reads 26小时5分钟: the day adds 24 hours to
        // the two, and the minutes stay separate.
        assertEquals("26小时5分钟", www.patient.jykj_zxyl.util.DateTimeUtils.formatTimeDiff("2026-12-16 08:00:00", "2026-12-17 10:05:00"));
    }
}
