/*
 * Checks two doctor pages opened by explicit intents carrying a doctorCode extra: the details
 * screen with its comments and its like and follow toggles, and the home page card. Each test
 * waits until the doctor's name has loaded before reading other fields, then compares text and the
 * request bodies recorded for the loads and toggles. A second activity built from the same or
 * another intent confirms that the toggles persist through a reload and that each doctor code
 * shows its own doctor.
 */
package www.patient.jykj_zxyl.myappointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.StandInTest;
import www.patient.jykj_zxyl.freeclinic.activity.DoctorHomePageActivity;
import www.patient.jykj_zxyl.myappointment.activity.DoctorDetailsActivity;

public class DoctorDetailsTest extends StandInTest {

    // P5: a doctor's profile shows the doctor and the patients' comments; the seeded doctor is
    // liked and followed already, so a tap on like or follow takes it back, as the page opened again shows.
    @Test
    public void showsDoctorAndComments_likeTakesTheLikeBack() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorDetailsActivity.class).putExtra("doctorCode", "D001");
        Activity activity = Robolectric.buildActivity(DoctorDetailsActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_doctor_name);
        RecyclerView comments = activity.findViewById(R.id.rv_pj);
        // The profile and the comments come from separate requests, searchIndexExpert and
        // searchIndexExpertR, so the wait covers both.
        waitUntil(() -> "李明".contentEquals(name.getText()) && comments.getAdapter().getItemCount() == 2);
        assertEquals("第一人民医院", ((TextView) activity.findViewById(R.id.tv_hospital)).getText().toString());
        assertEquals("30.00", ((TextView) activity.findViewById(R.id.tv_graphic_price)).getText().toString());
        assertTrue(body("searchIndexExpert").contains("\"searchDoctorCode\":\"D001\""));
        assertTrue(body("searchIndexExpertR").contains("\"searchDoctorCode\":\"D001\""));
        // With two comments the list is visible and the empty placeholder tv_nopl is hidden.
        assertEquals(View.VISIBLE, comments.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_nopl).getVisibility());

        TextView like = activity.findViewById(R.id.tv_like);
        assertEquals("已点赞", like.getText().toString());
        // The seeded doctor is already liked, so a tap takes the like back, sent with
        // operThumbsUpType "2".
        activity.findViewById(R.id.ll_like).performClick();
        waitUntil(() -> "点赞".contentEquals(like.getText()));
        assertEquals("点赞", like.getText().toString());
        String body = body("operIndexExpertRecommend");
        assertTrue(body, body.contains("\"operThumbsUpType\":\"2\"") && body.contains("\"thumbsUpDoctorCode\":\"D001\"")
                && body.contains("\"operPatientCode\":\"P0001\""));

        TextView follow = activity.findViewById(R.id.tv_consult);
        // Follow works the same way: the tap sends operCollectType "2" through a separate request
        // ending in Doc.
        activity.findViewById(R.id.ll_consult).performClick();
        waitUntil(() -> "关注".contentEquals(follow.getText()));
        assertTrue(body("operIndexExpertRecommendDoc").contains("\"operCollectType\":\"2\""));
        // A second screen built from the same intent reloads from the backend, so both labels
        // prove the changes were stored.
        Activity again = Robolectric.buildActivity(DoctorDetailsActivity.class, intent).setup().get();
        waitUntil(() -> "李明".contentEquals(((TextView) again.findViewById(R.id.tv_doctor_name)).getText()));
        assertEquals("点赞", ((TextView) again.findViewById(R.id.tv_like)).getText().toString());
        assertEquals("关注", ((TextView) again.findViewById(R.id.tv_consult)).getText().toString());
    }

    // P5: the featured-clinic room's doctor page (DoctorHomePageActivity) shows the doctor's card.
    @Test
    public void doctorHomePageShowsTheDoctor() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorHomePageActivity.class).putExtra("doctorCode", "D001");
        Activity activity = Robolectric.buildActivity(DoctorHomePageActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_doctor_name);
        waitUntil(() -> "李明".contentEquals(name.getText()));
        // The home page loads through loadDoctorHomePage, which is keyed by doctorCode.
        assertTrue(body("loadDoctorHomePage").contains("\"doctorCode\":\"D001\""));
        // The title and department are joined by a bar with no spaces.
        assertEquals("主任医师|心内科", ((TextView) activity.findViewById(R.id.tv_professional_department)).getText().toString());
        assertEquals("高血压、冠心病的诊治", ((TextView) activity.findViewById(R.id.tv_excellent_area)).getText().toString());

        // P5: the clinics list's second doctor (王芳) opens her own page.
        Intent second = new Intent(RuntimeEnvironment.getApplication(), DoctorHomePageActivity.class).putExtra("doctorCode", "D002");
        // A different doctorCode must produce a different name and hospital, so the page does not
        // reuse the first doctor's data.
        Activity other = Robolectric.buildActivity(DoctorHomePageActivity.class, second).setup().get();
        TextView hospital = other.findViewById(R.id.tv_hospital);
        waitUntil(() -> hospital.getText().length() > 0);
        assertEquals("王芳", ((TextView) other.findViewById(R.id.tv_doctor_name)).getText().toString());
        assertEquals("市中心医院", hospital.getText().toString());
    }
}
