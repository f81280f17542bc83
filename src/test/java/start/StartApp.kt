package start

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.core2.AppComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app in its host, Robolectric, as Android would: the Application that the manifest names, then its
 * launcher activity, then each activity that one starts in turn. Prints what the last screen shows and saves a
 * picture of it (target/start.png). Classes that are not in the build yet are reported, not started.
 *
 * Run: mvn -Pstart test (once as a new user, saving target/start.png, and once signed in, target/start-signed-in.png)
 */
@RunWith(StartApp.Runner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
open class StartApp {
    /** While the manifest's Application is not in the build, runs the start under the plain Application. */
    class Runner(testClass: Class<*>) :
        RobolectricTestRunner(if (loadable(applicationName())) testClass else WithoutApplication::class.java)

    @Config(application = PlainApplication::class)
    class WithoutApplication : StartApp()

    class PlainApplication : Application()

    @Test
    fun start() = run(File("target/start.png"))

    /** The same start for a signed-in user: a sign-in token in the app's store, then the launcher. */
    @Test
    fun startSignedIn() {
        val component = (RuntimeEnvironment.getApplication() as? GeneratedComponentManager<*>)?.generatedComponent()
        if (component !is AppComponent) {
            println("START could not sign in: the app component is not in the build yet")
            return
        }
        runBlocking { component.dataSource().holder.putString("AUTHORIZATION", "Bearer start") }
        println("START as a signed-in user")
        run(File("target/start-signed-in.png"))
    }

    private fun run(picture: File) {
        val applicationName = applicationName()
        if (loadable(applicationName)) println("START application: $applicationName")
        else println("START could not start the application $applicationName: not in the build yet")
        val launcher = launcherName()
        if (launcher == null || !loadable(launcher)) {
            println("START could not start the launcher activity $launcher: not in the build yet")
            return
        }
        var activity: Activity = startActivity(Class.forName(launcher))
        for (hop in 0 until 5) {
            val next = nextStarted() ?: break
            val name = next.component?.className ?: break
            if (!loadable(name)) {
                println("START $name was started but is not in the build yet")
                break
            }
            println("START ${activity.javaClass.name} started $name")
            activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), next).setup().get()
            idle()
        }
        println("START screen of ${activity.javaClass.name}:")
        val root = activity.window.decorView
        texts(root).forEach { println("  $it") }
        save(root, picture)
        println("START picture saved to target/${picture.name}")
    }

    private fun startActivity(type: Class<*>): Activity {
        println("START launcher activity: ${type.name}")
        val activity = Robolectric.buildActivity(type.asSubclass(Activity::class.java)).setup().get()
        idle()
        return activity
    }

    /** The next activity started, waiting up to 5 s: a screen may route only after its background work (a store read). */
    private fun nextStarted(): android.content.Intent? {
        repeat(25) {
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
            idle()
        }
        return null
    }

    private fun idle() {
        repeat(3) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(200) }
    }

    /** The text of each visible TextView, and of each Compose node that carries text. */
    private fun texts(view: View): List<String> {
        val found = mutableListOf<String>()
        if (view.visibility != View.VISIBLE) return found
        if (view is TextView && view.text.isNotBlank()) found += view.text.toString()
        if (view is ViewRootForTest) semanticsTexts(view.semanticsOwner.unmergedRootSemanticsNode, found)
        if (view is ViewGroup) for (i in 0 until view.childCount) found += texts(view.getChildAt(i))
        return found
    }

    private fun semanticsTexts(node: SemanticsNode, found: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { found += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { found += it.text }
        node.children.forEach { semanticsTexts(it, found) }
    }

    private fun save(view: View, file: File) {
        val width = view.width.takeIf { it > 0 } ?: 1080
        val height = view.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

private val manifest: String by lazy { File("src/main/AndroidManifest.xml").readText() }

private fun applicationName(): String =
    Regex("<application[^>]*android:name=\"([^\"]+)\"", RegexOption.DOT_MATCHES_ALL).find(manifest)!!.groupValues[1]

/** The activity whose intent filter holds the LAUNCHER category. */
private fun launcherName(): String? =
    Regex("<activity\\s([^>]*?)(/>|>(.*?)</activity>)", RegexOption.DOT_MATCHES_ALL).findAll(manifest)
        .firstOrNull { "android.intent.category.LAUNCHER" in it.groupValues[3] }
        ?.let { Regex("android:name=\"([^\"]+)\"").find(it.groupValues[1])?.groupValues?.get(1) }

private fun loadable(name: String?): Boolean =
    name != null && runCatching { Class.forName(name, false, StartApp::class.java.classLoader) }.isSuccess
