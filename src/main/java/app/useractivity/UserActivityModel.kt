/*
 * Holds one user activity entry: times, location, coordinates and display text as nullable
 * strings, plus an isLpr flag. Every field has a default, so an entry can be built from any
 * subset.
 */
package app.useractivity

data class UserActivityModel(
    val actionType: String? = null,
    val buttonLabel: String? = null,
    val checkInTime: String? = null,
    val checkOutTime: String? = null,
    val entityType: String? = null,
    val identifier: String? = null,
    val locationName: String? = null,
    val leftContent: String? = null,
    val rightContent: String? = null,
    val status: String? = null,
    val title: String? = null,
    val label: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val toggleType: String? = null,
    val isLpr: Boolean = false
)
