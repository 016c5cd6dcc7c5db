package www.patient.jykj_zxyl.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_activity.H5WebActivity;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.http.HttpConfig;

/** N1 and N2: the home tab shows the patient's home, or the verifier's home for a write-off user. */
@RunWith(RobolectricTestRunner.class)
public class NewOtherHomeFragmentTest {

    private MockWebServer server;

    private static String envelope(String payload) {
        return "{\"resCode\":1,\"resMsg\":\"\",\"resJsonData\":" + org.json.JSONObject.quote(payload) + "}";
    }

    @Before
    public void setUp() throws Exception {
        // the requests run and answer on the test's thread
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getPath()) {
                    case "/getBanner":
                        return new MockResponse().setBody(envelope("[{\"title\":\"慢病管理服务上线\",\"contentUrl\":\"http://127.0.0.1:9/b1\"},{\"title\":\"健康科普月\",\"contentUrl\":\"http://127.0.0.1:9/b2\"}]"));
                    case "/listGetPatientQueryDoctorContractPackage":
                        return new MockResponse().setBody(envelope("[{\"signConfigName\":\"高血压管理包\",\"contractPackageType\":0,\"signPrice\":99.0}]"));
                    case "/searchMsgPushReminderListResIndexData":
                        return new MockResponse().setBody(envelope("{\"msgTypeCount02\":2,\"msgTypeCount05\":1}"));
                    default:
                        return new MockResponse().setBody(envelope(""));
                }
            }
        });
        server.start();
        HttpConfig.baseUrl = server.url("/").toString();
        HttpConfig.reset();
    }

    @After
    public void tearDown() throws Exception {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        AppInfoUtils2.saveUserJson(null);
        server.shutdown();
    }

    private FragmentActivity showHomeTab(String userJson) {
        AppInfoUtils2.saveUserJson(userJson);
        // the main screen shows the home tab (its order messages need the main screen as host)
        FragmentActivity host = Robolectric.buildActivity(www.patient.jykj_zxyl.activity.MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return host;
    }

    @Test
    public void thePatientHomeShowsBannersRemindersAndSignedPackages() throws Exception { // N1
        FragmentActivity host = showHomeTab("{\"patientCode\":\"p1\",\"userName\":\"张三\",\"flagHX\":0}");
        LinearLayout banners = host.findViewById(R.id.bannerLayout);
        assertEquals(2, banners.getChildCount());
        assertEquals("慢病管理服务上线", ((TextView) banners.getChildAt(0)).getText().toString());
        assertEquals("您有3条新提醒", ((TextView) host.findViewById(R.id.reminderTv)).getText().toString());
        assertEquals(View.VISIBLE, host.findViewById(R.id.packageVp).getVisibility());
        assertTrue(server.getRequestCount() >= 3);

        banners.getChildAt(1).performClick();
        Intent opened = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(H5WebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/b2", opened.getStringExtra("url"));
    }

    @Test
    public void aVerifierGetsTheWriteOffHomeAndCanSwitchToThePatientHome() { // N2
        FragmentActivity host = showHomeTab("{\"patientCode\":\"p2\",\"userName\":\"李四\",\"storeName\":\"一号药店\",\"flagHX\":1}");
        assertEquals("李四", ((TextView) host.findViewById(R.id.userNameTv)).getText().toString());
        assertEquals("一号药店", ((TextView) host.findViewById(R.id.shopNameTv)).getText().toString());

        host.findViewById(R.id.recordLayout).performClick();
        Intent records = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(H5WebActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(7, records.getIntExtra("type", -1));

        host.findViewById(R.id.homeLayout).performClick();
        ShadowLooper.idleMainLooper();
        Fragment tab = host.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof NewOtherHomeFragment).findFirst().get();
        Fragment home = tab.getChildFragmentManager().getFragments().get(0);
        assertTrue(home instanceof HomeFragment);
    }
}
