/*
 * Drives WalletActivity against its own BackendServer, with wallets set up through signInApp and
 * topUp. pauseFrames comes before the activity is built, and idleUntil waits on test tags between
 * steps. openManageSheet taps a wallet's default card and waits for its three rows. rows finds
 * them by tags that start with "Row" and end with the method code, and relies on their order in
 * the semantics tree. The first test looks up the backend's DANA record before the screen opens
 * and checks its default flag at the end.
 */
package com.selvinor.user_wallet

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.BackendServer
import backend.signInApp
import backend.stopApp
import backend.topUp
import com.selvinor.user_wallet.topup.TopUpWalletActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import robolectric.click
import robolectric.clickText
import robolectric.hasTag
import robolectric.idleUntil
import robolectric.pauseFrames
import robolectric.semanticsNodes
import robolectric.tagged

/**
 * The default wallet's manage sheet on the wallet tab: unlinking the default offers another wallet as the new
 * default, and the new default's top-up row opens its top-up page; GoPay's top-up opens the GoPay app.
 */
@RunWith(RobolectricTestRunner::class)
class WalletManageTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    @Test
    fun unlinkingTheDefaultMovesItAndTheNewDefaultTopsUpOnItsPage() {
        val token = server.signInApp("6281500000079")
        // OVO is topped up first; the screen is then expected to show OVO as the default.
        server.topUp(token, "OVO", 5_000)
        server.topUp(token, "DANA", 7_000)
        // single fails the test unless the account holds exactly one DANA wallet.
        val dana = server.wallets.of(server.accounts.session(token)!!.id).single { it.method.code == "DANA" }

        pauseFrames()
        val tab = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        idleUntil({ "the wallets" }) { hasTag(tab, "imageDefaultWalletOVO") }

        // The sheet's rows are top up, use as default and unlink, in that order.
        openManageSheet(tab, "OVO")
        // Index 2 is the unlink row.
        click(rows(tab, "OVO")[2])
        // Waits for any node whose text includes "Yes", the prompt offering the new default.
        idleUntil({ "the new default prompt" }) { semanticsNodes(tab).any { node -> "Yes" in node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } } }
        clickText(tab, "Yes")
        idleUntil({ "DANA as the default" }) { hasTag(tab, "imageDefaultWalletDANA") }
        // The record looked up before the screen opened now reads as the default.
        assertEquals(true, dana.default)

        openManageSheet(tab, "DANA")
        // Index 0 is the top-up row.
        click(rows(tab, "DANA")[0])
        idleUntil({ "the top-up page" }) { shadowOf(tab).peekNextStartedActivity() != null }
        val intent = shadowOf(tab).nextStartedActivity
        assertEquals(TopUpWalletActivity::class.java.name, intent.component!!.className)
        // The expected address is the server url directly followed by wallets/<id>/top-up, so for
        // id 7 it ends in "wallets/7/top-up".
        assertEquals(server.url + "wallets/${dana.id}/top-up", intent.getStringExtra("url"))
        // The page opens once: the wallet's sheet opened again opens nothing by itself.
        idleUntil({ "the sheet closed" }) { rows(tab, "DANA").isEmpty() }
        openManageSheet(tab, "DANA")
        // Reopening the sheet must not start the top-up page again, so the earlier request counts
        // only once.
        assertNull(shadowOf(tab).peekNextStartedActivity())
    }

    @Test
    fun topUpOfGopayOpensTheGopayApp() {
        val token = server.signInApp("6281500000080")
        server.topUp(token, "GOPAY", 5_000)
        // The GoPay app is on the phone.
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // Registers an enabled package for the app in the shadow package manager.
        packages.installPackage(PackageInfo().apply {
            packageName = "com.gojek.gopay"
            applicationInfo = ApplicationInfo().apply { packageName = "com.gojek.gopay"; enabled = true }
        })
        // Makes a launcher query for that package resolve to its Home activity, so the top-up can
        // find an entry point to start.
        packages.addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.gojek.gopay"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.gojek.gopay"; name = "com.gojek.gopay.Home" } },
        )

        pauseFrames()
        val tab = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        idleUntil({ "the wallets" }) { hasTag(tab, "imageDefaultWalletGOPAY") }
        openManageSheet(tab, "GOPAY")
        click(rows(tab, "GOPAY")[0])
        idleUntil({ "the GoPay app" }) { shadowOf(tab).peekNextStartedActivity() != null }
        // The started component is the activity resolved above.
        assertEquals("com.gojek.gopay.Home", shadowOf(tab).nextStartedActivity.component!!.className)
    }

    /** Taps the [method] wallet's card: its manage sheet opens with its three rows. */
    private fun openManageSheet(tab: WalletActivity, method: String) {
        // Only the default wallet's card has this tag, so the method passed in must be the current
        // default.
        click(tagged(tab, "imageDefaultWallet$method"))
        idleUntil({ "the manage sheet" }) { rows(tab, method).size == 3 }
    }

    private fun rows(tab: WalletActivity, method: String) = semanticsNodes(tab).filter {
        it.config.getOrNull(SemanticsProperties.TestTag)?.let { tag -> tag.startsWith("Row") && tag.endsWith(method) } == true
    }
}
