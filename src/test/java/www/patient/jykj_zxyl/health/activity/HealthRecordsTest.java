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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.MainActivity;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.http.HttpConfig;

/** Health part 2: the indicator, fracture-recovery and ECG record screens. */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordsTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // ButterKnife drops clicks until the main looper runs after a click; an earlier test may have ended first.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        server = new MockWebServer();
        server.start();
        HttpConfig.baseUrl = server.url("/").toString();
        HttpConfig.reset();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    static MockResponse envelope(int code, String msg, String data) {
        return new MockResponse().setBody("{\"resCode\":" + code + ",\"resMsg\":\"" + msg + "\",\"resJsonData\":\""
                + data.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}");
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // H15: the abnormal ECG records of a patient: the list shows them, a row opens its recording,
    // and a row is deleted after the confirm sheet.
    @Test
    public void listsAbnormalEcgRecordsOpensOneAndDeletesOne() throws Exception {
        server.enqueue(envelope(1, "ok", "[{\"code\":\"E1\",\"conversationid\":\"C1\",\"flagAbnormal\":\"1\",\"recordType\":\"1\"},"
                + "{\"code\":\"E2\",\"conversationid\":\"C2\",\"flagAbnormal\":\"1\",\"recordType\":\"1\"}]"));
        Activity activity = Robolectric.buildActivity(EgcExectionListActivity.class,
                new Intent().putExtra("type", "1").putExtra("userCode", "P1")).setup().get();
        RecordedRequest list = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/getEgcRecordList", list.getPath());
        String body = list.getBody().readUtf8();
        assertTrue(body, body.contains("\"flagAbnormal\":\"1\"") && body.contains("\"userCode\":\"P1\""));
        settle();
        RecyclerView rows = activity.findViewById(R.id.rv_list);
        assertEquals(2, rows.getAdapter().getItemCount());

        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_content_root).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(EgcExectionDetialLitActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("C1", opened.getStringExtra("id"));

        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_del).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        server.enqueue(envelope(1, "ok", ""));
        sheet.findViewById(R.id.tv_comfirm_btn).performClick();
        RecordedRequest delete = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/deleteEgcRecord", delete.getPath());
        assertTrue(delete.getBody().readUtf8().contains("\"conditionCode\":\"E2\""));
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    // H13: one fracture-recovery record: the screen shows the symptoms the server holds, then the
    // record is deleted from the action sheet and the screen closes.
    @Test
    public void showsAFractureRecoveryRecordThenDeletesIt() throws Exception {
        AppInfoUtils2.saveUserJson("{\"patientCode\":\"P0001\",\"userName\":\"张三\"}");
        server.enqueue(envelope(1, "ok", "{\"code\":\"B1\",\"recordDate\":\"2026-12-01\",\"recordTime\":\"08:30\","
                + "\"lcoalPainCondition\":3,\"localPainRemark\":\"夜间疼\",\"localCyanCondition\":1,"
                + "\"lcoalSwellingCondition\":1,\"localLimitedActivityCondition\":1,\"url\":\"\"}"));
        Activity activity = Robolectric.buildActivity(BoneDetailActivity.class,
                new Intent().putExtra("conditionCode", "B1").putExtra("linkType", "16")).setup().get();
        RecordedRequest detail = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/getPatientConditionDetail", detail.getPath());
        String body = detail.getBody().readUtf8();
        assertTrue(body, body.contains("\"conditionCode\":\"B1\"") && body.contains("\"userCode\":\"P0001\""));
        settle();
        assertEquals("加重", ((TextView) activity.findViewById(R.id.tv_pain_value)).getText().toString());
        assertEquals("夜间疼", ((TextView) activity.findViewById(R.id.tv_pain_remark)).getText().toString());

        activity.findViewById(R.id.tv_commit).performClick();
        server.enqueue(envelope(1, "ok", ""));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm_btn).performClick();
        RecordedRequest delete = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/deleteCondition", delete.getPath());
        assertTrue(delete.getBody().readUtf8().contains("\"code\":\"B1\""));
        settle();
        assertTrue(activity.isFinishing());
        // The bar's right button opens the more menu, whose one row leads back to the main screen.
        ((ViewGroup) activity.findViewById(R.id.toolbar)).getChildAt(3).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_more_home).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // H14: record a fracture-recovery check: each of the four symptoms is picked ("no change"),
    // and saving sends the record for today with the patient's code.
    @Test
    public void recordsAFractureRecoveryCheck() throws Exception {
        AppInfoUtils2.saveUserJson("{\"patientCode\":\"P0001\",\"userName\":\"张三\"}");
        Activity activity = Robolectric.buildActivity(BoneInputActivity.class).setup().get();
        for (int root : new int[]{R.id.ll_pain_root, R.id.ll_cyan_root, R.id.ll_edema_root, R.id.ll_lamit_root}) {
            activity.findViewById(root).performClick();
            findText(activity.getWindow().getDecorView(), "确定").performClick();
        }
        server.enqueue(envelope(1, "ok", ""));
        activity.findViewById(R.id.bind_tv).performClick();
        RecordedRequest add = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/addPatientConditionBone", add.getPath());
        String body = add.getBody().readUtf8();
        assertTrue(body, body.contains("\"lcoalPainCondition\":\"1\"") && body.contains("\"localLimitedActivityCondition\":\"1\"")
                && body.contains("\"userCode\":\"P0001\"") && body.contains("\"recordDate\":\"" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()) + "\""));
        settle();
        assertTrue(activity.isFinishing());
    }

    // H10: one blood-pressure record: the screen shows the reading the server holds, then the record
    // is deleted from the action sheet and the screen closes.
    @Test
    public void showsABloodPressureRecordThenDeletesIt() throws Exception {
        server.enqueue(envelope(1, "ok", "{\"highPressureNum\":\"135\",\"lowPressureNum\":\"88\",\"recordDate\":\"2026-12-01\","
                + "\"recordTime\":\"08:30\",\"collectDeviceTypeName\":\"穿戴设备\"}"));
        Activity activity = Robolectric.buildActivity(AdaptationDetActivity.class, new Intent().putExtra("type", 1)
                .putExtra("conditionCode", "H1").putExtra("userCode", "P1")).setup().get();
        RecordedRequest detail = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/getHealthDetail", detail.getPath());
        String body = detail.getBody().readUtf8();
        assertTrue(body, body.contains("\"conditionCode\":\"H1\"") && body.contains("\"linkType\":1"));
        settle();
        assertEquals("135mmHg", ((TextView) activity.findViewById(R.id.tv_type_0)).getText().toString());

        activity.findViewById(R.id.tv_commit).performClick();
        server.enqueue(envelope(1, "ok", ""));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm_btn).performClick();
        assertEquals("/deleteHealthRecord", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    // H12: add a custom food: the unit comes from the server's list, and the filled-in food is sent.
    @Test
    public void addsACustomFood() throws Exception {
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                return envelope(1, "ok", path.equals("/getFoodTypes") ? "[{\"dietTypeCode\":\"T1\",\"dietTypeName\":\"主食\"}]"
                        : path.equals("/getBasicsData") ? "[{\"attrCode\":900203001,\"attrName\":\"克\"}]" : "");
            }
        });
        Activity activity = Robolectric.buildActivity(AddCustomzeActivity.class).setup().get();
        settle();
        ((android.widget.EditText) activity.findViewById(R.id.edit_name)).setText("杂粮饭");
        ((android.widget.EditText) activity.findViewById(R.id.edit_engry)).setText("116");
        ((android.widget.EditText) activity.findViewById(R.id.edit_count)).setText("100");
        ((android.widget.EditText) activity.findViewById(R.id.edit_oil)).setText("0");
        ((android.widget.EditText) activity.findViewById(R.id.edit_salt)).setText("0");
        activity.findViewById(R.id.lin_type_choose).performClick();
        findText(activity.getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("克", ((TextView) activity.findViewById(R.id.tv_jg)).getText().toString());
        activity.findViewById(R.id.tv_commit).performClick();
        RecordedRequest add = null;
        for (int i = 0; i < 4 && (add == null || !add.getPath().equals("/addFood")); i++) {
            add = server.takeRequest(5, TimeUnit.SECONDS);
        }
        assertEquals("/addFood", add.getPath());
        String body = add.getBody().readUtf8();
        assertTrue(body, body.contains("\"dietMenuName\":\"杂粮饭\"") && body.contains("\"foodUnit\":900203001")
                && body.contains("\"foodAmount\":\"100\""));
        settle();
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
