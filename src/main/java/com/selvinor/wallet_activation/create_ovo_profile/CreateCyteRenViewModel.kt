package com.selvinor.wallet_activation.create_ovo_profile

import androidx.lifecycle.ViewModel
import app.account.ConfigValueProvider
import app.account.SignupActions
import app.cyteren.CreateCyteRenUiState
import app.wallet.WalletValidator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class CreateCyteRenViewModel @Inject constructor(
    private val walletValidator: WalletValidator,
    private val configRepository: ConfigValueProvider,
    private val signupRepository: SignupActions
) : ViewModel() {

    /**
     * The initial state is two empty strings, three false flags, null, and Pair(false, null).
     */
    private val _profileState = MutableStateFlow(
        CreateCyteRenUiState("", "", false, false, false, null, Pair(false, null))
    )
    /**
     * This is a read-only view, so only this ViewModel can emit new states.
     */
    val profileState = _profileState.asStateFlow()
}
