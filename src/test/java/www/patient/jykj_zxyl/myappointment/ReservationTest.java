/*
 * Drives the booking screen for doctor D001 through its backend calls: the days from
 * getTopTimeList, the slots from getSchedulingDataList and the booking from commitReservation. It
 * then follows the success dialog into the order the booking created. Two more tests cover the
 * guards: with the backend stopped the type chooser opens nothing, and committing without a picked
 * slot sends no booking. Each test builds its screen through open(), so the extras match what the
 * doctor lists pass.
 */
package www.patient.jykj_zxyl.myappointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.StandInTest;
import www.patient.jykj_zxyl.myappointment.activity.ReservationActivity;
import www.patient.jykj_zxyl.order.activity.OrderDetailsActivity;

/** Booking a consultation slot (ReservationActivity hosting the free clinic's SchedulingFragment). */
public class ReservationTest extends StandInTest {

    /** Opens the booking screen as the doctor lists do. */
    private Activity open() {
        // The screen reads the doctor code and name from these extras, which is why D001 and the
        // doctor's name later show up in the request bodies.
        return Robolectric.buildActivity(ReservationActivity.class, new Intent()
                .putExtra("flagImgText", 1).putExtra("operaType", 1).putExtra("status", "1")
                .putExtra("userCode", "D001").putExtra("userName", "李明")).setup().get();
    }

    // P6: the booking screen shows the doctor's days and slots; the patient picks a type and a slot and
    // submits; the booked slot, service and time go on to its order.
    @Test
    public void booksPickedSlotAndOpensItsOrder() throws Exception {
        Activity screen = open();
        RecyclerView rosters = screen.findViewById(R.id.classRv);
        // Exactly one roster day is expected from the reply before anything is clicked.
        waitUntil(() -> rosters.getAdapter() != null && rosters.getAdapter().getItemCount() == 1);
        assertTrue(body("getTopTimeList"), body("getTopTimeList").contains("\"mainDoctorCode\":\"D001\""));
        // Rows exist only after a manual measure and layout, which Robolectric does not run by
        // itself.
        rosters.measure(0, 0);
        rosters.layout(0, 0, 1000, 1000);
        rosters.getChildAt(0).performClick();
        // Clicking the day changes its row, so the outer list is laid out again before the inner
        // slot list rv_times is looked up.
        rosters.layout(0, 0, 1000, 1000);
        RecyclerView times = rosters.getChildAt(0).findViewById(R.id.rv_times);
        times.measure(0, 0);
        times.layout(0, 0, 1000, 200);
        // The second slot, index 1, is picked. The commit below expects its ids T2 and S2 and its
        // 10:30 time.
        times.getChildAt(1).performClick();

        screen.findViewById(R.id.tv_choose_type).performClick();
        // The type chooser is a PopupWindow. Its second entry sets reserveType 2 in the next slot
        // query.
        PopupWindow types = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((android.view.ViewGroup) types.getContentView()).getChildAt(1).performClick();
        assertEquals("语音咨询", ((TextView) screen.findViewById(R.id.tv_choose_type)).getText().toString());
        // Changing the type sends a new slot query, so the test waits for the request carrying the
        // new type rather than the one sent on open.
        waitUntil(() -> body("getSchedulingDataList").contains("\"reserveType\":2"));
        assertTrue(body("getSchedulingDataList"), body("getSchedulingDataList").contains("\"sourceDate\":\"2026-12-18\""));
        screen.findViewById(R.id.commit).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        String commit = body("commitReservation");
        // reserveProjectCode goes out as the string "2" while reserveType went out as the number
        // 2, so each field is matched with its own quoting.
        for (String field : new String[]{"\"mainDoctorCode\":\"D001\"", "\"mainDoctorName\":\"李明\"", "\"mainPatientCode\":\"P0001\"",
                "\"reserveRosterDateCode\":\"R20261218AM\"", "\"reserveTimes\":\"2026-12-18 10:30\"", "\"reserveProjectCode\":\"2\"",
                "\"rosterSchedulingInfoId\":\"T2\"", "\"schedulingId\":\"S2\""}) {
            assertTrue(commit, commit.contains(field));
        }
        // The latest dialog is read only after five seconds of main-looper time, so any delayed
        // dialog shown after the commit reply is the one checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Dialog booked = ShadowDialog.getLatestDialog();
        assertEquals("李明", ((TextView) booked.findViewById(R.id.doctor_name)).getText().toString());
        assertEquals("语音咨询", ((TextView) booked.findViewById(R.id.doctor_class)).getText().toString());
        assertEquals("您大致的就诊时间为10:30-11:30", ((TextView) booked.findViewById(R.id.time)).getText().toString());
        booked.findViewById(R.id.tv_success_btn).performClick();
        // The success button starts the order detail screen, with the order code O002 from the
        // commit reply passed as orderID.
        Intent order = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("O002", order.getStringExtra("orderID"));
        // The started intent is built into a real activity to check that the order loads O002 by
        // itself and shows the booked time and service.
        Activity opened = Robolectric.buildActivity(OrderDetailsActivity.class, order).setup().get();
        TextView time = opened.findViewById(R.id.serviceTime);
        waitUntil(() -> time.getText().length() > 0);
        assertTrue(body("queryOrderDetail"), body("queryOrderDetail").contains("\"orderCode\":\"O002\""));
        assertEquals("预约服务时间：2026-12-18 10:30", time.getText().toString());
        assertEquals("预约项目：音频咨询", ((TextView) opened.findViewById(R.id.appointmentItemsTv)).getText().toString());
    }

    // P6 rule: with no connection the type chooser, whose types never came, does nothing when tapped.
    @Test
    public void typeChooserWithoutTheTypesDoesNothing() throws Exception {
        // Stopping the backend before open() means no type list ever arrives, so the chooser has
        // nothing to show.
        backend.stop();
        Activity screen = open();
        screen.findViewById(R.id.tv_choose_type).performClick();
        assertNull(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    // P6 rule: with no slot picked nothing is sent.
    @Test
    public void sendsNoBookingWithoutASlot() throws Exception {
        Activity screen = open();
        // Waiting for the first slot query proves the screen has loaded. The commit below is then
        // refused for the missing slot, not for a half-loaded screen.
        waitUntil(() -> body("getSchedulingDataList") != null);
        screen.findViewById(R.id.commit).performClick();
        // Draining the main looper lets any queued send run before the test checks that
        // commitReservation was never sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(body("commitReservation"));
    }
}
