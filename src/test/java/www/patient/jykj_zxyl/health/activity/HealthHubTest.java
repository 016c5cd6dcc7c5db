package www.patient.jykj_zxyl.health.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.StandInTest;
import www.patient.jykj_zxyl.activity.StateDetActivity;
import www.patient.jykj_zxyl.activity.myself.MedicationRecordActivity;
import www.patient.jykj_zxyl.base.base_dialog.HealthRecordRemindDialog;
import www.patient.jykj_zxyl.base.base_utils.DateUtils2;
import www.patient.jykj_zxyl.health.dialog.AnalysisResultDialog;
import www.patient.jykj_zxyl.health.dialog.IntelligenceRecordDialog;
import www.patient.jykj_zxyl.health.dialog.IntelligentVoiceDialog;

public class HealthHubTest extends StandInTest {

    private static Intent next() {
        return shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
    }

    private static void clickRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 800, 1600);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private Activity openHub() throws Exception {
        Activity hub = Robolectric.buildActivity(HealthNewActivity.class).setup().resume().get();
        RecyclerView grid = hub.findViewById(R.id.health_recycleview);
        TextView mood = hub.findViewById(R.id.tv_mood_name);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0 && mood.getText().length() > 0
                && ShadowDialog.getLatestDialog() instanceof HealthRecordRemindDialog);
        return hub;
    }

    // H1: the health hub shows the mood card and the first 8 of the server's 13 indicator tiles,
    // expands to all of them, and opens a tile's H5 page, the medication record (linkType 2) and
    // the state detail.
    @Test
    public void hubShowsMoodAndTilesAndOpensThem() throws Exception {
        Activity hub = openHub();
        RecyclerView grid = hub.findViewById(R.id.health_recycleview);
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals("开心", ((TextView) hub.findViewById(R.id.tv_mood_name)).getText().toString());
        assertEquals("1级 低危 >>", ((TextView) hub.findViewById(R.id.jump_state)).getText().toString());
        hub.findViewById(R.id.rl_see_more).performClick();
        assertEquals(13, grid.getAdapter().getItemCount());
        assertEquals("收起", ((TextView) hub.findViewById(R.id.tv_continue_open_more)).getText().toString());

        clickRow(grid, 0);
        Intent page = next();
        assertEquals(HealthWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(backend.getBaseUrl() + "spread/pages/health/record?linkType=1", page.getStringExtra("url"));
        assertEquals("1", page.getStringExtra("type"));
        clickRow(grid, 1);
        Intent medication = next();
        assertEquals(MedicationRecordActivity.class.getName(), medication.getComponent().getClassName());
        assertEquals(backend.getBaseUrl() + "spread/pages/health/medication/choose", medication.getStringExtra("url"));
        hub.findViewById(R.id.lin).performClick();
        assertEquals(StateDetActivity.class.getName(), next().getComponent().getClassName());
    }

    // H4: the daily AI check-in: the day's questions raise the reminder on opening; "not today"
    // silences it for the day; the easy-input button asks again and plays the spoken questions
    // (here no answer is heard); sleep's answer asks the server for its follow-up question, the
    // answers go to the server under their types, and the type it did not take (sleep) is offered
    // again; asked again, the answers go once.
    @Test
    public void dailyCheckInRemindsAsksAndCommits() throws Exception {
        Activity hub = openHub();
        assertTrue(body("getClockRecord").contains("\"repeatable\":\"0\""));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_not_remind).performClick();
        assertEquals(DateUtils2.formatDate(DateUtils2.getCurrentDate()),
                hub.getSharedPreferences("share", Context.MODE_PRIVATE).getString("P0001", ""));

        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        hub.findViewById(R.id.tv_easy_input).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof IntelligenceRecordDialog
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).getVisibility() == View.VISIBLE);
        assertTrue(body("getClockRecord").contains("\"repeatable\":\"1\""));
        assertTrue(body("checkAiVoice"), body("checkAiVoice").contains("\"type\":\"sleep\""));
        Dialog record = ShadowDialog.getLatestDialog();
        assertEquals(4, ((RecyclerView) record.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        record.findViewById(R.id.tv_commit).performClick();
        waitUntil(() -> record.findViewById(R.id.rl_hasfailed).getVisibility() == View.VISIBLE);
        String body = body("commitAiVoice");
        assertTrue(body, body.contains("\"bloodPressure\":[{") && body.contains("\"pulse\":[{") && body.contains("\"sleep\":[{")
                && body.contains("您昨晚大约睡了几个小时？"));
        // 重新录入 asks again, and the commit sends this round's answers alone.
        record.findViewById(R.id.tv_reply_input).performClick();
        waitUntil(() -> record.findViewById(R.id.tv_commit).getVisibility() == View.VISIBLE);
        int commits = count("commitAiVoice");
        record.findViewById(R.id.tv_commit).performClick();
        waitUntil(() -> count("commitAiVoice") > commits);
        String again = body("commitAiVoice");
        assertEquals(again, 1, again.split("您今天的脉搏是每分钟多少次？", -1).length - 1);
    }

    private HealthWebActivity openPage(String type) throws Exception {
        HealthWebActivity page = Robolectric.buildActivity(HealthWebActivity.class, new Intent()
                .putExtra("url", backend.getBaseUrl() + "spread/pages/health/record?linkType=" + type).putExtra("type", type)).setup().get();
        waitUntil(() -> backend.lastRequest("getSpeechContent") != null);
        settle();
        return page;
    }

    /** Lets the answer to the last request be handled. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private static android.webkit.WebView web(Activity page) {
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.webView)).getView();
    }

    // H3: dictate a reading on the blood-pressure page: the page asks for voice entry, the
    // dictated text is analysed by the server, the analysis is confirmed and saved, and the page
    // is told.
    @Test
    public void dictatedReadingIsAnalysedConfirmedAndSaved() throws Exception {
        HealthWebActivity page = openPage("1");
        ((JsBridge) shadowOf(web(page)).getJavascriptInterface("jiuyiAndroid")).voiceInput();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof IntelligentVoiceDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog voice = ShadowDialog.getLatestDialog();
        assertEquals("请说出您的血压，例如：高压130，低压85", ((TextView) voice.findViewById(R.id.ed_input_content)).getHint().toString());
        ((TextView) voice.findViewById(R.id.ed_input_content)).setText("高压130低压85");
        voice.findViewById(R.id.tv_confirm_btn).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AnalysisResultDialog);
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(body("analyzeVoiceContent").contains("高压130低压85"));
        assertEquals("血压130/85mmHg", ((TextView) result.findViewById(R.id.tv_content_msg)).getText().toString());
        result.findViewById(R.id.tv_confirm_btn).performClick();
        waitUntil(() -> ("javascript:Speed_callback()").equals(shadowOf(web(page)).getLastLoadedUrl()));
        String saved = body("submitAnalysisResult");
        assertTrue(saved, saved.contains("\"highPressureNum\":\"130\"") && saved.contains("\"userCode\":\"P0001\""));
    }

    // H2: the page's file input: with the permissions refused the page is answered with nothing,
    // so that it can ask again; once granted the picker opens and the page gets the file picked.
    @Test
    public void pageFileInputAnswersThePickedFileOrNothing() throws Exception {
        HealthWebActivity page = openPage("3");
        android.webkit.WebView web = web(page);
        Object[] answer = {"none"};
        android.webkit.ValueCallback<android.net.Uri[]> callback = value -> answer[0] = value;
        android.webkit.WebChromeClient.FileChooserParams input = new android.webkit.WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        };
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, input);
        settle();
        page.getWindow().getDecorView().findViewById(www.patient.jykj_zxyl.base.R.id.tvConfirmBtn).performClick();
        settle();
        assertNull(answer[0]);
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, input);
        settle();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        android.net.Uri photo = android.net.Uri.parse("content://media/external/images/media/7");
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertArrayEquals(new android.net.Uri[]{photo}, (android.net.Uri[]) answer[0]);
    }

    // H2: an indicator's H5 page: the app asks for the indicator's voice settings, and the page's
    // bridge "jiuyiAndroid" gets the login token back through getIosToken and the URLs of two photos
    // picked for it; a device measurement
    // with no device bound to the indicator is refused; the ECG page's hand-off returns to the page.
    @Test
    public void h5PageBridgeHandsTheTokenToThePage() throws Exception {
        HealthWebActivity page = openPage("3");
        assertTrue(body("getSpeechContent").contains("\"linkType\":\"3\""));
        android.webkit.WebView web = web(page);
        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface("jiuyiAndroid");
        bridge.getToken();
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null && shadowOf(web).getLastLoadedUrl().startsWith("javascript:"));
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:getIosToken('token-13800000000^P0001^张三^android^"));
        // Two photos picked for the page go up, and the page gets both URLs.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Object gallery = com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig();
        bridge.selectImage(0, 1, 0);
        waitUntil(() -> com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig() != gallery);
        HealthScreensTest.pickPhotos(2);
        waitUntil(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:UploadVideoImage_callback("));
        String photos = shadowOf(web).getLastLoadedUrl();
        assertTrue(photos, photos.matches("javascript:UploadVideoImage_callback\\('" + backend.getBaseUrl() + "files/[^^']+\\^" + backend.getBaseUrl() + "files/[^^']+'\\)"));
        bridge.onDeviceButtonClick();
        waitUntil(() -> "设备未连接".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("设备未连接", ShadowToast.getTextOfLatestToast());
        // Type 7: the ECG recorder's screen; once its report is sent (result 1002) the page is told.
        HealthWebActivity ecg = Robolectric.buildActivity(HealthWebActivity.class, new Intent()
                .putExtra("url", backend.getBaseUrl() + "spread/pages/health/record?linkType=7").putExtra("type", "7")).setup().get();
        settle();
        ((JsBridge) shadowOf(web(ecg)).getJavascriptInterface("jiuyiAndroid")).onDeviceButtonClick();
        settle();
        Intent recorder = shadowOf(ecg).getNextStartedActivityForResult().intent;
        assertEquals(DeviceInputActivity.class.getName(), recorder.getComponent().getClassName());
        shadowOf(ecg).receiveResult(recorder, 1002, null);
        waitUntil(() -> "javascript:Equipment_callback()".equals(shadowOf(web(ecg)).getLastLoadedUrl()));
        assertEquals("javascript:Equipment_callback()", shadowOf(web(ecg)).getLastLoadedUrl());
    }
}
