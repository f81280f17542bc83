package app.profile.ui

import app.result.Failure
import app.result.Success
import com.selvinor.account.ui.AccountViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class AccountSubmitCoroutine(private val viewModel: AccountViewModel) {

    suspend fun invoke(scope: CoroutineScope) {
        // Loading shows before the wallet call; the premium check runs inside the update lambda.
        viewModel._uiState.update {
            it.copy(
                isLoading = true,
                showParkBlissSignUp = viewModel.premiumUseCase().isNotEmpty()
            )
        }
        when (val result = viewModel.walletUseCase()) {
            is Success -> {
                // A missing loyalty value counts as zero points.
                val rewards: Int = result.data.loyaltyPoint ?: 0
                viewModel._uiState.update { it.copy(rewardPoints = rewards) }
            }
            is Failure -> {
                // On failure the points are reset to zero, not kept from the previous load.
                viewModel._uiState.update { it.copy(rewardPoints = 0) }
            }
        }
        // Refreshing and loading are cleared only after the points are written, as two separate
        // state emissions.
        viewModel._uiState.update { it.copy(isRefreshing = false) }
        viewModel._uiState.update { it.copy(isLoading = false) }
        // The profile values are fetched again whenever the state update has to be retried.
        viewModel._uiState.update {
            val email: String? = viewModel.emailUseCase()
            val name: String? = viewModel.profileUseCase()
            val phone: String = viewModel.vehicleUseCase()
            val promoActive: Boolean = viewModel.membershipUseCase()
            val authenticated: Boolean? = viewModel.couponUseCase()
            it.copy(
                userName = name,
                userEmail = email,
                userPhone = phone,
                isLoggedIn = authenticated,
                isPromotionActive = promoActive
            )
        }

        // Runs only after all profile fields are in the state.
        viewModel.refreshState()
    }

}
