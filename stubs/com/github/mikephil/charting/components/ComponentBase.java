// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: part of the
// line chart that the app draws its monthly progress with ('LineChart' draws it in onDraw).
package com.github.mikephil.charting.components;

/** A part of the chart that can be switched off. */
public abstract class ComponentBase {

    protected boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
