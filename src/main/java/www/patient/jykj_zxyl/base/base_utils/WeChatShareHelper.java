/*
 * Builds WeChat image messages and sends them through one shared SDK handle. getInstance creates
 * the helper once, on the application context, and registers the app id with the SDK; later calls
 * return that same helper whatever context they pass. buildImageRequest wraps a bitmap and an
 * optional thumbnail into a ShareImageRequest, which share then sends to a chat or to Moments.
 */
package www.patient.jykj_zxyl.base.base_utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/** Shares a picture to a WeChat chat (type 0) or to Moments (type 1) through the WeChat SDK. */
public class WeChatShareHelper {
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static WeChatShareHelper instance;
    private final Context context;
    private final IWXAPI api;

    public static class ShareImageRequest {
        final WXMediaMessage message;

        ShareImageRequest(WXMediaMessage message) {
            this.message = message;
        }
    }

    private WeChatShareHelper(Context context) {
        this.context = context.getApplicationContext();
        api = WXAPIFactory.createWXAPI(this.context, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
    }

    /**
     * Synchronized so that two first calls from different threads still create only one helper.
     */
    public static synchronized WeChatShareHelper getInstance(Context context) {
        if (instance == null) instance = new WeChatShareHelper(context);
        return instance;
    }

    /** The picture, with a small thumbnail made from thumbRes. */
    public Object buildImageRequest(int thumbRes, Bitmap bitmap) {
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        // When the resource does not decode, thumbData stays unset and the picture goes without a
        // thumbnail.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), thumbRes);
        if (thumb != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The thumbnail is scaled to 120 by 120 pixels and stored as a JPEG at quality 80.
            Bitmap.createScaledBitmap(thumb, 120, 120, true).compress(Bitmap.CompressFormat.JPEG, 80, out);
            message.thumbData = out.toByteArray();
        }
        // Returned typed as Object, so callers cast it to ShareImageRequest before passing it to
        // share.
        return new ShareImageRequest(message);
    }

    public boolean share(ShareImageRequest request, int type) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = request.message;
        // Type 1 goes to Moments; 0 or any other value goes to a chat.
        req.scene = type == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req);
    }
}
