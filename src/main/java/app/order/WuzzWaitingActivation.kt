/*
 * Holds nullable waiting-activation and notified flags plus a web URL.
 */
package app.order

data class WuzzWaitingActivation(
    val isHaveWaitingActivation: Boolean?,
    val isAlreadyNotified: Boolean?,
    val webUrl: String?,
)
