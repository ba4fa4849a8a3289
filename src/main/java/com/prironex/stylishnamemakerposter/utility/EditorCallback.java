/*
 * Reports two events: an item picked under a touch point, and any change to the drawing.
 */
package com.prironex.stylishnamemakerposter.utility;

/**
 * What the editor screen hears from its canvas.
 */
public interface EditorCallback {
    void onItemSelected(StickerItem item, TouchTracker.TouchPoint touchPoint);

    void onDrawingChanged();
}
