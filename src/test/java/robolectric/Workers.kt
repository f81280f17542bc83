package robolectric

import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.selvinor.SelvinorApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.util.concurrent.Executors

/** The one work request WorkManager holds for worker class [workerClass] (a request is tagged with its class name). */
fun SelvinorApplication.scheduledWork(workerClass: Class<*>): WorkInfo =
    WorkManager.getInstance(this).getWorkInfosByTag(workerClass.name).get().single()

/** Runs [work] as WorkManager would: the app's worker factory builds its worker, given [input], and does its work. */
fun SelvinorApplication.runWork(work: WorkInfo, workerClass: Class<*>, input: Data = Data.EMPTY): ListenableWorker.Result {
    val factory = workManagerConfiguration.workerFactory
    val executor = Executors.newSingleThreadExecutor()
    val parameters = WorkerParameters(
        work.id, input, work.tags, WorkerParameters.RuntimeExtras(), 0, 0, executor, Dispatchers.Default,
        WorkManagerTaskExecutor(executor), factory,
        ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
        ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() }
    )
    val worker = factory.createWorker(this, workerClass.name, parameters) as CoroutineWorker
    return runBlocking { worker.doWork() }
}
