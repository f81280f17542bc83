package com.selvinor.user_wallet.topup.ovo

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.core2.AppComponent
import backend.BackendServer
import backend.retrofit
import com.selvinor.SelvinorApplication
import com.selvinor.account_data.dto.AuthenticateRequest
import com.selvinor.account_data.dto.OtpRequest
import com.selvinor.wallet_data.dto.CreateWalletRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Topping up OVO: the screen lists the backend's top-up channels with the linked OVO wallet's
 * balance, and a channel opens its instructions page.
 */
@RunWith(RobolectricTestRunner::class)
class TopUpOvoActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("selvinor.backend.url")
    }

    private fun texts(activity: TopUpOvoActivity): List<Pair<String, SemanticsNode>> {
        val nodes = mutableListOf<SemanticsNode>()
        fun collect(node: SemanticsNode) { nodes += node; node.children.forEach { collect(it) } }
        fun collect(view: View) {
            if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(activity.window.decorView)
        return nodes.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text to node } }
    }

    @Test
    fun listsTheChannelsWithTheBalanceAndOpensTheChosenInstructions() = runBlocking {
        System.setProperty("selvinor.backend.url", server.url)
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        val component = app.appComponent.generatedComponent() as AppComponent
        val api = component.userApiClient().payload
        val phone = "6281500000004"
        api.signInWithOtp(OtpRequest(phone, "SMS", "ANDROID", null))
        val token = api.authenticate(AuthenticateRequest("$phone#${server.accounts.lastOtp(phone)}", "", null)).body()!!.token!!
        component.dataSource().saveAuthorization(token)
        server.retrofit(token).create(walletdata.WalletApi::class.java).createWallet(CreateWalletRequest("OVO", phone, true, "Ovo User", null))
        server.wallets.of(server.accounts.session(token)!!.id).single().balance = 25000

        val activity = Robolectric.buildActivity(TopUpOvoActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (texts(activity).none { it.first == "ATM" }) {
            check(System.currentTimeMillis() < deadline) { "no channels" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(texts(activity).any { it.first == "OVO balance: Rp25000" })

        texts(activity).first { it.first == "ATM" }.second.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(TopUpOvoInstructionDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals("ATM", opened.getStringExtra("title"))
        assertEquals(server.url + "wallets/ovo/top-up/0", opened.getStringExtra("url"))
    }
}
