/*
 * Lazily creates and caches one shared instance each of a main-thread handler wrapper,
 * WorkerHelper, CacheHelper and CoreHelper. It also copies an overlay target into a snapshot.
 */
package app.core

import android.os.Handler
import android.os.Looper
import app.work.OverlaySnapshot
import app.work.OverlayTarget

object SingletonHolder {
    fun getMainHandlerExecutor(): CoroutineContextHolder {
        // Checks once without locking and again inside a lock on the holder's class, so threads
        // racing on the first call still store a single instance.
        return MainHandlerHolder.instance ?: synchronized(MainHandlerHolder::class.java) {
            MainHandlerHolder.instance ?: CoroutineContextHolder(
                Handler(
                    Looper.getMainLooper()
                )
            ).also {
                MainHandlerHolder.instance = it
            }
        }
    }

    fun getWorkerInstance(): WorkerHelper {
        return WorkerHelper.instance ?: synchronized(WorkerHelper::class.java) {
            WorkerHelper.instance ?: WorkerHelper().also {
                WorkerHelper.instance = it
            }
        }
    }

    /**
     * Copies only rect and shape; nothing else from the target is kept.
     */
    fun toDataSnapshot(reportedTarget: OverlayTarget): OverlaySnapshot {
        return OverlaySnapshot(
            rect = reportedTarget.rect,
            shape = reportedTarget.shape
        )
    }

    fun getCacheInstance(): CacheHelper {
        return CacheHelper.instance ?: synchronized(CacheHelper::class.java) {
            CacheHelper.instance ?: CacheHelper(0).also {
                CacheHelper.instance = it
            }
        }
    }

    fun getCoreInstance(): CoreHelper {
        return CoreHelper.instance ?: synchronized(CoreHelper::class.java) {
            CoreHelper.instance ?: CoreHelper(0).also {
                CoreHelper.instance = it
            }
        }
    }
}
