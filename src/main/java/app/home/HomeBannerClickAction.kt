package app.home

import com.selvinor.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import app.fragment.trackEvent

/**
 * A class representing an action to handle a click event on a banner in the home screen.
 *
 * @param viewModel The [HomeViewModel] instance used to manage the banner click events.
 * @param bannerId The ID of the banner that was clicked.
 * @param bannerKey The key associated with the banner that was clicked.
 */

internal class HomeBannerClickAction(
    private val viewModel: HomeViewModel,
    private val bannerId: Int,
    private val bannerKey: String
) {
    suspend operator fun invoke(firebaseScope: CoroutineScope) {
        val vm = viewModel
        val id = bannerId

        // The navigation event is set before the stored clicks are checked, so the click always
        // navigates even when tracking is skipped.
        vm.state.update { it.copy(goToPromotionDetailEvent = Pair(true, bannerKey)) }
        val label = "$id - Click"

        // An "<id> - Click" key already stored (the banner was clicked before) skips both storing it
        // and the analytics log.
        if (vm.signupActions.isPromotionBanner(label)) {
            return
        }

        vm.appStateRepository.addPromotionBannerId(label)
        vm.profileTracker.trackEvent(
            "Homepage Banner - Click",
            hashMapOf("bannerId" to id)
        )
    }
}
