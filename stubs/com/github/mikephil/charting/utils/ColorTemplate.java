// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: part of the
// line chart that the app draws its monthly progress with ('LineChart' draws it in onDraw).
package com.github.mikephil.charting.utils;

/** Ready-made colour sets for data sets. */
public class ColorTemplate {

    public static final int[] MATERIAL_COLORS = {
            0xFF26A69A, 0xFFFFA726, 0xFFEF5350, 0xFF42A5F5
    };
}
