package com.selvinor.force_sign_up

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A guest asked to sign up first: the sign-up button takes them to the login screen, in place of this one. */
@RunWith(RobolectricTestRunner::class)
class ForceSignUpActivityTest {

    @Test
    fun signUpOpensTheLoginScreen() {
        val activity = Robolectric.buildActivity(ForceSignUpActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val nodes = mutableListOf<SemanticsNode>()
        collect(activity.window.decorView, nodes)
        nodes.first { it.config.getOrNull(SemanticsProperties.TestTag) == "buttonForceSignUp" }
            .config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("com.selvinor.login.LoginActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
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
