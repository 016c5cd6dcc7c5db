package www.patient.jykj_zxyl.util.scrollview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's ruler: the library ruler whose listener also hears whether the value came from a drag
 * (true) or was set by the code (false, only when setNowIndex is asked to notify).
 */
public class ScaleView extends com.chiului.ScaleView {
    private OnScaleChangeListener listener;
    /** True while setNowIndex(value, notify) moves the ruler, whose own report it then replaces. */
    private boolean settingByCode;

    public ScaleView(Context context) {
        super(context);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNowIndex(double nowIndex, boolean notify) {
        settingByCode = true;
        setNowIndex(nowIndex);
        settingByCode = false;
        if (notify && listener != null) {
            listener.onScaleChange(nowIndex, false);
        }
    }

    public void setOnScaleChangeListener(OnScaleChangeListener listener) {
        this.listener = listener;
        super.setOnScaleChangeListener(value -> {
            if (!settingByCode) {
                listener.onScaleChange(value, true);
            }
        });
    }

    public interface OnScaleChangeListener {
        void onScaleChange(double index, boolean byDrag);
    }
}
