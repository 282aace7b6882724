// Stand-in for Play feature delivery's SplitCompat (com.google.android.play.core.splitcompat): every
// module's code is already in this app, so there is nothing to load.
package com.google.android.play.core.splitcompat;

import android.content.Context;

public class SplitCompat {

    public static boolean install(Context context) {
        return true;
    }

    public static boolean installActivity(Context context) {
        return true;
    }
}
