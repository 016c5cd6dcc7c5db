package www.patient.jykj_zxyl.freeclinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.patient.jykj_zxyl.freeclinic.FreeClinicTest.envelope;
import static www.patient.jykj_zxyl.freeclinic.FreeClinicTest.findText;
import static www.patient.jykj_zxyl.freeclinic.FreeClinicTest.layOut;
import static www.patient.jykj_zxyl.freeclinic.FreeClinicTest.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.http.HttpConfig;
import www.patient.jykj_zxyl.freeclinic.activity.AdminLogDetailsActivity;
import www.patient.jykj_zxyl.freeclinic.activity.FreeLinicInquiryDataActivity;
import www.patient.jykj_zxyl.freeclinic.activity.OneKeyInquiryActivity;
import www.patient.jykj_zxyl.freeclinic.activity.SpecialConRoomActivity;
import www.patient.jykj_zxyl.freeclinic.activity.SpecialConRoomDetailsActivity;

@RunWith(RobolectricTestRunner.class)
public class FreeClinicRoomTest {
    private static final String DOCTORS = "[{\"doctorCode\":\"D1\",\"userName\":\"王\",\"seeDoctorOpenStatus\":\"1\",\"flagFreeClinic\":1},"
            + "{\"doctorCode\":\"D2\",\"userName\":\"李\",\"flagFreeClinic\":0}]";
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
                return new MockResponse().setBody(payload != null ? payload : envelope(1, ""));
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

    private static String title(Activity activity) {
        return ((TextView) ((ViewGroup) activity.findViewById(R.id.toolbar)).getChildAt(1)).getText().toString();
    }

    // F1: the featured-clinic list shows the server's clinics, typing searches again with the
    // keyword, and a row's button enters that doctor's room.
    @Test
    public void browsesAndSearchesFeaturedClinics() throws Exception {
        answers.put("searchMarketDoctorServerList", envelope(1, "[{\"doctorCode\":\"D1\",\"userName\":\"王医生\",\"hospitalName\":\"市医院\",\"flagOpening\":\"0\"}]"));
        Activity activity = Robolectric.buildActivity(SpecialConRoomActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        layOut(list);
        assertEquals("市医院", ((TextView) list.getChildAt(0).findViewById(R.id.tv_hospital)).getText().toString());
        assertTrue(bodies.get("searchMarketDoctorServerList").contains("\"patientCode\":\"P0001\""));

        ((EditText) activity.findViewById(R.id.et_search)).setText("王");
        waitUntil(() -> bodies.get("searchMarketDoctorServerList").contains("\"serarchParam\":\"王\""));
        layOut(list);
        list.getChildAt(0).findViewById(R.id.tv_entry_clinic_btn).performClick();
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpecialConRoomDetailsActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("D1", room.getStringExtra("doctorCode"));
        assertEquals(0, room.getIntExtra("flagOpening", 1));
    }

    // F2: a doctor's room loads the patient's signed doctors, opens the six tabs of a room with
    // visits open, shows the live notice, and swiping to another doctor reloads the log tab for him.
    @Test
    public void entersADoctorsRoomAndSwitchesDoctor() throws Exception {
        answers.put("getSingDoctorList", envelope(1, DOCTORS));
        answers.put("findDeferralsPatientCountAndLiveStatus", envelope(1, "[{\"remindContent\":\"今晚八点直播\",\"type\":2}]"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialConRoomDetailsActivity.class).putExtra("doctorCode", "D1");
        Activity room = Robolectric.buildActivity(SpecialConRoomDetailsActivity.class, intent).setup().get();
        TabLayout tabs = room.findViewById(R.id.tab_layout);
        waitUntil(() -> tabs.getTabCount() == 6);
        assertEquals("王医生特色诊室", title(room));
        assertTrue(bodies.get("getSingDoctorList").contains("\"operPatientCode\":\"P0001\""));
        waitUntil(() -> bodies.containsKey("findDoctorPatientTimeLog"));
        assertTrue(bodies.get("findDoctorPatientTimeLog").contains("\"doctorCode\":\"D1\""));
        assertTrue(bodies.get("findDeferralsPatientCountAndLiveStatus").contains("\"doctorCode\":\"D1\""));
        waitUntil(() -> room.findViewById(R.id.rl_tips).isShown());

        bodies.remove("findDoctorPatientTimeLog");
        ((ViewPager) room.findViewById(R.id.vp_doctor)).setCurrentItem(1);
        assertEquals("李医生特色诊室", title(room));
        waitUntil(() -> bodies.containsKey("findDoctorPatientTimeLog"));
        assertTrue(bodies.get("findDoctorPatientTimeLog").contains("\"doctorCode\":\"D2\""));
    }

    // F2 rule: entering from the clinic list for a doctor further down the signed list shows
    // that doctor, and the log tab loads his logs once it is built.
    @Test
    public void entersTheRoomOfTheDoctorChosenInTheList() throws Exception {
        answers.put("getSingDoctorList", envelope(1, DOCTORS));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialConRoomDetailsActivity.class).putExtra("doctorCode", "D2");
        Activity room = Robolectric.buildActivity(SpecialConRoomDetailsActivity.class, intent).setup().get();
        waitUntil(() -> bodies.containsKey("findDoctorPatientTimeLog"));
        assertEquals("李医生特色诊室", title(room));
        assertTrue(bodies.get("findDoctorPatientTimeLog").contains("\"doctorCode\":\"D2\""));
    }

    // F2 rules: the bottom button follows the tab and the doctor: one-key visit on the visits tab,
    // free consultation on the board (refused by the server: a toast; allowed: the consultation
    // form), and closed for a doctor whose board is off.
    @Test
    public void roomButtonFollowsTheTabAndTheDoctor() throws Exception {
        answers.put("getSingDoctorList", envelope(1, DOCTORS.replace("\"flagFreeClinic\":1", "\"flagFreeClinic\":1,\"consultFunOpenStatus\":\"1\",\"consultOpenStatus\":\"1\"")));
        answers.put("ifCommitInterrogations", envelope(-1, ""));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialConRoomDetailsActivity.class).putExtra("doctorCode", "D1");
        Activity room = Robolectric.buildActivity(SpecialConRoomDetailsActivity.class, intent).setup().get();
        TabLayout tabs = room.findViewById(R.id.tab_layout);
        waitUntil(() -> tabs.getTabCount() == 6);
        ViewPager2 pager = room.findViewById(R.id.viewpager2);
        TextView button = room.findViewById(R.id.btn_free_consult);
        pager.setCurrentItem(1, false);
        assertEquals("一键就诊", button.getText().toString());
        button.performClick();
        assertEquals(OneKeyInquiryActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());

        pager.setCurrentItem(2, false);
        assertEquals("免费咨询", button.getText().toString());
        button.performClick();
        waitUntil(() -> "msg-1".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(bodies.get("ifCommitInterrogations").contains("\"doctorCode\":\"D1\""));
        answers.put("ifCommitInterrogations", envelope(1, ""));
        button.performClick();
        waitUntil(() -> shadowOf(room).peekNextStartedActivity() != null);
        assertEquals(FreeLinicInquiryDataActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());

        ((ViewPager) room.findViewById(R.id.vp_doctor)).setCurrentItem(1);
        assertEquals("(贴吧服务已关闭)", button.getText().toString());
        assertFalse(button.isClickable());
    }

    // F2 tabs: the log tab lists a health log whose row opens its detail page (paged by the log's
    // code); the signed-visit tab lists the patient's applications and its button asks for a visit.
    @Test
    public void roomTabsShowLogsAndSignedVisits() throws Exception {
        answers.put("getSingDoctorList", envelope(1, DOCTORS));
        answers.put("findDoctorPatientTimeLog", envelope(1, "[{\"code\":\"H1\",\"timeLogType\":1,\"flagPatientHaveData\":1,\"upHighPressureNum\":120,\"upLowPressureNum\":80}]"));
        answers.put("medicalRequestList", envelope(1, "[{\"patientName\":\"张三\",\"applyStatus\":1,\"reserveApplyCode\":\"A1\"}]"));
        answers.put("findTimeLogOrReplyInfo", envelope(1, "[{\"code\":\"H1\",\"timeLogType\":1,\"patientName\":\"张三\",\"moodContent\":\"头晕\"}]"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialConRoomDetailsActivity.class).putExtra("doctorCode", "D1");
        Activity room = Robolectric.buildActivity(SpecialConRoomDetailsActivity.class, intent).setup().get();
        RecyclerView logs = room.findViewById(R.id.rv_multiple_item);
        waitUntil(() -> logs != null && logs.getAdapter() != null && logs.getAdapter().getItemCount() == 1);
        layOut(logs);
        assertEquals("血压：高压120mmHg 低压80mmHg", ((TextView) logs.findViewById(R.id.tv_blood_pressure)).getText().toString());
        logs.findViewById(R.id.root).performClick();
        Intent detail = shadowOf(room).getNextStartedActivity();
        assertEquals("H1", detail.getStringExtra("healthLogCode"));
        Activity page = Robolectric.buildActivity(AdminLogDetailsActivity.class, detail).setup().get();
        RecyclerView pages = page.findViewById(R.id.recycler_view);
        waitUntil(() -> pages.getAdapter().getItemCount() == 1);
        layOut(pages);
        assertEquals("头晕", ((TextView) pages.findViewById(R.id.tv_symptom)).getText().toString());
        assertTrue(bodies.get("findTimeLogOrReplyInfo").contains("\"healthLogCode\":\"H1\""));

        ((ViewPager2) room.findViewById(R.id.viewpager2)).setCurrentItem(1, false);
        waitUntil(() -> bodies.containsKey("medicalRequestList"));
        assertTrue(bodies.get("medicalRequestList"), bodies.get("medicalRequestList").contains("\"patientCode\":\"P0001\""));
        RecyclerView visits = room.findViewById(R.id.rv_signing_clinic);
        waitUntil(() -> visits.getAdapter().getItemCount() == 1);
        room.findViewById(R.id.btn_one_key).performClick();
        Intent oneKey = shadowOf(room).getNextStartedActivity();
        assertEquals(OneKeyInquiryActivity.class.getName(), oneKey.getComponent().getClassName());
    }

    // F6: the room's knowledge tab lists the chosen doctor's health education.
    @Test
    public void roomKnowledgeTabListsTheDoctorsEducation() throws Exception {
        answers.put("getSingDoctorList", envelope(1, DOCTORS));
        answers.put("getIndexHealthEducation", envelope(1, "[{\"title\":\"高血压的饮食\",\"type\":3}]"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialConRoomDetailsActivity.class).putExtra("doctorCode", "D1");
        Activity room = Robolectric.buildActivity(SpecialConRoomDetailsActivity.class, intent).setup().get();
        TabLayout tabs = room.findViewById(R.id.tab_layout);
        waitUntil(() -> tabs.getTabCount() == 6);
        ((ViewPager2) room.findViewById(R.id.viewpager2)).setCurrentItem(3, false);
        waitUntil(() -> bodies.containsKey("getIndexHealthEducation"));
        assertTrue(bodies.get("getIndexHealthEducation").contains("\"doctorCode\":\"D1\""));
        RecyclerView list = room.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    // F2 tab rules: an empty log answer shows the log tab's empty text; a failed visits answer shows
    // the retry view, whose tap asks again.
    @Test
    public void roomTabsShowEmptyAndRetry() throws Exception {
        answers.put("getSingDoctorList", envelope(1, DOCTORS));
        answers.put("findDoctorPatientTimeLog", envelope(1, "[]"));
        answers.put("medicalRequestList", envelope(-1, ""));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialConRoomDetailsActivity.class).putExtra("doctorCode", "D1");
        Activity room = Robolectric.buildActivity(SpecialConRoomDetailsActivity.class, intent).setup().get();
        View decor = room.getWindow().getDecorView();
        waitUntil(() -> findText(decor, "暂无更多咨询了哦") != null);
        assertTrue(findText(decor, "暂无更多咨询了哦").isShown());

        ((ViewPager2) room.findViewById(R.id.viewpager2)).setCurrentItem(1, false);
        waitUntil(() -> findText(decor, "加载失败，点击重试") != null);
        bodies.remove("medicalRequestList");
        findText(decor, "加载失败，点击重试").performClick();
        waitUntil(() -> bodies.containsKey("medicalRequestList"));
        assertTrue(bodies.containsKey("medicalRequestList"));
    }
}
