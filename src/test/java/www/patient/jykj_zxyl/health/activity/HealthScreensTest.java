/*
 * Drives the health screens under Robolectric. Each test builds an activity from its intent
 * extras, clicks its views and polls with waitUntil until a list fills or the screen finishes. It
 * then checks the labels shown and the request text that body returns for each named call. Screens
 * are chained by building the next activity from the intent the previous one started, so extras
 * pass exactly as the app sets them. The tests share three helpers: hasRows, which guards list
 * polling; dates, which reads a list's date column in order; and pickPhotos, which answers the
 * gallery's result callback with real temporary files.
 */
package www.patient.jykj_zxyl.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.StandInTest;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;

/** Health parts 1 and 2: the record roots, exam pictures and uric acid. */
public class HealthScreensTest extends StandInTest {

    /**
     * The adapter is checked for null first, so polling a list before the screen has set its
     * adapter yields false instead of throwing. An adapter with zero items also counts as empty.
     */
    private static boolean hasRows(RecyclerView list) {
        return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
    }

    // H16: upload exam images: pick the check type from the server's types and two photos; the
    // photos go up, then the record with both URLs, the date, time and type; the screen closes.
    @Test
    public void uploadsAnExamImageWithItsCheckType() throws Exception {
        // The permissions are granted before the activity is built, so they are already in place
        // when the photo picker is opened later in the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Type 14 here matches the uploadContentForType14 call read below. The user code P0001 is
        // expected back in that request body.
        Activity activity = Robolectric.buildActivity(HealthPictureActivity.class, new Intent().putExtra("type", "14")
                .putExtra("title", "检查单").putExtra("userCode", "P0001").putExtra("dataInterval", "7")).setup().get();
        // The click is repeated inside the poll because the check types may not have arrived at
        // the first click. The loop ends only when the latest dialog has a second-level list with
        // rows.
        waitUntil(() -> {
            activity.findViewById(R.id.rl_check_type).performClick();
            RecyclerView second = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.rvSecond);
            return second != null && hasRows(second);
        });
        // Picking row 1 of the second-level list sets the label to the first-level name, a slash
        // and the second-level name, here "CT/头部CT".
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rvSecond), 1).performClick();
        assertEquals("CT/头部CT", ((TextView) activity.findViewById(R.id.tv_check_type)).getText().toString());

        // The gallery ignores a second opening within 600 ms of the device clock, which restarts for
        // each test while the gallery's last time stays from an earlier one.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", -600L);
        // Clicking the image of the first list row opens the gallery. pickPhotos then answers it
        // with two files, which the screen uploads on submit.
        row(activity.findViewById(R.id.rv_list), 0).findViewById(R.id.iv_item_view).performClick();
        pickPhotos(2);
        activity.findViewById(R.id.tv_submit_btn).performClick();
        // The body is read only after the screen is finishing, since the upload and the record
        // submit both come before the close.
        waitUntil(activity::isFinishing);
        String body = body("uploadContentForType14");
        // split with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of times the files URL occurs. For example, two image URLs give three pieces, and
        // 3 - 1 = 2.
        assertEquals(body, 2, body.split(backend.getBaseUrl() + "files/", -1).length - 1);
        // Both URLs sit in imgUrl. The type is sent as its first-level name plus the second-level
        // id, not the label shown on screen.
        assertTrue(body, body.contains("\"imgUrl\":\"" + backend.getBaseUrl() + "files/") && body.contains("\"checklistTypeName\":\"CT\"")
                && body.contains("\"checklistTypeSecondId\":\"CT01\"") && body.contains("\"userCode\":\"P0001\""));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // H16: the records list shows the upload first, under its check type.
        Activity records = Robolectric.buildActivity(HealthPictureDetialActivity.class,
                new Intent().putExtra("linkType", "14").putExtra("userCode", "P0001")).setup().get();
        RecyclerView rows = records.findViewById(R.id.rv_list);
        // Waiting for exactly four rows, rather than any rows, keeps the check from reading the
        // list before the new upload is in it. That upload must then be the first row.
        waitUntil(() -> hasRows(rows) && rows.getAdapter().getItemCount() == 4);
        assertEquals("CT/头部CT", ((TextView) row(rows, 0).findViewById(R.id.tvTypeName)).getText().toString());
    }

    // H16: opened from the ECG monitor, which passes no day interval, the screen still opens its
    // date picker (seven days back by default); confirming keeps today.
    @Test
    public void examImageDatePickerOpensWithoutADayInterval() throws Exception {
        // The ECG screen is built with type 7 and no dataInterval extra, so the picture screen it
        // starts lacks the interval.
        Activity ecg = Robolectric.buildActivity(EgcMonitorActivity.class, new Intent().putExtra("type", "7")
                .putExtra("userCode", "P0001")).setup().get();
        ecg.findViewById(R.id.ll_egc_record).performClick();
        // getNextStartedActivity returns the intent that the record row click started, carrying
        // only the extras the ECG screen sets.
        Activity activity = Robolectric.buildActivity(HealthPictureActivity.class, shadowOf(ecg).getNextStartedActivity()).setup().get();
        activity.findViewById(R.id.rl_check_date).performClick();
        // The picker's confirm button is looked up through the window's decor view, so a picker
        // attached to the window is found. isShown proves that it is visible.
        View submit = activity.getWindow().getDecorView().findViewById(R.id.btnSubmit);
        assertTrue(submit.isShown());
        submit.performClick();
        // Confirming without moving the wheels leaves the label equal to the string
        // DateUtils2.getCurrentDate returns.
        assertEquals(DateUtils2.getCurrentDate(), ((TextView) activity.findViewById(R.id.tv_check_date)).getText().toString());
    }

    // H17: browse the uploaded exam records, search them by text, delete one (the list reloads without it) and
    // filter them by check type.
    @Test
    public void browsesFiltersAndDeletesExamRecords() throws Exception {
        Activity activity = Robolectric.buildActivity(HealthPictureDetialActivity.class,
                new Intent().putExtra("linkType", "14").putExtra("userCode", "P0001")).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rv_list);
        waitUntil(() -> hasRows(rows));
        // The first list query must carry linkType 14 taken from the intent.
        assertTrue(body("getListCondition"), body("getListCondition").contains("\"linkType\":\"14\""));
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("CT/胸部CT", ((TextView) row(rows, 0).findViewById(R.id.tvTypeName)).getText().toString());

        TextView search = activity.findViewById(R.id.et_search);
        // Typing starts a new query. The wait needs both the request carrying the name and the
        // narrowed count of one, because the old three rows can still be showing after the request
        // is sent.
        search.setText("血常规");
        waitUntil(() -> body("getListCondition").contains("\"name\":\"血常规\"") && rows.getAdapter().getItemCount() == 1);
        assertEquals("检验单/血常规", ((TextView) row(rows, 0).findViewById(R.id.tvTypeName)).getText().toString());
        // The search is cleared back to three rows before the delete, so row index 1 refers to the
        // unfiltered list.
        search.setText("");
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);

        // The more button on row 1 opens a confirm dialog. Confirming sends delPatientCondition
        // with that row's code, PC002.
        row(rows, 1).findViewById(R.id.iv_more_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm_btn).performClick();
        // The null check comes first because body gives null before any delete request is made,
        // and calling contains on it would throw.
        waitUntil(() -> body("delPatientCondition") != null && rows.getAdapter().getItemCount() == 2);
        assertTrue(body("delPatientCondition").contains("\"conditionCode\":\"PC002\""));
        assertEquals(2, rows.getAdapter().getItemCount());

        // This waits until the check types have been requested, so the type popup can fill.
        waitUntil(() -> backend.lastRequest("CTListGetChecklistType") != null);
        // The popup is reopened on each poll because it can open before the types arrive. More
        // than two children are needed because child 2 is clicked next.
        waitUntil(() -> {
            activity.findViewById(R.id.tvType).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && ((android.view.ViewGroup) popup.getContentView().findViewById(R.id.ll_types)).getChildCount() > 2;
        });
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((android.view.ViewGroup) popup.getContentView().findViewById(R.id.ll_types)).getChildAt(2).performClick();
        // Child 2 selects second type CT02. The query then carries secondTypeId CT02, and one
        // record matches it.
        waitUntil(() -> body("getListCondition").contains("\"secondTypeId\":\"CT02\"") && rows.getAdapter().getItemCount() == 1);
        assertEquals("CT/胸部CT", ((TextView) activity.findViewById(R.id.tvType)).getText().toString());
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("CT/胸部CT", ((TextView) row(rows, 0).findViewById(R.id.tvTypeName)).getText().toString());
    }

    // H18: the uric-acid overview: the latest value and the day's readings, the week and month tabs
    // list the current week's and month's days, and the hint sheet shows the server's advice.
    @Test
    public void showsUricAcidReadingsByPeriod() throws Exception {
        Activity activity = Robolectric.buildActivity(UricAcidActivity.class).setup().get();
        RecyclerView days = activity.findViewById(R.id.rvList);
        // The hint request is awaited along with the rows because the hint sheet is checked
        // further down without a wait.
        waitUntil(() -> hasRows(days) && backend.lastRequest("getHint") != null);
        String body = body("submitUricAcid");
        // The first load asks for period 1. The custom range, week and month below are expected as
        // 4, 2 and 3.
        assertTrue(body, body.contains("\"skipType\":1") && body.contains("\"userCode\":\"P0001\""));
        assertEquals("452", ((TextView) activity.findViewById(R.id.tvCurrentNum)).getText().toString());
        // Each day row holds its own nested list of readings. The first day has two readings, the
        // earlier at 07:30.
        RecyclerView day = row(days, 0).findViewById(R.id.rvChild);
        assertEquals(2, day.getAdapter().getItemCount());
        assertEquals("07:30", ((TextView) row(day, 0).findViewById(R.id.tvTime)).getText().toString());

        // the custom range lists only the days in it (picked before the week tab, whose answer would race the range's)
        activity.findViewById(R.id.tvCustom).performClick();
        // The latest popup window is the range sheet. The dates are written straight into its
        // start and end fields before confirming.
        View range = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) range.findViewById(R.id.tv_start_time)).setText("2026-12-12");
        ((TextView) range.findViewById(R.id.tv_end_time)).setText("2026-12-14");
        range.findViewById(R.id.tv_confirm).performClick();
        // Of the seeded days 12-15 and 12-13, only 12-13 lies between 12-12 and 12-14, so one day
        // row is expected.
        waitUntil(() -> body("submitUricAcid").contains("\"skipType\":4") && days.getAdapter().getItemCount() == 1);
        assertEquals("2026-12-13", ((TextView) row(days, 0).findViewById(R.id.tvDate)).getText().toString());
        // the week tab lists the seeded days (12-15, 12-13: a Tuesday, a Sunday) in this week, Monday to Sunday, the month tab the month's
        LocalDate today = LocalDate.now();
        // The expected lists come from today's date, so the test holds whichever day it runs. A
        // seeded day is expected in the week if it lies between this week's Monday and Sunday
        // inclusive, and in the month if it shares today's year and month.
        List<String> week = new ArrayList<>(), month = new ArrayList<>();
        for (String seeded : new String[] {"2026-12-15", "2026-12-13"}) {
            LocalDate date = LocalDate.parse(seeded);
            // with(DayOfWeek) stays within today's Monday-to-Sunday week. The negated isBefore and
            // isAfter make both ends inclusive; on a Sunday, for example, Monday is six days back
            // and Sunday is today.
            if (!date.isBefore(today.with(DayOfWeek.MONDAY)) && !date.isAfter(today.with(DayOfWeek.SUNDAY))) week.add(seeded);
            if (YearMonth.from(date).equals(YearMonth.from(today))) month.add(seeded);
        }
        activity.findViewById(R.id.tvWeek).performClick();
        // The wait needs the period 2 request and the exact list together, since the range's
        // single day can still be displayed.
        waitUntil(() -> body("submitUricAcid").contains("\"skipType\":2") && dates(days).equals(week));
        assertEquals(week, dates(days));
        activity.findViewById(R.id.tvMonth).performClick();
        waitUntil(() -> body("submitUricAcid").contains("\"skipType\":3") && dates(days).equals(month));
        assertEquals(month, dates(days));
        // The course icon opens a dialog whose text is the advice from the getHint answer.
        activity.findViewById(R.id.ivCourse).performClick();
        assertEquals("尿酸偏高时少吃海鲜、动物内脏和浓肉汤，戒酒，每天饮水2000毫升以上",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString());

        // H18, H19: a reading dated back (12-14) takes its day's place among the days; the header stays on 12-15's 452.
        activity.findViewById(R.id.tvInputUricAcid).performClick();
        // The add button starts the input screen. Its date label is set directly, and save takes
        // the date from there.
        Activity back = Robolectric.buildActivity(InputUricAcidActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((TextView) back.findViewById(R.id.dateSelectTv)).setText("2026-12-14");
        back.findViewById(R.id.tvSave).performClick();
        waitUntil(back::isFinishing);
        // A fresh overview is built to read the list after the save. Three days are expected, with
        // the backdated day at index 1 between the newer and the older day.
        Activity dated = Robolectric.buildActivity(UricAcidActivity.class).setup().get();
        RecyclerView byDate = dated.findViewById(R.id.rvList);
        waitUntil(() -> hasRows(byDate) && byDate.getAdapter().getItemCount() == 3);
        assertEquals("2026-12-14", ((TextView) row(byDate, 1).findViewById(R.id.tvDate)).getText().toString());
        // The header still shows 452, so a reading dated earlier does not displace the latest
        // value.
        assertEquals("452", ((TextView) dated.findViewById(R.id.tvCurrentNum)).getText().toString());
    }

    /**
     * The rows are read in adapter order, so comparing with equals against an expected list also
     * checks the order of the days.
     */
    private static List<String> dates(RecyclerView days) {
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < days.getAdapter().getItemCount(); i++) {
            dates.add(((TextView) row(days, i).findViewById(R.id.tvDate)).getText().toString());
        }
        return dates;
    }

    // H19: a reading opened from the overview (the evening one) shows what the server holds for it (its value over the
    // ruler); saving sends it back under its code and the screen closes.
    @Test
    public void editsAUricAcidReading() throws Exception {
        Activity overview = Robolectric.buildActivity(UricAcidActivity.class).setup().get();
        RecyclerView days = overview.findViewById(R.id.rvList);
        waitUntil(() -> hasRows(days));
        // Row 1 inside the first day's nested list is that day's second reading, the one whose
        // code is UA002.
        row(row(days, 0).findViewById(R.id.rvChild), 1).performClick();
        Intent opened = shadowOf(overview).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(InputUricAcidActivity.class, opened).setup().get();
        TextView value = activity.findViewById(R.id.tvValue);
        // contentEquals compares the CharSequence directly. The wait ends once the value loaded
        // for UA002 is shown.
        waitUntil(() -> "398".contentEquals(value.getText()));
        // The load for the opened reading goes through the updateUricAcid call, which carries the
        // reading's code.
        assertTrue(body("updateUricAcid").contains("\"uricAcidCode\":\"UA002\""));
        assertEquals("398", value.getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.etRemark)).getText().toString());
        activity.findViewById(R.id.tvSave).performClick();
        waitUntil(activity::isFinishing);
        String body = body("submitUricAcid");
        // Saving unchanged sends the same code, the value 398 and its record date through
        // submitUricAcid.
        assertTrue(body, body.contains("\"uricAcidCode\":\"UA002\"") && body.contains("\"uricAcidNum\":\"398\"")
                && body.contains("\"recordDate\":\"2026-12-15\""));

        // H19: a new reading from the overview's add is listed first, on its own day; deleted, it leaves the list and the header.
        overview.findViewById(R.id.tvInputUricAcid).performClick();
        Activity input = Robolectric.buildActivity(InputUricAcidActivity.class, shadowOf(overview).getNextStartedActivity()).setup().get();
        ((TextView) input.findViewById(R.id.etRemark)).setText("餐后");
        input.findViewById(R.id.tvSave).performClick();
        waitUntil(input::isFinishing);
        Activity after = Robolectric.buildActivity(UricAcidActivity.class).setup().get();
        RecyclerView listed = after.findViewById(R.id.rvList);
        // Three day rows are awaited: the two days listed before, plus the new reading's own day
        // in first place.
        waitUntil(() -> hasRows(listed) && listed.getAdapter().getItemCount() == 3);
        RecyclerView newDay = row(listed, 0).findViewById(R.id.rvChild);
        assertEquals(1, newDay.getAdapter().getItemCount());
        row(newDay, 0).performClick();
        Activity saved = Robolectric.buildActivity(InputUricAcidActivity.class, shadowOf(after).getNextStartedActivity()).setup().get();
        TextView note = saved.findViewById(R.id.etRemark);
        // The wait for the remark proves that the reopened screen loaded the reading just saved.
        waitUntil(() -> "餐后".contentEquals(note.getText()));
        saved.findViewById(R.id.tvDelete).performClick();
        View root = saved.getWindow().getDecorView();
        // The confirm button appears in the decor view only after the delete click, so its
        // presence is polled before clicking.
        waitUntil(() -> root.findViewById(R.id.tv_confirm) != null);
        root.findViewById(R.id.tv_confirm).performClick();
        waitUntil(saved::isFinishing);
        Activity rest = Robolectric.buildActivity(UricAcidActivity.class).setup().get();
        RecyclerView left = rest.findViewById(R.id.rvList);
        waitUntil(() -> hasRows(left));
        // After the delete the list is back to two days, and the header falls back to 452.
        assertEquals(2, left.getAdapter().getItemCount());
        assertEquals("452", ((TextView) rest.findViewById(R.id.tvCurrentNum)).getText().toString()); // the header: the newest reading left
    }

    // H8: the habit overview shows the latest record and the list; a row opens that record and the
    // history link opens the habit history with its rows.
    @Test
    public void showsTheHabitOverviewAndOpensARecord() throws Exception {
        Activity activity = Robolectric.buildActivity(UnhealthyActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        waitUntil(() -> hasRows(rows));
        String body = body("getUnhealthyList");
        // The habit overview asks for linkType 15 without any extras, so the type is fixed by the
        // screen itself.
        assertTrue(body, body.contains("\"linkType\":15") && body.contains("\"userCode\":\"P0001\""));
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("是", ((TextView) activity.findViewById(R.id.tv_high_num)).getText().toString());
        assertEquals("异常", ((TextView) activity.findViewById(R.id.tv_description)).getText().toString());
        assertEquals("正常", ((TextView) row(rows, 2).findViewById(R.id.item_tv_time)).getText().toString());
        // Clicking row 0 starts the detail screen with id UH003, so the newest record comes first
        // in the list.
        row(rows, 0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnHealthyDetActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("UH003", opened.getStringExtra("id"));
        activity.findViewById(R.id.ll_jilu).performClick();
        // The history link starts the history screen. Built from that intent, it queries
        // getHealthList with linkType 15 too.
        Activity history = Robolectric.buildActivity(AdaptationAbnormalActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView historyRows = history.findViewById(R.id.health_rv);
        waitUntil(() -> hasRows(historyRows));
        assertTrue(body("getHealthList").contains("\"linkType\":15"));
        assertEquals("是", ((TextView) row(historyRows, 0).findViewById(R.id.item_tv_smork)).getText().toString());
    }

    // H10, H13, H15: the indicator, fracture-recovery and ECG overviews load their records and a
    // row opens the record.
    @Test
    public void recordOverviewsListRecordsAndOpenOne() throws Exception {
        // The type 1 extra becomes linkType 1 in the query. The header shows 135 as the high
        // value.
        Activity indicator = Robolectric.buildActivity(AdaptationActivity.class, new Intent().putExtra("type", "1")).setup().get();
        RecyclerView readings = indicator.findViewById(R.id.recycler_view);
        waitUntil(() -> hasRows(readings));
        assertTrue(body("getHealthList").contains("\"linkType\":1"));
        assertEquals("135", ((TextView) indicator.findViewById(R.id.tv_high_num)).getText().toString());
        row(readings, 0).performClick();
        // The detail intent carries the record's code under conditionCode, and row 0 is BP003.
        assertEquals("BP003", shadowOf(indicator).getNextStartedActivity().getStringExtra("conditionCode"));
        // Its history: the records again, each row with its reading.
        indicator.findViewById(R.id.ll_jilu).performClick();
        Activity history = Robolectric.buildActivity(AdaptationAbnormalActivity.class, shadowOf(indicator).getNextStartedActivity()).setup().get();
        RecyclerView historyRows = history.findViewById(R.id.health_rv);
        waitUntil(() -> hasRows(historyRows));
        // The history row joins both readings and the unit into one text, "135/88mmHg".
        assertEquals("135/88mmHg", ((TextView) row(historyRows, 0).findViewById(R.id.item_tv_data)).getText().toString());
        // An exercise overview's session opens that session.
        Activity exercise = Robolectric.buildActivity(AdaptationActivity.class, new Intent().putExtra("type", "12")).setup().get();
        RecyclerView days = exercise.findViewById(R.id.recycler_view);
        waitUntil(() -> hasRows(days));
        // Exercise day rows hold a nested session list. Its first session opens a detail screen
        // whose movement label fills only after loading, hence the wait.
        row(row(days, 0).findViewById(R.id.recycle_view), 0).performClick();
        TextView session = Robolectric.buildActivity(AdaptationDetActivity.class, shadowOf(exercise).getNextStartedActivity()).setup().get().findViewById(R.id.tv_movement_choose);
        waitUntil(() -> session.getText().length() > 0);
        assertEquals("快走", session.getText().toString());

        // The bone list is built with linkType 16. The pain title shows the level and its trend in
        // brackets, and row 1 opens BN002.
        Activity bone = Robolectric.buildActivity(BoneListActivity.class, new Intent().putExtra("linkType", "16")).setup().get();
        RecyclerView boneRows = bone.findViewById(R.id.rv_list);
        waitUntil(() -> hasRows(boneRows));
        assertEquals("疼痛(加重)", ((TextView) bone.findViewById(R.id.tv_pain_title)).getText().toString());
        row(boneRows, 1).performClick();
        assertEquals("BN002", shadowOf(bone).getNextStartedActivity().getStringExtra("conditionCode"));

        Activity ecg = Robolectric.buildActivity(EgcMonitorActivity.class, new Intent().putExtra("type", "7")
                .putExtra("userCode", "P0001")).setup().get();
        TextView status = ecg.findViewById(R.id.tv_egc_status);
        // The status label is polled until the loaded state 异常 appears, since it starts without
        // it.
        waitUntil(() -> "异常".contentEquals(status.getText()));
        assertEquals("异常", status.getText().toString());
        ecg.findViewById(R.id.ll_egc_record).performClick();
        // The record row starts the picture screen, the same path the date-picker test builds
        // from.
        assertEquals(HealthPictureActivity.class.getName(), shadowOf(ecg).getNextStartedActivity().getComponent().getClassName());
    }

    /** Answers the open gallery with that many new photo files (the screens upload what it answers). */
    static void pickPhotos(int count) throws java.io.IOException {
        // Each file is a fresh temporary file with three bytes, the last being the index, so the
        // files differ. It must run after the click that opens the gallery, as in the upload test.
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File photo = File.createTempFile("photo", ".jpg");
            Files.write(photo.toPath(), new byte[]{1, 2, (byte) i});
            LocalMedia media = new LocalMedia();
            // Only the real path is set on each LocalMedia, so the screen reads the file from that
            // path.
            media.setRealPath(photo.getPath());
            picked.add(media);
        }
        // Calling the selector config's result listener directly hands the list to the screen, as
        // a finished pick would.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
    }

}
