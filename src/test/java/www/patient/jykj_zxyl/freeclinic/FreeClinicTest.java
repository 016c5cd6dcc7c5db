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
import android.widget.RadioButton;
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
import www.patient.jykj_zxyl.clinic.SearchPopScienceActivity;
import www.patient.jykj_zxyl.freeclinic.activity.ConsultationDetailsActivity;
import www.patient.jykj_zxyl.freeclinic.activity.FreeLinicInquiryDataActivity;
import www.patient.jykj_zxyl.freeclinic.activity.PostBarActivity;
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
        // The double-tap guard keeps its last tap times in a static map; the clock starts again
        // with each test.
        java.lang.reflect.Field lastClicks = www.patient.jykj_zxyl.util.ClickUtils.class.getDeclaredField("LAST_CLICKS");
        lastClicks.setAccessible(true);
        ((android.util.SparseLongArray) lastClicks.get(null)).clear();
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

    static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    // F3: a doctor's message board lists my questions (a row opens its thread) and, while the
    // board is open, lets me ask a free question. F4: the consultation form is filled in and sent.
    @Test
    public void asksAFreeQuestionOnADoctorsMessageBoard() throws Exception {
        answers.put("submitPostBar", envelope(1, "{\"flagOpening\":1}"));
        answers.put("getPostBarFragData", envelope(1, "[{\"inquiryCode\":\"Q1\",\"patientName\":\"张三\",\"inquiryTitle\":\"头晕怎么办\","
                + "\"interrogationStatus\":\"2\",\"doctorName\":\"王医生\",\"fristReplyContent\":\"多休息\"}]"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostBarActivity.class).putExtra("doctorCode", "D1").putExtra("doctorName", "王医生");
        Activity board = Robolectric.buildActivity(PostBarActivity.class, intent).setup().get();
        RecyclerView list = board.findViewById(R.id.rv_start_consult);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertTrue(bodies.get("submitPostBar").contains("\"operDoctorCode\":\"D1\""));
        assertTrue(bodies.get("getPostBarFragData").contains("\"doctorCode\":\"D1\""));
        layOut(list);
        assertEquals("多休息", ((TextView) list.findViewById(R.id.tv_answer_title)).getText().toString());
        list.findViewById(R.id.btn_details).performClick();
        Intent thread = shadowOf(board).getNextStartedActivity();
        assertEquals(ConsultationDetailsActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("Q1", thread.getStringExtra("inquiryCode"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        board.findViewById(R.id.btn_free_consult).performClick();
        waitUntil(() -> shadowOf(board).peekNextStartedActivity() != null);
        Intent form = shadowOf(board).getNextStartedActivity();
        assertEquals(FreeLinicInquiryDataActivity.class.getName(), form.getComponent().getClassName());
        assertTrue(bodies.get("queryPostBar").contains("\"patientCode\":\"P0001\""));

        Activity data = Robolectric.buildActivity(FreeLinicInquiryDataActivity.class, form).setup().get();
        ((EditText) data.findViewById(R.id.et_name)).setText("张三");
        ((RadioButton) data.findViewById(R.id.radio_man)).setChecked(true);
        data.findViewById(R.id.et_age).performClick();
        findText(data.getWindow().getDecorView(), "确定").performClick();
        assertEquals("7", ((TextView) data.findViewById(R.id.et_age)).getText().toString());
        ((EditText) data.findViewById(R.id.et_consult_title)).setText("头晕");
        ((EditText) data.findViewById(R.id.et_condition_report)).setText("起床时头晕三天");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        data.findViewById(R.id.tv_commit).performClick();
        waitUntil(data::isFinishing);
        String sent = bodies.get("savePatientInterrogation");
        assertTrue(sent, sent.contains("\"doctorCode\":\"D1\"") && sent.contains("\"inquiryTitle\":\"头晕\"") && sent.contains("\"gender\":\"1\""));
        assertEquals(1001, shadowOf(data).getResultCode());
    }

    // F3/F4 rules: a closed board turns its button off; the form sends nothing while a required
    // field is empty.
    @Test
    public void messageBoardAndFormRefuseWhatTheyCannotTake() throws Exception {
        answers.put("submitPostBar", envelope(1, "{\"flagOpening\":0}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostBarActivity.class).putExtra("doctorCode", "D1");
        Activity board = Robolectric.buildActivity(PostBarActivity.class, intent).setup().get();
        TextView button = board.findViewById(R.id.btn_free_consult);
        waitUntil(() -> !button.isEnabled());
        assertEquals("(贴吧服务已关闭)", button.getText().toString());

        Activity data = Robolectric.buildActivity(FreeLinicInquiryDataActivity.class, intent).setup().get();
        ((RadioButton) data.findViewById(R.id.radio_man)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        data.findViewById(R.id.tv_commit).performClick();
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(bodies.containsKey("savePatientInterrogation"));
        assertFalse(data.isFinishing());
    }

    // F6: search a doctor's health-education content: the "all" tab lists it, typing a keyword
    // searches again.
    @Test
    public void searchesADoctorsHealthEducation() throws Exception {
        answers.put("getDoctorCourseWareList", envelope(1, "[{\"title\":\"高血压的饮食\",\"type\":3},{\"title\":\"运动与血压\",\"type\":3}]"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchPopScienceActivity.class).putExtra("platformType", 200).putExtra("doctorCode", "D1");
        Activity activity = Robolectric.buildActivity(SearchPopScienceActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(bodies.get("getDoctorCourseWareList").contains("\"doctorCode\":\"D1\""));

        bodies.clear();
        ((TextView) activity.findViewById(R.id.ed_input_content)).setText("血压");
        waitUntil(() -> bodies.containsKey("getDoctorCourseWareList"));
        assertTrue(bodies.get("getDoctorCourseWareList").contains("\"searchInfo\":\"血压\""));

        // On the video tab the search reloads the video tab's own list.
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.vp_pager);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        answers.put("getDoctorCourseWareList", envelope(1, "[{\"title\":\"运动与血压\",\"type\":1}]"));
        ((TextView) activity.findViewById(R.id.ed_input_content)).setText("运动");
        RecyclerView videos = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1).requireView().findViewById(R.id.rv_list);
        waitUntil(() -> videos.getAdapter().getItemCount() == 1);
        assertEquals(1, videos.getAdapter().getItemCount());
    }
}
