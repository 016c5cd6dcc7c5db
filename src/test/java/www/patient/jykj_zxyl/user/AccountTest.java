package www.patient.jykj_zxyl.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import www.patient.jykj_zxyl.activity.MainActivity;
import www.patient.jykj_zxyl.base.base_db.DbManager;
import www.patient.jykj_zxyl.biopsy.AccountVerficationActivity;
import www.patient.jykj_zxyl.biopsy.DiscernSucessActivity;
import www.patient.jykj_zxyl.biopsy.FaceLivenessExpActivity;
import www.patient.jykj_zxyl.biopsy.FaceSettingPwdActivity;
import www.patient.jykj_zxyl.biopsy.PhoneVerficationActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        DbManager.getInstance().getLoginRecordDao().deleteAll();
    }

    private void answer(int resCode, String resMsg, String resJsonData) {
        server.enqueue(new MockResponse().setBody("{\"resCode\":" + resCode + ",\"resMsg\":\"" + resMsg
                + "\",\"resJsonData\":" + (resJsonData == null ? "null" : "\"" + resJsonData.replace("\"", "\\\"") + "\"")
                + ",\"resTokenData\":\"TOKEN\",\"resData\":\"DATA\"}"));
    }

    /** The next request the app sends, running the main thread meanwhile (answers arrive there). */
    private RecordedRequest request() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            RecordedRequest request = server.takeRequest(10, TimeUnit.MILLISECONDS);
            if (request != null) {
                return request;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no request reached the server");
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view; the main thread runs first, as between two real taps (ButterKnife debounces). */
    private static void click(Object screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View view = screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((android.app.Dialog) screen).findViewById(id);
        view.performClick();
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
        click(screen, R.id.tv_submit_btn);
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
        click(screen, R.id.tv_submit_btn);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_name, "张三");
        type(screen, R.id.et_id_number, "1101");
        click(screen, R.id.tv_submit_btn);
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
        type(screen, R.id.et_id_number, "11010519491231002X");
        answer(-1, "身份证号与姓名不符", null);
        click(screen, R.id.tv_submit_btn);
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
        click(screen, R.id.tv_submit_btn);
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
        click(screen, R.id.tv_submit_btn);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("密码必须"));
        type(screen, R.id.ed_input_pwd, "abc1234中");
        click(screen, R.id.tv_submit_btn);
        assertEquals("密码不可输入中文", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.ed_input_pwd, "abc12345");
        type(screen, R.id.ed_confirm_pwd, "abc12346");
        click(screen, R.id.tv_submit_btn);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
        type(screen, R.id.ed_confirm_pwd, "abc12345");
        answer(-1, "密码不能与原密码相同", null);
        click(screen, R.id.tv_submit_btn);
        request();
        waitFor(() -> "密码不能与原密码相同".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("密码不能与原密码相同", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    private static Intent faceIntent(String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceLivenessExpActivity.class);
        intent.putExtra("phoneNum", "13800000000");
        intent.putExtra("from", from);
        return intent;
    }

    /** What the face SDK hands over once every action of the check has passed. */
    private static void passLiveness(FaceLivenessExpActivity screen) {
        Bitmap face = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        face.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        HashMap<String, ImageInfo> images = new HashMap<>();
        images.put("best_0_0.9", new ImageInfo(Base64.encodeToString(jpeg.toByteArray(), Base64.DEFAULT)));
        images.put("other_1_0.5", new ImageInfo(Base64.encodeToString(jpeg.toByteArray(), Base64.DEFAULT)));
        screen.onLivenessCompletion(FaceStatusNewEnum.OK, "ok", images, images, 1);
    }

    private RecordedRequest uploadAnswered() throws InterruptedException {
        RecordedRequest upload = request();
        assertEquals("/uploadFile", upload.getPath());
        assertTrue(upload.getBody().readUtf8().contains("name=\"imgArray\""));
        return upload;
    }

    // A4, A7: face login. The SDK's licence is refused (the screen still opens); behind that check,
    // a passed liveness uploads the best frame, logs in by face, stores the session and opens the main screen.
    @Test
    public void faceLoginUploadsFaceAndOpensMain() throws Exception {
        FaceLivenessExpActivity screen = Robolectric.buildActivity(FaceLivenessExpActivity.class, faceIntent("LoginActivity")).setup().get();
        answer(1, "ok", "[\"http://127.0.0.1/face.jpg\"]");
        answer(1, "ok", "{\"patientCode\":\"P0002\",\"linkPhone\":\"13800000000\",\"userName\":\"张三\"}");
        passLiveness(screen);
        uploadAnswered();
        RecordedRequest login = request();
        assertEquals("/faceLogin", login.getPath());
        String body = login.getBody().readUtf8();
        assertTrue(body, body.contains("\"url\":\"http://127.0.0.1/face.jpg\"") && body.contains("\"linkPhone\":\"13800000000\""));
        waitFor(screen::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("TOKEN", AppInfoUtils2.getToken());
        assertEquals("13800000000", DbManager.getInstance().getLoginRecordDao().loadAll().get(0).getUserAccount());
    }

    // A4 error path: a refused face login shows the server's message and opens the check again.
    @Test
    public void refusedFaceLoginRetries() throws Exception {
        FaceLivenessExpActivity screen = Robolectric.buildActivity(FaceLivenessExpActivity.class, faceIntent("LoginActivity")).setup().get();
        answer(1, "ok", "[\"http://127.0.0.1/face.jpg\"]");
        answer(-1, "人脸不匹配", null);
        passLiveness(screen);
        uploadAnswered();
        request();
        waitFor(() -> "人脸不匹配".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("人脸不匹配", ShadowToast.getTextOfLatestToast());
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertEquals(FaceLivenessExpActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("LoginActivity", again.getStringExtra("from"));
    }

    // A6: after the SMS step the face check for a reset opens the new-password screen, which binds the new password.
    @Test
    public void forgottenPasswordFaceCheckThenNewPassword() throws Exception {
        FaceLivenessExpActivity screen = Robolectric.buildActivity(FaceLivenessExpActivity.class, faceIntent("Forget_activity")).setup().get();
        answer(1, "ok", "[\"http://127.0.0.1/face.jpg\"]");
        answer(1, "ok", null);
        passLiveness(screen);
        uploadAnswered();
        assertEquals("/verifyFaceForPassword", request().getPath());
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FaceSettingPwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("TOKEN", next.getStringExtra("tokenSmsVerify"));

        FaceSettingPwdActivity pwd = Robolectric.buildActivity(FaceSettingPwdActivity.class, next).setup().get();
        type(pwd, R.id.ed_input_pwd, "abc12345");
        type(pwd, R.id.ed_confirm_pwd, "abc1234");
        click(pwd, R.id.tv_submit_btn);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.ed_confirm_pwd, "abc12345");
        answer(1, "密码设置成功", null);
        click(pwd, R.id.tv_submit_btn);
        RecordedRequest bind = request();
        assertEquals("/bindFace", bind.getPath());
        String body = bind.getBody().readUtf8();
        assertTrue(body, body.contains("\"tokenSmsVerify\":\"TOKEN\"") && body.contains("\"userRegisterSmsVerify\":\"DATA\"") && body.contains("\"pwd\":\"abc12345\""));
        waitFor(pwd::isFinishing);
        assertTrue(pwd.isFinishing());
    }

    // A8: re-enrolment from settings: the SMS check of the linked phone opens the face check, whose image replaces the face.
    @Test
    public void faceReEnrolmentBySmsCode() throws Exception {
        DiscernSucessActivity enrolled = Robolectric.buildActivity(DiscernSucessActivity.class).setup().get();
        click(enrolled, R.id.tv_update_btn);
        android.app.Dialog choices = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        click(choices, R.id.tv_verification_code_btn);
        assertEquals(PhoneVerficationActivity.class.getName(), shadowOf(enrolled).getNextStartedActivity().getComponent().getClassName());

        PhoneVerficationActivity phone = Robolectric.buildActivity(PhoneVerficationActivity.class).setup().get();
        click(phone, R.id.tv_submit_btn);
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.ed_input_content, "13800000000");
        answer(1, "ok", null);
        click(phone, R.id.tv_send_verfication_code_btn);
        RecordedRequest send = request();
        assertEquals("/getFaceUpdateSmsVerify", send.getPath());
        assertTrue(send.getBody().readUtf8().contains("\"linkPhone\":\"13800000000\""));
        type(phone, R.id.ed_verification_code, "123456");
        answer(1, "ok", null);
        click(phone, R.id.tv_submit_btn);
        RecordedRequest check = request();
        assertEquals("/checkFaceUpdateSmsVerify", check.getPath());
        assertTrue(check.getBody().readUtf8().contains("\"tokenSmsVerify\":\"TOKEN\""));
        waitFor(phone::isFinishing);
        Intent face = shadowOf(phone).getNextStartedActivity();
        assertEquals("SettingActivity", face.getStringExtra("from"));

        FaceLivenessExpActivity screen = Robolectric.buildActivity(FaceLivenessExpActivity.class, face).setup().get();
        answer(1, "ok", "[\"http://127.0.0.1/face.jpg\"]");
        answer(1, "ok", null);
        passLiveness(screen);
        uploadAnswered();
        assertEquals("/updateFace", request().getPath());
        waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    // A8 rules: the password check needs the phone and a 6-12 character password before it is sent.
    @Test
    public void passwordCheckRules() throws Exception {
        AccountVerficationActivity screen = Robolectric.buildActivity(AccountVerficationActivity.class).setup().get();
        click(screen, R.id.tv_submit_btn);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.ed_input_content, "13800000000");
        type(screen, R.id.ed_input_pwd, "12345");
        click(screen, R.id.tv_submit_btn);
        assertEquals("密码长度为6到12位", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
        type(screen, R.id.ed_input_pwd, "123456");
        answer(-1, "密码错误", null);
        click(screen, R.id.tv_submit_btn);
        assertEquals("/checkFaceUpdatePwd", request().getPath());
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
