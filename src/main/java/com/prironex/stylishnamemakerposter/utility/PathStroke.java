/*
 * Pairs a Path with its own Paint; both are created once and handed out by reference, so callers
 * change them in place.
 */
package com.prironex.stylishnamemakerposter.utility;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * One drawn stroke: its path and the paint it is drawn with.
 */
public class PathStroke {
    private final Path path = new Path();
    private final Paint paint = new Paint();

    public Path getPath() {
        return path;
    }

    public Paint getPaint() {
        return paint;
    }
}
