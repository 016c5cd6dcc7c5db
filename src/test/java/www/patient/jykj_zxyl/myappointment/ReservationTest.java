package www.patient.jykj_zxyl.myappointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.http.HttpConfig;
import www.patient.jykj_zxyl.myappointment.activity.ReservationActivity;
import www.patient.jykj_zxyl.order.activity.OrderDetailsActivity;

/** Booking a consultation slot (ReservationActivity hosting the free clinic's SchedulingFragment). */
@RunWith(RobolectricTestRunner.class)
public class ReservationTest {
    private MockWebServer server;
    /** The paths the app asked for with their bodies, in order. */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    /** The whole envelope the server answers to a path (success with an empty payload when unset). */
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String name = request.getPath().substring(1);
                paths.add(name + " " + request.getBody().readUtf8());
                return new MockResponse().setBody(answers.getOrDefault(name, "{\"resCode\":1,\"resJsonData\":\"\"}"));
            }
        });
        server.start();
        HttpConfig.baseUrl = server.url("/").toString();
        HttpConfig.reset();
        AppInfoUtils2.saveUserJson("{\"patientCode\":\"P1\",\"userName\":\"张三\"}");
        answers.put("getReservationClass", ok("[{\"attrCode\":1,\"attrName\":\"图文\"},{\"attrCode\":2,\"attrName\":\"语音\"}]"));
        answers.put("getTopTimeList", ok("[{\"times\":0,\"sourceDate\":\"2026-12-17\"}]"));
        answers.put("getSchedulingDataList", ok("[{\"reserveDateRosterCode\":\"R1\",\"itemTimes\":[{\"id\":\"T1\",\"hoursMins\":\"09:00\",\"idList\":[{\"id\":\"S1\"}]}]}]"));
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
        AppInfoUtils2.saveUserJson("");
    }

    private static String ok(String payload) {
        return "{\"resCode\":1,\"resJsonData\":\"" + payload.replace("\"", "\\\"") + "\"}";
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean asked(String name, int times) {
        return paths.stream().filter(p -> p.startsWith(name + " ")).count() >= times;
    }

    private String last(String name) {
        String found = "";
        for (String p : paths) {
            if (p.startsWith(name + " ")) found = p;
        }
        return found;
    }

    /** Opens the booking screen as the doctor lists do. */
    private Activity open() {
        return Robolectric.buildActivity(ReservationActivity.class, new Intent()
                .putExtra("flagImgText", 1).putExtra("operaType", 1).putExtra("status", "1")
                .putExtra("userCode", "D1").putExtra("userName", "李医生")).setup().get();
    }

    /** Opens the booking screen and picks the day's first slot. */
    private Activity openAndPickSlot() throws InterruptedException {
        Activity screen = open();
        RecyclerView rosters = screen.findViewById(R.id.classRv);
        waitFor(() -> rosters.getAdapter() != null && rosters.getAdapter().getItemCount() == 1);
        rosters.measure(0, 0);
        rosters.layout(0, 0, 1000, 1000);
        rosters.getChildAt(0).performClick();
        rosters.layout(0, 0, 1000, 1000);
        RecyclerView times = rosters.getChildAt(0).findViewById(R.id.rv_times);
        times.measure(0, 0);
        times.layout(0, 0, 1000, 200);
        times.getChildAt(0).performClick();
        return screen;
    }

    // P6: the booking screen shows the doctor's days and slots; the patient picks a type and a slot and
    // submits; the booked slot goes on to its order.
    @Test
    public void booksPickedSlotAndOpensItsOrder() throws Exception {
        answers.put("commitReservation", ok("{\"orderCode\":\"O1\",\"reserveProjectCode\":\"2\",\"reserveProjectName\":\"语音\",\"mainDoctorCode\":\"D1\",\"mainDoctorName\":\"李医生\",\"orderAndSignPrice\":20}"));
        Activity screen = openAndPickSlot();
        assertTrue(last("getTopTimeList"), last("getTopTimeList").contains("\"mainDoctorCode\":\"D1\""));
        screen.findViewById(R.id.tv_choose_type).performClick();
        PopupWindow types = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((android.view.ViewGroup) types.getContentView()).getChildAt(1).performClick();
        assertEquals("语音", ((TextView) screen.findViewById(R.id.tv_choose_type)).getText().toString());
        waitFor(() -> last("getSchedulingDataList").contains("\"reserveType\":2"));
        assertTrue(last("getSchedulingDataList"), last("getSchedulingDataList").contains("\"sourceDate\":\"2026-12-17\""));
        screen.findViewById(R.id.commit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        String commit = last("commitReservation");
        for (String field : new String[]{"\"mainDoctorCode\":\"D1\"", "\"mainDoctorName\":\"李医生\"", "\"mainPatientCode\":\"P1\"",
                "\"reserveRosterDateCode\":\"R1\"", "\"reserveTimes\":\"2026-12-17 09:00\"", "\"reserveProjectCode\":\"2\"",
                "\"rosterSchedulingInfoId\":\"T1\"", "\"schedulingId\":\"S1\""}) {
            assertTrue(commit, commit.contains(field));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Dialog booked = ShadowDialog.getLatestDialog();
        assertEquals("李医生", ((TextView) booked.findViewById(R.id.doctor_name)).getText().toString());
        booked.findViewById(R.id.tv_success_btn).performClick();
        Intent order = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("O1", order.getStringExtra("orderID"));
    }

    // P6 rule: once the signed quota is used up (4091-4094) the patient is asked to book with payment;
    // confirming books again, and the order that waits for payment opens to be paid.
    @Test
    public void usedUpQuotaLeadsToPayment() throws Exception {
        answers.put("commitReservation", "{\"resCode\":4091,\"resMsg\":\"次数已用完\"}");
        Activity screen = openAndPickSlot();
        screen.findViewById(R.id.commit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) ask.findViewById(R.id.tv_error_msg)).getText().toString().contains("您是否要继续付费预约"));
        answers.put("commitReservation", ok("{\"status\":\"3\",\"message\":\"请先支付\",\"reservePatientDoctorInfo\":{\"orderCode\":\"O2\",\"mainDoctorCode\":\"D1\",\"treatmentType\":1}}"));
        ask.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != ask);
        assertTrue(asked("commitReservation", 2));
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("请先支付", ((TextView) pay.findViewById(R.id.appdialog_tv)).getText().toString());
        pay.findViewById(R.id.tv_determine).performClick();
        Intent order = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("O2", order.getStringExtra("orderID"));
    }

    // P6 error paths: with no slot picked nothing is sent; a refused booking shows the server's message;
    // a slot list the server refuses (no ID card on file) leads to real-name verification.
    @Test
    public void refusalsAndVerificationGate() throws Exception {
        answers.put("commitReservation", "{\"resCode\":0,\"resMsg\":\"该时段已约满\"}");
        Activity screen = open();
        waitFor(() -> asked("getSchedulingDataList", 1));
        screen.findViewById(R.id.commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!asked("commitReservation", 1));
        screen = openAndPickSlot();
        screen.findViewById(R.id.commit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("该时段已约满", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_error_msg)).getText().toString());

        answers.put("getSchedulingDataList", "{\"resCode\":0,\"resMsg\":\"未实名\"}");
        Activity gated = open();
        waitFor(() -> gated.getWindow().getDecorView().findViewById(R.id.tv_confirm) != null);
        gated.getWindow().getDecorView().findViewById(R.id.tv_confirm).performClick();
        assertEquals(www.patient.jykj_zxyl.myappointment.activity.VerifiedActivity.class.getName(),
                shadowOf(gated).getNextStartedActivity().getComponent().getClassName());
    }
}
