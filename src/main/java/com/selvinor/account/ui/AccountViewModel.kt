/*
 * Holds the account screen's state in a StateFlow. refreshState reads the verification result and
 * the email through two use cases and stores both flags in subscription, while resetState closes
 * the dialog and clears its loading and error flags.
 */
package com.selvinor.account.ui

import app.profile.ui.AccountUiState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account3.DiagnosticsBundle
import kotlin.Pair
import kotlin.Triple
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import coupon.CouponItemListener
import app.analytics.ProfileTracker
import app.result.Success
import app.account.AccountRefresher
import app.account.ConfigValueProvider
import app.account.ProfileInfoProvider
import app.account.ProfileRepository
import app.account.RemoteCaller
import app.account.SignupActions

class AccountViewModel(
    val debugMetaLoader: DiagnosticsBundle,
    val profileUseCase: ConfigValueProvider,
    val vehicleUseCase: ProfileInfoProvider,
    val emailUseCase: SignupActions,
    val premiumUseCase: ProfileRepository,
    val membershipUseCase: ConfigValueProvider,
    val couponUseCase: ConfigValueProvider,
    val verificationUseCase: RemoteCaller,
    val walletUseCase: AccountRefresher,
    val preferences: CouponItemListener,
    val analytics: ProfileTracker,
): ViewModel() {

    /**
     * Every change goes through update, which reapplies the lambda until its compare-and-set
     * succeeds, so concurrent refreshState and resetState calls keep each other's fields.
     */
    val _uiState = MutableStateFlow(AccountUiState())
    val uiState: StateFlow<AccountUiState> = _uiState.asStateFlow()

    suspend fun refreshState() {
        val result = verificationUseCase.call()
        // Any result that is not Success returns early and leaves the state unchanged.
        if (result !is Success) {
            return
        }
        // Both casts throw ClassCastException if the use cases return another type.
        val isVerified = result.value as Boolean

        // email verification
        val email = emailUseCase.lookup() as String
        val emailVerification = email to email.isNotEmpty()

        // For example, Success(true) and a non-empty email make subscription Pair(true, true).
        _uiState.update { state ->
            state.copy(subscription = Pair(isVerified, emailVerification.second))
        }
    }

    fun resetState() {
        // The Triple holds a new Any() each time, which never equals the previous one, so every
        // reset emits a new state even when the dialog was already closed.
        _uiState.update { state ->
            state.copy(
                dialog = Triple(false, 0, Any()),
                isDialogLoading = false,
                isDialogError = false
            )
        }
    }
}
