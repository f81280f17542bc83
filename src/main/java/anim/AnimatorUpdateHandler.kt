package anim

import android.animation.ValueAnimator
import app.landing.WuzzLandingFragment

/**
 * Animator update listeners of the screens, [kind] telling them apart. Kind 2: the Wuzz landing page's
 * top card, whose animator runs from 1 to 0 as the page scrolls past the toolbar; the card shows as
 * the value falls.
 */
class AnimatorUpdateHandler(
    private val owner: Any,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            2 -> {
                val value = animation.animatedValue as Float
                (owner as WuzzLandingFragment).binding?.cardView?.alpha = (1f - value).coerceIn(0f, 1f)
            }
            else -> throw IllegalArgumentException("no animator listener of kind $kind")
        }
    }
}
