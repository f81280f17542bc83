package app.compose.content2

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Button
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextStyle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Locale

/** The button label drawn by TextButtonContent is upper-cased the same under every locale. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextButtonContentTest {

    @Test
    fun labelIsUpperCasedWithTheRootLocaleEvenUnderTurkish() {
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
                TextButtonContent("pin kiosk", false, 3, TextStyle.Default, null)(this, currentComposer, 0)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val texts = mutableListOf<String>()
        collect(activity.window.decorView, texts)
        assertEquals(listOf("PIN KIOSK"), texts)
    }

    private fun collect(view: View, texts: MutableList<String>) {
        if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, texts)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }

    private fun collect(node: SemanticsNode, texts: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.children.forEach { collect(it, texts) }
    }
}
