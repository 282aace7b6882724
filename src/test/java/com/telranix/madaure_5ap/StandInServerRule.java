package com.telranix.madaure_5ap;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * Points the app at the server stand-in for one test: sets madaure.server, starts the stand-in on a fresh data file,
 * gives the device its ANDROID_ID, and stops the stand-in after the test.
 */
public class StandInServerRule extends ExternalResource {

    private final String device;
    private final TemporaryFolder folder = new TemporaryFolder();
    private StandInServer server;
    private boolean stopped;

    public StandInServerRule(String device) {
        this.device = device;
    }

    @Override
    protected void before() throws Throwable {
        folder.create();
        System.setProperty("madaure.server", "127.0.0.1");
        server = StandInServer.start(new File(folder.getRoot(), "server.data"));
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, device);
    }

    @Override
    protected void after() {
        stop();
        folder.delete();
    }

    public StandInServer server() {
        return server;
    }

    /** Stops the stand-in now, for a test of the app without its server; the rule then does not stop it again. */
    public void stop() {
        if (server != null && !stopped) {
            stopped = true;
            server.stop();
        }
    }

    /** Lets the main looper run, 100 ms of its clock at a time, until done holds; fails after 15 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Runs what the main looper holds, without moving its clock, until done holds; fails after 15 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
