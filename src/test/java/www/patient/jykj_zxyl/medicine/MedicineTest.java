package www.patient.jykj_zxyl.medicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.medicine.activity.ConfirmOrderActivity;
import www.patient.jykj_zxyl.medicine.activity.MedicineOrderDetailActivity;
import www.patient.jykj_zxyl.medicine.activity.MedicineOrderListActivity;
import www.patient.jykj_zxyl.order.PayTestBase;

@RunWith(RobolectricTestRunner.class)
public class MedicineTest extends PayTestBase {
    private static final String STORE = "{\"storeId\":\"S1\",\"storeName\":\"大药房\",\"drugList\":[{\"drugCode\":\"D1\",\"drugAmount\":\"2\","
            + "\"price\":\"12.5\",\"drugName\":\"阿莫西林\",\"businessName\":\"\",\"nums\":\"2\",\"name\":\"阿莫西林\",\"isExistStock\":\"1\","
            + "\"pictures\":\"\",\"isRxDrug\":1,\"spec\":\"\",\"specUnitBig\":\"盒\",\"storeId\":\"S1\",\"storeName\":\"大药房\"}]}";

    private <T extends Activity> T started(Activity from, Class<T> type) throws InterruptedException {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    // O2: a prescription's medicine is bought: pharmacy, default address, freight, then the order
    // goes to WeChat pay.
    @Test
    public void buysPrescribedMedicine() throws Exception {
        answers.put("prescriptionOrder", envelope("{\"storeOrderList\":[" + STORE + "],\"notStockDrugList\":[]}"));
        answers.put("defaultAddress", envelope("{\"id\":3,\"name\":\"张三\",\"phone\":\"13800000000\",\"detailsAddress\":\"中山路1号\","
                + "\"flagDefault\":\"1\",\"provCode\":\"31\",\"province\":\"上海\"}"));
        answers.put("updateOrderAddress", envelope("{\"freight\":\"6\"}"));
        answers.put("createOrder", envelope("{\"orderCode\":\"MO9\"}"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ConfirmOrderActivity.Companion.start3(from, "PRES1");
        ConfirmOrderActivity confirm = started(from, ConfirmOrderActivity.class);
        TextView total = confirm.findViewById(R.id.totalMoneyTv);
        waitUntil(() -> "￥31.0".contentEquals(total.getText()));
        assertTrue(bodies.get("prescriptionOrder").contains("\"orderCode\":\"PRES1\""));
        assertEquals("中山路1号", ((TextView) confirm.findViewById(R.id.addressTextTv)).getText().toString());
        confirm.findViewById(R.id.submitTv).performClick();
        waitUntil(() -> bodies.containsKey("searchOrders"));
        String order = bodies.get("createOrder");
        assertTrue(order, order.contains("\"orderCode\":\"PRES1\"") && order.contains("\"receiverAddressId\":3")
                && order.contains("\"drugCode\":\"D1\"") && order.contains("\"aggregate\":\"31.0\""));
        String pay = bodies.get("searchOrders");
        assertTrue(pay, pay.contains("\"payType\":1") && pay.contains("\"orderCode\":\"MO9\"") && pay.contains("\"payMoney\":\"31.0\""));
    }

    // O3: my medicine orders: an unpaid one is paid from the balance after the payment password,
    // and a row opens the order's detail.
    @Test
    public void paysAMedicineOrderFromTheBalance() throws Exception {
        answers.put("orderList", envelope("{\"records\":[{\"orderId\":\"MO1\",\"platformStatus\":\"1\",\"aggregate\":\"25.00\","
                + "\"totalNumber\":\"2\",\"storeOrderList\":[" + STORE + "]}]}"));
        answers.put("patientBinding", envelope("{\"balanceMoney\":\"100\"}"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MedicineOrderListActivity.Companion.startActivity(from);
        MedicineOrderListActivity orders = started(from, MedicineOrderListActivity.class);
        RecyclerView rows = orders.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        layout(rows);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("待付款", ((TextView) row.findViewById(R.id.orderNumberTv)).getText().toString());
        row.findViewById(R.id.confirmReceiptTv).performClick();
        // The pay sheet's rows are the recycler view next to its confirm button (the page has one too).
        waitUntil(() -> orders.findViewById(R.id.sureTv) != null);
        View sure = orders.findViewById(R.id.sureTv);
        ViewGroup sheet = (ViewGroup) sure.getParent();
        while (sheet.findViewById(R.id.recyclerView) == null) sheet = (ViewGroup) sheet.getParent();
        RecyclerView payTypes = sheet.findViewById(R.id.recyclerView);
        layout(payTypes);
        payTypes.findViewHolderForAdapterPosition(2).itemView.performClick();
        sure.performClick();
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.et_pay_pwd)).setText("121212");
        waitUntil(() -> bodies.containsKey("searchOrders"));
        assertTrue(bodies.get("checkPassword").contains("\"withdrawalPassword\":\"121212\""));
        String pay = bodies.get("searchOrders");
        assertTrue(pay, pay.contains("\"payType\":4") && pay.contains("\"orderCode\":\"MO1\"") && pay.contains("\"payMoney\":\"25.00\""));

        assertFalse(bodies.containsKey("orderPayment"));
        row.performClick();
        MedicineOrderDetailActivity detail = started(orders, MedicineOrderDetailActivity.class);
        waitUntil(() -> bodies.containsKey("orderPayment"));
        assertTrue(bodies.get("orderPayment").contains("\"orderId\":\"MO1\""));
    }
}
