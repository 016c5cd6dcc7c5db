/*
 * Reads the stored login token on every request, so a token saved later is picked up, and sends it
 * as the "token" header; with no token the request goes out unchanged.
 */
package www.patient.jykj_zxyl.base.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import www.patient.jykj_zxyl.base.base_utils.AppInfoUtils2;
import www.patient.jykj_zxyl.base.base_utils.StringUtils;

/** Sends the login token that the login screens stored (AppInfoUtils2.saveToken) with every request. */
public class TokenInterceptor implements Interceptor {

    public static final String HEADER = "token";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = AppInfoUtils2.getToken();
        if (StringUtils.isNotEmpty(token)) {
            // header() replaces any "token" header already set instead of adding a second one.
            request = request.newBuilder().header(HEADER, token).build();
        }
        return chain.proceed(request);
    }
}
