package www.patient.jykj_zxyl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.Backend;
import www.patient.jykj_zxyl.user.login.activity.PhoneLoginActivity;

/**
 * The program's start on its host (Robolectric): starts the backend stand-in on a free loopback
 * port, launches the launcher activity that the manifest names through the manifest's application,
 * follows the app to its first screen, prints what it shows and saves a screenshot under target/.
 * With -Dstart.login=phone:code it logs in on the login hub with that SMS code and follows the app on.
 * Run: mvn -B -o test -Dtest=StartRunner
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = new Backend().start(0);
        System.setProperty("jykj.baseUrl", backend.getBaseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void start() throws Exception {
        // The host's media player plays the sources it is told of: here every one, a minute long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        Activity activity = follow(intent);
        System.out.println("application: " + activity.getApplication().getClass().getName());
        String login = System.getProperty("start.login", "");
        if (activity instanceof PhoneLoginActivity && login.contains(":")) {
            activity = logIn(activity, login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1));
        }
        System.out.println("screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
        System.out.println("screenshot: " + screenshot(activity, new File("target/start-screen.png")).getAbsolutePath());
    }

    /** Starts the intent's activity and each one it starts in turn, up to the first that stays. */
    private static Activity follow(Intent intent) throws ClassNotFoundException {
        Activity activity = null;
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("start: " + type.getName());
            activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(activity.getApplication()).getNextStartedActivity();
            if (intent == null || intent.getComponent() == null) {
                break;
            }
        }
        return activity;
    }

    /** Types the number, asks for the code, types it and logs in; then follows the app on. */
    private static Activity logIn(Activity hub, String phone, String code) throws Exception {
        System.out.println("log in: " + phone);
        ((EditText) hub.findViewById(R.id.et_phone_login_phone)).setText(phone);
        hub.findViewById(R.id.tv_phone_login_get_code).performClick();
        waitFor(() -> backend.lastRequest("getCode") != null);
        ((EditText) hub.findViewById(R.id.et_phone_login_code)).setText(code);
        hub.findViewById(R.id.bt_phone_login).performClick();
        waitFor(hub::isFinishing);
        Intent next = shadowOf(hub.getApplication()).getNextStartedActivity();
        return next == null ? hub : follow(next);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "(" + text.getHint() + ")" : "";
            if (!shown.isEmpty()) {
                System.out.println(indent + (view instanceof EditText ? "field: " : "text: ") + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }

    private static File screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
