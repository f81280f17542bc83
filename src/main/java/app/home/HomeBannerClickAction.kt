package app.home

import com.selvinor.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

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

        // The navigation event is set before the remote-config check, so the click always
        // navigates even when tracking is skipped.
        vm._uiState.update { it.copy(goToElneLixEvent = Pair(true, bannerKey)) }
        val label = "$id - Click"

        // A true value for the "<id> - Click" key skips both the click event and the analytics
        // log.
        if (vm.remoteConfigRepository.getBoolean(label)) {
            return
        }

        vm.clickEventRepository.sendClickedEvent(label)
        vm.analyticsRepository.sendLogEventWithBundle(
            "Homepage Banner - Click",
            hashMapOf("bannerId" to id)
        )
    }
}
