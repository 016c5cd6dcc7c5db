package www.patient.jykj_zxyl.activity.hyhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.base.http.HttpConfig;
import xyz.doikki.videoplayer.player.VideoView;

/** The audio/video lecture page, started as its host would start it. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerActivityTest {
    private static final String DETAIL = "{\"upOrDownStatus\":\"%s\",\"broadcastTitle\":\"睡眠讲座\",\"className\":\"失眠\","
            + "\"doctorInfo\":{\"doctorCode\":\"D1\",\"userName\":\"李明\",\"doctorTitleName\":\"主任医师\",\"hospitalInfoName\":\"第一医院\"},"
            + "\"syllabus\":{\"syllabusContent\":\"[{\\\"time\\\":\\\"19:00\\\",\\\"content\\\":\\\"怎样入睡\\\"}]\"}}";
    private static final String AUDIO = "http://127.0.0.1:9/a.mp3";
    private MockWebServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /** The payload answered to a path; "!" answers a refusal. */
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String name = request.getPath().substring(1);
                requests.add(name + " " + request.getBody().readUtf8());
                String payload = answers.getOrDefault(name, "");
                if (payload.equals("!")) {
                    return new MockResponse().setBody("{\"resCode\":0,\"resMsg\":\"无此内容\"}");
                }
                return new MockResponse().setBody("{\"resCode\":1,\"resJsonData\":" + org.json.JSONObject.quote(payload) + "}");
            }
        });
        server.start();
        HttpConfig.baseUrl = server.url("/").toString();
        HttpConfig.reset();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO), new ShadowMediaPlayer.MediaInfo(60000, 0));
        answers.put("getLiveRoomDetailsByDetailsCode", "{\"broadcastTitle\":\"睡眠讲座\",\"share\":\"http://127.0.0.1:9/s/A1\"}");
    }

    @After
    public void tearDown() throws Exception {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        server.shutdown();
    }

    private AudioPlayerActivity open() {
        Intent intent = new Intent().setClassName("www.patient.jykj_zxyl", AudioPlayerActivity.class.getName())
                .putExtra("detailsCode", "A1").putExtra("playurl", AUDIO).putExtra("type", 2);
        return Robolectric.buildActivity(AudioPlayerActivity.class, intent).setup().get();
    }

    private static String text(AudioPlayerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // N7: an audio lecture plays its audio and shows its speaker, topics and syllabus from the server.
    @Test
    public void audioLecturePlaysAndShowsItsDetails() {
        answers.put("getBroadcastDetailInfo", String.format(DETAIL, "1"));
        AudioPlayerActivity audio = open();
        ShadowLooper.idleMainLooper();
        assertEquals(VideoView.STATE_PLAYING, audio.mPlayerView.getCurrentPlayState());
        assertTrue(requests.stream().anyMatch(r -> r.startsWith("getBroadcastDetailInfo ") && r.contains("\"detailsCode\":\"A1\"")));
        assertEquals("李明：主任医师", text(audio, R.id.tv_academic_title));
        assertEquals("01.直播主题：睡眠讲座", text(audio, R.id.tv_live_theme));
        assertEquals(View.VISIBLE, audio.findViewById(R.id.iv_audio_icon).getVisibility());
        assertEquals(View.VISIBLE, audio.findViewById(R.id.iv_live_room_share).getVisibility());
        RecyclerView syllabus = audio.findViewById(R.id.rv_live_protrom_list);
        syllabus.measure(0, 0);
        syllabus.layout(0, 0, 1000, 1000);
        assertEquals("怎样入睡", ((TextView) syllabus.getChildAt(0).findViewById(R.id.tv_progrom_content)).getText().toString());
    }

    // A lecture taken down ("0") is not played and can't be shared; a refused detail leaves the page empty.
    @Test
    public void takenDownOrRefusedLectureIsNotShown() {
        answers.put("getBroadcastDetailInfo", String.format(DETAIL, "0"));
        AudioPlayerActivity audio = open();
        assertEquals("内容已下架", text(audio, R.id.tv_sold_out));
        assertEquals(VideoView.STATE_IDLE, audio.mPlayerView.getCurrentPlayState());
        assertEquals(View.GONE, audio.findViewById(R.id.iv_live_room_share).getVisibility());

        answers.put("getBroadcastDetailInfo", "!");
        AudioPlayerActivity refused = open();
        assertEquals("", text(refused, R.id.tv_live_theme));
        assertEquals(View.GONE, refused.findViewById(R.id.tv_sold_out).getVisibility());
    }
}
