// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: part of the
// line chart that the app draws its monthly progress with ('LineChart' draws it in onDraw).
package com.github.mikephil.charting.components;

/** The legend: a colour mark and the data set's label under the plot. */
public class Legend extends ComponentBase {
}
