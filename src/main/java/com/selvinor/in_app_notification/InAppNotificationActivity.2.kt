package com.selvinor.in_app_notification

import app.gate.ObjectWrapper
import io.sentry.hints.i_2
import navigation.ActivityHolder

// Members of InAppNotificationActivity of the other inbox shape (navigation events by notification
// id through an inbox navigation holder that no file declares); left out of the build.
class InAppNotificationActivity2 {
    lateinit var notificationTracker: i_2
    lateinit var preferences: ObjectWrapper
    lateinit var inboxNotificationNavigation: ActivityHolder

    fun inject(component: di.ActivityComponentImpl) {
                notificationTracker = i_2(11)
                preferences = ActivityComponentImpl.providePreferences()
                component.appComponent.also {
                    val inboxHolder = it.provideInboxHolder()
                    inboxNotificationNavigation = ActivityHolder(inboxHolder, 10)
                }
    }

    fun render() {
                onNavigate = { inAppNNavigationEvent ->
                    when(inAppNNavigationEvent) {
                        is NotificationDetailNavigationTrigger -> inboxNotificationNavigation.onNavigateNotificationDetail(this, inAppNNavigationEvent.id)
                        is WalletTrigger -> inboxNotificationNavigation.onNavigateToWalletNotificationDetail(this, inAppNNavigationEvent.id)
                        // A null event means no navigation, so nothing happens.
                        null -> {}
                    }
                },
    }
}
