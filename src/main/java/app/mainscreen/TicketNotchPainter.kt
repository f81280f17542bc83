/*
 * Draw callback that fills its bounds with the given color, except for a rounded notch cut down
 * into the top edge at the horizontal center, and then strokes that top outline in the accent
 * color.
 */
package app.mainscreen

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.unit.dp
import app.theme.AppColors

class TicketNotchPainter(
    val color: Color,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        val fillColor = this.color
        // Sizes are converted from dp with the draw scope's density; the notch spans notchRadius
        // on either side of center and dips notchDepth below the top edge.
        val notchRadius = with(drawScope) { 72.0f.dp.toPx() }
        val notchDepth = with(drawScope) { 40f.dp.toPx() }
        val notchInner = with(drawScope) { 40f.dp.toPx() }
        val notchCurve = with(drawScope) { 36.dp.toPx() }

        val width = drawScope.size.width
        val height = drawScope.size.height
        val centerX = width / 2

        // Example at density 1 with width 360: centerX is 180, left 108 and right 252; the first
        // curve runs from (108,0) through controls (148,0) and (144,40) to the low point (180,40),
        // and the second curve mirrors it.
        val left = centerX - notchRadius
        val right = centerX + notchRadius
        val notchCenter = width / 2.0f

        // Create the ticket notch path
        val notch = Path().apply {
            moveTo(0.0f, 0.0f)
            lineTo(left, 0.0f)
            val leftCurve = left + notchInner
            val rightCurve = right - notchInner
            cubicTo(
                leftCurve,
                0.0f,
                notchCenter - notchCurve,
                notchDepth,
                notchCenter,
                notchDepth,
            )
            cubicTo(
                notchCenter + notchCurve,
                notchDepth,
                rightCurve,
                0.0f,
                right,
                0.0f,
            )
            lineTo(width, 0.0f)
            lineTo(width, height)
            lineTo(0.0f, height)
            close()
        }

        // Fill the area inside the notch path
        drawScope.clipPath(notch) {
            drawRect(color = fillColor)
        }

        // Create and draw the stroke path
        val strokeWidth = with(drawScope) { 2.dp.toPx() }
        val strokePath = Path().apply {
            // Every y is offset by half the stroke width because a stroke is centered on its path,
            // and at y 0 its upper half would fall outside the bounds. The path stays open, so
            // only the top outline is stroked and not the sides or bottom.
            moveTo(0.0f, strokeWidth / 2)
            lineTo(left, strokeWidth / 2)
            val leftCurve = left + notchInner
            val rightCurve = right - notchInner
            val controlY = strokeWidth / 2 + notchDepth
            cubicTo(
                leftCurve,
                strokeWidth / 2,
                notchCenter - notchCurve,
                controlY,
                notchCenter,
                controlY,
            )
            cubicTo(
                notchCenter + notchCurve,
                controlY,
                rightCurve,
                strokeWidth / 2,
                right,
                strokeWidth / 2,
            )
            lineTo(width, strokeWidth / 2)
        }

        drawScope.drawPath(
            path = strokePath,
            color = AppColors.Accent,
            style = Stroke(width = strokeWidth),
        )
    }
}
