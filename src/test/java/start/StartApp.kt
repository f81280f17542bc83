package start

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.account3.AccountApi
import app.core2.AppComponent
import app.ticket.service.SyncTicketApi
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.stopApp
import backend.topUp
import com.selvinor.account_data.dto.EditProfileRequest
import com.selvinor.parking_ticket_data.dto.GetTicketRequest
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app in its host, Robolectric, as Android would: the Application that the manifest names, then its
 * launcher activity, then each activity that one starts in turn. Prints what the last screen shows and saves a
 * picture of it (target/start.png). Classes that are not in the build yet are reported, not started. The app
 * reaches the backend stand-in (stubs/backend), started on this machine, through its setting -Dselvinor.backend.url.
 *
 * Run: mvn -Pstart test (once as a new user, saving target/start.png, and once signed in, target/start-signed-in.png)
 */
@RunWith(StartApp.Runner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
open class StartApp {
    /** While the manifest's Application is not in the build, runs the start under the plain Application. */
    class Runner(testClass: Class<*>) :
        RobolectricTestRunner(if (loadable(applicationName())) testClass else WithoutApplication::class.java)

    @Config(application = PlainApplication::class)
    class WithoutApplication : StartApp()

    class PlainApplication : Application()

    /** The backend stand-in on this machine, which the app's setting points at for the run. */
    private val server = BackendServer().start().also { System.setProperty("selvinor.backend.url", it.url) }

    @After
    fun stopBackend() = server.stopApp()

    @Test
    fun start() = run(File("target/start.png"))

    /**
     * The same start for a signed-in user: an account signs in by phone and OTP through the stand-in, does what a
     * user would (sets its name, links and tops up its GoPay wallet, scans the ticket the Grand Mall's gate gave it),
     * and the device's last position is the Grand Mall's; then the launcher.
     */
    @Test
    fun startSignedIn() {
        val component = (RuntimeEnvironment.getApplication() as? GeneratedComponentManager<*>)?.generatedComponent()
        if (component !is AppComponent) {
            println("START could not sign in: the app component is not in the build yet")
            return
        }
        val token = server.signInApp("6281500000001")
        val ticket = server.tickets.enter(1, "CAR", "B 1234 STA")!!
        runBlocking {
            server.retrofit(token).create(AccountApi::class.java).editProfile(EditProfileRequest(fullName = "Rina Hartono", appHashString = null))
            server.retrofit(token).create(SyncTicketApi::class.java).scanTicket(GetTicketRequest(ticket.number))
            // The position the app saves from the device's location updates, which this host has none of.
            component.dataSource().holder.putString("LATITUDE", "-6.2088")
            component.dataSource().holder.putString("LONGITUDE", "106.8456")
        }
        server.topUp(token, "GOPAY", 50_000)
        println("START as a signed-in user: 6281500000001 (Rina Hartono) by OTP through the backend stand-in at ${server.url}")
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
        val root = activity.window.decorView
        settle(root)
        println("START screen of ${activity.javaClass.name}:")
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

    /** Runs the screen until what it shows has stayed the same for 3 s (its calls to the backend answered), at most 20 s. */
    private fun settle(root: View) {
        var shown = texts(root)
        var since = System.currentTimeMillis()
        val deadline = since + 20_000
        while (System.currentTimeMillis() - since < 3_000 && System.currentTimeMillis() < deadline) {
            // State written outside a composition reaches it once applied; frames come as the clock moves.
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(10)
            texts(root).takeIf { it != shown }?.let { shown = it; since = System.currentTimeMillis() }
        }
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
