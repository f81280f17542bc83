package com.selvinor

import android.app.NotificationManager
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's start as Android runs it: the manifest's Application sets up its SDKs and creates the notification
 * channels (the worker tests run each worker through the factory it hands WorkManager).
 */
@RunWith(RobolectricTestRunner::class)
class SelvinorApplicationTest {

    @Test
    fun startCreatesTheNotificationChannels() {
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val names = manager.notificationChannels.map { it.name.toString() }.toSet()
        assertEquals(11, names.size)
        assertTrue(names.containsAll(listOf("Parking Ticket", "Wuzz", "On Street", "Wallet")))
    }
}
