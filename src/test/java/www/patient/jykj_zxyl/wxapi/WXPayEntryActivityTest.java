package www.patient.jykj_zxyl.wxapi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import www.patient.jykj_zxyl.StandInTest;
import www.patient.jykj_zxyl.medicine.activity.ConfirmOrderActivity;

/** WeChat handing back a payment's outcome to the app. */
public class WXPayEntryActivityTest extends StandInTest {

    /** The intent WeChat sends the app's pay entry when a payment ends with errCode. */
    static Intent fromWeChat(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // toBundle copies the response's fields, errCode included, into the extras.
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        int sdkVersion = 638058496;
        return new Intent().setClassName(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class.getName())
                .putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
    }

    static boolean shows(View view, String text) {
        // A TextView with the exact text decides by isShown(), which is false if it or any
        // ancestor is hidden. Otherwise the search goes on depth-first through the children.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.isShown();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    // O2: a WeChat payment the patient cancels reaches the paying screen, which keeps it unpaid and
    // asks whether to give the payment up.
    @Test
    public void cancelledPaymentShowsUnpaid() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class).putExtra("orderCode", "Pres001");
        ConfirmOrderActivity paying = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        // Waits until body("defaultAddress") is non-null, so the order screen has started loading
        // before the cancel arrives.
        waitUntil(() -> body("defaultAddress") != null);

        // The cancel is delivered at creation, and the entry screen finishes itself.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL)).setup().get();
        assertTrue(entry.isFinishing());
        waitUntil(() -> shows(paying.getWindow().getDecorView(), "您是否要放弃支付"));
        assertTrue(shows(paying.getWindow().getDecorView(), "您是否要放弃支付"));
        // The order screen stays open, with the payment still unpaid, behind its give-up question.
        assertFalse(paying.isFinishing());
    }
}
