/*
 * Handles the end of three kinds of animation with one listener, where kind picks how target is
 * treated: 0 and 1 cast it to SlideToActView, and any other value runs it as a
 * ScreenFlashApplyCallback. Only onAnimationEnd changes state; start, cancel and repeat do nothing
 * else. The caller must pair kind with a matching target, because a mismatch fails the cast with
 * ClassCastException.
 */
package app.animation

import android.animation.Animator
import android.graphics.drawable.AnimatedVectorDrawable

import app.camera.ScreenFlashApplyCallback
import app.core.AppLog
import app.graphics.CompatAnimatedDrawable
import app.quickbook.SlideCompleteHandler

import com.ncorti.slidetoact.SlideToActView
import com.selvinor.quick_book_parking_lock.QuickBookParkingLockActivity

class SlideAnimatorListener(val target: Any, val kind: Int) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> (target as SlideToActView).onSlideToActAnimationEventListener
            1 -> (target as SlideToActView).onSlideToActAnimationEventListener
            else -> {}
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                val view = target as SlideToActView
                view.I0 = true
                view.onSlideToActAnimationEventListener
                val onSlideCompleteListener = view.onSlideCompleteListener
                if (onSlideCompleteListener != null) {
                    // This cast sits outside the try, so a complete listener of another type
                    // throws here.
                    val handler = onSlideCompleteListener as SlideCompleteHandler
                    // Any failure in the owner cast or in handle() is printed and swallowed, so
                    // the end callback still returns normally.
                    try {
                        val activity = handler.owner as QuickBookParkingLockActivity
                        activity.slideActionHandler().handle()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            1 -> {
                val view = target as SlideToActView
                view.J0 = true
                val icon = view.w0
                // Only these two drawable types are stopped; any other icon is left running.
                if (icon is AnimatedVectorDrawable) {
                    icon.stop()
                } else if (icon is CompatAnimatedDrawable) {
                    icon.stop()
                }
                view.onSlideToActAnimationEventListener
                view.onSlideResetListener
            }

            else -> {
                // Every kind other than 0 and 1 lands here, for example 2 or -1.
                AppLog.debug("ScreenFlashView", "ScreenFlash#apply: onAnimationEnd")
                (target as ScreenFlashApplyCallback).run()
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
