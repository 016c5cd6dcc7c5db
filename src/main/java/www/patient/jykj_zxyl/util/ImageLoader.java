package www.patient.jykj_zxyl.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import www.patient.jykj_zxyl.R;

/** Loads a picture from its URL into a view, with the default head while it loads. */
public class ImageLoader {

    public static void load(Context context, String url, ImageView view) {
        Glide.with(context).load(url).apply(RequestOptions.placeholderOf(R.mipmap.docter_heard)).into(view);
    }
}
