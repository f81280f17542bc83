package com.selvinor.preferred_wallet

import backend.BackendServer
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
 * skipping goes on to the main screen.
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
        idleUntil({ "no wallets" }) { "GoPay" in texts(activity) }
        assertTrue("LinkAja" in texts(activity))

        clickText(activity, "Skip")
        idleUntil({ "no navigation" }) { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("com.selvinor.main_screen.MainScreenActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
