/*
 * Drives the device screens under Robolectric, checking both what each screen shows and the
 * request bodies it sends to the backend. The device list loads two devices. Each is unbound
 * through a confirm dialog until the list shows its empty view. The bind button then leads through
 * a class list and a model list to the search screen, whose bind call carries the chosen model's
 * code and type. Each screen launched by another is rebuilt from the intent that screen fired, via
 * started. A second test picks a model of the third class instead.
 */
package www.patient.jykj_zxyl.equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.StandInTest;
import www.patient.jykj_zxyl.activity.myself.SearchDeviceActivity;

public class EquipmentTest extends StandInTest {

    /**
     * Polls until `from` has fired an activity intent, then builds and sets up an activity of
     * `type` from it; peek leaves the intent queued while getNextStartedActivity takes it off, so
     * the next call sees the next launch.
     */
    private static <T extends Activity> T started(Activity from, Class<T> type) throws InterruptedException {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    // D6: my devices; the pill box is unbound after a confirmation, then the last device (the list shows
    // empty), then a pill box model is chosen by its device class and bound.
    @Test
    public void unbindsAndBindsDevicesFromMyDevices() throws Exception {
        EquipmentListActivity devices = Robolectric.buildActivity(EquipmentListActivity.class).setup().get();
        RecyclerView bound = devices.findViewById(R.id.equipmentList);
        // The list fills asynchronously from the backend answer, so every count is waited for
        // rather than read at once.
        waitUntil(() -> bound.getAdapter().getItemCount() == 2);
        assertTrue(body("getEquipment").contains("\"patientCode\":\"P0001\""));
        View pillBox = row(bound, 0);
        assertEquals("智能药盒", ((TextView) pillBox.findViewById(R.id.item_name)).getText().toString());
        // Unbinding asks first: the confirm button appears in the window's decor view, not in the
        // activity's content.
        pillBox.findViewById(R.id.tv_unbind).performClick();
        View root = devices.getWindow().getDecorView();
        waitUntil(() -> root.findViewById(R.id.tv_confirm) != null);
        root.findViewById(R.id.tv_confirm).performClick();
        // The body is null until the untie request has been sent, so it is waited for before its
        // contents are checked.
        waitUntil(() -> body("untieDevice") != null);
        assertTrue(body("untieDevice").contains("\"bindingCode\":\"BD0001\""));
        // With the first device gone, the remaining one (BD0002) has moved up to position 0.
        waitUntil(() -> bound.getAdapter().getItemCount() == 1);
        row(bound, 0).findViewById(R.id.tv_unbind).performClick();
        waitUntil(() -> root.findViewById(R.id.tv_confirm) != null);
        root.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> bound.getAdapter().getItemCount() == 0);
        assertTrue(body("untieDevice").contains("\"bindingCode\":\"BD0002\""));
        assertEquals(0, bound.getAdapter().getItemCount());
        // An empty list switches the screen to its empty view.
        assertEquals(View.VISIBLE, devices.findViewById(R.id.empty_rl).getVisibility());

        devices.findViewById(R.id.tvBind).performClick();
        AddEquipmentActivity add = started(devices, AddEquipmentActivity.class);
        RecyclerView classes = add.findViewById(R.id.name_recy);
        // Position 1 is the second of the three device classes; choosing it fills the model list
        // with exactly one model.
        waitUntil(() -> classes.getAdapter().getItemCount() == 3);
        row(classes, 1).findViewById(R.id.item_name).performClick();
        RecyclerView models = add.findViewById(R.id.equipment_recy);
        assertEquals(1, models.getAdapter().getItemCount());
        // The model's class_recy view, not the row itself, is what starts the search screen.
        row(models, 0).findViewById(R.id.class_recy).performClick();

        SearchDeviceActivity search = started(add, SearchDeviceActivity.class);
        assertEquals("PC2001", ((TextView) search.findViewById(R.id.tv_device_code)).getText().toString());
        search.findViewById(R.id.tv_bind).performClick();
        // The search screen finishes once binding succeeds, so waiting for that ensures the
        // bindingDevice body is present.
        waitUntil(search::isFinishing);
        String body = body("bindingDevice");
        assertTrue(body, body.contains("\"peripheralType\":\"20\"") && body.contains("\"peripheralCode\":\"PC2001\"")
                && body.contains("\"patientCode\":\"P0001\""));
        // D6: my devices now list the newly bound pill box alone, not the unbound ones.
        RecyclerView mine = Robolectric.buildActivity(EquipmentListActivity.class).setup().get().findViewById(R.id.equipmentList);
        // A fresh list activity is built; both the single row and a getEquipment request are
        // waited for before asserting.
        waitUntil(() -> mine.getAdapter().getItemCount() == 1 && body("getEquipment") != null);
        assertEquals(1, mine.getAdapter().getItemCount());
        assertEquals("智能药盒", ((TextView) row(mine, 0).findViewById(R.id.item_name)).getText().toString());
    }

    // D6: a model of the third device class (type 100, the ECG recorder) opens the search screen with its own code.
    @Test
    public void choosesAModelOfTheEcgRecorderClass() throws Exception {
        // The add screen is opened directly here, without going through the device list.
        AddEquipmentActivity add = Robolectric.buildActivity(AddEquipmentActivity.class).setup().get();
        RecyclerView classes = add.findViewById(R.id.name_recy);
        waitUntil(() -> classes.getAdapter().getItemCount() == 3);
        // Position 2 is the third class; its first model is chosen.
        row(classes, 2).findViewById(R.id.item_name).performClick();
        row(add.findViewById(R.id.equipment_recy), 0).findViewById(R.id.class_recy).performClick();
        SearchDeviceActivity search = started(add, SearchDeviceActivity.class);
        assertEquals("PC10001", ((TextView) search.findViewById(R.id.tv_device_code)).getText().toString());
    }

}
