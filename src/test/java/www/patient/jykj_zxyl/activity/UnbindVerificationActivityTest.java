package www.patient.jykj_zxyl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.http.HttpConfig;
import www.patient.jykj_zxyl.entity.BindDeviceBean;

@RunWith(RobolectricTestRunner.class)
public class UnbindVerificationActivityTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        HttpConfig.baseUrl = server.url("/").toString();
        HttpConfig.reset();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private Activity open() {
        BindDeviceBean bean = new BindDeviceBean();
        bean.setLinkPhone("13800001111");
        bean.setBindingCode("B1");
        bean.setPatientCode("P1");
        bean.setUserName("张三");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnbindVerificationActivity.class).putExtra("bindDeviceBean", bean);
        return Robolectric.buildActivity(UnbindVerificationActivity.class, intent).setup().get();
    }

    private static View find(Activity activity, int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        return view != null ? view : activity.getWindow().getDecorView().findViewById(id);
    }

    // D6: unbind a device after a check of the bound phone number by SMS code.
    @Test
    public void unbindsADeviceAfterAnSmsCheck() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"resCode\":1,\"resMsg\":\"ok\",\"resTokenData\":\"T1\"}"));
        server.enqueue(new MockResponse().setBody("{\"resCode\":1,\"resMsg\":\"ok\",\"resJsonData\":\"\"}"));
        server.enqueue(new MockResponse().setBody("{\"resCode\":1,\"resMsg\":\"ok\"}"));
        Activity activity = open();
        assertEquals("138****1111", ((TextView) activity.findViewById(R.id.phone_et)).getText().toString());

        activity.findViewById(R.id.send_ms_tv).performClick();
        RecordedRequest code = server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("/getCode", code.getPath());
        assertTrue(code.getBody().readUtf8().contains("\"sendUserLinkPhone\":\"13800001111\""));
        waitUntil(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) activity.findViewById(R.id.ver_code)).setText("1234");
        activity.findViewById(R.id.next_tv).performClick();
        RecordedRequest check = server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("/commitData", check.getPath());
        String body = check.getBody().readUtf8();
        assertTrue(body, body.contains("\"userLoginSmsVerify\":\"1234\"") && body.contains("\"tokenSmsVerify\":\"T1\""));

        waitUntil(() -> find(activity, R.id.tv_confirm) != null);
        View confirm = find(activity, R.id.tv_confirm);
        assertNotNull(confirm);
        confirm.performClick();
        RecordedRequest unbind = server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("/unbindDevice", unbind.getPath());
        assertTrue(unbind.getBody().readUtf8().contains("\"bindingCode\":\"B1\""));
        waitUntil(activity::isFinishing);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void asksForTheCodeBeforeChecking() {
        Activity activity = open();
        activity.findViewById(R.id.next_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先填写验证码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
    }
}
