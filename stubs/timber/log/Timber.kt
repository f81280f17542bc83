// Stand-in for Timber (com.jakewharton.timber is not served): the calls the app makes, a tag for
// the next message and a message at a priority, written to Android's log.
package timber.log

import android.util.Log

object Timber {
    private val nextTag = ThreadLocal<String?>()

    /** Sets the tag of the next message logged on this thread. */
    @JvmStatic
    fun tag(tag: String): Timber {
        nextTag.set(tag)
        return this
    }

    /** Logs message at priority, under the tag set last on this thread, once. */
    @JvmStatic
    fun log(priority: Int, message: String) {
        val tag = nextTag.get() ?: "Timber"
        nextTag.remove()
        Log.println(priority, tag, message)
    }
}
