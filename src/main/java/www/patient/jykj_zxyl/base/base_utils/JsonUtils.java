package www.patient.jykj_zxyl.base.base_utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/** The JSON payloads (BaseBean.resJsonData) to beans and lists, and beans to JSON. */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    /** Null when the text is empty or no such object. */
    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** An empty list when the text is empty or no array. */
    public static <T> List<T> parseList(String json, Class<T> type) {
        List<T> list = new ArrayList<>();
        if (json == null || json.isEmpty()) {
            return list;
        }
        try {
            JsonElement array = JsonParser.parseString(json);
            if (array.isJsonArray()) {
                for (JsonElement element : array.getAsJsonArray()) {
                    list.add(GSON.fromJson(element, type));
                }
            }
        } catch (JsonParseException e) {
            list.clear();
        }
        return list;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
