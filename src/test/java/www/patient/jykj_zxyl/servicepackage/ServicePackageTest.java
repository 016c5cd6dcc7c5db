package www.patient.jykj_zxyl.servicepackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.myappointment.activity.BasicHealthActivity;
import www.patient.jykj_zxyl.myappointment.activity.SymptomActivity;
import www.patient.jykj_zxyl.myappointment.activity.NewSignServiceDetailActivity;
import www.patient.jykj_zxyl.order.PayTestBase;
import www.patient.jykj_zxyl.servicepackage.activity.ApplyServicePkgActivity;
import www.patient.jykj_zxyl.servicepackage.activity.ContractServiceDetailsActivity;
import www.patient.jykj_zxyl.servicepackage.activity.ContractServiceHalfScreenListActivity;
import www.patient.jykj_zxyl.servicepackage.activity.ContractServicePackageListActivity;
import www.patient.jykj_zxyl.servicepackage.activity.MyContractServicePkgActivity;

@RunWith(RobolectricTestRunner.class)
public class ServicePackageTest extends PayTestBase {
    @Before
    public void seed() throws Exception {
        // ButterKnife drops clicks until the main looper runs after a click; an earlier test may have ended first.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        answers.put("searchAccountPatientAssetsInfo", envelope("{\"balanceMoney\":\"500\"}"));
        answers.put("getAgreementList", envelope("[{\"title\":\"服务协议\",\"linkUrl\":\"about:blank\"}]"));
    }

    /** Opens the doctor's package list, then the package that the list shows. */
    private Activity openPackage(String applicationType) throws Exception {
        answers.put("listGetPatientQueryDoctorContractPackage", envelope("[{\"signConfigCode\":\"C1\",\"signConfigName\":\"高血压套餐\","
                + "\"mainDoctorName\":\"王医生\",\"mainDoctorCode\":\"D1\",\"departmentName\":\"心内科\",\"doctorTitleName\":\"主任医师\","
                + "\"buyers\":3,\"figureTextTotle\":2,\"signPrice\":100,\"signDurationName\":\"1个月\",\"guideRate\":7,"
                + "\"applicationType\":\"" + applicationType + "\",\"overPackageNum\":5,\"contractPackageType\":0,\"rule\":\"r\",\"serviceInclusion\":\"s\"}]"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractServiceHalfScreenListActivity.class).putExtra("doctorCode", "D1");
        Activity list = Robolectric.buildActivity(ContractServiceHalfScreenListActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_contract_service_half_screen);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertTrue(bodies.get("listGetPatientQueryDoctorContractPackage").contains("\"userCode\":\"D1\""));
        layout(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_root).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        Activity details = Robolectric.buildActivity(ContractServiceDetailsActivity.class, next).setup().get();
        TextView protocol = details.findViewById(R.id.tv_protocol);
        waitUntil(() -> protocol.getText().toString().contains("服务协议") && bodies.containsKey("searchAccountPatientAssetsInfo"));
        return details;
    }

    // P1: buy a doctor's package: its details, the agreements, the real-name check, then paying by
    // balance with the payment password; the billing stand-in leaves the order unpaid.
    @Test
    public void buysAPackageWithTheBalance() throws Exception {
        answers.put("gethtnLClassifyLevel", envelope("{\"flagPatientStatus\":1}"));
        answers.put("purchaseContractPackage", envelope("{\"signCode\":\"S1\"}"));
        answers.put("getOrderStatus", "{\"resCode\":0,\"resMsg\":\"订单未支付\",\"resJsonData\":\"\"}");
        www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2.savePhone("13800000000"); // as a login does
        Activity details = openPackage("0");
        assertEquals("高血压套餐", ((TextView) details.findViewById(R.id.tv_contract_service_name)).getText().toString());
        assertEquals("100.0元", ((TextView) details.findViewById(R.id.tv_price)).getText().toString());
        Button buy = details.findViewById(R.id.btn_buy);
        assertEquals("立即购买", buy.getText().toString());

        ((CheckBox) details.findViewById(R.id.cb_protocol)).setChecked(true);
        buy.performClick();
        choosePayType(details, 2);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(bodies.get("purchaseContractPackage").contains("\"signConfigCode\":\"C1\""));
        assertTrue(bodies.get("gethtnLClassifyLevel").contains("\"operPatientLinkPhone\":\"13800000000\""));

        Dialog pwd = ShadowDialog.getLatestDialog();
        assertEquals("¥100.0", ((TextView) pwd.findViewById(R.id.tv_pay_money)).getText().toString());
        ((EditText) pwd.findViewById(R.id.et_pay_pwd)).setText("123456");
        waitUntil(() -> bodies.containsKey("signPay"));
        assertTrue(bodies.get("checkPassword").contains("\"withdrawalPassword\":\"123456\""));
        String pay = bodies.get("signPay");
        assertTrue(pay, pay.contains("\"payType\":4") && pay.contains("\"orderCode\":\"S1\"") && pay.contains("\"payMoney\":\"100.0\""));

        // The countdown after paying asks for the order's state; it is still unpaid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        waitUntil(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(bodies.get("getOrderStatus").contains("\"orderCode\":\"S1\""));
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
    }

    // P2: a package that needs review is applied for with a reason; the application list then
    // offers to pay the one the doctor accepted (Alipay, which the billing stand-in leaves unpaid).
    @Test
    public void appliesForAPackageThenPaysTheAcceptedApplication() throws Exception {
        answers.put("gethtnLClassifyLevel", envelope("{\"flagPatientStatus\":1}"));
        answers.put("contractPackagePatientInquiryApplication", envelope("[{\"signApplyCode\":\"A1\",\"orderCode\":\"O9\","
                + "\"applyStatus\":3,\"mainDoctorName\":\"王医生\",\"signTypeName\":\"高血压套餐\",\"signPrice\":\"100\"}]"));
        answers.put("payOrder", envelope("alipay-order-string"));
        Activity details = openPackage("1");
        Button buy = details.findViewById(R.id.btn_buy);
        assertEquals("申请购买", buy.getText().toString());
        ((CheckBox) details.findViewById(R.id.cb_protocol)).setChecked(true);
        buy.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog apply = ShadowDialog.getLatestDialog();
        ((EditText) apply.findViewById(R.id.balt_des).findViewById(R.id.et_input)).setText("血压控制不好");
        apply.findViewById(R.id.tv_commit).performClick();
        waitUntil(() -> shadowOf(details).getNextStartedActivity() != null || bodies.containsKey("applicationPurchaseContractPackage") && details.isFinishing());
        String body = bodies.get("applicationPurchaseContractPackage");
        assertTrue(body, body.contains("\"applyContent\":\"血压控制不好\"") && body.contains("\"signConfigCode\":\"C1\""));

        Activity list = Robolectric.buildActivity(ApplyServicePkgActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_apply_service_package);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        layout(rows);
        Button pay = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_cancel);
        assertEquals("付款", pay.getText().toString());
        bodies.remove("searchAccountPatientAssetsInfo");
        pay.performClick();
        choosePayType(list, 1);
        waitUntil(() -> bodies.containsKey("payOrder"));
        String order = bodies.get("payOrder");
        assertTrue(order, order.contains("\"payType\":2") && order.contains("\"orderCode\":\"O9\"") && order.contains("\"payMoney\":\"100\""));
    }

    // P3: the packages I have signed with a doctor; its button leads to the recommended packages.
    @Test
    public void listsMySignedPackages() throws Exception {
        answers.put("findSignPackageByDoctorAndPatientCode", envelope("[{\"signPackageName\":\"高血压套餐\",\"signPrice\":\"100\",\"guideRate\":7,"
                + "\"signStartTime\":\"2026-01-01\",\"signEndTime\":\"2026-02-01\",\"figureTextTotle\":2,\"surplusFigureTextCount\":1}]"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyContractServicePkgActivity.class).putExtra("doctorCode", "D1");
        Activity mine = Robolectric.buildActivity(MyContractServicePkgActivity.class, intent).setup().get();
        RecyclerView rows = mine.findViewById(R.id.rv_my_contract_service_pkg);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        String body = bodies.get("findSignPackageByDoctorAndPatientCode");
        assertTrue(body, body.contains("\"doctorCode\":\"D1\"") && body.contains("\"patientCode\":\"P1\""));
        layout(rows);
        assertEquals("指导频次：7天1次", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_guidance_times)).getText().toString());
        mine.findViewById(R.id.btn_service_recommend).performClick();
        assertEquals(ContractServicePackageListActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    // P4: a signing order awaiting payment is paid from the balance after the payment password.
    @Test
    public void paysASigningOrderFromTheBalance() throws Exception {
        answers.put("getSignByCode", envelope("{\"signStatus\":\"20\",\"signCode\":\"S7\",\"signPrice\":\"80\","
                + "\"mainDoctorName\":\"王医生\",\"signConfigName\":\"高血压套餐\"}"));
        answers.put("getSignDetail", envelope("{\"balanceMoney\":\"200\"}"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NewSignServiceDetailActivity.Companion.start(from, "S7");
        Activity sign = Robolectric.buildActivity(NewSignServiceDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        TextView balance = sign.findViewById(R.id.tvBalancePayTitle);
        waitUntil(() -> balance.getText().toString().contains("200"));
        assertTrue(bodies.get("getSignByCode").contains("\"signCode\":\"S7\""));
        assertEquals("付款", ((TextView) sign.findViewById(R.id.payBtn)).getText().toString());
        sign.findViewById(R.id.payBtn).performClick();
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.et_pay_pwd)).setText("123456");
        waitUntil(() -> bodies.containsKey("updateSignStatus"));
        String pay = bodies.get("updateSignStatus");
        assertTrue(pay, pay.contains("\"payType\":4") && pay.contains("\"orderCode\":\"S7\"") && pay.contains("\"payMoney\":\"80\""));
    }

    // P10: a patient's basic health profile (identity number masked, nation decoded), then the
    // symptoms page.
    @Test
    public void showsABasicHealthProfileAndItsSymptoms() throws Exception {
        answers.put("getFileInfo", envelope("{\"userName\":\"李四\",\"gender\":1,\"idNumber\":\"110101199001011234\","
                + "\"nation\":\"%E6%B1%89%E6%97%8F\",\"height\":\"170\",\"characterType\":1}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BasicHealthActivity.class)
                .putExtra("patientCode", "P2").putExtra("patientName", "李四");
        Activity basic = Robolectric.buildActivity(BasicHealthActivity.class, intent).setup().get();
        TextView name = basic.findViewById(R.id.tv_user_name);
        waitUntil(() -> "李四".contentEquals(name.getText()));
        assertTrue(bodies.get("getFileInfo").contains("P2"));
        assertEquals("1101**********1234", ((TextView) basic.findViewById(R.id.tv_reception_time)).getText().toString());
        assertEquals("汉族", ((TextView) basic.findViewById(R.id.tv_department_name)).getText().toString());
        assertEquals("170cm", ((TextView) basic.findViewById(R.id.tv_height)).getText().toString());
        basic.findViewById(R.id.tv_see_chief_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(basic).getNextStartedActivity();
        assertEquals(SymptomActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(SymptomActivity.class, next).setup();
        waitUntil(() -> bodies.containsKey("getPatientHealthyAndBasics"));
        assertTrue(bodies.get("getPatientHealthyAndBasics").contains("\"operPatientCode\":\"P1\""));
    }
}
