/*
 * Two modes share one invoke. Kind 0 reads the lifecycle owner out of one state and observes
 * another. Kind 1 is given the owner directly. Each mode passes its own number to StateObserver,
 * and the dispose step removes the same instance it added.
 */
package app.dialog

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner

/**
 * DisposableEffect body that adds a [StateObserver] to a lifecycle and, on dispose, removes it
 * again.
 */
class LifecycleDisposableEffect private constructor(
    private val kind: Int,
    private val state: MutableState<*>,
    private val target: Any?
) : (DisposableEffectScope) -> DisposableEffectResult {

    /**
     * Kind 0 reads the owner from ownerState only when the effect runs, so the state must hold a
     * LifecycleOwner by then or the cast throws.
     */
    constructor(ownerState: MutableState<*>, observedState: MutableState<*>) : this(0, ownerState, observedState)

    /**
     * Kind 1 swaps the order: observedState is stored in state and the owner in target.
     */
    constructor(lifecycleOwner: LifecycleOwner, observedState: MutableState<*>) :
        this(1, observedState, lifecycleOwner)

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return when (kind) {
            0 -> {
                // The first state holds the lifecycle owner.
                val viewModel = (state.value as LifecycleOwner).lifecycle
                val observer = StateObserver(target as MutableState<*>, 0)
                viewModel.addObserver(observer)
                scope.onDispose { viewModel.removeObserver(observer) }
            }

            else -> {
                val viewModel = StateObserver(state, 1)
                val owner = target as LifecycleOwner
                owner.lifecycle.addObserver(viewModel)
                scope.onDispose { owner.lifecycle.removeObserver(viewModel) }
            }
        }
    }
}
