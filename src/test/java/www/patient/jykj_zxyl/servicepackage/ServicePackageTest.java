/*
 * Robolectric tests of the patient's signing-service packages and basic health profile, run
 * against seeded server data while the request bodies are recorded. Screens are built one by one:
 * the intent an activity started is taken from its shadow and built with
 * Robolectric.buildActivity, so each test follows the app's navigation by hand. openPackage opens
 * doctor D001's package list and then one row's detail page, and choosePayType confirms a row on
 * the pay-type sheet. Checks read both the bodies the screens sent and the texts they show, and
 * they poll because every load is asynchronous.
 */
package www.patient.jykj_zxyl.servicepackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.StandInTest;
import www.patient.jykj_zxyl.myappointment.activity.BasicHealthActivity;
import www.patient.jykj_zxyl.myappointment.activity.NewSignServiceDetailActivity;
import www.patient.jykj_zxyl.myappointment.activity.SymptomActivity;
import www.patient.jykj_zxyl.servicepackage.activity.ApplyServicePkgActivity;
import www.patient.jykj_zxyl.servicepackage.activity.ContractServiceDetailsActivity;
import www.patient.jykj_zxyl.servicepackage.activity.ContractServiceHalfScreenListActivity;
import www.patient.jykj_zxyl.servicepackage.activity.ContractServicePackageListActivity;
import www.patient.jykj_zxyl.servicepackage.activity.MyContractServicePkgActivity;

/** Service packages (P1-P4) and the basic health profile (P10) against the stand-in's seeds. */
public class ServicePackageTest extends StandInTest {

    /** Picks a row (0 WeChat, 1 Alipay, 2 balance) on the pay-type sheet and confirms it. */
    private static void choosePayType(Activity activity, int position) throws InterruptedException {
        // The pay-type sheet appears after the buy or pay tap returns, so its confirm view is
        // polled for in the window's views before a row is picked.
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> root.findViewById(R.id.sureTv) != null);
        // The tests pick row 1 (Alipay), and the requests then carry "payType":2, so row positions
        // and payType numbers differ.
        row(root.findViewById(R.id.recyclerView), position).performClick();
        root.findViewById(R.id.sureTv).performClick();
    }

    /** The doctor's packages (as the doctor page opens them), then the one at position. */
    private Activity openPackage(int position) throws Exception {
        // The doctor code extra decides whose packages are listed; the list request then names
        // D001 as userCode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractServiceHalfScreenListActivity.class).putExtra("doctorCode", "D001");
        Activity list = Robolectric.buildActivity(ContractServiceHalfScreenListActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_contract_service_half_screen);
        // Polls until the adapter holds the wanted row; for example, position 3 needs four rows.
        waitUntil(() -> rows.getAdapter().getItemCount() > position);
        assertTrue(body("listGetPatientQueryDoctorContractPackage").contains("\"userCode\":\"D001\""));
        // The tap lands on the row's ll_root view, and the details screen it starts is taken from
        // the shadow and built.
        row(rows, position).findViewById(R.id.ll_root).performClick();
        Activity details = Robolectric.buildActivity(ContractServiceDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TextView protocol = details.findViewById(R.id.tv_protocol);
        // The page counts as loaded once the agreement text names the user service agreement and
        // the patient's assets request has gone out.
        waitUntil(() -> protocol.getText().toString().contains("用户服务协议") && body("searchAccountPatientAssetsInfo") != null);
        return details;
    }

    // P1: a team's package: its details come from the server, the agreements are ticked, the
    // real-name check passes, and it is paid by Alipay; the billing stand-in leaves it unpaid.
    @Test
    public void buysATeamPackage() throws Exception {
        // Row 1 is a team package: the title speaks of team signing, and the detail request
        // carries SignConfig002.
        Activity details = openPackage(1);
        TextView name = details.findViewById(R.id.tv_contract_service_name);
        // The name fills in only after the detail request is answered.
        waitUntil(() -> name.getText().length() > 0);
        assertTrue(body("teamSignPackage").contains("\"signConfigCode\":\"SignConfig002\""));
        assertEquals("团队签约服务详情", ((TextView) details.findViewById(R.id.titleTv)).getText().toString());
        assertEquals("糖尿病随访服务包", name.getText().toString());
        assertEquals("2年", ((TextView) details.findViewById(R.id.tv_duration)).getText().toString());
        Button buy = details.findViewById(R.id.btn_buy);
        assertEquals("立即购买", buy.getText().toString());

        ((CheckBox) details.findViewById(R.id.cb_protocol)).setChecked(true);
        // With the agreement box ticked first, the buy tap goes on to the pay sheet.
        buy.performClick();
        choosePayType(details, 1);
        // The toast ends the flow: the order is created and sent for payment but comes back
        // unpaid.
        waitUntil(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        // The gethtnLClassifyLevel request was made for patient P0001 on the way to the purchase.
        assertTrue(body("gethtnLClassifyLevel").contains("\"operPatientCode\":\"P0001\""));
        assertTrue(body("buyTeamSignPackage").contains("\"signConfigCode\":\"SignConfig002\""));
        String pay = body("signPay");
        // Alipay from the sheet shows as payType 2 for order Sign001 at 198.00.
        assertTrue(pay, pay.contains("\"payType\":2") && pay.contains("\"orderCode\":\"Sign001\"") && pay.contains("\"payMoney\":\"198.00\""));
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
    }

    // P1 rule: a doctor's own package is bought at once, but not before the agreements are ticked.
    @Test
    public void asksForTheAgreementsFirst() throws Exception {
        // Row 3 is not a team package, so its title lacks the team wording.
        Activity details = openPackage(3);
        assertEquals("签约服务详情", ((TextView) details.findViewById(R.id.titleTv)).getText().toString());
        assertEquals("立即购买", ((Button) details.findViewById(R.id.btn_buy)).getText().toString());
        details.findViewById(R.id.btn_buy).performClick();
        // Runs the main looper's pending work, so any request the tap posted would be recorded
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // With the box unticked, neither request is made.
        assertEquals(null, body("gethtnLClassifyLevel"));
        assertEquals(null, body("purchaseContractPackage"));
    }

    // P2: a package that needs review is applied for with a reason; the application list opens,
    // an accepted one is offered for payment (Alipay, left unpaid), and a cancelled one reads 已取消.
    @Test
    public void appliesThenPaysAndCancelsApplications() throws Exception {
        // Row 0 needs review, so its button offers to apply instead of to buy.
        Activity details = openPackage(0);
        Button buy = details.findViewById(R.id.btn_buy);
        assertEquals("申请购买", buy.getText().toString());
        ((CheckBox) details.findViewById(R.id.cb_protocol)).setChecked(true);
        buy.performClick();
        // The apply dialog is shown asynchronously, so the test polls until it is the latest
        // dialog and showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog apply = ShadowDialog.getLatestDialog();
        ((EditText) apply.findViewById(R.id.balt_des).findViewById(R.id.et_input)).setText("血压控制不好");
        apply.findViewById(R.id.tv_commit).performClick();
        // The details page finishes itself once the application is sent.
        waitUntil(details::isFinishing);
        String body = body("applicationPurchaseContractPackage");
        // The request carries the typed reason and the package SignConfig001.
        assertTrue(body, body.contains("\"applyContent\":\"血压控制不好\"") && body.contains("\"signConfigCode\":\"SignConfig001\""));

        Intent next = shadowOf(details).getNextStartedActivity();
        // On finishing, the details page starts the application list.
        assertEquals(ApplyServicePkgActivity.class.getName(), next.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(ApplyServicePkgActivity.class, next).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_apply_service_package);
        // P1: the application just sent is the first row, for that package and doctor.
        waitUntil(() -> rows.getAdapter().getItemCount() == 6);
        // The same list opened directly holds five rows, so the sixth here is the application just
        // sent, listed first.
        assertEquals("高血压管理服务包", ((TextView) row(rows, 0).findViewById(R.id.tv_type)).getText().toString());
        assertEquals("李明", ((TextView) row(rows, 0).findViewById(R.id.tv_doctor)).getText().toString());
        // Each row's button text follows that application's state: row 2 can be paid, while row 3
        // was rejected.
        Button pay = row(rows, 2).findViewById(R.id.btn_cancel);
        assertEquals("付款", pay.getText().toString());
        assertEquals("已拒绝", ((Button) row(rows, 3).findViewById(R.id.btn_cancel)).getText().toString());
        pay.performClick();
        choosePayType(list, 1);
        waitUntil(() -> body("payOrder") != null);
        String order = body("payOrder");
        // Alipay again gives payType 2, this time for order Order002.
        assertTrue(order, order.contains("\"payType\":2") && order.contains("\"orderCode\":\"Order002\""));

        // P2: a cancelled application is listed as 已取消.
        int loads = count("contractPackagePatientInquiryApplication");
        // The load count taken just before lets a higher count mark the reload that follows the
        // cancel of row 1.
        row(rows, 1).findViewById(R.id.btn_cancel).performClick();
        waitUntil(() -> count("contractPackagePatientInquiryApplication") > loads);
        // Row 1 is application SignApply001.
        assertTrue(body("patientCancelsContractPackage").contains("\"signApplyCode\":\"SignApply001\""));
        // After the reload, that row's button reads cancelled.
        waitUntil(() -> "已取消".contentEquals(((Button) row(rows, 1).findViewById(R.id.btn_cancel)).getText()));
    }

    // P2: a deleted application is asked for by its code, and the list is loaded again.
    @Test
    public void deletesAnApplicationAndReloads() throws Exception {
        // Opened with no extras, the list shows the five seeded applications.
        Activity list = Robolectric.buildActivity(ApplyServicePkgActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_apply_service_package);
        waitUntil(() -> rows.getAdapter().getItemCount() == 5);
        int loads = count("contractPackagePatientInquiryApplication");
        // Row 4, the last one, is application SignApply005, and its more button opens a dialog.
        row(rows, 4).findViewById(R.id.iv_more_btn).performClick();
        // tv_comfirm_btn is tapped on the dialog from the more button, then tv_cancel_btn on
        // whichever dialog is latest after that.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_btn).performClick();
        // Waits for the list to be loaded again after the delete.
        waitUntil(() -> count("contractPackagePatientInquiryApplication") > loads);
        assertTrue(body("delSigningApplication").contains("\"signApplyCode\":\"SignApply005\""));
        // One row fewer, from five down to four.
        waitUntil(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals(4, rows.getAdapter().getItemCount());
    }

    // P3: the packages I have signed with a doctor; its button leads to the recommended packages.
    @Test
    public void listsMySignedPackages() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyContractServicePkgActivity.class).putExtra("doctorCode", "D001");
        // The page lists the packages signed between the patient and doctor D001.
        Activity mine = Robolectric.buildActivity(MyContractServicePkgActivity.class, intent).setup().get();
        RecyclerView rows = mine.findViewById(R.id.rv_my_contract_service_pkg);
        waitUntil(() -> rows.getAdapter().getItemCount() > 0);
        String body = body("findSignPackageByDoctorAndPatientCode");
        // The request names both doctor D001 and patient P0001.
        assertTrue(body, body.contains("\"doctorCode\":\"D001\"") && body.contains("\"patientCode\":\"P0001\""));
        assertEquals("指导频次：1天1次", ((TextView) row(rows, 0).findViewById(R.id.tv_guidance_times)).getText().toString());
        // The button starts the recommended list, which is built from the started intent.
        mine.findViewById(R.id.btn_service_recommend).performClick();
        // P1: the recommended packages, searched by a doctor's name, keep only that doctor's.
        ContractServicePackageListActivity recommended = Robolectric.buildActivity(ContractServicePackageListActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        RecyclerView packages = recommended.findViewById(R.id.rv_service_package);
        // Three recommended packages are listed before any search.
        waitUntil(() -> packages.getAdapter().getItemCount() == 3);
        ((EditText) recommended.findViewById(R.id.et_search)).setText("王芳");
        // Typing in the search box is enough to send the search. String.valueOf turns a missing
        // body into "null", so the wait keeps polling instead of failing on null.
        waitUntil(() -> String.valueOf(body("listServiceRecommendation")).contains("\"name\":\"王芳\"") && packages.getAdapter().getItemCount() == 1);
        assertEquals(1, packages.getAdapter().getItemCount());
        assertEquals("王芳", ((TextView) row(packages, 0).findViewById(R.id.tv_name)).getText().toString());
        // P1: searched by a package's name, the doctor who offers it.
        ((EditText) recommended.findViewById(R.id.et_search)).setText("家庭医生");
        // Searching by package name matches one package, and its row shows the doctor who offers
        // it.
        waitUntil(() -> String.valueOf(body("listServiceRecommendation")).contains("\"name\":\"家庭医生\"") && packages.getAdapter().getItemCount() == 1
                && "赵强".contentEquals(((TextView) row(packages, 0).findViewById(R.id.tv_name)).getText()));
        assertEquals("赵强", ((TextView) row(packages, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    // P4: a signing order awaiting payment, opened from the home page's order messages, is paid from
    // the balance after the pay password; the stand-in refuses it, so the order stays awaiting payment.
    @Test
    public void paysASigningOrderFromTheBalance() throws Exception {
        // The home page loads its order messages itself, and three are seeded.
        Activity main = Robolectric.buildActivity(www.patient.jykj_zxyl.activity.MainActivity.class).setup().get();
        RecyclerView orders = main.findViewById(R.id.rv_ddxx);
        waitUntil(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 3);
        // Row 2 is the signing-service order.
        assertEquals("签约服务", ((TextView) row(orders, 2).findViewById(R.id.tv_ddxx_type)).getText().toString());
        row(orders, 2).performClick();
        Activity sign = Robolectric.buildActivity(NewSignServiceDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView balance = sign.findViewById(R.id.tvBalancePayTitle);
        // The balance title shows 500.00 once the order page has loaded.
        waitUntil(() -> balance.getText().toString().contains("500.00"));
        // The order page asked for Sign001, the order behind the tapped message.
        assertTrue(body("getSignByCode").contains("\"signCode\":\"Sign001\""));
        // The order is awaiting payment and offers a pay button.
        assertEquals("待付款", ((TextView) sign.findViewById(R.id.stateTv)).getText().toString());
        assertEquals("付款", ((TextView) sign.findViewById(R.id.payBtn)).getText().toString());
        // Tapping the balance row chooses the balance before the pay tap.
        balance.performClick();
        sign.findViewById(R.id.payBtn).performClick();
        // The pay tap opens the password dialog.
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.et_pay_pwd)).setText("123456");
        // Entering the six-digit password is enough to send the payment, with no confirm tap after
        // it.
        waitUntil(() -> body("updateSignStatus") != null);
        String pay = body("updateSignStatus");
        // Balance payment shows as payType 4 for order Sign001 at 99.00.
        assertTrue(pay, pay.contains("\"payType\":4") && pay.contains("\"orderCode\":\"Sign001\"") && pay.contains("\"payMoney\":\"99.00\""));
        waitUntil(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
        // Since the payment was refused, the order still reads as awaiting payment.
        assertEquals("待付款", ((TextView) sign.findViewById(R.id.stateTv)).getText().toString());
    }

    // P10: a patient's basic health profile (identity number masked), then the symptoms page.
    @Test
    public void showsABasicHealthProfileAndItsSymptoms() throws Exception {
        // The profile page receives the patient code and name as extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BasicHealthActivity.class)
                .putExtra("patientCode", "P0001").putExtra("patientName", "张三");
        Activity basic = Robolectric.buildActivity(BasicHealthActivity.class, intent).setup().get();
        TextView name = basic.findViewById(R.id.tv_user_name);
        // The name appears once the profile has loaded.
        waitUntil(() -> "张三".contentEquals(name.getText()));
        assertTrue(body("getFileInfo").contains("P0001"));
        // Only the first four and last four characters of the identity number show, with ten
        // masked between them.
        assertEquals("1101**********0011", ((TextView) basic.findViewById(R.id.tv_reception_time)).getText().toString());
        assertEquals("汉族", ((TextView) basic.findViewById(R.id.tv_department_name)).getText().toString());
        assertEquals("172cm", ((TextView) basic.findViewById(R.id.tv_height)).getText().toString());
        basic.findViewById(R.id.tv_see_chief_btn).performClick();
        // Idles the main looper so the page's start of the symptoms page is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(basic).getNextStartedActivity();
        assertEquals(SymptomActivity.class.getName(), next.getComponent().getClassName());
        // Building the symptoms page sends its own request for the same patient.
        Robolectric.buildActivity(SymptomActivity.class, next).setup();
        waitUntil(() -> body("getPatientHealthyAndBasics") != null);
        assertTrue(body("getPatientHealthyAndBasics").contains("\"operPatientCode\":\"P0001\""));
    }
}
