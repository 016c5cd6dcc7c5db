/*
 * Starts the app through the Sophix hotfix library: this stub is the process's application, and
 * the real application class is named in the entry annotation. During attachBaseContext it
 * installs MultiDex and then sets up SophixManager with the installed version name and a
 * load-status callback. When a patch is loaded but only takes effect after a restart, the callback
 * writes a hasPatch flag to shared preferences for other code to read.
 */
package www.patient.jykj_zxyl.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.multidex.MultiDex;

import com.taobao.sophix.PatchStatus;
import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;

public class SophixStubApplication extends SophixApplication {
    private final String TAG = "SophixStubApplication";

    public interface ResultCallback{
        void onResult(String msg);
    }
    public static ResultCallback statusCallback;
    public static StringBuilder logBuilder =  new StringBuilder();

    /**
     * Keep stops shrinking from removing this marker class, whose annotation is what points Sophix
     * at the real application.
     */
    @Keep
    @SophixEntry(JYKJApplication.class)
    static class RealApplicationStub {}

    private void initSophix(final Context context) {
        // Used only if the package-info lookup below throws, so the version passed on is never
        // left unset.
        String appVersion="1.0.0";
        try {
            appVersion=this.getBaseContext().getPackageManager().getPackageInfo(this.getPackageName(),0).versionName;
        } catch (Exception e) {}
        SophixManager.getInstance().setContext(this)
                .setAppVersion(appVersion)
                .setAesKey(null)
                .setEnableDebug((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                .setEnableFullLog()
                .setPatchLoadStatusStub((mode, code, info, handlePatchVersion) -> onPatchLoadStatus(context, mode, code, info, handlePatchVersion))
                .initialize();
    }

    /**
     * Only two status codes act here: success is just logged, and relaunch records the pending
     * patch; any other code is ignored.
     */
    private void onPatchLoadStatus(Context context, int mode, int code, String info, int handlePatchVersion) {
        if (code == PatchStatus.CODE_LOAD_SUCCESS) {
            Log.i(TAG, "sophix load patch success!");
        } else if (code == PatchStatus.CODE_LOAD_RELAUNCH) {
            // Writes hasPatch=true into the "quality_level_value" preferences; apply() saves in
            // the background, so the write does not block this callback.
            SharedPreferences.Editor preferences = context.getSharedPreferences("quality_level_value", Context.MODE_PRIVATE).edit();
            preferences.putBoolean("hasPatch", true);
            preferences.apply();
            Log.i(TAG, "sophix preload patch success. restart app to make effect.");
        }
    }

    @Override
    protected void attachBaseContext( Context base) {
        // The super call must come first so a base context exists before MultiDex and Sophix use
        // it.
        super.attachBaseContext(base);
        // Runs before initSophix so classes in secondary dex files can load during patch setup.
        MultiDex.install(this);
        initSophix(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
