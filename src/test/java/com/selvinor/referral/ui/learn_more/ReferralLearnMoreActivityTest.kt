package com.selvinor.referral.ui.learn_more

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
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
import com.selvinor.SelvinorApplication
import config.ConfigStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The referral learn-more screen shows the user's stored referral code, copies it and shares it. */
@RunWith(RobolectricTestRunner::class)
class ReferralLearnMoreActivityTest {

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

    private fun click(activity: Activity, label: String) =
        texts(activity).filter { it.first == label }.firstNotNullOf { (_, node) ->
            generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
        }.config[SemanticsActions.OnClick].action!!()

    @Test
    fun showsCopiesAndSharesTheReferralCode() {
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        val component = app.appComponent.generatedComponent() as AppComponent
        runBlocking { (component.dataSource().holder as ConfigStore).putString("REFERRAL_CODE", "SELV7Q2") }

        val activity = Robolectric.buildActivity(ReferralLearnMoreActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (texts(activity).none { it.first == "SELV7Q2" }) {
            check(System.currentTimeMillis() < deadline) { "no code" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        click(activity, "Copy")
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("SELV7Q2", clipboard.primaryClip!!.getItemAt(0).text.toString())

        click(activity, "Share")
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("SELV7Q2"))
    }
}
