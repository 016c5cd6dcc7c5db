package www.patient.jykj_zxyl.activity.hyhd;

import androidx.appcompat.app.AppCompatActivity;

import www.patient.jykj_zxyl.base.base_utils.ToastUtils2;

/**
 * Base of the video screens that show a live room's chat. GiftFragment, shown over it, reports a
 * gift it has sent to the room through onGiftSent and showGiftMessage.
 */
public class ChatPopDialogActivity extends AppCompatActivity {

    /** Called when the gift panel has sent a gift; screens that keep the panel state override it. */
    public void onGiftSent() {
    }

    /** Shows the sender's own gift in the room, as the others see it: the name and the gift in brackets. */
    public void showGiftMessage(String name, int type) {
        ToastUtils2.showToast(name + " [" + (type == 1 ? "鲜花" : type == 2 ? "鼓掌" : "") + "]");
    }
}
