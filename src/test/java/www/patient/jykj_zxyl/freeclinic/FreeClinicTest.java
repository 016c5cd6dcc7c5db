package www.patient.jykj_zxyl.freeclinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.http.HttpConfig;
import www.patient.jykj_zxyl.freeclinic.activity.ConsultationDetailsActivity;
import www.patient.jykj_zxyl.freeclinic.activity.OneKeyInquiryActivity;

@RunWith(RobolectricTestRunner.class)
public class FreeClinicTest {
    private MockWebServer server;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final Map<String, String> bodies = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath().substring(1);
                bodies.put(path, request.getBody().readUtf8());
                String payload = answers.get(path);
                return new MockResponse().setBody(payload != null ? payload : "{\"resCode\":1,\"resMsg\":\"ok\",\"resJsonData\":\"\"}");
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

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    static String envelope(int code, String json) {
        return "{\"resCode\":" + code + ",\"resMsg\":\"msg" + code + "\",\"resJsonData\":" + org.json.JSONObject.quote(json) + "}";
    }

    static void layOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    // F5: the chat screen's implicit action opens the one-key visit form; with the agreement
    // ticked, confirming sends the request for the doctor and closes the form.
    @Test
    public void requestsAVisitWithOneTap() throws Exception {
        answers.put("getVisitInformation", envelope(1, "{\"mainUserName\":\"张三\",\"age\":30,\"gender\":1,\"figureTextLastCount\":2}"));
        answers.put("getProtocolList", envelope(1, "[{\"title\":\"就诊协议\",\"linkUrl\":\"http://127.0.0.1/a\"}]"));
        answers.put("requestMedicalTreatment", envelope(1, ""));
        Intent intent = new Intent("www.patient.OneKeyInquiryActivity").putExtra("doctorCode", "D1").putExtra("doctorName", "王医生");
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.setComponent(intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        assertEquals(OneKeyInquiryActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(OneKeyInquiryActivity.class, intent).setup().get();
        TextView count = activity.findViewById(R.id.tv_num);
        waitUntil(() -> "2次".equals(count.getText().toString()));
        assertEquals("张三", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(bodies.get("getVisitInformation").contains("\"mianDoctorCode\":\"D1\""));
        waitUntil(() -> ((TextView) activity.findViewById(R.id.tv_app_used_agreement)).getText().length() > 0);
        assertEquals("就诊协议", ((TextView) activity.findViewById(R.id.tv_app_used_agreement)).getText().toString());

        activity.findViewById(R.id.ll_agreement_root).performClick();
        assertTrue(((CheckBox) activity.findViewById(R.id.cb_checked_used_agreement)).isChecked());
        activity.findViewById(R.id.btn_ensure).performClick();
        waitUntil(activity::isFinishing);
        assertTrue(bodies.get("requestMedicalTreatment").contains("\"mainDoctorCode\":\"D1\""));
        assertTrue(bodies.get("requestMedicalTreatment").contains("\"patientCode\":\"P0001\""));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    // F5 rules: a remind from the server blocks the request (button off, agreement hidden);
    // a refusal with code 2060128 is shown in a dialog and the form stays.
    @Test
    public void oneKeyVisitShowsTheServersRemindAndRefusal() throws Exception {
        answers.put("getVisitInformation", envelope(1, "{\"mainUserName\":\"张三\",\"gender\":2,\"remind\":\"<b>次数已用完</b>\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneKeyInquiryActivity.class).putExtra("doctorCode", "D1");
        Activity activity = Robolectric.buildActivity(OneKeyInquiryActivity.class, intent).setup().get();
        TextView tip = activity.findViewById(R.id.tv_tip);
        waitUntil(() -> tip.getVisibility() == View.VISIBLE);
        assertEquals("次数已用完", tip.getText().toString());
        assertFalse(activity.findViewById(R.id.btn_ensure).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_agreement_root).getVisibility());

        answers.put("getVisitInformation", envelope(1, "{\"mainUserName\":\"张三\"}"));
        answers.put("requestMedicalTreatment", envelope(2060128, ""));
        Activity second = Robolectric.buildActivity(OneKeyInquiryActivity.class, intent).setup().get();
        waitUntil(() -> second.findViewById(R.id.btn_ensure).isEnabled());
        second.findViewById(R.id.ll_agreement_root).performClick();
        second.findViewById(R.id.btn_ensure).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(second.isFinishing());
    }

    // F3: a consultation thread shows the question and the doctor's reply; the patient replies
    // (the thread reloads) and then ends the consultation.
    @Test
    public void followsAndAnswersAConsultationThread() throws Exception {
        answers.put("getConsultationStatus", envelope(1, "{\"patientName\":\"张三\",\"age\":\"30\",\"gender\":\"1\",\"inquiryTitle\":\"头晕怎么办\","
                + "\"replyHisList\":[{\"userUseType\":\"5\",\"doctorName\":\"王医生\",\"replyContent\":\"多休息\"}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsultationDetailsActivity.class).putExtra("inquiryCode", "Q1");
        Activity activity = Robolectric.buildActivity(ConsultationDetailsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        layOut(list);
        assertEquals("头晕怎么办", ((TextView) list.findViewById(R.id.tv_question_desc)).getText().toString());
        assertEquals("多休息", ((TextView) list.findViewById(R.id.tv_answer_desc)).getText().toString());
        assertTrue(bodies.get("getConsultationStatus").contains("\"inquiryCode\":\"Q1\""));

        bodies.clear();
        activity.findViewById(R.id.tv_replay_btn).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.et_input)).setText("好的，谢谢");
        reply.findViewById(R.id.tv_commit).performClick();
        waitUntil(() -> bodies.containsKey("getConsultationStatus"));
        assertTrue(bodies.get("getConsultationList").contains("\"replyContent\":\"好的，谢谢\""));
        assertFalse(reply.isShowing());

        activity.findViewById(R.id.tv_end_consultation_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_btn).performClick();
        waitUntil(activity::isFinishing);
        assertTrue(bodies.get("getConsultationDetails").contains("\"mainUserCode\":\"P0001\""));
        assertEquals(1001, shadowOf(activity).getResultCode());
    }
}
