/*
 * Provides a Compose Shape whose outline fills the whole given size as a plain rectangle, ignoring
 * layout direction and density. Two static slots hold instances; both start null and can be
 * reassigned.
 */
package app.factory

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

// Shared implementation of several roles; [kind] selects what toString() returns.
class SharedFactory(@JvmField val kind: Int) : Shape {

    /**
     * The rectangle spans from the origin to the full size, so a zero size yields an empty
     * rectangle.
     */
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline =
        Outline.Rectangle(Rect(Offset.Zero, size))

    override fun toString(): String = when (kind) {
        6 -> "RectangleShape"
        else -> super.toString()
    }

    companion object {
        @JvmField
        var systemClock: SharedFactory? = null

        @JvmField
        var rectangleShape: SharedFactory? = null
    }
}
