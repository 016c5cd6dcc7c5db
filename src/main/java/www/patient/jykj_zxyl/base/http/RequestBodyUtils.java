/*
 * Serializes the parameter map with one shared Gson and wraps that text as a UTF-8 JSON OkHttp
 * body; callers already holding JSON can pass the string straight in.
 */
package www.patient.jykj_zxyl.base.http;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Request parameters to the JSON body the server reads. */
public class RequestBodyUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    public static RequestBody toRequestBody(Map<String, ?> params) {
        return toRequestBody(toJson(params));
    }

    public static RequestBody toRequestBody(String json) {
        return RequestBody.create(JSON, json);
    }

    /**
     * With Gson's default settings, map entries whose value is null are left out of the JSON.
     */
    public static String toJson(Object params) {
        return GSON.toJson(params);
    }
}
