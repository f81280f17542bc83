package workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import javax.inject.Provider

/**
 * Hands WorkManager the app's workers: [factories] maps a worker class name to the provider of its
 * [WorkerAssistedFactory]. Any other class name returns null, so WorkManager's default factory
 * builds it.
 */
class WorkerFactory(private val factories: Map<String, Provider<*>>) : androidx.work.WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        val provider = factories[workerClassName] ?: return null
        return (provider.get() as WorkerAssistedFactory).create(appContext, workerParameters)
    }
}
