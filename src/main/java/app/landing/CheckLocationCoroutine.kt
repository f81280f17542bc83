package app.landing

import Af.CoroutineScope

class CheckLocationCoroutine(
    private val viewModel: WuzzLandingPageViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Emits a fresh event object, then logs the check-all-location action.
        viewModel.checkAllLocationEvent.setValue(Any())

        viewModel.analyticsTracker.logEvent("Wuzz order - Check all location", sendImmediately = true)
    }
}
