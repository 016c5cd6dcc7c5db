package www.patient.jykj_zxyl.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.StandInTest;
import www.patient.jykj_zxyl.health.bean.HealthNewBean;
import www.patient.jykj_zxyl.health.weiget.InputPressDialog;

/** D1 and H11: blood pressure from the bound Bluetooth cuff or by hand; the exercise picker. */
public class CuffMeasureTest extends StandInTest {
    /** The cuff the server has bound to the patient's blood-pressure indicator (getSpeechContent). */
    private static final String CUFF = "A4:C1:38:00:00:01";

    /** The phone: Bluetooth on, the cuff paired and in range. */
    private static void pairCuff() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice cuff = adapter.getRemoteDevice(CUFF);
        shadowOf(cuff).setName("S5-BP");
        shadowOf(adapter).setBondedDevices(Collections.singleton(cuff));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
    }

    // D1: on the blood-pressure page the device button connects the cuff the server has bound, the
    // 30-second measurement counts down, the reading is shown and confirming saves it; the page
    // is told.
    @Test
    public void measuresBloodPressureWithTheBoundCuffAndSavesIt() throws Exception {
        pairCuff();
        HealthWebActivity page = Robolectric.buildActivity(HealthWebActivity.class, new Intent()
                .putExtra("url", backend.getBaseUrl() + "spread/pages/health/record?linkType=1").putExtra("type", "1")).setup().get();
        waitUntil(() -> backend.lastRequest("getSpeechContent") != null);
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.webView)).getView();
        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface("jiuyiAndroid");
        waitUntil(() -> {
            bridge.onDeviceButtonClick();
            shadowOf(Looper.getMainLooper()).idle();
            return !"设备未连接".equals(ShadowToast.getTextOfLatestToast());
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(32));
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("118mmHg", ((TextView) result.findViewById(R.id.tv_high)).getText().toString());
        assertEquals("76mmHg", ((TextView) result.findViewById(R.id.tv_low)).getText().toString());

        result.findViewById(R.id.lin_back).performClick();
        waitUntil(() -> "javascript:Equipment_callback()".equals(shadowOf(web).getLastLoadedUrl()));
        String body = body("saveRecord");
        assertTrue(body, body.contains("\"highPressureNum\":\"118\"") && body.contains("\"lowPressureNum\":\"76\"")
                && body.contains("\"userCode\":\"P0001\"") && body.contains("\"collectDeviceTypeCode\":\"6601003\""));
        assertEquals("javascript:Equipment_callback()", shadowOf(web).getLastLoadedUrl());
    }

    // D1 on the indicator's own form: with the bound cuff handed in, the device row measures and
    // confirming sends the reading as a blood-pressure record.
    @Test
    public void measuresWithTheCuffFromTheInputForm() throws Exception {
        pairCuff();
        HealthNewBean.BindingPeripheralBean bound = new Gson().fromJson("{\"deviceAddress\":\"" + CUFF + "\"}",
                HealthNewBean.BindingPeripheralBean.class);
        Activity activity = Robolectric.buildActivity(AdaptationInputActivity.class, new Intent()
                .putExtra("type", 1).putExtra("userCode", "P0001").putExtra("devData", bound)).setup().get();
        waitUntil(() -> backend.lastRequest("getBasicData") != null);
        activity.findViewById(R.id.rl_dev_input).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(32));
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("118mmHg", ((TextView) result.findViewById(R.id.tv_high)).getText().toString());
        result.findViewById(R.id.lin_back).performClick();
        waitUntil(activity::isFinishing);
        String body = body("commitBloodPressure");
        assertTrue(body, body.contains("\"highPressureNum\":\"118\"") && body.contains("\"lowPressureNum\":\"76\"")
                && body.contains("\"collectDeviceTypeCode\":\"6601003\""));
        // D1: the blood-pressure overview, reloaded, lists the reading first, dated today.
        View first = firstReading("1", 4);
        assertEquals("118/76mmHg", ((TextView) first.findViewById(R.id.item_tv_data)).getText().toString());
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()),
                ((TextView) first.findViewById(R.id.item_tv_date)).getText().toString());
    }

    /** The indicator's overview as it reloads once the form has closed: its first row, once it lists rows. */
    private View firstReading(String type, int rows) throws InterruptedException {
        RecyclerView readings = Robolectric.buildActivity(AdaptationActivity.class, new Intent().putExtra("type", type)).setup().get()
                .findViewById(R.id.recycler_view);
        waitUntil(() -> readings.getAdapter() != null && readings.getAdapter().getItemCount() >= rows);
        assertEquals(rows, readings.getAdapter().getItemCount());
        return row(readings, 0);
    }

    /** Opens a value row's dialog and confirms the typed value. */
    private static void enter(Activity activity, int row, String value) {
        activity.findViewById(row).performClick();
        InputPressDialog dialog = (InputPressDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.tv_high_value)).setText(value);
        dialog.findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // H11: a blood-pressure reading by hand: the collecting device defaults to the server's second
    // device type, the two pressures are entered, and the record is sent; the screen closes.
    @Test
    public void entersBloodPressureByHand() throws Exception {
        Activity activity = Robolectric.buildActivity(AdaptationInputActivity.class, new Intent()
                .putExtra("type", 1).putExtra("userCode", "P0001")).setup().get();
        TextView device = activity.findViewById(R.id.tv_device_type);
        waitUntil(() -> device.getText().length() > 0);
        assertEquals("电子血压计", device.getText().toString());
        enter(activity, R.id.li_type_0, "132");
        enter(activity, R.id.li_type_1, "84");
        activity.findViewById(R.id.bind_tv).performClick();
        waitUntil(activity::isFinishing);
        String body = body("commitBloodPressure");
        assertTrue(body, body.contains("\"highPressureNum\":132") && body.contains("\"lowPressureNum\":84")
                && body.contains("\"collectDeviceTypeCode\":\"6601002\"") && body.contains("\"userCode\":\"P0001\""));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // H11: the overview lists it first, with its level's text (132 high: 正常高值, as the seeded 135/88).
        View first = firstReading("1", 4);
        assertEquals("132/84mmHg", ((TextView) first.findViewById(R.id.item_tv_data)).getText().toString());
        assertEquals("正常高值", ((TextView) first.findViewById(R.id.item_tv_state)).getText().toString());
    }

    // H11: an exercise by hand: the type picked with its duration (40 minutes) shows as 40分钟 and
    // the record sends 40.
    @Test
    public void entersAnExerciseWithItsDuration() throws Exception {
        Activity activity = Robolectric.buildActivity(AdaptationInputActivity.class, new Intent()
                .putExtra("type", 12).putExtra("userCode", "P0001")).setup().get();
        activity.findViewById(R.id.lin_movement).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(MovementTypeChooseActivity.class, pick).setup().get();
        RecyclerView types = picker.findViewById(R.id.type_recycleview);
        waitUntil(() -> types.getAdapter() != null);
        row(types, 0).performClick();
        InputPressDialog duration = (InputPressDialog) ShadowDialog.getLatestDialog();
        ((TextView) duration.findViewById(R.id.tv_high_value)).setText("40");
        duration.findViewById(R.id.tv_sure).performClick();
        shadowOf(activity).receiveResult(pick, 0, shadowOf(picker).getResultIntent());
        assertEquals("40分钟", ((TextView) activity.findViewById(R.id.tv_movement_time_choose)).getText().toString());
        activity.findViewById(R.id.bind_tv).performClick();
        waitUntil(activity::isFinishing);
        assertTrue(body("commitMovement"), body("commitMovement").contains("\"mentionTime\":40"));
        // H11: the exercise overview lists a new day, today's, with the exercise and its step equivalent.
        View today = firstReading("12", 3);
        RecyclerView exercises = today.findViewById(R.id.recycle_view);
        assertEquals(1, exercises.getAdapter().getItemCount());
        assertEquals("快走", ((TextView) row(exercises, 0).findViewById(R.id.tv_duration)).getText().toString());
        // H11: its header shows the latest step equivalent.
        TextView latest = today.getRootView().findViewById(R.id.tv_vaule);
        assertTrue(latest.isShown());
        assertEquals("5.3", latest.getText().toString());
    }

    // H11 rules: the low pressure may not exceed the high one (nothing is sent); and the exercise
    // picker's "其他" hands back no duration, as the text "0" the form reads.
    @Test
    public void rejectsALowAboveTheHighAndPicksOtherExercise() throws Exception {
        Activity activity = Robolectric.buildActivity(AdaptationInputActivity.class, new Intent()
                .putExtra("type", 1).putExtra("userCode", "P0001")).setup().get();
        enter(activity, R.id.li_type_0, "120");
        enter(activity, R.id.li_type_1, "130");
        assertEquals("低压不能大于高压值", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_type_1)).getText().toString());
        assertNull(body("commitBloodPressure"));

        Activity picker = Robolectric.buildActivity(MovementTypeChooseActivity.class).setup().get();
        RecyclerView types = picker.findViewById(R.id.type_recycleview);
        waitUntil(() -> types.getAdapter() != null);
        assertEquals(4, types.getAdapter().getItemCount());
        types.measure(0, 0);
        types.layout(0, 0, 600, 600);
        types.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("0", shadowOf(picker).getResultIntent().getStringExtra("time"));
        assertEquals("MT99", shadowOf(picker).getResultIntent().getStringExtra("attrCode"));
    }

    // H11 rule: a value typed as a bare decimal point is no number yet: confirming it is refused
    // as too small, and nothing is entered.
    @Test
    public void refusesABareDecimalPoint() throws Exception {
        Activity activity = Robolectric.buildActivity(AdaptationInputActivity.class, new Intent()
                .putExtra("type", 1).putExtra("userCode", "P0001")).setup().get();
        enter(activity, R.id.li_type_0, ".");
        assertEquals("不能小于最小值", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_type_0)).getText().toString());
    }

    // H11: a lipid value's hundredths wheel at 5 gives 5.05, not 5.5.
    @Test
    public void picksALipidValueWithHundredths() throws Exception {
        Activity activity = Robolectric.buildActivity(AdaptationInputActivity.class, new Intent()
                .putExtra("type", 5).putExtra("userCode", "P0001")).setup().get();
        activity.findViewById(R.id.ll_triglyceride_root).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((com.contrarywind.view.WheelView) picker.findViewById(R.id.min)).setCurrentItem(5);
        picker.findViewById(R.id.tv_choose_type).performClick();
        assertEquals("5.05mmol/L", ((TextView) activity.findViewById(R.id.tv_triglyceride_value)).getText().toString());
    }

    // H11 rules: a food's amount starts at the ruler's 0, shown as the value; confirming it chooses
    // nothing. Dragging the ruler on screen sets the amount the dialog confirms, and the food is chosen; a search narrows the foods.
    @Test
    public void picksAFoodByTheRulerShown() throws Exception {
        Activity picker = Robolectric.buildActivity(ChooseFoodActivity.class).setup().get();
        RecyclerView foods = picker.findViewById(R.id.choose_food_recycleview);
        waitUntil(() -> foods.getAdapter() != null && foods.getAdapter().getItemCount() > 0);
        foods.measure(0, 0);
        foods.layout(0, 0, 600, 600);
        foods.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog amount = ShadowDialog.getLatestDialog();
        TextView value = amount.findViewById(R.id.tv_high_value);
        assertEquals("0.0", value.getText().toString());
        amount.findViewById(R.id.tv_sure).performClick();
        assertEquals("0", ((TextView) picker.findViewById(R.id.tv_food_num)).getText().toString());

        foods.findViewHolderForAdapterPosition(0).itemView.performClick();
        amount = ShadowDialog.getLatestDialog();
        View ruler = amount.findViewById(R.id.scaleView);
        float unit = 8 * ruler.getResources().getDisplayMetrics().density;
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100 * unit, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50 * unit, 10, 0));
        assertEquals("50.0", ((TextView) amount.findViewById(R.id.tv_high_value)).getText().toString());
        amount.findViewById(R.id.tv_sure).performClick();
        assertEquals("1", ((TextView) picker.findViewById(R.id.tv_food_num)).getText().toString());
        // H11: the search box narrows the foods to those named so
        int shown = foods.getAdapter().getItemCount();
        EditText search = picker.findViewById(R.id.ed_input_content);
        search.setText("米饭");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        waitUntil(() -> foods.getAdapter().getItemCount() < shown);
        assertEquals(shown - 4, foods.getAdapter().getItemCount()); // 米饭 of the 5 seeded
    }

    // H11 rule: on a device writing decimals with a comma, a food chosen twice is one chosen food with both amounts.
    @Test
    public void picksTheSameFoodTwiceUnderACommaLocale() throws Exception {
        java.util.Locale locale = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            Activity picker = Robolectric.buildActivity(ChooseFoodActivity.class).setup().get();
            RecyclerView foods = picker.findViewById(R.id.choose_food_recycleview);
            waitUntil(() -> foods.getAdapter() != null && foods.getAdapter().getItemCount() > 0);
            foods.measure(0, 0);
            foods.layout(0, 0, 600, 600);
            for (int i = 0; i < 2; i++) {
                foods.findViewHolderForAdapterPosition(0).itemView.performClick();
                Dialog amount = ShadowDialog.getLatestDialog();
                View ruler = amount.findViewById(R.id.scaleView);
                float unit = 8 * ruler.getResources().getDisplayMetrics().density;
                ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100 * unit, 10, 0));
                ruler.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50 * unit, 10, 0));
                amount.findViewById(R.id.tv_sure).performClick();
            }
            assertEquals("1", ((TextView) picker.findViewById(R.id.tv_food_num)).getText().toString());
            picker.findViewById(R.id.tv_finsh_choose).performClick();
            java.util.List<?> chosen = (java.util.List<?>) shadowOf(picker).getResultIntent().getSerializableExtra("choosedata");
            assertEquals(100.0, ((www.patient.jykj_zxyl.health.bean.ChooseFoodBean) chosen.get(0)).getChooseNum(), 0.001);
        } finally {
            java.util.Locale.setDefault(locale);
        }
    }
}
