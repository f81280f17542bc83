package com.selvinor.wallet_activation.create_ovo_profile

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.core2.AppComponent
import app.wallet.activation.WalletActivationApiData
import backend.BackendServer
import com.selvinor.SelvinorApplication
import com.selvinor.account_data.dto.AuthenticateRequest
import com.selvinor.account_data.dto.OtpRequest
import com.selvinor.wallet_activation.WalletActivationActivity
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
 * Creating the OVO profile from its screen: the filled form links an OVO wallet at the backend
 * stand-in and hands over to the wallet activation screen.
 */
@RunWith(RobolectricTestRunner::class)
class CreateCyteRenActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("selvinor.backend.url")
    }

    private fun nodes(activity: CreateCyteRenActivity): List<SemanticsNode> {
        val nodes = mutableListOf<SemanticsNode>()
        fun collect(node: SemanticsNode) { nodes += node; node.children.forEach { collect(it) } }
        fun collect(view: View) {
            if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(activity.window.decorView)
        return nodes
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "no answer" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aFilledFormLinksOvoAndOpensTheActivation() = runBlocking {
        System.setProperty("selvinor.backend.url", server.url)
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        val component = app.appComponent.generatedComponent() as AppComponent
        val api = component.userApiClient().payload
        val phone = "6281500000005"
        api.signInWithOtp(OtpRequest(phone, "SMS", "ANDROID", null))
        val token = api.authenticate(AuthenticateRequest("$phone#${server.accounts.lastOtp(phone)}", "", null)).body()!!.token!!
        component.dataSource().saveAuthorization(token)

        val activity = Robolectric.buildActivity(CreateCyteRenActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fields = nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        fields[0].config[SemanticsActions.SetText].action!!(AnnotatedString("ovo.user@example.com"))
        fields[1].config[SemanticsActions.SetText].action!!(AnnotatedString("Ovo User"))
        shadowOf(Looper.getMainLooper()).idle()
        nodes(activity).first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsActions.SetText) == null }
            .config[SemanticsActions.OnClick].action!!()

        var opened: Intent? = null
        idleUntil { opened = shadowOf(activity).nextStartedActivity; opened != null }
        assertEquals(WalletActivationActivity::class.java.name, opened!!.component!!.className)
        assertEquals("OVO", opened!!.getParcelableExtra("WalletActivationApiData", WalletActivationApiData::class.java)!!.walletNumber)
        assertEquals(listOf("OVO"), server.wallets.of(server.accounts.session(token)!!.id).map { it.method.code })
        assertTrue(activity.isFinishing)
    }
}
