package com.selvinor.user_loyalty.ui.mission.history

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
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
import com.selvinor.user_loyalty.ui.mission.history.details.MissionHistoryDetailsActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The mission history lists the user's completed missions, and one opens its details. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class MissionHistoryActivityTest {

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
            // Lazy list items are composed when the list is measured, as the Compose test rule does it.
            if (view is ViewRootForTest) { view.measureAndLayoutForTest(); collect(view.semanticsOwner.unmergedRootSemanticsNode) }
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(activity.window.decorView)
        return nodes.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text to node } }
    }

    @Test
    fun listsTheCompletedMissionAndOpensIt() = runBlocking {
        System.setProperty("selvinor.backend.url", server.url)
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        val component = app.appComponent.generatedComponent() as AppComponent
        val api = component.userApiClient().payload
        val phone = "6281500000025"
        api.signInWithOtp(OtpRequest(phone, "SMS", "ANDROID", null))
        val token = api.authenticate(AuthenticateRequest("$phone#${server.accounts.lastOtp(phone)}", "", null)).body()!!.token!!
        component.dataSource().saveAuthorization(token)
        server.accounts.session(token)!!.apply { fullName = "History User"; email = "list@example.com" }
        val loyalty = server.retrofit(token).create(LoyaltyApi::class.java)
        loyalty.claimVerifiedAccount()
        val id = loyalty.getMissionHistoryList(0, 10).body()!!.pageElements!!.single().id!!

        val activity = Robolectric.buildActivity(MissionHistoryActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (texts(activity).none { it.first == "Verify your account" }) {
            check(System.currentTimeMillis() < deadline) { "shown: ${texts(activity).map { it.first }}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        texts(activity).filter { it.first == "Verify your account" }.firstNotNullOf { (_, label) ->
            generateSequence(label) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
        }.config[SemanticsActions.OnClick].action!!()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(MissionHistoryDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals(id, opened.getIntExtra("MISSION_ID", 0))
        // The frame that the list's measuring asked for runs before the next test starts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    }
}
