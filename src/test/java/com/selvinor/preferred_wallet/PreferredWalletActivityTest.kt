/*
 * Drives the onboarding wallet-choice screen under Robolectric against a local backend, with one
 * signed-in number per test. Both tests wait until the offered wallets show up as text before
 * acting. They then read the activity's shadow for what it started: a plain start after Skip, or a
 * start-for-result after choosing a wallet. For the chosen wallet, receiveResult then feeds a
 * cancelled result back.
 */
package com.selvinor.preferred_wallet

import android.app.Activity
import android.os.Looper
import java.time.Duration
import app.wallet.activation.WalletActivationApiData
import backend.BackendServer
import com.selvinor.wallet_activation.WalletActivationActivity
import backend.stopApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import backend.signInApp
import robolectric.clickText
import robolectric.idleUntil
import robolectric.texts

/**
 * Onboarding's wallet choice: the screen lists the wallets the backend offers (DI case 61), and
 * skipping goes on to the main screen; a chosen wallet opens its activation, and coming back goes on too.
 */
@RunWith(RobolectricTestRunner::class)
class PreferredWalletActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    @Test
    fun listsTheOfferedWalletsAndSkipsToTheMainScreen() = runBlocking {
        server.signInApp("6281500000032")

        val activity = Robolectric.buildActivity(PreferredWalletActivity::class.java).setup().get()
        // The wallet list fills in asynchronously, so the test polls for one wallet before
        // checking for another.
        idleUntil({ "no wallets" }) { "GoPay" in texts(activity) }
        assertTrue("LinkAja" in texts(activity))

        clickText(activity, "Skip")
        idleUntil({ "no navigation" }) { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("com.selvinor.main_screen.MainScreenActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aChosenWalletOpensItsActivationOnceAndComingBackGoesToTheMainScreen() {
        server.signInApp("6281500000033")

        val activity = Robolectric.buildActivity(PreferredWalletActivity::class.java).setup().get()
        idleUntil({ "no wallets" }) { "GoPay" in texts(activity) }

        clickText(activity, "GoPay")
        // The activation is started for a result, so the test looks in the for-result queue.
        idleUntil({ "no activation" }) { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(WalletActivationActivity::class.java.name, started.intent.component!!.className)
        @Suppress("DEPRECATION")
        assertEquals("GOPAY", started.intent.getParcelableExtra<WalletActivationApiData>("WalletActivationApiData")!!.walletNumber)

        // Back from the activation, the onboarding is done: the main screen opens, and the activation not again.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        // Compares by reference with the activation's intent, so the wait ends only once the next
        // queued start is a different intent.
        idleUntil({ "no navigation" }) { shadowOf(activity).peekNextStartedActivity() !== started.intent }
        // Half a second more of main-looper time runs any delayed posts before the queued start is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("com.selvinor.main_screen.MainScreenActivity", shadowOf(activity).peekNextStartedActivity()!!.component!!.className)
    }
}
