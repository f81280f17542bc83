/*
 * Subclasses PaymentApprovedActivity inside the test to supply a fixed ui state and a composable
 * slot. It checks that the base screen renders both and that its help button starts FaqActivity.
 * The controller is held so teardown can run the lifecycle down and drain the main looper.
 */
package com.selvinor.receipt

import android.os.Looper
import androidx.compose.material3.Text
import app.actions.PaymentApprovedUiState
import com.selvinor.faq.FaqActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import robolectric.click
import robolectric.tagged
import robolectric.texts

/**
 * The approved screen shows the paid amount with the details its screen adds; "Need help?" opens the help (FAQ)
 * screen.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentApprovedActivityTest {

    /**
     * Overrides the two hooks the base activity calls: uiState supplies the amount, day, place and
     * heading, and content fills the screen's extra slot with a single Text.
     */
    class TicketPaymentApprovedActivity : PaymentApprovedActivity() {
        override fun uiState() = PaymentApprovedUiState(null, "Rp10.000", "16 Dec 2026", "Mall Barat", "Payment details")
        /**
         * Returns a composable lambda instead of being composable itself, so the base screen
         * decides where it is composed.
         */
        override fun content(): @androidx.compose.runtime.Composable () -> Unit = { Text("GoPay") }
    }

    private var screen: ActivityController<TicketPaymentApprovedActivity>? = null

    @After
    fun close() {
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun needHelpOpensTheFaq() {
        screen = Robolectric.buildActivity(TicketPaymentApprovedActivity::class.java).setup()
        val activity = screen!!.get()
        shadowOf(Looper.getMainLooper()).idle()
        // Both the subclass's state strings and its slot text must be on screen, which shows that
        // the base screen composes both.
        assertTrue(texts(activity).containsAll(listOf("Rp10.000", "Mall Barat", "Payment details", "GoPay")))

        // The button is found by its test tag, and the idle runs the click before the started
        // intent is read.
        click(tagged(activity, "textButtonNeedHelpPaymentApproved"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(FaqActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
