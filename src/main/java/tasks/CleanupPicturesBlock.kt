package tasks

import androidx.work.ListenableWorker
import kotlinx.coroutines.CoroutineScope

/**
 * Deletes the pictures the app took or picked (the .jpg files it writes to the cache directory).
 * A file that cannot be deleted is left for the next run.
 */
class CleanupPicturesBlock(private val worker: ListenableWorker) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        worker.applicationContext.cacheDir
            ?.listFiles { file -> file.isFile && file.name.endsWith(".jpg", ignoreCase = true) }
            ?.forEach { it.delete() }
    }
}
