package www.patient.jykj_zxyl.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.StandInTest;
import www.patient.jykj_zxyl.medicine.activity.AddAddressActivity;
import www.patient.jykj_zxyl.medicine.activity.AddressListActivity;
import www.patient.jykj_zxyl.medicine.adapter.AddressAdapter;
import www.patient.jykj_zxyl.util.widget.WheelView;

/** Picking a province, city and district from the regions the app ships (GB/T 2260). */
public class RegionPickTest extends StandInTest {

    /** Turns the picker's wheels to the given rows and confirms. */
    private static void pick(int province, int city, int district) {
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.id_province)).setCurrentItem(province);
        ((WheelView) picker.findViewById(R.id.id_city)).setCurrentItem(city);
        ((WheelView) picker.findViewById(R.id.id_district)).setCurrentItem(district);
        picker.findViewById(R.id.btn_confirm).performClick();
    }

    // O2: a new delivery address gets its province, city and district from the picker, is saved
    // with the district's code and listed with the region's names.
    @Test
    public void saveAddressWithPickedRegion() throws InterruptedException {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        AddAddressActivity.Companion.start(list, 0, null);
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        form.findViewById(R.id.areaTv).performClick();
        pick(18, 0, 3);  // 广东省, 广州市, 天河区
        assertEquals("广东省广州市天河区", ((TextView) form.findViewById(R.id.areaTv)).getText().toString());
        ((EditText) form.findViewById(R.id.nameEt)).setText("张三");
        ((EditText) form.findViewById(R.id.phoneEt)).setText("13800000000");
        ((EditText) form.findViewById(R.id.detailedEt)).setText("天河路8号");
        form.findViewById(R.id.saveTv).performClick();
        waitUntil(form::isFinishing);
        assertTrue(body("saveAddress"), body("saveAddress").contains("\"countyCode\":\"440106\""));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The address list shows it with the names of its region.
        AddressListActivity.Companion.start(list, 0);
        AddressListActivity addresses = Robolectric.buildActivity(AddressListActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView rows = addresses.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getAdapter().getItemCount() == 4);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        assertEquals("广东省 广州市 天河区 天河路8号", ((TextView) rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.detailAddressTv)).getText().toString());
        // Edited, it stays one address.
        AddAddressActivity.Companion.start(list, 1, ((AddressAdapter) rows.getAdapter()).getData().get(3));
        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.detailedEt)).setText("天河路9号");
        edit.findViewById(R.id.saveTv).performClick();
        waitUntil(edit::isFinishing);
        AddressListActivity.Companion.start(list, 0);
        AddressListActivity again = Robolectric.buildActivity(AddressListActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView edited = again.findViewById(R.id.recyclerView);
        waitUntil(() -> edited.getAdapter().getItemCount() > 0);
        assertEquals(4, edited.getAdapter().getItemCount());
        assertEquals("天河路9号", ((AddressAdapter) edited.getAdapter()).getData().get(3).getDetailsAddress());
    }

    // O2 rules: a region filter picker (mode 6) opened before adds no "全部" province to the address
    // picker, and a province without cities (台湾省) turned to after a district keeps no district.
    @Test
    public void addressPickerKeepsNoStrayRegion() {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        new ProvincePicker(list, 6);
        AddAddressActivity.Companion.start(list, 0, null);
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        form.findViewById(R.id.areaTv).performClick();
        pick(18, 0, 3);
        assertEquals("广东省广州市天河区", ((TextView) form.findViewById(R.id.areaTv)).getText().toString());
        form.findViewById(R.id.areaTv).performClick();
        pick(31, 0, 3);
        assertEquals("台湾省", ((TextView) form.findViewById(R.id.areaTv)).getText().toString());
    }

}
