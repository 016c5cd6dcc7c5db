package www.patient.jykj_zxyl.base.base_utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/** A request bean to the parameter map or the JSON text the server reads. */
public class RequestParamUtils {

    /** Whole numbers stay whole (1, not 1.0) on the way through the map. */
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    public static Map<String, Object> toMap(Object bean) {
        return GSON.fromJson(GSON.toJson(bean), new TypeToken<Map<String, Object>>() { }.getType());
    }

    public static String toJson(Object bean) {
        return GSON.toJson(bean);
    }
}
