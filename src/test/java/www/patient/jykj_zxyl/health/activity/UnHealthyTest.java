package www.patient.jykj_zxyl.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.StandInTest;

public class UnHealthyTest extends StandInTest {

    // H8: a habit record as the overview opens it shows what the server holds (5 cigarettes, a
    // beer and a spirit), another day its own; the action sheet deletes it, the screen closes and the overview
    // (its header too) and the habits' history drop it.
    @Test
    public void showsAHabitRecordThenDeletesIt() throws Exception {
        Activity overview = Robolectric.buildActivity(UnhealthyActivity.class).setup().get();
        RecyclerView days = overview.findViewById(R.id.recycler_view);
        waitUntil(() -> days.getAdapter() != null && days.getAdapter().getItemCount() > 0);
        // the 12-13 day opens its own record: no smoking
        row(days, 1).performClick();
        Activity day = Robolectric.buildActivity(UnHealthyDetActivity.class, shadowOf(overview).getNextStartedActivity()).setup().get();
        TextView date = day.findViewById(R.id.tv_jg);
        waitUntil(() -> date.getText().length() > 0);
        assertEquals("2026-12-13", date.getText().toString());
        assertEquals("否", ((TextView) day.findViewById(R.id.tv_type_6)).getText().toString());
        row(days, 0).performClick();
        Activity activity = Robolectric.buildActivity(UnHealthyDetActivity.class, shadowOf(overview).getNextStartedActivity()).setup().get();
        TextView smoke = activity.findViewById(R.id.tv_type_6);
        waitUntil(() -> smoke.getText().length() > 0);
        assertTrue(body("getUnhealthyDetail"), body("getUnhealthyDetail").contains("\"conditionCode\":\"UH003\""));
        assertEquals("5根", smoke.getText().toString());
        assertEquals("手动输入", ((TextView) activity.findViewById(R.id.tv_input_type)).getText().toString());
        RecyclerView drinks = activity.findViewById(R.id.my_recycleview);
        assertEquals(2, drinks.getAdapter().getItemCount());

        activity.findViewById(R.id.tv_commit).performClick();
        // The sheet offers delete and edit, no refund (it would open edit).
        assertEquals(android.view.View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_refund_btn).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm_btn).performClick();
        waitUntil(activity::isFinishing);
        assertTrue(body("deleteUnhealthyDetail").contains("\"conditionCode\":\"UH003\""));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // the overview no longer lists it
        Activity again = Robolectric.buildActivity(UnhealthyActivity.class).setup().get();
        RecyclerView left = again.findViewById(R.id.recycler_view);
        waitUntil(() -> left.getAdapter() != null && left.getAdapter().getItemCount() > 0);
        assertEquals(2, left.getAdapter().getItemCount());
        assertEquals("否", ((TextView) again.findViewById(R.id.tv_high_num)).getText().toString()); // the header: the 12-13 day
        again.findViewById(R.id.ll_jilu).performClick();
        RecyclerView history = Robolectric.buildActivity(AdaptationAbnormalActivity.class, shadowOf(again).getNextStartedActivity())
                .setup().get().findViewById(R.id.health_rv);
        waitUntil(() -> history.getAdapter() != null && history.getAdapter().getItemCount() > 0);
        assertEquals(1, history.getAdapter().getItemCount());
    }

    // H9: record today's habits: smoking with a count, and a drink picked from the server's drink
    // types with its amount; the record reaches the server and the screen closes.
    @Test
    public void recordsTheDaysHabits() throws Exception {
        Activity activity = Robolectric.buildActivity(UnHealthyInputActivity.class,
                new Intent().putExtra("userCode", "P0001")).setup().get();
        ((RadioButton) activity.findViewById(R.id.radio_yes)).setChecked(true);
        ((EditText) activity.findViewById(R.id.edit_name)).setText("10");
        ((RadioButton) activity.findViewById(R.id.drink_yes)).setChecked(true);
        pickDrink(activity);
        RecyclerView rows = activity.findViewById(R.id.recycleview_recycle);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        assertEquals("白酒", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_num)).setText("2");
        activity.findViewById(R.id.bind_tv).performClick();
        waitUntil(activity::isFinishing);
        String body = body("commitUnhealthyData");
        assertTrue(body, body.contains("\"flagSmoke\":\"1\"") && body.contains("\"smokeCount\":\"10\"")
                && body.contains("\"drinkType\":\"2100001\"") && body.contains("\"drinkCount\":\"2\"")
                && body.contains("\"userCode\":\"P0001\""));
        assertEquals("录入成功", ShadowToast.getTextOfLatestToast());
        // H9: the overview lists the day first, and its detail shows what was recorded.
        Activity overview = Robolectric.buildActivity(UnhealthyActivity.class, new Intent().putExtra("userCode", "P0001")).setup().get();
        RecyclerView days = overview.findViewById(R.id.recycler_view);
        waitUntil(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 4);
        row(days, 0).performClick();
        Activity detail = Robolectric.buildActivity(UnHealthyDetActivity.class, shadowOf(overview).getNextStartedActivity()).setup().get();
        TextView smoke = detail.findViewById(R.id.tv_type_6);
        waitUntil(() -> smoke.getText().length() > 0);
        assertEquals("10根", smoke.getText().toString());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.my_recycleview)).getAdapter().getItemCount());
        // H9: edited from the detail's menu, the day's detail shows the new count.
        detail.findViewById(R.id.tv_commit).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(menu.findViewById(R.id.tv_comfirm_delete).isShown() ? R.id.tv_comfirm_delete : R.id.tv_refund_btn).performClick();
        Activity edit = Robolectric.buildActivity(UnHealthyInputActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.edit_name)).setText("3");
        // the app's double-tap guard counts the first save's tap, moments ago on the device clock
        org.robolectric.util.ReflectionHelpers.setStaticField(www.patient.jykj_zxyl.base.base_utils.FastClickUtils.class, "lastClickTime", 0L);
        edit.findViewById(R.id.bind_tv).performClick();
        waitUntil(edit::isFinishing);
        assertTrue(body("updateUnhealthyDetail").contains("\"smokeCount\":\"3\""));
        Activity again = Robolectric.buildActivity(UnHealthyDetActivity.class, detail.getIntent()).setup().get();
        TextView count = again.findViewById(R.id.tv_type_6);
        waitUntil(() -> "3根".contentEquals(count.getText()));
        assertEquals("3根", count.getText().toString());
    }

    // H9: a record edited to no drinking shows no drinks when its detail is back in view.
    @Test
    public void habitDetailDropsDrinksEditedAway() throws Exception {
        Activity overview = Robolectric.buildActivity(UnhealthyActivity.class).setup().get();
        RecyclerView days = overview.findViewById(R.id.recycler_view);
        waitUntil(() -> days.getAdapter() != null && days.getAdapter().getItemCount() > 0);
        row(days, 0).performClick();
        ActivityController<UnHealthyDetActivity> detail = Robolectric.buildActivity(UnHealthyDetActivity.class,
                shadowOf(overview).getNextStartedActivity()).setup();
        RecyclerView drinks = detail.get().findViewById(R.id.my_recycleview);
        waitUntil(() -> drinks.getAdapter().getItemCount() == 2);
        detail.get().findViewById(R.id.tv_commit).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(menu.findViewById(R.id.tv_comfirm_delete).isShown() ? R.id.tv_comfirm_delete : R.id.tv_refund_btn).performClick();
        Activity edit = Robolectric.buildActivity(UnHealthyInputActivity.class, shadowOf(detail.get()).getNextStartedActivity()).setup().get();
        ((RadioButton) edit.findViewById(R.id.drink_no)).setChecked(true);
        edit.findViewById(R.id.bind_tv).performClick();
        waitUntil(edit::isFinishing);
        assertTrue(body("updateUnhealthyDetail").contains("\"flagDrink\":\"0\""));
        detail.pause().resume();
        waitUntil(() -> drinks.getAdapter().getItemCount() == 0);
        assertEquals(0, drinks.getAdapter().getItemCount());
    }

    // H9 rules: drinking needs an entry, each entry an amount other than 0, and smoking a count
    // other than 0; nothing is sent until they hold.
    @Test
    public void habitFormRequiresDrinkAndSmokeDetails() throws Exception {
        Activity activity = Robolectric.buildActivity(UnHealthyInputActivity.class,
                new Intent().putExtra("userCode", "P0001")).setup().get();
        ((RadioButton) activity.findViewById(R.id.drink_yes)).setChecked(true);
        activity.findViewById(R.id.bind_tv).performClick();
        assertEquals("请填写饮酒信息", ShadowToast.getTextOfLatestToast());
        pickDrink(activity);
        activity.findViewById(R.id.bind_tv).performClick();
        assertEquals("请补全饮酒信息", ShadowToast.getTextOfLatestToast());
        RecyclerView rows = activity.findViewById(R.id.recycleview_recycle);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_num)).setText("1");
        ((RadioButton) activity.findViewById(R.id.radio_yes)).setChecked(true);
        ((EditText) activity.findViewById(R.id.edit_name)).setText("0");
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.bind_tv).performClick();
        assertEquals("请补全吸烟信息", ShadowToast.getTextOfLatestToast());
        assertNull(body("commitUnhealthyData"));
    }

    /** Opens the drink dialog from the time row (once the drink types have come) and confirms the preset time and the first type. */
    private static void pickDrink(Activity activity) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        waitUntil(() -> {
            activity.findViewById(R.id.li_time_choose).performClick();
            return ShadowDialog.getLatestDialog() != before;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_choose_type).performClick();
        dialog.findViewById(R.id.tv_choose_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
