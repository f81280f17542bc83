package app.ui;

import android.graphics.PathMeasure;

import drawing.PathMeasureWrapper;

public abstract class PathMeasureFactory {
    /**
     * Every call wraps a fresh PathMeasure, so callers never share one.
     */
    public static final PathMeasureWrapper createPathMeasure() {
        return new PathMeasureWrapper(new PathMeasure());
    }
}
