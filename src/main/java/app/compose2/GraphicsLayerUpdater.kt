package app.compose2

import G0.l0_2

/**
 * Sets the layer property to the animated value multiplied by the parent's factor.
 */
internal class GraphicsLayerUpdater(
    private val scaleState: h0.d_2<*, *>,
    private val parentState: l0_2,
    private val kind: Int
) : (a1.P_2) -> Unit {
    override fun invoke(graphicsLayer: a1.P_2) {
        // The animated value may be any Number. For example, 0.5 times a parent factor of 0.8 sets
        // 0.4.
        graphicsLayer.o((scaleState.e() as Number).toFloat() * parentState.i())
    }
}
