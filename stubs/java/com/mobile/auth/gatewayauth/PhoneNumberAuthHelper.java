// Stand-in for the Aliyun phone-number one-tap sign-in SDK (com.mobile.auth.gatewayauth, vendor AARs,
// not served).
// The carrier's number check needs a SIM card and mobile data, which this machine lacks: the
// environment check fails and a token request answers the SDK's "mobile network off" failure
// (code 600008) on the main thread, so the app falls back to its other logins.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener listener;
    private String authSDKInfo;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String authSDKInfo) {
        this.authSDKInfo = authSDKInfo;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public boolean checkEnvAvailable() {
        return false;
    }

    public void getLoginToken(Context context, int timeout) {
        handler.post(() -> {
            if (listener != null) {
                listener.onTokenFailed("{\"code\":\"600008\",\"msg\":\"移动网络未开启\"}");
            }
        });
    }

    /** Closes the carrier's sign-in page; none is ever shown here. */
    public void quitLoginPage() {
    }
}
