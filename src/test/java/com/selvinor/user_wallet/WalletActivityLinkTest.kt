package com.selvinor.user_wallet

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.wallet.activation.WalletActivationApiData
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.stopApp
import com.selvinor.wallet_activation.WalletActivationActivity
import com.selvinor.wallet_data.dto.CreateWalletRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import robolectric.tagged
import robolectric.hasTag
import robolectric.idleUntil
import robolectric.pauseFrames

/**
 * Linking a wallet from the wallet tab: its Link button opens the activation screen for that
 * wallet, and when activation comes back OK the tab reloads with the wallet linked (the account's
 * first, so its default).
 */
@RunWith(RobolectricTestRunner::class)
class WalletActivityLinkTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    @Test
    fun linkOpensActivationAndAnOkResultReloadsTheLinkedWallet() {
        val phone = "6281500000042"
        val token = server.signInApp(phone)
        pauseFrames()
        val activity = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        idleUntil({ "the wallets" }) { hasTag(activity, "SelvinorTextButtonLinkWalletDANA") }
        assertNull(activity.viewModel.state.value.walletList.single { it.paymentMethod == "DANA" }.id)

        tagged(activity, "SelvinorTextButtonLinkWalletDANA").config.getOrNull(SemanticsActions.OnClick)!!.action!!()
        idleUntil({ "the activation screen" }) { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(WalletActivationActivity::class.java.name, started.intent.component!!.className)
        @Suppress("DEPRECATION")
        val data = started.intent.getParcelableExtra<WalletActivationApiData>("WalletActivationApiData")!!
        assertEquals("DANA", data.walletNumber)

        // The activation screen links the wallet at the backend, then returns OK.
        runBlocking { server.retrofit(token).create(walletdata.WalletApi::class.java).createWallet(CreateWalletRequest("DANA", phone, false, "Dana User", null)) }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent())
        // The account's first wallet becomes its default.
        idleUntil({ "the reload" }) { activity.viewModel.state.value.defaultWallet?.paymentMethod == "DANA" }
        assertEquals(server.wallets.of(server.accounts.session(token)!!.id).single().id, activity.viewModel.state.value.defaultWallet!!.id)
    }
}
