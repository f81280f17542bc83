package app.howtouse

import home.HomeFlow
import home.HomeFlowSteps
import kotlinx.coroutines.CoroutineScope

class StepForwardSuspend(
    val atEdge: Boolean,
    val onEdge: () -> Unit,
    val state: HomeFlow,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // At the edge the callback runs instead of stepping. Otherwise it moves to the step after
        // currentStep.
        if (atEdge) {
            onEdge()
        } else {
            val i = state.currentStep() + 1
            HomeFlowSteps.goToStep(state, i)
        }
    }
}
