package com.telranix.madaure_5ap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.server.StandInServer;

/** The README's start: the server stand-in, then the app's Application and launcher under Robolectric, screen by screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Relative to the working directory; nothing deletes it, so the images and the data file
        // remain after the run.
        File dir = new File("target/start");
        dir.mkdirs();
        // These are the same settings StandInServerRule applies, set by hand because this class
        // runs without the rule.
        System.setProperty("madaure.server", "127.0.0.1");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "start-device");
        StandInServer server = StandInServer.start(new File(dir, "server.data"));
        try {
            Activity activity = Robolectric.buildActivity(Splash_Screen.class).setup().get();
            // Stops after ten screens, or as soon as next() finds no started screen and returns
            // null.
            for (int screen = 1; activity != null && screen <= 10; screen++) {
                show(activity, new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png"));
                activity = next(activity);
            }
        } finally {
            server.stop();
        }
    }

    private static Activity next(Activity from) throws Exception {
        // Polls up to 50 times, each time advancing the looper 200 ms and sleeping 100 ms of real
        // time, so about 10 s of looper time and 5 s of sleep.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Reading from the application shadow catches starts made from any context, and
            // getNextStartedActivity consumes each one so it is not followed twice.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // Passing the intent hands any extras to the new screen.
                return Robolectric.buildActivity(type, intent).setup().get();
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static void show(Activity activity, File png) throws Exception {
        // Lets pending UI work run for 500 ms of looper time before the texts are read and the
        // screen is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getName() + texts);
        // The decor view can measure 0 by 0; at least 1 pixel each way keeps createBitmap from
        // rejecting a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + png.getPath());
    }

    private static void collect(View view, StringBuilder texts) {
        // Skipping a view that is not visible also skips every child under it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels are collected.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n   | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
