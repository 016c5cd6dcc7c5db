package www.patient.jykj_zxyl.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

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
import www.patient.jykj_zxyl.activity.scientific.ProjectListActivity;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.http.HttpConfig;
import zxing.android.CaptureActivity;

/** M16: a QR code scanned on the home page binds a doctor or opens a project. */
@RunWith(RobolectricTestRunner.class)
public class HomeScanTest {
    private static final String TYPES = "{\"doctor\":\"http://127.0.0.1:9/qr/doctor/\",\"project\":\"http://127.0.0.1:9/qr/project/\"}";
    private MockWebServer server;
    /** "path body" of each request, in order. */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /** The payload the server answers to a path; "!" + message answers an error envelope. */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String name = request.getPath().substring(1);
                requests.add(name + " " + request.getBody().readUtf8());
                String payload = answers.getOrDefault(name, "");
                if (payload.startsWith("!")) {
                    return new MockResponse().setBody("{\"resCode\":-1,\"resMsg\":\"" + payload.substring(1) + "\"}");
                }
                return new MockResponse().setBody("{\"resCode\":1,\"resMsg\":\"\",\"resJsonData\":" + org.json.JSONObject.quote(payload) + "}");
            }
        });
        server.start();
        HttpConfig.baseUrl = server.url("/").toString();
        HttpConfig.reset();
        answers.put("qrType", TYPES);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppInfoUtils2.saveUserJson("{\"patientCode\":\"P1\",\"userName\":\"张三\",\"flagHX\":0}");
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() throws Exception {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        AppInfoUtils2.saveUserJson(null);
        server.shutdown();
    }

    /** Taps the home page's scan entry and hands the scanner's result back with the given text. */
    private void scan(String text) {
        host.findViewById(R.id.scanTv).performClick();
        ShadowActivity.IntentForResult scanner = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
        shadowOf(host).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", text));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aDoctorsCodeBindsThePatientOnceConfirmed() { // M16
        answers.put("getSerciceName", "\"王医生 高血压随访\"");
        scan("http://127.0.0.1:9/qr/doctor/D100");
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("getSerciceName ") && r.contains("\"doctorCode\":\"D100\"")));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定绑定王医生 高血压随访吗？", ((TextView) confirm.findViewById(www.patient.jykj_zxyl.base.R.id.tv_content_msg)).getText().toString());

        confirm.findViewById(www.patient.jykj_zxyl.base.R.id.tv_confirm_btn).performClick();
        ShadowLooper.idleMainLooper();
        String bind = requests.stream().filter(r -> r.startsWith("addBindingRelationship ")).findFirst().get();
        assertTrue(bind, bind.contains("\"doctorCode\":\"D100\"") && bind.contains("\"patientCode\":\"P1\""));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherCodesOpenTheirProjectOrTellWhatWentWrong() {
        scan("http://127.0.0.1:9/qr/project/PJ7");
        Intent projects = shadowOf(host).getNextStartedActivity();
        assertEquals(ProjectListActivity.class.getName(), projects.getComponent().getClassName());
        assertEquals("PJ7", projects.getStringExtra("doctorProjectId"));

        scan("hello");
        assertEquals("无法识别的二维码", ShadowToast.getTextOfLatestToast());
        assertTrue(requests.stream().noneMatch(r -> r.startsWith("getSerciceName ")));

        answers.put("getSerciceName", "\"李医生\"");
        answers.put("addBindingRelationship", "!已绑定该医生");
        scan("http://127.0.0.1:9/qr/doctor/D200");
        ShadowDialog.getLatestDialog().findViewById(www.patient.jykj_zxyl.base.R.id.tv_confirm_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("已绑定该医生", ShadowToast.getTextOfLatestToast());
    }
}
