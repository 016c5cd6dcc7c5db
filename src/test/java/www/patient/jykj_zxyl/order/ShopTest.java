package www.patient.jykj_zxyl.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.shop.ShopH5Activity;

@RunWith(RobolectricTestRunner.class)
public class ShopTest extends PayTestBase {

    // O9: the H5 mall asks the app to pay an order; paid from the balance after the payment
    // password, the page is told and the mall closes.
    @Test
    public void paysAMallOrderFromTheBalance() throws Exception {
        answers.put("patientBinding", envelope("{\"balanceMoney\":\"500\"}"));
        answers.put("getPlatformData", envelope("{\"drugMarketUrl\":\"about:blank\"}"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ShopH5Activity.Companion.start(from, 6);
        ShopH5Activity shop = (ShopH5Activity) Robolectric.buildActivity(ShopH5Activity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        waitUntil(() -> bodies.containsKey("patientBinding"));
        assertTrue(bodies.get("patientBinding").contains("\"mainUserCode\":\"P1\""));
        java.lang.reflect.Field balance = ShopH5Activity.class.getDeclaredField("balanceMoney");
        balance.setAccessible(true);
        waitUntil(() -> { try { return !"".equals(balance.get(shop)); } catch (IllegalAccessException e) { throw new AssertionError(e); } });

        WebView web = shop.findViewById(R.id.web);
        new ShopH5Activity.ShopH5JsKit(web, "t", "1.0", shop).pay("M1^20");
        choosePayType(shop, 2);
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.et_pay_pwd)).setText("654321");
        waitUntil(() -> bodies.containsKey("searchOrders"));
        assertTrue(bodies.get("checkPassword").contains("\"withdrawalPassword\":\"654321\""));
        String pay = bodies.get("searchOrders");
        assertTrue(pay, pay.contains("\"payType\":4") && pay.contains("\"orderCode\":\"M1\"")
                && pay.contains("\"businessType\":13") && pay.contains("\"payMoney\":\"20\""));
        waitUntil(shop::isFinishing);
        assertTrue(shop.isFinishing());
    }
}
