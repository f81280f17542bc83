/*
 * Immutable PPOB menu screen state; the view model replaces it through copy.
 */
package app.melsato.ui

data class PpobMenuUiState (
    val ppobMenuModels: List<PpobMenuModel>,
    val isRefresh: Boolean,
    val isLoading: Boolean,
    val goToShare: Pair<Boolean, Any?>,
    val showComingSoonBtmSheet: Boolean,
    val goToPpobDetail: Pair<Boolean, PpobModel>
)
