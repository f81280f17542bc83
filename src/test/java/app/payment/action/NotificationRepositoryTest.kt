/*
 * Checks NotificationRepository's single-ticket lookup against a BackendServer started for each
 * test. Two unread notifications are created for one signed-in account, each tied to its own
 * entity uuid. The repository is built over a NotificationRouter whose Retrofit carries that
 * account's token. The test asks twice for the same uuid, then lists all notifications.
 */
package app.payment.action

import android.app.Application
import app.db.statements.NotificationRouter
import backend.BackendServer
import backend.retrofit
import backend.signIn
import kotlinx.coroutines.runBlocking
import notification.NotificationApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A ticket's priority notification as the ticket screen asks for it (fetchNotification): only that ticket's
 * notification comes back, once, since the backend marks it read when it hands it out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationRepositoryTest {

    /**
     * The server starts at construction, and JUnit makes a fresh instance for each test, so each
     * test gets its own server; stopServer closes it afterwards.
     */
    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun aTicketsNotificationIsHandedOutOnce() = runBlocking {
        val token = server.signIn("6281200000031")
        // The session lookup turns the token back into the account that the notifications are
        // attached to.
        val account = server.accounts.session(token)!!
        val paid = server.notifications.newEntityUuid()
        val other = server.notifications.newEntityUuid()
        server.notifications.notify(account, true, "PAYMENT", "Paid", "Rp 5.000 paid", paid)
        server.notifications.notify(account, true, "PAYMENT", "Other", "Rp 7.000 paid", other)
        val repository = NotificationRepository(
            NotificationRouter(server.retrofit(token).create(NotificationApi::class.java), null, null, 0))

        assertEquals("Paid", repository.fetchNotification(paid)?.title)
        // The second lookup of the same uuid returns null because the first lookup already handed
        // that notification out.
        assertNull(repository.fetchNotification(paid))
        // The full list still holds both notifications, including the one already fetched, so
        // being handed out does not remove it from the list.
        assertEquals(2, repository.fetchNotifications().size)
    }
}
