package app.lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

/** Lifecycle hooks for the screens' composables. */
object LifecycleEffects {

    /**
     * Passes every lifecycle event of the current lifecycle owner to [onEvent] while the caller is
     * in the composition; the latest [onEvent] is the one called.
     */
    @Composable
    fun observe(onEvent: (Lifecycle.Event) -> Unit) {
        val owner = LocalLifecycleOwner.current
        val currentOnEvent = rememberUpdatedState(onEvent)
        DisposableEffect(owner) {
            val observer = LifecycleEventObserver { _, event -> currentOnEvent.value(event) }
            owner.lifecycle.addObserver(observer)
            onDispose { owner.lifecycle.removeObserver(observer) }
        }
    }
}
