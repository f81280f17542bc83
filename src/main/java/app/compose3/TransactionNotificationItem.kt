package app.compose3

import androidx.compose.runtime.Composable
import app.transaction.notification.TransactionNotificationModel

/** A row of the transaction tab; a click hands the model to [onClick]. */
@Composable
fun TransactionNotificationItem(item: TransactionNotificationModel, onClick: (Any?) -> Unit) =
    NotificationRow(item, item.title, item.content, item.date, onClick)
