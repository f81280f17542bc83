package com.selvinor.qiqo_receipt.receipt

import android.os.Looper
import backend.BackendServer
import backend.payScannedTicket
import backend.signInApp
import backend.stopApp
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import qiqo.QiqoReceiptIntents
import robolectric.idleUntil
import robolectric.pauseFrames
import robolectric.texts
import java.time.Instant
import java.time.temporal.ChronoUnit

/** A paid Qiqo ticket's receipt, opened as the history opens it, shows its ticket, vehicle and amount. */
@RunWith(RobolectricTestRunner::class)
class QiqoReceiptActivityTest {

    private val server = BackendServer().start()
    private var screen: ActivityController<QiqoReceiptActivity>? = null

    @After
    fun close() {
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        server.stopApp()
    }

    @Test
    fun aPaidQiqoTicketsReceiptShowsItsAmount() {
        val ticket = server.tickets.enter(1, "CAR", "B 5353 QO", checkInType = "QR", createdFrom = "QIQO",
            checkin = Instant.now().minus(150, ChronoUnit.MINUTES))!!
        val token = server.signInApp("6281200005353")
        server.payScannedTicket(token, ticket)

        pauseFrames()
        val intent = QiqoReceiptIntents.createReceiptIntent(RuntimeEnvironment.getApplication(), ticket.uuid)
        screen = Robolectric.buildActivity(QiqoReceiptActivity::class.java, intent).setup()
        val activity = screen!!.get()
        idleUntil({ texts(activity).toString() }) { ticket.number in texts(activity) }
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("B5353QO", "Parking fee", "IDR 15,500")))
    }
}
