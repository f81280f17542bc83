/*
 * On each global layout pass, links the scroll view to a ValueAnimator running from 1 to 0 on API
 * 23 and above, and simply hides cardView on older versions.
 */
package app.landing

import android.animation.ValueAnimator
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import anim.AnimatorUpdateHandler
import app.ui.actions.ActionHandler

internal class LandingLayoutListener(
    private val owner: WuzzLandingFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // View.setOnScrollChangeListener exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val valueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
            // Every layout pass while this listener is registered builds a fresh animator and
            // replaces the previous scroll listener.
            valueAnimator.addUpdateListener(AnimatorUpdateHandler(owner, 2))
            (owner.binding!!.scrollView as View).setOnScrollChangeListener(
                PaymentMethodSelectCoroutine(
                    ActionHandler(26, owner, valueAnimator)
                )
            )
        } else {
            owner.binding!!.cardView.alpha = 0.0f
        }
    }
}
