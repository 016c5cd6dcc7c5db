package www.patient.jykj_zxyl.util;

import android.content.Context;
import android.util.AttributeSet;

/** A round image view (avatars): the library's CircleImageView under the name the app's files use. */
public class CircleImageView extends com.meg7.widget.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
