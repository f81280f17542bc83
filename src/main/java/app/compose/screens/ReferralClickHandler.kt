/*
 * Routes clicks from the referral screen by kind: 0 shares a code by copying, 1 switches tabs, and
 * any other value applies a promotion code. The argument's type depends on kind: a String for 0
 * and the default branch, and an Int for 1, so a wrong type throws ClassCastException. Work that
 * suspends is launched in the view model's scope instead of running inside the click.
 */
package app.compose.screens

import androidx.lifecycle.viewModelScope
import com.selvinor.referral.ui.ReferralActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ReferralClickHandler(
    private val activity: ReferralActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val viewModel = activity.viewModel
                val code = p1 as String
                viewModel.viewModelScope.launch {
                    ShareByCopyAction(viewModel, code).invoke()
                }
            }
            1 -> {
                val selected = p1 as Int
                val viewModel = activity.viewModel
                val uiState = viewModel.uiState
                // Reselecting the current tab does nothing, and only indexes 0 and 1 change the
                // tab; any other index is ignored. Selecting 1, for example, stores the tab first
                // and then starts the referral flow.
                if (selected != uiState.value.selectedTab) {
                    if (selected != 0) {
                        if (selected == 1) {
                            uiState.update { d -> d.copy(selectedTab = 1) }
                            viewModel.viewModelScope.launch {
                                ReferralFlowStarter(viewModel).invoke()
                            }
                        }
                    } else {
                        uiState.update { d -> d.copy(selectedTab = 0) }
                    }
                }
            }
            else -> {
                val viewModel = activity.viewModel
                val promotionCode = p1 as String
                // Launched explicitly on Dispatchers.Main, so the promo-code action's state
                // updates and loading toggles start on the main thread.
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    ApplyPromoCodeAction(viewModel, promotionCode).invoke()
                }
            }
        }
    }
}
