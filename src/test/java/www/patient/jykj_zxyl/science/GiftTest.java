package www.patient.jykj_zxyl.science;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.IMRepository;

import kotlin.Unit;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.patient.jykj_zxyl.R;
import www.patient.jykj_zxyl.StandInTest;

/** Sending a gift in a live room. */
public class GiftTest extends StandInTest {

    @After
    public void signOut() {
        EMClient.getInstance().logout(true, null);
    }

    // V4: the room's gift panel shows the clapping still counting down, ignores it, and sends a
    // flower: the server takes it and the room's chat shows it.
    @Test
    public void sendFlowerToLiveRoom() throws InterruptedException {
        IMRepository.INSTANCE.login("P0001", "P0001", true, code -> Unit.INSTANCE);
        TikTokActivity feed = TikTokTest.openFeed();
        feed.findViewById(R.id.btGift).performClick();
        waitUntil(() -> feed.getSupportFragmentManager().findFragmentById(R.id.frame_gift) != null);
        Fragment gifts = feed.getSupportFragmentManager().findFragmentById(R.id.frame_gift);
        RecyclerView list = gifts.getView().findViewById(R.id.rv_list);
        // The panel lists both gifts at once; the clapping's countdown comes with the server's gift state.
        waitUntil(() -> { list.measure(0, 0); list.layout(0, 0, 1000, 300); return list.getChildCount() == 2
                && list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_duration_time).getVisibility() == View.VISIBLE; });
        assertTrue(body("getGiftState"), body("getGiftState").contains("\"detailsCode\":\"E001\""));
        View clapping = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, clapping.findViewById(R.id.tv_duration_time).getVisibility());
        clapping.performClick();

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitUntil(() -> EMClient.getInstance().chatManager().getConversation("RE001") != null);
        assertTrue(body("sendGift"), body("sendGift").contains("\"type\":1") && body("sendGift").contains("\"detailsCode\":\"E001\""));
        assertEquals(1, backend.getRequests().stream().filter(r -> r.path.equals("/sendGift")).count());
        EMMessage sent = EMClient.getInstance().chatManager().getConversation("RE001").getLastMessage();
        assertEquals(EMMessage.ChatType.ChatRoom, sent.getChatType());
        assertEquals("[鲜花]", ((EMTextMessageBody) sent.getBody()).getMessage());
        assertEquals("张三 [鲜花]", ShadowToast.getTextOfLatestToast());
        assertNull(feed.getSupportFragmentManager().findFragmentById(R.id.frame_gift));

        // The panel removed itself: one tap on the gift button opens it again.
        feed.findViewById(R.id.btGift).performClick();
        waitUntil(() -> feed.getSupportFragmentManager().findFragmentById(R.id.frame_gift) != null);
        assertTrue(feed.getSupportFragmentManager().findFragmentById(R.id.frame_gift) instanceof www.patient.jykj_zxyl.science.fragment.GiftFragment);
    }
}
