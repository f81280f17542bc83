/*
 * Animates one Float Animatable from a suspend lambda that a coroutine effect can run when the
 * flash flag changes. With the flag on it waits 700 ms, then moves the value between its current
 * value and 1 and back, taking 2000 ms each way.
 */
package scan

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Starts the endless blinking after a short delay, or fades the value back to 0
class BlinkAnimationLambda(
    val isFlashOn: Boolean,
    val animatable: Animatable<Float, AnimationVector1D>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        if (!isFlashOn)
            animatable.animateTo(0f)
        else {
            delay(700L)
            // An infinite spec never ends on its own, so this call suspends until the coroutine is
            // cancelled or a new animateTo on the same Animatable interrupts it.
            animatable.animateTo(
                targetValue = 1f, animationSpec = infiniteRepeatable(
                    animation = tween(durationMillis = 2000, easing = FastOutSlowInEasing),
                    repeatMode = RepeatMode.Reverse
                )
            )
        }
    }
}
