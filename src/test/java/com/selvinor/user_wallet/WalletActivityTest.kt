package com.selvinor.user_wallet

import backend.BackendServer
import backend.signInApp
import backend.stopApp
import backend.topUp
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.junit.Assert.assertFalse
import robolectric.texts
import robolectric.hasTag
import robolectric.idleUntil
import robolectric.pauseFrames

/**
 * The wallet tab, signed in: the default wallet's card with its balance, then the other wallets
 * (linked ones with their manage icon and masked number, the others with link buttons), as the backend lists them.
 */
@RunWith(RobolectricTestRunner::class)
class WalletActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    @Test
    fun showsTheDefaultWalletWithItsBalanceAndTheOthers() {
        val token = server.signInApp("6281500000041")
        server.topUp(token, "OVO", 25_000)
        server.topUp(token, "GOPAY", 1_000)

        pauseFrames()
        val activity = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        idleUntil({ "the wallets" }) { hasTag(activity, "SelvinorTextButtonLinkWalletDANA") }

        assertTrue(hasTag(activity, "imageDefaultWalletOVO"))
        assertTrue("25,000" in texts(activity))
        // Each linked wallet's masked number: the account's phone, which it was linked with.
        assertTrue("6281****41" in texts(activity))
        assertTrue(hasTag(activity, "imageWalletGOPAY") && hasTag(activity, "ImageManageWallet"))
        assertFalse(hasTag(activity, "SelvinorTextButtonLinkWalletGOPAY"))
        assertFalse(hasTag(activity, "SelvinorTextButtonLinkWalletOVO"))
    }
}
