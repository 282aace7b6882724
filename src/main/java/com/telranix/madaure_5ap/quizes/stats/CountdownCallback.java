/*
 * Receives CountDownTimer's per-second remaining time and its finish signal.
 */
package com.telranix.madaure_5ap.quizes.stats;

public interface CountdownCallback {
    void onTimeUpdate(int hours, int minutes, int seconds);
    void onCountdownFinished();
}
