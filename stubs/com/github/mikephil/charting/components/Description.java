// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: part of the
// line chart that the app draws its monthly progress with ('LineChart' draws it in onDraw).
package com.github.mikephil.charting.components;

/** The description text in the chart's corner (empty unless set). */
public class Description extends ComponentBase {

    private String text = "";

    public String getText() {
        return text;
    }
}
