package com.quarevel.base.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quarevel.base.model.ReceivedPos;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Settings of the recorder in use for the running session: "sr" sample rate, "zm" zoom, "rv"
 * reference voltage, "dl" samples per frame, "RECEIVED_POS" the frames still missing (JSON).
 */
public class Preferences {
    private static final Preferences INSTANCE = new Preferences();
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public static Preferences getInstance() {
        return INSTANCE;
    }

    public int getInt(String key, int defValue) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defValue;
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void clear() {
        values.clear();
    }

    /**
     * Null for null or text that is no ReceivedPos.
     */
    public static ReceivedPos parseReceivedPos(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, ReceivedPos.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
