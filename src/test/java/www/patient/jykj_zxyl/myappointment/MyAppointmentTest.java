/*
 * Opens the appointment list and waits until the getAppointmentList reply has filled it with two
 * rows. It then checks the request's patient code, that the empty-state view is hidden, and the
 * doctor and status text of the rows.
 */
package www.patient.jykj_zxyl.myappointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.StandInTest;
import www.patient.jykj_zxyl.myappointment.activity.MyAppointmentActivity;

public class MyAppointmentTest extends StandInTest {

    // P7: my appointments list what I booked with whom, and its state.
    @Test
    public void listsMyAppointments() throws Exception {
        Activity activity = Robolectric.buildActivity(MyAppointmentActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_appointments);
        // The lambda calls getItemCount() with no null check, so the list's adapter must already
        // be set when setup() returns.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertTrue(body("getAppointmentList").contains("\"mainPatientCode\":\"P0001\""));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_empty).getVisibility());
        // Robolectric runs no real layout pass, so the list is measured and laid out by hand at
        // 1000 by 1000. Without this, getChildAt finds no rows to read.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        assertEquals("李明", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_doctor_name)).getText().toString());
        assertEquals("已完成", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_reserve_status)).getText().toString());
    }
}
