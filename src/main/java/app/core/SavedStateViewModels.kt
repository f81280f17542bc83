/*
 * Attaches a SavedStateHandleController to a SavedStateRegistry and a Lifecycle through
 * androidx.lifecycle internals, which the file-level Suppress lets this code call. attachRegistry
 * does this for an existing view model, and createSavedStateViewModel builds a new controller from
 * restored state. Both finish with restoreWhenStarted, which schedules the recreation hook once
 * the lifecycle allows it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.core

import android.os.Bundle
import androidx.lifecycle.LegacySavedStateHandleController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.SavedStateHandleController
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistry

public fun ViewModel.attachRegistry(
    registry: SavedStateRegistry,
    lifecycle: Lifecycle
) {
    // Looks up the controller stored under the view model's saved-state tag. A view model without
    // one, or one whose controller is already attached, is left alone, so repeated calls do
    // nothing.
    val controller = getCloseable<SavedStateHandleController>("androidx.lifecycle.savedstate.vm.tag")
    if (controller != null && !controller.isAttached) {
        controller.attachToLifecycle(registry, lifecycle)
        restoreWhenStarted(lifecycle, registry)
    }
}

public fun createSavedStateViewModel(
    registry: SavedStateRegistry,
    lifecycle: Lifecycle,
    key: String,
    defaultArgs: Bundle?
): SavedStateHandleController {
    // The restored bundle for this key is consumed, so a later call with the same key gets null
    // and the handle starts from defaultArgs alone.
    val restoredState = registry.consumeRestoredStateForKey(key)
    val handle = SavedStateHandle.createHandle(restoredState, defaultArgs)
    val controller = SavedStateHandleController(key, handle)
    controller.attachToLifecycle(registry, lifecycle)
    restoreWhenStarted(lifecycle, registry)
    return controller
}

// Waits for the lifecycle to reach STARTED before re-registering; otherwise registers right away.
public fun restoreWhenStarted(
    lifecycle: Lifecycle,
    registry: SavedStateRegistry
) {
    val state = lifecycle.currentState
    // Lifecycle.State is ordered DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED. Only CREATED
    // or DESTROYED waits for ON_START; INITIALIZED, STARTED and RESUMED register at once.
    if (state != Lifecycle.State.INITIALIZED && state < Lifecycle.State.STARTED) {
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_START) {
                    // The observer removes itself first, so the registration runs on the first
                    // ON_START only.
                    lifecycle.removeObserver(this)
                    registry.runOnNextRecreation(LegacySavedStateHandleController.OnRecreation::class.java)
                }
            }
        })
    } else {
        registry.runOnNextRecreation(LegacySavedStateHandleController.OnRecreation::class.java)
    }
}
