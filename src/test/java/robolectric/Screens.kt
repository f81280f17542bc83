package robolectric

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf

/**
 * What the tests read from a screen: the semantics nodes of every Compose root under [view] (lazy items measured
 * first, as the Compose test rule does it).
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
fun semanticsNodes(view: View): List<SemanticsNode> {
    val nodes = mutableListOf<SemanticsNode>()
    fun collect(node: SemanticsNode) { nodes += node; node.children.forEach { collect(it) } }
    fun collect(view: View) {
        if (view is ViewRootForTest) { view.measureAndLayoutForTest(); collect(view.semanticsOwner.unmergedRootSemanticsNode) }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
    }
    collect(view)
    return nodes
}

fun semanticsNodes(activity: Activity): List<SemanticsNode> = semanticsNodes(activity.window.decorView)

/** The texts a node shows. */
val SemanticsNode.texts: List<String> get() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

/** Every text the activity's screen shows. */
fun texts(activity: Activity): List<String> = semanticsNodes(activity).flatMap { it.texts }

/** The node tagged [tag] on the activity's screen. */
fun tagged(activity: Activity, tag: String): SemanticsNode =
    semanticsNodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

/** Taps [node], or the nearest node above it that takes a tap. */
fun click(node: SemanticsNode) {
    generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
}

/** Taps the text [text] on the activity's screen. */
fun clickText(activity: Activity, text: String) = click(semanticsNodes(activity).first { text in it.texts })

/** Idles the main looper until [done] holds, giving background loads time; fails after ten seconds. */
fun idleUntil(what: () -> String = { "timed out" }, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < deadline, what)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
