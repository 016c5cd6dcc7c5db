package www.patient.jykj_zxyl.science;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.hyhd.VideoDetialPlayerActivity;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.http.HttpConfig;
import www.patient.jykj_zxyl.chapter.activity.VideoChapterActivity;
import xyz.doikki.videoplayer.player.VideoView;

/** A course's chapters: playing a free one, paying for a paid one from the balance. */
@RunWith(RobolectricTestRunner.class)
public class ChapterTest {
    private static final String VIDEO = "http://127.0.0.1/c1.mp4";
    private MockWebServer server;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws IOException {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String name = request.getPath().substring(1);
                paths.add(name);
                String answer = answers.getOrDefault(name, "1|");
                String[] parts = answer.split("\\|", 2);
                return new MockResponse().setBody("{\"resCode\":" + parts[0] + ",\"resMsg\":\"支付密码错误\",\"resJsonData\":"
                        + "\"" + parts[1].replace("\"", "\\\"") + "\"}");
            }
        });
        server.start();
        HttpConfig.baseUrl = server.url("/").toString();
        HttpConfig.reset();
        AppInfoUtils2.saveUserJson("{\"patientCode\":\"P0001\",\"userName\":\"张三\"}");
        answers.put("listGetCourseWareWeb", "1|[{\"courseWareCode\":\"C1\",\"title\":\"第一章\",\"linkUrl\":\"" + VIDEO + "\"},"
                + "{\"courseWareCode\":\"C2\",\"title\":\"第二章\",\"linkUrl\":\"http://127.0.0.1/c2.mp4\",\"flagPay\":1,\"price\":9.9}]");
        answers.put("searchAccountPatientAssetsInfo", "1|{\"accountBalance\":20}");
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
        AppInfoUtils2.clearLogin();
    }

    private void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private VideoChapterActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoChapterActivity.class).putExtra("courseWareCode", "K1");
        VideoChapterActivity activity = Robolectric.buildActivity(VideoChapterActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_chapter);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static TextView row(VideoChapterActivity activity, int position, int id) {
        RecyclerView list = activity.findViewById(R.id.rv_chapter);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private void enterPassword(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_content_msg)).setText(password);
        dialog.findViewById(R.id.tv_confirm_btn).performClick();
    }

    // V2: a free chapter plays at once; a paid one is paid from the balance after the password
    // check, then plays.
    @Test
    public void watchAndPayChapters() throws InterruptedException {
        VideoChapterActivity activity = open();
        assertEquals("免费", row(activity, 0, R.id.tv_chapter_price).getText().toString());
        assertEquals("¥9.90", row(activity, 1, R.id.tv_chapter_price).getText().toString());

        ((android.view.View) row(activity, 0, R.id.tv_chapter_title).getParent()).performClick();
        Intent played = shadowOf(activity).getNextStartedActivity();
        assertEquals(VIDEO, played.getStringExtra("playUrl"));

        ((android.view.View) row(activity, 1, R.id.tv_chapter_title).getParent()).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        enterPassword("123456");
        waitFor(() -> paths.contains("go2payChapter"));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("C2", shadowOf(activity).getNextStartedActivity().getStringExtra("courseWareCode"));
        assertEquals("已购买", row(activity, 1, R.id.tv_chapter_price).getText().toString());
    }

    // A wrong payment password pays nothing; a balance below the price asks for no password.
    @Test
    public void paymentRefusals() throws InterruptedException {
        answers.put("checkPassword", "-1|");
        VideoChapterActivity activity = open();
        ((android.view.View) row(activity, 1, R.id.tv_chapter_title).getParent()).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        enterPassword("000000");
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(paths.contains("go2payChapter"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        answers.put("searchAccountPatientAssetsInfo", "1|{\"accountBalance\":5}");
        ShadowDialog.reset();
        ((android.view.View) row(activity, 1, R.id.tv_chapter_title).getParent()).performClick();
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    // V2: the single-video screen plays its video and shows the course ware's title.
    @Test
    public void videoPlays() throws InterruptedException {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(60000, 0));
        answers.put("getCourseWareDetail", "1|{\"title\":\"高血压饮食\",\"content\":\"少盐\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetialPlayerActivity.class)
                .putExtra("playUrl", VIDEO).putExtra("courseWareCode", "C1");
        VideoDetialPlayerActivity activity = Robolectric.buildActivity(VideoDetialPlayerActivity.class, intent).setup().get();
        waitFor(() -> activity.videoView.getCurrentPlayState() == VideoView.STATE_PLAYING);
        assertEquals(VideoView.STATE_PLAYING, activity.videoView.getCurrentPlayState());
        waitFor(() -> paths.contains("getCourseWareDetail"));
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_video_title)).getText().length() > 0);
        assertEquals("高血压饮食", ((TextView) activity.findViewById(R.id.tv_video_title)).getText().toString());
        assertTrue(paths.contains("getCourseWareDetail"));
    }
}
