package com.selvinor.user_loyalty.ui.reward.details

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.actions.PaymentApprovedUiState
import app.core2.AppComponent
import backend.BackendServer
import com.selvinor.SelvinorApplication
import com.selvinor.account_data.dto.AuthenticateRequest
import com.selvinor.account_data.dto.OtpRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Redeeming a reward: its details come from the backend, and redeeming it spends the points and
 * opens the approved screen with the price paid in place of the details.
 */
@RunWith(RobolectricTestRunner::class)
class RewardDetailsActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("selvinor.backend.url")
    }

    private fun texts(activity: Activity): List<Pair<String, SemanticsNode>> {
        val nodes = mutableListOf<SemanticsNode>()
        fun collect(node: SemanticsNode) { nodes += node; node.children.forEach { collect(it) } }
        fun collect(view: View) {
            if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(activity.window.decorView)
        return nodes.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text to node } }
    }

    private fun await(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { what }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun redeemsARewardWithPoints() = runBlocking {
        System.setProperty("selvinor.backend.url", server.url)
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        val component = app.appComponent.generatedComponent() as AppComponent
        val api = component.userApiClient().payload
        val phone = "6281500000023"
        api.signInWithOtp(OtpRequest(phone, "SMS", "ANDROID", null))
        val token = api.authenticate(AuthenticateRequest("$phone#${server.accounts.lastOtp(phone)}", "", null)).body()!!.token!!
        component.dataSource().saveAuthorization(token)
        val account = server.accounts.session(token)!!.apply { points = 1000 }

        val intent = Intent(app, RewardDetailsActivity::class.java).putExtra("REWARD_ID", 1)
        val activity = Robolectric.buildActivity(RewardDetailsActivity::class.java, intent).setup().get()
        await("no reward") { texts(activity).any { it.first == "Rp5.000 parking coupon" } && texts(activity).any { it.first == "Redeem" } }
        assertEquals(true, texts(activity).any { it.first == "400 Points" })

        texts(activity).filter { it.first == "Redeem" }.firstNotNullOf { (_, label) ->
            generateSequence(label) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
        }.config[SemanticsActions.OnClick].action!!()
        await("not redeemed") { activity.isFinishing }

        val approved = shadowOf(activity).nextStartedActivity
        assertEquals(RewardPaymentApprovedActivity::class.java.name, approved.component!!.className)
        assertEquals("400 Points", approved.getParcelableExtra("PaymentApprovedData", PaymentApprovedUiState::class.java)!!.price)
        assertEquals(600, account.points)
    }
}
