package www.patient.jykj_zxyl.science;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.hyhd.ChatPopDialogActivity;
import www.patient.jykj_zxyl.base.base_bean.CacheWareCourseCommentBean;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.http.HttpConfig;
import www.patient.jykj_zxyl.science.fragment.CommentFragment;

/** Reading and writing a course's comments. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    /** The video screen's part: it hosts the comment sheet and keeps the count and the loaded page. */
    public static class Host extends ChatPopDialogActivity implements CommentFragment.CommentCallback {
        int count = -1;
        CacheWareCourseCommentBean cache;

        @Override public void saveCommentCache(String wareCourseCode, CacheWareCourseCommentBean cacheBean) { cache = cacheBean; }
        @Override public void onDialogDismissed() { }
        @Override public void onCommentCountChanged(int commentCount) { count = commentCount; }
    }

    private MockWebServer server;
    private ActivityController<Host> controller;
    private CommentFragment comments;

    @Before
    public void setUp() throws IOException {
        server = new MockWebServer();
        server.start();
        HttpConfig.baseUrl = server.url("/").toString();
        HttpConfig.reset();
        AppInfoUtils2.saveUserJson("{\"patientCode\":\"P0001\",\"userName\":\"张三\",\"userLogoUrl\":\"http://127.0.0.1/a.png\"}");
        controller = Robolectric.buildActivity(Host.class).setup();
    }

    @After
    public void tearDown() throws IOException {
        controller.destroy();
        server.shutdown();
        AppInfoUtils2.clearLogin();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String envelope(String json) {
        return "{\"resCode\":1,\"resJsonData\":\"" + json.replace("\"", "\\\"") + "\"}";
    }

    private RecordedRequest request() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            RecordedRequest request = server.takeRequest(10, TimeUnit.MILLISECONDS);
            if (request != null) return request;
            idle();
        }
        return null;
    }

    private void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
    }

    private String firstRowText(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.tv_comment_content)).getText().toString();
    }

    private RecyclerView open() throws InterruptedException {
        server.enqueue(new MockResponse().setBody(envelope("{\"total\":1,\"wareCourseCommentList\":[{\"code\":\"C1\",\"content\":\"讲得好\",\"mainUserName\":\"李四\",\"createTime\":\"2026-12-01\",\"parentCode\":\"0\"}]}")));
        comments = CommentFragment.newInstance2("WC1", "1", 1, 0, new java.util.ArrayList<>());
        comments.show(controller.get().getSupportFragmentManager(), "comment");
        idle();
        RecordedRequest list = request();
        assertEquals("/getCommentList", list.getPath());
        assertTrue(list.getBody().readUtf8().contains("\"wareCourseCode\":\"WC1\""));
        RecyclerView rows = comments.getView().findViewById(R.id.rv_list);
        waitFor(() -> "讲得好".equals(firstRowText(rows)));
        assertEquals("1条评论", ((TextView) comments.getView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, controller.get().cache.getCommentCount());
        return rows;
    }

    private EditText send(String text) {
        EditText input = comments.getView().findViewById(R.id.ed_input_content);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idle();
        return input;
    }

    // V3: the course's comments show; a new comment passes the word check, is posted and shows first.
    @Test
    public void readAndWriteComments() throws InterruptedException {
        RecyclerView rows = open();
        server.enqueue(new MockResponse().setBody(envelope("[{\"content\":\"很有用\",\"sensitive\":[]}]")));
        server.enqueue(new MockResponse().setBody(envelope("{\"code\":\"C2\",\"content\":\"很有用\",\"parentCode\":\"0\",\"mainUserName\":\"张三\"}")));
        send("很有用");
        assertEquals("/getSensitiveWord", request().getPath());
        RecordedRequest add = request();
        assertEquals("/addComment", add.getPath());
        String body = add.getBody().readUtf8();
        assertTrue(body, body.contains("很有用") && body.contains("\"wareCourseCode\":\"WC1\""));
        waitFor(() -> "很有用".equals(firstRowText(rows)));
        assertEquals("很有用", firstRowText(rows));
        assertEquals("2条评论", ((TextView) comments.getView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, controller.get().count);
    }

    // A comment with sensitive words is not posted and keeps its text.
    @Test
    public void sensitiveWordsBlockThePost() throws InterruptedException {
        open();
        server.enqueue(new MockResponse().setBody(envelope("[{\"content\":\"坏话\",\"sensitive\":[\"坏话\"]}]")));
        EditText input = send("坏话");
        assertEquals("/getSensitiveWord", request().getPath());
        waitFor(() -> "您提交的信息包含敏感词汇".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("您提交的信息包含敏感词汇", ShadowToast.getTextOfLatestToast());
        assertNull(server.takeRequest(200, TimeUnit.MILLISECONDS));
        assertEquals("坏话", input.getText().toString());
    }
}
