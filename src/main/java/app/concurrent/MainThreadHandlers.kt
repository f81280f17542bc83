/*
 * Builds a Handler on a given Looper and, once, wraps one for the main looper as a coroutine
 * dispatcher. API 28 and newer use Handler.createAsync looked up by reflection. Older versions try
 * the hidden (Looper, Callback, Boolean) constructor with true, and fall back to a plain Handler
 * when that constructor is absent.
 */
package app.concurrent

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainThreadHandlers {

    @JvmField
    val ZERO: Int = 0

    /** The main thread [Choreographer]. */
    @Volatile
    private var choreographerMainThread: Choreographer? = null

    /**
     * Null when building the handler or dispatcher threw, so every reader must handle the null
     * case.
     */
    val mainDispatcher: HandlerDispatcher?

    init {
        // A failure while creating the main thread handler is swallowed.
        mainDispatcher =
            runCatching {
                createMainHandler(Looper.getMainLooper()).asCoroutineDispatcher()
            }.getOrNull()
    }

    @JvmStatic
    fun createMainHandler(looper: Looper): Handler {
        // This branch catches nothing, so a NoSuchMethodException here reaches the caller instead
        // of falling back.
        if (Build.VERSION.SDK_INT >= 28) {
            val createAsyncMethod =
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            // The receiver is null because createAsync is static.
            return createAsyncMethod.invoke(null, looper) as Handler
        }

        try {
            val constructor =
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )

            return constructor.newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            // Only NoSuchMethodException reaches this fallback, and it yields an ordinary Handler.
            return Handler(looper)
        }

    }


}
