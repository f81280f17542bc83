package app.dialog

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import org.robolectric.RuntimeEnvironment
import app.account.ProfileInfoProvider
import app.db.statements.CompositeTask
import config.ConfigStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The app state that every screen keeps: FOREGROUND while one of its activities is resumed,
 * BACKGROUND once it pauses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForegroundStateTest {

    class ScreenActivity : BaseInjectActivity()

    @Test
    fun resumedScreenMarksTheAppForegroundAndPausedBackground() {
        val context = RuntimeEnvironment.getApplication()
        val store = ConfigStore(PreferenceDataStoreFactory.create { File(context.filesDir, "state_test.preferences_pb") })
        val controller = Robolectric.buildActivity(ScreenActivity::class.java).create()
        controller.get().setAppStateToForegroundUseCase = ProfileInfoProvider(CompositeTask(store, context), 0)

        controller.start().resume()
        assertEquals("FOREGROUND", awaitState(store, "FOREGROUND"))
        controller.pause()
        assertEquals("BACKGROUND", awaitState(store, "BACKGROUND"))
    }

    /** The write runs on the store's own thread and resumes on the main looper, so both are let run. */
    private fun awaitState(store: ConfigStore, expected: String): String? {
        var value: String? = null
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value = runBlocking { store.getString("ACTIVE_STATE", null) }
            if (value == expected) return value
            Thread.sleep(10)
        }
        return value
    }
}
