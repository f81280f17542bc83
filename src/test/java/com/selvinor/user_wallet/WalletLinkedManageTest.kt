package com.selvinor.user_wallet

import android.os.Looper
import backend.BackendServer
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import backend.signInApp
import backend.stopApp
import backend.topUp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import robolectric.click
import robolectric.clickText
import robolectric.hasTag
import robolectric.idleUntil
import robolectric.pauseFrames
import robolectric.semanticsNodes
import robolectric.tagged
import robolectric.texts
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/**
 * A linked wallet that is not the default has its own manage entry on the wallet tab: its manage icon opens
 * the manage sheet; unlinking it there removes it from the account (it comes back as a wallet to link), and
 * "use as default" makes it the account's default wallet.
 */
@RunWith(RobolectricTestRunner::class)
class WalletLinkedManageTest {

    private val server = BackendServer().start()

    private var screen: ActivityController<WalletActivity>? = null

    @After
    fun stopServer() {
        // The screen is closed and its Compose work run out, so the next test's effects start.
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        server.stopApp()
    }

    private fun open(): WalletActivity = Robolectric.buildActivity(WalletActivity::class.java).also { screen = it }.setup().get()

    @Test
    fun aLinkedWalletBesideTheDefaultIsUnlinkedFromItsManageSheet() {
        val token = server.signInApp("6281500000081")
        server.topUp(token, "OVO", 5_000)
        server.topUp(token, "DANA", 7_000)
        val account = server.accounts.session(token)!!.id

        pauseFrames()
        val tab = open()
        idleUntil({ "the linked DANA row" }) { hasTag(tab, "imageWalletDANA") && hasTag(tab, "ImageManageWallet") }
        // DANA is linked, so it offers no link button.
        assertTrue(!hasTag(tab, "SelvinorTextButtonLinkWalletDANA"))

        click(tagged(tab, "ImageManageWallet"))
        idleUntil({ "the manage sheet" }) { rows(tab).size == 3 }
        click(rows(tab)[2])
        idleUntil({ "DANA unlinked" }) { server.wallets.of(account).none { it.method.code == "DANA" } }
        idleUntil({ "DANA offered for linking again" }) { hasTag(tab, "SelvinorTextButtonLinkWalletDANA") }
        assertEquals(listOf("OVO"), server.wallets.of(account).map { it.method.code })
    }

    @Test
    fun aLinkedWalletBesideTheDefaultBecomesTheDefaultFromItsManageSheet() {
        val token = server.signInApp("6281500000082")
        server.topUp(token, "OVO", 5_000)
        server.topUp(token, "DANA", 7_000)
        val dana = server.wallets.of(server.accounts.session(token)!!.id).single { it.method.code == "DANA" }

        pauseFrames()
        val tab = open()
        idleUntil({ "the linked DANA row" }) { hasTag(tab, "ImageManageWallet") }
        click(tagged(tab, "ImageManageWallet"))
        idleUntil({ "the manage sheet" }) { rows(tab).size == 3 }
        click(rows(tab)[1])
        idleUntil({ "the new default prompt" }) { "Yes" in texts(tab) }
        clickText(tab, "Yes")
        idleUntil({ "DANA as the default" }) { hasTag(tab, "imageDefaultWalletDANA") && hasTag(tab, "imageWalletOVO") }
        assertTrue(dana.default)
    }

    private fun rows(tab: WalletActivity) = semanticsNodes(tab).filter {
        it.config.getOrNull(SemanticsProperties.TestTag)?.let { tag -> tag.startsWith("Row") && tag.endsWith("DANA") } == true
    }
}
