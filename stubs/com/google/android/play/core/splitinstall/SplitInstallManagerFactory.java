// Stand-in for Play feature delivery (com.google.android.play.core.splitinstall), which cannot deliver
// without the Play Store: the store's delivery of a module whose code this app already holds (see
// SplitInstallManager).
package com.google.android.play.core.splitinstall;

import android.content.Context;

public class SplitInstallManagerFactory {

    public static SplitInstallManager create(Context context) {
        return new SplitInstallManager(context);
    }
}
