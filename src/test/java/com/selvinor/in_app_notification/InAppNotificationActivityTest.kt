package com.selvinor.in_app_notification

import backend.BackendServer
import backend.signInApp
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import robolectric.clickText
import robolectric.idleUntil
import robolectric.texts

/**
 * The in-app inbox opened signed in, its view model from the app's DI: the transaction tab lists the account's
 * transaction notifications from the backend stand-in, the inbox tab its inbox notifications, and opening a promo
 * notification raises the promo event.
 */
@RunWith(RobolectricTestRunner::class)
class InAppNotificationActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun listsBothTabsAndOpensANotification() {
        val account = server.accounts.session(server.signInApp("6281234567811"))!!
        server.notifications.notify(account, true, "PAYMENT", "Parking paid", "Rp 5.000 paid")
        server.notifications.notify(account, false, "PROMO", "Weekend promo", "Half price on Sunday")
        val activity = Robolectric.buildActivity(InAppNotificationActivity::class.java).setup().get()

        idleUntil({ "transactions: ${texts(activity)}" }) { "Parking paid" in texts(activity) }
        assertFalse("Weekend promo" in texts(activity))
        clickText(activity, "Inbox")
        idleUntil({ "inbox: ${texts(activity)}" }) { "Weekend promo" in texts(activity) }
        assertFalse("Parking paid" in texts(activity))
        clickText(activity, "Weekend promo")
        assertTrue(activity.viewModel.state.value.goToPromoEvent.first)
    }
}
