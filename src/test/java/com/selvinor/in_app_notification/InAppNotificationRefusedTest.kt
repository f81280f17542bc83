package com.selvinor.in_app_notification

import backend.BackendServer
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import robolectric.idleUntil
import robolectric.texts

/**
 * The inbox opened without a session: the backend refuses the notifications, and the screen shows the empty
 * illustration instead of failing.
 */
@RunWith(RobolectricTestRunner::class)
class InAppNotificationRefusedTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun showsTheEmptyInboxWhenRefused() {
        System.setProperty("selvinor.backend.url", server.url)
        val activity = Robolectric.buildActivity(InAppNotificationActivity::class.java).setup().get()
        idleUntil({ "refused: ${texts(activity)}" }) { "You have no notifications yet" in texts(activity) }
    }
}
