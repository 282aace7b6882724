package com.telranix.madaure_5ap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/** The start, the guest visit, the offline fallback, the deleted account and the push notification. */
@RunWith(RobolectricTestRunner.class)
public class StartupScreensTest {

    private static final String DEVICE = "device-start";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        System.setProperty("madaure.server", "127.0.0.1");
        server = StandInServer.start(new File(folder.getRoot(), "server.data"));
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, DEVICE);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    private static String read(String file) {
        return FILE_MANAGEMENT.READ_FROM_FILE(RuntimeEnvironment.getApplication(), file);
    }

    @Test
    public void firstRunGoesFromSplashToConfirmationToOnBoarding() throws Exception {
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        assertTrue(server.received().contains("1234 700 " + DEVICE));
        assertEquals("ACTIVATE", read("ACTIVATE_OR_EXPLORE.opt"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent toConfirmation = next(splash);
        assertEquals(Confirmation.class.getName(), toConfirmation.getComponent().getClassName());

        Confirmation confirmation = Robolectric.buildActivity(Confirmation.class, toConfirmation).setup().get();
        Intent toOnBoarding = next(confirmation);
        assertEquals(On_Boarding.class.getName(), toOnBoarding.getComponent().getClassName());

        On_Boarding onBoarding = Robolectric.buildActivity(On_Boarding.class, toOnBoarding).setup().get();
        assertEquals(View.VISIBLE, onBoarding.findViewById(R.id.let_get_started).getVisibility());
        assertEquals(View.VISIBLE, onBoarding.findViewById(R.id.visiting).getVisibility());
    }
}
