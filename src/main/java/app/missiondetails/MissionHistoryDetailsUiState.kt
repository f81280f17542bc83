package app.missiondetails

import app.error.ErrorInfo

/**
 * model stays null until a load succeeds, and isError holds the last failure.
 */
data class MissionHistoryDetialsUiState(
    val model: MissionHistoryDetailsModel?,
    val isError: ErrorInfo?
)
