/*
 * Refreshes the account screen in stages through the view model's shared UI state. It shows
 * loading and sets sign-up visibility from whether the premium value is non-empty. It then
 * refreshes the account and stores its loyalty points as rewards. Next it clears the refreshing
 * and loading flags, writes the reloaded profile values into the state and ends with refreshState.
 */
package app.profile.ui

import app.account.Account2
import app.result.Failure
import app.result.Success
import com.selvinor.account.ui.AccountViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class AccountSubmitCoroutine(private val viewModel: AccountViewModel) {

    suspend fun invoke(scope: CoroutineScope) {
        viewModel._uiState.update {
            it.copy(
                isLoading = true,
                showParkBlissSignUp = viewModel.premiumUseCase.loadValue().isNotEmpty()
            )
        }
        when (val result = viewModel.walletUseCase.refreshAccount()) {
            is Success -> {
                // A successful value is cast to Account2, and a null loyaltyPoint gives 0 rewards.
                val rewards: Int = (result.value as Account2).loyaltyPoint ?: 0
                viewModel._uiState.update { it.copy(rewardPoints = rewards) }
            }
            is Failure -> {
                // Failure shows 0 instead of keeping earlier points.
                viewModel._uiState.update { it.copy(rewardPoints = 0) }
            }
        }
        viewModel._uiState.update { it.copy(isRefreshing = false) }
        viewModel._uiState.update { it.copy(isLoading = false) }
        // The profile values are fetched again whenever the state update has to be retried.
        viewModel._uiState.update {
            val email: String? = viewModel.emailUseCase.lookup() as String?
            val name: String? = viewModel.profileUseCase.resolveValue() as String?
            val phone: String = viewModel.vehicleUseCase.fetchInfo() as String
            val promoActive: Boolean = viewModel.membershipUseCase.fetchRedirectFlag()
            val authenticated: Boolean? = viewModel.couponUseCase.resolveValue() as Boolean?
            it.copy(
                userName = name,
                userEmail = email,
                userPhone = phone,
                isLoggedIn = authenticated,
                isPromotionActive = promoActive
            )
        }

        viewModel.refreshState()
    }

}
