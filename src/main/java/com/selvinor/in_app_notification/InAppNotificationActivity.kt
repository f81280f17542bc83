/*
 * Shows in-app notifications with Compose, taking its state from InAppNotificationViewModel. After
 * one-time injection sets apiService, onCreate collects the view model's state flow and renders
 * InAppNotificationScreen. Refresh, tab and notification events go back to the view model or to
 * NotificationEventHandler. A LaunchedEffect keyed on the state runs NotificationStateCollector,
 * which acts on navigation events in that state.
 */
package com.selvinor.in_app_notification

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.selvinor.base_features.CustomActivity
import app.core2.ApplicationComponent
import app.compose3.NotificationEventHandler
import app.compose3.NotificationStateCollector
import app.transaction.notification.TransactionNotificationRouting
import notification.ComposeComponent
import androidx.activity.compose.setContent

class InAppNotificationActivity: CustomActivity() {

    /**
     * Created on first access and kept across configuration changes by the viewModels delegate.
     */
    val viewModel: InAppNotificationViewModel by viewModels()

    /**
     * Ensures the body of inject runs at most once.
     */
    var injected = false

    /** Opens the transaction of a tapped transaction notification (NotificationStateCollector). */
    val transactionNotificationRouting = TransactionNotificationRouting()


    init {
        // Runs before onCreate, so apiService is set before the content is built.
        addOnContextAvailableListener { inject() }
    }

    override fun inject() {
        if (!injected) {
            injected = true
           (generatedComponent() as ComposeComponent as ApplicationComponent).also { component ->
                apiService = component.createApiService()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val uiState = viewModel.state.collectAsState()
            // Every new state value recomposes the screen. Because state is also the
            // LaunchedEffect key, each change cancels the running collector and starts a new one.
            val state by uiState
            // A tapped notification sets a navigation event; the collector opens its screen and clears it.
            LaunchedEffect(state) { NotificationStateCollector(this@InAppNotificationActivity, uiState).collect() }
            // The notification-click handler is rebuilt on each recomposition: its second argument
            // is 1 while state.menu is 0 and 2 for any other menu, and tab selection always uses
            // 0.
            InAppNotificationScreen(
                state = state,
                onRefresh = viewModel::loadNotifications,
                onTabSelected = NotificationEventHandler(this, 0),
                onNotificationClick = NotificationEventHandler(this, if (state.menu == 0) 1 else 2),
                onBackPress = { finish() },
            )
        }
    }
}
