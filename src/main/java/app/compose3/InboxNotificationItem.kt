package app.compose3

import androidx.compose.runtime.Composable

/** A row of the inbox tab; a click hands the model to [onClick]. */
@Composable
fun InboxNotificationItem(item: InboxNotificationModel, onClick: (Any?) -> Unit) =
    NotificationRow(item, item.title, item.content, item.date, onClick)
