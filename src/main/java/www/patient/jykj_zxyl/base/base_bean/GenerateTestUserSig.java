package www.patient.jykj_zxyl.base.base_bean;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.Deflater;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The Tencent IM user signature, made on the phone from the app id and the secret key the server
 * sends: an HMAC-SHA256 over the user, app id, time and lifetime, packed with them as JSON,
 * deflated and base64-encoded with the URL-safe characters the IM service reads.
 */
public class GenerateTestUserSig {
    private static final long EXPIRE_TIME = 7 * 24 * 60 * 60;

    public static String genTestUserSig(String userId, int sdkAppId, String secretKey) {
        long currentTime = System.currentTimeMillis() / 1000;
        String content = "TLS.identifier:" + userId + "\n" + "TLS.sdkappid:" + sdkAppId + "\n"
                + "TLS.time:" + currentTime + "\n" + "TLS.expire:" + EXPIRE_TIME + "\n";
        try {
            Mac hmac = Mac.getInstance("HmacSHA256");
            hmac.init(new SecretKeySpec(String.valueOf(secretKey).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String sig = Base64.encodeToString(hmac.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            JSONObject json = new JSONObject();
            json.put("TLS.ver", "2.0");
            json.put("TLS.identifier", userId);
            json.put("TLS.sdkappid", sdkAppId);
            json.put("TLS.expire", EXPIRE_TIME);
            json.put("TLS.time", currentTime);
            json.put("TLS.sig", sig);
            Deflater deflater = new Deflater();
            deflater.setInput(json.toString().getBytes(StandardCharsets.UTF_8));
            deflater.finish();
            byte[] buffer = new byte[2048];
            int length = deflater.deflate(buffer);
            deflater.end();
            String packed = Base64.encodeToString(Arrays.copyOf(buffer, length), Base64.NO_WRAP);
            return packed.replace('+', '*').replace('/', '-').replace('=', '_');
        } catch (JSONException | java.security.GeneralSecurityException e) {
            return "";
        }
    }
}
