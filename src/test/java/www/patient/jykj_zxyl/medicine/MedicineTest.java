/*
 * Drives the medicine-ordering screens under Robolectric against the backend the base test
 * provides. Each test starts a screen from a bare host activity, waits for its asynchronous loads,
 * clicks through views, and then checks both what the screen shows and the request bodies it sent.
 * The helper started turns the next intent a screen has fired into a set-up activity of the
 * expected class, which is how control passes from confirm order to the address list, the order
 * list and the order detail. Within a test, later steps rely on the orders and requests made by
 * earlier ones, so the order of the steps matters.
 */
package www.patient.jykj_zxyl.medicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.StandInTest;
import www.patient.jykj_zxyl.medicine.activity.AddressListActivity;
import www.patient.jykj_zxyl.medicine.activity.ConfirmOrderActivity;
import www.patient.jykj_zxyl.medicine.activity.MedicineOrderDetailActivity;
import www.patient.jykj_zxyl.medicine.activity.MedicineOrderListActivity;

/**
 * Each test builds its own host activity, so no screen or recorded intent carries over from one
 * test to the next.
 */
public class MedicineTest extends StandInTest {

    /**
     * Polls until from has fired a start intent, then takes that intent off the queue (peek leaves
     * it there, get removes it) and builds the activity with it through create, start and resume.
     * It builds whatever class it is handed, so the caller must have clicked exactly one launching
     * view before calling it.
     */
    private static <T extends Activity> T started(Activity from, Class<T> type) throws InterruptedException {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /**
     * Reads a TextView's current text as a String. A wrong id fails here with a
     * NullPointerException, and a view that is not a TextView fails with a ClassCastException.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Does the same lookup from the window's decor view, so it finds views anywhere in the
     * activity's window.
     */
    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    // O2: a prescription's medicine is bought: the drugs in stock of two pharmacies, another
    // delivery address with its freight, then the order goes to WeChat pay (the stand-in answers its
    // prepay fields; no WeChat here), which ends unpaid.
    @Test
    public void buysPrescribedMedicine() throws Exception {
        // The plain activity only launches screens: its shadow records the intents that the
        // Companion starters fire, and started replays them.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ConfirmOrderActivity.Companion.start(from, "PRES001");
        ConfirmOrderActivity confirm = started(from, ConfirmOrderActivity.class);
        TextView total = confirm.findViewById(R.id.totalMoneyTv);
        // The total is set only after the prescription has loaded, so waiting for its final value
        // also covers the request, address and freight checks that follow.
        waitUntil(() -> "￥60.00".contentEquals(total.getText()));
        assertTrue(body("prescriptionOrder").contains("\"orderCode\":\"PRES001\""));
        assertEquals("朝阳区人民路1号", text(confirm, R.id.addressTextTv));
        assertEquals("￥12.00", text(confirm, R.id.freightTv));

        // The address view opens the list for a result. Robolectric does not deliver that result
        // by itself, so the test hands it back below.
        confirm.findViewById(R.id.addressView).performClick();
        AddressListActivity addresses = started(confirm, AddressListActivity.class);
        RecyclerView rows = addresses.findViewById(R.id.recyclerView);
        // The list's three rows arrive asynchronously, so the test waits before clicking one.
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        row(rows, 1).performClick();
        // Picking a row has to finish the list right away, or there would be no result code and
        // intent to pass back.
        assertTrue(addresses.isFinishing());
        // Passes the list's result code and intent to confirm under the intent confirm started,
        // which is what its result handling matches.
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivityForResult().intent,
                shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("朝阳区人民路2号", text(confirm, R.id.addressTextTv));
        // The update sends the address id as the string "2", while createOrder below carries it as
        // the number 2.
        waitUntil(() -> body("updateOrderAddress").contains("\"receiverAddressId\":\"2\""));

        confirm.findViewById(R.id.submitTv).performClick();
        // The createOrder body is read only after the pay request is seen, so this step relies on
        // the pay request going out after the order is created.
        waitUntil(() -> body("searchOrders") != null);
        String order = body("createOrder");
        // D003 present and D004 absent show that the order carries only some of the prescription's
        // drugs. The aggregate 60.00 equals the total shown on screen.
        assertTrue(order, order.contains("\"orderCode\":\"PRES001\"") && order.contains("\"receiverAddressId\":2")
                && order.contains("\"drugCode\":\"D003\"") && !order.contains("D004") && order.contains("\"aggregate\":\"60.00\""));
        String pay = body("searchOrders");
        // The greedy .* before the group keeps the last orderCode in the body. With no match,
        // replaceAll returns the whole body, which then fails the startsWith("MO") check.
        String code = pay.replaceAll(".*\"orderCode\":\"(\\w+)\".*", "$1");
        assertTrue(pay, pay.contains("\"payType\":1") && code.startsWith("MO") && pay.contains("\"payMoney\":\"60.00\""));
        // An unpaid answer leaves the confirm screen open rather than finishing it.
        assertFalse(confirm.isFinishing());

        // O2: my medicine orders then list the new order first, unpaid, with its drugs and sum.
        MedicineOrderListActivity.Companion.startActivity(from);
        MedicineOrderListActivity list = started(from, MedicineOrderListActivity.class);
        RecyclerView orders = list.findViewById(R.id.recyclerView);
        // The list holds six rows: the five seeded orders (see cancelsAnUnpaidOrder) plus the one
        // just created.
        waitUntil(() -> orders.getAdapter().getItemCount() == 6);
        // Row 0 is the newest order. Its orderNumberTv holds the state label, not the code.
        assertEquals("待付款", text(row(orders, 0), R.id.orderNumberTv));
        assertEquals("60.00", text(row(orders, 0), R.id.totalPriceTv));
        assertEquals("仁心大药房", text(row(orders, 0), R.id.pharmacyNameTv));

        // O2: the new order opens as itself: its code, sum, pharmacies and drugs, unpaid.
        row(orders, 0).performClick();
        MedicineOrderDetailActivity detail = started(list, MedicineOrderDetailActivity.class);
        waitUntil(() -> text(detail, R.id.paymentTv).length() > 0);
        // The order number view appends two spaces and a separator glyph, so the code taken from
        // the pay request must match it exactly.
        assertEquals(code + "  丨", text(detail, R.id.orderNumTv));
        assertEquals("待付款", text(detail, R.id.statePayTv));
        assertEquals("￥60.00", text(detail, R.id.paymentTv));
        assertEquals("朝阳区人民路2号", text(detail, R.id.addressTextTv));
        RecyclerView stores = detail.findViewById(R.id.pharmacyRecyclerView);
        assertEquals("康泰药房", text(row(stores, 1), R.id.pharmacyNameTv));
        // Row 1 of the pharmacy list holds its own recycler of drugs, and the first drug of that
        // second pharmacy is the one compared.
        assertEquals("布洛芬缓释胶囊", text(row(row(stores, 1).findViewById(R.id.medicineRecyclerView), 0), R.id.medicineNameTv));

        // O2: a second order, of another prescription, gets its own code, and each order opens as itself.
        ConfirmOrderActivity.Companion.start(from, "Order002");
        ConfirmOrderActivity second = started(from, ConfirmOrderActivity.class);
        waitUntil(() -> ((RecyclerView) second.findViewById(R.id.pharmacyRecyclerView)).getAdapter().getItemCount() == 1
                && text(second, R.id.addressTextTv).length() > 0); // with no address yet, submit only asks for one
        // Counts the pay requests already recorded, so the search below only sees requests sent
        // after this submit.
        int paid = count("searchOrders");
        second.findViewById(R.id.submitTv).performClick();
        // the first order's screen, still open, may send its pay again: the second's is a pay of another code
        java.util.function.Supplier<String> secondPay = () -> backend.getRequests().stream()
                .filter(r -> r.path.endsWith("/searchOrders")).skip(paid)
                .map(r -> r.body.replaceAll(".*\"orderCode\":\"(\\w+)\".*", "$1"))
                .filter(c -> !c.equals(code)).findFirst().orElse(null);
        // secondPay skips the first paid pay requests, pulls each one's orderCode with the same
        // regex, and keeps the first code that differs from the first order's code. Any repeated
        // pay of the first order is passed over this way.
        waitUntil(() -> secondPay.get() != null);
        String other = secondPay.get();
        assertTrue(other != null);
        MedicineOrderListActivity.Companion.startActivity(from);
        MedicineOrderListActivity mine = started(from, MedicineOrderListActivity.class);
        RecyclerView all = mine.findViewById(R.id.recyclerView);
        // The list now has seven rows: five seeded orders plus the two new ones.
        waitUntil(() -> all.getAdapter().getItemCount() == 7);
        // The newest order comes first, so row 0 must show the second order's code and drug, and
        // row 1 the first order's.
        for (int at = 0; at < 2; at++) {
            row(all, at).performClick();
            MedicineOrderDetailActivity each = started(mine, MedicineOrderDetailActivity.class);
            waitUntil(() -> text(each, R.id.paymentTv).length() > 0);
            assertEquals((at == 0 ? other : code) + "  丨", text(each, R.id.orderNumTv));
            assertEquals(at == 0 ? "二甲双胍片" : "阿莫西林胶囊", text(row(row(each.findViewById(R.id.pharmacyRecyclerView), 0)
                    .findViewById(R.id.medicineRecyclerView), 0), R.id.medicineNameTv));
        }
    }

    // O2: a pharmacy whose drugs are all left out adds no freight to the sum that is ordered.
    @Test
    public void leftOutPharmacyAddsNoFreight() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ConfirmOrderActivity.Companion.start(from, "PRES001");
        ConfirmOrderActivity confirm = started(from, ConfirmOrderActivity.class);
        TextView total = confirm.findViewById(R.id.totalMoneyTv);
        waitUntil(() -> "￥60.00".contentEquals(total.getText()));
        // Clicking selectIv on the second pharmacy row leaves out all of that pharmacy's drugs.
        row(confirm.findViewById(R.id.pharmacyRecyclerView), 1).findViewById(R.id.selectIv).performClick();
        // With both pharmacies kept the freight is 12.00. Leaving the second one out leaves 6.00,
        // and the total falls from 60.00 to 39.00, which is 21.00 less.
        assertEquals("￥6.00", text(confirm, R.id.freightTv));
        assertEquals("￥39.00", total.getText().toString());
    }

    // O3: an unpaid order cancelled from my orders is shown cancelled there.
    @Test
    public void cancelsAnUnpaidOrder() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MedicineOrderListActivity.Companion.startActivity(from);
        MedicineOrderListActivity orders = started(from, MedicineOrderListActivity.class);
        RecyclerView rows = orders.findViewById(R.id.recyclerView);
        // The list holds five seeded orders, and row 0 is the unpaid one.
        waitUntil(() -> rows.getAdapter().getItemCount() == 5);
        // On the unpaid row, lookOrderTv asks for confirmation, and the test waits for the confirm
        // button to appear in the activity's window.
        row(rows, 0).findViewById(R.id.lookOrderTv).performClick();
        waitUntil(() -> orders.getWindow().getDecorView().findViewById(R.id.tv_confirm) != null);
        orders.getWindow().getDecorView().findViewById(R.id.tv_confirm).performClick();
        // The row count stays at five, so the cancelled order is still listed, now with the
        // cancelled label in confirmReceiptTv.
        waitUntil(() -> rows.getAdapter().getItemCount() == 5 && "已取消".equals(text(row(rows, 0), R.id.confirmReceiptTv)));
        // The cancel goes out as the orderDetail request for MO0001, the first seeded order.
        assertTrue(body("orderDetail").contains("\"orderId\":\"MO0001\""));
        assertEquals("已取消", text(row(rows, 0), R.id.confirmReceiptTv));
    }

    // O3: my medicine orders in each state; the unpaid one is paid from the balance after the
    // payment password (answered unpaid), and a row opens the order's detail.
    @Test
    public void paysAMedicineOrderFromTheBalance() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MedicineOrderListActivity.Companion.startActivity(from);
        MedicineOrderListActivity orders = started(from, MedicineOrderListActivity.class);
        RecyclerView rows = orders.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getAdapter().getItemCount() == 5);
        // Row 3 is the cancelled seeded order, and row 4 shows an item count of six.
        assertEquals("已取消", text(row(rows, 3), R.id.confirmReceiptTv));
        assertEquals("共6件", text(row(rows, 4), R.id.totalNumTv));
        View row = row(rows, 0);
        assertEquals("待付款", text(row, R.id.orderNumberTv));
        // On the unpaid row, confirmReceiptTv opens the pay sheet instead of confirming receipt.
        row.findViewById(R.id.confirmReceiptTv).performClick();
        // The pay sheet's rows are the recycler view next to its confirm button (the page has one too).
        waitUntil(() -> orders.findViewById(R.id.sureTv) != null);
        View sure = orders.findViewById(R.id.sureTv);
        ViewGroup sheet = (ViewGroup) sure.getParent();
        while (sheet.findViewById(R.id.recyclerView) == null) sheet = (ViewGroup) sheet.getParent();
        // Row 2 is the option that the pay request below sends as payType 4.
        row(sheet.findViewById(R.id.recyclerView), 2).performClick();
        sure.performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_pwd)).setText("123456");
        waitUntil(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(body("checkPassword").contains("\"withdrawalPassword\":\"123456\""));
        String pay = body("searchOrders");
        // The pay request carries MO0001's sum, 31.00, which the detail below also shows.
        assertTrue(pay, pay.contains("\"payType\":4") && pay.contains("\"orderCode\":\"MO0001\"") && pay.contains("\"payMoney\":\"31.00\""));

        // The row view captured before paying opens MO0001's detail.
        row.performClick();
        MedicineOrderDetailActivity detail = started(orders, MedicineOrderDetailActivity.class);
        waitUntil(() -> text(detail, R.id.paymentTv).length() > 0);
        // The detail loads through the orderPayment request, keyed by orderId.
        assertTrue(body("orderPayment").contains("\"orderId\":\"MO0001\""));
        assertEquals("待付款", text(detail, R.id.statePayTv));
        assertEquals("￥31.00", text(detail, R.id.paymentTv));
        assertEquals("李明", text(detail, R.id.doctorTv));
        assertFalse(detail.isFinishing());

        // O3: another address picked for the order is the one the reloaded order holds.
        detail.findViewById(R.id.addressView).performClick();
        // The test keeps the for-result intent instead of using started, because the same intent
        // is needed to hand the result back to the detail.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        AddressListActivity addresses = Robolectric.buildActivity(AddressListActivity.class, pick.intent).setup().get();
        RecyclerView list = addresses.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() > 1);
        row(list, 1).performClick();
        // Records the load count before the result is delivered, so the wait below only passes on
        // the reload the address change triggers.
        int loads = count("orderPayment");
        shadowOf(detail).receiveResult(pick.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        waitUntil(() -> count("orderPayment") > loads);
        // The address change for an existing order goes out as the requestRefund request, with the
        // id as the number 2.
        assertTrue(body("requestRefund").contains("\"receiverAddressId\":2"));
        // A fresh detail built from the same intent shows that the backend kept the new address,
        // not just the open screen.
        Activity again = Robolectric.buildActivity(MedicineOrderDetailActivity.class, detail.getIntent()).setup().get();
        waitUntil(() -> text(again, R.id.paymentTv).length() > 0);
        assertEquals("朝阳区人民路2号", text(again, R.id.addressTextTv));
        assertEquals("李四", text(again, R.id.addressNameTv));

        // O3: each order opens its own detail: the second one, paid and awaiting delivery, with its own sum.
        row(rows, 1).performClick();
        MedicineOrderDetailActivity paid = started(orders, MedicineOrderDetailActivity.class);
        waitUntil(() -> text(paid, R.id.paymentTv).length() > 0);
        assertTrue(body("orderPayment").contains("\"orderId\":\"MO0002\""));
        assertEquals("待发货", text(paid, R.id.statePayTv));
        assertEquals("￥14.00", text(paid, R.id.paymentTv));

        // O3: 确认收货 there: the reloaded order and my orders show it received.
        paid.findViewById(R.id.submitTv).performClick();
        waitUntil(() -> "交易成功".equals(text(paid, R.id.statePayTv)));
        assertTrue(body("orderStatus").contains("\"orderId\":\"MO0002\""));
        assertEquals("交易成功", text(paid, R.id.statePayTv));
        // The list, which is still open behind the detail, has to refresh row 1 to the completed
        // label.
        waitUntil(() -> "已完成".equals(text(row(rows, 1), R.id.confirmReceiptTv)));
        assertEquals("已完成", text(row(rows, 1), R.id.confirmReceiptTv));
    }
}
