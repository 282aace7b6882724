// Stand-in for Play feature delivery (com.google.android.play.core.splitinstall), which cannot deliver
// without the Play Store: the store's delivery of a module whose code this app already holds (see
// SplitInstallManager).
package com.google.android.play.core.splitinstall;

/** Why an install could not start (an error code of SplitInstallErrorCode). */
public class SplitInstallException extends Exception {

    private final int errorCode;

    public SplitInstallException(int errorCode) {
        super("Split Install Error(" + errorCode + ")");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
