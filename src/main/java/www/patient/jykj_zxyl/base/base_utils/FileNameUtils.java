package www.patient.jykj_zxyl.base.base_utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * File names for upload parts: the name goes into a multipart header, so anything outside plain
 * ASCII is URL-encoded.
 */
public class FileNameUtils {

    private FileNameUtils() {
    }

    public static String getFileName(String name) {
        try {
            return URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return name;
        }
    }
}
