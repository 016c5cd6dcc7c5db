package www.patient.jykj_zxyl.base.base_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The wave line the AI check-in dialog shows while it listens (IntelligenceRecordDialog only
 * shows and hides it): one sine line across the view.
 */
public class VoiceWaveLine extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public VoiceWaveLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setColor(0xFF1E88E5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        float mid = getHeight() / 2f;
        path.reset();
        path.moveTo(0, mid);
        for (int x = 1; x <= w; x++) {
            path.lineTo(x, (float) (mid + mid * 0.8 * Math.sin(x * 4 * Math.PI / Math.max(w, 1))));
        }
        canvas.drawPath(path, paint);
    }
}
