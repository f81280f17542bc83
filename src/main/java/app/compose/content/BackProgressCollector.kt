package app.compose.content

import android.window.BackEvent
import app.compose.anchors.SheetEasings
import app.support.AnimatableValue
import kotlinx.coroutines.CoroutineScope

/**
 * Eases the progress of a predictive back gesture and passes it on to [animationState].
 */
internal class BackProgressCollector(
    private val animationState: AnimatableValue,
    private val backEvent: BackEvent,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Raw back progress, from 0 to 1, is eased before it drives the animation.
        animationState(
            SheetEasings.sharpEasing.transform(backEvent.progress),
        )
    }
}
