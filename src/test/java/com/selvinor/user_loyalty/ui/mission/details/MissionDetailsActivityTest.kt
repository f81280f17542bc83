package com.selvinor.user_loyalty.ui.mission.details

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
 * Claiming the "verify your account" mission: the details screen shows the mission from the backend
 * with its claim button, and a claim by a verified account closes the screen with RESULT_OK.
 */
@RunWith(RobolectricTestRunner::class)
class MissionDetailsActivityTest {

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
    fun showsTheMissionAndClaimsItsPoints() = runBlocking {
        System.setProperty("selvinor.backend.url", server.url)
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        val component = app.appComponent.generatedComponent() as AppComponent
        val api = component.userApiClient().payload
        val phone = "6281500000021"
        api.signInWithOtp(OtpRequest(phone, "SMS", "ANDROID", null))
        val token = api.authenticate(AuthenticateRequest("$phone#${server.accounts.lastOtp(phone)}", "", null)).body()!!.token!!
        component.dataSource().saveAuthorization(token)
        server.accounts.session(token)!!.apply { fullName = "Mission User"; email = "mission@example.com" }

        val intent = Intent(app, MissionDetailsActivity::class.java).putExtra("MISSION_ID", 1)
        val activity = Robolectric.buildActivity(MissionDetailsActivity::class.java, intent).setup().get()
        await("no mission") { texts(activity).any { it.first == "Claim points" } }
        assertEquals(true, texts(activity).any { it.first == "Verify your account" })

        texts(activity).filter { it.first == "Claim points" }.firstNotNullOf { (_, label) ->
            generateSequence(label) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
        }.config[SemanticsActions.OnClick].action!!()
        await("not claimed") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
