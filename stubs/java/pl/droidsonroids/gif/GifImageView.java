// Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif:android-gif-drawable).
// The served AAR decodes GIFs in a native library that can't be loaded under Robolectric; this
// view shows its image as a plain ImageView does (a GIF shows its first frame).
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
