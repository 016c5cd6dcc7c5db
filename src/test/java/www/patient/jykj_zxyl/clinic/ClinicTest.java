package www.patient.jykj_zxyl.clinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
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
import www.patient.jykj_zxyl.hospital.activity.IndexSearchHospitalListActivity;
import www.patient.jykj_zxyl.hospital.dialog.ChoosedHospitalDialog;

@RunWith(RobolectricTestRunner.class)
public class ClinicTest {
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
        AppInfoUtils2.saveUserJson("{\"patientCode\":\"P1\",\"userName\":\"张三\",\"userUseType\":1}");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        AppInfoUtils2.saveUserJson("");
    }

    static void layOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    static String envelope(String json) {
        return "{\"resCode\":1,\"resMsg\":\"ok\",\"resJsonData\":" + org.json.JSONObject.quote(json) + "}";
    }

    private Activity openDoctor(String code) throws InterruptedException {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NewDoctorInfoActivity.start(from, code, false);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(NewDoctorInfoActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(NewDoctorInfoActivity.class, intent).setup().get();
        // The tabs come once the doctor's booking card (searchIndexExpert) has answered.
        waitUntil(() -> ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments().size() > 1);
        return activity;
    }

    // C1 (booking tab): the doctor's services with price and slots, then booking the chosen one.
    @Test
    public void booksAConsultationFromADoctorsHomePage() throws Exception {
        answers.put("searchIndexExpert", envelope("{\"doctorCode\":\"D1\",\"userName\":\"王医生\",\"flagImgText\":1}"));
        answers.put("commentList", envelope("{\"flagImgText\":1,\"imgTextPrice\":50.0,\"imgTextPricePremium\":50.0,\"textSum\":3,\"textObjList\":[{\"flagShowDot\":1,\"text\":\"24小时内回复\"}]}"));
        answers.put("searchIndexExpertR", envelope("[{\"patientName\":\"李\"}]"));
        Activity activity = openDoctor("D1");
        TextView price = activity.findViewById(R.id.tvTotalCount);
        waitUntil(() -> "50.00元".equals(price.getText().toString()) && bodies.containsKey("searchIndexExpertR"));
        assertTrue(bodies.get("searchIndexExpert").contains("\"searchDoctorCode\":\"D1\""));
        assertTrue(bodies.get("commentList").contains("\"searchDoctorCode\":\"D1\""));
        assertTrue(bodies.get("searchIndexExpertR").contains("\"searchDoctorCode\":\"D1\""));
        assertEquals("50.00元", price.getText().toString());
        androidx.viewpager.widget.ViewPager tabs = activity.findViewById(R.id.view_pager);
        assertEquals("王医生", ((androidx.fragment.app.FragmentPagerAdapter) tabs.getAdapter()).getItem(0).requireArguments().getString("doctorName"));
        assertEquals("今日剩余号源数量：3 个", ((TextView) activity.findViewById(R.id.tvVideoConsultNum)).getText().toString());
        RecyclerView notes = activity.findViewById(R.id.rvList);
        assertEquals(1, notes.getAdapter().getItemCount());

        activity.findViewById(R.id.tvConsultationBtn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(www.patient.jykj_zxyl.myappointment.activity.ReservationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D1", next.getStringExtra("userCode"));
        assertEquals(1, next.getIntExtra("operaType", 0));
    }

    // C1: open a doctor's home page: the doctor's card, and the tabs that get the doctor's code.
    // C3: its invited-experts tab lists the doctor's experts.
    @Test
    public void opensADoctorsHomePageWithItsExperts() throws Exception {
        answers.put("doctorDetail", envelope("{\"userName\":\"王医生\",\"doctorTitle\":\"主任医师\",\"hospitalName\":\"第一医院\",\"departmentName\":\"心内科\",\"honorDescribe\":\"十佳医生\",\"honorImg\":[{\"imgName\":\"奖状\",\"imgUrl\":\"\"}]}"));
        answers.put("expertDetail", envelope("{\"exportList\":[{\"expertCode\":\"E1\",\"expertName\":\"李明\",\"departmentName\":\"心内科\",\"doctorTitle\":\"主任医师\",\"hospitalName\":\"第一医院\"}]}"));
        answers.put("listGetPatientQueryDoctorContractPackage", envelope("[{\"signConfigName\":\"高血压套餐\",\"overPackageNum\":1,\"contractPackageType\":0}]"));
        Activity activity = openDoctor("D1");
        TextView name = activity.findViewById(R.id.tv_doctor_name);
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Several tabs hold a dataRecyclerView: take the experts tab's own.
        androidx.fragment.app.Fragment experts = null;
        for (androidx.fragment.app.Fragment tab : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (tab instanceof www.patient.jykj_zxyl.clinic.fragment.ExpertsFragment) experts = tab;
        }
        RecyclerView list = experts.requireView().findViewById(R.id.dataRecyclerView);
        waitUntil(() -> "王医生".equals(name.getText().toString()) && list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("王医生", name.getText().toString());
        assertEquals("第一医院 心内科", ((TextView) activity.findViewById(R.id.tv_doctor_hospital)).getText().toString());
        assertTrue(bodies.get("doctorDetail").contains("\"doctorCode\":\"D1\""));
        assertTrue(bodies.get("expertDetail").contains("\"doctorCode\":\"D1\""));
        assertEquals(1, list.getAdapter().getItemCount());

        // An expert row opens that expert's home page.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("E1", next.getStringExtra("doctorCode"));

        // The packages tab marks a doctor's own package as personal.
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        View packagesTab = null;
        for (androidx.fragment.app.Fragment tab : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (tab instanceof www.patient.jykj_zxyl.clinic.fragment.SignFragment) packagesTab = tab.requireView();
        }
        RecyclerView packages = packagesTab.findViewById(R.id.dataRecyclerView);
        waitUntil(() -> packages.getAdapter().getItemCount() == 1);
        layOut(packages);
        assertEquals("个人", ((TextView) packages.getChildAt(0).findViewById(R.id.tv_contract_type)).getText().toString());

        // The honours tab shows the doctor's honours from the same detail.
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        waitUntil(() -> activity.findViewById(R.id.tv_award) != null);
        assertEquals("十佳医生", ((TextView) activity.findViewById(R.id.tv_award)).getText().toString());
        View honours = null;
        for (androidx.fragment.app.Fragment tab : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (tab instanceof www.patient.jykj_zxyl.clinic.fragment.HonorFragment) honours = tab.requireView();
        }
        assertEquals(1, ((RecyclerView) honours.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    // C3: a doctor's invited experts, searched by name; a row opens the expert's home page.
    @Test
    public void listsAndSearchesADoctorsInvitedExperts() throws Exception {
        answers.put("findDistinguishedExperts", envelope("{\"exportList\":[{\"expertCode\":\"E2\",\"expertName\":\"赵华\",\"hospitalName\":\"第二医院\"}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DistinguishedExpertsListActivity.class).putExtra("doctorCode", "D1");
        Activity activity = Robolectric.buildActivity(DistinguishedExpertsListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(bodies.get("findDistinguishedExperts").contains("\"doctorCode\":\"D1\""));

        bodies.clear();
        ((TextView) activity.findViewById(R.id.ed_input_content)).setText("赵");
        waitUntil(() -> bodies.containsKey("findDistinguishedExperts"));
        assertTrue(bodies.get("findDistinguishedExperts").contains("\"searchValue\":\"赵\""));

        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewDoctorInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("E2", next.getStringExtra("doctorCode"));
    }

    // C2: a doctor's posts: the list, then liking a post from its action bar.
    @Test
    public void readsAndLikesADoctorsPosts() throws Exception {
        answers.put("loadDoctorDynamic", envelope("{\"records\":[{\"dynamicId\":\"Y1\",\"doctorName\":\"王医生\",\"content\":\"多喝水\",\"imgUrls\":[],\"likeList\":[],\"commentList\":[]}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorDynamicActivity.class).putExtra("doctorCode", "D1");
        Activity activity = Robolectric.buildActivity(DoctorDynamicActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(bodies.get("loadDoctorDynamic").contains("\"doctorCode\":\"D1\""));
        layOut(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("多喝水", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());

        row.findViewById(R.id.iv_ope).performClick();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView like = popup.getContentView().findViewById(R.id.tv_like);
        assertEquals("赞", like.getText().toString());
        like.performClick();
        BooleanSupplier likeShown = () -> {
            layOut(list);
            View liked = list.findViewHolderForAdapterPosition(0).itemView;
            return "张三".equals(((TextView) liked.findViewById(R.id.tv_like_name)).getText().toString());
        };
        waitUntil(likeShown);
        assertTrue(bodies.get("likeDynamic").contains("\"dynamicId\":\"Y1\""));
        assertTrue(likeShown.getAsBoolean());
    }

    // C6: choose my current hospital: join a recommended one, then pick another from the full list.
    @Test
    public void choosesTheCurrentHospital() throws Exception {
        answers.put("getRecommendHospitals", envelope("[{\"hospitalInfoCode\":\"H1\",\"hospitalName\":\"第一医院\"}]"));
        answers.put("getHomeHospitalList", envelope("[{\"provinceName\":\"北京\",\"hospitalList\":[{\"hospitalInfoCode\":\"H2\",\"hospitalName\":\"第二医院\",\"provinceName\":\"北京\"}]}]"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChoosedHospitalDialog dialog = new ChoosedHospitalDialog(host);
        dialog.show();
        androidx.viewpager.widget.ViewPager pager = dialog.findViewById(R.id.view_pager);
        waitUntil(() -> pager.getAdapter() != null);
        assertEquals(1, pager.getAdapter().getCount());
        dialog.findViewById(R.id.tv_join_btn).performClick();
        waitUntil(() -> !dialog.isShowing());
        assertTrue(bodies.get("selectHospital").contains("\"hospitalInfoCode\":\"H1\""));
        assertTrue(com.blankj.utilcode.util.SPUtils.getInstance().getString("hospital").contains("第一医院"));

        // 查看更多 opens the full list, where a row asks before it becomes the current hospital.
        ChoosedHospitalDialog more = new ChoosedHospitalDialog(host);
        more.show();
        more.findViewById(R.id.tv_check_more_btn).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(IndexSearchHospitalListActivity.class.getName(), next.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(IndexSearchHospitalListActivity.class, next).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("当前医院：第一医院", ((TextView) list.findViewById(R.id.tv_current_hospital)).getText().toString());
        layOut(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_content_root).performClick();
        bodies.remove("selectHospital");
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm_btn).performClick();
        waitUntil(() -> list.isFinishing());
        assertTrue(bodies.get("selectHospital").contains("\"hospitalInfoCode\":\"H2\""));
    }

    // C5: an expert consultation: the list, its detail, then paying from the balance with the pay password.
    @Test
    public void ordersAnExpertConsultationAndPaysFromTheBalance() throws Exception {
        answers.put("surgerySpecialList", envelope("[{\"surgeryCode\":\"S1\",\"doctorCode\":\"D1\",\"hospitalName\":\"第一医院\",\"status\":0,\"payStatue\":0}]"));
        answers.put("surgerySpecialDetail", envelope("{\"consultationTypeName\":\"远程会诊\",\"money\":100.0,\"orderCode\":\"O1\"}"));
        answers.put("findAssetsByUserCode", envelope("{\"balanceMoney\":\"500\"}"));
        Activity list = Robolectric.buildActivity(www.patient.jykj_zxyl.expert.InviteExpertListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        layOut(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("S1", next.getStringExtra("surgeryCode"));

        Activity detail = Robolectric.buildActivity(www.patient.jykj_zxyl.expert.InviteExpertDetailActivity.class, next).setup().get();
        TextView type = detail.findViewById(R.id.tv_consultation_type);
        waitUntil(() -> "远程会诊".equals(type.getText().toString()) && bodies.containsKey("findAssetsByUserCode"));
        assertTrue(bodies.get("surgerySpecialDetail").contains("\"surgeryCode\":\"S1\""));
        shadowOf(Looper.getMainLooper()).idle();
        // A tap before the balance's answer is handled does nothing: tap until the pay dialog opens.
        waitUntil(() -> detail.findViewById(R.id.sureTv) != null || !detail.findViewById(R.id.tv_payment_btn).performClick());
        detail.findViewById(R.id.sureTv).performClick();
        android.app.Dialog password = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) password.findViewById(R.id.et_pay_pwd)).setText("123456");
        waitUntil(() -> bodies.containsKey("invitePay"));
        assertTrue(bodies.get("checkPassword").contains("123456"));
        assertTrue(bodies.get("invitePay").contains("\"orderCode\":\"O1\""));
    }

    // C4: a doctor team: the members list, the team's page with its members and packages, its QR code.
    @Test
    public void showsADoctorTeamAndItsCode() throws Exception {
        answers.put("teamMembers", envelope("{\"doctorTeam\":{\"code\":\"T1\"},\"members\":[{\"userName\":\"李明\"}]}"));
        answers.put("getTeamDetail", envelope("{\"code\":\"T1\",\"name\":\"心脏团队\",\"content\":\"心内科\",\"imageUrl\":\"\",\"shareUrl\":\"http://127.0.0.1/t1\","
                + "\"checkedDoctorList\":[{\"doctorCode\":\"D2\",\"userName\":\"赵华\"}],\"signPackges\":[{\"signConfigCode\":\"C1\",\"signConfigName\":\"年卡\",\"signPrice\":99.0,\"overPackageNum\":1}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreTeamListActivity.class).putExtra("teamCode", "T1");
        Activity members = Robolectric.buildActivity(MoreTeamListActivity.class, intent).setup().get();
        RecyclerView rows = members.findViewById(R.id.rv_list);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertTrue(bodies.get("teamMembers").contains("\"code\":\"T1\""));
        layOut(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(members).getNextStartedActivity();

        Activity team = Robolectric.buildActivity(www.patient.jykj_zxyl.team.activity.DoctorTeamDetailsActivity.class, next).setup().get();
        TextView name = team.findViewById(R.id.teamNameTv);
        waitUntil(() -> "心脏团队".equals(name.getText().toString()));
        assertTrue(bodies.get("getTeamDetail").contains("T1"));
        assertEquals("年卡", ((TextView) team.findViewById(R.id.titleTv)).getText().toString());
        assertEquals(1, ((RecyclerView) team.findViewById(R.id.teamUserRecyclerView)).getAdapter().getItemCount());

        team.findViewById(R.id.teamCodeTv).performClick();
        Intent code = shadowOf(team).getNextStartedActivity();
        assertEquals("http://127.0.0.1/t1", code.getStringExtra("codeUrl"));
        Activity codeScreen = Robolectric.buildActivity(www.patient.jykj_zxyl.team.activity.TeamCodeActivity.class, code).setup().get();
        android.widget.ImageView qr = codeScreen.findViewById(R.id.codeIv);
        waitUntil(() -> qr.getDrawable() != null);
        assertEquals("心脏团队", ((TextView) codeScreen.findViewById(R.id.teamNameTv)).getText().toString());
        assertTrue(qr.getDrawable() != null);
    }

    // C7: the smoking-cessation clinic: banner, its doctors (a row opens the doctor's home page),
    // the education feed, and the full doctor list.
    @Test
    public void usesTheSmokingCessationClinic() throws Exception {
        AppInfoUtils2.saveUserJson("{\"patientCode\":\"P1\",\"userName\":\"张三\",\"userUseType\":1,\"lastSelectedHospitalInfoCode\":\"H1\"}");
        answers.put("getUserPosition", envelope("[{\"iconUrl\":\"\",\"type\":44,\"contentUrlParams\":\"D9\"}]"));
        answers.put("getPatientList", envelope("[{\"doctorCode\":\"D1\",\"userName\":\"王医生\",\"online\":1}]"));
        answers.put("searchDoctorList", envelope("[{\"type\":1,\"state\":0,\"title\":\"戒烟的好处\"}]"));
        Activity activity = Robolectric.buildActivity(www.patient.jykj_zxyl.smoke.SmokeDetailActivity.class).setup().get();
        RecyclerView doctors = activity.findViewById(R.id.rvDoctorList);
        RecyclerView feed = activity.findViewById(R.id.rvList);
        com.youth.banner.Banner<?, ?> banner = activity.findViewById(R.id.banner);
        waitUntil(() -> doctors.getAdapter().getItemCount() == 1 && feed.getAdapter().getItemCount() == 1 && banner.getAdapter() != null);
        assertTrue(bodies.get("getPatientList").contains("\"hospitalInfoCode\":\"H1\""));
        assertTrue(bodies.get("searchDoctorList").contains("\"flagNoSomking\":1"));
        assertEquals(1, banner.getAdapter().getRealCount());
        assertEquals(1, feed.getAdapter().getItemCount());
        layOut(doctors);
        doctors.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent doctor = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewDoctorInfoActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("D1", doctor.getStringExtra("doctorCode"));

        activity.findViewById(R.id.tvMoreBtn).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        androidx.fragment.app.FragmentActivity list = (androidx.fragment.app.FragmentActivity) Robolectric.buildActivity(www.patient.jykj_zxyl.smoke.DoctorListActivity.class, more).setup().get();
        assertTrue(list.getSupportFragmentManager().findFragmentById(R.id.fragment)
                instanceof www.patient.jykj_zxyl.activity.home.patient.fragment.ProficientRecommendFragment1);
    }

    // C8: my management logs with a doctor: the first signed package's health logs, then the
    // guidance-plan tab asks again with its own log type.
    @Test
    public void readsMyManagementLogs() throws Exception {
        answers.put("findReply", envelope("[{\"signPackageName\":\"年卡\",\"signPackageCode\":\"S1\"}]"));
        answers.put("findDoctorPatientTimeLog", envelope("[{\"code\":\"H1\",\"timeLogType\":1,\"flagPatientHaveData\":1,\"upHighPressureNum\":120,\"upLowPressureNum\":80}]"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdminLogActivity.class).putExtra("doctorCode", "D1");
        Activity activity = Robolectric.buildActivity(AdminLogActivity.class, intent).setup().get();
        RecyclerView logs = activity.findViewById(R.id.rv_multiple_item);
        waitUntil(() -> logs.getAdapter().getItemCount() == 1);
        assertTrue(bodies.get("findReply").contains("\"doctorCode\":\"D1\""));
        assertTrue(bodies.get("findDoctorPatientTimeLog").contains("\"signPackageCode\":\"S1\""));
        assertEquals("年卡", ((TextView) activity.findViewById(R.id.tv_current_sign_package_name)).getText().toString());
        layOut(logs);
        assertEquals("血压：高压120mmHg 低压80mmHg", ((TextView) logs.findViewById(R.id.tv_blood_pressure)).getText().toString());

        bodies.remove("findDoctorPatientTimeLog");
        com.google.android.material.tabs.TabLayout tabs = activity.findViewById(R.id.tl_tab);
        tabs.getTabAt(1).select();
        waitUntil(() -> bodies.containsKey("findDoctorPatientTimeLog"));
        assertTrue(bodies.get("findDoctorPatientTimeLog").contains("\"timeLogTypes\":\"2\""));
    }

    // C8 (health guide): with no doctor given, my signed doctors come first and the first one's
    // package and logs follow; switching to another doctor in the drawer reloads only once the
    // server grants the sign permission.
    @Test
    public void readsHealthGuideLogsAndSwitchesDoctorOnlyWithPermission() throws Exception {
        answers.put("getSignDoctorAndTeamList", envelope("[{\"doctorCode\":\"D1\",\"userName\":\"王医生\"},{\"doctorCode\":\"D2\",\"teamCode\":\"T2\",\"userName\":\"李医生\"}]"));
        answers.put("findReply", envelope("[{\"signPackageName\":\"年卡\",\"signPackageCode\":\"S1\"}]"));
        answers.put("findDoctorPatientTimeLog", envelope("[{\"code\":\"H1\",\"timeLogType\":1,\"flagPatientHaveData\":1,\"upHighPressureNum\":120,\"upLowPressureNum\":80}]"));
        answers.put("checkSignPermission", "{\"resCode\":-1,\"resMsg\":\"未签约\",\"resJsonData\":\"\"}");
        Activity activity = Robolectric.buildActivity(AdminHealthGuideActivity.class).setup().get();
        RecyclerView logs = activity.findViewById(R.id.rv_multiple_item);
        RecyclerView doctors = activity.findViewById(R.id.rv_list);
        waitUntil(() -> logs.getAdapter().getItemCount() == 1 && doctors.getAdapter().getItemCount() == 2
                && bodies.getOrDefault("findDoctorPatientTimeLog", "").contains("\"signPackageCode\":\"S1\""));
        assertTrue(bodies.get("getSignDoctorAndTeamList").contains("\"patientCode\":\"P1\""));
        assertTrue(bodies.get("findReply").contains("\"doctorCode\":\"D1\""));
        assertEquals("年卡", ((TextView) activity.findViewById(R.id.tv_current_sign_package_name)).getText().toString());

        bodies.remove("findReply");
        layOut(doctors);
        doctors.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil(() -> bodies.containsKey("checkSignPermission"));
        assertTrue(bodies.get("checkSignPermission").contains("\"relationCode\":\"T2\""));
        for (int i = 0; i < 2; i++) {
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(!bodies.containsKey("findReply"));

        answers.put("checkSignPermission", envelope(""));
        layOut(doctors);
        doctors.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil(() -> bodies.containsKey("findReply"));
        assertTrue(bodies.get("findReply").contains("\"teamCode\":\"T2\""));
        assertTrue(bodies.get("findReply").contains("\"contractPackageType\":1"));
    }

    // C9: visits under a signed package: the applications, cancelling one, and a new one-key visit.
    @Test
    public void appliesForAndCancelsSignedVisits() throws Exception {
        answers.put("getMyDoctorSigningList", envelope("[{\"seeDoctorOpenStatus\":\"1\"}]"));
        answers.put("medicalRequestList", envelope("[{\"patientName\":\"张三\",\"applyStatus\":1,\"reserveApplyCode\":\"A1\"}]"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignServiceVisitActivity.class).putExtra("doctorCode", "D1");
        Activity activity = Robolectric.buildActivity(SignServiceVisitActivity.class, intent).setup().get();
        RecyclerView visits = activity.findViewById(R.id.rv_signing_clinic);
        View oneKey = activity.findViewById(R.id.tv_one_key_btn);
        waitUntil(() -> visits.getAdapter().getItemCount() == 1 && oneKey.getVisibility() == View.VISIBLE);
        assertTrue(bodies.get("medicalRequestList").contains("\"patientCode\":\"P1\""));
        layOut(visits);
        visits.findViewById(R.id.btn_cancel).performClick();
        waitUntil(() -> bodies.containsKey("cancellationApplication"));
        assertTrue(bodies.get("cancellationApplication").contains("\"reserveApplyCode\":\"A1\""));

        oneKey.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(www.patient.jykj_zxyl.freeclinic.activity.OneKeyInquiryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D1", next.getStringExtra("doctorCode"));
    }
}
