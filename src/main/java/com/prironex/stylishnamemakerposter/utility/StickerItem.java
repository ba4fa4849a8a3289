/*
 * A movable bitmap sticker. It stores center, scale and rotation, plus an axis-aligned box (left,
 * top, right, bottom) derived from them for hit-testing and drawing. setBitmap places the first
 * bitmap at the screen center with a random scale, and later moves arrive through applyTransform.
 * layout is the single place that checks and commits geometry. Rotation is kept in radians and
 * converted to degrees only when drawing.
 */
package com.prironex.stylishnamemakerposter.utility;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;

public class StickerItem {
    private boolean firstLayout = true;
    private float centerX;
    private float centerY;
    private float scaleX;
    private float scaleY;
    private float rotation;
    private float left;
    private float top;
    private float right;
    private float bottom;
    private int screenWidth;
    private int screenHeight;
    private int bitmapWidth;
    private int bitmapHeight;
    private boolean locked;
    private Paint borderPaint;
    private int mode = 1;
    private Bitmap bitmap;
    private String text;

    public StickerItem() {
        borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(10.0f);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    private void loadDisplayMetrics(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Orders the two display sides by orientation, so screenWidth is the larger side in
        // landscape and the smaller one in portrait.
        if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenWidth = Math.max(metrics.widthPixels, metrics.heightPixels);
        } else {
            screenWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        }
        if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenHeight = Math.min(metrics.widthPixels, metrics.heightPixels);
        } else {
            screenHeight = Math.max(metrics.widthPixels, metrics.heightPixels);
        }
    }

    public void setBitmap(Resources res, Bitmap bitmap) {
        loadDisplayMetrics(res);
        this.bitmap = bitmap;
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        float centerX;
        float centerY;
        float scaleX;
        float scaleY;
        // Only the first bitmap gets a random placement; a later bitmap keeps the current center
        // and scale and resets rotation to 0.
        if(firstLayout) {
            centerX = screenWidth / 2;
            centerY = screenHeight / 2;
            // Multiplies the ratio of the screen's longer side to the bitmap's longer side by a
            // random factor in [0, 0.3), then adds 0.2. Example: 1920 and 480 give a ratio of 4,
            // and a random value of 0.5 yields 4 * 0.5 * 0.3 + 0.2 = 0.8.
            float scale = (float) 
                    (Math.max(screenWidth, screenHeight) / 
                    (float)Math.max(bitmapWidth, bitmapHeight) * 
                    Math.random() * 0.3 + 0.2);
            scaleX = scale;
            scaleY = scale;
            firstLayout = false;
        } else {
            centerX = this.centerX;
            centerY = this.centerY;
            scaleX = this.scaleX;
            scaleY = this.scaleY;
        }
        layout(centerX, centerY, scaleX, scaleY, 0.0f);
    }

    public void recycle(){
        bitmap.recycle();
        bitmap = null;
    }

    public boolean applyTransform(TouchTracker.TransformCallback callback) {
        // With the default mode 1 (bit value 2 clear), both axes take the uniform scale from the
        // callback.
        boolean result = layout(
                callback.getX(),
                callback.getY(),
                (mode & 2) != 0 ? callback.getScaleX() : callback.getScale(),
                (mode & 2) != 0 ? callback.getScaleY() : callback.getScale(),
                callback.getAngle()
        );
        return result;
    }

    // Rejects positions whose top-left corner lies beyond the screen
    private boolean layout(float centerX, float centerY, float scaleX, float scaleY, float rotation) {
        // Halves use integer division before scaling: a bitmap 101 pixels wide at scale 2 gives sx
        // = 50 * 2 = 100.
        float sx = scaleX * (bitmapWidth/2);
        float sy = scaleY * (bitmapHeight/2);
        float left = centerX - sx;
        float top = centerY - sy;
        float right = centerX + sx;
        float bottom = centerY + sy;
        if(left > screenWidth || top > screenHeight) {
            return  false;
        }
        // Fields change only after the check passes, so a rejected layout leaves the previous
        // geometry intact.
        this.centerX = centerX;
        this.centerY = centerY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        return true;
    }

    public boolean contains(float x, float y) {
        // Tests the stored unrotated box, including points on its edges.
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    public void drawItem(Canvas canvas) {
        canvas.save();
        float centerX = (right + left) / 2;
        float centerY = (bottom + top) / 2;
        // The edges are truncated to ints for the destination rect.
        Rect rect = new Rect((int) left, (int) top, (int) right, (int) bottom);
        canvas.translate(centerX, centerY);
        // Rotates about the box center, converting the stored radians to degrees.
        canvas.rotate(rotation * 180 / (float) Math.PI);
        canvas.translate(-centerX, -centerY);

        if(bitmap != null) {
            canvas.drawBitmap(bitmap, null, rect, null);
        }
        canvas.restore();
    }

    public float getX() {
        return centerX;
    }

    public float getY() {
        return centerY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getRotation() {
        return rotation;
    }


    public void setLocked(boolean locked) {
        this.locked = locked;
    }
    
    public void setText(String text){
    	this.text=text;
    }

}
