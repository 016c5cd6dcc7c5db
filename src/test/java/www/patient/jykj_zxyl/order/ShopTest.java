/*
 * Opens the mall web screen and waits until both the page URL and the private balanceMoney field
 * are set. It then calls the page's JavaScript pay bridge directly, as the mall page would. The
 * pay sheet and password dialog follow the same balance path as the order screens. The request
 * sent to searchOrders carries the order code and amount split from the bridge argument.
 */
package www.patient.jykj_zxyl.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.StandInTest;
import www.patient.jykj_zxyl.shop.ShopH5Activity;

public class ShopTest extends StandInTest {

    // O9: the mall page, served by the stand-in, asks the app to pay an order; paid from the balance
    // after the payment password, the payment is answered unpaid and the mall stays open.
    @Test
    public void paysAMallOrderFromTheBalance() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ShopH5Activity.Companion.start(from, 6);
        // The start helper's intent is taken off the queue and built into the running mall screen.
        ShopH5Activity shop = Robolectric.buildActivity(ShopH5Activity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        WebView web = shop.findViewById(R.id.web);
        java.lang.reflect.Field balance = ShopH5Activity.class.getDeclaredField("balanceMoney");
        balance.setAccessible(true);
        // balanceMoney is private, so reflection reads it to tell when the balance reply has come
        // back. An access failure is rethrown as an assertion error so the wait cannot swallow it.
        waitUntil(() -> { try { return web.getUrl() != null && "500.00".equals(balance.get(shop)); } catch (IllegalAccessException e) { throw new AssertionError(e); } });
        assertEquals(backend.getBaseUrl() + "h5/mall", web.getUrl());
        assertTrue(body("patientBinding").contains("\"mainUserCode\":\"P0001\""));

        // The bridge is fetched by its registered name from the platform WebView under the SDK
        // wrapper and cast to the activity's bridge class. Its argument M1^20 is an order code and
        // an amount joined by ^, which the searchOrders body shows as orderCode M1 and payMoney
        // "20".
        Object page = shadowOf((android.webkit.WebView) web.getView()).getJavascriptInterface("jiuyiAndroid");
        ((ShopH5Activity.ShopH5JsKit) page).pay("M1^20");
        View root = shop.getWindow().getDecorView();
        // The pay sheet is looked up through the decor view, and sureTv marks it as shown.
        waitUntil(() -> root.findViewById(R.id.sureTv) != null);
        RecyclerView payTypes = root.findViewById(R.id.recyclerView);
        payTypes.measure(0, 0);
        payTypes.layout(0, 0, 1000, 2000);
        // The sheet is laid out by hand so that findViewHolderForAdapterPosition can find position
        // 2, the balance option.
        payTypes.findViewHolderForAdapterPosition(2).itemView.performClick();
        root.findViewById(R.id.sureTv).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_pwd)).setText("123456");
        waitUntil(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(body("checkPassword").contains("\"withdrawalPassword\":\"123456\""));
        String pay = body("searchOrders");
        assertTrue(pay, pay.contains("\"payType\":4") && pay.contains("\"orderCode\":\"M1\"")
                && pay.contains("\"businessType\":13") && pay.contains("\"payMoney\":\"20\""));
        assertFalse(shop.isFinishing());
    }
}
