/*
 * Opens the inspection detail screen for one order code, waits for its pager to be filled from the
 * getInspectionDetial call, and checks both the request it sent and the pages built from the
 * reply. The patient code P0001 is never put in the intent, so the screen must take it from the
 * app's own state. The reply is expected to yield two requests, a check and a lab test, each drawn
 * as its own page with its own layout.
 */
package www.patient.jykj_zxyl.myappointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.StandInTest;
import www.patient.jykj_zxyl.myappointment.activity.InspectionDetailActivity;

public class InspectionDetailActivityTest extends StandInTest {

    // P9: read one consultation's inspection (check and lab test) requests, one page each (its record opens them by the order alone).
    @Test
    public void showsOnePagePerInspectionRequest() throws Exception {
        // Only the order code is passed, so everything else the screen shows has to come from the
        // backend's reply.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspectionDetailActivity.class)
                .putExtra("orderCode", "Order001");
        Activity activity = Robolectric.buildActivity(InspectionDetailActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The wait is on the adapter rather than on setup(), so the asynchronous reply has landed
        // before anything is read.
        waitUntil(() -> pager.getAdapter() != null);
        String body = body("getInspectionDetial");
        assertTrue(body, body.contains("\"orderCode\":\"Order001\"") && body.contains("\"patientCode\":\"P0001\""));
        assertEquals(2, pager.getAdapter().getCount());
        // The counter shows only the total, here two pages, written as a slash and the count.
        assertEquals("/2", ((TextView) activity.findViewById(R.id.tv_count_page_number)).getText().toString());
        // ViewPager's default off-screen limit of one means both pages exist, so both children can
        // be read without swiping.
        View first = pager.getChildAt(0);
        assertEquals("心脏彩超  检查申请单", ((TextView) first.findViewById(R.id.tv_inspection_title)).getText().toString());
        // The check page shows its tip block while the lab-test page hides the check block, so
        // each page's layout follows its request type.
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_tip_root).getVisibility());
        View second = pager.getChildAt(1);
        assertEquals("血脂四项  检验申请单", ((TextView) second.findViewById(R.id.tv_inspection_title)).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.ll_check_root).getVisibility());
    }
}
