package app.dispatch

import com.google.android.gms.tasks.OnFailureListener
import timber.log.Timber

/** Logs a failed detection task; [kind] tells which caller added it. The frame itself is released by the complete listener. */
class TaskFailureListener(private val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Timber.e(e, "task failed (%d)", kind)
    }
}
