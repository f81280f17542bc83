package com.selvinor.user_loyalty.ui.mission.history.details

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.core2.AppComponent
import app.loyalty.api.LoyaltyApi
import backend.BackendServer
import backend.retrofit
import com.selvinor.SelvinorApplication
import com.selvinor.account_data.dto.AuthenticateRequest
import com.selvinor.account_data.dto.OtpRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A completed mission opens from the history: its title, the points it earned and its description,
 * as the backend keeps them.
 */
@RunWith(RobolectricTestRunner::class)
class MissionHistoryDetailsActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("selvinor.backend.url")
    }

    private fun texts(activity: Activity): List<String> {
        val nodes = mutableListOf<SemanticsNode>()
        fun collect(node: SemanticsNode) { nodes += node; node.children.forEach { collect(it) } }
        fun collect(view: View) {
            if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(activity.window.decorView)
        return nodes.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    @Test
    fun showsTheCompletedMission() = runBlocking {
        System.setProperty("selvinor.backend.url", server.url)
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        val component = app.appComponent.generatedComponent() as AppComponent
        val api = component.userApiClient().payload
        val phone = "6281500000022"
        api.signInWithOtp(OtpRequest(phone, "SMS", "ANDROID", null))
        val token = api.authenticate(AuthenticateRequest("$phone#${server.accounts.lastOtp(phone)}", "", null)).body()!!.token!!
        component.dataSource().saveAuthorization(token)
        server.accounts.session(token)!!.apply { fullName = "History User"; email = "history@example.com" }
        val loyalty = server.retrofit(token).create(LoyaltyApi::class.java)
        loyalty.claimVerifiedAccount()
        val id = loyalty.getMissionHistoryList(0, 10).body()!!.pageElements!!.single().id!!

        val intent = Intent(app, MissionHistoryDetailsActivity::class.java).putExtra("MISSION_ID", id)
        val activity = Robolectric.buildActivity(MissionHistoryDetailsActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        val expected = listOf("Verify your account", "500 Points", "Fill in your name and email, then claim your points.")
        while (!texts(activity).containsAll(expected)) {
            check(System.currentTimeMillis() < deadline) { "shown: ${texts(activity)}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
