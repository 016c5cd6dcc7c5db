/*
 * Lets the user zoom and move a picture by touch. Every touch goes from onTouchEvent to a pinch
 * detector and a tap/drag detector. Their callbacks keep the running total in scale and put only
 * the latest step into zoom. apply() multiplies that step into the image matrix and then empties
 * zoom. Once the total drops back to 1, the view returns to FIT_CENTER, so the picture snaps back
 * to its fitted layout instead of to a stored matrix.
 */
package www.patient.jykj_zxyl.base.base_view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view the user can zoom: two fingers scale the picture between one and four times,
 * one finger moves a zoomed picture, and a double tap goes back to the fitted size.
 */
public class EasePhotoView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;
    private final Matrix zoom = new Matrix();
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public EasePhotoView(Context context) {
        this(context, null);
    }

    public EasePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The new total is clamped to the range 1 to MAX_SCALE before the step is worked
                // out. Example: at 3.5 with a pinch factor of 1.5, the raw total 5.25 becomes 4,
                // and the step is 4 / 3.5 ≈ 1.14. The matrix therefore grows only as far as the
                // clamped total allows.
                float next = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = next / scale;
                scale = next;
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // At the fitted size a drag is not consumed, so it falls through to ImageView's
                // own touch handling.
                if (scale <= 1f) return false;
                zoom.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                scale = 1f;
                zoom.reset();
                apply();
                return true;
            }
        });
    }

    /** The current zoom, 1 when the picture is at its fitted size. */
    public float getScale() {
        return scale;
    }

    private void apply() {
        if (scale <= 1f) {
            setScaleType(ScaleType.FIT_CENTER);
            zoom.reset();
            return;
        }
        // Copied while the view is still FIT_CENTER, this matrix is the fitted layout ImageView
        // computed, so the first zoom step starts from the fitted picture. Later steps build on
        // the last matrix set.
        Matrix fitted = new Matrix(getImageMatrix());
        if (getScaleType() != ScaleType.MATRIX) {
            setScaleType(ScaleType.MATRIX);
        }
        fitted.postConcat(zoom);
        setImageMatrix(fitted);
        // zoom holds one step only; clearing it stops the same step being applied again on the
        // next gesture.
        zoom.reset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        // While two fingers are down or the picture is zoomed, the parent is told not to
        // intercept. Drags then move the picture instead of being taken by a scrolling parent such
        // as a pager.
        if (event.getPointerCount() > 1 || scale > 1f) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }
}
