package www.patient.jykj_zxyl.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.patient.jykj_zxyl.health.activity.HealthRecordsTest.envelope;
import static www.patient.jykj_zxyl.health.activity.HealthRecordsTest.settle;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.http.HttpConfig;

/** Health parts 1 and 2: the record roots, exam pictures and uric acid. */
@RunWith(RobolectricTestRunner.class)
public class HealthScreensTest {
    private static final String CHECK_TYPES = "[{\"checklistTypeCode\":\"CT\",\"checklistTypeName\":\"CT\","
            + "\"checklistTypeList\":[{\"checklistTypeCode\":\"CT1\",\"checklistTypeName\":\"头部CT\"}]}]";
    private static final String URIC_ACID = "{\"count\":1,\"first\":{\"recordDate\":\"2026-12-01\",\"uricAcidNum\":420},"
            + "\"list\":[{\"recordDate\":\"2026-12-01\",\"list\":[{\"uricAcidCode\":\"U1\",\"recordTime\":\"08:00\","
            + "\"uricAcidNum\":420,\"flagAbnormal\":\"1\",\"recordType\":0,\"editingType\":0}]}]}";
    private MockWebServer server;
    private final Map<String, MockResponse> answers = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse answer = answers.get(request.getPath());
                return answer != null ? answer : envelope(1, "ok", "");
            }
        });
        server.start();
        HttpConfig.baseUrl = server.url("/").toString();
        HttpConfig.reset();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // A click ButterKnife let through stays "in progress" until the main looper runs: clear it for later tests.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** The body of the next request to the path, skipping requests to other paths. */
    private String next(String path) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            RecordedRequest request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            if (request != null && path.equals(request.getPath())) {
                return request.getBody().readUtf8();
            }
        }
        throw new AssertionError(path);
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    // H16: upload an exam image: pick the check type and a photo, and the photo goes up, then the
    // record with the date, time and type; the screen closes.
    @Test
    public void uploadsAnExamImageWithItsCheckType() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answers.put("/CTListGetChecklistType", envelope(1, "ok", CHECK_TYPES));
        answers.put("/uploadFiles", envelope(1, "ok", "{\"urlList\":[{\"url\":\"http://img/1.jpg\"}]}"));
        Activity activity = Robolectric.buildActivity(HealthPictureActivity.class, new Intent().putExtra("type", "14")
                .putExtra("title", "检查单").putExtra("userCode", "P1").putExtra("dataInterval", "7")).setup().get();
        next("/CTListGetChecklistType");
        settle();
        activity.findViewById(R.id.rl_check_type).performClick();
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rvSecond), 1).performClick();
        assertEquals("CT/头部CT", ((TextView) activity.findViewById(R.id.tv_check_type)).getText().toString());

        row(activity.findViewById(R.id.rv_list), 0).findViewById(R.id.iv_item_view).performClick();
        settle();
        File photo = File.createTempFile("exam", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setRealPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        activity.findViewById(R.id.tv_submit_btn).performClick();
        next("/uploadFiles");
        String body = next("/uploadContentForType14");
        assertTrue(body, body.contains("\"imgUrl\":\"http://img/1.jpg\"") && body.contains("\"checklistTypeName\":\"CT\"")
                && body.contains("\"checklistTypeSecondId\":\"CT1\"") && body.contains("\"userCode\":\"P1\""));
        settle();
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    // H17: browse the uploaded exam records, filter them by check type, and delete one.
    @Test
    public void browsesFiltersAndDeletesExamRecords() throws Exception {
        answers.put("/CTListGetChecklistType", envelope(1, "ok", CHECK_TYPES));
        answers.put("/getListCondition", envelope(1, "ok", "{\"list\":[{\"code\":\"R1\",\"checklistTypeName\":\"CT\","
                + "\"recordDate\":\"2026-12-01\",\"recordTime\":\"08:00\",\"imgUrl\":\"http://img/1.jpg\"},{\"code\":\"R2\"}]}"));
        Activity activity = Robolectric.buildActivity(HealthPictureDetialActivity.class,
                new Intent().putExtra("linkType", "14").putExtra("userCode", "P1")).setup().get();
        String body = next("/getListCondition");
        assertTrue(body, body.contains("\"linkType\":\"14\"") && body.contains("\"userCode\":\"P1\""));
        settle();
        RecyclerView rows = activity.findViewById(R.id.rv_list);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("CT", ((TextView) row(rows, 0).findViewById(R.id.tvTypeName)).getText().toString());

        activity.findViewById(R.id.tvType).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((android.view.ViewGroup) popup.getContentView().findViewById(R.id.ll_types)).getChildAt(1).performClick();
        body = next("/getListCondition");
        assertTrue(body, body.contains("\"secondTypeId\":\"CT1\""));
        settle();
        assertEquals("CT/头部CT", ((TextView) activity.findViewById(R.id.tvType)).getText().toString());

        row(rows, 1).findViewById(R.id.iv_more_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm_btn).performClick();
        body = next("/delPatientCondition");
        assertTrue(body, body.contains("\"conditionCode\":\"R2\""));
    }

    // H18: the uric-acid overview: the latest value and the day's readings, the week tab asks for
    // the week, and the hint sheet shows the server's advice.
    @Test
    public void showsUricAcidReadingsByPeriod() throws Exception {
        AppInfoUtils2.saveUserJson("{\"patientCode\":\"P0001\",\"gender\":1}");
        answers.put("/getHint", envelope(1, "ok", "{\"uricAcid\":\"少吃海鲜\",\"referenceValue\":\"150-420\"}"));
        answers.put("/submitUricAcid", envelope(1, "ok", URIC_ACID));
        Activity activity = Robolectric.buildActivity(UricAcidActivity.class).setup().get();
        String body = next("/submitUricAcid");
        assertTrue(body, body.contains("\"skipType\":1") && body.contains("\"userCode\":\"P0001\""));
        settle();
        assertEquals("420", ((TextView) activity.findViewById(R.id.tvCurrentNum)).getText().toString());
        RecyclerView day = row(activity.findViewById(R.id.rvList), 0).findViewById(R.id.rvChild);
        assertEquals("08:00", ((TextView) row(day, 0).findViewById(R.id.tvTime)).getText().toString());

        activity.findViewById(R.id.tvWeek).performClick();
        assertTrue(next("/submitUricAcid").contains("\"skipType\":2"));
        activity.findViewById(R.id.ivCourse).performClick();
        assertEquals("少吃海鲜", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString());
    }

    // H19: a reading opened from the overview shows what the server holds; saving sends it back
    // under its code and the screen closes.
    @Test
    public void editsAUricAcidReading() throws Exception {
        AppInfoUtils2.saveUserJson("{\"patientCode\":\"P0001\",\"gender\":1}");
        answers.put("/submitUricAcid", envelope(1, "ok", URIC_ACID));
        Activity overview = Robolectric.buildActivity(UricAcidActivity.class).setup().get();
        next("/submitUricAcid");
        settle();
        row(row(overview.findViewById(R.id.rvList), 0).findViewById(R.id.rvChild), 0).performClick();
        Intent opened = shadowOf(overview).getNextStartedActivity();
        answers.put("/updateUricAcid", envelope(1, "ok", "{\"uricAcidCode\":\"U1\",\"recordDate\":\"2026-12-01\","
                + "\"recordTime\":\"08:00\",\"uricAcidNum\":430,\"recordType\":1,\"remark\":\"空腹\",\"imgUrl\":\"\"}"));
        Activity activity = Robolectric.buildActivity(InputUricAcidActivity.class, opened).setup().get();
        assertTrue(next("/updateUricAcid").contains("\"uricAcidCode\":\"U1\""));
        settle();
        assertEquals("空腹", ((TextView) activity.findViewById(R.id.etRemark)).getText().toString());
        answers.put("/submitUricAcid", envelope(1, "保存成功", ""));
        activity.findViewById(R.id.tvSave).performClick();
        String body = next("/submitUricAcid");
        assertTrue(body, body.contains("\"uricAcidCode\":\"U1\"") && body.contains("\"uricAcidNum\":\"430\"")
                && body.contains("\"recordDate\":\"2026-12-01\""));
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    // H8: the habit overview shows the latest record and the list; a row opens that record and the
    // history link opens the habit history.
    @Test
    public void showsTheHabitOverviewAndOpensARecord() throws Exception {
        AppInfoUtils2.saveUserJson("{\"patientCode\":\"P0001\"}");
        answers.put("/getUnhealthyList", envelope(1, "ok", "{\"first\":{\"flagSmoke\":\"1\",\"flagDrink\":\"0\","
                + "\"flagAbnormal\":\"1\",\"recordDate\":\"2026-12-01\"},\"list\":[{\"unhealthyHabitsCode\":\"H1\","
                + "\"flagSmoke\":\"1\",\"flagDrink\":\"0\",\"flagAbnormal\":\"1\",\"recordDate\":\"2026-12-01\"}]}"));
        Activity activity = Robolectric.buildActivity(UnhealthyActivity.class).setup().get();
        String body = next("/getUnhealthyList");
        assertTrue(body, body.contains("\"linkType\":15") && body.contains("\"userCode\":\"P0001\""));
        settle();
        assertEquals("是", ((TextView) activity.findViewById(R.id.tv_high_num)).getText().toString());
        assertEquals("异常", ((TextView) activity.findViewById(R.id.tv_description)).getText().toString());
        row(activity.findViewById(R.id.recycler_view), 0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnHealthyDetActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("H1", opened.getStringExtra("id"));
        activity.findViewById(R.id.ll_jilu).performClick();
        assertEquals(14, shadowOf(activity).getNextStartedActivity().getIntExtra("type", 0));
    }

    // H10, H13, H15: the indicator, fracture-recovery and ECG overviews load their records and a
    // row opens the record.
    @Test
    public void recordOverviewsListRecordsAndOpenOne() throws Exception {
        AppInfoUtils2.saveUserJson("{\"patientCode\":\"P0001\"}");
        answers.put("/getHealthList", envelope(1, "ok", "{\"first\":{\"highPressureNum\":\"150\",\"lowPressureNum\":\"95\","
                + "\"flagAbnormal\":\"1\",\"firstDate\":\"2026-12-01\"},\"list\":[{\"code\":\"A1\",\"highPressureNum\":\"150\","
                + "\"lowPressureNum\":\"95\",\"flagAbnormal\":\"1\",\"recordType\":\"0\"}]}"));
        Activity indicator = Robolectric.buildActivity(AdaptationActivity.class, new Intent().putExtra("type", "1")).setup().get();
        assertTrue(next("/getHealthList").contains("\"linkType\":1"));
        settle();
        assertEquals("150", ((TextView) indicator.findViewById(R.id.tv_high_num)).getText().toString());
        row(indicator.findViewById(R.id.recycler_view), 0).performClick();
        assertEquals("A1", shadowOf(indicator).getNextStartedActivity().getStringExtra("conditionCode"));
        // Its history: the records again, each row with its reading.
        indicator.findViewById(R.id.ll_jilu).performClick();
        Activity history = Robolectric.buildActivity(AdaptationAbnormalActivity.class, shadowOf(indicator).getNextStartedActivity()).setup().get();
        next("/getHealthList");
        settle();
        assertEquals("150/95mmHg", ((TextView) row(history.findViewById(R.id.health_rv), 0).findViewById(R.id.item_tv_data)).getText().toString());

        answers.put("/getPatientConditionList", envelope(1, "ok", "{\"first\":{\"flagAbnormal\":1,\"lcoalPainCondition\":\"2\","
                + "\"firstDate\":\"2026-12-01\"},\"list\":[{\"code\":\"B1\",\"abnormalText\":\"好转\"},{\"code\":\"B2\"}]}"));
        Activity bone = Robolectric.buildActivity(BoneListActivity.class, new Intent().putExtra("linkType", "16")).setup().get();
        next("/getPatientConditionList");
        settle();
        assertEquals("疼痛(减轻)", ((TextView) bone.findViewById(R.id.tv_pain_title)).getText().toString());
        row(bone.findViewById(R.id.rv_list), 1).performClick();
        assertEquals("B2", shadowOf(bone).getNextStartedActivity().getStringExtra("conditionCode"));

        answers.put("/getEgcRecordList", envelope(1, "ok", "[{\"conversationid\":\"C1\",\"recordType\":\"2\",\"flagAbnormal\":\"0\"}]"));
        Activity ecg = Robolectric.buildActivity(EgcMonitorActivity.class, new Intent().putExtra("type", "7")
                .putExtra("userCode", "P0001")).setup().get();
        next("/getEgcRecordList");
        settle();
        assertEquals("正常", ((TextView) ecg.findViewById(R.id.tv_egc_status)).getText().toString());
        ecg.findViewById(R.id.ll_egc_record).performClick();
        assertEquals(HealthPictureActivity.class.getName(), shadowOf(ecg).getNextStartedActivity().getComponent().getClassName());
    }
}
