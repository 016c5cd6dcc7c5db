/*
 * Scales ViewPager pages by their distance from the centre. The current page is full size and a
 * page one position away shrinks to 80%. Vertical scale is always set; horizontal scale is set
 * only when the constructor flag is true.
 */
package www.patient.jykj_zxyl.freeclinic.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {
    public static final float MAX_SCALE = 1.0f;
    public static final float MIN_SCALE = 0.80f;

    private final boolean scaleHorizontal;

    public ScalePageTransformer(boolean scaleHorizontal) {
        this.scaleHorizontal = scaleHorizontal;
    }

    @Override
    public void transformPage(@NonNull View view, float position) {
        // Pages more than one position away are clamped to ±1, so they stay at MIN_SCALE instead
        // of shrinking further or going negative.
        if (position < -1){
            position = -1;
        }else if (position > 1){
            position = 1;
        }

        // tempScale is 1 at the centre and 0 one page away on either side; position -0.5 gives
        // 0.5, so scaleValue = 0.8 + 0.5 × 0.2 = 0.9.
        float tempScale = position < 0 ? 1 + position : 1 - position;

        float slope = (MAX_SCALE - MIN_SCALE) / 1;
        //居中时为MAX_SCALE，偏移一页时为MIN_SCALE
        float scaleValue = MIN_SCALE + tempScale * slope;
        if (scaleHorizontal) {
            view.setScaleX(scaleValue);//水平
        }
        view.setScaleY(scaleValue);//垂直

    }
}
