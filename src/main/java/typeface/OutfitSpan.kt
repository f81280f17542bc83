package typeface

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/** Draws its text in [font] (the Outfit face) with [style]; a null font keeps the text's own face in that style. */
class OutfitSpan(private val font: Typeface?, private val style: Int) : MetricAffectingSpan() {

    override fun updateDrawState(tp: TextPaint) = apply(tp)

    override fun updateMeasureState(textPaint: TextPaint) = apply(textPaint)

    private fun apply(paint: Paint) {
        paint.typeface = Typeface.create(font ?: paint.typeface, style)
    }
}
