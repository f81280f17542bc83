/*
 * Read-only accessor contract for columns, depth, an array of Points, a bounding Rect and a label.
 */
package geometry;

import android.graphics.Point;
import android.graphics.Rect;

public interface GeometryProvider {
    int getColumns();

    int getDepth();

    Point[] getPoints();

    Rect getBounds();

    String getLabel();
}
