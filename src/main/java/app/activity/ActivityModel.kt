package app.activity

/**
 * One ongoing activity of the activity tab (a parking ticket, a booking, ...), as the backend's ActivityDto
 * gives it.
 */
data class ActivityModel(
    val actionType: String?,
    val buttonLabel: String?,
    val checkinTime: String?,
    val checkoutTime: String?,
    val entityType: String?,
    val identifier: String?,
    val locationName: String?,
    val leftContent: String?,
    val rightContent: String?,
    val status: String?,
    val title: String?,
    val createdFrom: String?,
    val toggleAction: ToggleActionModel,
)
