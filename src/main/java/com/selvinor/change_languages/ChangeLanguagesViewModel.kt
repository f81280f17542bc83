package com.selvinor.change_languages

import app.account.ConfigValueProvider
import app.account.RemoteCaller
import app.account.SignupActions
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import languages.LanguageInitBlock
import languages.LanguageUiState

class ChangeLanguagesViewModel(
    private val signupActions: SignupActions,
    private val updateLanguageUseCase: ConfigValueProvider,
    private val languageSettingsUseCase: RemoteCaller
) : ViewModel() {
    /**
     * Every flag starts false and the last field starts null until the init block publishes a
     * state.
     */
    private val _uiState = MutableStateFlow(
        LanguageUiState(false, false, false, false, false, null)
    )
    val uiState: StateFlow<LanguageUiState> = _uiState.asStateFlow()

    init {
        // Runs once per ViewModel instance and is cancelled when the ViewModel is cleared.
        viewModelScope.launch(
            block = LanguageInitBlock(this, null)
        )
    }
}
