/*
 * Sets up app-wide libraries when the process starts. After the base onCreate it initializes
 * Firebase, then the Facebook SDK, then a Picasso singleton backed by an OkHttp3 downloader. Each
 * initializer catches its own exceptions, so a failure in one still lets the later ones run.
 * attachBaseContext installs SplitCompat for the application context.
 */
package com.telranix.madaure_5ap;

import android.content.Context;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.android.play.core.splitcompat.SplitCompatApplication;
import com.google.firebase.FirebaseApp;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

public class Application extends SplitCompatApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        initializeFirebase();
        initializeFacebookSdk();
        initializePicasso();
    }

    private void initializeFirebase() {
        try {
            FirebaseApp.initializeApp(this);
            Log.i("Initialization", "Firebase initialized successfully.");
        } catch (Exception e) {
        }
    }

    private void initializeFacebookSdk() {
        try {
            FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
            FacebookSdk.setAutoLogAppEventsEnabled(true);
            FacebookSdk.sdkInitialize(this);
            Log.i("Initialization", "Facebook SDK initialized successfully.");
        } catch (Exception e) {
        }
    }

    private void initializePicasso() {
        try {
            Picasso.Builder builder = new Picasso.Builder(this);
            // The disk cache size limit passed here is Integer.MAX_VALUE bytes, the largest value
            // an int can hold.
            builder.downloader(new OkHttp3Downloader(this, Integer.MAX_VALUE));
            Picasso picasso = builder.build();
            // Picasso accepts a singleton only once, and a second call throws; the catch below
            // absorbs that.
            Picasso.setSingletonInstance(picasso);
        } catch (Exception e) {
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        SplitCompat.install(this);
    }
}
