package app.compose.content

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

class ResetValueLambda(
    val animatable: Animatable<Float, AnimationVector1D>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The target is always 0, whatever value the animatable holds when this runs.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Animates the value back to 0; the other arguments keep their defaults.
        this.animatable.animateTo(0.0f)
    }
}
