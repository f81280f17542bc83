/*
 * Runs the PPOB menu screen under Robolectric against a local BackendServer, with a different
 * phone number signed in for each test. openMenu signs in and then builds the activity. The tests
 * poll the Compose semantics tree until a tagged product appears, and only then click it. Started
 * activities are read from the application's shadow after idling the main looper. Reading
 * nextStartedActivity consumes the start it returns, while peeking leaves it queued.
 */
package com.selvinor.ppob_menu

import backend.signInApp
import android.os.Looper
import android.util.Base64
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.BackendServer
import backend.stopApp
import com.selvinor.SelvinorApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import robolectric.semanticsNodes
import robolectric.texts

/** The PPOB menu: the service's products are listed by category, and a product opens its web page. */
@RunWith(RobolectricTestRunner::class)
class PpobMenuActivityTest {

    private val server = BackendServer().start()
    private val app get() = RuntimeEnvironment.getApplication() as SelvinorApplication

    @After
    fun stopServer() = server.stopApp()

    /**
     * Polls up to 200 rounds. Each round idles the main looper, then looks for a node whose
     * TestTag matches. The 20 ms sleep gives background work time between rounds, so the wait
     * lasts about 4 seconds plus idle time. It returns null instead of failing, which leaves the
     * assertion to the caller.
     */
    private fun waitForTag(activity: PpobMenuActivity, tag: String): SemanticsNode? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            semanticsNodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /** Signs a user in and opens the menu. */
    private fun openMenu(phone: String): PpobMenuActivity {
        // Signing in before the build means the session already exists when setup() drives the
        // activity through create, start and resume.
        server.signInApp(phone)

        return Robolectric.buildActivity(PpobMenuActivity::class.java).setup().get()
    }

    @Test
    fun aProductOfTheMenuOpensItsPage() {
        val activity = openMenu("6281200004444")
        val pulsa = waitForTag(activity, "ppob_Pulsa")
        assertNotNull(pulsa)
        val texts = texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Top-up", "Bills", "Pulsa", "PLN")))

        // Invokes the node's OnClick semantics action directly, with no touch event, so layout and
        // hit-testing play no part.
        pulsa!!.config[SemanticsActions.OnClick].action!!.invoke()
        var started: android.content.Intent? = null
        // Once started is set, the remaining rounds do nothing. That matters because a second
        // nextStartedActivity read would consume the next start or return null.
        repeat(100) {
            if (started == null) {
                shadowOf(Looper.getMainLooper()).idle()
                started = shadowOf(app).nextStartedActivity
                Thread.sleep(20)
            }
        }
        assertEquals(PpobActivity::class.java.name, started?.component?.className)
        assertEquals("Pulsa", started!!.getStringExtra("PpobFeatureTitle"))
        val route = started!!.getStringExtra("RouteAndQueryPpobUrl")!!
        // The route extra arrives Base64-encoded, so it is decoded back to the product path before
        // comparing, e.g. "/pulsa" for Pulsa.
        assertEquals("/pulsa", String(Base64.decode(route, Base64.DEFAULT)))
    }

    @Test
    fun aComingSoonProductOpensNoPage() {
        val activity = openMenu("6281200004445")
        val internet = waitForTag(activity, "ppob_Internet")!!

        internet.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        // A coming-soon product only changes view-model state: the bottom-sheet flag is set, the
        // detail-navigation flag stays false and no activity is queued.
        assertTrue(activity.viewModel.menuStateFlow.value.showComingSoonBtmSheet)
        assertEquals(false, activity.viewModel.menuStateFlow.value.goToPpobDetail.first)
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    /** The top bar shares the service's start page through the chooser, and opens the transaction history. */
    @Test
    fun shareSendsTheStartPageAndHistoryOpensTheTransactions() {
        val activity = openMenu("6281200004446")
        assertNotNull(waitForTag(activity, "ppob_Pulsa"))

        // The label is looked up from resources, so the test follows whatever the share string
        // says.
        robolectric.clickText(activity, activity.getString(R.string.telleria_share))
        robolectric.idleUntil({ "no chooser" }) { shadowOf(app).peekNextStartedActivity() != null }
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals(android.content.Intent.ACTION_SEND, send.action)
        val text = send.getStringExtra(android.content.Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("https://ppob.mobile.example/#/"))
        // Waits until the view model drops its share request, showing that the request was
        // consumed and not left pending.
        robolectric.idleUntil({ "the share stayed asked" }) { !activity.viewModel.menuStateFlow.value.goToShare.first }

        robolectric.clickText(activity, activity.getString(R.string.feature_transaction_history_text))
        robolectric.idleUntil({ "no history" }) { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(PpobHistoryActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
