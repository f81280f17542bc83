/*
 * Drives the capture progress value: it drops back to zero when no photo is captured, otherwise it
 * waits and then sweeps to one.
 */
package app.compose2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

internal suspend fun runProgressAnimation(isPhotoCaptured: Boolean, progressState: Animatable<Float, *>) {
    if (!isPhotoCaptured) {
        progressState.animateTo(0f)
        return
    }
    // After this 700 ms wait, the 2000 ms linear tween repeated twice runs for about 4000 ms, so
    // the bar fills twice and finishes near 4.7 s.
    delay(700L)
    progressState.animateTo(
        targetValue = 1f,
        animationSpec = repeatable(
            iterations = 2,
            animation = tween(2000, easing = LinearEasing)
        )
    )
}
