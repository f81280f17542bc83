/*
 * Calls the app's NotificationApi through Retrofit clients from server.retrofit. Notifications and
 * promotions are seeded directly in the BackendServer's notifications store for the account behind
 * a token. The first test reads the inbox, transaction and priority endpoints and the promotions
 * page for one account, then checks that a second account's inbox is empty. The second test wraps
 * the API in NotificationRouter and PromotionsLoader and expects a Success list with a token and a
 * Failure without one.
 */
package notification

import backend.signIn
import backend.retrofit
import android.app.Application
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import app.db.statements.NotificationRouter
import app.notification2.Promotion
import app.result.Failure
import app.result.Success
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Instant

/**
 * The in-app inbox through the app's NotificationApi against the backend stand-in: each account sees its own inbox
 * and transaction notifications, the priority inbox hands out the newest unread one once, and only running
 * promotions are listed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationApiTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    private fun retrofit(token: String?) = server.retrofit(token)


    @Test
    fun listsTheInboxAndHandsOutThePriorityNotificationOnce() = runBlocking {
        val token = server.signIn("6281200000001")
        val api = retrofit(token).create(NotificationApi::class.java)
        // Resolves the token's account so that notifications can be addressed to it on the server
        // side.
        val account = server.accounts.session(token)!!
        val ticket = server.notifications.newEntityUuid()
        server.notifications.notify(account, false, "ACTIVITY", "Welcome", "Park with your phone")
        // Marked true and tied to ticket, this one shows up among the transactions, while the
        // earlier one, marked false, appears in the inbox.
        server.notifications.notify(account, true, "PAYMENT", "Paid", "Rp 5.000 paid", ticket)

        assertEquals(listOf("Welcome"), api.getInboxNotifications().body()!!.map { (it as Map<*, *>)["title"] })
        assertEquals(listOf(ticket), api.getTransactionNotifications().body()!!.map { (it as Map<*, *>)["entityUuid"] })
        // The by-ticket lookup returns the notification under a data key; once it has been handed
        // out, the general priority endpoint answers 404.
        assertEquals("Paid", (api.getPriorityInboxByTicket(ticket).body()!!["data"] as Map<*, *>)["title"])
        assertEquals(404, api.getPriorityInbox().code())

        server.notifications.promote("PROMO", "Now", "running", Instant.now().minusSeconds(60), Instant.now().plusSeconds(3600))
        // This window ended an hour ago, so only Now is expected from getPromotions.
        server.notifications.promote("PROMO", "Over", "expired", Instant.now().minusSeconds(7200), Instant.now().minusSeconds(3600))
        assertEquals(listOf("Now"), api.getPromotions().body()!!.pageElements!!.map { it.title })

        // Another account sees none of them.
        val other = retrofit(server.signIn("6281200000002")).create(NotificationApi::class.java)
        assertEquals(0, other.getInboxNotifications().body()!!.size)
    }

    @Test
    fun loadsTheRunningPromotionsOrFailsWithTheServersError() = runBlocking {
        server.notifications.promote("PROMO", "Half price", "Weekend parking", Instant.now().minusSeconds(60), Instant.now().plusSeconds(60))
        val signedIn = retrofit(server.signIn("6281200000003")).create(NotificationApi::class.java)
        // The router's other arguments, null, null and 0, are passed as given; the Success value
        // is expected to be a list of Promotion.
        val loaded = PromotionsLoader(NotificationRouter(signedIn, null, null, 0)).load() as Success
        assertEquals(listOf("Half price"), (loaded.value as List<*>).map { (it as Promotion).title })

        // Without a session the server answers 401, which comes back as a Failure, not an exception.
        val anonymous = retrofit(null).create(NotificationApi::class.java)
        assertTrue(PromotionsLoader(NotificationRouter(anonymous, null, null, 0)).load() is Failure)
    }
}
