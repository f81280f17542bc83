package app.ui

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember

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
    // Built once for this call site. Later argument changes reach it only through updateValues
    // below.
    val transitionAnimation = remember {
        TransitionAnimationState(initialValue, targetValue, typeConverter, animationSpec)
    }
    // Push changed start/end values and spec into the running animation
    SideEffect {
        transitionAnimation.updateValues(initialValue, targetValue, animationSpec)
    }
    // Register the animation with the transition while it is in composition
    DisposableEffect(transitionAnimation) {
        addAnimation(transitionAnimation)
        onDispose {
            removeAnimation(transitionAnimation)
        }
    }
    return transitionAnimation
}
