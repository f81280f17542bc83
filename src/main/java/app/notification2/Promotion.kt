/*
 * Holds one promotion's id and its optional text, image and link fields.
 */
package app.notification2

data class Promotion(
    val id: Int,
    val notificationType: String?,
    val title: String?,
    val content: String?,
    val imageUrl: String?,
    val notificationUrl: String?,
    val imageUrlLandscape: String?,
)
