/*
 * Robolectric tests that drive the invoice screens of a patient from order selection through the
 * issued invoice's detail, checking on-screen text and the request bodies sent. Every screen a
 * click launches is built from its recorded intent by started, so each hop of a flow is a click
 * followed by started on the launching activity. Screens load asynchronously, so the code polls
 * with waitUntil on adapter counts, text lengths or body(...) before asserting. The first test
 * changes what later steps of the same test see: the invoiced orders leave the list and the new
 * invoice joins the history.
 */
package www.patient.jykj_zxyl.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import org.robolectric.shadows.ShadowToast;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.StandInTest;
import www.patient.jykj_zxyl.invoice.activity.EditInvoiceActivity;
import www.patient.jykj_zxyl.invoice.activity.InvoiceDetailActivity;
import www.patient.jykj_zxyl.invoice.activity.InvoiceDetailsActivity;
import www.patient.jykj_zxyl.invoice.activity.InvoiceHistoryActivity;
import www.patient.jykj_zxyl.invoice.activity.InvoiceListActivity;
import www.patient.jykj_zxyl.invoice.adapter.DropAdapter;

public class InvoiceTest extends StandInTest {

    /**
     * Polls until the launching activity has recorded a start intent, then consumes that intent
     * with getNextStartedActivity and builds the target through setup, which creates, starts and
     * resumes it. peek leaves the intent queued, so the wait does not lose it. Each call consumes
     * one intent, so call it once per launching click, after that click.
     */
    private static <T extends Activity> T started(Activity from, Class<T> type) throws InterruptedException {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    // O5: pick two paid orders, take the default title, give an email and ask for the invoice.
    @Test
    public void requestsAnInvoiceForAPaidOrder() throws Exception {
        InvoiceListActivity list = Robolectric.buildActivity(InvoiceListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // The four seeded orders arrive asynchronously, so the test waits for the count rather
        // than asserting it at once.
        waitUntil(() -> rows.getAdapter().getItemCount() == 4);
        assertTrue("the list has room on the screen", rows.getHeight() > 0);
        assertTrue(body("invoiceList").contains("\"patientCode\":\"P0001\""));
        assertEquals("专家会诊", ((TextView) row(rows, 3).findViewById(R.id.tv_title)).getText().toString());
        list.findViewById(R.id.nextTv).performClick();
        // With no order picked, next only shows a toast; the flow goes on only after rows are
        // selected.
        assertEquals("请选择开发票的订单", ShadowToast.getTextOfLatestToast());
        row(rows, 0).performClick();
        // The footer amount is the sum of the picked rows: row 0 alone gives 99.00, and adding row
        // 1 gives 297.00, so row 1 is 198.00.
        assertEquals("99.00", ((TextView) list.findViewById(R.id.orderAmountTv)).getText().toString());
        row(rows, 1).performClick();
        assertEquals("297.00", ((TextView) list.findViewById(R.id.orderAmountTv)).getText().toString());
        list.findViewById(R.id.nextTv).performClick();

        EditInvoiceActivity edit = started(list, EditInvoiceActivity.class);
        // The picked order codes go to the server joined by a comma, in the order the rows were
        // picked.
        assertTrue(body("orderList").contains("\"orderCodes\":\"OR0001,OR0002\""));
        assertEquals("共2张，查看详情", ((TextView) edit.findViewById(R.id.tvOrders)).getText().toString());
        EditText name = edit.findViewById(R.id.et_name);
        // The default title fills the name field only once its request has answered, hence the
        // wait before reading it.
        waitUntil(() -> name.getText().length() > 0);
        assertEquals("北京康健科技有限公司", name.getText().toString());
        assertTrue(body("deleteBill").contains("\"isDefault\":1"));
        // O5/O6: the title picker's add opens my titles; one deleted there has left the picker when it loads again.
        edit.findViewById(R.id.ivInvoiceMenu).performClick();
        View form = edit.getWindow().getDecorView();
        RecyclerView picker = form.findViewById(R.id.recyclerView);
        // The picker starts with three titles. After one is deleted and one added, it again holds
        // 3 - 1 + 1 = 3.
        waitUntil(() -> picker.getAdapter().getItemCount() == 3);
        form.findViewById(R.id.addTv).performClick();
        www.patient.jykj_zxyl.invoice.activity.InvoiceCompanyActivity titles = started(edit, www.patient.jykj_zxyl.invoice.activity.InvoiceCompanyActivity.class);
        RecyclerView mine = titles.findViewById(R.id.recyclerView);
        waitUntil(() -> mine.getAdapter().getItemCount() == 3);
        row(mine, 1).findViewById(R.id.editCompanyTv).performClick();
        // The delete confirmation is looked up from the screen's decor view and may show a moment
        // after the click, so the test waits for it before confirming.
        waitUntil(() -> titles.getWindow().getDecorView().findViewById(R.id.tv_confirm) != null);
        titles.getWindow().getDecorView().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> body("delInvoice") != null);
        // O6: a title added there is offered by the picker too.
        titles.findViewById(R.id.addTv).performClick();
        www.patient.jykj_zxyl.invoice.activity.AddInvoiceTitleActivity add = started(titles, www.patient.jykj_zxyl.invoice.activity.AddInvoiceTitleActivity.class);
        ((EditText) add.findViewById(R.id.etCompanyName)).setText("新公司");
        ((EditText) add.findViewById(R.id.etCompanyTFN)).setText("91310000");
        add.findViewById(R.id.btnSave).performClick();
        waitUntil(() -> body("addInvoiceTitle") != null);
        // Opening the menu again makes the picker load afresh, so it reflects the delete and the
        // add made on the titles screen.
        edit.findViewById(R.id.ivInvoiceMenu).performClick();
        waitUntil(() -> picker.getAdapter().getItemCount() == 3);
        assertEquals("北京康健科技有限公司", ((TextView) row(picker, 0).findViewById(R.id.companyNameTv)).getText().toString());
        assertEquals("张三", ((TextView) row(picker, 1).findViewById(R.id.companyNameTv)).getText().toString());
        assertEquals("新公司", ((TextView) row(picker, 2).findViewById(R.id.companyNameTv)).getText().toString());
        edit.findViewById(R.id.btn_submit).performClick();
        // Submitting with an empty email stops at this toast before the confirmation step.
        assertEquals("请输入正确的邮箱账号", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_email)).setText("a@b.cn");
        edit.findViewById(R.id.btn_submit).performClick();
        View root = edit.getWindow().getDecorView();
        // A valid email brings up a confirmation view; only confirming it sends createBillOrder
        // and closes the form.
        waitUntil(() -> root.findViewById(R.id.tv_confirm) != null);
        root.findViewById(R.id.tv_confirm).performClick();
        waitUntil(edit::isFinishing);
        String body = body("createBillOrder");
        // The billed amount is the footer total, 99.00 + 198.00 = 297.00, and the tax number comes
        // with the default title that was kept.
        assertTrue(body, body.contains("\"orderCodes\":\"OR0001,OR0002\"") && body.contains("\"billName\":\"北京康健科技有限公司\"")
                && body.contains("\"dutyParagraph\":\"91110105MA01ABCD2X\"") && body.contains("\"billAmount\":\"297.00\"")
                && body.contains("\"emailAddress\":\"a@b.cn\""));
        // O5: the invoiced orders have left the list, and the history lists the new invoice first, being issued.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(2, rows.getAdapter().getItemCount());
        // O5: 全选 then picks only the orders left, and their amount.
        list.findViewById(R.id.selectAllTv).performClick();
        assertEquals("2", ((TextView) list.findViewById(R.id.orderNumTv)).getText().toString());
        // With both remaining orders picked, their amounts add up to 350.00.
        assertEquals("350.00", ((TextView) list.findViewById(R.id.orderAmountTv)).getText().toString());
        // O5: their invoice form's details are those two orders, not the ones invoiced.
        list.findViewById(R.id.nextTv).performClick();
        EditInvoiceActivity second = started(list, EditInvoiceActivity.class);
        // body returns the latest request of a name: orderList earlier held OR0001,OR0002 and now
        // holds the remaining pair.
        assertTrue(body("orderList").contains("\"orderCodes\":\"OR0003,OR0004\""));
        second.findViewById(R.id.rlPriceOrders).performClick();
        InvoiceDetailActivity picked = started(second, InvoiceDetailActivity.class);
        assertEquals("350.00", ((TextView) picked.findViewById(R.id.amountTv)).getText().toString());
        list.findViewById(R.id.selectAllTv).performClick();
        list.findViewById(R.id.historyTv).performClick();
        InvoiceHistoryActivity history = started(list, InvoiceHistoryActivity.class);
        RecyclerView issued = history.findViewById(R.id.recyclerView);
        // The history holds the two seeded invoices plus the new one, which comes first.
        waitUntil(() -> issued.getAdapter().getItemCount() == 3);
        assertEquals("开票中", ((TextView) row(issued, 0).findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) row(issued, 0).findViewById(R.id.tv_price)).getText().toString().endsWith("297.00"));
        // O7: the new invoice opens its own detail, not the seeded one's.
        row(issued, 0).performClick();
        InvoiceDetailsActivity made = started(history, InvoiceDetailsActivity.class);
        TextView price = made.findViewById(R.id.tv_price);
        waitUntil(() -> price.getText().length() > 0);
        // The detail screen shows the amount with a 元 suffix, while the history row only has to
        // end with 297.00.
        assertEquals("297.00元", price.getText().toString());
        assertEquals("开票中", ((TextView) made.findViewById(R.id.tv_invoice_status)).getText().toString());
        // O7: it counts the orders it holds, and its orders are those two.
        assertEquals("2张发票，含2笔订单", ((TextView) made.findViewById(R.id.tvOrderNum)).getText().toString());
        made.findViewById(R.id.rlOrders).performClick();
        InvoiceDetailActivity madeOrders = started(made, InvoiceDetailActivity.class);
        waitUntil(() -> ((TextView) madeOrders.findViewById(R.id.amountTv)).getText().length() > 0);
        assertEquals("297.00", ((TextView) madeOrders.findViewById(R.id.amountTv)).getText().toString());
        assertEquals("发票总数2张", ((TextView) madeOrders.findViewById(R.id.invoiceNumTv)).getText().toString());

        // The order-type filter lists the server's order types (base code 16001), named as the rows are.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) list.findViewById(R.id.dropDownMenu)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        RecyclerView types = list.findViewById(R.id.dropDownMenu).findViewById(R.id.singtype_recycleview);
        assertTrue(body("baseCode"), body("baseCode").contains("\"baseCode\":\"16001\""));
        // The entry at index 2 of the type list is checked by its title, matching the label the
        // order rows use.
        assertEquals("签约就诊", ((DropAdapter) types.getAdapter()).getData().get(2).getTitle());
    }

    // O7: from the invoice list to its history, an issued invoice's detail and its orders, and its email sent again;
    // the other invoice opens its own detail.
    @Test
    public void resendsAnIssuedInvoiceFromTheHistory() throws Exception {
        InvoiceListActivity list = Robolectric.buildActivity(InvoiceListActivity.class).setup().get();
        list.findViewById(R.id.historyTv).performClick();
        InvoiceHistoryActivity history = started(list, InvoiceHistoryActivity.class);
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        // Only the two seeded invoices are in the history here: the issued one at row 0 and the
        // one being issued at row 1.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("开票中", ((TextView) row(rows, 1).findViewById(R.id.tv_title)).getText().toString());
        View issued = row(rows, 0);
        assertEquals("已开票", ((TextView) issued.findViewById(R.id.tv_title)).getText().toString());
        issued.performClick();

        InvoiceDetailsActivity details = started(history, InvoiceDetailsActivity.class);
        TextView title = details.findViewById(R.id.tv_name);
        waitUntil(() -> title.getText().length() > 0);
        assertEquals("北京康健科技有限公司", title.getText().toString());
        // The detail is requested by the invoice's id; this row's id is BH0001.
        assertTrue(body("getBillOrderIssueInfoDetileById").contains("\"id\":\"BH0001\""));
        details.findViewById(R.id.rlOrders).performClick();
        InvoiceDetailActivity orders = started(details, InvoiceDetailActivity.class);
        TextView count = orders.findViewById(R.id.invoiceNumTv);
        waitUntil(() -> count.getText().length() > 0);
        assertTrue(body("billDetail").contains("\"billCode\":\"BC0101\""));
        assertEquals("发票总数1张", count.getText().toString());
        assertEquals("99.00", ((TextView) orders.findViewById(R.id.amountTv)).getText().toString());

        // Nothing is resent until the button is pressed; the resend carries this invoice's bill
        // code and its stored email, then the screen closes.
        assertNull(body("rewireBill"));
        details.findViewById(R.id.btn_submit).performClick();
        waitUntil(details::isFinishing);
        String body = body("rewireBill");
        assertTrue(body, body.contains("\"billCode\":\"BC0101\"") && body.contains("\"emailAddress\":\"zhangsan@example.com\""));

        // The invoice still being issued opens its own detail.
        row(rows, 1).performClick();
        InvoiceDetailsActivity second = started(history, InvoiceDetailsActivity.class);
        TextView name = second.findViewById(R.id.tv_name);
        waitUntil(() -> name.getText().length() > 0);
        // The same request name now holds BH0002, showing that the second row asks for its own
        // detail rather than reusing the first.
        assertTrue(body("getBillOrderIssueInfoDetileById").contains("\"id\":\"BH0002\""));
        assertEquals("张三", name.getText().toString());
        // O7: and its own orders: one of 198.00.
        second.findViewById(R.id.rlOrders).performClick();
        InvoiceDetailActivity secondOrders = started(second, InvoiceDetailActivity.class);
        TextView amount = secondOrders.findViewById(R.id.amountTv);
        waitUntil(() -> amount.getText().length() > 0);
        // This invoice covers a single order of 198.00, unlike the issued one's single order of
        // 99.00.
        assertEquals("198.00", amount.getText().toString());
        assertEquals("发票总数1张", ((TextView) secondOrders.findViewById(R.id.invoiceNumTv)).getText().toString());
    }
}
