package robolectric

import android.app.Activity
import android.content.ContextWrapper
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.webkit.WebView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * What the tests read from a screen: the semantics nodes of every Compose root under [view] (lazy items measured
 * first, as the Compose test rule does it); with [owner], only the roots whose context is that activity's.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
fun semanticsNodes(view: View, owner: Activity? = null): List<SemanticsNode> {
    val nodes = mutableListOf<SemanticsNode>()
    fun collect(node: SemanticsNode) { nodes += node; node.children.forEach { collect(it) } }
    fun collect(view: View) {
        val mine = owner == null || generateSequence(view.context) { (it as? ContextWrapper)?.baseContext }.any { it === owner }
        if (view is ViewRootForTest && mine) { view.measureAndLayoutForTest(); collect(view.semanticsOwner.unmergedRootSemanticsNode) }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
    }
    collect(view)
    return nodes
}

/** The semantics nodes of the activity's window, then of the windows its dialogs and sheets add. */
fun semanticsNodes(activity: Activity): List<SemanticsNode> {
    val windows = WindowManagerGlobal.getInstance()
    val others = windows.viewRootNames.map { windows.getRootView(it) }.filter { it !== activity.window.decorView }
    return semanticsNodes(activity.window.decorView) + others.flatMap { semanticsNodes(it, activity) }
}

/** The texts a node shows. */
val SemanticsNode.texts: List<String> get() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

/** Every text the activity's screen shows. */
fun texts(activity: Activity): List<String> = semanticsNodes(activity).flatMap { it.texts }

/** Whether a node tagged [tag] (Modifier.testTag) is on the activity's screen. */
fun hasTag(activity: Activity, tag: String): Boolean =
    semanticsNodes(activity).any { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

/** The node tagged [tag] on the activity's screen. */
fun tagged(activity: Activity, tag: String): SemanticsNode =
    semanticsNodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

/** Taps [node], or the nearest node above it that takes a tap. */
fun click(node: SemanticsNode) {
    generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
}

/** Taps the text [text] on the activity's screen. */
fun clickText(activity: Activity, text: String) = click(semanticsNodes(activity).first { text in it.texts })

/** A finger drags the node tagged [tag] down by about a third of the screen, as a pull to refresh does. */
fun pullDown(activity: Activity, tag: String) {
    val node = tagged(activity, tag).boundsInWindow
    val root = activity.window.decorView
    val start = SystemClock.uptimeMillis()
    fun touch(action: Int, step: Int) =
        root.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 16L, action, node.center.x, node.top + 10f + step * 30f, 0))
    touch(MotionEvent.ACTION_DOWN, 0)
    for (step in 1..20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        touch(MotionEvent.ACTION_MOVE, step)
    }
    touch(MotionEvent.ACTION_UP, 20)
}

/**
 * Lets frames come only as the main looper's clock moves: a screen with an endless animation (a shimmer) then
 * still idles. Call before the activity is built; [idleUntil] moves the clock.
 */
fun pauseFrames() = ShadowChoreographer.setPaused(true)

/** Runs the main looper a frame at a time until [done] holds (the backend answers on other threads); fails after 30 seconds. */
fun idleUntil(what: () -> String = { "timed out" }, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 30_000
    while (!done()) {
        check(System.currentTimeMillis() < deadline, what)
        // State written outside a composition reaches it once applied; frames come as the clock moves.
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        Thread.sleep(10)
    }
}

/** The address [webView] was last told to load, waiting up to 4 s for the screen to load one. */
fun loadedUrl(webView: WebView): String? {
    repeat(200) {
        shadowOf(webView).lastLoadedUrl?.let { return it }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    return null
}

/** The nodes described "4": a receipt's fourth star, and once its review sheet is up, the sheet's too. */
fun fourthStars(activity: Activity): List<SemanticsNode> =
    semanticsNodes(activity).filter { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("4") }

/** Rates 4 from a receipt: its fourth star opens the review sheet, whose fourth star is sent; the result is closed. */
fun rateFourFromTheReceiptsStars(activity: Activity) {
    click(fourthStars(activity).first())
    idleUntil({ "the review form in ${texts(activity)}" }) { hasTag(activity, "submitButton") }
    click(fourthStars(activity).last())
    click(tagged(activity, "submitButton"))
    idleUntil({ "the result in ${texts(activity)}" }) { activity.getString(com.selvinor.R.string.rate_experience) in texts(activity) }
    clickText(activity, activity.getString(com.selvinor.R.string.close))
}
