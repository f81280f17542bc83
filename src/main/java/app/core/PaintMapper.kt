/*
 * Extension helpers that set a text paint's opacity from a fractional alpha, and copy a payment
 * notification's fields into the notification UI model.
 */
package app.core

import android.text.TextPaint
import app.payment.action.TransactionNotification
import app.transaction.notification.TransactionNotificationModel
import kotlin.math.roundToInt

fun TextPaint.setAlpha(alpha: Float) {
    // NaN leaves the paint unchanged; any other value is clamped to 0..1, scaled to 0..255 and
    // rounded, so 0.5 becomes 127.5 and then 128, and 3f becomes 255.
    if (!alpha.isNaN()) setAlpha((alpha.coerceAtMost(1f).coerceAtLeast(0f) * 255).roundToInt())
}

/**
 * A null additionalData becomes a bare Any(), so the model's additionalData is never null.
 */
fun TransactionNotification.toUiModel(): TransactionNotificationModel =
    TransactionNotificationModel(
        title = this.title,
        content = this.content,
        date = this.date,
        actionType = this.actionType,
        status = this.status,
        notificationUrl = this.notificationUrl,
        entityUuid = this.entityUuid,
        additionalData = this.additionalData ?: Any()
    )
