/*
 * Tests InAppNotificationActivity with a BackendServer started for each test: every test signs a
 * phone in, looks up that session's account, posts notifications to it through
 * server.notifications.notify, then builds the screen and taps texts on it. The boolean passed
 * first to notify picks the tab: true puts the notification on the transaction tab shown at start,
 * false puts it under Inbox. Each tap is checked through the next intent the shadow activity
 * started, after waiting either for a view model flag to clear or for an intent to appear.
 */
package com.selvinor.in_app_notification

import backend.BackendServer
import backend.signInApp
import org.junit.After
import android.content.Intent
import android.widget.TextView
import app.dialog.AlertDialogFragment
import com.selvinor.home.promotion.PromotionDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import robolectric.clickText
import robolectric.idleUntil
import robolectric.texts

/**
 * The in-app inbox opened signed in, its view model from the app's DI: the transaction tab lists the account's
 * transaction notifications from the backend stand-in, the inbox tab its inbox notifications, and opening an inbox
 * notification opens the screen of its action (app.compose3.NotificationStateCollector) once.
 */
@RunWith(RobolectricTestRunner::class)
class InAppNotificationActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun listsBothTabsAndOpensANotification() {
        // The value signInApp returns is looked up as a session, and !! fails the test here if it
        // matches none.
        val account = server.accounts.session(server.signInApp("6281234567811"))!!
        // Arguments after the account are the tab flag, the notification type, the title and the
        // body.
        server.notifications.notify(account, true, "PAYMENT", "Parking paid", "Rp 5.000 paid")
        server.notifications.notify(account, false, "PROMO", "Weekend promo", "Half price on Sunday")
        val activity = Robolectric.buildActivity(InAppNotificationActivity::class.java).setup().get()

        idleUntil({ "transactions: ${texts(activity)}" }) { "Parking paid" in texts(activity) }
        // The transaction tab is selected at start, so inbox notifications are not shown yet.
        assertFalse("Weekend promo" in texts(activity))
        clickText(activity, "Inbox")
        idleUntil({ "inbox: ${texts(activity)}" }) { "Weekend promo" in texts(activity) }
        assertFalse("Parking paid" in texts(activity))
        clickText(activity, "Weekend promo")
        // Waits until the first value of goToPromoEvent is false, meaning the event was cleared,
        // before reading the started intent.
        idleUntil({ "promo opened" }) { !activity.viewModel.state.value.goToPromoEvent.first }
        assertEquals(PromotionDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun couponNotificationOpensTheLoyaltyHubOnce() {
        val account = server.accounts.session(server.signInApp("6281234567812"))!!
        server.notifications.notify(account, false, "COUPONS_ACCOUNT", "New coupon", "A parking coupon is waiting")
        val activity = Robolectric.buildActivity(InAppNotificationActivity::class.java).setup().get()

        // The wait is on isLoading rather than on a text, because this account has nothing on the
        // transaction tab.
        idleUntil({ "transactions: ${texts(activity)}" }) { !activity.viewModel.state.value.isLoading }
        clickText(activity, "Inbox")
        idleUntil({ "inbox: ${texts(activity)}" }) { "New coupon" in texts(activity) }
        clickText(activity, "New coupon")
        idleUntil({ "loyalty opened" }) { !activity.viewModel.state.value.goToLoyaltyEvent }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.selvinor.user_loyalty.ui.LoyaltyActivity", started.component!!.className)
        // The default passed is true, so the assertion only holds when the extra is present and
        // set to false.
        assertFalse(started.getBooleanExtra("EXTRA_DATA_SELECT_REWARD_TAB", true))
        // The event was cleared, so nothing else opens.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun paidTransactionOpensItsReceiptAndAFailedOneTheMainScreen() {
        val account = server.accounts.session(server.signInApp("6281234567813"))!!
        // The last argument is the ticket uuid, which the receipt screen is expected to receive as
        // TicketUuid.
        server.notifications.notify(account, true, "PAY_TICKET", "Parking paid", "Rp 5.000 paid", "ticket-77")
        // Same type as the paid one; only the FAILED status sends this one to the main screen.
        server.notifications.notify(account, true, "PAY_TICKET", "Payment failed", "Rp 5.000 refused", "ticket-78",
            status = "FAILED")
        val activity = Robolectric.buildActivity(InAppNotificationActivity::class.java).setup().get()

        idleUntil({ "transactions: ${texts(activity)}" }) { "Parking paid" in texts(activity) }
        clickText(activity, "Parking paid")
        idleUntil({ "receipt opened" }) { shadowOf(activity).peekNextStartedActivity() != null }
        val receipt = shadowOf(activity).nextStartedActivity
        assertEquals("com.selvinor.parking_ticket_receipt.receipt.ParkingTicketReceiptActivity", receipt.component!!.className)
        assertEquals("ticket-77", receipt.getStringExtra("TicketUuid"))

        clickText(activity, "Payment failed")
        idleUntil({ "main screen opened" }) { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("com.selvinor.main_screen.MainScreenActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun paymentMethodNotAvailableOpensTheWalletUnavailableSheetOfItsTransaction() {
        val account = server.accounts.session(server.signInApp("6281234567814"))!!
        // The extra map's actionTypeActivity is expected to reach the sheet as ACTION_TYPE, with
        // the uuid arriving as TICKET_UUID.
        server.notifications.notify(account, false, "PAYMENT_METHOD_NOT_AVAILABLE", "GoPay unavailable", "Choose another wallet",
            "ticket-79", mapOf("actionTypeActivity" to "PAY_TICKET"))
        val activity = Robolectric.buildActivity(InAppNotificationActivity::class.java).setup().get()

        idleUntil({ "transactions: ${texts(activity)}" }) { !activity.viewModel.state.value.isLoading }
        clickText(activity, "Inbox")
        idleUntil({ "inbox: ${texts(activity)}" }) { "GoPay unavailable" in texts(activity) }
        clickText(activity, "GoPay unavailable")
        idleUntil({ "sheet opened" }) { shadowOf(activity).peekNextStartedActivity() != null }
        val sheet = shadowOf(activity).nextStartedActivity
        assertEquals("com.selvinor.user_wallet.not_available.WalletUnavailableBtmSheetActivity", sheet.component!!.className)
        assertEquals("ticket-79", sheet.getStringExtra("TICKET_UUID"))
        assertEquals("PAY_TICKET", sheet.getStringExtra("ACTION_TYPE"))
    }

    @Test
    fun notificationThisVersionCannotOpenPromptsToUpdateTheApp() {
        val account = server.accounts.session(server.signInApp("6281234567815"))!!
        server.notifications.notify(account, false, "NEW_FEATURE", "Try our new feature", "Only in the newest app")
        val activity = Robolectric.buildActivity(InAppNotificationActivity::class.java).setup().get()

        idleUntil({ "transactions: ${texts(activity)}" }) { !activity.viewModel.state.value.isLoading }
        clickText(activity, "Inbox")
        idleUntil({ "inbox: ${texts(activity)}" }) { "Try our new feature" in texts(activity) }
        clickText(activity, "Try our new feature")
        // Waits for the dialog fragment's view and not only the fragment, since requireView below
        // throws while the view is null.
        idleUntil({ "update prompt shown" }) { activity.supportFragmentManager.findFragmentByTag("F8.w")?.view != null }
        val prompt = activity.supportFragmentManager.findFragmentByTag("F8.w") as AlertDialogFragment
        val view = prompt.requireView()
        assertEquals(activity.getString(app.R.string.update_apps_title), view.findViewById<TextView>(app.R.id.tv_title)!!.text.toString())
        // Its button opens the app's store page and closes the prompt, which clears the event.
        view.findViewById<TextView>(app.R.id.btn_positive)!!.performClick()
        // The event flag clearing shows that the prompt was closed.
        idleUntil({ "prompt closed" }) { !activity.viewModel.state.value.showUpdateAppsEvent }
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The expected store link is built from the app's own package name, so it matches whatever
        // application id the test build uses.
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.packageName, store.dataString)
    }
}
