/*
 * Gathers static one-line forwarders that each call one Android platform or AndroidX constructor,
 * getter, method or field assignment, returning any result unchanged. The methods share no state
 * and need no call order; each depends only on its arguments.
 */
package androidx.tracing;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.AudioFocusRequest;
import android.media.session.MediaSessionManager;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import java.util.concurrent.CompletableFuture;

public final class Trace$$ExternalSyntheticApiModelOutline0 {
    /**
     * Hands the focus gain straight to the builder constructor, so any check on the value is left
     * to that constructor.
     */
    public static AudioFocusRequest.Builder newAudioFocusRequestBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    /**
     * Starts a builder from an existing request's settings rather than from a focus gain.
     */
    public static AudioFocusRequest.Builder newAudioFocusRequestBuilder(AudioFocusRequest audioFocusRequest) {
        return new AudioFocusRequest.Builder(audioFocusRequest);
    }

    public static MediaSessionManager.RemoteUserInfo newRemoteUserInfo(String packageName, int pid, int uid) {
        return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    public static WindowInsets getRootWindowInsets(DrawerLayout drawerLayout) {
        return drawerLayout.getRootWindowInsets();
    }

    /**
     * Returns a new, uncompleted future with a raw type, so callers choose the element type
     * themselves.
     */
    public static CompletableFuture newCompletableFuture() {
        return new CompletableFuture();
    }

    /**
     * Empty body: calling it has no effect.
     */
    public static void doNothing() {
    }

    public static void setOutConfig(BitmapFactory.Options options, Bitmap.Config config) {
        options.outConfig = config;
    }

    public static void setInPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    /**
     * Forwards all six arguments in the same order to the ViewPager2 method.
     */
    public static void saveAttributeDataForStyleable(ViewPager2 viewPager2, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr, int defStyleRes) {
        viewPager2.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, defStyleRes);
    }

    /**
     * Also an empty body with no effect.
     */
    public static void doNothingElse() {
    }

    public static void setOutColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.outColorSpace = colorSpace;
    }
}
