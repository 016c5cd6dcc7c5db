package www.patient.jykj_zxyl.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.http.HttpConfig;
import www.patient.jykj_zxyl.activity.myself.setting.OpeaPassWordActivity;
import www.patient.jykj_zxyl.myappointment.activity.VerifiedActivity;

/** The account screens against a server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private MockWebServer server;

    @Before
    public void startServer() throws IOException {
        server = new MockWebServer();
        server.start();
        System.setProperty("jykj.baseUrl", server.url("/").toString());
        HttpConfig.baseUrl = server.url("/").toString();
        HttpConfig.reset();
        AppInfoUtils2.saveUserJson("{\"patientCode\":\"P0001\",\"linkPhone\":\"13800000000\"}");
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    private void answer(int resCode, String resMsg, String resJsonData) {
        server.enqueue(new MockResponse().setBody("{\"resCode\":" + resCode + ",\"resMsg\":\"" + resMsg
                + "\",\"resJsonData\":" + (resJsonData == null ? "null" : "\"" + resJsonData.replace("\"", "\\\"") + "\"")
                + ",\"resTokenData\":\"TOKEN\",\"resData\":\"DATA\"}"));
    }

    private RecordedRequest request() throws InterruptedException {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue("no request reached the server", request != null);
        return request;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    // A9: the ID-card gate sends the typed name and ID number for the patient and closes on success.
    @Test
    public void verifiedScreenSendsIdCard() throws Exception {
        VerifiedActivity screen = Robolectric.buildActivity(VerifiedActivity.class).setup().get();
        type(screen, R.id.et_name, "张三");
        type(screen, R.id.et_id_number, "11010519491231002X");
        answer(1, "ok", null);
        screen.findViewById(R.id.tv_submit_btn).performClick();
        RecordedRequest sent = request();
        assertEquals("/verify", sent.getPath());
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("\"idNumber\":\"11010519491231002X\"") && body.contains("\"patientCode\":\"P0001\""));
        waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    // A9 rules: an empty name or a short ID number sends nothing; a refused card shows the server's message.
    @Test
    public void verifiedScreenChecksFieldsAndShowsRefusal() throws Exception {
        VerifiedActivity screen = Robolectric.buildActivity(VerifiedActivity.class).setup().get();
        type(screen, R.id.et_id_number, "11010519491231002X");
        screen.findViewById(R.id.tv_submit_btn).performClick();
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_name, "张三");
        type(screen, R.id.et_id_number, "1101");
        screen.findViewById(R.id.tv_submit_btn).performClick();
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
        type(screen, R.id.et_id_number, "11010519491231002X");
        answer(-1, "身份证号与姓名不符", null);
        screen.findViewById(R.id.tv_submit_btn).performClick();
        request();
        waitFor(() -> "身份证号与姓名不符".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("身份证号与姓名不符", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    // A12: the login password is set for the patient's phone, typed twice under the password rule.
    @Test
    public void passwordScreenSetsNewPassword() throws Exception {
        OpeaPassWordActivity screen = Robolectric.buildActivity(OpeaPassWordActivity.class).setup().get();
        type(screen, R.id.ed_input_pwd, "abc12345");
        type(screen, R.id.ed_confirm_pwd, "abc12345");
        answer(1, "ok", null);
        screen.findViewById(R.id.tv_submit_btn).performClick();
        RecordedRequest sent = request();
        assertEquals("/setFacePassword", sent.getPath());
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("\"linkPhone\":\"13800000000\"") && body.contains("\"pwd\":\"abc12345\""));
        waitFor(screen::isFinishing);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
    }

    // A12 rules: one kind of character, Chinese or a differing confirmation sends nothing; a server error is shown.
    @Test
    public void passwordScreenRules() throws Exception {
        OpeaPassWordActivity screen = Robolectric.buildActivity(OpeaPassWordActivity.class).setup().get();
        type(screen, R.id.ed_input_pwd, "abcdefgh");
        screen.findViewById(R.id.tv_submit_btn).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("密码必须"));
        type(screen, R.id.ed_input_pwd, "abc1234中");
        screen.findViewById(R.id.tv_submit_btn).performClick();
        assertEquals("密码不可输入中文", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.ed_input_pwd, "abc12345");
        type(screen, R.id.ed_confirm_pwd, "abc12346");
        screen.findViewById(R.id.tv_submit_btn).performClick();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
        type(screen, R.id.ed_confirm_pwd, "abc12345");
        answer(-1, "密码不能与原密码相同", null);
        screen.findViewById(R.id.tv_submit_btn).performClick();
        request();
        waitFor(() -> "密码不能与原密码相同".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("密码不能与原密码相同", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
