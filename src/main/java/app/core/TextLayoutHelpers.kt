@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.core

import android.text.style.TtsSpan
import androidx.compose.foundation.text.modifiers.MinLinesConstrainer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.VerbatimTtsAnnotation
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

// Reuses the given or the last created instance when all inputs match; otherwise creates and caches a new one.
fun cachedTextLayoutFor(
    previous: MinLinesConstrainer?,
    resolver: LayoutDirection,
    style: TextStyle,
    density: Density,
    fontFamilyResolver: FontFamily.Resolver,
): MinLinesConstrainer {
    // The library keeps the single shared instance; a miss on both replaces it, so inputs that
    // alternate get no reuse.
    return MinLinesConstrainer.from(previous, resolver, style, density, fontFamilyResolver)
}

fun toTtsSpan(annotation: VerbatimTtsAnnotation): TtsSpan {
    return TtsSpan.VerbatimBuilder(annotation.verbatim).build()
}
