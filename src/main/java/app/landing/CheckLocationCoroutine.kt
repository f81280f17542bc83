/*
 * Suspending action that fires the view model's check-all-location event with a new object, then
 * sends a matching analytics event to its tracker.
 */
package app.landing

import kotlinx.coroutines.CoroutineScope
import com.selvinor.user_wuzz.landing_page.WuzzLandingPageViewModel

class CheckLocationCoroutine(
    private val viewModel: WuzzLandingPageViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.checkAllLocationEvent.setValue(Any())

        viewModel.analyticsTracker.fillDeviceInfo("Wuzz order - Check all location", hashMapOf(), true)
    }
}
