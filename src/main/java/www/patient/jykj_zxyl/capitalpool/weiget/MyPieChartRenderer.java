package www.patient.jykj_zxyl.capitalpool.weiget;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The renderer MyPieChart installs in place of the chart's default one. The chart is shown
 * nowhere and no data reaches it, so it draws as the default renderer does.
 */
public class MyPieChartRenderer extends PieChartRenderer {

    public MyPieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
