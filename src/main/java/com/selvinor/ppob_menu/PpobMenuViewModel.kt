package com.selvinor.ppob_menu

import app.account.ProfileRepository
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.melsato.ResolverRepository
import app.melsato.ui.PpobMenuUiState
import app.melsato.ui.PpobModel

@HiltViewModel
class PpobMenuViewModel @Inject constructor(
    val resolverRepository: ResolverRepository,
    val walletRepository: ProfileRepository
): ViewModel() {

    /**
     * Mutable and public because PpobMenuActivity writes the menu list directly. It starts with an
     * empty list, hasWallet true and both pair flags false.
     */
    val _menuState = MutableStateFlow(PpobMenuUiState(
        activePpobTransactionList = emptyList(),
        pointBalance = false,
        hasWallet = true,
        goToShare = Pair(false, ""),
        shouldShowInfoComingSoon = false,
        comingSoonItem = Pair(false, PpobModel())
    ))
    /**
     * Read-only view collected by the screen.
     */
    val menuStateFlow: StateFlow<PpobMenuUiState> = _menuState.asStateFlow()

    /**
     * Restores goToShare and comingSoonItem to their initial values. The menu list and the other
     * fields are kept.
     */
    fun resetState() {
        _menuState.update {
            it.copy(
                goToShare = Pair(false, ""),
                comingSoonItem = Pair(false, PpobModel())
            )
        }
    }
}
