package www.patient.jykj_zxyl.capitalpool.weiget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

/**
 * PieChart subclass whose only change is the renderer built in init().
 */
public class MyPieChart extends PieChart {

    public MyPieChart(Context context) {
        super(context);
    }

    public MyPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Replaces the chart's default renderer with the app's own one
    @Override
    protected void init() {
        // Called before the assignment so that assignment is the last to set r.
        super.init();
        this.mRenderer = new MyPieChartRenderer(this, this.mAnimator, this.mViewPortHandler);
    }
}
