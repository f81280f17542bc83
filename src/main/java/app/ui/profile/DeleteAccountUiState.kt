package app.ui.profile

/**
 * What the delete-account dialog shows: the reason picked (by its value) and the notes typed.
 */
data class DeleteAccountUiState(
    val selectedReasonValue: String = "",
    val reasonNotes: String = "",
)
