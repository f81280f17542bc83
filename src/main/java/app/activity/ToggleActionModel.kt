package app.activity

/**
 * The switch an activity card may carry (e.g. directions to the location): its label, where it points and its
 * type. Every field is null when the activity has none.
 */
data class ToggleActionModel(
    val label: String?,
    val latitude: String?,
    val longitude: String?,
    val type: String?,
)
