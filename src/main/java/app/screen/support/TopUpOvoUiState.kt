/*
 * Top-up screen state; goToDetailInstruction pairs a navigation flag with the item to open.
 */
package app.screen.support

import app.error.ErrorInfo2

data class TopUpOvoUiState(
    val topupMethods: List<OvoTopUpItem>,
    val balance: Int,
    val isError: ErrorInfo2?,
    val goToDetailInstruction: Pair<Boolean, OvoTopUpItem?>,
)
