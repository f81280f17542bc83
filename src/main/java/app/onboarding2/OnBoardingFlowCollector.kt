package app.onboarding2

import androidx.compose.runtime.snapshotFlow
import app.home.IntValueCollector
import app.home.ProviderSupplier
import app.parking.flow.HomeFlow

class OnBoardingFlowCollector(private val flow : HomeFlow, private val onAction: (OnboardingAction?) -> Unit) {

    operator suspend fun invoke() {
        // Suspends for as long as the snapshot flow is collected; both helpers receive 1.
        snapshotFlow(ProviderSupplier(flow, 1)).collect(IntValueCollector(1, onAction))
    }
}
