package www.patient.jykj_zxyl.health.util;

import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.entity.patientapp.Photo_Info;

/**
 * Picture URLs travel to the server as one string joined with "^" (the screens split them the same
 * way), and the cholesterol picker's values.
 */
public class StringJoinUtils {

    public static String join(List<String> urls) {
        StringBuilder builder = new StringBuilder();
        for (String url : urls) {
            if (url == null || url.isEmpty()) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('^');
            }
            builder.append(url);
        }
        return builder.toString();
    }

    public static String joinUrls(List<String> urls) {
        return join(urls);
    }

    /** The remote URLs already in the grid, then the ones just uploaded. */
    public static String mergeUrls(List<String> uploaded, List<Photo_Info> photos) {
        List<String> all = new ArrayList<>();
        for (Photo_Info photo : photos) {
            String url = photo.getPhotoUrl();
            if (url != null && url.startsWith("http")) {
                all.add(url);
            }
        }
        if (uploaded != null) {
            all.addAll(uploaded);
        }
        return join(all);
    }

    /** 0.1 to 20.0 mmol/L in steps of 0.1. */
    public static List<String> cholesterolOptions() {
        List<String> options = new ArrayList<>();
        for (int i = 1; i <= 200; i++) {
            options.add(String.format(java.util.Locale.ROOT, "%.1f", i / 10.0));
        }
        return options;
    }
}
