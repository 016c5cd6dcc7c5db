/*
 * An edit field that passes taps on its right compound drawable to a listener and keeps the caret
 * where it was. The drawable is looked up once at construction, and the touch handler hit-tests
 * the right padding area when the finger lifts.
 */
package www.patient.jykj_zxyl.base.base_view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class PasswordToggleEditText extends AppCompatEditText {
    private Drawable drawableRight;
    /**
     * Index of the right drawable in the left, top, right, bottom array returned by
     * getCompoundDrawables.
     */
    final int rightDrawableIndex = 2;
    private OnDrawableRightClickListener listener;

    public PasswordToggleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRightDrawable();
    }

    public PasswordToggleEditText(Context context ) {
        super(context);
        initRightDrawable();
    }

    public PasswordToggleEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle);
        initRightDrawable();
    }

    private void initRightDrawable() {
        // Only a drawable present at construction is seen; if none is set then, taps on it are
        // never reported.
        drawableRight = getCompoundDrawables()[rightDrawableIndex];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(drawableRight != null && listener!=null && event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // The total right padding includes the drawable and its padding, so with a width of
            // 400 and 60 px of such padding the hit zone runs from x 341 to 399.
            int left = getWidth() - getTotalPaddingRight();
            if(x > left && x < getWidth() && y >0 && y < getHeight()){
                // The caret position is saved and restored because the listener may change the
                // text or the input type, which can move the caret.
                int index = getSelectionStart();
                listener.onDrawableRightClick();
                setSelection(index);
                // The event is still passed on, so normal focus and keyboard handling happen after
                // the callback.
                return super.onTouchEvent(event);
            }
        }
        return super.onTouchEvent(event);
    }

    public void setDrawableRightListener(OnDrawableRightClickListener listener) {
        this.listener = listener;
    }

    public interface OnDrawableRightClickListener{
        void onDrawableRightClick();
    }
}
