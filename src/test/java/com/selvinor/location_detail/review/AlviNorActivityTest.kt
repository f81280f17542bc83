package com.selvinor.location_detail.review

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.BackendServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Reading a location's reviews: the reviews screen opened for a location lists what its visitors wrote. */
@RunWith(RobolectricTestRunner::class)
class AlviNorActivityTest {

    private val server = BackendServer().start()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        server.stop()
        System.clearProperty("selvinor.backend.url")
    }

    @Test
    fun listsTheLocationsReviews() {
        val intent = Intent(app, AlviNorActivity::class.java).putExtra("LocationId", 1)
        // The screen gets its view model from the app's own view-model component, whose Retrofit reads the
        // base-URL setting.
        System.setProperty("selvinor.backend.url", server.url)
        val activity = Robolectric.buildActivity(AlviNorActivity::class.java, intent).setup().get()

        var texts = emptyList<String>()
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && texts.none { it.contains("exit queue") }) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            texts = mutableListOf<String>().also { collect(activity.window.decorView, it) }
        }
        assertTrue(texts.toString(), texts.any { it.contains("Plenty of space and easy to find") })
        assertTrue(texts.toString(), texts.any { it.contains("Good, but the exit queue is long") })
        assertTrue(texts.toString(), texts.none { it.contains("Clean, a bit pricey") })
    }

    private fun collect(view: View, texts: MutableList<String>) {
        if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, texts)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }

    private fun collect(node: SemanticsNode, texts: MutableList<String>) {
        texts += node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        node.children.forEach { collect(it, texts) }
    }
}
