// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only): animation.ChartAnimator.
// A plain stand-in: the chart it serves draws nothing (see charts.PieChart).
package com.github.mikephil.charting.animation;

public class ChartAnimator {
}
