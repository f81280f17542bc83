package com.selvinor.on_boarding

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.selvinor.SelvinorApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Onboarding: the welcome pages are tracked by their 1-based number, and "start using the app" opens the main screen. */
@RunWith(RobolectricTestRunner::class)
class OnBoardingActivityTest {

    @Test
    fun startUsingTheAppOpensTheMainScreen() {
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        // The page shown is reported from the pager's effect, after the first frames.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.viewModel.title.isNotEmpty()) return@repeat
            Thread.sleep(50)
        }
        assertEquals("Onboarding Screen 1", activity.viewModel.title)

        val nodes = mutableListOf<SemanticsNode>()
        collect(activity.window.decorView, nodes)
        nodes.first { it.config.getOrNull(SemanticsProperties.TestTag) == "startUsingAppButtonOnBoarding" }
            .config[SemanticsActions.OnClick].action!!.invoke()

        var started: String? = null
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            started = started ?: shadowOf(app).nextStartedActivity?.component?.className
            if (started != null) return@repeat
            Thread.sleep(50)
        }
        assertEquals("com.selvinor.main_screen.MainScreenActivity", started)
        assertTrue(activity.viewModel.uiState.value.navigateToMain)
    }

    private fun collect(view: View, nodes: MutableList<SemanticsNode>) {
        if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, nodes)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), nodes)
    }

    private fun collect(node: SemanticsNode, nodes: MutableList<SemanticsNode>) {
        nodes += node
        node.children.forEach { collect(it, nodes) }
    }
}
