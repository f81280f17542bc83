/*
 * Uses a test subclass of PaymentDeclinedActivity with fixed text and a primary action routed to
 * goToWallet. It drives the base screen's two buttons and reads the intents they start. One test
 * follows the retry button to the wallet; the other follows the close button to the main screen.
 */
package com.selvinor.receipt

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.actions.PaymentDeclinedUiState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import robolectric.click
import robolectric.clickText
import robolectric.semanticsNodes
import robolectric.tagged

/**
 * The declined screen shows the failed payment and hands its button to the screen that declined;
 * a wallet payment that failed sends the user to the wallet tab and leaves the declined screen; closing it goes to
 * the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentDeclinedActivityTest {

    /**
     * onPrimaryAction is the hook the base screen's main button calls; pointing it at goToWallet
     * exercises the wallet path.
     */
    class WalletPaymentDeclinedActivity : PaymentDeclinedActivity() {
        override fun uiState() = PaymentDeclinedUiState("Rp10.000", "Your wallet balance is not enough", "16 Dec 2026", null)
        override fun onPrimaryAction() = goToWallet()
    }

    @Test
    fun showsTheFailedPaymentAndItsButtonOpensTheWallet() {
        val activity = Robolectric.buildActivity(WalletPaymentDeclinedActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Reads the semantics tree from the window's decor view and flattens each node's Text
        // list, so labels the base screen adds, such as Payment failed and Try again, are checked
        // together with the subclass's strings.
        val nodes = semanticsNodes(activity.window.decorView)
        val texts = nodes.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertTrue(texts.containsAll(listOf("Payment failed", "Rp10.000", "Your wallet balance is not enough", "Try again")))

        // The button is found by its visible label, and the idle lets the click's navigation run.
        clickText(activity, "Try again")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("com.selvinor.user_wallet.WalletActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        // Going to the wallet also finishes the declined screen, so back navigation does not
        // return to it.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun closingTheDeclinedScreenGoesToTheMainScreen() {
        val activity = Robolectric.buildActivity(WalletPaymentDeclinedActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        click(tagged(activity, "buttonClosePaymentDeclined"))
        shadowOf(Looper.getMainLooper()).idle()

        // Only the started main screen is checked here; whether the activity finishes is not
        // asserted.
        assertEquals("com.selvinor.main_screen.MainScreenActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
