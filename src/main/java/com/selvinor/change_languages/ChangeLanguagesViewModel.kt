package com.selvinor.change_languages

import app.account.ConfigValueProvider
import app.account.RemoteCaller
import app.account.SignupActions
import app.core.ErrorResultMapper
import app.error.ErrorInfo2
import app.result.Failure
import app.result.Success
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import languages.LanguageInitBlock
import languages.LanguageUiState

class ChangeLanguagesViewModel(
    val signupActions: SignupActions,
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

    /** The language picked on the screen, waiting for the user's confirmation. */
    var pendingLanguage: String? = null

    init {
        // Runs once per ViewModel instance and is cancelled when the ViewModel is cleared.
        viewModelScope.launch(
            block = LanguageInitBlock(this, null)
        )
    }

    /** Checks the row of [language] ("en" or "in"). */
    fun showLanguage(language: String) {
        _uiState.update {
            it.copy(isEnglishSelected = language == "en", isIndonesianSelected = language == "in")
        }
    }

    /** Asks to confirm a switch to [language]; picking the current one does nothing. */
    fun selectLanguage(language: String) {
        val state = uiState.value
        val current =
            if (state.isEnglishSelected) "en" else if (state.isIndonesianSelected) "in" else null
        if (language == current) return
        pendingLanguage = language
        _uiState.update { it.copy(showConfirmDialog = true) }
    }

    /**
     * Stores the picked language, then tells the backend (the requests carry the stored language);
     * the screen restarts the app once that succeeds. A refused change stores the language it had again.
     */
    fun onConfirmedYes() {
        val language = pendingLanguage ?: return
        _uiState.update { it.copy(showConfirmDialog = false, isLoading = true) }
        viewModelScope.launch {
            val previous = signupActions.lookup().toString()
            signupActions.setLanguage(language)
            when (val result = languageSettingsUseCase.call()) {
                is Success -> {
                    showLanguage(language)
                    _uiState.update { it.copy(isLoading = false, languageChanged = true) }
                }
                is Failure -> {
                    signupActions.setLanguage(previous)
                    // A server error or a lost connection comes as its ErrorInfo and is mapped.
                    val error = result.reason as? ErrorInfo2
                        ?: ErrorResultMapper.toErrorResult(result.reason).reason as ErrorInfo2
                    _uiState.update { it.copy(isLoading = false, error = error) }
                }
            }
        }
    }

    fun onConfirmedDismiss() {
        pendingLanguage = null
        _uiState.update { it.copy(showConfirmDialog = false) }
    }

    fun dismissError() {
        _uiState.update { it.copy(error = null) }
    }
}
