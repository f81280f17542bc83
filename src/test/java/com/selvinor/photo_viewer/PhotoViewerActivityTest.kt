package com.selvinor.photo_viewer

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import robolectric.semanticsNodes

/** The photo viewer opens on the photo its caller picked, one page a photo, and its close button ends it. */
@RunWith(RobolectricTestRunner::class)
class PhotoViewerActivityTest {

    @Test
    fun opensOnThePickedPhotoAndCloses() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val urls = arrayListOf("https://img.example/a.png", "https://img.example/b.png", "https://img.example/c.png")
        PhotoViewerActivity.start(caller, urls, 1)
        val intent = shadowOf(caller).nextStartedActivity

        val activity = Robolectric.buildActivity(PhotoViewerActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val nodes = semanticsNodes(activity)
        // Three pages side by side: the middle one is shown when the scroll stands at half its range.
        val range = nodes.firstNotNullOf { it.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange) }
        assertTrue(range.maxValue() > 0f)
        assertEquals(range.maxValue() / 2, range.value(), 0.5f)

        val close = nodes.single { it.config.getOrNull(SemanticsActions.OnClick) != null }
        assertFalse(activity.isFinishing)
        close.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(activity.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
