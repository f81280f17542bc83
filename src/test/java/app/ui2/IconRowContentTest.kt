package app.ui2

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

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

        val texts = mutableListOf<String>()
        collect(activity.window.decorView, texts)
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

    private fun collect(view: View, texts: MutableList<String>) {
        if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, texts)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }

    private fun collect(node: SemanticsNode, texts: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.children.forEach { collect(it, texts) }
    }
}
