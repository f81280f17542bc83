/*
 * Copies each frame of a ValueAnimator into one SlideToActView property, with kind choosing which
 * one, and redraws the view. Values are cast to Int, so the animator must produce Int values or
 * the cast throws. Kinds 2, 5, 6 and 7 pass the frame to static helpers on SlideToActView.
 */
package app.animation

import android.animation.ValueAnimator

import com.ncorti.slidetoact.SlideToActView

// kind selects which SlideToActView property the animator drives.
class SlideUpdateListener(val view: SlideToActView, val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                view.u0 = animation.animatedValue as Int
                view.invalidate()
            }

            1 -> {
                // Clearing x0 here re-arms the else branch, which copies s0 into u0 only while x0
                // is false.
                view.x0 = false
                view.V = animation.animatedValue as Int
                // Both the outline and the drawing are refreshed, so the outline provider is asked
                // again on each frame.
                view.invalidateOutline()
                view.invalidate()
            }

            2 -> SlideToActView.b(view, animation)
            3 -> {
                view.a0 = animation.animatedValue as Int
                view.invalidate()
            }

            4 -> {
                view.t0 = animation.animatedValue as Int
                view.invalidate()
            }

            5 -> SlideToActView.c(view, animation)
            6 -> SlideToActView.a(view, animation)
            7 -> SlideToActView.d(view, animation)
            8 -> {
                view.a0 = animation.animatedValue as Int
                view.invalidate()
            }

            9 -> {
                view.V = animation.animatedValue as Int
                view.invalidateOutline()
                view.invalidate()
            }

            else -> {
                // Guarded by x0, the copy runs at most once until kind 1 clears the flag again.
                if (!view.x0) {
                    view.x0 = true
                    view.u0 = view.s0
                }
            }
        }
    }
}
