/*
 * Each invoke builds a new single-threaded scheduled executor whose thread is named
 * "PostHogReplayThread". INSTANCE is one shared zero-argument function object, but every call on
 * it still creates a separate executor.
 */
package replay.capture

import java.util.concurrent.Executors
import kotlin.jvm.internal.Lambda
import com.posthog.internal.PostHogThreadFactory

/**
 * Creates the single-threaded scheduled executor used by session replay.
 */
internal class ReplayExecutorFactory(arity: Int) : Lambda<Any?>(arity), Function0<Any?> {
    override fun invoke(): Any? =
        Executors.newSingleThreadScheduledExecutor(
            PostHogThreadFactory("PostHogReplayThread"),
        )

    companion object {
        @JvmField
        val INSTANCE = ReplayExecutorFactory(0)
    }
}
