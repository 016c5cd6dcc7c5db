package www.patient.jykj_zxyl.myappointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
import www.patient.jykj_zxyl.medicine.activity.ConfirmOrderActivity;
import www.patient.jykj_zxyl.myappointment.activity.ConsultationDataActivity;
import www.patient.jykj_zxyl.myappointment.activity.MedicalRecordActivity;
import www.patient.jykj_zxyl.myappointment.activity.MessageAfterDiagnosisActivity;
import www.patient.jykj_zxyl.myappointment.activity.PrescriptionDetActivity;

@RunWith(RobolectricTestRunner.class)
public class ConsultationDocumentsTest {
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
                return new MockResponse().setBody("{\"resCode\":1,\"resMsg\":\"ok\",\"resJsonData\":"
                        + org.json.JSONObject.quote(answers.getOrDefault(path, "")) + "}");
            }
        });
        server.start();
        HttpConfig.baseUrl = server.url("/").toString();
        HttpConfig.reset();
        AppInfoUtils2.saveUserJson("{\"patientCode\":\"P1\",\"userName\":\"张三\"}");
        // ButterKnife lets one click through until the main looper runs.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        AppInfoUtils2.saveUserJson("");
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    // P9: a prescription card in the chat opens the prescription by its action; it shows the drugs,
    // which the patient can go on to buy (O2).
    @Test
    public void chatCardActionOpensPrescriptionWithItsDrugs() throws Exception {
        answers.put("prescription", "{\"patientName\":\"张三\",\"patientGender\":1,\"diagnosisName\":\"感冒\","
                + "\"imInteractOrderPrescribeVOS\":[{\"drugName\":\"阿莫西林\",\"drugAmount\":2}]}");
        Intent intent = new Intent("PrescriptionDetActivity").putExtra("recordCode", "R1");
        assertEquals(PrescriptionDetActivity.class.getName(), RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Activity activity = Robolectric.buildActivity(PrescriptionDetActivity.class, intent).setup().get();
        TextView diagnosis = activity.findViewById(R.id.tv_diagnosis);
        waitUntil(() -> diagnosis.getText().length() > 0);
        assertEquals("感冒", diagnosis.getText().toString());
        assertTrue(bodies.get("prescription"), bodies.get("prescription").contains("\"orderCode\":\"R1\"")
                && bodies.get("prescription").contains("\"patientCode\":\"P1\""));
        RecyclerView drugs = activity.findViewById(R.id.rv_drugs);
        assertEquals(1, drugs.getAdapter().getItemCount());
        activity.findViewById(R.id.tv_buy).performClick();
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("R1", buy.getStringExtra("orderCode"));
    }

    // P9: a consultation's medical record (also the chat's record card action) shows, and confirming it sends the confirmation.
    @Test
    public void medicalRecordShowsAndConfirms() throws Exception {
        answers.put("findHistory", "{\"doctorCode\":\"D1\",\"doctorName\":\"李医生\",\"patientName\":\"张三\","
                + "\"patientGender\":2,\"patientAge\":30,\"chiefComplaint\":\"头痛\",\"diagDiseaseName1\":\"偏头痛\",\"interactOrderInspectionList\":[]}");
        Intent intent = new Intent("android.intent.action.Med").putExtra("reserveCode", "R1").putExtra("doctorCode", "D1");
        assertEquals(MedicalRecordActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Activity activity = Robolectric.buildActivity(MedicalRecordActivity.class, intent).setup().get();
        TextView chief = activity.findViewById(R.id.tv_chief_btn);
        waitUntil(() -> "头痛".contentEquals(chief.getText()));
        assertEquals("头痛", chief.getText().toString());
        assertEquals("女", ((TextView) activity.findViewById(R.id.tv_gender)).getText().toString());
        assertTrue(bodies.get("findHistory").contains("\"orderCode\":\"R1\""));
        activity.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> bodies.containsKey("findRecord"));
        assertTrue(bodies.get("findRecord").contains("\"orderCode\":\"R1\""));
        // The confirmed record offers to leave a message: it opens the order's messages.
        waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.lin_message).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("R1", next.getStringExtra("orderCode"));
        assertEquals(MessageAfterDiagnosisActivity.class.getName(), activity.getPackageManager().resolveActivity(next, 0).activityInfo.name);
    }

    // P9: the consultation's data (masked phone) and the message left after it with the doctor's reply.
    @Test
    public void consultationDataAndMessageAfterDiagnosis() throws Exception {
        answers.put("searchMedicalRecordInterrogation", "{\"patientName\":\"张三\",\"gender\":1,\"patientLinkPhone\":\"13812345678\"}");
        answers.put("getMessageAfterDiagnosis", "{\"messageContent\":\"还在头痛\",\"interactPatientMessageActiveList\":"
                + "[{\"doctorName\":\"李医生\",\"flagDoctorReplyType\":3,\"doctorReplyContent\":\"请复诊\"}]}");
        Intent intent = new Intent().putExtra("orderCode", "O1");
        Activity data = Robolectric.buildActivity(ConsultationDataActivity.class, intent).setup().get();
        TextView phone = data.findViewById(R.id.tv_telephone_number);
        waitUntil(() -> phone.getText().length() > 0);
        assertEquals("138****5678", phone.getText().toString());
        assertTrue(bodies.get("searchMedicalRecordInterrogation").contains("\"orderCode\":\"O1\""));
        Activity message = Robolectric.buildActivity(MessageAfterDiagnosisActivity.class, intent).setup().get();
        RecyclerView replies = message.findViewById(R.id.rv_replay_list);
        waitUntil(() -> replies.getAdapter().getItemCount() > 0);
        assertEquals("还在头痛", ((TextView) message.findViewById(R.id.tv_msg_content)).getText().toString());
        replies.measure(0, 0);
        replies.layout(0, 0, 1000, 1000);
        assertEquals("紧急", ((TextView) replies.getChildAt(0).findViewById(R.id.tv_message_type)).getText().toString());
    }
}
