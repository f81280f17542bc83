/*
 * Screen state: loading flag, mapped mission, error reason, claim-success flag.
 */
package app.mission.detail

import app.error.ErrorInfo2

data class MissionDetailsUiState(
    val isLoading: Boolean,
    val model: MissionDetailModel?,
    val isError: ErrorInfo2?,
    val showSuccessClaimPoints: Boolean,
)
