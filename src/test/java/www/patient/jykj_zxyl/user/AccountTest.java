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
import java.time.Duration;
import java.util.HashMap;

import www.patient.jykj_zxyl.activity.MainActivity;
import www.patient.jykj_zxyl.base.base_db.DbManager;
import www.patient.jykj_zxyl.biopsy.AccountVerficationActivity;
import www.patient.jykj_zxyl.biopsy.DiscernSucessActivity;
import www.patient.jykj_zxyl.biopsy.FaceLivenessExpChildActivity;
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
import www.patient.jykj_zxyl.base.ViewExtKt;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.http.HttpConfig;
import www.patient.jykj_zxyl.activity.myself.LogoutAccountActivity;
import www.patient.jykj_zxyl.activity.myself.LogoutFinishActivity;
import www.patient.jykj_zxyl.activity.myself.LogoutReasonActivity;
import www.patient.jykj_zxyl.activity.myself.NumberSafeActivity;
import www.patient.jykj_zxyl.activity.myself.SettingActivity;
import www.patient.jykj_zxyl.activity.myself.setting.OpeaPassWordActivity;
import www.patient.jykj_zxyl.myappointment.activity.VerifiedActivity;
import www.patient.jykj_zxyl.user.activity.AccountManagementActivity;
import www.patient.jykj_zxyl.user.activity.AuthenticationActivity;
import www.patient.jykj_zxyl.user.activity.PhoneAuthActivity;
import www.patient.jykj_zxyl.user.login.activity.PhoneLoginActivity;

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
        // Taps here come faster than a person's; the screens' repeat-tap filter would drop them.
        ViewExtKt.setClickInterval(0L);
        AppInfoUtils2.saveUserJson("{\"patientCode\":\"P0001\",\"linkPhone\":\"13800000000\"}");
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
        ViewExtKt.setClickInterval(800L);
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

    /** Taps a view once the main thread has run, as between two real taps. */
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
        passLiveness(screen, 1);
    }

    /** Hears the event that closes the login and register screens behind a finished check. */
    public static class FinishListener {
        final java.util.List<Object> events = new java.util.ArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void onFinish(www.patient.jykj_zxyl.base.base_bean.FinishActivityData data) {
            events.add(data);
        }
    }

    private static void passLiveness(FaceLivenessExpActivity screen, int actionsPassed) {
        Bitmap face = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        face.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        HashMap<String, ImageInfo> images = new HashMap<>();
        images.put("best_0_0.9", new ImageInfo(Base64.encodeToString(jpeg.toByteArray(), Base64.DEFAULT)));
        images.put("other_1_0.5", new ImageInfo(Base64.encodeToString(jpeg.toByteArray(), Base64.DEFAULT)));
        screen.onLivenessCompletion(FaceStatusNewEnum.OK, "ok", images, images, actionsPassed);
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

    private static Intent nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no screen was started", next != null);
        return next;
    }

    // A11: the account list shows the main account; with one account a sub-account can be added, by phone check.
    @Test
    public void accountManagementListsAccountsAndAddsSubAccount() throws Exception {
        answer(1, "ok", "[{\"linkPhone\":\"138****0000\",\"realLinkPhone\":\"13800000000\",\"type\":1}]");
        AccountManagementActivity screen = Robolectric.buildActivity(AccountManagementActivity.class).setup().get();
        assertEquals("/mainAccounts", request().getPath());
        waitFor(() -> ((android.widget.TextView) screen.findViewById(R.id.tipTv)).getText().length() > 0);
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("提示：只支持设置一个子账号。", ((android.widget.TextView) screen.findViewById(R.id.tipTv)).getText().toString());
        click(screen, R.id.addSubAccountTv);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000000", next.getStringExtra("phone"));
        assertEquals("138****0000", next.getStringExtra("linkPhone"));
    }

    // A11 error path: a failed account list shows the server's message and keeps adding blocked.
    @Test
    public void accountListErrorBlocksAdding() throws Exception {
        answer(-1, "登录已过期", null);
        AccountManagementActivity screen = Robolectric.buildActivity(AccountManagementActivity.class).setup().get();
        request();
        waitFor(() -> "登录已过期".equals(ShadowToast.getTextOfLatestToast()));
        click(screen, R.id.addSubAccountTv);
        assertEquals("正在加载数据，请稍后....", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(screen).getNextStartedActivity() == null);
    }

    // A9: a sub-account: agreements, then the face check for the patient, then the sub-account's phone and SMS code.
    @Test
    public void subAccountThroughFaceCheckAndSmsCode() throws Exception {
        Intent auth = new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class)
                .putExtra("type", 0).putExtra("linkPhone", "138****0000").putExtra("phone", "13800000000");
        AuthenticationActivity screen = Robolectric.buildActivity(AuthenticationActivity.class, auth).setup().get();
        assertEquals("通过138****0000接收短信验证码", ((android.widget.TextView) screen.findViewById(R.id.phoneTextTv)).getText().toString());
        answer(1, "ok", "[{\"title\":\"人脸识别服务协议\",\"url\":\"http://127.0.0.1/face.html\"}]");
        click(screen, R.id.treatyTv);
        RecordedRequest agreements = request();
        assertEquals("/getWebList", agreements.getPath());
        assertTrue(agreements.getBody().readUtf8().contains("FACE_AUTHENTICATION_"));
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("www.patient.jykj_zxyl.weblist.activity.WebViewListActivity", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(screen, R.id.dataAuthView);
        waitFor(() -> true);
        Intent face = nextStarted();
        assertEquals(FaceLivenessExpChildActivity.class.getName(), face.getComponent().getClassName());
        assertEquals("AuthenticationActivity", face.getStringExtra("from"));

        answer(1, "ok", "{\"userName\":\"张三\",\"idNumber\":\"11010519491231002X\"}");
        FaceLivenessExpChildActivity check = Robolectric.buildActivity(FaceLivenessExpChildActivity.class, face).setup().get();
        assertEquals("/getUserAuthInfo", request().getPath());
        answer(1, "ok", "[\"http://127.0.0.1/face.jpg\"]");
        answer(1, "ok", "{\"userLoginSmsVerify\":\"V1\"}");
        Bitmap shot = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        HashMap<String, ImageInfo> images = new HashMap<>();
        images.put("best_0_0.9", new ImageInfo(Base64.encodeToString(jpeg.toByteArray(), Base64.DEFAULT)));
        check.onLivenessCompletion(FaceStatusNewEnum.OK, "ok", images, images, 1);
        assertEquals("/uploadImage", request().getPath());
        RecordedRequest verify = request();
        assertEquals("/patientFaceVerify", verify.getPath());
        assertTrue(verify.getBody().readUtf8().contains("\"patientCode\":\"P0001\""));
        for (int i = 0; i < 500 && !check.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        Intent phoneStep = shadowOf(check).getNextStartedActivity();
        assertEquals(PhoneAuthActivity.class.getName(), phoneStep.getComponent().getClassName());
        assertEquals("V1", phoneStep.getStringExtra("verify"));

        PhoneAuthActivity phone = Robolectric.buildActivity(PhoneAuthActivity.class, phoneStep).setup().get();
        type(phone, R.id.inputPhoneEt, "13900000000");
        answer(1, "ok", null);
        answer(1, "ok", "4321");
        click(phone, R.id.codeTv);
        assertEquals("/checkLinkPhone", request().getPath());
        assertEquals("/sendPhoneCode", request().getPath());
        waitFor(() -> !phone.findViewById(R.id.codeTv).isEnabled());
        type(phone, R.id.inputCodeEt, "123456");
        answer(1, "ok", null);
        click(phone, R.id.nextTv);
        RecordedRequest change = request();
        assertEquals("/submitPhoneChange", change.getPath());
        String body = change.getBody().readUtf8();
        assertTrue(body, body.contains("\"oldLoginSmsVerify\":\"V1\"") && body.contains("\"userPhone\":\"13900000000\"") && body.contains("\"tokenSmsVerify\":\"TOKEN\""));
        waitFor(phone::isFinishing);
        assertTrue(ShadowToast.showedToast("添加子账号成功"));
    }

    // A10: the linked phone is changed by two SMS codes; the real-name details are shown and the patient is signed out.
    @Test
    public void changePhoneThenSignOut() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneAuthActivity.class)
                .putExtra("type", 1).putExtra("linkPhone", "138****0000").putExtra("phone", "13800000000").putExtra("authFrom", 1);
        PhoneAuthActivity screen = Robolectric.buildActivity(PhoneAuthActivity.class, intent).setup().get();
        click(screen, R.id.nextTv);
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        answer(1, "ok", "111111");
        click(screen, R.id.codeTv);
        RecordedRequest old = request();
        assertEquals("/queryLinkPhone", old.getPath());
        assertTrue(old.getBody().readUtf8().contains("\"linkPhone\":\"13800000000\""));
        waitFor(() -> !screen.findViewById(R.id.codeTv).isEnabled());
        type(screen, R.id.inputCodeEt, "111111");
        answer(1, "ok", null);
        click(screen, R.id.nextTv);
        assertEquals("/submitRealName", request().getPath());
        waitFor(() -> screen.findViewById(R.id.phoneGroup).getVisibility() == android.view.View.VISIBLE);

        type(screen, R.id.inputPhoneEt, "13900000000");
        answer(1, "ok", "222222");
        click(screen, R.id.codeTv);
        RecordedRequest newCode = request();
        assertEquals("/sendLinkPhoneCode", newCode.getPath());
        assertTrue(newCode.getBody().readUtf8().contains("\"linkPhone\":\"13900000000\""));
        type(screen, R.id.inputCodeEt, "222222");
        answer(1, "ok", "{\"userName\":\"张三\",\"idNumber\":\"11010519491231002X\"}");
        click(screen, R.id.nextTv);
        RecordedRequest change = request();
        assertEquals("/submitAuthentication", change.getPath());
        String body = change.getBody().readUtf8();
        assertTrue(body, body.contains("\"oldLoginSmsVerify\":\"111111\"") && body.contains("\"userPhone\":\"13900000000\""));
        waitFor(() -> screen.findViewById(R.id.tv_confirm) != null);
        assertEquals("手机号码：139****0000", ((android.widget.TextView) screen.findViewById(R.id.tv_content3)).getText().toString());

        answer(1, "ok", null);
        click(screen, R.id.tv_confirm);
        assertEquals("/operPatientSignOut", request().getPath());
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppInfoUtils2.getToken() == null || AppInfoUtils2.getToken().isEmpty());
    }

    // A10 error paths: the daily code limit (4100) offers another way and closes; any other refusal shows its message.
    @Test
    public void phoneCodeLimitAndRefusal() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneAuthActivity.class)
                .putExtra("type", 1).putExtra("linkPhone", "138****0000").putExtra("phone", "13800000000");
        PhoneAuthActivity screen = Robolectric.buildActivity(PhoneAuthActivity.class, intent).setup().get();
        answer(-1, "手机号未绑定", null);
        click(screen, R.id.codeTv);
        request();
        waitFor(() -> "手机号未绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.findViewById(R.id.codeTv).isEnabled());
        answer(4100, "limit", null);
        click(screen, R.id.codeTv);
        request();
        waitFor(() -> screen.findViewById(R.id.tv_confirm) != null);
        assertTrue(screen.findViewById(R.id.tv_confirm) != null);
    }

    // A5: the face enrolment of a new account sends the face with the registration's SMS token and closes the register flow.
    @Test
    public void registrationEnrolsFace() throws Exception {
        Intent intent = faceIntent("UseRegistActivity").putExtra("tokenSmsVerify", "T9").putExtra("userRegisterSmsVerify", "R9");
        FaceLivenessExpActivity screen = Robolectric.buildActivity(FaceLivenessExpActivity.class, intent).setup().get();
        FinishListener finished = new FinishListener();
        org.greenrobot.eventbus.EventBus.getDefault().register(finished);
        answer(1, "ok", "[\"http://127.0.0.1/face.jpg\"]");
        answer(1, "ok", null);
        passLiveness(screen, 3);
        uploadAnswered();
        RecordedRequest enrol = request();
        assertEquals("/registerFace", enrol.getPath());
        String body = enrol.getBody().readUtf8();
        assertTrue(body, body.contains("\"tokenSmsVerify\":\"T9\"") && body.contains("\"userRegisterSmsVerify\":\"R9\""));
        try {
            waitFor(screen::isFinishing);
        } finally {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(finished);
        }
        assertEquals(1, finished.events.size());
    }

    // A7: a check that times out offers to try again, and the retry closes the offer.
    @Test
    public void timedOutCheckOffersRetry() throws Exception {
        FaceLivenessExpActivity screen = Robolectric.buildActivity(FaceLivenessExpActivity.class, faceIntent("LoginActivity")).setup().get();
        screen.onLivenessCompletion(FaceStatusNewEnum.DetectRemindCodeTimeout, "超时", null, null, 0);
        android.app.Dialog retry = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(retry.isShowing());
        screen.onConfirm();
        assertFalse(retry.isShowing());
        assertEquals(0, server.getRequestCount());
    }

    // A12: account and security reads the cancellation state and leads to the password, face, sub-account and cancellation screens.
    @Test
    public void accountAndSecurityLeadsToItsScreens() throws Exception {
        answer(1, "ok", "{\"logoffConfirmResult\":\"1\"}");
        NumberSafeActivity screen = Robolectric.buildActivity(NumberSafeActivity.class).setup().get();
        assertEquals("/queryNumberStatus", request().getPath());
        click(screen, R.id.ll_reset_pass_word);
        assertEquals(OpeaPassWordActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        click(screen, R.id.ll_logout_account);
        assertEquals(LogoutReasonActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answer(1, "ok", "{\"status\":1}");
        click(screen, R.id.ll_biometric);
        RecordedRequest face = request();
        assertEquals("/getFaceStatus", face.getPath());
        assertTrue(face.getBody().readUtf8().contains("\"linkPhone\":\"13800000000\""));
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent enrolled = shadowOf(screen).getNextStartedActivity();
        assertEquals(DiscernSucessActivity.class.getName(), enrolled.getComponent().getClassName());
        assertEquals("13800000000", enrolled.getStringExtra("phoneNum"));
    }

    // A13: cancelling the account: a reason, the cancellation terms agreed, then the request; the finish screen can revoke it.
    @Test
    public void accountCancellationWithReasonAndRevoke() throws Exception {
        answer(1, "ok", "[{\"attrCode\":1,\"attrName\":\"不再使用\"},{\"attrCode\":9,\"attrName\":\"其他原因\"}]");
        LogoutReasonActivity reason = Robolectric.buildActivity(LogoutReasonActivity.class).setup().get();
        assertTrue(request().getBody().readUtf8().contains("\"baseCode\":\"10102\""));
        waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) reason.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 2);
        click(reason, R.id.btn_logout);
        assertEquals("请填写注销原因", ShadowToast.getTextOfLatestToast());
        type(reason, R.id.ed_other_reason, "换手机号了");
        click(reason, R.id.btn_logout);
        Intent next = shadowOf(reason).getNextStartedActivity();
        assertEquals("9", next.getStringExtra("logoffSubmitReasonTypeCode"));
        assertEquals("换手机号了", next.getStringExtra("logoffSubmitReason"));

        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String json = path.equals("/getProtocalList") ? "[{\\\"title\\\":\\\"注销协议\\\",\\\"linkUrl\\\":\\\"http://127.0.0.1/t.html\\\"}]"
                        : path.equals("/getCancellationAlarm") ? "{\\\"cancellationAlarm\\\":\\\"<p>注销须知</p>\\\"}" : "";
                int code = path.equals("/operPatientPhoneLogoff") && !request.getBody().clone().readUtf8().contains("\"affirm\":\"1\"") ? 4103 : 1;
                return new MockResponse().setBody("{\"resCode\":" + code + ",\"resMsg\":\"账户还有余额，确定注销吗\",\"resJsonData\":\"" + json + "\"}");
            }
        });
        LogoutAccountActivity account = Robolectric.buildActivity(LogoutAccountActivity.class, next).setup().get();
        request();
        request();
        ((android.widget.CheckBox) account.findViewById(R.id.cb_protocol)).setChecked(true);
        click(account, R.id.btn_logout);
        RecordedRequest logoff = request();
        assertEquals("/operPatientPhoneLogoff", logoff.getPath());
        String body = logoff.getBody().readUtf8();
        assertTrue(body, body.contains("\"logoffSubmitReasonTypeName\":\"其他原因\"") && body.contains("\"linkPhone\":\"13800000000\""));
        waitFor(() -> account.findViewById(R.id.tv_confirm) != null);
        click(account, R.id.tv_confirm);
        assertTrue(request().getBody().readUtf8().contains("\"affirm\":\"1\""));
        waitFor(account::isFinishing);
        Intent finished = shadowOf(account).getNextStartedActivity();
        assertEquals(LogoutFinishActivity.class.getName(), finished.getComponent().getClassName());

        LogoutFinishActivity finish = Robolectric.buildActivity(LogoutFinishActivity.class, finished).setup().get();
        click(finish, R.id.btn_logout);
        assertEquals("/verifyNumber", request().getPath());
        waitFor(finish::isFinishing);
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
    }

    // A14: signing out ends the session on the server, forgets it here and opens the login hub.
    @Test
    public void signOutOpensLoginHub() throws Exception {
        AppInfoUtils2.saveToken("T1");
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        answer(1, "ok", null);
        click(screen, R.id.tv_sign_out);
        assertEquals("/operPatientSignOut", request().getPath());
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppInfoUtils2.getToken() == null || AppInfoUtils2.getToken().isEmpty());
    }

    // A14 error path: a refused sign-out keeps the session and shows the server's message.
    @Test
    public void refusedSignOutKeepsSession() throws Exception {
        AppInfoUtils2.saveToken("T1");
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        answer(-1, "网络繁忙", null);
        click(screen, R.id.tv_sign_out);
        request();
        waitFor(() -> "网络繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("T1", AppInfoUtils2.getToken());
        assertFalse(screen.isFinishing());
    }

    // O10, joined from settings: the permission screen opens this app's page of the system settings.
    @Test
    public void settingsOpenPermissionScreen() throws Exception {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(screen, R.id.ll_permission_manager);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(www.patient.jykj_zxyl.setting.PermissionManagerActivity.class.getName(), next.getComponent().getClassName());
        Activity permissions = Robolectric.buildActivity(www.patient.jykj_zxyl.setting.PermissionManagerActivity.class, next).setup().get();
        click(permissions, R.id.rlTakePhotoPermission);
        Intent settings = shadowOf(permissions).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + permissions.getPackageName(), settings.getDataString());
    }
}
