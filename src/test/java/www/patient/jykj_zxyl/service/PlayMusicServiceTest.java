/*
 * Checks PlayMusicService's notice sound under Robolectric's shadow media player. A start command
 * must leave the player started, and destroying the service must bring the player to its end
 * state. The shadow player plays only sources registered with media info, so the service's raw
 * sound is registered before the service is built.
 */
package www.patient.jykj_zxyl.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import www.patient.jykj_zxyl.R;

/** N7: the notice sound plays on each start request and stops with the service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayMusicServiceTest {

    @Test
    public void playsTheSoundOnEachStartAndStopsWithTheService() { // N7
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // The source is the android.resource URI of the raw sound, and the shadow matches it
        // against the source the service sets.
        DataSource sound = DataSource.toDataSource(app, android.net.Uri.parse(
                "android.resource://" + app.getPackageName() + "/" + R.raw.umeng_push_notification_default_sound));
        // The sound is 300 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(sound, new ShadowMediaPlayer.MediaInfo(300, 0));
        // Only created here; nothing plays until the start command.
        ServiceController<PlayMusicService> controller = Robolectric.buildService(PlayMusicService.class, new Intent()).create();
        PlayMusicService service = controller.get();

        // Flags 0 and start id 1; the player is read only after this call.
        controller.startCommand(0, 1);
        // This is the shadow of the service's own mediaPlayer field.
        ShadowMediaPlayer player = Shadows.shadowOf(service.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

        controller.destroy();
        // END is the state of a released player.
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }
}
