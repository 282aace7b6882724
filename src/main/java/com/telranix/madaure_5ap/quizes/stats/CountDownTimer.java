/*
 * Counts down whatever is left of a 24-hour window that began at a start moment. Once a second it
 * calls back with hours, minutes and seconds, then signals the finish once. If the window has
 * already passed, it reports the finish straight away on the calling thread. Otherwise every
 * callback runs on the timer's single scheduler thread, not the caller's.
 */
package com.telranix.madaure_5ap.quizes.stats;

import java.io.Serializable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class CountDownTimer implements Serializable {
    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    private final CountdownCallback callback;

    public CountDownTimer(CountdownCallback callback) {
        this.callback = callback;
    }

    public void start(DateTime task_starting_moment, DateTime current_moment) {
        Duration duration = new Duration(task_starting_moment, current_moment);
        // Example: started at 10:00 and now 16:30 gives 6.5 h elapsed, so the wait is 17.5 h
        // (63,000,000 ms).
        if (duration.isShorterThan(Duration.standardHours(24))) {
            long init_waiting_duration = Duration.standardHours(24).getMillis() - duration.getMillis();
            scheduleCountdown(init_waiting_duration);
        } else {
            callback.onCountdownFinished();
        }
    }

    private void scheduleCountdown(long init_waiting_duration) {
        AtomicLong millis_left = new AtomicLong(init_waiting_duration);
        // The first tick runs with no delay and reports the full remaining time. Each tick takes
        // off 1000 ms. For example, 3,661,000 ms shows as 1 h 1 min 1 s.
        scheduler.scheduleAtFixedRate(() -> {
            if (millis_left.get() > 0) {
                int hours = (int) (millis_left.get() / (1000 * 60 * 60));
                int minutes = (int) ((millis_left.get() % (1000 * 60 * 60)) / (1000 * 60));
                int seconds = (int) ((millis_left.get() % (1000 * 60)) / 1000);
                callback.onTimeUpdate(hours, minutes, seconds);
                millis_left.addAndGet(-1000);
            } else {
                // The finish fires on the first tick with nothing left, and shutting down then
                // stops any further ticks.
                callback.onCountdownFinished();
                scheduler.shutdown();
            }
        }, 0, 1, TimeUnit.SECONDS);
    }

    /**
     * A shut-down executor refuses new tasks, so after cancel, start needs a new CountDownTimer.
     */
    public void cancel() {
        scheduler.shutdownNow();
    }
}
