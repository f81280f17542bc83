package app.core

import android.content.Context
import android.content.Intent
import app.mainscreen.createIntent
import app.notification.AgentTicketNotificationNavigation

/** Screens that an agent ticket's payment push opens. */
object AgentTicketIntentFactory {

    /**
     * The screen of an agent ticket whose payment is neither approved nor declined yet: the main screen, opened as
     * from a notification.
     */
    fun createAgentTicketIntent(navigation: AgentTicketNotificationNavigation, context: Context): Intent =
        createIntent(context, isFromNotification = true)
}
