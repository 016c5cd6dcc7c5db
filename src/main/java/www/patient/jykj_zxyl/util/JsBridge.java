package www.patient.jykj_zxyl.util;

import android.webkit.JavascriptInterface;

import www.patient.jykj_zxyl.activity.ChatGptWebActivity;

/**
 * The calls the AI assistant page makes into the app (script name "jiuyiAndroid"): close the page,
 * and ask for the login token, which the screen hands to the page's getIosToken.
 */
public class JsBridge {
    private final ChatGptWebActivity activity;

    public JsBridge(ChatGptWebActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void closePage() {
        activity.runOnUiThread(activity::closePage);
    }

    @JavascriptInterface
    public void getToken() {
        activity.runOnUiThread(activity::injectTokenAsync);
    }
}
