package www.patient.jykj_zxyl.health.activity;

import android.webkit.JavascriptInterface;

/**
 * The calls the health H5 pages make into HealthWebActivity (script name "jiuyiAndroid"): ask for
 * the login token (answered through getIosToken), start voice entry, colour the status bar, close
 * the page, start a device measurement, attach photos or a video, and open a video.
 */
public class JsBridge {
    private final HealthWebActivity activity;

    public JsBridge(HealthWebActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void getToken() {
        activity.notifyPageReady();
    }

    @JavascriptInterface
    public void voiceInput() {
        activity.runOnUiThread(activity::loadVoiceContent);
    }

    @JavascriptInterface
    public void setStatusBarColor(String color) {
        activity.setStatusBarColor(color);
    }

    @JavascriptInterface
    public void closePage(String eventType) {
        activity.runOnUiThread(() -> activity.setResultAndFinish(eventType));
    }

    @JavascriptInterface
    public void onDeviceButtonClick() {
        activity.onDeviceButtonClick();
    }

    @JavascriptInterface
    public void selectImage(int index, int type, int num) {
        activity.pickImageWithPermission(index, type, num);
    }

    @JavascriptInterface
    public void openPlayer(String url, String name, int videoType, int categoryId, String patientCode, String inquiryNo) {
        activity.runOnUiThread(() -> activity.openPlayer(url, name, videoType, categoryId, patientCode, inquiryNo));
    }
}
