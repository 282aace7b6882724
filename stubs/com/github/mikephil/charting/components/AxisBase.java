// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: part of the
// line chart that the app draws its monthly progress with ('LineChart' draws it in onDraw).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** Labels, grid lines and optional fixed range of one axis. */
public abstract class AxisBase extends ComponentBase {

    protected ValueFormatter valueFormatter = new ValueFormatter() { };
    protected boolean drawGridLines = true;
    protected Float axisMinimum;
    protected Float axisMaximum;

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter == null ? new ValueFormatter() { } : formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setDrawGridLines(boolean draw) {
        this.drawGridLines = draw;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        this.axisMaximum = max;
    }

    /** The fixed lower end of the axis, or null to fit the data. */
    public Float getAxisMinimum() {
        return axisMinimum;
    }

    /** The fixed upper end of the axis, or null to fit the data. */
    public Float getAxisMaximum() {
        return axisMaximum;
    }
}
