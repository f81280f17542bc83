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
import app.melsato.ui.LoadPpobMenuLambda
import app.melsato.ui.RefreshPpobMenuLambda

@HiltViewModel
class PpobMenuViewModel @Inject constructor(
    val syncRepository: ResolverRepository,
    val walletRepository: ProfileRepository
): ViewModel() {

    /**
     * Mutable because the menu's actions write it directly. It starts with an empty list, loading
     * true and both pair flags false.
     */
    val menuState = MutableStateFlow(PpobMenuUiState(
        ppobMenuModels = emptyList(),
        isRefresh = false,
        isLoading = true,
        goToShare = Pair(false, ""),
        showComingSoonBtmSheet = false,
        goToPpobDetail = Pair(false, PpobModel())
    ))
    /**
     * Read-only view collected by the screen.
     */
    val menuStateFlow: StateFlow<PpobMenuUiState> = menuState.asStateFlow()

    /**
     * Restores goToShare and goToPpobDetail to their initial values. The menu list and the other
     * fields are kept.
     */
    fun resetState() {
        menuState.update {
            it.copy(
                goToShare = Pair(false, ""),
                goToPpobDetail = Pair(false, PpobModel())
            )
        }
    }

    /** Loads the menu's categories from the PPOB service into the state. */
    suspend fun loadPpobMenu() = LoadPpobMenuLambda(this).run()

    /** Asks for the share of the PPOB start page. */
    suspend fun refreshPpobMenu() = RefreshPpobMenuLambda(this).run()
}
