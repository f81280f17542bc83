/*
 * Builds a snapshot flow from the pager with ProviderSupplier(flow, 1) and collects it with
 * IntValueCollector(1, onAction), so invoke suspends while collection runs.
 */
package app.onboarding2

import androidx.compose.runtime.snapshotFlow
import app.home.IntValueCollector
import app.home.ProviderSupplier
import androidx.compose.foundation.pager.PagerState

class OnBoardingFlowCollector(private val flow : PagerState, private val onAction: (Int) -> Unit) {

    operator suspend fun invoke() {
        snapshotFlow(ProviderSupplier(flow, 1)).collect(IntValueCollector(1, onAction))
    }
}
