package www.patient.jykj_zxyl.util.scrollview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's ruler: the library ruler whose listener also hears whether the value came from a drag
 * (true) or was set by the code (false, only when setNowIndex is asked to notify).
 */
public class ScaleView extends com.chiului.ScaleView {
    private OnScaleChangeListener listener;

    public ScaleView(Context context) {
        super(context);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNowIndex(double nowIndex, boolean notify) {
        setNowIndex(nowIndex);
        if (notify && listener != null) {
            listener.onScaleChange(nowIndex, false);
        }
    }

    public void setOnScaleChangeListener(OnScaleChangeListener listener) {
        this.listener = listener;
        super.setOnScaleChangeListener(value -> listener.onScaleChange(value, true));
    }

    public interface OnScaleChangeListener {
        void onScaleChange(double index, boolean byDrag);
    }
}
