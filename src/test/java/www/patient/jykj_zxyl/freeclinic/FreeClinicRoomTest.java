package www.patient.jykj_zxyl.freeclinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.StandInTest;
import www.patient.jykj_zxyl.base.base_activity.H5WebActivity;
import www.patient.jykj_zxyl.freeclinic.activity.FreeLinicInquiryDataActivity;
import www.patient.jykj_zxyl.freeclinic.activity.OneKeyInquiryActivity;
import www.patient.jykj_zxyl.freeclinic.activity.SpecialConRoomActivity;
import www.patient.jykj_zxyl.freeclinic.activity.SpecialConRoomDetailsActivity;

public class FreeClinicRoomTest extends StandInTest {
    /** The request of each tab of a room and the key it names the doctor by. */
    private static final String[][] TABS = {{"findDoctorPatientTimeLog", "doctorCode"}, {"medicalRequestList", "mainDoctorCode"},
            {"getPostBarFragData", "doctorCode"}, {"getIndexHealthEducation", "doctorCode"}, {"listGetPushHealthEducation", "doctorCode"}};

    private static String title(Activity activity) {
        return ((TextView) ((ViewGroup) activity.findViewById(R.id.toolbar)).getChildAt(1)).getText().toString();
    }

    /** Waits until the request of each built tab (the knowledge tab loads once shown) names the doctor. */
    private void waitForTabs(String doctorCode) throws InterruptedException {
        for (String[] tab : TABS) {
            waitUntil(() -> String.valueOf(body(tab[0])).contains("\"" + tab[1] + "\":\"" + doctorCode + "\""));
            assertTrue(tab[0] + ": " + body(tab[0]), body(tab[0]).contains("\"" + tab[1] + "\":\"" + doctorCode + "\""));
        }
    }

    private Activity openRoom(Intent intent) throws InterruptedException {
        Activity room = Robolectric.buildActivity(SpecialConRoomDetailsActivity.class, intent).setup().get();
        waitUntil(() -> body("findDoctorPatientTimeLog") != null);
        ((ViewPager2) room.findViewById(R.id.viewpager2)).setCurrentItem(3, false);
        return room;
    }

    private Intent roomIntent(String doctorCode) {
        return new Intent(RuntimeEnvironment.getApplication(), SpecialConRoomDetailsActivity.class).putExtra("doctorCode", doctorCode);
    }

    // F1: the featured-clinic list shows the clinics (a closed one says so), typing searches again
    // with the keyword (only the clinics that hold it stay), and a row's button enters that doctor's room with the doctor's card.
    @Test
    public void browsesAndSearchesFeaturedClinics() throws Exception {
        Activity activity = Robolectric.buildActivity(SpecialConRoomActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0);
        assertEquals("第一人民医院", ((TextView) list.getChildAt(0).findViewById(R.id.tv_hospital)).getText().toString());
        assertTrue(body("searchMarketDoctorServerList").contains("\"patientCode\":\"P0001\""));
        list.scrollToPosition(2);
        waitUntil(() -> list.findViewHolderForAdapterPosition(2) != null);
        assertEquals("进入诊室（义诊服务已关闭）", ((TextView) list.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.tv_entry_clinic_btn)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_search)).setText("王");
        waitUntil(() -> body("searchMarketDoctorServerList").contains("\"serarchParam\":\"王\"") && list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_entry_clinic_btn).performClick();
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpecialConRoomDetailsActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("D002", room.getStringExtra("doctorCode"));
        assertEquals("王芳", room.getStringExtra("userName"));
    }

    // F2: a room entered from the clinic list shows its doctor's card, each tab asks for that
    // doctor's rows, and turning the doctor pager to the second doctor asks each tab for his.
    @Test
    public void entersADoctorsRoomAndTurnsToTheSecondDoctor() throws Exception {
        Activity list = Robolectric.buildActivity(SpecialConRoomActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        waitUntil(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(R.id.tv_entry_clinic_btn).performClick();
        Activity room = openRoom(shadowOf(list).getNextStartedActivity());
        View card = room.findViewById(R.id.rl_doctor_intro);
        assertEquals("李明", ((TextView) card.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("主任医师 | 心内科", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("擅长：高血压、冠心病的诊治", ((TextView) card.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals("李明医生特色诊室", title(room));
        waitForTabs("D001");
        // F2: the banner over the room is the doctor's own: his live, none for her.
        ViewGroup tips = room.findViewById(R.id.tbv_text_banner);
        waitUntil(() -> tips.getChildCount() > 0);
        assertEquals(1, tips.getChildCount());
        assertEquals("李明医生今晚20:00直播：高血压的日常管理", ((TextView) tips.getChildAt(0)).getText().toString());

        ((ViewPager) room.findViewById(R.id.vp_doctor)).setCurrentItem(1);
        assertEquals("王芳医生特色诊室", title(room));
        waitForTabs("D002");
        waitUntil(() -> !room.findViewById(R.id.rl_tips).isShown());
        assertFalse(room.findViewById(R.id.rl_tips).isShown());
        // Her log and board rows replace his (the stand-in has two logs and one post of hers).
        RecyclerView log = room.findViewById(R.id.rv_multiple_item), board = room.findViewById(R.id.rv_start_consult);
        waitUntil(() -> log.getAdapter().getItemCount() == 2 && board.getAdapter().getItemCount() == 1);
        assertEquals(2, log.getAdapter().getItemCount());
        assertEquals(1, board.getAdapter().getItemCount());
        // The cleared filters keep their titles (the log tab's 类型, the visits tab's 状态).
        assertEquals("类型", filterTitle(room, R.id.rv_multiple_item));
        assertEquals("状态", filterTitle(room, R.id.rv_signing_clinic));
    }

    /** The first filter title of the tab that holds the given list. */
    private static String filterTitle(Activity room, int list) {
        View tab = (View) room.findViewById(list).getParent();
        while (tab.findViewById(R.id.filtrate_rv) == null) tab = (View) tab.getParent();
        RecyclerView filters = tab.findViewById(R.id.filtrate_rv);
        return ((TextView) filters.getChildAt(0).findViewById(R.id.tv_filtrate)).getText().toString();
    }

    // F2 rule: a room entered for a doctor further down the signed list shows him, and each tab,
    // built after that choice, asks for his rows.
    @Test
    public void entersTheRoomOfTheDoctorChosenInTheList() throws Exception {
        Activity room = openRoom(roomIntent("D002"));
        assertEquals("王芳医生特色诊室", title(room));
        waitForTabs("D002");
        // F2: each room's doctor card opens that room's doctor's page: hers, and 赵强's in his room.
        room.findViewById(R.id.rl_doctor_intro).performClick();
        assertEquals("D002", shadowOf(room).getNextStartedActivity().getStringExtra("doctorCode"));
        Activity his = openRoom(roomIntent("D003"));
        waitForTabs("D003");
        assertEquals("赵强医生特色诊室", title(his));
        his.findViewById(R.id.rl_doctor_intro).performClick();
        assertEquals("D003", shadowOf(his).getNextStartedActivity().getStringExtra("doctorCode"));
        // C8: his room's management logs are his own: none are seeded for him, so the log tab says so.
        java.util.ArrayList<View> none = new java.util.ArrayList<>();
        waitUntil(() -> {
            his.getWindow().getDecorView().findViewsWithText(none, "暂无更多咨询了哦", View.FIND_VIEWS_WITH_TEXT);
            return !none.isEmpty();
        });
        assertEquals(0, ((RecyclerView) his.findViewById(R.id.rv_multiple_item)).getAdapter().getItemCount());
    }

    // F2 rules: the bottom button follows the tab and the doctor: one-key visit on the visits tab,
    // free consultation on the board (the consultation form once the server allows it), and closed
    // for a doctor whose board is off.
    @Test
    public void roomButtonFollowsTheTabAndTheDoctor() throws Exception {
        Activity room = openRoom(roomIntent("D001"));
        ViewPager2 pager = room.findViewById(R.id.viewpager2);
        TextView button = room.findViewById(R.id.btn_free_consult);
        pager.setCurrentItem(1, false);
        assertEquals("一键就诊", button.getText().toString());
        button.performClick();
        Intent oneKey = shadowOf(room).getNextStartedActivity();
        assertEquals(OneKeyInquiryActivity.class.getName(), oneKey.getComponent().getClassName());
        assertEquals("D001", oneKey.getStringExtra("doctorCode"));

        pager.setCurrentItem(2, false);
        assertEquals("免费咨询", button.getText().toString());
        button.performClick();
        waitUntil(() -> shadowOf(room).peekNextStartedActivity() != null);
        assertTrue(body("ifCommitInterrogations").contains("\"doctorCode\":\"D001\""));
        assertEquals(FreeLinicInquiryDataActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());

        ((ViewPager) room.findViewById(R.id.vp_doctor)).setCurrentItem(1);
        assertEquals("(贴吧服务已关闭)", button.getText().toString());
        assertFalse(button.isClickable());
    }

    // F6: the room's knowledge tab lists the doctor's health education; a text item opens its page.
    @Test
    public void roomKnowledgeTabListsTheDoctorsEducation() throws Exception {
        Activity room = openRoom(roomIntent("D001"));
        RecyclerView list = room.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() > 0);
        assertTrue(body("getIndexHealthEducation").contains("\"doctorCode\":\"D001\""));
        assertEquals("高血压患者的饮食建议", ((TextView) list.getChildAt(0).findViewById(R.id.tv_education_title)).getText().toString());
        list.getChildAt(0).performClick();
        Intent page = shadowOf(room).getNextStartedActivity();
        assertEquals(H5WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("h5/education/E101"));
    }

    // F6 rule: two characters typed quickly: the second search's page one replaces the first's, not appended to it.
    @Test
    public void roomKnowledgeSearchShowsTheLastTextsRowsOnly() throws Exception {
        Activity room = openRoom(roomIntent("D001"));
        RecyclerView list = room.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        EditText search = null;
        for (androidx.fragment.app.Fragment tab : ((androidx.fragment.app.FragmentActivity) room).getSupportFragmentManager().getFragments()) {
            if (tab instanceof www.patient.jykj_zxyl.freeclinic.fragment.DoctorKnowledgeFragment) search = tab.requireView().findViewById(R.id.et_search);
        }
        search.setText("血");
        // The first search reaches the stand-in before the second is typed; its answer waits on the main looper.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
                && backend.getRequests().stream().noneMatch(r -> r.body.contains("\"title\":\"血\"")); ) Thread.sleep(5);
        search.setText("血管");
        waitUntil(() -> String.valueOf(body("getIndexHealthEducation")).contains("\"title\":\"血管\"") && list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("直播回放：冬季心血管病预防", ((TextView) row(list, 0).findViewById(R.id.tv_education_title)).getText().toString());
    }
}
