/*
 * Walks a recorder from scan to control without the StandInTest base or its backend, moving time
 * forward by advancing the main looper's clock. The scan lists one device and a scene is picked
 * from a dialog. The scene screen then connects, reads a battery value and disconnects.
 */
package www.patient.jykj_zxyl.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.quarevel.open.HsmDeviceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import www.patient.jykj_zxyl.R;

@RunWith(RobolectricTestRunner.class)
public class DeviceScanActivityTest {

    /**
     * Advances the main looper's clock by the given milliseconds and runs everything posted for
     * that span; the waits below rely on this instead of real time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // D3: scan for recorders, pick one and a scene, then control it: connect, ask the battery level.
    @Test
    public void scansPicksAndControlsARecorder() {
        DeviceScanActivity scan = Robolectric.buildActivity(DeviceScanActivity.class).setup().get();
        scan.findViewById(R.id.rightBtn).performClick();
        // 400 ms lets the scan's posted results reach both the list and the count label.
        idle(400);
        ListView list = scan.findViewById(android.R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("共发现 1 个设备", ((TextView) scan.findViewById(R.id.scan_device_count)).getText().toString());

        shadowOf(list).performItemClick(0);
        AlertDialog scenes = ShadowAlertDialog.getLatestAlertDialog();
        // Item 3 is the fourth scene, which must start LanScene3Activity.
        shadowOf(scenes).clickOnItem(3);
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(LanScene3Activity.class.getName(), next.getComponent().getClassName());

        ActivityController<LanScene3Activity> controller = Robolectric.buildActivity(LanScene3Activity.class, next).setup();
        LanScene3Activity scene = controller.get();
        // The scene connects on start, and 300 ms lets the state label turn to 已连接.
        idle(300);
        assertEquals("已连接", ((TextView) scene.findViewById(R.id.connection_state)).getText().toString());
        assertEquals("HM5100B", ((TextView) scene.findViewById(R.id.leftTV)).getText().toString());

        scene.findViewById(R.id.S_ELECTRICITY_QUANTITY).performClick();
        idle(10);
        // The label joins a count and the value the recorder reports, and the value is shown
        // exactly as given.
        assertEquals("0次85", ((TextView) scene.findViewById(R.id.elcTv)).getText().toString());

        scene.findViewById(R.id.rightBtn).performClick();
        idle(100);
        assertEquals("未连接", ((TextView) scene.findViewById(R.id.connection_state)).getText().toString());
        controller.pause().stop().destroy();
        // The device handed over in the intent must be unconnected once the scene has been torn
        // down.
        assertTrue(!HsmDeviceManager.getInstance().isConnected(next.getParcelableExtra(LanScene3Activity.DEVICE_EXTRA_KEY)));
    }
}
