/*
 * An editor view that draws several layers in order. First comes a background, either a solid
 * color or a centered scaled bitmap, clipped to its rect. Then the StickerItems in list order,
 * then the brush strokes, and last the text laid along the user's latest finger path. While
 * drawMode is on, touches build that path; otherwise TouchTracker receives them and calls back
 * findItemAt, selectAt, transformItem and transformItemAt. The hosting Context must implement
 * EditorCallback.
 */
package com.prironex.stylishnamemakerposter.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.prironex.stylishnamemakerposter.R;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class CustomView extends View implements TouchTracker.TouchCallback<StickerItem>{
    private Context context;
    private int viewWidth;
    private int viewHeight;
    private Bitmap backgroundBitmap;
    private boolean solidBackground;
    private Paint backgroundPaint;
    private Rect backgroundRect;
    /**
     * Built with this view as its callback, so the tracker reports hits and transforms through the
     * TouchCallback methods below.
     */
    private TouchTracker<StickerItem> touchTracker = new TouchTracker<>(this);
    private TouchTracker.TouchPoint touchPoint = new TouchTracker.TouchPoint();
    private Paint strokePaint;
    private Paint textPaint;
    private Path touchPath;
    private Path strokePath;
    /**
     * Drawn in list order beneath strokePath; undo drops the last entry.
     */
    private ArrayList<PathStroke> strokes = new ArrayList<PathStroke>();
    private float brushSize = 20f;
    private PathStroke pathStroke = new PathStroke();
    private int brushColor;
    /**
     * Stacking order: later entries draw on top and are hit-tested first.
     */
    public ArrayList<StickerItem> items;
    private StickerItem item;
    private EditorCallback editorCallback;
    /**
     * Bit flags read by transformItem: bit value 1 enables rotation, and bit value 2 switches from
     * uniform to separate X and Y scaling.
     */
    private int editMode = 1;
    private boolean autoRotate = true;
    /**
     * Starts true, so touches draw a path until setDraw(false) hands them to the sticker tracker.
     */
    private boolean drawMode = true;
    /**
     * Lets onSizeChanged record only the first size it receives.
     */
    private boolean firstSize = true;
    private String text;

    public CustomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public CustomView(Context context) {
        this(context, null);
    }

    public CustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context c) {
        context = c;
        brushColor = Color.YELLOW;
        items = new ArrayList<StickerItem>();
        // Forces software rendering for this view on Honeycomb and later.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        text = context.getString(R.string.def_text);
        // Throws ClassCastException if the Context does not implement EditorCallback.
        editorCallback = (EditorCallback) c;
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setColor(brushColor);
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.BLACK);
        strokePaint.setStrokeWidth(brushSize);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setTextSize(70f);
        textPaint.setColor(brushColor);
        strokePath = new Path();
    }

    /**
     * The new sticker is appended and so draws above existing ones; the text is stored on it, but
     * drawItem draws only the bitmap.
     */
    public void addImage(Bitmap  bitmap, String text) {
        Resources res = context.getResources();
        item = new StickerItem();
        item.setBitmap(res, bitmap);
        item.setText(text);
        items.add(item);
    }

    /**
     * Frees every sticker's bitmap but leaves the stickers in the list; drawItem then skips them
     * because their bitmap is null.
     */
    public void recycleItems() {
        int count = items.size();
        for(int i = 0; i < count; i++) {
            items.get(i).recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(backgroundRect != null) {
            // Clipping keeps stickers, strokes and text from showing outside the picture area.
            canvas.clipRect(backgroundRect);
        }

        if(solidBackground) {
            if(backgroundRect != null) {
                canvas.drawRect(backgroundRect, backgroundPaint);
            }
        } else {
            if(backgroundBitmap != null) {
                canvas.drawBitmap(backgroundBitmap, null, backgroundRect, null);
            }
        }

        int count = items.size();
        for(int i = 0; i < count; i++) {
            items.get(i).drawItem(canvas);
        }

        for(int i = 0; i < strokes.size(); i++) {
            canvas.drawPath(strokes.get(i).getPath(), strokes.get(i).getPaint());
        }

        if(strokePath != null) {
            canvas.drawPath(strokePath, strokePaint);
        }

        if(touchPath != null && textPaint != null) {
            // The text starts 10 px along the path and is offset 10 px from it, using textPaint's
            // size and color.
            canvas.drawTextOnPath(text, touchPath, 10f, 10f, textPaint);
        }
    }

    public void setSolidBackground(boolean isSolid, int color) {
        solidBackground = isSolid;
        // The color is stored even when isSolid is false, ready for a later switch to a solid
        // background.
        backgroundPaint.setColor(color);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(drawMode) {
            float x = event.getX();
            float y = event.getY();
            // Each ACTION_DOWN replaces touchPath, so only the latest gesture carries text.
            // Returning true keeps the rest of the gesture coming to this view.
            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchPath = new Path();
                    touchPath.moveTo(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchPath.lineTo(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                    touchPath.lineTo(x, y);
                    break;
            }
            invalidate();
            return true;
        }
        return touchTracker.onTouchEvent(event);
    }

    public void clearStrokes() {
        touchPath = null;
        if(strokePath != null) {
            // Reset rather than set to null, so onDraw keeps drawing the now empty path.
            strokePath.reset();
        }
        if(strokes != null) {
            strokes.clear();
        }
        invalidate();
    }

    public void undo() {
        // Also clears the text path, so the text disappears even when no stroke is left to remove.
        touchPath = null;
        if(strokes.size() > 0) {
            strokes.remove(strokes.size() - 1);
            strokePath = null;
        }
        invalidate();
    }

    @Override
    public StickerItem findItemAt(TouchTracker.TouchPoint touchPoint) {
        float x = touchPoint.getX();
        float y = touchPoint.getY();
        // Scans from the end of items so the top-most sticker under the point wins.
        int i = items.size() - 1;
        StickerItem item;
        for( ; i >= 0; i--) {
            item = items.get(i);
            if(item.contains(x, y)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void selectAt(StickerItem item, TouchTracker.TouchPoint touchPoint) {
        this.touchPoint.set(touchPoint);
        editorCallback.onItemSelected(item, touchPoint);
        if(item != null) {
            // Moving the item to the end raises it to the top for both drawing and findItemAt; a
            // null item still reaches the callback.
            items.remove(item);
            items.add(item);
        }
        invalidate();
    }

    public void removeItem(StickerItem item) {
        if(item != null) {
            items.remove(item);
            invalidate();
        }
    }

    @Override
    public void transformItem(StickerItem item, TouchTracker.TransformCallback transformCallback) {
        // With editMode 1 the three flags are true, false, true: the mean of the two scales is
        // used uniformly and rotation is on. With editMode 3 the first flag turns off and the
        // second on, so X and Y scale separately.
        transformCallback.set(
                item.getX(),
                item.getY(),
                (editMode & 2) == 0,
                (item.getScaleX() + item.getScaleY()) / 2.0F,
                (editMode & 2) != 0,
                item.getScaleX(),
                item.getScaleY(),
                (editMode & 1) != 0,
                item.getRotation()
        );
    }

    @Override
    public boolean transformItemAt(StickerItem item, TouchTracker.TransformCallback transformCallback, TouchTracker.TouchPoint touchPoint) {
        this.touchPoint.set(touchPoint);
        // Redraws only when StickerItem accepted the new layout; a rejected move leaves the item
        // where it was.
        boolean result = item.applyTransform(transformCallback);
        if(result) {
            invalidate();
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if(firstSize) {
            viewWidth = w;
            viewHeight = h;
            firstSize = false;
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setBGBitmap(Bitmap b){
        // Calls made before the first onSizeChanged, or with an empty bitmap, are ignored and keep
        // the previous background.
        if(viewWidth > 0 && viewHeight > 0) {
            if(b.getWidth() > 0 && b.getHeight() > 0) {
                backgroundBitmap = b;
                backgroundBitmap = BitmapScaler.scale(backgroundBitmap, viewWidth, viewHeight);
                // Centers the scaled bitmap: a 1080x1600 view and a 1080x810 result give the rect
                // (0, 395, 1080, 1205). Halves use integer division, so an odd side loses one
                // pixel.
                backgroundRect = new Rect(
                        (viewWidth/2 - backgroundBitmap.getWidth()/2),
                        (viewHeight/2 - backgroundBitmap.getHeight()/2),
                        (viewWidth/2 + backgroundBitmap.getWidth()/2),
                        (viewHeight/2 + backgroundBitmap.getHeight()/2)
                );
            }
        }

    }

    public Bitmap getsavebitmap() {
        // Renders the whole view offscreen, then crops to the background rect so the saved image
        // matches the visible picture; with no background rect the full view is returned.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        draw(c);
        if(backgroundRect != null) {
            bitmap = Bitmap.createBitmap(
                    bitmap,
                    backgroundRect.left,
                    backgroundRect.top,
                    backgroundRect.width(),
                    backgroundRect.height()
            );
        }
        return bitmap;
    }

    public int getObjectListSize() {
        return items.size();
    }

    public ArrayList<StickerItem> getObjectList() {
        // Returns the live list, so a caller's changes affect what is drawn.
        return items;
    }

    public boolean isDrawMode() {
        return drawMode;
    }

    public void setDraw(boolean draw) {
        drawMode = draw;
    }

    public void setbrushsize(int size) {
        // Applies to strokePaint only; the text size is unchanged.
        brushSize = size;
        strokePaint.setStrokeWidth(brushSize);
    }

    public void setdrawcolor(int color) {
        brushColor = color;
        strokePaint.setColor(brushColor);
        textPaint.setColor(brushColor);
    }

    @Override
    public void onEditorChanged() {
        editorCallback.onDrawingChanged();
    }

    public void setTextPaint(Paint paint) {
        // Replaces the paint object itself, so a later setdrawcolor recolors this new paint.
        textPaint = paint;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

}
