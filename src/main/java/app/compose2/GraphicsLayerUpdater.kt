package app.compose2

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Moves the layer down by the animated fraction of the parent box height (the scan line).
 */
internal class GraphicsLayerUpdater(
    private val scaleState: Animatable<*, *>,
    private val parentState: MutableIntState,
    private val kind: Int
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // The animated value may be any Number. For example, 0.5 of a 400-pixel box moves the
        // line down 200 pixels.
        graphicsLayer.translationY = (scaleState.value as Number).toFloat() * parentState.intValue
    }
}
