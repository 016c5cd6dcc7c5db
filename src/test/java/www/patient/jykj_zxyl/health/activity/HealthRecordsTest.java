/*
 * Robolectric tests for the indicator, fracture-recovery, ECG and custom-food screens, each driven
 * through the UI the way a patient would use it. A test builds an activity from an intent, waits
 * with waitUntil for the server's answer to fill its views, then asserts on those views and on the
 * request bodies the backend recorded. Screens are chained: the intent an activity tries to start
 * is read with getNextStartedActivity and handed to the next buildActivity, so no screen starts on
 * its own. Within a test the backend keeps what earlier steps did, so a delete early on changes
 * what later screens load, and taps must wait until the data they act on has arrived.
 */
package www.patient.jykj_zxyl.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.StandInTest;
import www.patient.jykj_zxyl.activity.MainActivity;

/** Health part 2: the indicator, fracture-recovery and ECG record screens. */
public class HealthRecordsTest extends StandInTest {

    /**
     * The adapter can still be null before the first answer is bound, so it is checked before the
     * count; this makes the method usable as a wait condition from the moment the activity is set
     * up.
     */
    private static boolean hasRows(RecyclerView list) {
        return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
    }

    // H15: the abnormal ECG records: the list shows the server's abnormal recording, a row opens
    // its recording and is deleted after the confirm sheet; the list opened again leaves it out.
    @Test
    public void listsAbnormalEcgRecordsOpensOneAndDeletesOne() throws Exception {
        // Type "1" with the patient code; the first load is sent during setup, so the list fills
        // asynchronously after this line.
        Activity activity = Robolectric.buildActivity(EgcExectionListActivity.class,
                new Intent().putExtra("type", "1").putExtra("userCode", "P0001")).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rv_list);
        // The list is bound only after the asynchronous load returns, so asserting at once would
        // read an empty or null adapter.
        waitUntil(() -> hasRows(rows));
        String body = body("getEgcRecordList");
        // The request must ask for abnormal recordings only and carry the patient code taken from
        // the intent.
        assertTrue(body, body.contains("\"flagAbnormal\":\"1\"") && body.contains("\"userCode\":\"P0001\""));
        assertEquals(1, rows.getAdapter().getItemCount());

        // Tapping a row's content area opens the recording. Robolectric only records the intent,
        // so the started activity is read back rather than shown.
        row(rows, 0).findViewById(R.id.ll_content_root).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(EgcExectionDetialLitActivity.class.getName(), opened.getComponent().getClassName());
        // The intent carries the tapped recording's id, which the detail screen needs to load its
        // events.
        assertEquals("2026121503", opened.getStringExtra("id"));

        // The delete button sends nothing by itself; it only opens a confirm sheet, and the
        // request goes out when that sheet's confirm button is tapped.
        row(rows, 0).findViewById(R.id.rl_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm_btn).performClick();
        // The row is removed only after the delete answer arrives, so the wait ends on an empty
        // list rather than on the tap.
        waitUntil(() -> rows.getAdapter().getItemCount() == 0);
        assertTrue(body("deleteEgcRecord").contains("\"conditionCode\":\"EC003\""));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // opened again, the list no longer has the deleted recording
        int loads = count("getEgcRecordList");
        Activity again = Robolectric.buildActivity(EgcExectionListActivity.class,
                new Intent().putExtra("type", "1").putExtra("userCode", "P0001")).setup().get();
        waitUntil(() -> count("getEgcRecordList") > loads);
        // Idling the main looper runs the UI work posted by the answer, so the adapter count read
        // next reflects the reloaded list.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    // H15: a recording's events and conclusion, and one event's figures; another recording its own.
    @Test
    public void showsARecordingsEventsAndOneEvent() throws Exception {
        // Both the id and the abnormal flag are passed; the detail screen's request is checked to
        // carry the id.
        Activity recording = Robolectric.buildActivity(EgcExectionDetialLitActivity.class,
                new Intent().putExtra("id", "2026121503").putExtra("flagAbnormal", "1")).setup().get();
        RecyclerView events = recording.findViewById(R.id.rv_list);
        waitUntil(() -> hasRows(events));
        assertTrue(body("getEgcExceptionList").contains("\"id\":\"2026121503\""));
        // The recording has two events. Row 0 is EV002 and row 1 is EV001, so rows follow the
        // server's order, not the ids.
        assertEquals(2, events.getAdapter().getItemCount());
        row(events, 0).findViewById(R.id.ll_content_root).performClick();
        Intent opened = shadowOf(recording).getNextStartedActivity();
        assertEquals("EV002", opened.getStringExtra("id"));
        // The event screen is built from the captured intent, so it receives exactly the id the
        // row put there.
        Activity event = Robolectric.buildActivity(EgcExectionDetialActivity.class, opened).setup().get();
        TextView bpm = event.findViewById(R.id.tv_bpm);
        waitUntil(() -> bpm.getText().length() > 0);
        assertEquals("76", bpm.getText().toString());
        // The second row must open its own event: 84 bpm for EV001, not the 76 of the first one,
        // which shows each row carries its own id.
        row(events, 1).findViewById(R.id.ll_content_root).performClick();
        TextView otherBpm = Robolectric.buildActivity(EgcExectionDetialActivity.class, shadowOf(recording).getNextStartedActivity()).setup().get().findViewById(R.id.tv_bpm);
        waitUntil(() -> otherBpm.getText().length() > 0);
        assertEquals("84", otherBpm.getText().toString()); // the event tapped, EV001
        // the history's 12-14 recording shows its own conclusion and no events
        Activity history = Robolectric.buildActivity(EgcMonitorActivity.class, new Intent().putExtra("type", "7").putExtra("userCode", "P0001")).setup().get();
        // Type "7" lists the patient's recordings; row 1 is a recording with no abnormal events.
        RecyclerView records = history.findViewById(R.id.rv_list);
        waitUntil(() -> hasRows(records));
        row(records, 1).findViewById(R.id.ll_content_root).performClick();
        // This recording screen is reached from the history rather than the abnormal list, so its
        // intent comes from that row.
        Activity other = Robolectric.buildActivity(EgcExectionDetialLitActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();
        TextView conclusion = other.findViewById(R.id.tv_conclusion);
        waitUntil(() -> conclusion.getText().length() > 0);
        assertEquals("窦性心律，未见异常事件", conclusion.getText().toString());
        // A recording without events still shows its conclusion, and its event list is bound but
        // empty rather than left unbound.
        assertEquals(0, ((RecyclerView) other.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    // H13: one fracture-recovery record: the screen shows the symptoms the server holds, then the
    // record is deleted from the action sheet and the screen closes; the list's header and rows then show the next one.
    @Test
    public void showsAFractureRecoveryRecordThenDeletesIt() throws Exception {
        // The detail screen needs both the record's condition code and the link type; the code is
        // checked in the outgoing request below.
        Activity activity = Robolectric.buildActivity(BoneDetailActivity.class,
                new Intent().putExtra("conditionCode", "BN003").putExtra("linkType", "16")).setup().get();
        TextView pain = activity.findViewById(R.id.tv_pain_value);
        waitUntil(() -> pain.getText().length() > 0);
        String body = body("getPatientConditionDetail");
        assertTrue(body, body.contains("\"conditionCode\":\"BN003\"") && body.contains("\"userCode\":\"P0001\""));
        // The pain value and remark come from the detail answer, so they are read only after the
        // wait above.
        assertEquals("加重", pain.getText().toString());
        assertEquals("夜间疼痛明显", ((TextView) activity.findViewById(R.id.tv_pain_remark)).getText().toString());

        // The bottom button opens an action sheet rather than deleting directly; its confirm
        // button is the delete.
        activity.findViewById(R.id.tv_commit).performClick();
        // The sheet offers delete and edit, no refund (it would open edit).
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_refund_btn).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm_btn).performClick();
        waitUntil(activity::isFinishing);
        // The delete request names the record by "code", not by the "conditionCode" key the detail
        // request used.
        assertTrue(body("deleteCondition").contains("\"code\":\"BN003\""));
        // The bar's right button opens the more menu, whose one row leads back to the main screen.
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.toolbar)).getChildAt(2)).getChildAt(1).performClick();
        // The more menu is a popup window, not a dialog, so it is found through the application
        // shadow's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_more_home).performClick();
        // The screen has already finished, yet the menu's home row still records an intent for the
        // main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // the list's header is now the 12-10 check, and its row opens and deletes that one
        Activity list = Robolectric.buildActivity(BoneListActivity.class, new Intent().putExtra("linkType", "16")).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        waitUntil(() -> hasRows(rows));
        // With the record deleted, the list header shows the next remaining record's pain state in
        // place of the deleted one.
        assertEquals("疼痛(减轻)", ((TextView) list.findViewById(R.id.tv_pain_title)).getText().toString());
        // Row 0 is now the record shown in the header; its detail is opened from the intent the
        // row produced.
        row(rows, 0).performClick();
        Activity second = Robolectric.buildActivity(BoneDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TextView secondPain = second.findViewById(R.id.tv_pain_value);
        waitUntil(() -> secondPain.getText().length() > 0);
        assertEquals("减轻", secondPain.getText().toString());
        second.findViewById(R.id.tv_commit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm_btn).performClick();
        waitUntil(second::isFinishing);
        // The second delete names BN002, so deletes follow whichever record was opened, not a
        // fixed code.
        assertTrue(body("deleteCondition").contains("\"code\":\"BN002\""));
    }

    // H14: record a fracture-recovery check: each of the four symptoms is picked ("no change") and
    // one video and two photos, and saving uploads all three and sends the record for today with their URLs and the patient's code.
    @Test
    public void recordsAFractureRecoveryCheck() throws Exception {
        // Camera and storage are granted first so the media picker opens without a permission
        // prompt that would block the taps below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // H14: the overview's header record is deleted first
        Activity header = Robolectric.buildActivity(BoneDetailActivity.class, new Intent().putExtra("conditionCode", "BN003").putExtra("linkType", "16")).setup().get();
        // The detail must have loaded before its action sheet is used, since the delete needs the
        // loaded record.
        waitUntil(() -> ((TextView) header.findViewById(R.id.tv_pain_value)).getText().length() > 0);
        header.findViewById(R.id.tv_commit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm_btn).performClick();
        waitUntil(header::isFinishing);
        // Deleting the header record first leaves a known number of records, so the list counts
        // checked below are exact.
        Activity activity = Robolectric.buildActivity(BoneInputActivity.class).setup().get();
        // Each of the four symptom rows opens a picker; confirming its default choice records "no
        // change", which is sent as "1" for each condition.
        for (int root : new int[]{R.id.ll_pain_root, R.id.ll_cyan_root, R.id.ll_edema_root, R.id.ll_lamit_root}) {
            activity.findViewById(root).performClick();
            findText(activity.getWindow().getDecorView(), "确定").performClick();
        }
        // The picker library keeps the time of the last click in a static field; setting it far in
        // the past keeps this tap from being treated as a fast repeat of an earlier one.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.luck.picture.lib.utils.DoubleUtils.class, "lastClickTime", -600L);
        // Row 0 of the media grid is the add tile; its image opens the sheet that offers video or
        // picture.
        row(activity.findViewById(R.id.rv_list), 0).findViewById(R.id.iv_item_view).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_video_root).performClick();
        // A four-byte temp file stands in for the video; its size is what the upload body is later
        // checked to show, as ".mp4 (4 bytes)".
        java.io.File video = java.io.File.createTempFile("video", ".mp4");
        java.nio.file.Files.write(video.toPath(), new byte[]{9, 9, 9, 9});
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setRealPath(video.getPath());
        // The selector's result listener is called directly with the file, in place of the
        // picker's own screen, so the activity receives one picked video.
        com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new java.util.ArrayList<>(java.util.Collections.singletonList(media)));
        // H14: the photos are added before the video's compression has reported; the video stays the video
        org.robolectric.util.ReflectionHelpers.setStaticField(com.luck.picture.lib.utils.DoubleUtils.class, "lastClickTime", -600L);
        // After the video the add tile has moved to row 1, so the photos are added there.
        row(activity.findViewById(R.id.rv_list), 1).findViewById(R.id.iv_item_view).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_picture_root).performClick();
        // The two photos are handed in while the video's compression may still be pending.
        HealthScreensTest.pickPhotos(2);
        // The first entry of the private photoList is the video; saving waits until it reports
        // compressed so the upload includes it.
        waitUntil(() -> ((java.util.List<www.patient.jykj_zxyl.base.base_bean.ImageInfoBean>) org.robolectric.util.ReflectionHelpers.getField(activity, "photoList")).get(0).isCompress());
        // Saving uploads the media first and then sends the record, and the screen finishes after
        // both.
        activity.findViewById(R.id.bind_tv).performClick();
        waitUntil(activity::isFinishing);
        assertTrue(body("uploadImages"), body("uploadImages").contains(".mp4 (4 bytes)"));
        String body = body("addPatientConditionBone");
        // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one counts every
        // file URL even when one ends the body; three media give four pieces, so three URLs.
        assertEquals(body, 3, body.split(backend.getBaseUrl() + "files/", -1).length - 1);
        // Each picked symptom is sent as "1", and the record date defaults to today in yyyy-MM-dd.
        assertTrue(body, body.contains("\"lcoalPainCondition\":\"1\"") && body.contains("\"localLimitedActivityCondition\":\"1\"")
                && body.contains("\"userCode\":\"P0001\"") && body.contains("\"recordDate\":\"" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()) + "\""));
        // H14: the fracture-recovery list lists the check first, and its header is the check, with its date.
        Activity list = Robolectric.buildActivity(BoneListActivity.class, new Intent().putExtra("linkType", "16")).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        waitUntil(() -> hasRows(rows));
        // Three rows: the check just saved and the two records left after the header delete and
        // earlier steps.
        assertEquals(3, rows.getAdapter().getItemCount());
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertEquals(today, ((TextView) row(rows, 0).findViewById(R.id.tv_data)).getText().toString());
        String updated = ((TextView) list.findViewById(R.id.tv_update_time)).getText().toString();
        // The header's update time is today's date followed by hours and minutes, for example
        // "数据更新: <today> 14:05".
        assertTrue(updated, updated.matches("数据更新: " + today + " \\d\\d:\\d\\d.*"));
        // H14: a check dated yesterday is listed after today's, and the header stays on today's.
        Activity earlier = Robolectric.buildActivity(BoneInputActivity.class).setup().get();
        // A second check is filled the same way, but its date is moved back one day before saving.
        for (int root : new int[]{R.id.ll_pain_root, R.id.ll_cyan_root, R.id.ll_edema_root, R.id.ll_lamit_root}) {
            earlier.findViewById(root).performClick();
            findText(earlier.getWindow().getDecorView(), "确定").performClick();
        }
        // The date row opens a time picker held in the private field datePicker; its date is set
        // directly, then confirmed.
        earlier.findViewById(R.id.ll_date_root).performClick();
        java.util.Calendar yesterday = java.util.Calendar.getInstance();
        yesterday.add(java.util.Calendar.DAY_OF_MONTH, -1);
        ((com.bigkoo.pickerview.view.TimePickerView) org.robolectric.util.ReflectionHelpers.getField(earlier, "datePicker")).setDate(yesterday);
        // The picker's confirm is found searching from the last child, which is the picker laid
        // over the screen.
        findText(earlier.getWindow().getDecorView(), "确定").performClick();
        earlier.findViewById(R.id.bind_tv).performClick();
        waitUntil(earlier::isFinishing);
        Activity relisted = Robolectric.buildActivity(BoneListActivity.class, new Intent().putExtra("linkType", "16")).setup().get();
        RecyclerView checks = relisted.findViewById(R.id.rv_list);
        // The wait needs four rows, so it ends only after the relisting includes the new check.
        waitUntil(() -> hasRows(checks) && checks.getAdapter().getItemCount() == 4);
        // Rows are ordered by record date, newest first, so yesterday's check comes second, after
        // today's.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime()), ((TextView) row(checks, 1).findViewById(R.id.tv_data)).getText().toString());
        // The header keeps today's check, so its update text must equal the one read before the
        // earlier-dated save.
        assertEquals(updated, ((TextView) relisted.findViewById(R.id.tv_update_time)).getText().toString());
    }

    // H10: one blood-pressure record: the screen shows the reading the server holds (each row its own), then the
    // record is deleted from the action sheet, the screen closes and the overview's header shows the next reading.
    @Test
    public void showsABloodPressureRecordThenDeletesIt() throws Exception {
        // The overview's type is passed as the string "1" here, but as the int 1 to the detail
        // screen below.
        Activity overview = Robolectric.buildActivity(AdaptationActivity.class, new Intent().putExtra("type", "1")).setup().get();
        RecyclerView readings = overview.findViewById(R.id.recycler_view);
        waitUntil(() -> hasRows(readings));
        // Row 1 is the 118/76 reading; tapping it must open that row's own record rather than the
        // first one.
        row(readings, 1).performClick();
        TextView other = Robolectric.buildActivity(AdaptationDetActivity.class, shadowOf(overview).getNextStartedActivity()).setup().get().findViewById(R.id.tv_type_0);
        waitUntil(() -> other.getText().length() > 0);
        assertEquals("118mmHg", other.getText().toString()); // the row tapped, 118/76
        // This detail is built directly with a known condition code, so the delete request can be
        // matched to it.
        Activity activity = Robolectric.buildActivity(AdaptationDetActivity.class, new Intent().putExtra("type", 1)
                .putExtra("conditionCode", "BP003").putExtra("userCode", "P0001")).setup().get();
        TextView high = activity.findViewById(R.id.tv_type_0);
        waitUntil(() -> high.getText().length() > 0);
        String body = body("getHealthDetail");
        // The request carries the link type as the number 1, matching the int extra, and the
        // condition code from the intent.
        assertTrue(body, body.contains("\"conditionCode\":\"BP003\"") && body.contains("\"linkType\":1"));
        assertEquals("135mmHg", high.getText().toString());

        // The sheet's refund button is hidden, so only delete and edit are offered.
        activity.findViewById(R.id.tv_commit).performClick();
        // The sheet offers delete and edit, no refund (it would open edit).
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_refund_btn).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm_btn).performClick();
        waitUntil(activity::isFinishing);
        assertTrue(body("deleteHealthRecord").contains("\"conditionCode\":\"BP003\""));
        // The success toast is shown after the delete answer, which the finish wait above has
        // already let arrive.
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // the overview's header is now the latest reading left
        TextView latest = Robolectric.buildActivity(AdaptationActivity.class, new Intent().putExtra("type", "1")).setup().get().findViewById(R.id.tv_high_num);
        // The reloaded overview header must show 118, the highest reading left once the 135 one is
        // gone.
        waitUntil(() -> "118".contentEquals(latest.getText()));
        assertEquals("118", latest.getText().toString());
    }

    // H10: a urine sugar record and a sleep record opened for editing and sent back untouched keep
    // their level and quality codes.
    @Test
    public void editedRecordsKeepTheirLevelCodes() throws Exception {
        // Each case holds the overview type, the endpoint of the save request and a fragment that
        // body must contain.
        String[][] cases = {{"6", "commitUrineSugar", "\"glycosuriaLevelCode\":90019901"}, {"9", "commitSleep", "\"sleepTypeSecond\":\"2800201\""}};
        for (String[] each : cases) {
            Activity overview = Robolectric.buildActivity(AdaptationActivity.class, new Intent().putExtra("type", each[0])
                    .putExtra("userCode", "P0001")).setup().get();
            RecyclerView rows = overview.findViewById(R.id.recycler_view);
            waitUntil(() -> hasRows(rows));
            // For type "9" the tap must land on the sleep root inside the row, since that view
            // opens the detail.
            View row = row(rows, 0);
            ("9".equals(each[0]) ? row.findViewById(R.id.ll_sleep_root) : row).performClick();
            Activity detail = Robolectric.buildActivity(AdaptationDetActivity.class, shadowOf(overview).getNextStartedActivity()).setup().get();
            TextView date = detail.findViewById(R.id.tv_jg);
            // The date field fills only once the detail has loaded, and the edit screen needs that
            // loaded record.
            waitUntil(() -> date.getText().length() > 0);
            detail.findViewById(R.id.tv_commit).performClick();
            // This sheet button leads to the edit screen, whose intent is read next.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm_delete).performClick();
            Activity input = Robolectric.buildActivity(AdaptationInputActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
            // The record is sent back unchanged, so any level or quality code in the body must
            // come from the loaded record.
            input.findViewById(R.id.bind_tv).performClick();
            waitUntil(input::isFinishing);
            assertTrue(body(each[1]), body(each[1]).contains(each[2]));
        }
    }

    // H10: a day's diet from the diet overview: the meals with their foods, amounts and energy, and
    // the oil, salt and energy totals; the day is deleted from the action sheet and the overview drops it.
    @Test
    public void showsADaysDietThenDeletesIt() throws Exception {
        // Type "13" is the diet overview; each day row holds a nested list of its meals.
        Activity overview = Robolectric.buildActivity(AdaptationActivity.class, new Intent().putExtra("type", "13")
                .putExtra("userCode", "P0001")).setup().get();
        RecyclerView days = overview.findViewById(R.id.recycler_view);
        waitUntil(() -> hasRows(days));
        // The first meal of day row 1 is tapped; the nested recycler is found inside that day's
        // row.
        row(row(days, 1).findViewById(R.id.recycle_view), 0).performClick();
        TextView dayTotal = Robolectric.buildActivity(FoodDetaActivity.class, shadowOf(overview).getNextStartedActivity()).setup().get().findViewById(R.id.tv_intelligent);
        waitUntil(() -> dayTotal.getText().length() > 0);
        // The day total shown must be that day's own (322), not the total of the day loaded first.
        assertEquals("322", dayTotal.getText().toString()); // the 12-14 day's own lunch
        row(row(days, 0).findViewById(R.id.recycle_view), 0).performClick();
        Intent opened = shadowOf(overview).getNextStartedActivity();
        assertEquals(FoodDetaActivity.class.getName(), opened.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(FoodDetaActivity.class, opened).setup().get();
        TextView energy = activity.findViewById(R.id.break_energy);
        waitUntil(() -> energy.getText().length() > 0);
        // The detail request names FD003, the day in row 0 of the overview.
        assertTrue(body("getHealthRecordDetail"), body("getHealthRecordDetail").contains("\"conditionCode\":\"FD003\""));
        assertEquals("430", energy.getText().toString());
        assertEquals("0", ((TextView) activity.findViewById(R.id.break_oil)).getText().toString());
        assertEquals("4", ((TextView) activity.findViewById(R.id.dinner_salt)).getText().toString());
        // The day's energy total is shown beside the per-meal oil and salt figures.
        assertEquals("1048", ((TextView) activity.findViewById(R.id.tv_intelligent)).getText().toString());
        RecyclerView breakfast = activity.findViewById(R.id.recycle_breakfast);
        // Breakfast lists three foods; each row shows its amount in grams and its energy in
        // kilocalories.
        assertEquals(3, breakfast.getAdapter().getItemCount());
        View mantou = row(breakfast, 0);
        assertEquals("100克", ((TextView) mantou.findViewById(R.id.tv_food_num)).getText().toString());
        assertEquals("223千卡", ((TextView) mantou.findViewById(R.id.tv_food_energy)).getText().toString());

        // Confirming the action sheet deletes the whole day through the same delete endpoint the
        // blood-pressure record used.
        activity.findViewById(R.id.tv_commit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm_btn).performClick();
        waitUntil(activity::isFinishing);
        assertTrue(body("deleteHealthRecord").contains("\"conditionCode\":\"FD003\""));
        Activity after = Robolectric.buildActivity(AdaptationActivity.class, new Intent().putExtra("type", "13")
                .putExtra("userCode", "P0001")).setup().get();
        RecyclerView left = after.findViewById(R.id.recycler_view);
        waitUntil(() -> hasRows(left));
        // The first overview's adapter still holds the count from before the delete, so the
        // reloaded one must be exactly one row shorter.
        assertEquals(days.getAdapter().getItemCount() - 1, left.getAdapter().getItemCount());
        // The low-number header now shows the 322 total of the day that remains first.
        assertEquals("322", ((TextView) after.findViewById(R.id.tv_low_num)).getText().toString()); // the header: the 12-14 day
    }

    // H10: the abnormal lists: the diet history lists its days as food records, the exercise history its days
    // below target, the blood-pressure one its readings out of range only.
    @Test
    public void listsTheDietAndExerciseHistories() throws Exception {
        // Here the type is an int extra; 13 lists the diet days as food records.
        Activity diet = Robolectric.buildActivity(AdaptationAbnormalActivity.class, new Intent().putExtra("type", 13)
                .putExtra("userCode", "P0001")).setup().get();
        RecyclerView days = diet.findViewById(R.id.health_rv);
        waitUntil(() -> hasRows(days));
        // Diet rows show their day in tv_date, while exercise rows below use tv_data.
        assertEquals("2026-12-15", ((TextView) row(days, 0).findViewById(R.id.tv_date)).getText().toString());
        Activity exercise = Robolectric.buildActivity(AdaptationAbnormalActivity.class, new Intent().putExtra("type", 12)
                .putExtra("userCode", "P0001")).setup().get();
        RecyclerView sessions = exercise.findViewById(R.id.health_rv);
        waitUntil(() -> hasRows(sessions));
        // Only the session below its target is listed, so row 0 is that day.
        assertEquals("2026-12-14", ((TextView) row(sessions, 0).findViewById(R.id.tv_data)).getText().toString()); // below target
        RecyclerView pressures = Robolectric.buildActivity(AdaptationAbnormalActivity.class, new Intent().putExtra("type", 1)
                .putExtra("userCode", "P0001")).setup().get().findViewById(R.id.health_rv);
        waitUntil(() -> hasRows(pressures));
        // Only the two out-of-range readings are listed; the normal one is left out.
        assertEquals(2, pressures.getAdapter().getItemCount()); // not the normal 118/76
        assertEquals("152/96mmHg", ((TextView) row(pressures, 1).findViewById(R.id.item_tv_data)).getText().toString());
    }

    // H12: add a custom food: the unit comes from the server's list, and the filled-in food is sent.
    @Test
    public void addsACustomFood() throws Exception {
        // The screen requests its unit list and food types on setup.
        Activity activity = Robolectric.buildActivity(AddCustomzeActivity.class).setup().get();
        // Both answers must have arrived before the fields are filled and the unit picker is used.
        waitUntil(() -> backend.lastRequest("getBasicsData") != null && backend.lastRequest("getFoodTypes") != null);
        ((android.widget.EditText) activity.findViewById(R.id.edit_name)).setText("杂粮饭");
        ((android.widget.EditText) activity.findViewById(R.id.edit_engry)).setText("116");
        ((android.widget.EditText) activity.findViewById(R.id.edit_count)).setText("100");
        ((android.widget.EditText) activity.findViewById(R.id.edit_oil)).setText("0");
        ((android.widget.EditText) activity.findViewById(R.id.edit_salt)).setText("0");
        TextView unit = activity.findViewById(R.id.tv_jg);
        // The unit picker may not open until its options have arrived, so the row is tapped again
        // on each check until the unit reads 克.
        waitUntil(() -> {
            activity.findViewById(R.id.lin_type_choose).performClick();
            // The picker's confirm button exists only while it is open; when it is missing this
            // round only retries.
            View confirm = findText(activity.getWindow().getDecorView(), "确定");
            if (confirm != null) {
                confirm.performClick();
            }
            return "克".contentEquals(unit.getText());
        });
        // Idling lets the choice's posted updates run before the form is submitted.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_commit).performClick();
        waitUntil(() -> body("addFood") != null);
        String body = body("addFood");
        // The unit is sent as a numeric code, while the name and amount are sent as strings.
        assertTrue(body, body.contains("\"dietMenuName\":\"杂粮饭\"") && body.contains("\"foodUnit\":900203001")
                && body.contains("\"foodAmount\":\"100\""));
        // The success toast appears only after the add answer returns, so the wait is on the toast
        // itself.
        waitUntil(() -> "新增成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        // H12: the food picker's 自定义 tab lists it first, with its unit.
        ChooseFoodActivity picker = Robolectric.buildActivity(ChooseFoodActivity.class).setup().get();
        ((com.google.android.material.tabs.TabLayout) picker.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The custom-food list lives in a fragment and is found by its type among the picker's
        // fragments.
        RecyclerView foods = picker.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof www.patient.jykj_zxyl.health.fragment.CustomizeFragment).findFirst().get()
                .getView().findViewById(R.id.choose_food_recycleview);
        waitUntil(() -> foods.getAdapter().getItemCount() == 3);
        // The new food is listed first, before the food already held and the footer the adapter
        // counts as a row.
        assertEquals(3, foods.getAdapter().getItemCount()); // the food, the seeded one and the list's footer
        View food = row(foods, 0);
        assertEquals("杂粮饭", ((TextView) food.findViewById(R.id.tv_food_name)).getText().toString());
        // The energy line ends with the unit chosen earlier, per 100 grams.
        assertTrue(((TextView) food.findViewById(R.id.tv_engery)).getText().toString().endsWith("/100克"));
    }

    // H12 rule: one photo picked from the album is uploaded and shown as the food's picture.
    @Test
    public void attachesOnePhotoToACustomFood() throws Exception {
        // Permissions are granted first so choosing the album opens the picker without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = Robolectric.buildActivity(AddCustomzeActivity.class).setup().get();
        // The static last-click time is cleared again so the add-picture tap is not dropped as a
        // fast repeat.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.luck.picture.lib.utils.DoubleUtils.class, "lastClickTime", -600L);
        activity.findViewById(R.id.iv_itempublishActivity_addPicture).performClick();
        // The add-picture tap opens an AlertDialog whose list offers the photo sources.
        android.widget.ListView sources = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 1 is chosen from that list; the list item click path is used because the rows are
        // list items, not buttons.
        sources.performItemClick(sources.getChildAt(1), 1, 1);
        HealthScreensTest.pickPhotos(1);
        View picture = activity.findViewById(R.id.iv_delete_btn);
        // The delete button becomes visible once the uploaded picture is shown, so it marks the
        // end of the upload.
        waitUntil(() -> picture.getVisibility() == View.VISIBLE);
        // A single picked photo must cause exactly one upload request.
        assertEquals(1, count("uploadFiles"));
        assertEquals(View.VISIBLE, picture.getVisibility());
    }

    /**
     * Searches the view tree for a TextView with exactly this text, comparing the CharSequence
     * without converting it to a String.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched from last to first, so a picker laid over the screen as the
            // last child is found before any match on the screen below it.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no view in the tree has the text; callers that click it directly need the view
        // to be present.
        return null;
    }
}
