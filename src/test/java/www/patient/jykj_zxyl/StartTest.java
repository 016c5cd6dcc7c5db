package www.patient.jykj_zxyl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import backend.Backend;
import www.patient.jykj_zxyl.activity.MainActivity;
import www.patient.jykj_zxyl.activity.MfrMessageActivity;
import www.patient.jykj_zxyl.activity.SplashActivity;
import www.patient.jykj_zxyl.application.JYKJApplication;
import www.patient.jykj_zxyl.base.base_db.DbManager;
import www.patient.jykj_zxyl.base.base_dialog.CommonUpGradleDialog;
import www.patient.jykj_zxyl.base.base_dialog.LocationHintDialog;
import www.patient.jykj_zxyl.base.base_router.ArouterHelper;
import www.patient.jykj_zxyl.base.base_router.UserInfoRouter;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.http.HttpConfig;
import www.patient.jykj_zxyl.user.login.activity.PhoneLoginActivity;

/** The program's start: launcher, login hub, main screen and routes, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        // Port 0 lets the system pick a free loopback port; getBaseUrl reports the one chosen.
        backend = new Backend().start(0);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void pointAtBackend() {
        HttpConfig.baseUrl = backend.getBaseUrl();
        HttpConfig.reset();
        // With no stored user the launcher and links route to the login hub, which the S1 and S2
        // checks depend on.
        AppInfoUtils2.clearLogin();
    }

    @After
    public void forgetLoginRecords() {
        // the database helper outlives the test's application; leave no record to later tests
        DbManager.getInstance().getLoginRecordDao().deleteAll();
        // The chat client is a process-wide singleton, so a sign-in from
        // smsLoginSignsInToChatAndSignOutSignsOut would otherwise reach later tests.
        EMClient.getInstance().logout(true, null);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component, or getComponent returns null here;
        // linkOpensMainScreenOrLoginHub sets one for that reason.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume, so clicks and started
        // intents are ready to inspect.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 3000 rounds of about 10 ms each, roughly 30 seconds. A timeout does not fail
        // here; callers assert the condition afterwards, and the final idle runs whatever the last
        // change posted.
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void storeUser() {
        AppInfoUtils2.saveUserJson("{\"patientCode\":\"P0001\",\"userName\":\"张三\",\"userLogoUrl\":\"\"}");
    }

    // S1: the launcher, through the manifest's application, reaches the login hub when no user is stored.
    @Test
    public void launcherWithoutUserOpensLoginHub() throws Exception {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity splash = launch(launcher);
        assertTrue(splash instanceof SplashActivity);
        assertTrue(splash.getApplication() instanceof JYKJApplication);
        // The splash must both start the login hub and finish itself.
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    // S4: with a stored user the launcher opens the main screen, which switches its tabs and asks for a new version.
    @Test
    public void storedUserReachesMainScreenAndSwitchesTabs() throws Exception {
        storeUser();
        // The launcher is given a push message extra, which must reach MainActivity unchanged, as
        // checked below.
        Intent push = new Intent(app(), SplashActivity.class).putExtra("message", "{\"body\":{}}");
        Intent next = shadowOf(launch(push)).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("{\"body\":{}}", next.getStringExtra("message"));
        Activity main = launch(next);
        android.widget.RadioGroup tabs = main.findViewById(R.id.rg_main_tabs);
        assertEquals(R.id.rb_main_home, tabs.getCheckedRadioButtonId());
        android.view.ViewGroup decor = (android.view.ViewGroup) main.getWindow().getDecorView();
        // The hint is found as the top child of the decor view, so closing it shows up as a
        // different last child.
        BooleanSupplier hint = () -> decor.getChildAt(decor.getChildCount() - 1) instanceof LocationHintDialog;
        assertTrue(hint.getAsBoolean());
        main.findViewById(R.id.rb_main_message).performClick();
        assertFalse(hint.getAsBoolean()); // leaving home closes its 开启定位 hint
        main.findViewById(R.id.rb_main_me).performClick();
        assertEquals(R.id.rb_main_me, tabs.getCheckedRadioButtonId());
        waitFor(() -> backend.lastRequest("checkVersion") != null);
        assertNotNull(backend.lastRequest("checkVersion"));
    }

    // S4: a version other than the installed one is offered for download.
    @Test
    public void otherVersionOffersUpgrade() throws Exception {
        // A separate data directory with the seeded account and a checkVersion reply carrying
        // 9.9.9, a number other than the installed version.
        Path data = Files.createTempDirectory("backend-data");
        Files.copy(Paths.get("stubs/backend/data/_account.json"), data.resolve("_account.json"));
        Files.write(data.resolve("checkVersion.json"), ("{\"versionNum\":\"9.9.9\",\"flagForceUpd\":0,"
                + "\"latelyUpdDesc\":\"新版本\",\"downloadUrl\":\"${baseUrl}files/app.apk\"}").getBytes(StandardCharsets.UTF_8));
        Backend newer = new Backend(data).start(0);
        try {
            HttpConfig.baseUrl = newer.getBaseUrl();
            HttpConfig.reset();
            storeUser();
            // MainActivity is built directly with a stored user, without the launcher.
            Robolectric.buildActivity(MainActivity.class).setup();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonUpGradleDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertTrue(ShadowDialog.getLatestDialog() instanceof CommonUpGradleDialog);
        } finally {
            newer.stop();
        }
    }

    // S2: a link opens the main screen with its query for a stored patient, else the login hub.
    @Test
    public void linkOpensMainScreenOrLoginHub() throws Exception {
        // The package manager resolves the link to its activity; the component is then set so
        // launch can load the class by name.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jykjzxyl://open?state=s1&item=i1&env=e1"))
                .setPackage(app().getPackageName());
        android.content.pm.ActivityInfo target = app().getPackageManager().resolveActivity(link, 0).activityInfo;
        link.setClassName(target.packageName, target.name);
        // The same link is launched twice: first with no user, reaching the login hub, and then
        // after storeUser, reaching MainActivity with the item and env query values copied into
        // extras.
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(launch(link)).getNextStartedActivity().getComponent().getClassName());
        storeUser();
        Intent next = shadowOf(launch(link)).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("i1", next.getStringExtra("item"));
        assertEquals("e1", next.getStringExtra("env"));
    }

    // S2: a link's item opens in the video feed on that item, with the link's state and env.
    @Test
    public void linkItemOpensTheVideo() throws Exception {
        storeUser();
        Uri uri = Uri.parse("jykjzxyl://open").buildUpon().appendQueryParameter("state", "3")
                .appendQueryParameter("item", "K001").appendQueryParameter("env", backend.getBaseUrl()).build();
        Intent link = new Intent(Intent.ACTION_VIEW, uri)
                .setClassName(app().getPackageName(), www.patient.jykj_zxyl.activity.AwakenActivity.class.getName());
        Activity main = launch(shadowOf(launch(link)).getNextStartedActivity());
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(www.patient.jykj_zxyl.science.TikTokActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("K001", video.getStringExtra("relationCode"));
        assertEquals("3", video.getStringExtra("status"));
        assertEquals(backend.getBaseUrl(), video.getStringExtra("env"));
        // Every media source reports a 60000 ms duration, so the feed's player has something to
        // play on the host.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity feed = Robolectric.buildActivity(www.patient.jykj_zxyl.science.TikTokActivity.class, video).setup().get();
        androidx.viewpager.widget.ViewPager pages = feed.findViewById(R.id.vvp);
        // The pager's children are not in page order, so each child's position is read from its
        // layout params by reflection to find the current page.
        java.util.function.Supplier<String> title = () -> { // the title on the page the feed shows
            for (int i = 0; i < pages.getChildCount(); i++) {
                int position = org.robolectric.util.ReflectionHelpers.getField(pages.getChildAt(i).getLayoutParams(), "position");
                if (position == pages.getCurrentItem()) {
                    return ((android.widget.TextView) pages.getChildAt(i).findViewById(com.hyphenate.easeui.R.id.tv_title)).getText().toString();
                }
            }
            return "";
        };
        waitFor(() -> title.get().length() > 0);
        // The educationList request must carry K001, showing that the feed asked for the linked
        // item.
        assertTrue(backend.lastRequest("educationList").body.contains("\"code\":\"K001\""));
        assertEquals("糖尿病饮食课程", title.get());
    }

    // S3: a push click goes through the launcher to the main screen, which opens the screen of the message's category and type.
    @Test
    public void pushOpensItsScreen() throws Exception {
        storeUser();
        // The extra's msgType and pushMsgType choose the screen; for these values, MainActivity
        // opens the order list checked below.
        String body = "{\"msg_id\":\"m2\",\"display_type\":\"notification\",\"body\":{\"title\":\"订单提醒\"},\"extra\":{\"msgType\":\"4000310\",\"pushMsgType\":\"2\"}}";
        Activity click = Robolectric.buildActivity(MfrMessageActivity.class, new Intent().putExtra("body", body)).setup().get();
        // The chain runs from the click activity to the splash, to MainActivity, to the opened
        // screen, each launched from the intent the previous one started.
        Activity splash = launch(shadowOf(click).getNextStartedActivity());
        Activity main = launch(shadowOf(splash).getNextStartedActivity());
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("www.patient.jykj_zxyl.activity.myself.order.activity.MyOrderListActivity", opened.getComponent().getClassName());
    }

    // I5: the SMS login signs in to the chat as the patient; signing out in the settings signs out of it.
    @Test
    public void smsLoginSignsInToChatAndSignOutSignsOut() throws Exception {
        Activity hub = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) hub.findViewById(R.id.et_phone_login_phone)).setText("13800000000");
        ((EditText) hub.findViewById(R.id.et_phone_login_code)).setText("123456");
        hub.findViewById(R.id.bt_phone_login).performClick();
        // The chat sign-in completes asynchronously after the login reply.
        waitFor(() -> EMClient.getInstance().isLoggedInBefore());
        assertEquals("P0001", EMClient.getInstance().getCurrentUser());
        assertEquals("张三", com.hyphenate.easeui.hyhd.DemoHelper.getInstance().getUserProfileManager().getCurrentUserNickName());

        Activity settings = Robolectric.buildActivity(www.patient.jykj_zxyl.activity.myself.SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_sign_out).performClick();
        waitFor(settings::isFinishing);
        // Signing out must end the chat session and clear the stored user.
        assertTrue(!EMClient.getInstance().isLoggedInBefore());
        assertNull(UserInfoRouter.getUserInfo());
    }

    // S3: a vendor push click hands the message on to the launcher.
    @Test
    public void pushClickHandsMessageToLauncher() {
        // A body with no extra, so only the hand-off to the launcher is checked.
        String body = "{\"msg_id\":\"m1\",\"display_type\":\"notification\",\"body\":{\"title\":\"t\",\"text\":\"x\"}}";
        Activity click = Robolectric.buildActivity(MfrMessageActivity.class, new Intent().putExtra("body", body)).setup().get();
        Intent next = shadowOf(click).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("message").contains("m1"));
        assertTrue(click.isFinishing());
    }

    // S5: SMS-code login on the login hub stores the user and opens the main screen.
    @Test
    public void smsCodeLoginStoresUserAndOpensMain() throws Exception {
        Activity hub = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) hub.findViewById(R.id.et_phone_login_phone)).setText("13800000000");
        // Asking for a code with a number filled in must send a getCode request that carries that
        // number.
        hub.findViewById(R.id.tv_phone_login_get_code).performClick();
        waitFor(() -> backend.lastRequest("getCode") != null);
        assertTrue(backend.lastRequest("getCode").body.contains("13800000000"));
        ((EditText) hub.findViewById(R.id.et_phone_login_code)).setText("123456");
        hub.findViewById(R.id.bt_phone_login).performClick();
        waitFor(hub::isFinishing);
        assertEquals("P0001", UserInfoRouter.getUserInfo().getPatientCode());
        // The hub has finished, so MainActivity's intent is read from the application's
        // started-activity queue.
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    // S5: a wrong code shows the server's message and stores no user.
    @Test
    public void wrongSmsCodeShowsServerMessage() throws Exception {
        Activity hub = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) hub.findViewById(R.id.et_phone_login_phone)).setText("13800000000");
        ((EditText) hub.findViewById(R.id.et_phone_login_code)).setText("000000");
        hub.findViewById(R.id.bt_phone_login).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(UserInfoRouter.getUserInfo());
        assertTrue(!hub.isFinishing());
    }

    // S5: without a number no code is asked for.
    @Test
    public void codeNeedsPhoneNumber() {
        Activity hub = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) hub.findViewById(R.id.et_phone_login_phone)).setText("");
        // The request count before the click; an unchanged count afterwards shows that no request
        // was sent.
        int before = backend.getRequests().size();
        hub.findViewById(R.id.tv_phone_login_get_code).performClick();
        // Idling lets the posted toast show before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先填写手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.getRequests().size());
    }

    // A1: a password login against the server stores the patient and opens the main screen.
    @Test
    public void passwordLoginStoresUserAndOpensMain() throws Exception {
        Activity login = passwordLogin("Abc12345");
        waitFor(login::isFinishing);
        assertEquals("P0001", UserInfoRouter.getUserInfo().getPatientCode());
        // The password login request goes to wechatLogin and carries the phone number.
        assertTrue(backend.lastRequest("wechatLogin").body.contains("13800000000"));
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // the phone is kept on the device, the password is not
        String kept = com.blankj.utilcode.util.SPUtils.getInstance("app_info").getString("userInfo");
        assertTrue(kept, kept.contains("13800000000") && !kept.contains("Abc12345"));
    }

    // A1: a wrong password shows the server's message and the screen stays.
    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        Activity login = passwordLogin("Abc99999");
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(UserInfoRouter.getUserInfo());
        assertTrue(!login.isFinishing());
    }

    /** Opens the password login from the login hub, agrees to the terms and logs in. */
    private static Activity passwordLogin(String password) throws Exception {
        Activity hub = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        hub.findViewById(R.id.tv_phone_login_password).performClick();
        // The password screen is launched from the intent the hub started when its password link
        // was clicked.
        Activity login = launch(shadowOf(hub).getNextStartedActivity());
        ((EditText) login.findViewById(R.id.tv_activityLogin_accountEdit)).setText("13800000000");
        ((EditText) login.findViewById(R.id.tv_activityLogin_passWordEdit)).setText(password);
        login.findViewById(R.id.rl_login_agree).performClick();
        login.findViewById(R.id.button_activityLogin_LoginButton).performClick();
        return login;
    }

    // S6: a route URL opens its screen.
    @Test
    public void mainRouteOpensMainScreen() {
        // Route navigation with the application as context starts MainActivity, which is read from
        // the application's queue.
        ArouterHelper.build("http://www.jiuyiteck.com/app/main").navigation(app());
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }
}
