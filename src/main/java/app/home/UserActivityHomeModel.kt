/*
 * Holds one user activity as nullable strings plus a Boolean. HomeFragmentHandler reads identifier
 * and actionType to navigate, and latitude and longitude to open maps.
 */
package app.home

/**
 * Being a data class, equality and copy cover all thirteen fields.
 */
data class UserActivityHomeModel(
    val actionType: String?,
    val buttonLabel: String?,
    val identifier: String?,
    val locationName: String?,
    val leftContent: String?,
    val rightContent: String?,
    val status: String?,
    val title: String?,
    val label: String?,
    val latitude: String?,
    val longitude: String?,
    val toggleType: String?,
    val isLpr: Boolean
)
