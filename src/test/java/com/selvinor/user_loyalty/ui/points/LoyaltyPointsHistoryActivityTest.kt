package com.selvinor.user_loyalty.ui.points

import android.app.Activity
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

/** The points history lists what earned the user's points, from the backend, page by page. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class LoyaltyPointsHistoryActivityTest {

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
            // Lazy list items are composed when the list is measured, as the Compose test rule does it.
            if (view is ViewRootForTest) { view.measureAndLayoutForTest(); collect(view.semanticsOwner.unmergedRootSemanticsNode) }
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(activity.window.decorView)
        return nodes.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    @Test
    fun listsThePointsEarned() = runBlocking {
        System.setProperty("selvinor.backend.url", server.url)
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        val component = app.appComponent.generatedComponent() as AppComponent
        val api = component.userApiClient().payload
        val phone = "6281500000024"
        api.signInWithOtp(OtpRequest(phone, "SMS", "ANDROID", null))
        val token = api.authenticate(AuthenticateRequest("$phone#${server.accounts.lastOtp(phone)}", "", null)).body()!!.token!!
        component.dataSource().saveAuthorization(token)
        server.accounts.session(token)!!.apply { fullName = "Points User"; email = "points@example.com" }
        server.retrofit(token).create(LoyaltyApi::class.java).claimVerifiedAccount()

        val activity = Robolectric.buildActivity(LoyaltyPointsHistoryActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (!texts(activity).containsAll(listOf("Mission: Verify your account", "+500"))) {
            check(System.currentTimeMillis() < deadline) { "shown: ${texts(activity)}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The frame that the list's measuring asked for runs before the next test starts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    }
}
