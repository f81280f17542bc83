package app.landing

import com.selvinor.user_wuzz.landing_page.WuzzLandingPageViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Records the landing page's add-Wuzz tap; the wallet check that decides what follows runs beside it
 * ([FetchSyncedWalletsCoroutine]).
 */
class RefreshWalletsCoroutine(
    private val viewModel: WuzzLandingPageViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.analyticsTracker.fillDeviceInfo("Wuzz onboarding - Add Wuzz", hashMapOf(), true)
    }
}
