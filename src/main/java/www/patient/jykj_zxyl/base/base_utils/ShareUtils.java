package www.patient.jykj_zxyl.base.base_utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ImageView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares through WeChat's OpenSDK.
 */
public class ShareUtils {

    /**
     * Sends what the image view shows as a picture: flag 0 to a chat, 1 to the Moments timeline.
     * Returns whether WeChat took the request.
     */
    public static boolean shareImageToWeChat(Context context, ImageView imageView, int flag) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(imageView.getWidth(), 1), Math.max(imageView.getHeight(), 1), Bitmap.Config.ARGB_8888);
        imageView.draw(new Canvas(bitmap));
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        message.thumbData = null;
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = "img" + System.currentTimeMillis();
        request.message = message;
        request.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        return api.sendReq(request);
    }

    /**
     * Sends a link card (title, description, page link): type 0 to a chat, 1 to the Moments
     * timeline. The cover link is not fetched; WeChat shows its own thumbnail. Returns whether
     * WeChat took the request.
     */
    public static boolean share(Context context, String title, String des, String url, String coverUrl, int type) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = des;
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = "web" + System.currentTimeMillis();
        request.message = message;
        request.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        return WXAPIFactory.createWXAPI(context, null).sendReq(request);
    }
}
