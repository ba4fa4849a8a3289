/*
 * Turns raw MotionEvents into absolute transforms for one item at a time through TouchCallback.
 * ACTION_DOWN finds and selects the item, begin() records the item's transform and the fingers as
 * a baseline, and each move builds the new transform from that baseline, not from the previous
 * move, so rounding never accumulates. Adding or lifting a finger rebases the baseline so the item
 * does not jump. The TouchPoint and TransformCallback objects are reused for every event.
 */
package com.prironex.stylishnamemakerposter.utility;

import android.view.MotionEvent;

/**
 * Moves the item under the fingers: one finger drags its centre, two fingers scale it by the
 * change in their distance and rotate it by the change in their angle.
 */
public class TouchTracker<T> {

    /**
     * begin relies on transformItem filling the passed TransformCallback with the item's current
     * state.
     */
    public interface TouchCallback<T> {
        T findItemAt(TouchPoint touchPoint);

        void selectAt(T item, TouchPoint touchPoint);

        void transformItem(T item, TransformCallback transformCallback);

        boolean transformItemAt(T item, TransformCallback transformCallback, TouchPoint touchPoint);

        void onEditorChanged();
    }

    public static class TouchPoint {
        private float x;
        private float y;

        public void set(TouchPoint point) {
            x = point.x;
            y = point.y;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }
    }

    /**
     * The update flags say which of scale, scaleX/scaleY and angle the item uses; move copies them
     * from the baseline and changes only the flagged values.
     */
    public static class TransformCallback {
        private float x;
        private float y;
        private boolean updateScale;
        private float scale;
        private boolean updateScaleXY;
        private float scaleX;
        private float scaleY;
        private boolean updateAngle;
        private float angle;

        public void set(float x, float y, boolean updateScale, float scale, boolean updateScaleXY,
                        float scaleX, float scaleY, boolean updateAngle, float angle) {
            this.x = x;
            this.y = y;
            this.updateScale = updateScale;
            this.scale = scale;
            this.updateScaleXY = updateScaleXY;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.updateAngle = updateAngle;
            this.angle = angle;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float getScale() {
            return scale;
        }

        public float getScaleX() {
            return scaleX;
        }

        public float getScaleY() {
            return scaleY;
        }

        public float getAngle() {
            return angle;
        }
    }

    private final TouchCallback<T> callback;
    private final TouchPoint touchPoint = new TouchPoint();
    private final TransformCallback start = new TransformCallback();
    private final TransformCallback current = new TransformCallback();
    /**
     * The item being moved, or null between gestures or when the touch hit nothing; moves are
     * skipped while it is null.
     */
    private T item;
    private float startX;
    private float startY;
    /**
     * 0 means fewer than two fingers at the last rebase, which turns scaling and rotation off.
     */
    private float startDistance;
    /**
     * In radians, as atan2 gives.
     */
    private float startAngle;

    public TouchTracker(TouchCallback<T> callback) {
        this.callback = callback;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPoint(event);
                // selectAt is called even when findItemAt gives null.
                item = callback.findItemAt(touchPoint);
                callback.selectAt(item, touchPoint);
                begin(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                begin(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (item != null) {
                    move(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                item = null;
                break;
        }
        // Always true, so the view keeps receiving the rest of the gesture.
        return true;
    }

    // Takes the item's state and the fingers as the start of a new gesture
    private void begin(MotionEvent event) {
        if (item == null) {
            return;
        }
        callback.transformItem(item, start);
        // During ACTION_POINTER_UP the lifting finger is still counted in the event.
        boolean lifting = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP;
        // If the finger at index 0 is lifting, index 1 is the anchor, since it becomes index 0 in
        // later events and move always reads index 0.
        int first = lifting && event.getActionIndex() == 0 ? 1 : 0;
        startX = event.getX(first);
        startY = event.getY(first);
        // Example: two fingers with one lifting gives 2 - 1 = 1, so startDistance becomes 0 and
        // the item falls back to a one-finger drag.
        if (event.getPointerCount() - (lifting ? 1 : 0) >= 2) {
            startDistance = distance(event);
            startAngle = angle(event);
        } else {
            startDistance = 0;
        }
    }

    private void move(MotionEvent event) {
        setPoint(event);
        float scale = 1f;
        float rotation = 0f;
        if (startDistance > 0 && event.getPointerCount() >= 2) {
            // Example: fingers 100 px apart at the baseline and 150 px now give a scale of 1.5, so
            // a stored scale of 2 becomes 3.
            scale = distance(event) / startDistance;
            rotation = angle(event) - startAngle;
        }
        // Position follows finger 0's travel since the baseline; unflagged values pass through
        // unchanged.
        current.set(start.x + event.getX(0) - startX, start.y + event.getY(0) - startY,
                start.updateScale, start.updateScale ? start.scale * scale : start.scale,
                start.updateScaleXY, start.updateScaleXY ? start.scaleX * scale : start.scaleX,
                start.updateScaleXY ? start.scaleY * scale : start.scaleY,
                start.updateAngle, start.updateAngle ? start.angle + rotation : start.angle);
        // The host's answer decides whether a change is reported.
        if (callback.transformItemAt(item, current, touchPoint)) {
            callback.onEditorChanged();
        }
    }

    private void setPoint(MotionEvent event) {
        touchPoint.x = event.getX();
        touchPoint.y = event.getY();
    }

    /**
     * Both helpers read only pointers 0 and 1; further fingers are ignored.
     */
    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0));
    }
}
