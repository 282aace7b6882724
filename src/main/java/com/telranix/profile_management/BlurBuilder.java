/*
 * Produces a heavily blurred, reduced-size copy of a bitmap using RenderScript's built-in Gaussian
 * blur. The image is first scaled down to 40% and blurred once. It is then blurred 100 more times
 * by feeding the output back in as input, after which all RenderScript objects are released. The
 * returned bitmap keeps the reduced size.
 */
package com.telranix.profile_management;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBuilder {
    private static final float BLUR_RADIUS = 25f;
    private static final int BLUR_ITERATIONS = 100;
    public static Bitmap blur( Context context, Bitmap image ) {

        // Downscale the image to 40% before blurring
        int width = Math.round( image.getWidth() * 0.4f );
        // Sizes are rounded, so a 1000 by 501 image becomes 400 by 200.
        int height = Math.round( image.getHeight() * 0.4f );

        Bitmap inputBitmap = Bitmap.createScaledBitmap( image, width, height, false );
        Bitmap outputBitmap = Bitmap.createBitmap( inputBitmap );

        // Instantiate RenderScript
        RenderScript rs = RenderScript.create( context );
        // U8_4 expects four 8-bit channels per pixel, as in ARGB_8888 bitmaps.
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create( rs, Element.U8_4(rs) );
        Allocation tmpIn = Allocation.createFromBitmap( rs, inputBitmap );
        Allocation tmpOut = Allocation.createFromBitmap( rs, outputBitmap );

        // 25 is the largest radius ScriptIntrinsicBlur accepts, so repeated passes are used to get
        // a stronger blur.
        theIntrinsic.setRadius( BLUR_RADIUS );

        // Starts the blurs
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);

        // Blur the result again BLUR_ITERATIONS times
        for( int i = 0; i < BLUR_ITERATIONS; i++ ) {
            // Each pass reloads the previous result so the blur builds up, for 101 passes in
            // total.
            tmpIn.copyFrom( outputBitmap );

            // Starts the blurs
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            tmpOut.copyTo(outputBitmap);
        }

        // Releases native RenderScript resources; outputBitmap stays usable because the results
        // were copied into it.
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();
        return outputBitmap;

    }

    public static Bitmap blur(Context context, BitmapDrawable bitmapDrawable) {
        return blur(context, bitmapDrawable.getBitmap());
    }
}
