/*
 * Checks the OVO top-up screen against a running test backend. A signed-in account gets an OVO
 * wallet through the wallet API, and its balance is then set directly on the server's wallet
 * record. The screen is started and polled until the channels arrive. Tapping the ATM row must
 * start the instructions screen with the channel's title and a URL under the server's base URL.
 */
package com.selvinor.user_wallet.topup.ovo

import android.os.Looper
import backend.BackendServer
import backend.retrofit
import backend.stopApp
import com.selvinor.wallet_data.dto.CreateWalletRequest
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
 * Topping up OVO: the screen lists the backend's top-up channels with the linked OVO wallet's
 * balance, and a channel opens its instructions page.
 */
@RunWith(RobolectricTestRunner::class)
class TopUpOvoActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    @Test
    fun listsTheChannelsWithTheBalanceAndOpensTheChosenInstructions() = runBlocking {
        val phone = "6281500000004"
        val token = server.signInApp(phone)
        server.retrofit(token).create(walletdata.WalletApi::class.java).createWallet(CreateWalletRequest("OVO", phone, true, "Ovo User", null))
        // This writes straight to the server's stored wallet instead of going through a top-up.
        // single() fails if the account ends up with no wallet or with more than one.
        server.wallets.of(server.accounts.session(token)!!.id).single().balance = 25000

        val activity = Robolectric.buildActivity(TopUpOvoActivity::class.java).setup().get()
        // The channels load asynchronously, so the test idles until the row text shows up. The
        // first lambda only builds the failure message.
        idleUntil({ "no channels" }) { "ATM" in texts(activity) }
        assertTrue("OVO balance: Rp25000" in texts(activity))

        clickText(activity, "ATM")
        // The click's work is posted to the main looper. Idling it first lets the started intent
        // be recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(TopUpOvoInstructionDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals("ATM", opened.getStringExtra("title"))
        // The expected URL is the server URL with the path appended directly, so it relies on that
        // URL ending in a slash. The last path segment must be 0.
        assertEquals(server.url + "wallets/ovo/top-up/0", opened.getStringExtra("url"))
    }
}
