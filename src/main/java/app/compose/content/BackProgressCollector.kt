@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.content

import android.window.BackEvent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.material3.internal.PredictiveBack
import kotlinx.coroutines.CoroutineScope

/**
 * Eases the progress of a predictive back gesture and passes it on to [animationState].
 */
internal class BackProgressCollector(
    private val animationState: Animatable<Float, AnimationVector1D>,
    private val backEvent: BackEvent,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Raw back progress, from 0 to 1, is eased before it drives the animation.
        animationState.snapTo(
            PredictiveBack.transform(backEvent.progress),
        )
    }
}
