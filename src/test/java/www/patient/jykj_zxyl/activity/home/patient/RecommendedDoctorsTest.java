package www.patient.jykj_zxyl.activity.home.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import www.patient.jykj_zxyl.base.base_view.LoadingLayout;
import www.patient.jykj_zxyl.base.http.HttpConfig;

@RunWith(RobolectricTestRunner.class)
public class RecommendedDoctorsTest {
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
                if ("fail".equals(answers.get(path))) {
                    return new MockResponse().setBody("{\"resCode\":-1,\"resMsg\":\"busy\"}");
                }
                return new MockResponse().setBody("{\"resCode\":1,\"resMsg\":\"ok\",\"resJsonData\":"
                        + org.json.JSONObject.quote(answers.getOrDefault(path, "")) + "}");
            }
        });
        server.start();
        HttpConfig.baseUrl = server.url("/").toString();
        HttpConfig.reset();
        AppInfoUtils2.saveUserJson("{\"patientCode\":\"P1\",\"userName\":\"张三\"}");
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

    // M1: the recommended-experts screen (TJZJActivity, as the health screens start it) lists the
    // doctors the server recommends.
    @Test
    public void recommendedExpertsListed() throws Exception {
        answers.put("listGetExpertRecommendDoctor", "[{\"doctorCode\":\"D1\",\"userName\":\"李医生\",\"flagUse\":1}]");
        TJZJActivity activity = Robolectric.buildActivity(TJZJActivity.class).setup().get();
        RecyclerView list = activity.allFragment.getView().findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("李医生", ((TextView) list.getChildAt(0).findViewById(R.id.userName)).getText().toString());
        assertTrue(bodies.get("listGetExpertRecommendDoctor").contains("\"patientCode\":\"P1\""));
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View page(TJZJActivity activity, int pos) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments() != null && fragment.getArguments().getInt("pos") == pos) return fragment.getView();
        }
        return null;
    }

    // M1: batch management on the followed-doctors tab lists the doctors not yet authorized, and
    // granting all of them sends their codes, joined by "^", with authorization 1.
    @Test
    public void batchGrantSendsSelectedDoctors() throws Exception {
        answers.put("listGetExpertRecommendDoctorByType", "[{\"doctorCode\":\"D1\",\"userName\":\"李医生\"},"
                + "{\"doctorCode\":\"D2\",\"userName\":\"王医生\"}]");
        TJZJActivity activity = Robolectric.buildActivity(TJZJActivity.class).setup().get();
        activity.vpPager.setCurrentItem(3);
        withText(activity.toolbar, "批量管理").performClick();
        waitUntil(() -> activity.findViewById(R.id.lookNoAuthDoctorTv) != null);
        activity.findViewById(R.id.lookNoAuthDoctorTv).performClick();
        waitUntil(() -> bodies.getOrDefault("listGetExpertRecommendDoctorByType", "").contains("\"authorization\":0"));
        View followed = page(activity, 3);
        RecyclerView list = followed.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("未授权医生", ((TextView) ((com.google.android.material.tabs.TabLayout) activity.tabLayout).getTabAt(3).getCustomView()).getText().toString());
        followed.findViewById(R.id.tv_all_select).performClick();
        followed.findViewById(R.id.tv_option_type).performClick();
        waitUntil(() -> activity.findViewById(R.id.tv_confirm) != null);
        activity.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> bodies.containsKey("updateAuthDoctor"));
        String body = bodies.get("updateAuthDoctor");
        assertTrue(body, body.contains("\"doctorCode\":\"D1^D2\"") && body.contains("\"authorization\":1")
                && body.contains("\"patientCode\":\"P1\""));
    }

    // The department pop-up: a sub-department sends both ids and labels the bar with its name;
    // "全部科室" with "不限" sends neither.
    @Test
    public void departmentPopupFiltersTheList() throws Exception {
        answers.put("getHospitalDepartmentList", "[{\"departmentName\":\"内科\",\"hospitalDepartmentId\":\"1\","
                + "\"children\":[{\"departmentName\":\"心内科\",\"hospitalDepartmentId\":\"11\",\"parentId\":\"1\"}]}]");
        TJZJActivity activity = Robolectric.buildActivity(TJZJActivity.class).setup().get();
        View recommended = page(activity, 0);
        waitUntil(() -> bodies.containsKey("getHospitalDepartmentList") && bodies.containsKey("listGetExpertRecommendDoctor"));
        shadowOf(Looper.getMainLooper()).idle();
        recommended.findViewById(R.id.ll_departments).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        withText(popup, "内科").performClick();
        withText(popup, "心内科").performClick();
        waitUntil(() -> bodies.get("listGetExpertRecommendDoctor").contains("\"departmentSecondId\":\"11\""));
        assertTrue(bodies.get("listGetExpertRecommendDoctor").contains("\"departmentId\":\"1\""));
        assertEquals("心内科", ((TextView) recommended.findViewById(R.id.tv_departments)).getText().toString());

        recommended.findViewById(R.id.ll_departments).performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        withText(popup, "全部科室").performClick();
        withText(popup, "不限").performClick();
        waitUntil(() -> bodies.get("listGetExpertRecommendDoctor").contains("\"departmentId\":\"\""));
        assertTrue(bodies.get("listGetExpertRecommendDoctor").contains("\"departmentSecondId\":\"\""));
    }

    // A server error on the doctor list leaves the page in its retry state.
    @Test
    public void listErrorShowsRetry() throws Exception {
        answers.put("listGetExpertRecommendDoctor", "fail");
        TJZJActivity activity = Robolectric.buildActivity(TJZJActivity.class).setup().get();
        LoadingLayout loading = page(activity, 0).findViewById(R.id.loadingLayout);
        waitUntil(() -> loading.getStatus() == LoadingLayout.ERROR);
        assertEquals(LoadingLayout.ERROR, loading.getStatus());
    }

    // M1: on the visited-doctors tab a doctor's "就诊记录" opens the patient's consultations with
    // that doctor.
    @Test
    public void visitRecordsOfAVisitedDoctor() throws Exception {
        answers.put("listGetExpertRecommendDoctorByType", "[{\"doctorCode\":\"D7\",\"userName\":\"赵医生\"}]");
        TJZJActivity activity = Robolectric.buildActivity(TJZJActivity.class).setup().get();
        RecyclerView list = page(activity, 2).findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.tv_visit_record_btn).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WDYS_JZJLListActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(WDYS_JZJLListActivity.class, started).setup();
        waitUntil(() -> bodies.containsKey("getPostBarFragData"));
        String body = bodies.get("getPostBarFragData");
        assertTrue(body, body.contains("\"doctorCode\":\"D7\"") && body.contains("\"patientCode\":\"P1\""));
    }
}
