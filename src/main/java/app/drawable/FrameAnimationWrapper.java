/*
 * Plays an AnimationDrawable by animating its currentIndex property with an ObjectAnimator; f
 * starts the animator, e reverses it and g cancels it. The constructor records each frame's
 * duration into a FrameInterpolator, in reverse order when displayRed is set, and uses their sum
 * as the animator's duration.
 */
package app.drawable;

import G5.s0_2;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;

public final class FrameAnimationWrapper extends s0_2 {

    public final ObjectAnimator animator;
    public final boolean oneShot;

    public FrameAnimationWrapper(final AnimationDrawable greenToRedAnimation, final boolean displayRed, final boolean oneShot) {

        final int frameCount = greenToRedAnimation.getNumberOfFrames();
        // With displayRed the index runs from the last frame down to 0; otherwise it runs from 0
        // up to the last frame.
        final int initialAnimatorValue = (displayRed ? frameCount - 1 : 0);
        final int endAnimatorValue = (displayRed ? 0 : frameCount - 1);

        final FrameInterpolator frameInterpolator = new FrameInterpolator();
        frameInterpolator.frameCount = greenToRedAnimation.getNumberOfFrames();
        int[] frameDurations = frameInterpolator.frameDurations;
        // The duration array is allocated only when it is missing or shorter than the frame count.
        if (frameDurations == null || frameDurations.length < frameInterpolator.frameCount) {
            frameDurations = (frameInterpolator.frameDurations = new int[frameInterpolator.frameCount]);
        }
        int total = 0;
        final int[] frameTimes = frameDurations;

        for (int i = 0; i < frameInterpolator.frameCount; i++) {
            // Example: frames lasting 50, 100 and 150 ms with displayRed set give frameTimes 150,
            // 100, 50 and a total of 300 ms.
            final int duration = greenToRedAnimation.getDuration(displayRed ? (frameInterpolator.frameCount - i - 1) : i);
            frameTimes[i] = duration;
            total += duration;
        }

        frameInterpolator.totalDuration = total;

        final ObjectAnimator frameAnim = ObjectAnimator.ofInt(
            greenToRedAnimation,
            "currentIndex",
            new int[] { initialAnimatorValue, endAnimatorValue }
        );
        // With auto-cancel on, starting another ObjectAnimator on the same drawable and property
        // cancels this one.
        frameAnim.setAutoCancel(true);
        frameAnim.setDuration(frameInterpolator.totalDuration);
        frameAnim.setInterpolator(frameInterpolator);

        this.animator = frameAnim;
        this.oneShot = oneShot;
    }

    @Override
    public final void e() {
        this.animator.reverse();
    }

    @Override
    public final void f() {
        this.animator.start();
    }

    @Override
    public final boolean d() {
        return this.oneShot;
    }

    @Override
    public final void g() {
        this.animator.cancel();
    }
}
