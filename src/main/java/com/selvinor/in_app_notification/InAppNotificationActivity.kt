package com.selvinor.in_app_notification

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.selvinor.base_features.CustomActivity
import di.ActivityComponentImpl
import app.gate.ObjectWrapper
import io.sentry.hints.i_2
import navigation.ActivityHolder
import notification.ComposeComponent
import ui.renderUi

class InAppNotificationActivity: CustomActivity() {

    val viewModel: InAppNotificationViewModel by viewModels()

    var injected = false

    lateinit var notificationTracker: i_2
    lateinit var preferences: ObjectWrapper
    lateinit var inboxNotificationNavigation: ActivityHolder

    init {
        addOnContextAvailableListener { inject() }
    }

    override fun inject() {
        if (!injected) {
            // The flag makes repeated context callbacks inject only once.
            injected = true
           (applicationComponent as ComposeComponent as ActivityComponentImpl).also { component ->
                baseDependency = component.provideBaseDependency()
                notificationTracker = i_2(11)
                preferences = ActivityComponentImpl.providePreferences()
                component.appComponent.also {
                    val inboxHolder = it.provideInboxHolder()
                    inboxNotificationNavigation = ActivityHolder(inboxHolder, 10)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        renderUi {
            // The screen recomposes on every state the view model emits.
            val state by viewModel.state.collectAsState()
            InAppNotificationScreen(
                state = state,
                onRefresh = viewModel::loadNotifications,
                onNavigate = { inAppNNavigationEvent ->
                    when(inAppNNavigationEvent) {
                        is NotificationDetailNavigationTrigger -> inboxNotificationNavigation.onNavigateNotificationDetail(this, inAppNNavigationEvent.id)
                        is WalletTrigger -> inboxNotificationNavigation.onNavigateToWalletNotificationDetail(this, inAppNNavigationEvent.id)
                        // A null event means no navigation, so nothing happens.
                        null -> {}
                    }
                },
                onBackPress = { finish() },
            )
        }
    }
}
