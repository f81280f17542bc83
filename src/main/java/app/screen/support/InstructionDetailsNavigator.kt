/*
 * Opens the instruction-details screen when the UI state asks for it, passing the chosen item's
 * text and URL as extras, then clears the request in the activity's view model.
 */
package app.screen.support

import android.content.Intent
import androidx.compose.runtime.State
import com.selvinor.user_wallet.topup.ovo.TopUpOvoActivity
import com.selvinor.user_wallet.topup.ovo.TopUpOvoInstructionDetailsActivity
import kotlinx.coroutines.flow.update

class InstructionDetailsNavigator(
    private val activity: TopUpOvoActivity,
    private val uiStateFlow: State<TopUpOvoUiState>
) {

    fun navigate() {
        val state = uiStateFlow.value
        // The request is cleared even when no item is attached, so a true flag with a null item
        // starts nothing but is still consumed.
        if (state.goToDetailInstruction.first) {
            state.goToDetailInstruction.second?.let {
                val intent = Intent(activity, TopUpOvoInstructionDetailsActivity::class.java)
                intent.putExtra("title", it.topUpText ?: "")
                intent.putExtra("url", it.url ?: "")
                activity.startActivity(intent)
            }

            // Reset the navigation request so it fires only once
            with(activity) {
                viewModel.state.update {
                    it.copy(
                        goToDetailInstruction = false to null,
                    )
                }

            }
        }
    }
}
