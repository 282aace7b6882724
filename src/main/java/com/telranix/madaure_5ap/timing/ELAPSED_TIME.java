/*
 * Measures whole seconds between START and FINISH using seconds since midnight. Below API 26
 * neither time is recorded, so both stay 0.
 */
package com.telranix.madaure_5ap.timing;

import android.os.Build;

import java.time.LocalTime;

public class ELAPSED_TIME {
    private float starts;
    private float finished;
    private float elapsed_time;

    public float getElapsed_time() {
        return elapsed_time;
    }

    public void START(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            starts = LocalTime.now().toSecondOfDay();
        }
    }
    public void FINISH(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            finished = LocalTime.now().toSecondOfDay();
        }
        // This runs even when finished was not updated. FINISH without a prior START subtracts a
        // start of 0.
        this.elapsed_time = finished - starts;
    }

}
