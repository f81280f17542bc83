/*
 * Holds a notification's title, body, message and data, each possibly null.
 */
package notification2

data class NotificationData(
    val title: String?,
    val body: String?,
    val message: String?,
    val data: String?
)
