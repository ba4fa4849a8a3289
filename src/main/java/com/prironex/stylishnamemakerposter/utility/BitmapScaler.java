/*
 * Scales a bitmap to fit a box.
 */
package com.prironex.stylishnamemakerposter.utility;

import android.graphics.Bitmap;

public class BitmapScaler {

    // Fits the bitmap inside width x height, keeping its aspect ratio
    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        // For a 2000x1000 bitmap into 500x500, the ratios are 0.25 and 0.5; the smaller, 0.25,
        // gives 500x250.
        float ratio = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        int w = Math.round(bitmap.getWidth() * ratio);
        int h = Math.round(bitmap.getHeight() * ratio);
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
