/*
 * Composes TextButtonContent inside a Material3 Button while the default locale is Turkish, then
 * checks the only text drawn.
 */
package app.compose.content2

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Button
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.TextStyle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Locale
import robolectric.texts

/** The button label drawn by TextButtonContent is upper-cased the same under every locale. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextButtonContentTest {

    @Test
    fun labelIsUpperCasedWithTheRootLocaleEvenUnderTurkish() {
        // Under tr-TR, a locale-sensitive uppercase turns "i" into dotted "İ" and gives "PİN
        // KİOSK"; only a locale-independent uppercase gives "PIN KIOSK". The default is restored
        // in finally so later tests in the same JVM are unaffected.
        val previous = Locale.getDefault()
        Locale.setDefault(Locale("tr", "TR"))
        try {
            showsOnlyTheUpperCasedLabel()
        } finally {
            Locale.setDefault(previous)
        }
    }

    private fun showsOnlyTheUpperCasedLabel() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Button(onClick = {}) {
                // TextButtonContent answers a composable lambda, called here with the Button's
                // content scope and the current composer.
                TextButtonContent("pin kiosk", false, 3, TextStyle.Default, null)(this, currentComposer, 0)
            }
        }
        // Idling the main looper lets the composition run before texts reads the tree.
        shadowOf(Looper.getMainLooper()).idle()

        val texts = texts(activity)
        assertEquals(listOf("PIN KIOSK"), texts)
    }
}
