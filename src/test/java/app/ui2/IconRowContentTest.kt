package app.ui2

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.texts

/**
 * The compiled-form list content, run in a real composition: its column node, spacers and texts
 * reach the screen, the intro first and then the five bullets in order, HTML tags dropped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IconRowContentTest {

    @Test
    fun listContentShowsTheIntroThenTheBulletsInOrder() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            (IconRowContent.listContent as (Composer, Int) -> Unit)(currentComposer, 0)
        }
        shadowOf(Looper.getMainLooper()).idle()

        val texts = texts(activity)
        assertEquals(
            listOf(
                "Motorcycles you can register",
                "1. Add your motorcycle with its plate number.",
                "2. Pick its brand and model from the list.",
                "3. Check that the plate number is correct.",
                "4. Save it to use it when you park.",
                "5. You can change or remove it later.",
            ),
            texts,
        )
    }
}
