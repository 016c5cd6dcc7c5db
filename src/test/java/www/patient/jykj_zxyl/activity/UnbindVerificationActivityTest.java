/*
 * Drives the unbind-verification screen through its SMS check against a scripted backend. open
 * builds the screen from an Intent carrying a BindDeviceBean. checkCode requests a code, waits for
 * the success toast and submits the typed code. The two tests then read the JSON sent to getCode,
 * commitData and unbindDevice, the latest toast, and whether the activity finishes.
 */
package www.patient.jykj_zxyl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.StandInTest;
import www.patient.jykj_zxyl.entity.BindDeviceBean;

/** D6's identity check before a device is unbound, against the stand-in's SMS code. */
public class UnbindVerificationActivityTest extends StandInTest {

    private Activity open() {
        // The bean's phone is what the screen masks and sends to getCode, and its binding code is
        // what unbindDevice must carry.
        BindDeviceBean bean = new BindDeviceBean();
        bean.setLinkPhone("13800000000");
        bean.setBindingCode("B1");
        bean.setPatientCode("P0001");
        bean.setUserName("张三");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnbindVerificationActivity.class).putExtra("bindDeviceBean", bean);
        return Robolectric.buildActivity(UnbindVerificationActivity.class, intent).setup().get();
    }

    private static void checkCode(Activity activity, String code) throws InterruptedException {
        activity.findViewById(R.id.send_ms_tv).performClick();
        // The code is typed only after the send request has been answered with the success toast.
        waitUntil(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.ver_code)).setText(code);
        activity.findViewById(R.id.next_tv).performClick();
    }

    // D6: unbind a device after a check of the bound phone number by SMS code.
    @Test
    public void unbindsADeviceAfterAnSmsCheck() throws Exception {
        Activity activity = open();
        // The masked number keeps the first three and last four digits, so 13800000000 shows as
        // 138****0000.
        assertEquals("138****0000", ((TextView) activity.findViewById(R.id.phone_et)).getText().toString());
        checkCode(activity, "123456");
        assertTrue(body("getCode").contains("\"sendUserLinkPhone\":\"13800000000\""));
        View root = activity.getWindow().getDecorView();
        // The confirm button appears only after the code check has been answered. Its absence is
        // what marks a refused check in the other test.
        waitUntil(() -> root.findViewById(R.id.tv_confirm) != null);
        String check = body("commitData");
        // The check must send both the typed code and the token tied to the phone, here sms-token-
        // followed by 13800000000.
        assertTrue(check, check.contains("\"userLoginSmsVerify\":\"123456\"") && check.contains("\"tokenSmsVerify\":\"sms-token-13800000000\""));

        root.findViewById(R.id.tv_confirm).performClick();
        waitUntil(activity::isFinishing);
        assertTrue(body("unbindDevice").contains("\"bindingCode\":\"B1\""));
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
    }

    // D6 rules: without a code nothing is sent; a wrong code is refused and nothing is unbound.
    @Test
    public void refusesAMissingOrWrongCode() throws Exception {
        Activity activity = open();
        activity.findViewById(R.id.next_tv).performClick();
        // No request is made here, so running the queued main-looper work is enough to show the
        // toast before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先填写验证码", ShadowToast.getTextOfLatestToast());
        // An empty request list proves that an empty code never reaches getCode.
        assertTrue(backend.getRequests().isEmpty());

        checkCode(activity, "654321");
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // No confirm button and no unbindDevice body together show that the refused code stopped
        // the flow before any unbinding.
        assertNull(activity.getWindow().getDecorView().findViewById(R.id.tv_confirm));
        assertNull(body("unbindDevice"));
        assertFalse(activity.isFinishing());
    }
}
