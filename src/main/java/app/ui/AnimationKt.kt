package app.ui

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.runtime.Composable

@Composable
fun InfiniteTransition.rememberFloatAnimation(
    targetValue: Float,
    animationSpec: InfiniteRepeatableSpec<Float>
): InfiniteTransition.TransitionAnimationState<Float, AnimationVector1D> {
    // The start value is always 0f. Only the target and the spec come from the caller.
    return rememberAnimation(
        initialValue = 0f,
        targetValue = targetValue,
        typeConverter = Float.VectorConverter,
        animationSpec = animationSpec,
        label = "FloatAnimation"
    )
}

@Composable
fun <T, V : AnimationVector> InfiniteTransition.rememberAnimation(
    initialValue: T,
    targetValue: T,
    typeConverter: TwoWayConverter<T, V>,
    animationSpec: InfiniteRepeatableSpec<T>,
    label: String
): InfiniteTransition.TransitionAnimationState<T, V> {
    // The library's animateValue builds the animation once for this call site, pushes changed
    // start/end values and spec into it, and registers it with the transition while it is in
    // composition; the state it returns is that animation.
    @Suppress("UNCHECKED_CAST")
    return animateValue(initialValue, targetValue, typeConverter, animationSpec, label)
        as InfiniteTransition.TransitionAnimationState<T, V>
}
