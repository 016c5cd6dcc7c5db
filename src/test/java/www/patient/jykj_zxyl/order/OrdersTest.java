package www.patient.jykj_zxyl.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.capitalpool.SmallChangeDetailActivity;
import www.patient.jykj_zxyl.order.activity.OrderDetailsActivity;
import www.patient.jykj_zxyl.refund.activity.RefundActivity;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends PayTestBase {

    private <T extends Activity> T started(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    // O1: a consultation order awaiting payment is paid from the balance after the payment password.
    @Test
    public void paysAConsultationOrderFromTheBalance() throws Exception {
        answers.put("queryOrderDetail", envelope("{\"flagOrderState\":1,\"orderAndSignPrice\":30,\"treatmentType\":1,\"reserveType\":1,"
                + "\"mainDoctorName\":\"王医生\",\"payType\":0,\"timeDifference\":\"23:59:59\"}"));
        answers.put("queryPatientInfo", envelope("{\"balanceMoney\":\"100\"}"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        OrderDetailsActivity.Companion.start(from, "OD1");
        OrderDetailsActivity order = started(from, OrderDetailsActivity.class);
        TextView balance = order.findViewById(R.id.tvBalancePayTitle);
        waitUntil(() -> balance.getText().toString().contains("100"));
        assertTrue(bodies.get("queryOrderDetail").contains("OD1"));
        assertEquals("待付款", ((TextView) order.findViewById(R.id.stateTv)).getText().toString());
        order.findViewById(R.id.payBtn).performClick();
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.et_pay_pwd)).setText("112233");
        waitUntil(() -> bodies.containsKey("payOrder"));
        assertTrue(bodies.get("checkPassword").contains("\"withdrawalPassword\":\"112233\""));
        String pay = bodies.get("payOrder");
        assertTrue(pay, pay.contains("\"payType\":4") && pay.contains("\"orderCode\":\"OD1\"") && pay.contains("\"payMoney\":30.0"));
    }

    // O4: ask for a refund: a reason and a contact are required, then the request is sent.
    @Test
    public void asksForARefund() throws Exception {
        answers.put("refundDetail", envelope("{\"refundStatus\":3,\"reason\":\"\",\"contactWay\":\"\"}"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RefundActivity.Launcher.start(from, "OD2");
        RefundActivity refund = started(from, RefundActivity.class);
        View submit = refund.findViewById(R.id.tvSubmitBtn);
        waitUntil(() -> submit.getVisibility() == View.VISIBLE && "提交".contentEquals(((TextView) submit).getText()));
        submit.performClick();
        assertEquals("请填写申请原因", ShadowToast.getTextOfLatestToast());
        assertFalse(bodies.containsKey("applyRefund"));

        ((EditText) refund.findViewById(R.id.edInputReason).findViewById(R.id.et_input)).setText("药品买错了");
        ((EditText) refund.findViewById(R.id.edInputContract)).setText("13800000000");
        Thread.sleep(1000); // the submit button takes one tap a second
        submit.performClick();
        waitUntil(() -> bodies.containsKey("applyRefund"));
        String body = bodies.get("applyRefund");
        assertTrue(body, body.contains("\"orderCode\":\"OD2\"") && body.contains("\"reason\":\"药品买错了\"") && body.contains("\"contactWay\":\"13800000000\""));
    }

    // O8: one wallet transaction's detail.
    @Test
    public void showsAWalletTransaction() throws Exception {
        answers.put("getBalanceInfoDetail", envelope("{\"changeType\":2,\"infoMoney\":\"50.00\",\"orderTitle\":\"退款\",\"treatmentType\":4,"
                + "\"sourceCode\":\"OD3\",\"doctorSignInfo\":{\"doctorName\":\"王医生\",\"signPackageName\":\"高血压套餐\"}}"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SmallChangeDetailActivity.Launcher.start(from, "B1");
        SmallChangeDetailActivity detail = started(from, SmallChangeDetailActivity.class);
        TextView money = detail.findViewById(R.id.tv_cost_value);
        waitUntil(() -> money.getText().length() > 0);
        assertTrue(bodies.get("getBalanceInfoDetail").contains("\"balanceInfoCode\":\"B1\""));
        assertEquals("+50.0", money.getText().toString());
        assertEquals("OD3", ((TextView) detail.findViewById(R.id.tv_order_code_value)).getText().toString());
    }
}
