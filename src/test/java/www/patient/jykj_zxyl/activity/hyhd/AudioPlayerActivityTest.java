/*
 * Starts AudioPlayerActivity with the extras its host passes: detailsCode A1, a playurl on the
 * backend and type 2. It waits until the lecture details from getBroadcastDetailInfo are shown and
 * the player reports STATE_PLAYING. It then checks the speaker line, the topic line, the icons and
 * the first syllabus row.
 */
package www.patient.jykj_zxyl.activity.hyhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.StandInTest;
import xyz.doikki.videoplayer.player.VideoView;

/** The audio/video lecture page, started as its host would start it. */
public class AudioPlayerActivityTest extends StandInTest {

    /**
     * Reads a TextView's text by id. A missing view or one of another type fails with an
     * exception.
     */
    private static String text(AudioPlayerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // N7: an audio lecture plays its audio and shows its speaker, topics and syllabus from the server.
    @Test
    public void audioLecturePlaysAndShowsItsDetails() throws InterruptedException {
        // Robolectric's media player plays only media it is told of: here, a minute of audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent intent = new Intent().setClassName("www.patient.jykj_zxyl", AudioPlayerActivity.class.getName())
                .putExtra("detailsCode", "A1").putExtra("playurl", backend.getBaseUrl() + "files/A1.mp3").putExtra("type", 2);
        AudioPlayerActivity audio = Robolectric.buildActivity(AudioPlayerActivity.class, intent).setup().get();
        // The wait covers both the theme text and the playing state, since either may be ready
        // first.
        waitUntil(() -> text(audio, R.id.tv_live_theme).length() > 0 && audio.mPlayerView.getCurrentPlayState() == VideoView.STATE_PLAYING);
        assertEquals(VideoView.STATE_PLAYING, audio.mPlayerView.getCurrentPlayState());
        assertTrue(body("getBroadcastDetailInfo"), body("getBroadcastDetailInfo").contains("\"detailsCode\":\"A1\""));
        // The speaker line joins the name and title with a full-width colon, as in 李明：主任医师.
        assertEquals("李明：主任医师", text(audio, R.id.tv_academic_title));
        assertEquals("01.直播主题：高血压的日常管理", text(audio, R.id.tv_live_theme));
        assertEquals(View.VISIBLE, audio.findViewById(R.id.iv_audio_icon).getVisibility());
        assertEquals(View.VISIBLE, audio.findViewById(R.id.iv_live_room_share).getVisibility());
        RecyclerView syllabus = audio.findViewById(R.id.rv_live_protrom_list);
        // The syllabus list has no size until it is measured and laid out, so its rows exist only
        // after these two calls.
        syllabus.measure(0, 0);
        syllabus.layout(0, 0, 1000, 1000);
        assertEquals("高血压的日常管理", ((TextView) syllabus.getChildAt(0).findViewById(R.id.tv_progrom_content)).getText().toString());
    }
}
