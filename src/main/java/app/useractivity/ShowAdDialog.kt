/*
 * Shows a DownloadHistoryDialogFragment when showDownloadHistory is set, and clears the view
 * model's events only once that dialog is dismissed.
 */
package app.useractivity

import androidx.compose.runtime.MutableState
import Ad.DownloadHistoryDialogFragment

class ShowAdDialog(
    private val fragment: HistoryFragment,
    val historyState: MutableState<UserActivityUiState>
) {
    suspend operator fun invoke() {
        if (historyState.value.showDownloadHistory) {
            val childFragmentManager = fragment.childFragmentManager
            val ad = DownloadHistoryDialogFragment()
            // This is set before show, so any dismissal clears events.
            ad.onDismissCallback = {
                fragment.viewModel.clearEvents()
            }
            ad.show(childFragmentManager, "Ad.e")
        }
    }
}
