package www.patient.jykj_zxyl.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.StandInTest;
import www.patient.jykj_zxyl.activity.MainActivity;
import www.patient.jykj_zxyl.activity.myself.LogoutAccountActivity;
import www.patient.jykj_zxyl.activity.myself.LogoutFinishActivity;
import www.patient.jykj_zxyl.activity.myself.LogoutReasonActivity;
import www.patient.jykj_zxyl.activity.myself.NumberSafeActivity;
import www.patient.jykj_zxyl.activity.myself.SettingActivity;
import www.patient.jykj_zxyl.activity.myself.dialog.CommonLogoutDialog;
import www.patient.jykj_zxyl.activity.myself.setting.OpeaPassWordActivity;
import www.patient.jykj_zxyl.base.ViewExtKt;
import www.patient.jykj_zxyl.base.base_db.DbManager;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.biopsy.AccountVerficationActivity;
import www.patient.jykj_zxyl.biopsy.DiscernSucessActivity;
import www.patient.jykj_zxyl.biopsy.FaceLivenessExpActivity;
import www.patient.jykj_zxyl.biopsy.FaceLivenessExpChildActivity;
import www.patient.jykj_zxyl.biopsy.FaceSettingPwdActivity;
import www.patient.jykj_zxyl.biopsy.PhoneVerficationActivity;
import www.patient.jykj_zxyl.myappointment.activity.VerifiedActivity;
import www.patient.jykj_zxyl.user.activity.AccountManagementActivity;
import www.patient.jykj_zxyl.user.activity.AuthenticationActivity;
import www.patient.jykj_zxyl.user.activity.PhoneAuthActivity;
import www.patient.jykj_zxyl.user.login.activity.LoginActivity;
import www.patient.jykj_zxyl.user.login.activity.OneKeyLoginActivity;
import www.patient.jykj_zxyl.user.login.activity.PhoneLoginActivity;
import www.patient.jykj_zxyl.user.login.activity.UseRegistActivity;
import www.patient.jykj_zxyl.user.login.activity.VerificationCodeActivity;

/** The account screens against the backend stand-in with its seeds (phone 13800000000, SMS code 123456). */
public class AccountTest extends StandInTest {
    /**
     * SMS-verification token that later requests are expected to echo back. The registration test
     * asserts this same value for phone 13700000000, so it does not follow the phone typed.
     */
    private static final String TOKEN = "sms-token-13800000000";

    /**
     * Runs before every test, so every performClick in these tests reaches its listener however
     * close together the taps come.
     */
    @Before
    public void tapsWithoutDelay() {
        // Taps here come faster than a person's; the screens' repeat-tap filter would drop them.
        ViewExtKt.setClickInterval(0L);
    }

    @After
    public void restoreTaps() {
        // Puts the tap interval back to 800 ms for whatever runs next in the same process.
        ViewExtKt.setClickInterval(800L);
        // Face and phone logins write login records. Clearing them keeps the loadAll().get(0)
        // check in the face-login test reading only the record that test wrote.
        DbManager.getInstance().getLoginRecordDao().deleteAll();
    }

    /** Taps a view once the main thread has run, as between two real taps. */
    private static void click(Object screen, int id) {
        // Runs posted main-thread work first (answers to earlier taps, dialogs being shown,
        // layout), so a view that the previous step brought up can be found.
        shadowOf(Looper.getMainLooper()).idle();
        // screen must be an Activity or a Dialog; any other object fails the cast. An id the
        // window lacks gives null, and the next line then throws.
        android.view.View view = screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((android.app.Dialog) screen).findViewById(id);
        view.performClick();
    }

    /**
     * setText changes the field without key events; listeners attached to the text still see the
     * change.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * waitUntil polls the condition. The assert repeats the check so that a mismatch fails showing
     * both the expected and the actual toast.
     */
    private static void waitForToast(String text) throws InterruptedException {
        // The condition is written as text.equals(...), so a null latest toast counts as not yet
        // shown rather than throwing.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /**
     * getNextStartedActivity removes the intent from the application's queue. Two calls therefore
     * return two successive starts, and null means nothing more was started.
     */
    private static Intent nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no screen was started", next != null);
        return next;
    }

    /**
     * Called before any tap that leads to a face check; those tests expect the face screen to be
     * started directly after the tap.
     */
    private static void grantCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * "from" names the screen the check serves. The started check acts on it: a login, a password
     * reset, a re-enrolment or a registration enrolment, as the tests below show.
     */
    private static Intent faceIntent(String from, String phone) {
        return new Intent(RuntimeEnvironment.getApplication(), FaceLivenessExpActivity.class)
                .putExtra("phoneNum", phone).putExtra("from", from);
    }

    /** The frames the face SDK hands over once the given number of actions of the check has passed. */
    private static HashMap<String, ImageInfo> faceImages() {
        // An 8x8 bitmap is enough to produce valid JPEG bytes at quality 90, which are then
        // Base64-encoded the way the callback's ImageInfo carries them.
        Bitmap face = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        face.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // Builds a fresh map on each call holding the same encoded image under two keys, so both
        // image arguments of the callback get their own map.
        HashMap<String, ImageInfo> images = new HashMap<>();
        images.put("best_0_0.9", new ImageInfo(Base64.encodeToString(jpeg.toByteArray(), Base64.DEFAULT)));
        images.put("other_1_0.5", new ImageInfo(Base64.encodeToString(jpeg.toByteArray(), Base64.DEFAULT)));
        return images;
    }

    /**
     * Calls the SDK callback directly with status OK. actionsPassed is 3 in the registration test
     * and 1 everywhere else.
     */
    private static void passLiveness(FaceLivenessExpActivity screen, int actionsPassed) {
        screen.onLivenessCompletion(FaceStatusNewEnum.OK, "ok", faceImages(), faceImages(), actionsPassed);
    }

    /** Hears the event that closes the login and register screens behind a finished check. */
    public static class FinishListener {
        /**
         * Collects each FinishActivityData posted while the listener is registered; the
         * registration test expects exactly one.
         */
        final java.util.List<Object> events = new java.util.ArrayList<>();

        /**
         * EventBus's default thread mode delivers on the posting thread, so an event posted on the
         * main looper is recorded before the poll that follows sees it.
         */
        @org.greenrobot.eventbus.Subscribe
        public void onFinish(www.patient.jykj_zxyl.base.base_bean.FinishActivityData data) {
            events.add(data);
        }
    }

    /**
     * Fills the whole registration form and submits it, but does not wait for the answer. Callers
     * wait for the toast or dialog they expect.
     */
    private UseRegistActivity fillRegistration(String phone, String code) throws InterruptedException {
        UseRegistActivity screen = Robolectric.buildActivity(UseRegistActivity.class).setup().get();
        type(screen, R.id.et_activityRegist_phoneNumEdit, phone);
        click(screen, R.id.tv_activityRetist_getVCodeText);
        waitForToast("获取成功，请注意接收短信");
        type(screen, R.id.et_activityRegist_vCodeEdit, code);
        type(screen, R.id.et_activityRegist_passwordEdit, "Xyz12345");
        type(screen, R.id.ed_input_user_name, "王小红");
        // Tapping the female option is what the registration test later reads back as gender 2.
        click(screen, R.id.ll_female_root);
        type(screen, R.id.ed_input_user_id_card, "11010519491231002X");
        // Ticks the agreement before submitting.
        click(screen, R.id.iv_activityRegist_agreeImg);
        click(screen, R.id.bt_activityRegist_registBt);
        return screen;
    }

    // A5: a new account: the environment lookup, the SMS code, the registration; then the face
    // enrolment it offers sends the face with the registration's token and closes the register flow.
    @Test
    public void registerNewAccountAndEnrolFace() throws Exception {
        fillRegistration("13700000000", "123456");
        // The phone typed appears both in the environment-lookup body and in the SMS request body.
        assertTrue(body("sendCode").contains("\"phone\":\"13700000000\""));
        assertTrue(body("sendSms").contains("\"sendUserLinkPhone\":\"13700000000\""));
        // The success dialog is recognised by its tv_verified_dialog view, since other dialogs may
        // be the latest one while the request is pending.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_verified_dialog) != null);
        // The registration itself is recorded under "login". It carries the typed phone and ID
        // number, and the SMS token the code step returned.
        String sent = body("login");
        assertTrue(sent, sent.contains("\"userPhone\":\"13700000000\"") && sent.contains("\"tokenSmsVerify\":\"" + TOKEN + "\"")
                && sent.contains("\"idNumber\":\"11010519491231002X\""));
        android.app.Dialog verified = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) verified.findViewById(R.id.tv_verified_dialog)).getText().toString().startsWith("祝贺王小红认证成功"));
        grantCameraAndStorage();
        // Two dialogs in a row. The first tap closes the greeting and brings up a second dialog;
        // click() idles the looper, so ShadowDialog.getLatestDialog() on the next line returns
        // that second dialog, whose confirm starts the face check.
        click(verified, R.id.cl_i_knowed);
        click(ShadowDialog.getLatestDialog(), R.id.tv_confirm_btn);
        Intent face = nextStarted();
        assertEquals(FaceLivenessExpActivity.class.getName(), face.getComponent().getClassName());
        assertEquals("UseRegistActivity", face.getStringExtra("from"));

        // The listener is registered before the check passes, so the finish event posted on
        // success is caught. The finally block unregisters it even when the wait fails, so later
        // tests don't find it on the default bus.
        FaceLivenessExpActivity check = Robolectric.buildActivity(FaceLivenessExpActivity.class, face).setup().get();
        FinishListener finished = new FinishListener();
        org.greenrobot.eventbus.EventBus.getDefault().register(finished);
        try {
            passLiveness(check, 3);
            waitUntil(check::isFinishing);
        } finally {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(finished);
        }
        // The frames go up first through uploadFile. Enrolment then sends the registration's SMS
        // token and the code typed on the form, 123456.
        assertTrue(body("uploadFile").contains("imgArray"));
        String enrol = body("registerFace");
        assertTrue(enrol, enrol.contains("\"tokenSmsVerify\":\"" + TOKEN + "\"") && enrol.contains("\"userRegisterSmsVerify\":\"123456\""));
        assertEquals(1, finished.events.size());

        // A5: the new phone logs in as the account registered: the Me tab shows its name, 账号管理 its phone as the
        // main account, whose face check shows its ID number.
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        type(login, R.id.et_phone_login_phone, "13700000000");
        click(login, R.id.tv_phone_login_get_code);
        waitUntil(() -> body("getCode") != null);
        type(login, R.id.et_phone_login_code, "123456");
        click(login, R.id.bt_phone_login);
        waitUntil(login::isFinishing);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_main_me);
        // Lets the Me tab finish loading before its name is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("王小红", text(main, R.id.tv_myself_name));
        // Gender 2 follows from the female option tapped during registration.
        assertEquals(Integer.valueOf(2), www.patient.jykj_zxyl.base.base_router.UserInfoRouter.getUserInfo().getGender());
        AccountManagementActivity accounts = Robolectric.buildActivity(AccountManagementActivity.class).setup().get();
        RecyclerView list = accounts.findViewById(R.id.recyclerView);
        // One row means only the main account is listed.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // Masking keeps the first three and last four digits: 13700000000 becomes 137****0000.
        assertEquals("137****0000", ((TextView) row(list, 0).findViewById(R.id.phoneTv)).getText().toString());
        // Each row's replaceTv starts AuthenticationActivity through the application, so
        // nextStarted() picks it up.
        row(list, 0).findViewById(R.id.replaceTv).performClick();
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class, nextStarted()).setup().get();
        click(auth, R.id.dataAuthView);
        FaceLivenessExpChildActivity own = Robolectric.buildActivity(FaceLivenessExpChildActivity.class, nextStarted()).setup().get();
        // findViewsWithText appends to the same list on every poll, so the poll ends as soon as
        // any view containing "110*" has been found.
        java.util.ArrayList<android.view.View> id = new java.util.ArrayList<>();
        waitUntil(() -> {
            own.getWindow().getDecorView().findViewsWithText(id, "110*", android.view.View.FIND_VIEWS_WITH_TEXT);
            return !id.isEmpty();
        });
        // The ID number is masked to its first three and last four characters: 3 + 11 stars + 4
        // makes the 18 characters shown.
        assertEquals("110***********002X", ((TextView) id.get(0)).getText().toString());
    }

    // A5 error paths: a phone that has an account and a wrong SMS code are refused with the server's message, a short password at once.
    @Test
    public void registrationRefusals() throws Exception {
        // 13800000000 is the seeded account, so registering it is refused with the server's
        // message.
        UseRegistActivity known = fillRegistration("13800000000", "123456");
        waitForToast("该手机号已注册");
        // The refusal keeps the screen open, so the same form is reused below.
        assertFalse(known.isFinishing());
        // a letter where the ID's sex digit stands, as the keyboard opens over half the screen, keeps the gender tapped
        click(known, R.id.ll_male_root);
        type(known, R.id.ed_input_user_id_card, "11010549123100X");
        // Halving the display height and dispatching a global layout makes the screen react as if
        // a keyboard had opened.
        shadowOf(org.robolectric.shadows.ShadowDisplay.getDefaultDisplay()).setHeight(known.getWindow().getDecorView().getHeight() / 2);
        known.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        click(known, R.id.bt_activityRegist_registBt);
        waitForToast("该手机号已注册");
        // Gender 1 is the male option tapped above.
        assertTrue(body("login").contains("\"gender\":1"));
        // A second form, on an unregistered phone with a wrong code, is refused with the code
        // message.
        UseRegistActivity retried = fillRegistration("13700000000", "000000");
        waitForToast("验证码错误");
        // mended code and name: the success dialog greets the name now sent
        type(retried, R.id.et_activityRegist_vCodeEdit, "123456");
        type(retried, R.id.ed_input_user_name, "李小明");
        click(retried, R.id.bt_activityRegist_registBt);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_verified_dialog) != null);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_verified_dialog)).getText().toString().startsWith("祝贺李小明认证成功"));
        // a password under 8 characters is refused before anything is sent
        int sent = count("login");
        // The first form is still open and is used again here.
        type(known, R.id.et_activityRegist_passwordEdit, "Ab1");
        click(known, R.id.bt_activityRegist_registBt);
        waitForToast("密码必须是8~12位字母数字特殊符号组合");
        assertEquals(sent, count("login"));
    }

    // A9: the ID-card gate sends the typed name and ID number for the patient and closes on success.
    @Test
    public void verifiedScreenSendsIdCard() throws Exception {
        // the H5 pages' real-name link (ToRenzheng) opens it through this route
        www.patient.jykj_zxyl.base.base_router.ArouterHelper.build("http://www.jiuyiteck.com/app/user/verified").navigation(RuntimeEnvironment.getApplication());
        // The router starts the gate through the application, so nextStarted() returns its intent.
        Intent gate = nextStarted();
        assertEquals(VerifiedActivity.class.getName(), gate.getComponent().getClassName());
        VerifiedActivity screen = Robolectric.buildActivity(VerifiedActivity.class, gate).setup().get();
        type(screen, R.id.et_name, "张三");
        type(screen, R.id.et_id_number, "11010519491231002X");
        click(screen, R.id.tv_submit_btn);
        waitUntil(screen::isFinishing);
        String sent = body("verify");
        // P0001 is the patient code the request carries alongside the typed ID number.
        assertTrue(sent, sent.contains("\"idNumber\":\"11010519491231002X\"") && sent.contains("\"patientCode\":\"P0001\""));
        assertTrue(screen.isFinishing());
    }

    // A9 rules: an empty name or a short ID number sends nothing.
    @Test
    public void verifiedScreenChecksFields() {
        // Built without an intent; the field checks don't need one.
        VerifiedActivity screen = Robolectric.buildActivity(VerifiedActivity.class).setup().get();
        type(screen, R.id.et_id_number, "11010519491231002X");
        // The name is still empty, so the name check answers first. The checks run synchronously,
        // so the toast is read without waiting.
        click(screen, R.id.tv_submit_btn);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_name, "张三");
        // A four-character ID number fails the ID-number check.
        type(screen, R.id.et_id_number, "1101");
        click(screen, R.id.tv_submit_btn);
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        assertNull(body("verify"));
    }

    // A12: the login password is set for the patient's phone, typed twice under the password rule.
    @Test
    public void passwordScreenSetsNewPassword() throws Exception {
        OpeaPassWordActivity screen = Robolectric.buildActivity(OpeaPassWordActivity.class).setup().get();
        // Letters and digits, eight characters, typed identically in both fields.
        type(screen, R.id.ed_input_pwd, "abc12345");
        type(screen, R.id.ed_confirm_pwd, "abc12345");
        click(screen, R.id.tv_submit_btn);
        waitUntil(screen::isFinishing);
        // Sent under setFacePassword with the seeded session's phone and the new password.
        String sent = body("setFacePassword");
        assertTrue(sent, sent.contains("\"linkPhone\":\"13800000000\"") && sent.contains("\"pwd\":\"abc12345\""));
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
    }

    // A12 rules: one kind of character, Chinese or a differing confirmation sends nothing.
    @Test
    public void passwordScreenRules() {
        OpeaPassWordActivity screen = Robolectric.buildActivity(OpeaPassWordActivity.class).setup().get();
        // Letters only. The confirmation is still empty in the first two attempts, so the content
        // checks come before the two fields are compared.
        type(screen, R.id.ed_input_pwd, "abcdefgh");
        click(screen, R.id.tv_submit_btn);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("密码必须"));
        // One Chinese character in an otherwise valid password gets its own message.
        type(screen, R.id.ed_input_pwd, "abc1234中");
        click(screen, R.id.tv_submit_btn);
        assertEquals("密码不可输入中文", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.ed_input_pwd, "abc12345");
        // Both fields are valid but differ in the last digit.
        type(screen, R.id.ed_confirm_pwd, "abc12346");
        click(screen, R.id.tv_submit_btn);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(body("setFacePassword"));
    }

    // A4, A7: face login. The SDK's licence is refused (the screen still opens); behind that check,
    // a passed liveness uploads the best frame, logs in by face, stores the session and opens the main screen.
    @Test
    public void faceLoginUploadsFaceAndOpensMain() throws Exception {
        // Clearing the stored login first means the token checked below can only come from this
        // face login.
        AppInfoUtils2.clearLogin();
        FaceLivenessExpActivity screen = Robolectric.buildActivity(FaceLivenessExpActivity.class, faceIntent("LoginActivity", "13800000000")).setup().get();
        passLiveness(screen, 1);
        waitUntil(screen::isFinishing);
        String login = body("faceLogin");
        assertTrue(login, login.contains("\"url\":\"" + backend.getBaseUrl() + "files/") && login.contains("\"linkPhone\":\"13800000000\""));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("token-13800000000", AppInfoUtils2.getToken());
        // The successful face login leaves a login record for the phone, read back as the first
        // row.
        assertEquals("13800000000", DbManager.getInstance().getLoginRecordDao().loadAll().get(0).getUserAccount());
    }

    // A4 error path: a face login for a phone with no account shows the server's message and opens the check again.
    @Test
    public void refusedFaceLoginRetries() throws Exception {
        FaceLivenessExpActivity screen = Robolectric.buildActivity(FaceLivenessExpActivity.class, faceIntent("LoginActivity", "13900000009")).setup().get();
        passLiveness(screen, 1);
        waitForToast("该手机号未注册");
        // After the refusal the check starts itself again, keeping "from", so the user can retry.
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertEquals(FaceLivenessExpActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("LoginActivity", again.getStringExtra("from"));
    }

    // A6: after the SMS step the face check for a reset opens the new-password screen, which binds the new password.
    @Test
    public void forgottenPasswordFaceCheckThenNewPassword() throws Exception {
        // "Forget_activity" makes the passed check verify the face for a password reset instead of
        // logging in.
        FaceLivenessExpActivity screen = Robolectric.buildActivity(FaceLivenessExpActivity.class, faceIntent("Forget_activity", "13800000000")).setup().get();
        passLiveness(screen, 1);
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity below
        // can still take it.
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertTrue(body("verifyFaceForPassword").contains("\"linkPhone\":\"13800000000\""));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FaceSettingPwdActivity.class.getName(), next.getComponent().getClassName());

        FaceSettingPwdActivity pwd = Robolectric.buildActivity(FaceSettingPwdActivity.class, next).setup().get();
        type(pwd, R.id.ed_input_pwd, "abc12345");
        // The confirmation is one character short, so the match check refuses it at once.
        type(pwd, R.id.ed_confirm_pwd, "abc1234");
        click(pwd, R.id.tv_submit_btn);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.ed_confirm_pwd, "abc12345");
        click(pwd, R.id.tv_submit_btn);
        waitUntil(pwd::isFinishing);
        // The new password is bound under bindFace.
        assertTrue(body("bindFace").contains("\"pwd\":\"abc12345\""));
    }

    // A12, A8: account and security reads the cancellation state and leads to the password and
    // cancellation screens; the enrolled face leads to re-enrolment, where the SMS check of the
    // linked phone opens the face check whose image replaces the face.
    @Test
    public void accountAndSecurityToFaceReEnrolment() throws Exception {
        NumberSafeActivity safe = Robolectric.buildActivity(NumberSafeActivity.class).setup().get();
        // The screen's status query must be answered before its taps are tried.
        waitUntil(() -> body("queryNumberStatus") != null);
        // Each tap starts one screen, popped in turn from the activity's queue.
        click(safe, R.id.ll_reset_pass_word);
        assertEquals(OpeaPassWordActivity.class.getName(), shadowOf(safe).getNextStartedActivity().getComponent().getClassName());
        click(safe, R.id.ll_logout_account);
        assertEquals(LogoutReasonActivity.class.getName(), shadowOf(safe).getNextStartedActivity().getComponent().getClassName());
        grantCameraAndStorage();
        // The biometric entry asks getFaceStatus for the linked phone. Because the seeded phone
        // has a face, DiscernSucessActivity opens.
        click(safe, R.id.ll_biometric);
        waitUntil(() -> shadowOf(safe).peekNextStartedActivity() != null);
        assertTrue(body("getFaceStatus").contains("\"linkPhone\":\"13800000000\""));
        Intent enrolledIntent = shadowOf(safe).getNextStartedActivity();
        assertEquals(DiscernSucessActivity.class.getName(), enrolledIntent.getComponent().getClassName());

        DiscernSucessActivity enrolled = Robolectric.buildActivity(DiscernSucessActivity.class, enrolledIntent).setup().get();
        // The update button brings up a dialog of verification choices; the code option starts the
        // phone check.
        click(enrolled, R.id.tv_update_btn);
        click(ShadowDialog.getLatestDialog(), R.id.tv_verification_code_btn);
        assertEquals(PhoneVerficationActivity.class.getName(), shadowOf(enrolled).getNextStartedActivity().getComponent().getClassName());
        // Built without the started intent, as the phone is typed in below.
        PhoneVerficationActivity phone = Robolectric.buildActivity(PhoneVerficationActivity.class).setup().get();
        // Submitting before any code was requested is refused.
        click(phone, R.id.tv_submit_btn);
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.ed_input_content, "13800000000");
        click(phone, R.id.tv_send_verfication_code_btn);
        waitUntil(() -> body("getFaceUpdateSmsVerify") != null);
        type(phone, R.id.ed_verification_code, "123456");
        click(phone, R.id.tv_submit_btn);
        waitUntil(phone::isFinishing);
        // The code check carries the SMS token, and the phone screen then starts the face check
        // with "from" set to "SettingActivity".
        assertTrue(body("checkFaceUpdateSmsVerify").contains("\"tokenSmsVerify\":\"" + TOKEN + "\""));
        Intent face = shadowOf(phone).getNextStartedActivity();
        assertEquals("SettingActivity", face.getStringExtra("from"));

        FaceLivenessExpActivity screen = Robolectric.buildActivity(FaceLivenessExpActivity.class, face).setup().get();
        passLiveness(screen, 1);
        waitUntil(screen::isFinishing);
        // The new frame's url replaces the face through updateFace.
        assertTrue(body("updateFace").contains("\"url\":\"" + backend.getBaseUrl() + "files/"));
    }

    // A8 rules: the password check needs the phone and a 6-12 character password; the server refuses a
    // wrong password, and the right one opens the face check.
    @Test
    public void passwordCheckBeforeReEnrolment() throws Exception {
        AccountVerficationActivity screen = Robolectric.buildActivity(AccountVerficationActivity.class).setup().get();
        // An empty phone is refused before the password is looked at.
        click(screen, R.id.tv_submit_btn);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.ed_input_content, "13800000000");
        // Five characters is below the six-character minimum.
        type(screen, R.id.ed_input_pwd, "12345");
        click(screen, R.id.tv_submit_btn);
        assertEquals("密码长度为6到12位", ShadowToast.getTextOfLatestToast());
        // Neither refusal above sent a request.
        assertNull(body("checkFaceUpdatePwd"));
        // Six characters passes the length rule, so this one is sent and the server answers that
        // it is wrong.
        type(screen, R.id.ed_input_pwd, "123456");
        click(screen, R.id.tv_submit_btn);
        waitForToast("密码错误");
        assertFalse(screen.isFinishing());
        // The seeded password is accepted and opens the face check.
        type(screen, R.id.ed_input_pwd, "Abc12345");
        click(screen, R.id.tv_submit_btn);
        waitUntil(screen::isFinishing);
        assertEquals(FaceLivenessExpActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    // A11, A9: the accounts list shows the main account; a sub-account is added through the linked
    // phone's SMS check and the sub-account's own code, after which the list shows it; unbinding removes it.
    @Test
    public void accountsAddAndUnbindSubAccount() throws Exception {
        AccountManagementActivity accounts = Robolectric.buildActivity(AccountManagementActivity.class).setup().get();
        RecyclerView list = accounts.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // The tip wording depends on whether a sub-account exists; see its change after the add.
        assertEquals("提示：只支持设置一个子账号。", text(accounts, R.id.tipTv));
        click(accounts, R.id.addSubAccountTv);
        Intent next = shadowOf(accounts).getNextStartedActivity();
        // The screen hands the full main phone to the authentication step.
        assertEquals("13800000000", next.getStringExtra("phone"));
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class, next).setup().get();
        // The SMS hint shows the phone masked to 138****0000.
        assertEquals("通过138****0000接收短信验证码", text(auth, R.id.phoneTextTv));
        click(auth, R.id.phoneAuthView);

        PhoneAuthActivity phone = Robolectric.buildActivity(PhoneAuthActivity.class, shadowOf(auth).getNextStartedActivity()).setup().get();
        // codeTv turns disabled once a code has been sent, which the polls use as the signal that
        // the request went out.
        click(phone, R.id.codeTv);
        waitUntil(() -> !phone.findViewById(R.id.codeTv).isEnabled());
        assertTrue(body("queryLinkPhone").contains("\"linkPhone\":\"13800000000\""));
        type(phone, R.id.inputCodeEt, "123456");
        click(phone, R.id.nextTv);
        // After the first code passes, phoneGroup shows the field for the sub-account's phone.
        waitUntil(() -> phone.findViewById(R.id.phoneGroup).getVisibility() == android.view.View.VISIBLE);
        type(phone, R.id.inputPhoneEt, "13900000000");
        click(phone, R.id.codeTv);
        waitUntil(() -> !phone.findViewById(R.id.codeTv).isEnabled());
        // The new phone is checked first and then sent its code.
        assertTrue(body("checkLinkPhone").contains("13900000000") && body("sendPhoneCode").contains("13900000000"));
        type(phone, R.id.inputCodeEt, "123456");
        click(phone, R.id.nextTv);
        waitUntil(phone::isFinishing);
        // showedToast looks at every toast shown, not only the latest one.
        assertTrue(ShadowToast.showedToast("添加子账号成功"));
        String change = body("submitPhoneChange");
        assertTrue(change, change.contains("\"userPhone\":\"13900000000\"") && change.contains("\"tokenSmsVerify\":\"" + TOKEN + "\""));

        // The list refreshes after the add, and the tip switches to the unbind wording.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("提示：只支持设置一个子账号,如需更换子账号请先解绑。", text(accounts, R.id.tipTv));
        // Idling lets the list lay out its rows; findViewHolderForAdapterPosition returns null for
        // a row not yet bound.
        shadowOf(Looper.getMainLooper()).idle();
        // On the sub-account's row replaceTv unbinds; tv_confirm then confirms it.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.replaceTv).performClick();
        click(accounts, R.id.tv_confirm);
        waitForToast("解绑成功");
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(backend.lastRequest("subAccounts") != null);
    }

    // A9: a sub-account through the face check of the patient instead of the SMS check: agreements,
    // the face check, then the sub-account's phone and SMS code.
    @Test
    public void subAccountThroughFaceCheck() throws Exception {
        // type 0 with both the masked and the full phone, as AccountManagementActivity passes
        // them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class)
                .putExtra("type", 0).putExtra("linkPhone", "138****0000").putExtra("phone", "13800000000");
        AuthenticationActivity screen = Robolectric.buildActivity(AuthenticationActivity.class, intent).setup().get();
        click(screen, R.id.treatyTv);
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // The agreements are fetched with the FACE_AUTHENTICATION_ prefix before the web list
        // screen opens.
        assertTrue(body("getWebList").contains("FACE_AUTHENTICATION_"));
        assertEquals("www.patient.jykj_zxyl.weblist.activity.WebViewListActivity", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        grantCameraAndStorage();
        click(screen, R.id.dataAuthView);
        Intent face = nextStarted();
        assertEquals(FaceLivenessExpChildActivity.class.getName(), face.getComponent().getClassName());
        FaceLivenessExpChildActivity check = Robolectric.buildActivity(FaceLivenessExpChildActivity.class, face).setup().get();
        // The check waits for the patient's auth info before the liveness result is fed in.
        waitUntil(() -> body("getUserAuthInfo") != null);
        check.onLivenessCompletion(FaceStatusNewEnum.OK, "ok", faceImages(), faceImages(), 1);
        waitUntil(check::isFinishing);
        // The face is verified against the seeded patient code.
        assertTrue(body("patientFaceVerify").contains("\"patientCode\":\"P0001\""));
        Intent phoneStep = shadowOf(check).getNextStartedActivity();
        assertEquals(PhoneAuthActivity.class.getName(), phoneStep.getComponent().getClassName());

        PhoneAuthActivity phone = Robolectric.buildActivity(PhoneAuthActivity.class, phoneStep).setup().get();
        type(phone, R.id.inputPhoneEt, "13900000000");
        click(phone, R.id.codeTv);
        waitUntil(() -> !phone.findViewById(R.id.codeTv).isEnabled());
        type(phone, R.id.inputCodeEt, "123456");
        click(phone, R.id.nextTv);
        waitUntil(phone::isFinishing);
        assertTrue(ShadowToast.showedToast("添加子账号成功"));
        // The phone step's "verify" extra goes out as oldLoginSmsVerify, in the place the SMS
        // route sends the old phone's code.
        assertTrue(body("submitPhoneChange").contains("\"oldLoginSmsVerify\":\"" + phoneStep.getStringExtra("verify") + "\""));
    }

    // A10: the linked phone is changed by two SMS codes (a wrong one is refused); the real-name
    // details are shown, the patient is signed out, and the new phone is the one that logs in.
    @Test
    public void changePhoneThenSignOut() throws Exception {
        // type 1 and authFrom 1 put the screen into phone change rather than sub-account adding.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneAuthActivity.class)
                .putExtra("type", 1).putExtra("linkPhone", "138****0000").putExtra("phone", "13800000000").putExtra("authFrom", 1);
        PhoneAuthActivity screen = Robolectric.buildActivity(PhoneAuthActivity.class, intent).setup().get();
        // Next before any code is requested is refused.
        click(screen, R.id.nextTv);
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.codeTv);
        waitUntil(() -> !screen.findViewById(R.id.codeTv).isEnabled());
        // The wrong code is refused with the server's message and the screen stays on the first
        // step.
        type(screen, R.id.inputCodeEt, "000000");
        click(screen, R.id.nextTv);
        waitForToast("验证码错误");
        type(screen, R.id.inputCodeEt, "123456");
        click(screen, R.id.nextTv);
        // The second step shows once the old phone's code passes.
        waitUntil(() -> screen.findViewById(R.id.phoneGroup).getVisibility() == android.view.View.VISIBLE);

        type(screen, R.id.inputPhoneEt, "13900000000");
        click(screen, R.id.codeTv);
        waitUntil(() -> !screen.findViewById(R.id.codeTv).isEnabled());
        // The new phone gets its own code through sendLinkPhoneCode.
        assertTrue(body("sendLinkPhoneCode").contains("\"linkPhone\":\"13900000000\""));
        type(screen, R.id.inputCodeEt, "123456");
        click(screen, R.id.nextTv);
        // tv_confirm appears only once the change has succeeded, so its presence ends the wait.
        waitUntil(() -> screen.findViewById(R.id.tv_confirm) != null);
        String change = body("submitAuthentication");
        // Both codes travel in one request: the old phone's code and the new phone.
        assertTrue(change, change.contains("\"oldLoginSmsVerify\":\"123456\"") && change.contains("\"userPhone\":\"13900000000\""));
        assertEquals("真实姓名：张三", text(screen, R.id.tv_content1));
        // The new phone is masked the same way: 13900000000 becomes 139****0000.
        assertEquals("手机号码：139****0000", text(screen, R.id.tv_content3));

        // A10: 账号管理 lists the new phone as the main account, and its 更改 sends the code to the new phone.
        AccountManagementActivity accounts = Robolectric.buildActivity(AccountManagementActivity.class).setup().get();
        RecyclerView list = accounts.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // Lets the list bind its row before the view holder is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View main = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("139****0000", ((TextView) main.findViewById(R.id.phoneTv)).getText().toString());
        main.findViewById(R.id.replaceTv).performClick();
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class, nextStarted()).setup().get();
        click(auth, R.id.phoneAuthView);
        PhoneAuthActivity again = Robolectric.buildActivity(PhoneAuthActivity.class, nextStarted()).setup().get();
        click(again, R.id.codeTv);
        waitUntil(() -> !again.findViewById(R.id.codeTv).isEnabled());
        // The changed phone is now the one the code goes to.
        assertTrue(body("queryLinkPhone").contains("\"linkPhone\":\"13900000000\""));

        // Returns to the change screen, whose confirm signs the patient out.
        click(screen, R.id.tv_confirm);
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertTrue(backend.lastRequest("operPatientSignOut") != null);
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // A signed-out session leaves the token either null or empty.
        assertTrue(AppInfoUtils2.getToken() == null || AppInfoUtils2.getToken().isEmpty());
    }

    // A7: a check that times out offers to try again, and the retry closes the offer.
    @Test
    public void timedOutCheckOffersRetry() {
        FaceLivenessExpActivity screen = Robolectric.buildActivity(FaceLivenessExpActivity.class, faceIntent("LoginActivity", "13800000000")).setup().get();
        // A timeout passes no images and zero actions, and brings up the retry dialog.
        screen.onLivenessCompletion(FaceStatusNewEnum.DetectRemindCodeTimeout, "超时", null, null, 0);
        android.app.Dialog retry = ShadowDialog.getLatestDialog();
        assertTrue(retry.isShowing());
        // Calling onConfirm directly stands for the dialog's retry button.
        screen.onConfirm();
        assertFalse(retry.isShowing());
        // No upload happens on a timeout.
        assertNull(body("uploadFile"));
    }

    // A13: cancelling the account: a reason, the cancellation terms agreed, then the request; the finish screen can revoke it.
    @Test
    public void accountCancellationWithReasonAndRevoke() throws Exception {
        LogoutReasonActivity reason = Robolectric.buildActivity(LogoutReasonActivity.class).setup().get();
        RecyclerView reasons = reason.findViewById(R.id.recyclerview);
        // Three reasons come from the basics lookup.
        waitUntil(() -> reasons.getAdapter().getItemCount() == 3);
        assertTrue(body("getBasicsDomain").contains("\"baseCode\":\"10102\""));
        click(reason, R.id.btn_logout);
        // With neither a reason chosen nor text typed, the screen refuses.
        assertEquals("请填写注销原因", ShadowToast.getTextOfLatestToast());
        type(reason, R.id.ed_other_reason, "换手机号了");
        click(reason, R.id.btn_logout);
        Intent next = shadowOf(reason).getNextStartedActivity();
        // Typed text alone is sent as reason type "9", with the text as the reason.
        assertEquals("9", next.getStringExtra("logoffSubmitReasonTypeCode"));
        assertEquals("换手机号了", next.getStringExtra("logoffSubmitReason"));

        LogoutAccountActivity account = Robolectric.buildActivity(LogoutAccountActivity.class, next).setup().get();
        // Both the agreements and the alarm text must have loaded before the checkbox and button
        // are used.
        waitUntil(() -> body("getProtocalList") != null && body("getCancellationAlarm") != null);
        ((android.widget.CheckBox) account.findViewById(R.id.cb_protocol)).setChecked(true);
        click(account, R.id.btn_logout);
        waitUntil(account::isFinishing);
        String logoff = body("operPatientPhoneLogoff");
        // Reason type "9" reaches the server with the name 其他原因.
        assertTrue(logoff, logoff.contains("\"logoffSubmitReasonTypeName\":\"其他原因\"") && logoff.contains("\"linkPhone\":\"13800000000\""));
        Intent finished = shadowOf(account).getNextStartedActivity();
        assertEquals(LogoutFinishActivity.class.getName(), finished.getComponent().getClassName());

        // A13: 注销账号 in account and security now opens 注销申请已提交, whose revoke sends it back to the reasons.
        NumberSafeActivity safe = Robolectric.buildActivity(NumberSafeActivity.class).setup().get();
        // The private field is read by reflection to wait until the status query has answered,
        // since the tap below routes by it.
        waitUntil(() -> ReflectionHelpers.getField(safe, "logoffConfirmResult") != null);
        click(safe, R.id.ll_logout_account);
        finished = shadowOf(safe).getNextStartedActivity();
        assertEquals(LogoutFinishActivity.class.getName(), finished.getComponent().getClassName());
        LogoutFinishActivity finish = Robolectric.buildActivity(LogoutFinishActivity.class, finished).setup().get();
        // The finish screen's button revokes the pending cancellation through verifyNumber.
        click(finish, R.id.btn_logout);
        waitUntil(finish::isFinishing);
        assertTrue(backend.lastRequest("verifyNumber") != null);
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
        // A fresh screen re-reads the status, and after the revoke the tap leads to the reasons
        // again.
        NumberSafeActivity reopened = Robolectric.buildActivity(NumberSafeActivity.class).setup().get();
        waitUntil(() -> ReflectionHelpers.getField(reopened, "logoffConfirmResult") != null);
        click(reopened, R.id.ll_logout_account);
        assertEquals(LogoutReasonActivity.class.getName(), shadowOf(reopened).getNextStartedActivity().getComponent().getClassName());
    }

    // A13: the cancellation notice told before it shows to hide its cancel button shows none.
    @Test
    public void logoutDialogHidesCancelWhenToldBeforeItShows() {
        // Any plain activity can host the dialog.
        CommonLogoutDialog dialog = new CommonLogoutDialog(Robolectric.buildActivity(Activity.class).setup().get());
        // Set before show(), the hidden state must still hold once the dialog builds its views.
        dialog.setCancelVisible(false);
        dialog.show();
        assertEquals(android.view.View.GONE, dialog.findViewById(R.id.tv_cancel_btn).getVisibility());
    }

    // A14: signing out ends the session on the server, forgets it here and opens the login hub.
    @Test
    public void signOutOpensLoginHub() throws Exception {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(screen, R.id.tv_sign_out);
        // Peeking leaves the intent queued for the assert below.
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertTrue(backend.lastRequest("operPatientSignOut") != null);
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppInfoUtils2.getToken() == null || AppInfoUtils2.getToken().isEmpty());
    }

    // O10, joined from settings: the permission screen opens this app's page of the system settings.
    @Test
    public void settingsOpenPermissionScreen() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(screen, R.id.ll_permission_manager);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(www.patient.jykj_zxyl.setting.PermissionManagerActivity.class.getName(), next.getComponent().getClassName());
        Activity permissions = Robolectric.buildActivity(www.patient.jykj_zxyl.setting.PermissionManagerActivity.class, next).setup().get();
        click(permissions, R.id.rlTakePhotoPermission);
        Intent settings = shadowOf(permissions).getNextStartedActivity();
        // The permission entry opens the system's app-details page for this package's URI.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + permissions.getPackageName(), settings.getDataString());
    }

    // A2: one-tap login: the sign-in page is set up in portrait and a token asked for; with no SIM the
    // carrier check fails, which the screen answers by switching to the SMS-code login hub.
    @Test
    public void oneTapLoginFallsBackToSmsLogin() throws Exception {
        OneKeyLoginActivity screen = Robolectric.buildActivity(OneKeyLoginActivity.class).setup().get();
        // The screen requests portrait as it is set up.
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        // The carrier check fails under Robolectric and the screen finishes itself.
        waitUntil(screen::isFinishing);
        assertEquals("一键登录失败切换到其他登录方式", ShadowToast.getTextOfLatestToast());
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    // A3: WeChat login needs the WeChat app; without it the screen says so.
    @Test
    public void weChatLoginNeedsWeChat() {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement must be ticked first, or the WeChat tap is answered with the agreement
        // prompt instead of the install check.
        click(screen, R.id.rl_login_agree);
        click(screen, R.id.iv_wxLogin);
        assertEquals("您还没有安装微信，请先安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    // A4, SMS step: a face login that needs it sends a code to the phone; a wrong code shows the
    // server's message; the right one leads to the face check with the SMS token.
    @Test
    public void faceLoginSmsStepLeadsToFaceCheck() throws Exception {
        // "result" carries the phone that the face login needs the code for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerificationCodeActivity.class).putExtra("result", "13800000000");
        VerificationCodeActivity screen = Robolectric.buildActivity(VerificationCodeActivity.class, intent).setup().get();
        // The retry button's countdown text shows that the code request has been answered.
        waitUntil(() -> text(screen, R.id.tv_retrieve_btn).startsWith("重新获取"));
        assertTrue(body("getFaceLoginSmsVerify").contains("\"linkPhone\":\"13800000000\""));
        type(screen, R.id.password_et, "000000");
        // The wrong code is refused with the server's message.
        click(screen, R.id.tv_comfirm_btn);
        waitForToast("验证码错误");
        type(screen, R.id.password_et, "123456");
        click(screen, R.id.tv_comfirm_btn);
        // The face check is started through the application, so it is peeked there and then popped
        // by nextStarted().
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        String check = body("checkFaceLoginSmsVerify");
        // The check carries both the SMS token and the typed code.
        assertTrue(check, check.contains("\"tokenSmsVerify\":\"" + TOKEN + "\"") && check.contains("\"userRegisterSmsVerify\":\"123456\""));
        Intent face = nextStarted();
        assertEquals(FaceLivenessExpActivity.class.getName(), face.getComponent().getClassName());
        assertEquals("VerificationCodeActivity", face.getStringExtra("from"));
    }
}
