/*
 * Each test starts its screen the way the app does: a bare host activity calls the screen's own
 * start helper, and started() turns the intent that helper queued into a running activity. The
 * order detail, refund, wallet, invoice title and order list screens are checked two ways: against
 * the JSON they send, read back with body(...), and against the values they draw from the replies.
 * Payments take one balance path: pick balance, type the password, and expect the unpaid toast,
 * since the backend answers each payment unpaid.
 */
package www.patient.jykj_zxyl.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.StandInTest;
import www.patient.jykj_zxyl.activity.myself.order.activity.MyOrderListActivity;
import www.patient.jykj_zxyl.capitalpool.AccountWebActivity;
import www.patient.jykj_zxyl.capitalpool.SmallChangeDetailActivity;
import www.patient.jykj_zxyl.invoice.activity.AddInvoiceTitleActivity;
import www.patient.jykj_zxyl.invoice.activity.InvoiceCompanyActivity;
import www.patient.jykj_zxyl.order.activity.OrderDetailsActivity;
import www.patient.jykj_zxyl.refund.activity.RefundActivity;

public class OrdersTest extends StandInTest {

    /**
     * Waits for the next started intent, then takes it off the queue. peek leaves the intent in
     * place so the wait can poll, and get removes it so a later call sees the following one.
     */
    private static <T extends Activity> T started(Activity from, Class<T> type) throws InterruptedException {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /**
     * The tests press no confirm button after this, yet expect checkPassword to be sent, so
     * changing the text alone submits the password.
     */
    private static void typePayPassword(String password) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_pwd)).setText(password);
    }

    // O1: a consultation order awaiting payment is paid from the balance after the payment
    // password; the stand-in answers the payment unpaid, so no success dialog follows.
    @Test
    public void paysAConsultationOrderFromTheBalance() throws Exception {
        // A plain Activity acts as the caller, so each screen's start helper is used exactly as
        // the app calls it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        OrderDetailsActivity.Companion.start(from, "OA0001");
        OrderDetailsActivity order = started(from, OrderDetailsActivity.class);
        TextView balance = order.findViewById(R.id.tvBalancePayTitle);
        // Waiting for the 500.00 balance holds the request checks below until the page has loaded.
        waitUntil(() -> balance.getText().toString().contains("500.00"));
        assertTrue(body("queryOrderDetail").contains("\"orderCode\":\"OA0001\""));
        assertTrue(body("queryPatientInfo").contains("\"mainUserCode\":\"P0001\""));
        assertEquals("待付款", ((TextView) order.findViewById(R.id.stateTv)).getText().toString());
        assertEquals("李明", ((TextView) order.findViewById(R.id.doctorNameTv)).getText().toString());
        order.findViewById(R.id.payBtn).performClick();
        Dialog pwd = ShadowDialog.getLatestDialog();
        typePayPassword("123456");
        waitUntil(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(body("checkPassword").contains("\"withdrawalPassword\":\"123456\""));
        String pay = body("payOrder");
        // payType 4 is the balance option here. payMoney goes out as the number 40.0 on this path,
        // while the order-list path sends the string "40.00".
        assertTrue(pay, pay.contains("\"payType\":4") && pay.contains("\"orderCode\":\"OA0001\"") && pay.contains("\"payMoney\":40.0"));
        // The password dialog and the latest dialog must both be closed after an unpaid reply, so
        // a failed payment leaves no dialog open.
        assertFalse(pwd.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // O4: ask for a refund: a reason and a contact are required, then the request is sent.
    @Test
    public void asksForARefund() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RefundActivity.Launcher.start(from, "MO0002");
        RefundActivity refund = started(from, RefundActivity.class);
        TextView submit = refund.findViewById(R.id.tvSubmitBtn);
        // Submit is visible and labelled only once refundDetail has come back for a refund not yet
        // asked for. The page opened again later hides it.
        waitUntil(() -> submit.getVisibility() == View.VISIBLE && "提交".contentEquals(submit.getText()));
        assertTrue(body("refundDetail").contains("\"orderCode\":\"MO0002\""));
        submit.performClick();
        // The missing reason is caught before anything is sent, so applyRefund is expected never
        // to have been called.
        assertEquals("请填写申请原因", ShadowToast.getTextOfLatestToast());
        assertNull(body("applyRefund"));

        ((EditText) refund.findViewById(R.id.edInputReason).findViewById(R.id.et_input)).setText("药品买错了");
        ((EditText) refund.findViewById(R.id.edInputContract)).setText("13800000000");
        Thread.sleep(1000); // the submit button takes one tap a second
        submit.performClick();
        // A showing dialog marks the send as done, so the body is read only after it appears.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        String body = body("applyRefund");
        assertTrue(body, body.contains("\"orderCode\":\"MO0002\"") && body.contains("\"reason\":\"药品买错了\"")
                && body.contains("\"contactWay\":\"13800000000\""));

        // O4: the order's refund page opened again shows the refund under way, as it was asked for.
        RefundActivity.Launcher.start(from, "MO0002");
        // The second opening reads the refund back from the backend. The reason and phone it shows
        // prove the request was stored, and the submit button is gone for a refund already under
        // way.
        RefundActivity again = started(from, RefundActivity.class);
        TextView state = again.findViewById(R.id.tvRefundStatus);
        waitUntil(() -> "退款中".contentEquals(state.getText()));
        assertEquals("药品买错了", ((TextView) again.findViewById(R.id.tvApplyReasonContent)).getText().toString());
        assertEquals("13800000000", ((TextView) again.findViewById(R.id.tvPhoneNumberContent)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.tvSubmitBtn).getVisibility());
    }

    // O8: the wallet page opens the stand-in's change list, and one transaction's detail shows its
    // amount and its status in the server's colour.
    @Test
    public void showsTheWalletAndATransaction() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The wallet screen's start helper takes 100 and the balance string. Only the URL it then
        // loads is checked.
        AccountWebActivity.Companion.start(from, 100, "500.00");
        AccountWebActivity wallet = started(from, AccountWebActivity.class);
        WebView web = wallet.findViewById(R.id.webView);
        waitUntil(() -> web.getUrl() != null);
        // The URL is built on the backend's base URL with userType=0, so the web view loads the
        // change list from the same server the API calls use.
        assertEquals(backend.getBaseUrl() + "h5/wallet/change?userType=0", web.getUrl());

        SmallChangeDetailActivity.Launcher.start(from, "B0001");
        SmallChangeDetailActivity detail = started(from, SmallChangeDetailActivity.class);
        TextView money = detail.findViewById(R.id.tv_cost_value);
        waitUntil(() -> money.getText().length() > 0);
        assertTrue(body("getBalanceInfoDetail").contains("\"balanceInfoCode\":\"B0001\""));
        // The amount is shown as -99.0 with one decimal, unlike the two-decimal balance elsewhere.
        assertEquals("-99.0", money.getText().toString());
        TextView status = detail.findViewById(R.id.tv_current_status_value);
        assertEquals("已完成", status.getText().toString());
        // 0xFF12D996 is compared as a full ARGB int, so a colour that lacked the FF alpha byte
        // would fail.
        assertEquals(0xFF12D996, status.getCurrentTextColor());
        assertEquals("高血压管理服务包", ((TextView) detail.findViewById(R.id.tv_service_name_value)).getText().toString());
    }

    // O6: my invoice titles, and a new one; a company title needs its name and taxpayer number.
    @Test
    public void listsAndAddsInvoiceTitles() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        InvoiceCompanyActivity.Companion.start(from);
        InvoiceCompanyActivity titles = started(from, InvoiceCompanyActivity.class);
        RecyclerView rows = titles.findViewById(R.id.recyclerView);
        // Three titles are expected from the reply before any row is touched.
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("北京康健科技有限公司", ((TextView) row(rows, 0).findViewById(R.id.companyNameTv)).getText().toString());
        // A row's 删除 asks first, then deletes that title and reloads the list.
        row(rows, 1).findViewById(R.id.editCompanyTv).performClick();
        View root = titles.getWindow().getDecorView();
        // The confirm view is looked up through the window's decor view, where it appears after
        // the row's tap.
        waitUntil(() -> root.findViewById(R.id.tv_confirm) != null);
        root.findViewById(R.id.tv_confirm).performClick();
        // Waiting on both the delete request and the smaller count shows the list was reloaded
        // after the delete, not only that the request was sent.
        waitUntil(() -> body("delInvoice") != null && rows.getAdapter().getItemCount() == 2);
        assertTrue(body("delInvoice").contains("\"billId\":\"T0002\""));
        assertEquals(2, rows.getAdapter().getItemCount());
        titles.findViewById(R.id.addTv).performClick();
        // started() is given the titles screen because the add screen is launched from there, not
        // from the host activity.
        AddInvoiceTitleActivity add = started(titles, AddInvoiceTitleActivity.class);
        add.findViewById(R.id.btnSave).performClick();
        // With both fields empty, saving fails on the company name first.
        assertEquals("请填写公司名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.etCompanyName)).setText("新公司");
        ((EditText) add.findViewById(R.id.etCompanyTFN)).setText("91310000");
        add.findViewById(R.id.btnSave).performClick();
        waitUntil(() -> body("addInvoiceTitle") != null);
        String body = body("addInvoiceTitle");
        // Only the name and taxpayer number are typed, yet billType 2 is sent, the value the
        // company form supplies by itself.
        assertTrue(body, body.contains("\"billName\":\"新公司\"") && body.contains("\"dutyParagraph\":\"91310000\"") && body.contains("\"billType\":2"));
    }

    // M5 (its screen is written here): my orders to pay; one is paid from the balance after the
    // payment password, and the stand-in answers it unpaid.
    @Test
    public void paysAnOrderFromMyOrders() throws Exception {
        // The order list is built directly, with no caller, as an entry screen.
        MyOrderListActivity orders = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        // rv_list is null-checked inside the wait, so the wait tolerates the list not yet being in
        // the view tree. Four orders are expected.
        waitUntil(() -> orders.findViewById(R.id.rv_list) != null
                && ((RecyclerView) orders.findViewById(R.id.rv_list)).getAdapter().getItemCount() == 4);
        assertTrue(body("newOrderList").contains("\"patientCode\":\"P0001\""));
        // Row 0 is kept and reused after the detail screens open, so the pay button tapped below
        // is still the first order's.
        View row = row(orders.findViewById(R.id.rv_list), 0);
        assertEquals("李明", ((TextView) row.findViewById(R.id.tv_consultation_doctor)).getText().toString());
        assertEquals("付款", ((TextView) row.findViewById(R.id.tv_payment_btn)).getText().toString());
        // M5: each order tapped opens as itself: 王芳's ¥59 order, then 李明's ¥40 one.
        for (String[] order : new String[][] {{"2", "王芳", "￥59.00"}, {"0", "李明", "￥40.00"}}) {
            // Rows 2 and then 0 are opened, proving each tap opens its own order rather than
            // always the first or the last one.
            row(orders.findViewById(R.id.rv_list), Integer.parseInt(order[0])).findViewById(R.id.ll_content_root).performClick();
            // started() is given the list, which launches each detail screen. Each pass consumes
            // one started intent.
            OrderDetailsActivity details = started(orders, OrderDetailsActivity.class);
            TextView doctor = details.findViewById(R.id.doctorNameTv);
            waitUntil(() -> doctor.getText().length() > 0);
            assertEquals(order[1], doctor.getText().toString());
            assertEquals(order[2], ((TextView) details.findViewById(R.id.orderPriceTv)).getText().toString());
            assertEquals(order[2], ((TextView) details.findViewById(R.id.payPriceTv)).getText().toString());
            TextView balance = details.findViewById(R.id.tvBalancePayTitle);
            // The detail's balance label uses full-width brackets and ￥, while the pay sheet below
            // uses half-width brackets and ¥.
            waitUntil(() -> "余额支付（可用：￥500.00）".contentEquals(balance.getText()));
            assertEquals("余额支付（可用：￥500.00）", balance.getText().toString());
        }
        row.findViewById(R.id.tv_payment_btn).performClick();
        View root = orders.getWindow().getDecorView();
        // The pay sheet sits in the list's window, so its views are found through the decor view.
        // sureTv appears once the sheet is shown.
        waitUntil(() -> root.findViewById(R.id.sureTv) != null);
        // M5: the pay sheet offers the same balance as the order's detail.
        assertEquals("余额支付(可用：¥500.00)", ((TextView) row(root.findViewById(R.id.recyclerView), 2).findViewById(R.id.itemTitleTv)).getText().toString());
        // Position 2 in the sheet is the balance option. Choosing it and confirming leads to the
        // password dialog.
        row(root.findViewById(R.id.recyclerView), 2).performClick();
        root.findViewById(R.id.sureTv).performClick();
        typePayPassword("123456");
        waitUntil(() -> body("appointmentPay") != null);
        String pay = body("appointmentPay");
        // This path posts to appointmentPay with payMoney as the string "40.00", unlike the detail
        // screen's payOrder.
        assertTrue(pay, pay.contains("\"payType\":4") && pay.contains("\"orderCode\":\"OA0001\"") && pay.contains("\"payMoney\":\"40.00\""));
        waitUntil(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
    }
}
