package app.useractivity

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.dialog.DialogHelper
import app.update.showUpdateAppsDialog
import kotlinx.coroutines.flow.update

/**
 * Opens what the tab asked for (the view model's go-to events): the receipt of a history row (set
 * by [ReceiptActionHandler]: a parking ticket's, a quick book's, a Qiqo ticket's or an on-street
 * ticket's receipt screen), the screen of a tapped activity ([UserActivityRoute]), the receipt of an
 * activity card's receipt link ([ReceiptRouteByType]) and the history
 * download sheet ([ShowAdDialog]), each through its route, which then clears the event; an
 * activity's direction sign opens Google Maps on its place (or the maps warning when missing); a
 * history row this version cannot open prompts to update the app.
 */
@Composable
internal fun HistoryRoutes(fragment: HistoryFragment) {
    // A screen opened from the tab that comes back with RESULT_OK changed what the tab lists: it loads again.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) fragment.viewModel.setLoading()
    }
    val historyState = remember { mutableStateOf(fragment.viewModel.uiState.value) }
    LaunchedEffect(Unit) { fragment.viewModel.uiState.collect { historyState.value = it } }
    val state = historyState.value
    LaunchedEffect(state.goToParkingTicketDetailsHistoryEvent) { SynoToRoute(fragment, launcher, historyState)() }
    LaunchedEffect(state.goToQuickBookDetailsHistoryEvent) { QuickBookReceiptRoute(fragment, launcher, historyState)() }
    LaunchedEffect(state.goToQiqoDetailsHistoryEvent) { QiqoReceiptRoute(fragment, launcher, historyState)() }
    LaunchedEffect(state.goToOnStreetDetailsHistoryEvent) { OnStreetReceiptRoute(fragment, launcher, historyState)() }
    LaunchedEffect(state.showDownloadHistory) { ShowAdDialog(fragment, historyState)() }
    LaunchedEffect(state.goToActivityDetailsEvent) { UserActivityRoute(fragment, launcher, historyState)() }
    LaunchedEffect(state.goToReceiptEvent) { ReceiptRouteByType(fragment, launcher, historyState)() }
    LaunchedEffect(state.showUpdateAppsEvent) {
        if (state.showUpdateAppsEvent) showUpdateAppsDialog(fragment.requireContext(), fragment.childFragmentManager) {
            fragment.viewModel.uiState.update { it.copy(showUpdateAppsEvent = false) }
        }
    }
    val (directionLatitude, directionLongitude) = state.goToGoogleMapDirectionEvent
    if (directionLatitude is String && directionLongitude is String) {
        DialogHelper.OpenInMaps(directionLatitude, directionLongitude) {
            fragment.viewModel.uiState.update { it.copy(goToGoogleMapDirectionEvent = Pair(false, null)) }
        }
    }
}
