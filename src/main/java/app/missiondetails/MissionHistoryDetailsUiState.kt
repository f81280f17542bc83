/*
 * Pairs the optional mission display model with an optional error.
 */
package app.missiondetails

import app.error.ErrorInfo2

data class MissionHistoryDetailsUiState(
    val model: MissionHistoryDetailsModel?,
    val isError: ErrorInfo2?
)
