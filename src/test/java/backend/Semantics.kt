package backend

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Every Compose semantics node (unmerged) in [this] activity's windows (its own, then its dialogs' and sheets'), depth first. */
fun Activity.semanticsNodes(): List<SemanticsNode> {
    val nodes = mutableListOf<SemanticsNode>()
    fun collect(node: SemanticsNode) { nodes += node; node.children.forEach { collect(it) } }
    fun collect(view: View) {
        if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
    }
    collect(window.decorView)
    val windows = WindowManagerGlobal.getInstance()
    windows.viewRootNames.map { windows.getRootView(it) }.filter { it !== window.decorView }.forEach { collect(it) }
    return nodes
}

/** Each text shown in [this] activity's Compose content, with the node that shows it. */
fun Activity.texts(): List<Pair<String, SemanticsNode>> =
    semanticsNodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text to node } }

/** The node tagged [tag] (Modifier.testTag), or null. */
fun Activity.tagged(tag: String): SemanticsNode? =
    semanticsNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

/**
 * Lets frames come only as the main looper's clock moves: a screen with an endless animation (a shimmer) then
 * still idles. Call before the activity is built, and let time pass with [waitFor].
 */
fun pauseFrames() = ShadowChoreographer.setPaused(true)

/** Runs the main looper a frame at a time until [done] holds (the backend answers on other threads), failing after [millis]. */
fun waitFor(what: String, millis: Long = 10_000, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + millis
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        Thread.sleep(10)
    }
}
