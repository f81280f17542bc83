/*
 * Loads notifications through NotificationListLoader over a NotificationRouter that wraps a
 * Retrofit NotificationApi. The loader's second argument picks what to load: 0 the inbox, 1 the
 * transactions, 2 the priority notification. Two notifications are seeded on the server for one
 * account and share one entity uuid. The test checks how each maps to InboxNotification or
 * TransactionNotification, and that the priority one loads only once.
 */
package notification

import backend.signIn
import android.app.Application
import app.db.statements.NotificationRouter
import app.payment.action.InboxActivityAdditionalData
import app.payment.action.InboxNotification
import app.payment.action.TransactionNotification
import app.result.Failure
import app.result.Success
import backend.BackendServer
import backend.retrofit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The inbox's loader (inbox, transactions, priority inbox) against the backend stand-in: additionalData of a
 * payment-method notification is read as the activity it points at, and a missing priority notification fails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationListLoaderTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()


    @Test
    fun loadsInboxTransactionsAndPriorityNotification() = runBlocking {
        val token = server.signIn("6281200000011")
        val account = server.accounts.session(token)!!
        val ticket = server.notifications.newEntityUuid()
        // The loader turns this map's actionTypeActivity value into the item's
        // InboxActivityAdditionalData.
        server.notifications.notify(account, false, "PAYMENT_METHOD_NOT_AVAILABLE", "Wallet", "Top up first",
            ticket, mapOf("actionTypeActivity" to "GOPAY"))
        // Marked true, this is the transaction and priority notification; its amount entry is not
        // asserted.
        server.notifications.notify(account, true, "PAYMENT", "Paid", "Rp 5.000 paid", ticket, mapOf("amount" to 5000))
        val router = NotificationRouter(server.retrofit(token).create(NotificationApi::class.java), null, null, 0)

        // single fails unless the inbox holds exactly the one notification marked false.
        val inbox = (NotificationListLoader(router, 0).load() as Success).value as List<*>
        val item = inbox.single() as InboxNotification
        assertEquals("Wallet", item.title)
        assertEquals(InboxActivityAdditionalData("GOPAY"), item.additionalData)

        val transactions = (NotificationListLoader(router, 1).load() as Success).value as List<*>
        assertEquals(ticket, (transactions.single() as TransactionNotification).entityUuid)

        // With 2, the Success value is a single TransactionNotification rather than a list.
        assertEquals("Paid", ((NotificationListLoader(router, 2).load() as Success).value as TransactionNotification).title)
        // Handed out once: the second ask finds no unread one.
        assertTrue(NotificationListLoader(router, 2).load() is Failure)
    }
}
