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
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.http.HttpConfig;
import www.patient.jykj_zxyl.health.bean.SignPackListBean;
import www.patient.jykj_zxyl.health.dialog.AuthorizationDialog;
import zxing.android.CaptureActivity;

@RunWith(RobolectricTestRunner.class)
public class HealthRecordTest {
    private MockWebServer server;
    /** Last body the app posted, by path. */
    private final Map<String, String> posted = new ConcurrentHashMap<>();
    /** Answer payloads by path (or by path and base code for basicsDomain). */
    private final Map<String, MockResponse> answers = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = request.getBody().readUtf8();
                String path = request.getPath();
                posted.put(path, body);
                for (String code : new String[]{"66000", "30003", "12002"}) {
                    if (body.contains(code) && answers.containsKey(path + code)) {
                        return answers.get(path + code);
                    }
                }
                MockResponse answer = answers.get(path);
                return answer != null ? answer : envelope(1, "ok", "");
            }
        });
        server.start();
        HttpConfig.baseUrl = server.url("/").toString();
        HttpConfig.reset();
        AppInfoUtils2.saveUserJson("{\"patientCode\":\"P0001\",\"userName\":\"张三\"}");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static MockResponse envelope(int code, String msg, String data) {
        return new MockResponse().setBody("{\"resCode\":" + code + ",\"resMsg\":\"" + msg + "\",\"resJsonData\":\""
                + data.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}");
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Activity openSymptomPage() throws Exception {
        answers.put("/basicsDomain66000", envelope(1, "ok", "[{\"attrCode\":6600001,\"attrName\":\"开心\"},{\"attrCode\":6600003,\"attrName\":\"难过\"}]"));
        answers.put("/basicsDomain30003", envelope(1, "ok", "[{\"attrCode\":1,\"attrName\":\"规律作息\"}]"));
        answers.put("/basicsDomain12002", envelope(1, "ok", "[{\"attrCode\":2,\"attrName\":\"头痛\"}]"));
        answers.put("/secondarySymptom", envelope(-1, "无记录", ""));
        SignPackListBean pack = new SignPackListBean();
        pack.setSignPackageCode("SP1");
        pack.setSignPackageName("高血压包");
        ArrayList<SignPackListBean> packs = new ArrayList<>();
        packs.add(pack);
        Activity activity = Robolectric.buildActivity(RecordSymptomActivity.class, new Intent()
                .putExtra("userCode", "P0001").putExtra("isSave", false).putExtra("flagSign", "1")
                .putExtra("signPack", pack).putExtra("signPackList", packs)).setup().get();
        RecyclerView feelings = activity.findViewById(R.id.feelingRv);
        for (int i = 0; i < 100 && feelings.getAdapter().getItemCount() == 0; i++) {
            settle();
        }
        return activity;
    }

    // H6: record the day's symptoms under the signed package: the first-use guide shows once,
    // the feelings come from the server, a feeling and a description are sent with the package.
    @Test
    public void recordsTheDaysSymptomsUnderASignedPackage() throws Exception {
        Activity activity = openSymptomPage();
        Dialog guide = ShadowDialog.getLatestDialog();
        guide.findViewById(R.id.tv_know).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.getSharedPreferences("share", Context.MODE_PRIVATE).getBoolean("isFirstRecordMood", true));
        assertTrue(posted.get("/secondarySymptom").contains("SP1"));

        RecyclerView feelings = activity.findViewById(R.id.feelingRv);
        feelings.measure(0, 0);
        feelings.layout(0, 0, 600, 600);
        feelings.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((EditText) activity.findViewById(R.id.et_record_report)).setText("头痛\n ");
        ((EditText) activity.findViewById(R.id.et_question)).setText("需要加药吗");
        answers.put("/recordSymptom", envelope(1, "保存成功", ""));
        activity.findViewById(R.id.tv_commit).performClick();
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            settle();
        }
        String body = posted.get("/recordSymptom");
        assertTrue(body, body.contains("\"moodType\":\"6600001\"") && body.contains("\"moodContent\":\"头痛\"")
                && body.contains("\"signPackageCode\":\"SP1\"") && body.contains("\"enquire\":\"需要加药吗\"")
                && body.contains("\"patientCode\":\"P0001\""));
        assertEquals(1000, shadowOf(activity).getResultCode());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    // H6 rules: a feeling and a description are both required before anything is sent.
    @Test
    public void symptomPageRequiresAFeelingAndADescription() throws Exception {
        Activity activity = openSymptomPage();
        activity.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择心情", ShadowToast.getTextOfLatestToast());
        RecyclerView feelings = activity.findViewById(R.id.feelingRv);
        feelings.measure(0, 0);
        feelings.layout(0, 0, 600, 600);
        feelings.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.tv_commit).performClick();
        assertEquals("请填写症状描述", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(posted.get("/recordSymptom"));
        assertFalse(activity.isFinishing());
    }

    // H1 (the hub's level line): the state detail shows the patient's hypertension level.
    @Test
    public void stateDetailShowsThePatientsLevel() throws Exception {
        answers.put("/gethtnLClassifyLevel", envelope(1, "ok", "{\"htnLClassifyLevel\":\"2级 中危\"}"));
        Activity state = Robolectric.buildActivity(www.patient.jykj_zxyl.activity.StateDetActivity.class).setup().get();
        android.widget.TextView level = state.findViewById(R.id.tv_htn_level);
        for (int i = 0; i < 40 && level.getText().length() == 0; i++) {
            settle();
        }
        assertEquals("2级 中危", level.getText().toString());
        assertTrue(posted.get("/gethtnLClassifyLevel").contains("\"patientCode\":\"P0001\""));
    }

    // H4 (the spoken check-in): the dialog asks the day's question, keeps the dictated answer,
    // hands the answers on grouped by type, and shows "完成" once the server accepts them.
    @Test
    public void checkInDialogAsksCollectsAndCommitsAnswers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        java.util.List<www.patient.jykj_zxyl.base.base_bean.AiRecodBean> records = www.patient.jykj_zxyl.base.base_utils.JsonUtils.parseList(
                "[{\"type\":\"bloodPressure\",\"title\":\"血压\",\"remind\":[{\"enquire\":\"今天血压多少？\",\"ask\":\"0\"}]}]",
                www.patient.jykj_zxyl.base.base_bean.AiRecodBean.class);
        www.patient.jykj_zxyl.health.dialog.IntelligenceRecordDialog dialog = new www.patient.jykj_zxyl.health.dialog.IntelligenceRecordDialog(
                activity, records, com.iflytek.cloud.SpeechSynthesizer.createSynthesizer(activity, code -> { }));
        www.patient.jykj_zxyl.health.bean.AiVoiceCommitBean[] committed = new www.patient.jykj_zxyl.health.bean.AiVoiceCommitBean[1];
        dialog.setOnCommitListener(bean -> committed[0] = bean);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("今天血压多少？", ((android.widget.TextView) dialog.findViewById(R.id.tv_questions_content)).getText().toString());
        dialog.appendText("高压130");
        dialog.findViewById(R.id.tv_pause).performClick();
        dialog.findViewById(R.id.tv_commit).performClick();
        assertEquals("高压130", committed[0].getBloodPressure().get(0).getReply());
        dialog.onCommitResult(www.patient.jykj_zxyl.base.base_utils.JsonUtils.fromJson(
                "{\"message\":\"录入成功\",\"conditions\":[{\"type\":\"bloodPressure\",\"status\":0}]}",
                www.patient.jykj_zxyl.health.bean.CommitVoiceSucessBean.class));
        assertEquals(android.view.View.VISIBLE, dialog.findViewById(R.id.tv_complate_btn).getVisibility());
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
}
