// Stand-in for Play feature delivery's SplitCompat (com.google.android.play.core.splitcompat): every
// module's code is already in this app, so there is nothing to load.
package com.google.android.play.core.splitcompat;

import android.app.Application;
import android.content.Context;

public class SplitCompatApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        SplitCompat.install(this);
    }
}
