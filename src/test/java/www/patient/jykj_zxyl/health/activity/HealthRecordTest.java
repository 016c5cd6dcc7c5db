package www.patient.jykj_zxyl.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.StandInTest;
import www.patient.jykj_zxyl.health.dialog.AuthorizationDialog;
import www.patient.jykj_zxyl.health.dialog.ChooseSignPackDialog2;
import zxing.android.CaptureActivity;

public class HealthRecordTest extends StandInTest {

    /**
     * The hub's "record symptoms" asks for the patient's signed packages; with two the chooser
     * opens, and picking one opens the symptom page with it, once its feelings have come.
     */
    private Activity openSymptomPageFromHub(int pack) throws Exception {
        Activity hub = Robolectric.buildActivity(HealthNewActivity.class).setup().resume().get();
        waitUntil(() -> backend.lastRequest("getLastMood") != null && backend.lastRequest("getClockRecord") != null);
        waitUntil(() -> {
            hub.findViewById(R.id.btn_record).performClick();
            return ShadowDialog.getLatestDialog() instanceof ChooseSignPackDialog2;
        });
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_list) != null); // its list is built once it shows
        Dialog chooser = ShadowDialog.getLatestDialog();
        RecyclerView packs = chooser.findViewById(R.id.rv_list);
        assertEquals(2, packs.getAdapter().getItemCount());
        row(packs, pack).performClick();
        Intent opened = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(RecordSymptomActivity.class, opened).setup().get();
        RecyclerView feelings = page.findViewById(R.id.feelingRv);
        waitUntil(() -> feelings.getAdapter().getItemCount() == 6 && backend.lastRequest("secondarySymptom") != null);
        // its answer restores the day's feeling over the tiles: let it arrive before a tile is tapped
        for (long end = System.currentTimeMillis() + 500; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        return page;
    }

    // H6: record the day's symptoms under a signed package: the page shows what was saved today
    // under the package (its feeling, text and life model); a quick label adds to the text and
    // saving sends the record with the package back, with result 1000 for the hub.
    @Test
    public void recordsTheDaysSymptomsUnderASignedPackage() throws Exception {
        Activity page = openSymptomPageFromHub(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(body("secondarySymptom").contains("\"signPackageCode\":\"SP001\""));
        EditText report = page.findViewById(R.id.et_record_report);
        waitUntil(() -> report.getText().length() > 0);
        assertEquals("今天血压平稳，心情不错", report.getText().toString());
        assertEquals("保存", ((TextView) page.findViewById(R.id.tv_commit)).getText().toString());
        assertEquals("规律作息", ((TextView) page.findViewById(R.id.tvLife)).getText().toString());
        assertEquals("高血压管理服务包", ((TextView) page.findViewById(R.id.tv_current_sign_package_name)).getText().toString());
        Dialog guide = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tv_know) != null).findFirst().get();
        guide.findViewById(R.id.tv_know).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.getSharedPreferences("share", Context.MODE_PRIVATE).getBoolean("isFirstRecordMood", true));

        ((EditText) page.findViewById(R.id.et_question)).setText("需要加药吗");
        page.findViewById(R.id.tv_commit).performClick();
        waitUntil(page::isFinishing);
        String body = body("recordSymptom");
        assertTrue(body, body.contains("\"moodId\":\"3\"") && body.contains("\"moodType\":\"6600001\"")
                && body.contains("\"signPackageCode\":\"SP001\"") && body.contains("\"enquire\":\"需要加药吗\"")
                && body.contains("\"code\":\"3000301\"") && body.contains("\"patientCode\":\"P0001\""));
        assertEquals(1000, shadowOf(page).getResultCode());
        // H6: opened again under the package, the page shows the record as saved.
        assertEquals("需要加药吗", ((EditText) openSymptomPageFromHub(0).findViewById(R.id.et_question)).getText().toString());
        // H6, H7: the page's history lists its package's days with the record as saved; the other
        // package's tag lists that package's days.
        RecyclerView days = openHistory(page);
        waitUntil(() -> days.getAdapter().getItemCount() == 2);
        assertEquals("提问：需要加药吗", ((TextView) row(days, 0).findViewById(R.id.tv_mood_question)).getText().toString());
        ((ViewGroup) days.getRootView().findViewById(R.id.tf_flowlayout)).getChildAt(1).performClick();
        waitUntil(() -> body("moodHistory").contains("SP002") && days.getAdapter().getItemCount() == 1);
        assertEquals("症状：血糖偏高，晚饭后散步半小时", ((TextView) row(days, 0).findViewById(R.id.tv_mood_desc)).getText().toString());
    }

    // H7: a package's tag tapped after a further page of the history lists that package from its
    // first page.
    @Test
    public void historyTagAfterAFurtherPageListsItsPackageFromPageOne() throws Exception {
        RecyclerView days = openHistory(openSymptomPageFromHub(0));
        waitUntil(() -> days.getAdapter().getItemCount() == 2);
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = days.getRootView().findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        // the further page's answer has come (its load-more ended) before the tag is tapped
        waitUntil(() -> body("moodHistory").contains("\"pageNum\":2") && refresh.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        ((ViewGroup) days.getRootView().findViewById(R.id.tf_flowlayout)).getChildAt(1).performClick();
        waitUntil(() -> body("moodHistory").contains("SP002") && days.getAdapter().getItemCount() == 1);
        assertTrue(body("moodHistory"), body("moodHistory").contains("\"pageNum\":1"));
        assertEquals("症状：血糖偏高，晚饭后散步半小时", ((TextView) row(days, 0).findViewById(R.id.tv_mood_desc)).getText().toString());
    }

    /** The symptom page's 历史记录: the mood history of its packages, opened on its own one. */
    private static RecyclerView openHistory(Activity page) {
        page.findViewById(R.id.ll_history).performClick();
        Activity history = Robolectric.buildActivity(HistoryMoodActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        return history.findViewById(R.id.rv_list);
    }

    // H6 rules: under a package with nothing saved today, a feeling and a description are both
    // required before anything is sent.
    @Test
    public void symptomPageRequiresAFeelingAndADescription() throws Exception {
        Activity page = openSymptomPageFromHub(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("糖尿病随访服务包", ((TextView) page.findViewById(R.id.tv_current_sign_package_name)).getText().toString());
        page.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择心情", ShadowToast.getTextOfLatestToast());
        row(page.findViewById(R.id.feelingRv), 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.tv_commit).performClick();
        assertEquals("请填写症状描述", ShadowToast.getTextOfLatestToast());
        assertNull(body("recordSymptom"));
        assertFalse(page.isFinishing());
        // H6: described, a first record under the package heads its history, on today's date.
        ((EditText) page.findViewById(R.id.et_record_report)).setText("饭后血糖偏高");
        page.findViewById(R.id.tv_commit).performClick();
        waitUntil(page::isFinishing);
        RecyclerView days = openHistory(page);
        waitUntil(() -> days.getAdapter().getItemCount() == 2);
        assertEquals("症状：饭后血糖偏高", ((TextView) row(days, 0).findViewById(R.id.tv_mood_desc)).getText().toString());
        String date = ((TextView) row(days, 0).findViewById(R.id.tv_date_time)).getText().toString();
        assertTrue(date, date.startsWith(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
        // H6: 记录症状 opened again under the package shows the record just saved, to be saved again.
        Activity again = openSymptomPageFromHub(1);
        assertEquals("饭后血糖偏高", ((EditText) again.findViewById(R.id.et_record_report)).getText().toString());
        assertEquals("保存", ((TextView) again.findViewById(R.id.tv_commit)).getText().toString());
    }

    // H1 (the hub's level line): the state detail shows the patient's hypertension level.
    @Test
    public void stateDetailShowsThePatientsLevel() throws Exception {
        Activity state = Robolectric.buildActivity(www.patient.jykj_zxyl.activity.StateDetActivity.class).setup().get();
        TextView level = state.findViewById(R.id.tv_htn_level);
        waitUntil(() -> level.getText().length() > 0);
        assertEquals("1", level.getText().toString());
        assertTrue(body("gethtnLClassifyLevel").contains("\"patientCode\":\"P0001\""));
    }

    // H20: the authorisation dialog needs an invitation code, hands a typed one on, and opens
    // the scanner (for an authorisation) once camera and storage are allowed.
    @Test
    public void authorisationTakesATypedCodeOrOpensTheScanner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AuthorizationDialog dialog = new AuthorizationDialog(activity);
        String[] submitted = new String[1];
        dialog.setListener(code -> submitted[0] = code);
        dialog.show();
        dialog.findViewById(R.id.tv_ensure).performClick();
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_invitation_code)).setText("INV-42");
        dialog.findViewById(R.id.tv_ensure).performClick();
        assertEquals("INV-42", submitted[0]);

        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog.findViewById(R.id.tv_scan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent scan = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        assertTrue(scan.getBooleanExtra("isAuthority", false));
        assertFalse(dialog.isShowing());
    }

    // H6: the package chooser, showing, given no list lists none.
    @Test
    public void packageChooserGivenNoListListsNone() {
        ChooseSignPackDialog2 chooser = new ChooseSignPackDialog2(Robolectric.buildActivity(Activity.class).setup().get(), false);
        chooser.show();
        chooser.setData(null, 0);
        assertEquals(0, ((RecyclerView) chooser.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }
}
