/*
 * Draws one dashed line through the middle of the view, horizontal or vertical. The constructor
 * reads the colour, dash length, gap, thickness and direction once from XML attributes and keeps
 * them in a single Paint, which onDraw reuses on every frame.
 */
package com.selvinor.common_ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class DashView : View {
    private val paint: Paint
    private val orientation: Int

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Attributes are read by index: 0 colour (black), 1 gap (8 px), 2 dash length (12 px), 3
        // thickness (4 px), 4 orientation (0); the bracketed defaults apply when an attribute is
        // absent.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.DashView, 0, 0)

        // Dash path effects are rendered on a software layer
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        try {
            val dashGap = typedArray.getDimensionPixelSize(1, 8)
            val dashWidth = typedArray.getDimensionPixelSize(2, 12)
            val dashThickness = typedArray.getDimensionPixelSize(3, 4)
            val dashColor = typedArray.getColor(0, Color.BLACK)
            orientation = typedArray.getInt(4, 0)

            paint = Paint().apply {
                isAntiAlias = true
                color = dashColor
                style = Paint.Style.STROKE
                strokeWidth = dashThickness.toFloat()
                pathEffect = DashPathEffect(floatArrayOf(dashWidth.toFloat(), dashGap.toFloat()), 0f)
            }
        } finally {
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Orientation 0 draws a horizontal line at half the height, e.g. y = 10 for a height of
        // 20; any other value draws a vertical line at half the width.
        if (orientation == 0) {
            val y = height * 0.5f
            canvas.drawLine(0f, y, width.toFloat(), y, paint)
        } else {
            val x = width * 0.5f
            canvas.drawLine(x, 0f, x, height.toFloat(), paint)
        }
    }
}
