/*
 * Draws the normal text, then overlays a horizontal line across the full measured width at half
 * the measured height, so the line sits at the view's middle rather than following each line of
 * text.
 */
package com.selvinor.platform_fee

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView
import com.google.android.material.color.MaterialColors

@SuppressLint("ViewConstructor")
class CustomStrikethruTextView(context: Context, attrs: AttributeSet?) :
    MaterialTextView(context, attrs) {
    /**
     * Draws a horizontal line through the vertical middle of the view.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val paint = Paint()
        // Line color resolved from a theme attribute
        paint.color = MaterialColors.getColor(context, 2130968869, 0)
        paint.style = Paint.Style.FILL
        paint.isStrikeThruText = true
        // Stroke width is one density-independent pixel converted to pixels, e.g. 3.0 on a screen
        // with density 3.
        paint.strokeWidth = (resources.displayMetrics.density * 1).toFloat()
        paint.flags = Paint.ANTI_ALIAS_FLAG
        canvas.drawLine(
            0f, measuredHeight.toFloat() / 2,
            measuredWidth.toFloat(), measuredHeight.toFloat() / 2, paint
        )
    }
}
