/*
 * Suspends while animating the owner's animatable toward value with the given spec.
 */
package app.flow

import androidx.compose.animation.core.AnimationSpec

/**
 * Sets float value with animation.
 */
suspend fun FloatSetter(
    simpleNameOwner: HistoryUiState,
    value: Float,
    dataStore: AnimationSpec<Float>
) {
    simpleNameOwner.animatable.animateTo(value, dataStore)
}
