package workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/** Builds one worker class with its injected dependencies. */
interface WorkerAssistedFactory {
    fun create(appContext: Context, params: WorkerParameters): ListenableWorker
}
