package www.patient.jykj_zxyl.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.MainActivity;
import www.patient.jykj_zxyl.activity.hyhd.LectureDetailActivity;
import www.patient.jykj_zxyl.activity.hyhd.LivePlayerTwoActivity;
import www.patient.jykj_zxyl.activity.liveroom.LiveroomDetailActivity;
import www.patient.jykj_zxyl.activity.news.activity.MessageListActivity;
import www.patient.jykj_zxyl.base.base_activity.H5WebActivity;
import www.patient.jykj_zxyl.base.base_bean.ProvideLiveBroadcastDetails;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.http.HttpConfig;
import www.patient.jykj_zxyl.myappointment.activity.ReadReportActivity;

/** The home part's screens: the health-education feed, the message centre, live rooms and lectures. */
@RunWith(RobolectricTestRunner.class)
public class HomePartTest {
    private MockWebServer server;
    /** Each request as "path body". */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /** The payload answered to a path; "!" + message answers a refusal. */
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String name = request.getPath().substring(1);
                requests.add(name + " " + request.getBody().readUtf8());
                String payload = answers.getOrDefault(name, "");
                if (payload.startsWith("!")) {
                    return new MockResponse().setBody("{\"resCode\":0,\"resMsg\":\"" + payload.substring(1) + "\"}");
                }
                return new MockResponse().setBody("{\"resCode\":1,\"resMsg\":\"\",\"resJsonData\":" + org.json.JSONObject.quote(payload) + "}");
            }
        });
        server.start();
        HttpConfig.baseUrl = server.url("/").toString();
        HttpConfig.reset();
        AppInfoUtils2.saveUserJson("{\"patientCode\":\"P0001\",\"userName\":\"张三\"}");
        // the rows' fast-click guard keeps the last click of an earlier test (the clock starts over)
        java.lang.reflect.Field clicks = www.patient.jykj_zxyl.util.ClickUtils.class.getDeclaredField("LAST_CLICKS");
        clicks.setAccessible(true);
        ((android.util.SparseLongArray) clicks.get(null)).clear();
    }

    @After
    public void tearDown() throws Exception {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        AppInfoUtils2.saveUserJson(null);
        server.shutdown();
    }

    private String request(String name) {
        return requests.stream().filter(r -> r.startsWith(name + " ")).reduce((a, b) -> b).orElse(null);
    }

    private static TextView text(Activity activity, int id) {
        return activity.findViewById(id);
    }

    // N3: the home page's health-education feed: its picture-and-text page lists the server's articles; a tap opens the article.
    @Test
    public void homeFeedListsArticlesAndOpensOne() {
        answers.put("listGetIndexHealthEducation", "[{\"title\":\"高血压饮食\",\"type\":3,\"state\":0,\"relationCode\":\"R1\",\"linkUrl\":\"http://127.0.0.1:9/a1\",\"showWatchNum\":5}]");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        androidx.viewpager.widget.ViewPager pages = main.findViewById(R.id.vp_shouye);
        pages.setCurrentItem(2);
                ShadowLooper.idleMainLooper();
        assertTrue(request("listGetIndexHealthEducation").contains("\"searchType\":\"3\""));
        RecyclerView list = ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(2).requireView().findViewById(R.id.rv_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.getChildAt(0);
        assertEquals("高血压饮食", ((TextView) row.findViewById(R.id.tv_education_title)).getText().toString());
        row.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(H5WebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("R1", opened.getStringExtra("relationCode"));
    }

    // N9: the messages tab shows each category's new messages; a category lists its messages, and one is deleted.
    @Test
    public void messageCentreListsAndDeletesMessages() {
        answers.put("searchMsgPushReminderListResIndexData", "{\"msgTypeCount02\":3}");
        answers.put("searchMsgPushReminderList", "[{\"reminderId\":7,\"msgTitle\":\"复诊提醒\",\"msgContent\":\"明天复诊\",\"pushMsgType\":\"3\"}]");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_message).performClick();
        ShadowLooper.idleMainLooper();
        LinearLayout categories = main.findViewById(R.id.ll_news_categories);
        assertEquals("3", ((TextView) categories.getChildAt(0).findViewById(R.id.tv_news_count)).getText().toString());
        categories.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("4000302", next.getStringExtra("messageType"));

        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, next).setup().get();
        assertTrue(request("searchMsgPushReminderList").contains("\"searchMsgType\":\"4000302\""));
        RecyclerView rows = list.findViewById(R.id.rv_message_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals("明天复诊", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_message_content)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.tv_more_btn).performClick();
        assertTrue(request("operDelMsgPushReminderByReminderId").contains("\"reminderId\":7"));

        // rule: an empty category shows the empty text
        answers.put("searchMsgPushReminderList", "[]");
        rows.getChildAt(0).findViewById(R.id.tv_more_btn).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_message_empty).getVisibility());
    }

    // N6: a live room shows its broadcast; entering opens the player only while the anchor is on air.
    @Test
    public void liveRoomOpensThePlayerWhenOnAir() {
        answers.put("getLiveRoomDetailsByDetailsCode", "{\"broadcastTitle\":\"控糖直播\",\"userName\":\"李医生\",\"chatRoomCode\":\"C9\",\"pullUrl\":\"rtmp://127.0.0.1/live/9\"}");
        answers.put("getDetailsState", "{\"flagAnchorStates\":0}");
        Intent intent = new Intent().putExtra("detailCode", "D9").putExtra("state", 1);
        Activity room = Robolectric.buildActivity(LiveroomDetailActivity.class, intent.setClassName("www.patient.jykj_zxyl", LiveroomDetailActivity.class.getName())).setup().get();
        assertEquals("控糖直播", text(room, R.id.tv_live_title).getText().toString());
        room.findViewById(R.id.tv_live_enter).performClick();
        assertNull(shadowOf(room).getNextStartedActivity());

        answers.put("getDetailsState", "{\"flagAnchorStates\":1}");
        room.findViewById(R.id.tv_live_enter).performClick();
        Intent play = shadowOf(room).getNextStartedActivity();
        assertEquals("rtmp://127.0.0.1/live/9", play.getStringExtra("pullUrl"));

        org.robolectric.android.controller.ActivityController<LivePlayerTwoActivity> player = Robolectric.buildActivity(LivePlayerTwoActivity.class, play).setup();
        assertTrue(request("enterOrLeaveBroadcast").contains("\"operType\":1"));
        player.destroy();
        assertTrue(request("enterOrLeaveBroadcast").contains("\"operType\":2"));
    }

    // N7: a lecture is reserved (a refusal keeps it unreserved) and shares a poster with its QR code.
    @Test
    public void lectureIsReservedAndSharesAPoster() {
        ProvideLiveBroadcastDetails info = new ProvideLiveBroadcastDetails();
        info.setBroadcastTitle("睡眠讲座");
        Intent intent = new Intent().setClassName("www.patient.jykj_zxyl", LectureDetailActivity.class.getName())
                .putExtra("detailCode", "L1").putExtra("sub_room_info", info);
        Activity lecture = Robolectric.buildActivity(LectureDetailActivity.class, intent).setup().get();
        assertEquals("睡眠讲座", text(lecture, R.id.tv_lecture_title).getText().toString());

        answers.put("extendBroadcastFollowNum", "!已满");
        lecture.findViewById(R.id.tv_lecture_reserve).performClick();
        assertEquals("预约", text(lecture, R.id.tv_lecture_reserve).getText().toString());
        answers.remove("extendBroadcastFollowNum");
        lecture.findViewById(R.id.tv_lecture_reserve).performClick();
        assertTrue(request("extendBroadcastFollowNum").contains("\"detailsCode\":\"L1\""));
        assertEquals("取消预约", text(lecture, R.id.tv_lecture_reserve).getText().toString());

        answers.put("getShareQr", "{\"shareQr\":\"http://127.0.0.1:9/s/L1\",\"hospitalName\":\"第一医院\"}");
        lecture.findViewById(R.id.tv_lecture_share).performClick();
        assertEquals(View.VISIBLE, lecture.findViewById(R.id.ll_lecture_poster).getVisibility());
        assertEquals("第一医院", text(lecture, R.id.tv_poster_hospital).getText().toString());
    }

    // N8: an unpaid signing order on the home page is paid from the balance after the pay password.
    @Test
    public void orderMessagePaidFromBalance() {
        answers.put("getInteractOrderSignInfo", "[{\"orderCode\":\"O1\",\"signCode\":\"S1\",\"orderType\":\"2\",\"doctorName\":\"赵医生\",\"flagOrderState\":0,\"actualPayment\":30.0}]");
        answers.put("searchAccountPatientAssetsInfo", "{\"balanceMoney\":\"100\"}");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the list loads when the pull-down refresh it starts has run
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(request("getInteractOrderSignInfo").contains("\"patientCode\":\"P0001\""));
        RecyclerView orders = main.findViewById(R.id.rv_ddxx);
        orders.measure(0, 0);
        orders.layout(0, 0, 1000, 2000);
        assertEquals("赵医生", ((TextView) orders.getChildAt(0).findViewById(R.id.tv_ddxx_doctor)).getText().toString());
        orders.getChildAt(0).findViewById(R.id.tv_ddxx_pay).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(request("searchAccountPatientAssetsInfo") != null);
        main.getWindow().getDecorView().findViewById(R.id.sureTv).performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog password = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) password.findViewById(R.id.et_pay_pwd)).setText("123456");
        ShadowLooper.idleMainLooper();
        assertTrue(request("checkPassword").contains("\"withdrawalPassword\":\"123456\""));
        String pay = request("signPay");
        assertTrue(pay, pay.contains("\"orderCode\":\"S1\"") && pay.contains("\"payType\":4"));
    }

    // N4: the search tab lists the health education by kind; its search box searches by title and a result opens.
    @Test
    public void searchFindsByTitleAndOpensAResult() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_search).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(4, ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tab_layout)).getTabCount());
        assertTrue(requests.stream().anyMatch(r -> r.startsWith("listGetIndexHealthEducation ") && r.contains("\"searchType\":\"1\"")));
        main.findViewById(R.id.ll_search).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(www.patient.jykj_zxyl.search.activity.SearchActivity.class.getName(), search.getComponent().getClassName());

        answers.put("getIndexHealthEducationList", "[{\"title\":\"高血压饮食\",\"type\":3,\"state\":8,\"relationCode\":\"R2\",\"linkUrl\":\"http://127.0.0.1:9/a2\"}]");
        Activity searching = Robolectric.buildActivity(www.patient.jykj_zxyl.search.activity.SearchActivity.class, search).setup().get();
        text(searching, R.id.ed_input_content).setText("高血压");
        ShadowLooper.idleMainLooper();
        assertTrue(request("getIndexHealthEducationList").contains("\"title\":\"高血压\""));
        RecyclerView rows = searching.findViewById(R.id.rv_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(0).performClick();
        Intent opened = shadowOf(searching).getNextStartedActivity();
        assertEquals(H5WebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("R2", opened.getStringExtra("relationCode"));
    }

    // N5: the live tab shows the banners over the hot rooms; a room without the right to view says so.
    @Test
    public void liveTabListsHotRoomsAndChecksTheRight() {
        answers.put("searchLiveRoomDetailsByBroadcastStateResHotPlayList", "[{\"detailsCode\":\"D1\",\"broadcastTitle\":\"控糖直播\",\"chatRoomCode\":\"C1\"}]");
        answers.put("checkLiveRoomPermission", "{\"canView\":0}");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_live).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(request("getBanner").contains("\"bannerType\":2"));
        RecyclerView rows = main.findViewById(R.id.hot_live_rc);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(0).findViewById(R.id.ll_root_view).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(request("checkLiveRoomPermission").contains("D1"));
        assertEquals("暂无权限", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    // P8: a records notice in the message centre opens the records hub: the family members and the doctor records timeline.
    @Test
    public void recordNoticeOpensTheRecordsHub() {
        answers.put("searchMsgPushReminderList", "[{\"reminderId\":8,\"msgTitle\":\"病历已出\",\"msgContent\":\"查看病历\",\"pushMsgType\":\"3\"}]");
        Intent category = new Intent().setClassName("www.patient.jykj_zxyl", MessageListActivity.class.getName()).putExtra("messageType", "4000310");
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, category).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_message_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(0).findViewById(R.id.tv_button).performClick();
        Intent hub = shadowOf(list).getNextStartedActivity();
        assertEquals(ReadReportActivity.class.getName(), hub.getComponent().getClassName());

        answers.put("readReport", "[{\"patientCode\":\"P0001\",\"userName\":\"张三\",\"age\":\"30\",\"gender\":\"男\"}]");
        answers.put("getDoctorMedicalData", "[{\"createDate\":\"2024-05-01\",\"diagnosisName\":\"高血压\",\"doctorName\":\"王医生\"}]");
        ReadReportActivity records = Robolectric.buildActivity(ReadReportActivity.class, hub).setup().get();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(request("readReport").contains("\"userCode\":\"P0001\""));
        assertTrue(request("getDoctorMedicalData").contains("\"userCode\":\"P0001\""));
        RecyclerView persons = (RecyclerView) ((androidx.viewpager2.widget.ViewPager2) records.findViewById(R.id.vp_pager_person)).getChildAt(0);
        persons.measure(0, 0);
        persons.layout(0, 0, 1000, 200);
        assertEquals("张三", ((TextView) persons.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        RecyclerView timeline = records.findViewById(R.id.nomal_recycleview);
        timeline.measure(0, 0);
        timeline.layout(0, 0, 1000, 2000);
        assertEquals("高血压", ((TextView) timeline.getChildAt(0).findViewById(R.id.tv_clinic_detail)).getText().toString());
    }
}
