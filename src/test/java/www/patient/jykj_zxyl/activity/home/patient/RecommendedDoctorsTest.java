/*
 * Exercises the recommended-doctors screen TJZJActivity, together with the smoking doctor list and
 * the doctor-details page, against the backend's scripted doctors. Each test builds a screen with
 * Robolectric and clicks list rows, pop-up windows and toolbar items. It then waits until both the
 * latest request JSON and the adapter's item count reach the expected state. withText finds a
 * label by its text anywhere below a view. page finds a tab's fragment view by its pos argument,
 * and authOnPage opens a doctor's own page to read the authorization line.
 */
package www.patient.jykj_zxyl.activity.home.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.StandInTest;

public class RecommendedDoctorsTest extends StandInTest {

    // M1: the recommended-experts screen (TJZJActivity, as the health screens start it) lists the
    // doctors the server recommends.
    @Test
    public void recommendedExpertsListed() throws Exception {
        // allFragment is the first tab's fragment. Its list fills asynchronously from
        // listGetExpertRecommendDoctor, hence the wait for three rows.
        TJZJActivity activity = Robolectric.buildActivity(TJZJActivity.class).setup().get();
        RecyclerView list = activity.allFragment.getView().findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // measure and layout give the RecyclerView a size so that it creates child views. Without
        // them, getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("李明", ((TextView) list.getChildAt(0).findViewById(R.id.userName)).getText().toString());
        assertTrue(body("listGetExpertRecommendDoctor").contains("\"patientCode\":\"P0001\""));
        // M1: the filter's doctor title keeps the doctors of that title.
        waitUntil(() -> body("getBasicsDomain") != null);
        activity.allFragment.getView().findViewById(R.id.ll_filtrate).performClick();
        // Robolectric records the latest PopupWindow the application showed, and its content view
        // is the tree searched for option labels.
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        withText(filter, "副主任医师").performClick();
        withText(filter, "确定").performClick();
        // The wait needs both the new request and the list shrinking to one row, because the
        // request is sent before its rows arrive. Here 副主任医师 goes out as doctorTitle 2.
        waitUntil(() -> body("listGetExpertRecommendDoctor").contains("\"doctorTitle\":\"2\"") && list.getAdapter().getItemCount() == 1);
        assertEquals("王芳", ((TextView) row(list, 0).findViewById(R.id.userName)).getText().toString());
        // M1: the title cleared, a medical level and 服务包 已开通 keep the doctor of that level with a package.
        activity.allFragment.getView().findViewById(R.id.ll_filtrate).performClick();
        View again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Clicking 副主任医师 a second time clears it, which the empty doctorTitle in the next request
        // confirms.
        withText(again, "副主任医师").performClick();
        withText(again, "市级").performClick();
        withText(again, "已开通").performClick();
        withText(again, "确定").performClick();
        waitUntil(() -> body("listGetExpertRecommendDoctor").contains("\"hasPackage\":1") && list.getAdapter().getItemCount() == 1);
        // 市级 goes out as medicalType 2 and 已开通 as hasPackage 1, while the cleared title is sent as
        // an empty string.
        assertTrue(body("listGetExpertRecommendDoctor").contains("\"medicalType\":\"2\"") && body("listGetExpertRecommendDoctor").contains("\"doctorTitle\":\"\""));
        assertEquals("王芳", ((TextView) row(list, 0).findViewById(R.id.userName)).getText().toString());
    }

    /**
     * Depth-first search that returns the first TextView, or TextView subclass, whose text equals
     * text, and null otherwise. A null result makes the caller's performClick throw, which fails
     * the test when a label is missing.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Starts DoctorDetailsActivity for doctorCode and waits until name shows, so the authorization
     * line is read only after the details have loaded.
     */
    private static String authOnPage(String doctorCode, String name) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), www.patient.jykj_zxyl.myappointment.activity.DoctorDetailsActivity.class).putExtra("doctorCode", doctorCode);
        android.app.Activity doctor = Robolectric.buildActivity(www.patient.jykj_zxyl.myappointment.activity.DoctorDetailsActivity.class, intent).setup().get();
        waitUntil(() -> name.contentEquals(((TextView) doctor.findViewById(R.id.tv_doctor_name)).getText()));
        return ((TextView) doctor.findViewById(R.id.tv_doctor_auth)).getText().toString();
    }

    /**
     * Matches fragments by their int "pos" argument. getInt returns 0 for a missing key, so a
     * fragment that has arguments but no pos would match page 0. Returns null when no fragment
     * matches.
     */
    private static View page(TJZJActivity activity, int pos) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments() != null && fragment.getArguments().getInt("pos") == pos) return fragment.getView();
        }
        return null;
    }

    // M1: batch management on the followed-doctors tab lists the doctors not yet authorized, and
    // granting all of them sends their codes, joined by "^", with authorization 1; the authorized
    // doctors then listed are the two followed.
    @Test
    public void batchGrantSendsSelectedDoctors() throws Exception {
        TJZJActivity activity = Robolectric.buildActivity(TJZJActivity.class).setup().get();
        // The pager moves to index 3 before 批量管理 is pressed, and page(activity, 3) later finds
        // that same tab's view.
        activity.vpPager.setCurrentItem(3);
        withText(activity.toolbar, "批量管理").performClick();
        waitUntil(() -> activity.findViewById(R.id.lookNoAuthDoctorTv) != null);
        activity.findViewById(R.id.lookNoAuthDoctorTv).performClick();
        // String.valueOf turns a still-null body into "null", so contains does not throw before
        // the first request is made.
        waitUntil(() -> String.valueOf(body("listGetExpertRecommendDoctorByType")).contains("\"authorization\":0"));
        View followed = page(activity, 3);
        RecyclerView list = followed.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // In management mode, this tab's custom label reads 未授权医生.
        assertEquals("未授权医生", ((TextView) ((com.google.android.material.tabs.TabLayout) activity.tabLayout).getTabAt(3).getCustomView()).getText().toString());
        // Selecting all and then pressing the option button brings up the confirm button, which
        // sends the grant.
        followed.findViewById(R.id.tv_all_select).performClick();
        followed.findViewById(R.id.tv_option_type).performClick();
        waitUntil(() -> activity.findViewById(R.id.tv_confirm) != null);
        activity.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> body("updateAuthDoctor") != null);
        String body = body("updateAuthDoctor");
        // The two selected codes, D001 and D002, joined with ^ give D001^D002.
        assertTrue(body, body.contains("\"doctorCode\":\"D001^D002\"") && body.contains("\"authorization\":1")
                && body.contains("\"patientCode\":\"P0001\""));
        // M1: the grant shows on 王芳's own page too.
        assertTrue(authOnPage("D002", "王芳").startsWith("医生平均每"));
        // Leaving and re-entering management brings back the links, so the authorized-doctors view
        // can be opened.
        withText(activity.toolbar, "退出管理").performClick();
        withText(activity.toolbar, "批量管理").performClick();
        waitUntil(() -> activity.findViewById(R.id.lookAuthDoctorTv) != null);
        activity.findViewById(R.id.lookAuthDoctorTv).performClick();
        waitUntil(() -> body("listGetExpertRecommendDoctorByType").contains("\"authorization\":1") && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    // The region pop-up lists the shipped regions: a city sends its province's and its own code and
    // labels the bar with its name; "全国" with "不限" sends neither.
    @Test
    public void regionPopupFiltersTheList() throws Exception {
        TJZJActivity activity = Robolectric.buildActivity(TJZJActivity.class).setup().get();
        // Page 0 is the recommended tab that carries the area and department bars.
        View recommended = page(activity, 0);
        // The area bar is opened only after the first list request has gone out.
        waitUntil(() -> body("listGetExpertRecommendDoctor") != null);
        recommended.findViewById(R.id.ll_area).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        withText(popup, "浙江省").performClick();
        withText(popup, "杭州市").performClick();
        // 杭州市 sends city 330100 together with its province 浙江省 as 330000, and the bar shows the
        // city name.
        waitUntil(() -> body("listGetExpertRecommendDoctor").contains("\"city\":\"330100\""));
        assertTrue(body("listGetExpertRecommendDoctor").contains("\"province\":\"330000\""));
        assertEquals("杭州市", ((TextView) recommended.findViewById(R.id.tv_area)).getText().toString());
        // M1: only the doctor of that city is listed, and all three again for the whole country.
        RecyclerView list = recommended.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("赵强", ((TextView) row(list, 0).findViewById(R.id.userName)).getText().toString());

        recommended.findViewById(R.id.ll_area).performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        withText(popup, "全国").performClick();
        withText(popup, "不限").performClick();
        // Choosing 全国 with 不限 sends empty province and city values, and the full list of three
        // returns.
        waitUntil(() -> body("listGetExpertRecommendDoctor").contains("\"province\":\"\"") && list.getAdapter().getItemCount() == 3);
        assertTrue(body("listGetExpertRecommendDoctor").contains("\"city\":\"\""));
        assertEquals(3, list.getAdapter().getItemCount());
    }

    // The department pop-up: a sub-department sends both ids and labels the bar with its name;
    // "全部科室" with "不限" sends neither.
    @Test
    public void departmentPopupFiltersTheList() throws Exception {
        TJZJActivity activity = Robolectric.buildActivity(TJZJActivity.class).setup().get();
        View recommended = page(activity, 0);
        waitUntil(() -> body("getHospitalDepartmentList") != null && body("listGetExpertRecommendDoctor") != null);
        // The department request having been sent does not mean its answer has been applied.
        // Idling the looper lets the answer reach the screen before the pop-up is opened.
        shadowOf(Looper.getMainLooper()).idle();
        recommended.findViewById(R.id.ll_departments).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        withText(popup, "内科").performClick();
        withText(popup, "心内科").performClick();
        // 内科 goes out as departmentId 1 and 心内科 as departmentSecondId 11.
        waitUntil(() -> body("listGetExpertRecommendDoctor").contains("\"departmentSecondId\":\"11\""));
        assertTrue(body("listGetExpertRecommendDoctor").contains("\"departmentId\":\"1\""));
        assertEquals("心内科", ((TextView) recommended.findViewById(R.id.tv_departments)).getText().toString());
        // M1: only that department's doctor is listed.
        RecyclerView list = recommended.findViewById(R.id.rv_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("李明", ((TextView) row(list, 0).findViewById(R.id.userName)).getText().toString());

        recommended.findViewById(R.id.ll_departments).performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        withText(popup, "全部科室").performClick();
        withText(popup, "不限").performClick();
        waitUntil(() -> body("listGetExpertRecommendDoctor").contains("\"departmentId\":\"\"") && list.getAdapter().getItemCount() == 3);
        assertTrue(body("listGetExpertRecommendDoctor").contains("\"departmentSecondId\":\"\""));
        assertEquals(3, list.getAdapter().getItemCount());
    }

    // M1: the doctor list the smoking pages open filters by the sub-department picked.
    @Test
    public void doctorListDepartmentPopupFiltersTheList() throws Exception {
        androidx.fragment.app.FragmentActivity activity = Robolectric.buildActivity(www.patient.jykj_zxyl.smoke.DoctorListActivity.class).setup().get();
        // The list lives in the fragment held at R.id.fragment, and requireView throws if that
        // fragment has no view yet.
        View all = activity.getSupportFragmentManager().findFragmentById(R.id.fragment).requireView();
        RecyclerView list = all.findViewById(R.id.rv_list);
        // The adapter is checked for null first, since it may not be set when the wait begins.
        waitUntil(() -> body("getHospitalDepartmentList") != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        all.findViewById(R.id.ll_departments).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        withText(popup, "内科").performClick();
        withText(popup, "心内科").performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(body("listGetExpertRecommendDoctor").contains("\"departmentSecondId\":\"11\""));
        assertEquals("李明", ((TextView) row(list, 0).findViewById(R.id.userName)).getText().toString());
    }

    // M1: on the visited-doctors tab a doctor's "就诊记录" opens the patient's consultations with
    // that doctor.
    @Test
    public void visitRecordsOfAVisitedDoctor() throws Exception {
        TJZJActivity activity = Robolectric.buildActivity(TJZJActivity.class).setup().get();
        // Page 2 is the visited-doctors tab.
        RecyclerView list = page(activity, 2).findViewById(R.id.rv_list);
        // M1: the tab lists the doctors visited only (-1 sent for the other flags keeps all).
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // getChildAt(1) is the second row, 赵强, while row 0 is the doctor whose record button is
        // pressed below.
        assertEquals("赵强", ((TextView) list.getChildAt(1).findViewById(R.id.userName)).getText().toString());
        // M1: 赵强's own page agrees with the list: not authorized.
        assertTrue(authOnPage("D003", "赵强").endsWith("点击授权"));
        list.getChildAt(0).findViewById(R.id.tv_visit_record_btn).performClick();
        // Under Robolectric the click only records the Intent. The records screen is therefore
        // built from that Intent here, so its request can be checked.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WDYS_JZJLListActivity.class.getName(), started.getComponent().getClassName());
        WDYS_JZJLListActivity records = Robolectric.buildActivity(WDYS_JZJLListActivity.class, started).setup().get();
        waitUntil(() -> body("getPostBarFragData") != null);
        String body = body("getPostBarFragData");
        assertTrue(body, body.contains("\"doctorCode\":\"D001\"") && body.contains("\"patientCode\":\"P0001\""));
        RecyclerView consults = records.findViewById(R.id.rv_start_consult);
        // The consultations arrive after getPostBarFragData is answered, so the wait is for at
        // least one row.
        waitUntil(() -> consults.getAdapter().getItemCount() > 0);
        assertTrue(consults.getAdapter().getItemCount() > 0);
    }
}
