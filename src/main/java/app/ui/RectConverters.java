package app.ui;

import android.graphics.Rect;
import android.graphics.RectF;

import geometry.IntBounds;
import shapes.LayoutConstraints;

public abstract class RectConverters {
    public static final Rect toRect(IntBounds bounds) {
        return new Rect(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    public static final RectF toRectF(LayoutConstraints rect) {
        return new RectF(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * Int edges become floats. This is exact for magnitudes up to 16777216.
     */
    public static final LayoutConstraints toFloatRect(Rect rect) {
        return new LayoutConstraints(rect.left, rect.top, rect.right, rect.bottom);
    }

    public static final LayoutConstraints toFloatRect(RectF rect) {
        return new LayoutConstraints(rect.left, rect.top, rect.right, rect.bottom);
    }

    public static final Rect toRect(LayoutConstraints rect) {
        // The int cast truncates toward zero: 1.9 becomes 1 and -1.9 becomes -1.
        return new Rect((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
    }
}
