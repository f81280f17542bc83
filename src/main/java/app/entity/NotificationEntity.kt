/*
 * Holds one record of eight read-only values with value semantics. equals compares all eight
 * fields, hashCode folds the same fields by multiplying by 31 and adding, and toString prints
 * them.
 */
package app.entity

class NotificationEntity(
    val id: Int,
    val updatedAt: Long,
    val notificationType: String,
    val title: String,
    val content: String,
    val imageUrl: String,
    val notificationUrl: String,
    val imageUrlLandscape: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is NotificationEntity) return false

        if (id != other.id) return false

        // updatedAt is a Long compared by value, so records differing only in this field are
        // unequal.
        if (updatedAt != other.updatedAt) return false

        if (notificationType != other.notificationType) return false

        if (title != other.title) return false

        if (content != other.content) return false

        if (imageUrl != other.imageUrl) return false

        if (notificationUrl != other.notificationUrl) return false

        if (imageUrlLandscape != other.imageUrlLandscape) return false


        return true
    }

    override fun hashCode(): Int {
        var result = id

        // Long.hashCode XORs the upper and lower 32 bits into one Int. For example, 1L and
        // 4294967296L both hash to 1.
        result = result * 31 + updatedAt.hashCode()

        result = result * 31 + notificationType.hashCode()

        result = result * 31 + title.hashCode()

        result = result * 31 + content.hashCode()

        result = result * 31 + imageUrl.hashCode()

        result = result * 31 + notificationUrl.hashCode()

        result = result * 31 + imageUrlLandscape.hashCode()

        return result
    }

    override fun toString(): String {
        return "NotificationEntity(id=$id, updatedAt=$updatedAt, notificationType=$notificationType, " +
                "title=$title, content=$content, imageUrl=$imageUrl, " +
                "notificationUrl=$notificationUrl, imageUrlLandscape=$imageUrlLandscape)"
    }

}
