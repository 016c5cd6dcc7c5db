/*
 * An image view that plays an endless pulse from startRipple until stopRipple clears it.
 */
package www.patient.jykj_zxyl.base.base_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image button that pulses while it is listening: startRipple begins the pulse, stopRipple
 * ends it.
 */
public class RippleImageView extends AppCompatImageView {

    public RippleImageView(Context context) {
        super(context);
    }

    public RippleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startRipple() {
        // Scales from 1 to 1.15 about the view's centre (pivot at half width and height).
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.15f, 1f, 1.15f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(600);
        // REVERSE with INFINITE repeats makes the image grow and then shrink, 600 ms each way,
        // until cleared.
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        startAnimation(pulse);
    }

    public void stopRipple() {
        // Clears the animation, so the view returns to its normal size.
        clearAnimation();
    }
}
