/*
 * Callback type that NettyClient passes to NettyClientHandler, which keeps it in a field.
 */
package com.telranix.madaure_5ap.synchronizer;

public interface OnDataGetSync {
    void onDataSynced();
}
