package com.quarevel.base.utils;

import android.text.TextUtils;
import android.webkit.URLUtil;

import java.util.List;

/**
 * The address of a recorder's own preview page: base address, then serial number, lead count and
 * sample rate as query values. Null until all four are set.
 */
public class PreviewUrlBuilder {

    public static String build(String baseUrl, String serialNumber, String leadCount, String sampleRate) {
        if (baseUrl == null || serialNumber == null || leadCount == null || sampleRate == null) {
            return null;
        }
        return baseUrl + "?sn=" + serialNumber + "&lead=" + leadCount + "&sr=" + sampleRate;
    }

    public static boolean isValid(String url) {
        return url != null && URLUtil.isValidUrl(url);
    }

    public static String join(List<Number> values, String separator) {
        return TextUtils.join(separator, values);
    }
}
