/*
 * Draws a grey loading placeholder with a lighter band sweeping across it. The band's travel comes
 * from the element's measured size, which onGloballyPositioned writes back into remembered state.
 */
package app.compose

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize

/**
 * Look of content that is still loading: a grey block with a lighter band sweeping across it once
 * a second.
 */
fun Modifier.shimmerEffect(): Modifier = composed {
    // Starts at zero, so before the first layout the animation range is 0 to 0 and the band stays
    // still.
    var size by remember { mutableStateOf(IntSize.Zero) }
    val transition = rememberInfiniteTransition(label = "shimmer")
    // For a 100 px wide element, startX runs from -200 to 200 in 1000 ms, then restarts at -200.
    val startX by transition.animateFloat(
        initialValue = -2f * size.width,
        targetValue = 2f * size.width,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1000)),
        label = "shimmer",
    )
    // The gradient spans one width diagonally from startX to the bottom edge.
    background(
        Brush.linearGradient(
            colors = listOf(Color(0xFFE0E0E0), Color(0xFFF5F5F5), Color(0xFFE0E0E0)),
            start = Offset(startX, 0f),
            end = Offset(startX + size.width, size.height.toFloat()),
        )
    ).onGloballyPositioned { size = it.size }
}
