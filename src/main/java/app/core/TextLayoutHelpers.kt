package app.core

import android.text.style.TtsSpan
import androidx.compose.foundation.text.modifiers.MinLinesConstrainer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.VerbatimTtsAnnotation
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.resolveDefaults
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
    if (previous != null && resolver == previous.layoutDirection && style == previous.inputTextStyle &&
        density.density == previous.density.density && fontFamilyResolver === previous.fontFamilyResolver
    ) {
        return previous
    }
    val last = MinLinesConstrainer.last
    if (last != null && resolver == last.layoutDirection && style == last.inputTextStyle &&
        density.density == last.density.density && fontFamilyResolver === last.fontFamilyResolver
    ) {
        return last
    }
    val result = MinLinesConstrainer(
        resolver,
        resolveDefaults(style, resolver),
        Density(density.density, density.fontScale),
        fontFamilyResolver,
    )
    // A single instance is shared across all callers. Each miss replaces it, so inputs that
    // alternate get no reuse.
    MinLinesConstrainer.last = result
    return result
}

fun toTtsSpan(annotation: VerbatimTtsAnnotation): TtsSpan {
    return TtsSpan.VerbatimBuilder(annotation.verbatim).build()
}
