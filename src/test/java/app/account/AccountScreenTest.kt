package app.account

import android.os.Looper
import android.provider.Settings
import app.R
import app.core2.AppComponent
import app.mainscreen.createIntent
import backend.BackendServer
import backend.signInApp
import backend.stopApp
import com.selvinor.SelvinorApplication
import com.selvinor.main_screen.MainScreenActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import robolectric.clickText
import robolectric.idleUntil
import robolectric.texts

/**
 * The main screen's account tab shows the signed-in user's profile as the backend holds it (or as stored,
 * when the backend cannot be reached), and its notification warning opens the app's notification settings.
 */
@RunWith(RobolectricTestRunner::class)
class AccountScreenTest {

    private val server = BackendServer().start()

    private var screen: ActivityController<MainScreenActivity>? = null

    @After
    fun stopServer() {
        // The screen is closed and its Compose work run out, or later Compose tests in this JVM wait on it.
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        server.stopApp()
    }

    @Test
    fun showsTheBackendProfileAndOpensTheNotificationSettings() {
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        val token = server.signInApp("6281200003333")
        server.accounts.session(token)!!.fullName = "Rina Wijaya"

        val intent = createIntent(app, isSelectAccountMenu = true)
        val activity = Robolectric.buildActivity(MainScreenActivity::class.java, intent).also { screen = it }.setup().get()

        idleUntil({ texts(activity).toString() }) { "Rina Wijaya" in texts(activity) }
        assertTrue(texts(activity).toString(), "6281200003333" in texts(activity))

        clickText(activity, activity.getString(R.string.notification_warning_title))
        // The screens started so far (the main screen asks for its permissions too), up to the settings page.
        var settings: android.content.Intent? = null
        idleUntil {
            settings = generateSequence { shadowOf(activity).nextStartedActivity }
                .firstOrNull { it.action == Settings.ACTION_APP_NOTIFICATION_SETTINGS } ?: settings
            settings != null
        }
        assertEquals(app.packageName, settings?.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun withoutTheBackendTheTabShowsTheStoredProfile() {
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        server.signInApp("6281200004444")
        val store = (app.generatedComponent() as AppComponent).dataSource().holder
        runBlocking { store.putString("FULLNAME", "Budi Santoso") }
        server.stop()

        val intent = createIntent(app, isSelectAccountMenu = true)
        val activity = Robolectric.buildActivity(MainScreenActivity::class.java, intent).also { screen = it }.setup().get()

        // The refresh fails; the name stored at the last sign-in is shown all the same.
        idleUntil({ texts(activity).toString() }) { "Budi Santoso" in texts(activity) }
    }
}
