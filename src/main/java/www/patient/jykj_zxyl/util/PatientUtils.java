package www.patient.jykj_zxyl.util;

import java.util.ArrayList;
import java.util.List;

import www.patient.jykj_zxyl.entity.wdzs.ProvideBasicsImg;

/** Conversions for the patient's screens. */
public class PatientUtils {

    /** Picture URLs as the image entries the photo viewer shows. */
    public static List<ProvideBasicsImg> convertList(List<String> urls) {
        List<ProvideBasicsImg> images = new ArrayList<>();
        for (String url : urls) {
            ProvideBasicsImg image = new ProvideBasicsImg();
            image.setImgUrl(url);
            images.add(image);
        }
        return images;
    }
}
