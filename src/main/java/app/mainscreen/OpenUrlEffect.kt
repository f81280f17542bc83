/*
 * Splits goToMarketStoreEvent into a flag and a URL. When the flag is set, it opens the URL
 * through an ACTION_VIEW intent, then resets the event to false with an empty URL, so the rerun
 * that this change causes finds the flag off.
 */
package app.mainscreen

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.State
import com.selvinor.main_screen.MainScreenActivity
import kotlinx.coroutines.flow.update

internal class OpenUrlEffect(
    private val activity: MainScreenActivity,
    private val state: State<MainScreenUiState>,
) {
    suspend operator fun invoke() {
        val (shouldOpen, url) = state.value.goToMarketStoreEvent
        if (shouldOpen) {
            val intent =
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(url)
                }
            activity.startActivity(intent)
            activity.viewModel.uiState.update { it.copy(goToMarketStoreEvent = false to "") }
        }
    }
}
