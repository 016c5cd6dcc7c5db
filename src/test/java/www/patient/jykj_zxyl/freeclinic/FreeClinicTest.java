/*
 * Robolectric tests that drive the free-clinic screens (the one-key visit form, a doctor's message
 * board, a consultation thread, the free consultation form and the health-education search) and
 * check both what each screen shows and the JSON it sends. Each test builds an activity, polls
 * with the inherited waitUntil until asynchronous loads land, then reads request bodies through
 * body(...), which gives null while no request has gone to that endpoint. Screens are not launched
 * automatically: the Intent an activity starts is captured with
 * shadowOf(...).getNextStartedActivity() and built by hand, so a chain of screens is walked one
 * step at a time. Before each test, the static double-tap guard is emptied so that taps made in
 * one test cannot block taps in the next.
 */
package www.patient.jykj_zxyl.freeclinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.StandInTest;
import www.patient.jykj_zxyl.chapter.activity.VideoChapterActivity;
import www.patient.jykj_zxyl.clinic.SearchPopScienceActivity;
import www.patient.jykj_zxyl.freeclinic.activity.ConsultationDetailsActivity;
import www.patient.jykj_zxyl.freeclinic.activity.FreeLinicInquiryDataActivity;
import www.patient.jykj_zxyl.freeclinic.activity.OneKeyInquiryActivity;
import www.patient.jykj_zxyl.freeclinic.activity.PostBarActivity;

public class FreeClinicTest extends StandInTest {

    @Before
    public void clearTapGuard() throws Exception {
        // The double-tap guard keeps its last tap times in a static map; the clock starts again
        // with each test.
        java.lang.reflect.Field lastClicks = www.patient.jykj_zxyl.util.ClickUtils.class.getDeclaredField("LAST_CLICKS");
        // getDeclaredField plus setAccessible lets the field be read by reflection whatever its
        // access modifier; without this step the get below could throw IllegalAccessException.
        lastClicks.setAccessible(true);
        ((android.util.SparseLongArray) lastClicks.get(null)).clear();
    }

    /**
     * Depth-first, pre-order search for a TextView whose whole text equals the given string
     * exactly. It returns the first match in child order, or null if nothing matches. Buttons
     * extend TextView, so a label such as 确定 also finds its button.
     */
    static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Builds PostBarActivity for one doctor and returns only once the list has an adapter, at
     * least one laid-out row and an enabled free-consult button. Callers can therefore call
     * getChildAt(0) on the list at once.
     */
    private Activity openBoard(String doctorCode, String doctorName) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostBarActivity.class).putExtra("doctorCode", doctorCode).putExtra("doctorName", doctorName);
        Activity board = Robolectric.buildActivity(PostBarActivity.class, intent).setup().get();
        RecyclerView list = board.findViewById(R.id.rv_start_consult);
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0 && board.findViewById(R.id.btn_free_consult).isEnabled());
        return board;
    }

    // F5: the chat screen's implicit action opens the one-key visit form with the patient's data;
    // with the agreement ticked, confirming sends the request for the doctor and closes the form.
    @Test
    public void requestsAVisitWithOneTap() throws Exception {
        // The form is reached through its implicit action string, as the chat screen reaches it,
        // rather than through its class.
        Intent intent = new Intent("www.patient.OneKeyInquiryActivity").putExtra("doctorCode", "D001").putExtra("doctorName", "李明");
        // setPackage limits resolution to this app, so resolveActivity below can only pick one of
        // its own activities.
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Making the resolved component explicit lets the assertion below check that the action
        // really maps to OneKeyInquiryActivity.
        intent.setComponent(intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        assertEquals(OneKeyInquiryActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(OneKeyInquiryActivity.class, intent).setup().get();
        TextView agreement = activity.findViewById(R.id.tv_app_used_agreement);
        // Both conditions are needed: the button enables when the visit data arrives, and the
        // agreement text fills in separately.
        waitUntil(() -> activity.findViewById(R.id.btn_ensure).isEnabled() && agreement.getText().length() > 0);
        assertEquals("张三", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("3次", ((TextView) activity.findViewById(R.id.tv_num)).getText().toString());
        // The visit-information request names the doctor as mianDoctorCode, while the treatment
        // request checked below uses mainDoctorCode.
        assertTrue(body("getVisitInformation").contains("\"mianDoctorCode\":\"D001\""));
        assertTrue(agreement.getText().toString().startsWith("《用户服务协议》"));

        // Tapping the whole agreement row, not the CheckBox itself, is enough to tick the box.
        activity.findViewById(R.id.ll_agreement_root).performClick();
        assertTrue(((CheckBox) activity.findViewById(R.id.cb_checked_used_agreement)).isChecked());
        activity.findViewById(R.id.btn_ensure).performClick();
        waitUntil(activity::isFinishing);
        assertTrue(body("requestMedicalTreatment").contains("\"mainDoctorCode\":\"D001\""));
        assertTrue(body("requestMedicalTreatment").contains("\"patientCode\":\"P0001\""));
        // The form closes with RESULT_OK once the request succeeds.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    // F5 rule: confirming without the agreement ticked shows the agreement instead of sending;
    // agreeing there ticks it and sends the request.
    @Test
    public void oneKeyVisitWaitsForTheAgreement() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneKeyInquiryActivity.class).putExtra("doctorCode", "D001");
        Activity activity = Robolectric.buildActivity(OneKeyInquiryActivity.class, intent).setup().get();
        waitUntil(() -> activity.findViewById(R.id.btn_ensure).isEnabled());
        activity.findViewById(R.id.btn_ensure).performClick();
        // Idling the main looper lets the posted agreement prompt appear. It is then looked up in
        // the activity's own decor view, not in a separate Dialog.
        shadowOf(Looper.getMainLooper()).idle();
        View agree = activity.getWindow().getDecorView().findViewById(R.id.confirmTv);
        assertTrue(agree.isShown());
        // The untouched agreement stops the confirm tap before any treatment request is sent.
        assertNull(body("requestMedicalTreatment"));

        agree.performClick();
        waitUntil(activity::isFinishing);
        assertTrue(((CheckBox) activity.findViewById(R.id.cb_checked_used_agreement)).isChecked());
        assertTrue(body("requestMedicalTreatment").contains("\"mainDoctorCode\":\"D001\""));
    }

    // F3: a doctor's message board lists my questions to him; an answered one opens
    // its thread with the doctor's reply and mine; I reply (the thread reloads), then end it.
    @Test
    public void followsAQuestionOnADoctorsMessageBoard() throws Exception {
        Activity board = openBoard("D001", "李明");
        RecyclerView list = board.findViewById(R.id.rv_start_consult);
        // Opening the board sends two requests that name the doctor: submitPostBar under
        // operDoctorCode and getPostBarFragData under doctorCode.
        assertTrue(body("submitPostBar").contains("\"operDoctorCode\":\"D001\""));
        assertTrue(body("getPostBarFragData").contains("\"doctorCode\":\"D001\""));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("查看详情", ((TextView) list.getChildAt(0).findViewById(R.id.btn_details)).getText().toString());
        list.getChildAt(0).findViewById(R.id.btn_details).performClick();
        Intent intent = shadowOf(board).getNextStartedActivity();
        // The thread is keyed by the question's inquiryCode, carried in the captured Intent.
        assertEquals("Inquiry001", intent.getStringExtra("inquiryCode"));

        Activity thread = Robolectric.buildActivity(ConsultationDetailsActivity.class, intent).setup().get();
        RecyclerView replies = thread.findViewById(R.id.rv_list);
        // The wait covers both the single reply row and the patient's own message text, because
        // they can arrive in separate responses.
        waitUntil(() -> replies.getAdapter().getItemCount() == 1 && findText(thread.getWindow().getDecorView(), "好的，谢谢李医生，我这周每天记录。") != null);
        assertEquals("早上起床后头晕，血压150/95，需要调整用药吗？", ((TextView) thread.findViewById(R.id.tv_question_desc)).getText().toString());
        assertTrue(body("getConsultationStatus").contains("\"inquiryCode\":\"Inquiry001\""));
        assertTrue(findText(thread.getWindow().getDecorView(), "先连续测量一周早晚血压，记录后再来复诊，暂不用调整用药。").isShown());
        // F3: the question's data shows its family hypertension flag, not the patient's own.
        thread.findViewById(R.id.ll_patient_data).performClick();
        // getLatestDialog returns the most recently shown dialog, here the question-data dialog
        // opened by the tap above.
        Dialog questionData = ShadowDialog.getLatestDialog();
        assertEquals("是", ((TextView) questionData.findViewById(R.id.tv_has_family_history)).getText().toString());
        questionData.dismiss();

        thread.findViewById(R.id.tv_replay_btn).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.et_input)).setText("血压已经降到135/85");
        // The request count is recorded before sending; the wait then needs at least two new
        // requests: the reply and the thread reload.
        int sent = backend.getRequests().size();
        reply.findViewById(R.id.tv_commit).performClick();
        waitUntil(() -> backend.getRequests().size() > sent + 1);
        assertTrue(body("getConsultationList").contains("\"replyContent\":\"血压已经降到135/85\""));
        // The reload is the last request, so the thread re-reads its status after the reply is
        // saved.
        assertTrue(backend.getRequests().get(backend.getRequests().size() - 1).path.endsWith("/getConsultationStatus"));
        assertFalse(reply.isShowing());
        // F3: the reloaded thread holds my reply.
        waitUntil(() -> findText(thread.getWindow().getDecorView(), "血压已经降到135/85") != null);
        assertTrue(findText(thread.getWindow().getDecorView(), "血压已经降到135/85") != null);

        thread.findViewById(R.id.tv_end_consultation_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_btn).performClick();
        waitUntil(thread::isFinishing);
        assertTrue(body("getConsultationDetails").contains("\"mainUserCode\":\"P0001\""));
        // Ending the consultation finishes the thread with the custom result code 1001.
        assertEquals(1001, shadowOf(thread).getResultCode());
        // F3: the board reloads with the question closed; it opens read-only, without reply and end.
        shadowOf(board).receiveResult(intent, 1001, null);
        waitUntil(() -> "暂未收到回复".equals(((TextView) list.getChildAt(0).findViewById(R.id.btn_details)).getText().toString()));
        list.getChildAt(0).findViewById(R.id.btn_details).performClick();
        Activity closed = Robolectric.buildActivity(ConsultationDetailsActivity.class, shadowOf(board).getNextStartedActivity()).setup().get();
        // A closed question's thread hides the whole bottom bar, which holds both the reply and
        // the end buttons.
        assertFalse(closed.findViewById(R.id.ll_buttom_root).isShown());

        // F3: 赵强's board lists my question to him alone, which opens its own thread, with his answer.
        Activity his = openBoard("D003", "赵强");
        RecyclerView hisList = his.findViewById(R.id.rv_start_consult);
        assertEquals(1, hisList.getAdapter().getItemCount());
        hisList.getChildAt(0).findViewById(R.id.btn_details).performClick();
        Activity third = Robolectric.buildActivity(ConsultationDetailsActivity.class, shadowOf(his).getNextStartedActivity()).setup().get();
        TextView question = third.findViewById(R.id.tv_question_desc);
        // The wait covers the question text and the doctor's name, since both come from the
        // thread's loads.
        waitUntil(() -> question.getText().length() > 0 && findText(third.getWindow().getDecorView(), "赵强") != null);
        assertEquals("运动后心跳很快正常吗？", question.getText().toString());
        assertTrue(findText(third.getWindow().getDecorView(), "运动后心率升高是正常的，休息十分钟内恢复即可。").isShown());
    }

    // F4: the board's free consultation opens the consultation form once the server allows it;
    // the form is filled in and sent for the doctor.
    @Test
    public void asksAFreeQuestionWithTheConsultationForm() throws Exception {
        Activity board = openBoard("D001", "李明");
        // Advancing the main looper clock by one second runs any main-thread work scheduled within
        // that time before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        board.findViewById(R.id.btn_free_consult).performClick();
        waitUntil(() -> shadowOf(board).peekNextStartedActivity() != null);
        Intent form = shadowOf(board).getNextStartedActivity();
        assertEquals(FreeLinicInquiryDataActivity.class.getName(), form.getComponent().getClassName());
        // The form opens only after the queryPostBar check, sent with the patient's code.
        assertTrue(body("queryPostBar").contains("\"patientCode\":\"P0001\""));

        Activity data = Robolectric.buildActivity(FreeLinicInquiryDataActivity.class, form).setup().get();
        ((EditText) data.findViewById(R.id.et_name)).setText("张三");
        ((RadioButton) data.findViewById(R.id.radio_man)).setChecked(true);
        // Confirming the age picker without scrolling keeps its initial value, which the field
        // then shows as 7.
        data.findViewById(R.id.et_age).performClick();
        findText(data.getWindow().getDecorView(), "确定").performClick();
        assertEquals("7", ((TextView) data.findViewById(R.id.et_age)).getText().toString());
        ((EditText) data.findViewById(R.id.et_consult_title)).setText("头晕");
        ((EditText) data.findViewById(R.id.et_condition_report)).setText("起床时头晕三天");
        data.findViewById(R.id.tv_blood_pressure_history).performClick();
        // Clicking position 1 of the list dialog selects the blood pressure history choice that
        // the request later carries as flagHtnHistory "1".
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        ((EditText) data.findViewById(R.id.et_high_pressure)).setText("150");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        data.findViewById(R.id.tv_commit).performClick();
        waitUntil(data::isFinishing);
        String sent = body("savePatientInterrogation");
        // Ticking radio_man is sent as gender "1".
        assertTrue(sent, sent.contains("\"doctorCode\":\"D001\"") && sent.contains("\"inquiryTitle\":\"头晕\"") && sent.contains("\"gender\":\"1\""));
        // F4: the blood pressure history and reading filled in are sent with it.
        assertTrue(sent, sent.contains("\"flagHtnHistory\":\"1\"") && sent.contains("\"highPressureNum\":\"150\""));
        // Like the thread, the form finishes with result code 1001 once the question is saved.
        assertEquals(1001, shadowOf(data).getResultCode());
        // F3: the doctor's board lists the question first, waiting for a reply, above his one seeded question.
        RecyclerView asked = openBoard("D001", "李明").findViewById(R.id.rv_start_consult);
        // Two rows: the new question on top and the doctor's one seeded question below it.
        waitUntil(() -> asked.getAdapter().getItemCount() == 2);
        assertEquals("头晕", ((TextView) asked.getChildAt(0).findViewById(R.id.tv_question_title)).getText().toString());
        assertEquals("暂未收到回复", ((TextView) asked.getChildAt(0).findViewById(R.id.btn_details)).getText().toString());
        // C1: his page's 留言板 tab lists it too.
        Activity page = Robolectric.buildActivity(www.patient.jykj_zxyl.clinic.NewDoctorInfoActivity.class, new Intent().putExtra("doctorCode", "D001")).setup().get();
        // Switching pages before more than one fragment is attached could leave the target tab
        // without a view.
        waitUntil(() -> ((androidx.fragment.app.FragmentActivity) page).getSupportFragmentManager().getFragments().size() > 1);
        ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(5);
        RecyclerView tab = page.findViewById(R.id.postBarRv);
        waitUntil(() -> tab.getAdapter().getItemCount() == 2);
        assertEquals("头晕", ((TextView) row(tab, 0).findViewById(R.id.tv_question_title)).getText().toString());
        // P8: the records hub's 贴吧记忆 lists it first among my questions, with its doctor.
        Activity hub = Robolectric.buildActivity(www.patient.jykj_zxyl.myappointment.activity.ReadReportActivity.class).setup().get();
        ((com.google.android.material.tabs.TabLayout) hub.findViewById(R.id.tl_tab)).getTabAt(4).select();
        // The Supplier re-queries the fragments on every poll, because the list's fragment may
        // only gain a view once the tab is selected. The getView() != null filter keeps
        // requireView from throwing.
        java.util.function.Supplier<RecyclerView> mine = () -> ((androidx.fragment.app.FragmentActivity) hub).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof www.patient.jykj_zxyl.fragment.readreport.PostBarConsultFragment && f.getView() != null)
                .map(f -> (RecyclerView) f.requireView().findViewById(R.id.rv_end_consult)).findFirst().orElse(null);
        // Three rows: the new question plus two earlier questions of the patient.
        waitUntil(() -> mine.get() != null && mine.get().getAdapter().getItemCount() == 3);
        assertEquals("头晕", ((TextView) row(mine.get(), 0).findViewById(R.id.tv_question_title)).getText().toString());
        assertEquals("主任医师 | 心内科", ((TextView) row(mine.get(), 0).findViewById(R.id.tv_doctor_title)).getText().toString());
    }

    // F4 rule: the form sends nothing while a required field is empty.
    @Test
    public void consultationFormRefusesAnEmptyName() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeLinicInquiryDataActivity.class).putExtra("doctorCode", "D001");
        Activity data = Robolectric.buildActivity(FreeLinicInquiryDataActivity.class, intent).setup().get();
        ((RadioButton) data.findViewById(R.id.radio_man)).setChecked(true);
        // Advancing the clock first means the tap is not made while scheduled load work is still
        // pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        data.findViewById(R.id.tv_commit).performClick();
        // The toast names the first missing field. Nothing is sent and the form stays open.
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        assertNull(body("savePatientInterrogation"));
        assertFalse(data.isFinishing());
    }

    // F4 rule: the measuring mode, tapped before its choices are in, asks for them instead of
    // failing; the next tap offers them.
    @Test
    public void measuringModeWaitsForItsChoices() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeLinicInquiryDataActivity.class).putExtra("doctorCode", "D001");
        Activity data = Robolectric.buildActivity(FreeLinicInquiryDataActivity.class, intent).setup().get();
        // The application's basicDataMap holds the choice lists keyed by integer; the measuring
        // mode's list sits under key 10007.
        java.util.Map<Integer, ?> choices = ((www.patient.jykj_zxyl.application.JYKJApplication) data.getApplication()).basicDataMap;
        waitUntil(() -> choices.get(10007) != null);
        // Removing the entry makes the next tap behave as if the choices had never loaded.
        choices.remove(10007);
        data.findViewById(R.id.tv_measurement_mode).performClick();
        // The first tap loads the list again instead of failing. The second tap then opens a
        // dialog with its four entries.
        waitUntil(() -> choices.get(10007) != null);
        data.findViewById(R.id.tv_measurement_mode).performClick();
        assertEquals(4, org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
    }

    // F6 rule: searching a doctor's health education: the "all" tab lists it, a course opens its own chapters, typing searches again
    // (only what holds the text stays); the video and audio tabs list their own kind (type sent), and on the
    // video tab the search reloads that tab's own list with its type.
    @Test
    public void searchesADoctorsHealthEducation() throws Exception {
        // The search is scoped to doctor D001; platformType is passed as the screen expects it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchPopScienceActivity.class).putExtra("platformType", 200).putExtra("doctorCode", "D001");
        Activity activity = Robolectric.buildActivity(SearchPopScienceActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // The "all" tab lists all four of the doctor's items, across every kind.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(body("getDoctorCourseWareList").contains("\"doctorCode\":\"D001\""));
        waitUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick(); // the doctor's course opens its own chapters
        Activity course = Robolectric.buildActivity(VideoChapterActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView chapters = course.findViewById(R.id.rv_chapter);
        waitUntil(() -> chapters.findViewHolderForAdapterPosition(0) != null);
        assertEquals("第一节 家里怎么量血压", ((TextView) chapters.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_chapter_title)).getText().toString());

        ((TextView) activity.findViewById(R.id.ed_input_content)).setText("血压");
        // Typing re-sends the request with searchInfo set; only the one item holding 血压 stays.
        waitUntil(() -> body("getDoctorCourseWareList").contains("\"searchInfo\":\"血压\"") && list.getAdapter().getItemCount() == 1);
        assertTrue(body("getDoctorCourseWareList").contains("\"searchInfo\":\"血压\""));
        assertEquals(1, list.getAdapter().getItemCount());

        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.vp_pager);
        pager.setCurrentItem(1);
        // Idling after the page change lets the video tab's view be created before requireView is
        // called on it.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView videos = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1).requireView().findViewById(R.id.rv_list);
        waitUntil(() -> videos.getAdapter().getItemCount() == 2);
        assertEquals(2, videos.getAdapter().getItemCount()); // the two videos of the four
        ((TextView) activity.findViewById(R.id.ed_input_content)).setText("睡眠");
        waitUntil(() -> body("getDoctorCourseWareList").contains("\"searchInfo\":\"睡眠\"") && videos.getAdapter().getItemCount() == 1);
        // The video tab's search sends type 1 along with the keyword, so it reloads its own list.
        assertTrue(body("getDoctorCourseWareList").contains("\"type\":1"));
        assertEquals(1, videos.getAdapter().getItemCount());
        pager.setCurrentItem(2);
        RecyclerView audios = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2).requireView().findViewById(R.id.rv_list);
        // The audio tab lists only its single audio item, with no search text needed.
        waitUntil(() -> audios.getAdapter().getItemCount() == 1);
        assertEquals(1, audios.getAdapter().getItemCount()); // the one audio
    }
}
