package com.selvinor.base_features

import android.os.Looper
import app.core2.ApplicationComponent
import app.core2.SessionComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A screen of the app gets its component as Hilt's managers build it from the app's own DI
 * (AppComponent -> SessionComponent -> ApplicationComponent) and takes its app-state use case from it.
 */
@RunWith(RobolectricTestRunner::class)
class CustomActivityInjectionTest {

    class ScreenActivity : CustomActivity()

    @Test
    fun screenIsInjectedFromTheAppComponentAndMarksTheAppForeground() {
        val controller = Robolectric.buildActivity(ScreenActivity::class.java).create()
        val activity = controller.get()
        val component = activity.generatedComponent() as ApplicationComponent
        assertSame(component, activity.generatedComponent())
        assertSame(component.sessionComponent.appComponent, component.appComponent)
        assertSame(SessionComponent::class.java, component.sessionComponent.javaClass)

        controller.start().resume()
        // The write runs on the store's own thread and resumes on the main looper, so both are let run.
        var state: String? = null
        var tries = 0
        while (state != "FOREGROUND" && tries++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            state = runBlocking { component.appComponent.preferencesStore().holder.getString("ACTIVE_STATE", null) }
            if (state != "FOREGROUND") Thread.sleep(10)
        }
        assertEquals("FOREGROUND", state)
    }
}
