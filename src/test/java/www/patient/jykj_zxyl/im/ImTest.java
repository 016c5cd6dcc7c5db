package www.patient.jykj_zxyl.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.IMRepository;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallkit.TencentKitUtil;
import com.tencent.qcloud.tuikit.tuicallkit.viewmodel.root.SingleCallViewModel;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import www.patient.jykj_zxyl.StandInTest;
import www.patient.jykj_zxyl.base.base_router.action.ActionRouter;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;

/** Signing in to and out of chat IM and the call service, and placing a call, for the seeded patient. */
public class ImTest extends StandInTest {

    @After
    public void signOut() {
        EMClient.getInstance().logout(true, null);
        TencentKitUtil.INSTANCE.logout(null);
        idle();
        AppInfoUtils2.clearLogin();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // I5: a failed chat login answers 0 and reports the failure to the server.
    @Test
    public void failedChatLoginIsReported() throws InterruptedException {
        AtomicInteger result = new AtomicInteger(-1);
        IMRepository.INSTANCE.login("P0001", "", true, code -> { result.set(code); return Unit.INSTANCE; });
        assertEquals(0, result.get());
        waitUntil(() -> body("recordIMLoginError") != null);
        assertTrue(body("recordIMLoginError").contains("P0001"));
    }

    // I6: the call service signs in with the app id the server sends, and the logout action signs out.
    @Test
    public void callServiceSignInAndOut() throws InterruptedException {
        TencentKitUtil.INSTANCE.logout(null); // the call service is one per process: an earlier test may have signed in
        assertFalse(TUILogin.isUserLogined());
        www.patient.jykj_zxyl.base.base_router.ArouterHelper.build(ActionRouter.ACTION_IM_LOGIN).action();
        waitUntil(TUILogin::isUserLogined);
        // TheRouter keeps the action handlers of earlier tests' applications too: let each one's login end
        for (long end = System.currentTimeMillis() + 500; System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
        }
        assertTrue(body("getBoardConfig") != null);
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
