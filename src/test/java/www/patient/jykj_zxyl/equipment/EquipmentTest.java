package www.patient.jykj_zxyl.equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.activity.myself.SearchDeviceActivity;
import www.patient.jykj_zxyl.order.PayTestBase;

@RunWith(RobolectricTestRunner.class)
public class EquipmentTest extends PayTestBase {

    private <T extends Activity> T started(Activity from, Class<T> type) throws InterruptedException {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    // D6 (bind): my devices, then a device class and model are chosen and bound.
    @Test
    public void bindsADeviceFromMyDevices() throws Exception {
        answers.put("getEquipment", envelope("[{\"bindingCode\":\"B1\",\"peripheralType\":20,\"peripheralTypeName\":\"智能药盒\"}]"));
        answers.put("addDevice", envelope("[{\"peripheralType\":10,\"peripheralTypeName\":\"血压计\",\"peripherals\":"
                + "[{\"peripheralTypeName\":\"上臂式血压计\",\"filePath\":\"\",\"peripheralCode\":\"PC1\"}]}]"));
        EquipmentListActivity devices = Robolectric.buildActivity(EquipmentListActivity.class).setup().get();
        RecyclerView bound = devices.findViewById(R.id.equipmentList);
        waitUntil(() -> bound.getAdapter().getItemCount() == 1);
        assertTrue(bodies.get("getEquipment").contains("\"patientCode\":\"P1\""));
        layout(bound);
        assertEquals("智能药盒", ((TextView) bound.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_name)).getText().toString());
        devices.findViewById(R.id.tvBind).performClick();

        AddEquipmentActivity add = started(devices, AddEquipmentActivity.class);
        RecyclerView models = add.findViewById(R.id.equipment_recy);
        waitUntil(() -> models.getAdapter().getItemCount() == 1);
        layout(models);
        models.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.class_recy).performClick();

        SearchDeviceActivity search = started(add, SearchDeviceActivity.class);
        search.findViewById(R.id.tv_bind).performClick();
        waitUntil(() -> bodies.containsKey("bindingDevice"));
        String body = bodies.get("bindingDevice");
        assertTrue(body, body.contains("\"peripheralType\":\"10\"") && body.contains("\"peripheralCode\":\"PC1\"") && body.contains("\"patientCode\":\"P1\""));
    }
}
