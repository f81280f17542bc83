/*
 * Converts rectangles between Compose geometry types and android.graphics Rect and RectF by
 * copying left, top, right and bottom in that order.
 */
package app.ui;

import android.graphics.RectF;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.unit.IntRect;

public abstract class RectConverters {
    public static final android.graphics.Rect toRect(IntRect bounds) {
        return new android.graphics.Rect(bounds.getLeft(), bounds.getTop(), bounds.getRight(), bounds.getBottom());
    }

    public static final RectF toRectF(Rect rect) {
        return new RectF(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom());
    }

    public static final Rect toFloatRect(android.graphics.Rect rect) {
        return new Rect(rect.left, rect.top, rect.right, rect.bottom);
    }

    public static final Rect toFloatRect(RectF rect) {
        return new Rect(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * Float edges are cast to int, truncating toward zero: left -1.7 becomes -1 and right 10.9
     * becomes 10, so the result can be smaller than the source.
     */
    public static final android.graphics.Rect toRect(Rect rect) {
        return new android.graphics.Rect((int) rect.getLeft(), (int) rect.getTop(), (int) rect.getRight(), (int) rect.getBottom());
    }
}
