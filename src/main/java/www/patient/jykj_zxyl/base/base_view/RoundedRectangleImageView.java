/*
 * Clips what the image view draws to its own bounds with 6 dp rounded corners.
 */
package www.patient.jykj_zxyl.base.base_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view whose picture is clipped to a rectangle with rounded corners (6 dp). */
public class RoundedRectangleImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final float radius;

    public RoundedRectangleImageView(Context context) {
        this(context, null);
    }

    public RoundedRectangleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 6 dp to pixels once, at construction.
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw, so it follows size changes.
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // The clip is set before super.onDraw, so the picture is clipped. The background is drawn
        // by View.draw before onDraw, so it is not clipped.
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
