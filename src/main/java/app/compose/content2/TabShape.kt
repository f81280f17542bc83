/*
 * Outlines a rounded rectangle whose left and right edges are reshaped near y = height by oval
 * arcs. createOutline builds the rounded rectangle and a closed path around the bounds with an arc
 * at each side, then returns their intersection; equals and hashCode both use height and
 * cornerSize.
 */
package app.compose.content2

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Rounded rectangle intersected with a path whose side edges have arcs at [height].
 */
class TabShape(
    @JvmField val height: Int,
    @JvmField val cornerSize: CornerSize
) : Shape {
    /**
     * Two shapes are equal only when both height and cornerSize match.
     */
    override fun equals(
        other: Any?
    ): Boolean {
        if (this === other) return true
        if (other !is TabShape) return false
        if (this.height != other.height) return false
        return if (this.cornerSize != other.cornerSize) false else true
    }

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ) : Outline {
        val myRect = Rect(Offset.Zero, size)
        // One radius, resolved against the component size, is used for all four corners.
        val radius = this.cornerSize.toPx(size, density)
        val packedRadius = CornerRadius(radius, radius)
        val corner = CornerRadius(
            packedRadius.x,
            packedRadius.y
        )
        val roundRect = RoundRect(
            myRect.left,
            myRect.top,
            myRect.right,
            myRect.bottom,
            corner,
            corner,
            corner,
            corner
        )
        val path = Path()
        path.addRoundRect(roundRect)
        // height is used directly as a coordinate, unlike the 16 dp converted through density.
        val notchY = this.height.toFloat()
        // f is 16 dp in pixels, e.g. 32 at density 2; it sizes both side arcs.
        val f = with(density) { 16.dp.toPx() }
        val path2 = Path()
        path2.reset()
        path2.lineTo(0.0f, 0.0f)
        path2.lineTo(size.width, 0.0f)
        path2.lineTo(size.width, notchY)
        val top = notchY - f
        val width = (size.width - f * 0.5).toFloat()
        val bottom = notchY + f
        val right = size.width + f
        // The right arc's box spans x from width - f/2 to width + f and y from height - f to
        // height + f; with f = 32 and width 200, x runs from 184 to 232.
        val arcBounds = Rect(width, top, right, bottom)
        path2.arcTo(arcBounds, 0.0f, -270.0f, false)
        path2.lineTo(size.width, size.height)
        path2.lineTo(0.0f, size.height)

        val f4 = 0.0f - f
        val f2 = ((f + 0.0f) * 0.5).toFloat()
        val leftArcBounds = Rect(f4, top, f2, bottom)
        // This box mirrors the right one at x = 0, spanning -f to f/2; sweeping -270 degrees from
        // its bottom point ends at its leftmost point, at y = height.
        path2.arcTo(leftArcBounds, 90.0f, -270.0f, false)
        path2.lineTo(0.0f, 0.0f)
        path2.close()
        val path3 = Path()
        // Intersect removes whatever lies outside the rounded rectangle; op returns false when it
        // fails, which leads to the exception below.
        if (path3.op(path, path2, PathOperation.Intersect)) {
            return Outline.Generic(path3)
        }
        throw IllegalArgumentException("Path.combine() failed.  This may be due an invalid path; in particular, check for NaN values.")
    }

    /**
     * Combines the same two fields that equals compares, e.g. a cornerSize hash of 5 and a height
     * of 40 give 195.
     */
    override fun hashCode(): Int {
        return this.cornerSize.hashCode() * 31 + this.height
    }
}
