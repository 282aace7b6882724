package com.telranix.madaure_5ap;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Wraps a Configuration and DisplayMetrics pair. getDeviceInformation fills them from the given
 * context, and isTablet combines the screen size bucket with the density.
 */
public class Device {
    private final Configuration configuration;
    private final DisplayMetrics displayMetrics;

    public Device(Configuration configuration, DisplayMetrics displayMetrics) {
        this.configuration = configuration;
        this.displayMetrics = displayMetrics;
    }

    public int getScreenSizeCategory() {
        // The mask keeps only the size bits of screenLayout, giving one of the SCREENLAYOUT_SIZE_
        // constants.
        return configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    public int getScreenDensity() {
        return displayMetrics.densityDpi;
    }

    public boolean isTablet() {
        int screenSizeCategory = getScreenSizeCategory();
        int screenDensity = getScreenDensity();

        // Both conditions must hold, and DENSITY_HIGH is 240. For example, a LARGE screen at 160
        // dpi is not a tablet, while an XLARGE screen at 320 dpi is.
        return ((screenSizeCategory == Configuration.SCREENLAYOUT_SIZE_LARGE ||
                screenSizeCategory == Configuration.SCREENLAYOUT_SIZE_XLARGE)
                && (screenDensity >= DisplayMetrics.DENSITY_HIGH));
    }

    public static Device getDeviceInformation(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        Configuration configuration = context.getResources().getConfiguration();

        return new Device(configuration, displayMetrics);
    }
}
