/*
 * Holds the create-profile screen's state as a MutableStateFlow, which CreateCyteRenActivity
 * collects. Hilt injects a validator, a config provider and signup actions, and all three are
 * exposed as public properties.
 */
package com.selvinor.wallet_activation.create_ovo_profile

import androidx.lifecycle.ViewModel
import app.account.ConfigValueProvider
import app.account.SignupActions
import app.cyteren.CreateCyteRenUiState
import app.wallet.WalletValidator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class CreateCyteRenViewModel @Inject constructor(
    val walletValidator: WalletValidator,
    val configRepository: ConfigValueProvider,
    val signupRepository: SignupActions
) : ViewModel() {

    /**
     * Starts with two empty strings, three false flags, a null and Pair(false, null).
     */
    val profileState = MutableStateFlow(
        CreateCyteRenUiState("", "", false, false, false, null, Pair(false, null))
    )
}
