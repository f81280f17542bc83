/*
 * Suspends while the owner's scaleAnimatable is animated down to zero with a spring spec from
 * AnimationSpecs.spring.
 */
package zoomanim

import coroutines.CoroutineScope
import app.support.AnimationSpecs
import app.support.ScaleAnimator

class ScaleAnimationContinuation(val owner: BadgeHolder) {

    suspend operator fun invoke(scope: CoroutineScope) {
        ScaleAnimator.animateTo(
            owner.scaleAnimatable,
            0.0f,
            AnimationSpecs.spring(400.0f, 1, 0.5f),
            true,
        )
    }
}
