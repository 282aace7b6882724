// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: part of the
// line chart that the app draws its monthly progress with ('LineChart' draws it in onDraw).
package com.github.mikephil.charting.formatter;

/** Turns a value into the text drawn for it; by default the number itself. */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }
}
