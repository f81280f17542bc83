package app.mission.detail

import app.error.ErrorInfo

/**
 * isError carries the failure reason from either a load or a claim.
 */
data class MissionDetailsUiState(
    val isLoading: Boolean,
    val model: MissionDetailModel?,
    val isError: ErrorInfo?,
    val showSuccessClaimPoints: Boolean,
)
