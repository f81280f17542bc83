package app.flow

import androidx.compose.animation.core.AnimationSpec

/**
 * Sets float to zero with animation.
 */
suspend fun ZeroFloatSetter(simpleNameOwner: HistoryUiState, dataStore: AnimationSpec<Float>) {
    // Suspends until the animation to 0 completes or is cancelled.
    simpleNameOwner.animatable.animateTo(0f, dataStore)
}
