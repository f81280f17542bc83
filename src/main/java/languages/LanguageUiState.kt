package languages

import app.error.ErrorInfo2

/**
 * The change-language screen: the language shown as chosen, the confirmation asked before a
 * change, and its outcome.
 */
data class LanguageUiState(
    val isLoading: Boolean,
    val isEnglishSelected: Boolean,
    val isIndonesianSelected: Boolean,
    val showConfirmDialog: Boolean,
    val languageChanged: Boolean,
    val error: ErrorInfo2?,
)
