/*
 * Returns a new Compose AndroidPathMeasure backed by a fresh android.graphics.PathMeasure on each
 * call.
 */
package app.ui;

import android.graphics.PathMeasure;

import androidx.compose.ui.graphics.AndroidPathMeasure;

public abstract class PathMeasureFactory {
    public static final AndroidPathMeasure createPathMeasure() {
        return new AndroidPathMeasure(new PathMeasure());
    }
}
