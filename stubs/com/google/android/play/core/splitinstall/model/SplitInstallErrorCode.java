// Stand-in for Play feature delivery (com.google.android.play.core.splitinstall), which cannot deliver
// without the Play Store: the store's delivery of a module whose code this app already holds (see
// SplitInstallManager).
package com.google.android.play.core.splitinstall.model;

public final class SplitInstallErrorCode {

    public static final int NO_ERROR = 0;
    public static final int MODULE_UNAVAILABLE = -2;
    public static final int INSUFFICIENT_STORAGE = -10;

    private SplitInstallErrorCode() {
    }
}
