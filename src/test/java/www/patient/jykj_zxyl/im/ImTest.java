package www.patient.jykj_zxyl.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.hyhd.DemoHelper;
import com.hyphenate.easeui.utils.ExtEaseUtils;
import com.hyphenate.easeui.utils.IMRepository;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallkit.TencentKitUtil;
import com.tencent.qcloud.tuikit.tuicallkit.viewmodel.root.SingleCallViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import www.patient.jykj_zxyl.base.base_router.action.ActionRouter;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.http.HttpConfig;

/** Signing in to and out of chat IM and the call service, and placing a call. */
@RunWith(RobolectricTestRunner.class)
public class ImTest {
    private MockWebServer server;

    @Before
    public void startServer() throws IOException {
        server = new MockWebServer();
        server.start();
        HttpConfig.baseUrl = server.url("/").toString();
        HttpConfig.reset();
        AppInfoUtils2.saveUserJson("{\"patientCode\":\"P0001\",\"userName\":\"张三\",\"userLogoUrl\":\"http://127.0.0.1/a.png\",\"qrCode\":\"QR1\"}");
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
        EMClient.getInstance().logout(true, null);
        TencentKitUtil.INSTANCE.logout(null);
        idle();
        AppInfoUtils2.clearLogin();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecordedRequest request() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            RecordedRequest request = server.takeRequest(10, TimeUnit.MILLISECONDS);
            if (request != null) return request;
            idle();
        }
        return null;
    }

    private void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
    }

    // I5: after a login the app's actions set up the chat profile; the chat signs in and out.
    @Test
    public void chatSignInAndOut() {
        server.enqueue(new MockResponse().setBody("{\"resCode\":-1,\"resMsg\":\"x\"}"));
        ActionRouter.refresh();
        idle();
        assertEquals("张三", ExtEaseUtils.getInstance().getNickName());
        assertEquals("P0001", DemoHelper.getInstance().getCurrentUserName());
        assertEquals("张三", DemoHelper.getInstance().getUserProfileManager().getCurrentUserNickName());

        AtomicInteger result = new AtomicInteger(-1);
        IMRepository.INSTANCE.loginIM(code -> { result.set(code); return Unit.INSTANCE; });
        idle();
        assertEquals(1, result.get());
        assertEquals("P0001", EMClient.getInstance().getCurrentUser());

        IMRepository.INSTANCE.logout(() -> Unit.INSTANCE);
        assertFalse(EMClient.getInstance().isLoggedInBefore());
    }

    // I5: a failed chat login answers 0 and reports the failure to the server.
    @Test
    public void failedChatLoginIsReported() throws InterruptedException {
        server.enqueue(new MockResponse().setBody("{\"resCode\":1}"));
        AtomicInteger result = new AtomicInteger(-1);
        IMRepository.INSTANCE.login("P0001", "", true, code -> { result.set(code); return Unit.INSTANCE; });
        assertEquals(0, result.get());
        RecordedRequest request = request();
        assertNotNull(request);
        assertEquals("/recordIMLoginError", request.getPath());
        assertTrue(request.getBody().readUtf8().contains("P0001"));
    }

    // I6: the call service signs in with the app id the server sends, and the logout action signs out.
    @Test
    public void callServiceSignInAndOut() throws InterruptedException {
        server.enqueue(new MockResponse().setBody("{\"resCode\":1,\"resJsonData\":\"{\\\"callSdkappid\\\":1400000004,\\\"callSdkappKey\\\":\\\"k\\\"}\"}"));
        www.patient.jykj_zxyl.base.base_router.ArouterHelper.build(ActionRouter.ACTION_IM_LOGIN).action();
        assertEquals("/getBoardConfig", request().getPath());
        waitFor(TUILogin::isUserLogined);
        assertTrue(TUILogin.isUserLogined());
        assertEquals(1400000004, TUILogin.getSdkAppId());

        www.patient.jykj_zxyl.base.base_router.ArouterHelper.build(ActionRouter.ACTION_IM_LOGOUT).action();
        idle();
        assertFalse(TUILogin.isUserLogined());
    }

    // I7: a video call is placed and shown in the call state, then hung up.
    @Test
    public void placeAndHangUpCall() {
        TencentKitUtil.INSTANCE.startCall(RuntimeEnvironment.getApplication(), "D0001", 1, 15, "O1");
        SingleCallViewModel viewModel = new SingleCallViewModel();
        assertEquals(TUICallDefine.Status.Waiting, viewModel.getCallStatus().get());
        assertEquals(TUICallDefine.MediaType.Video, viewModel.getMediaType().get());
        TencentKitUtil.INSTANCE.hangup();
        assertEquals(TUICallDefine.Status.None, viewModel.getCallStatus().get());
    }
}
