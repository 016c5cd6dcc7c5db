package www.patient.jykj_zxyl.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.invoice.activity.EditInvoiceActivity;
import www.patient.jykj_zxyl.invoice.activity.InvoiceDetailsActivity;
import www.patient.jykj_zxyl.invoice.activity.InvoiceHistoryActivity;
import www.patient.jykj_zxyl.invoice.activity.InvoiceListActivity;
import www.patient.jykj_zxyl.order.PayTestBase;

@RunWith(RobolectricTestRunner.class)
public class InvoiceTest extends PayTestBase {

    private <T extends Activity> T started(Activity from, Class<T> type) throws InterruptedException {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static View row(RecyclerView rows, int position) {
        layout(rows);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    // O5: pick a paid order, take the default title, give an email and ask for the invoice.
    @Test
    public void requestsAnInvoiceForAPaidOrder() throws Exception {
        answers.put("invoiceList", envelope("{\"records\":[{\"orderCode\":\"OC1\",\"amount\":\"30.00\",\"orderType\":\"1\","
                + "\"doctorName\":\"王医生\"}],\"extraField\":{\"allSelectOrderCode\":[\"OC1\"],\"allSelectAmount\":\"30.00\"}}"));
        answers.put("orderList", envelope("{\"num\":1,\"orders\":[]}"));
        answers.put("deleteBill", envelope("[{\"billType\":2,\"billName\":\"默认公司\",\"dutyParagraph\":\"9131\"}]"));
        InvoiceListActivity list = Robolectric.buildActivity(InvoiceListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertTrue(bodies.get("invoiceList").contains("\"patientCode\":\"P1\""));
        list.findViewById(R.id.nextTv).performClick();
        assertEquals("请选择开发票的订单", ShadowToast.getTextOfLatestToast());
        row(rows, 0).performClick();
        assertEquals("30.00", ((TextView) list.findViewById(R.id.orderAmountTv)).getText().toString());
        list.findViewById(R.id.nextTv).performClick();

        EditInvoiceActivity edit = started(list, EditInvoiceActivity.class);
        assertTrue(bodies.get("orderList").contains("\"orderCodes\":\"OC1\""));
        EditText name = edit.findViewById(R.id.et_name);
        waitUntil(() -> "默认公司".contentEquals(name.getText()));
        assertTrue(bodies.get("deleteBill").contains("\"isDefault\":1"));
        edit.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入正确的邮箱账号", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_email)).setText("a@b.cn");
        edit.findViewById(R.id.btn_submit).performClick();
        View root = edit.getWindow().getDecorView();
        waitUntil(() -> root.findViewById(R.id.tv_confirm) != null);
        root.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> bodies.containsKey("createBillOrder"));
        String body = bodies.get("createBillOrder");
        assertTrue(body, body.contains("\"orderCodes\":\"OC1\"") && body.contains("\"billName\":\"默认公司\"")
                && body.contains("\"billAmount\":\"30.00\"") && body.contains("\"emailAddress\":\"a@b.cn\""));
    }

    // O7: from the invoice list to its history, an issued invoice's detail, and its email sent again.
    @Test
    public void resendsAnIssuedInvoiceFromTheHistory() throws Exception {
        answers.put("billHistory", envelope("{\"count\":1,\"list\":[{\"id\":\"7\",\"billStatus\":5,\"billAmount\":\"30.00\",\"billDate\":1767225600000}]}"));
        answers.put("getBillOrderIssueInfoDetileById", envelope("{\"billStatus\":5,\"billType\":2,\"billName\":\"某公司\",\"billCode\":\"BC7\","
                + "\"billAmount\":\"30.00\",\"emailAddress\":\"x@y.cn\"}"));
        InvoiceListActivity list = Robolectric.buildActivity(InvoiceListActivity.class).setup().get();
        list.findViewById(R.id.historyTv).performClick();
        InvoiceHistoryActivity history = started(list, InvoiceHistoryActivity.class);
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        View issued = row(rows, 0);
        assertEquals("已开票", ((TextView) issued.findViewById(R.id.tv_title)).getText().toString());
        issued.performClick();

        InvoiceDetailsActivity details = started(history, InvoiceDetailsActivity.class);
        TextView title = details.findViewById(R.id.tv_name);
        waitUntil(() -> "某公司".contentEquals(title.getText()));
        assertTrue(bodies.get("getBillOrderIssueInfoDetileById").contains("\"id\":\"7\""));
        assertFalse(bodies.containsKey("rewireBill"));
        details.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> bodies.containsKey("rewireBill"));
        String body = bodies.get("rewireBill");
        assertTrue(body, body.contains("\"billCode\":\"BC7\"") && body.contains("\"emailAddress\":\"x@y.cn\""));
    }
}
