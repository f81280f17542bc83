package com.selvinor.base_shared_preferences.worker

import android.os.Looper
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import com.selvinor.SelvinorApplication
import com.selvinor.main_screen.MainScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import robolectric.runWork
import robolectric.scheduledWork
import java.io.File

/**
 * The picture clean-up job: closing the main screen schedules it with WorkManager (battery not low); the app's
 * worker factory, keyed by worker class name as the application registers it, builds the worker, which deletes
 * the pictures in the cache and nothing else.
 */
@RunWith(RobolectricTestRunner::class)
class CleanAllPicturesWorkerTest {

    @Test
    fun closingTheMainScreenSchedulesTheCleanUpOfCachedPictures() {
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        val photo = File(app.cacheDir, "20261216_051000.jpg").apply { writeText("jpeg") }
        val document = File(app.cacheDir, "receipt.pdf").apply { writeText("pdf") }
        Robolectric.buildActivity(MainScreenActivity::class.java).setup().pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()

        val scheduled = app.scheduledWork(CleanAllPicturesWorker::class.java)
        assertEquals(WorkInfo.State.ENQUEUED, scheduled.state)
        assertTrue(scheduled.constraints.requiresBatteryNotLow())

        assertEquals(ListenableWorker.Result.success(), app.runWork(scheduled, CleanAllPicturesWorker::class.java))
        assertFalse(photo.exists())
        assertTrue(document.exists())
    }
}
