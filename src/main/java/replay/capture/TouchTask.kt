/*
 * Kind 0, built from an ActivityComponent, records press and release touches for session replay.
 * Kind 1, built from a source name and context, keeps the process-wide
 * SessionTracker.currentSession up to date. The primary constructor is private, so each kind only
 * gets the input types its branch casts to. Both paths run as Runnables with the time fixed when
 * the task was created.
 */
package replay.capture

import analytics.AnalyticsHub
import android.content.Context
import android.view.MotionEvent
import appsessions.SessionInfo
import appsessions.SessionLogger
import appsessions.SessionTracker
import appsettings.AppSettingsManager
import com.posthog.internal.replay.RRMouseInteraction
import sdkconfig.SdkConfig

/**
 * Either records a touch event for session replay or updates the current app session,
 * depending on [kind].
 */
internal class TouchTask private constructor(
    val kind: Int,
    val time: Long,
    val first: Any?,
    val second: Any?,
) : Runnable {
    constructor(
        time: Long,
        sourceName: String,
        context: Context,
    ) : this(1, time, sourceName, context)

    constructor(
        capture: ActivityComponent,
        touchEvent: MotionEvent,
        touchStartTime: Long,
    ) : this(0, touchStartTime, capture, touchEvent)

    override fun run() {
        when (kind) {
            0 -> {
                val capture = first as ActivityComponent
                val touchEvent = second as MotionEvent
                try {
                    // This return leaves run entirely, so nothing is recorded while replay is
                    // inactive.
                    if (!AnalyticsHub.isSessionReplayActive()) {
                        return
                    }

                    // Masking strips the pointer-index bits, so only the primary ACTION_DOWN and
                    // ACTION_UP match. Moves, cancels and extra-pointer events are ignored.
                    when (touchEvent.action and MotionEvent.ACTION_MASK) {
                        MotionEvent.ACTION_DOWN -> {
                            capture.handleTouchEvent(
                                time,
                                touchEvent,
                                RRMouseInteraction.TouchStart,
                            )
                        }

                        MotionEvent.ACTION_UP -> {
                            capture.handleTouchEvent(
                                time,
                                touchEvent,
                                RRMouseInteraction.TouchEnd,
                            )
                        }
                    }
                } catch (e: Throwable) {
                    // Errors are logged and swallowed so a bad event cannot stop the executor.
                    capture.sdk.logger.error(
                        "Executor#OnTouchEventListener $touchEvent failed: $e.",
                    )
                }
            }

            else -> {
                val eventTime = time
                val sourceName = first as String
                val context = second as Context
                // The last event time is read before any branch might replace the session.
                val lastEventTime = SessionTracker.currentSession?.lastEventTime
                // The first event with no session starts one at eventTime and logs an app
                // activation.
                if (SessionTracker.currentSession == null) {
                    SessionTracker.currentSession = SessionInfo(eventTime, null)
                    SessionLogger.logActivateApp(context, sourceName, SessionTracker.appId)
                } else if (lastEventTime != null) {
                    // For example, with lastEventTime 10_000 and the default timeout, an event at
                    // 75_000 gives 65_000 > 60_000 and starts a new session. An event at 12_500
                    // gives 2_500 and counts one interruption. An event at 10_800 changes only
                    // lastEventTime.
                    val suspendTime = eventTime - lastEventTime
                    val settings = AppSettingsManager.queryAppSettings(SdkConfig.getApplicationId())
                    // a pause longer than the session timeout (60 s by default) starts a new session
                    if (suspendTime > (settings?.sessionTimeoutSeconds ?: 60) * 1000) {
                        // Deactivation is logged with the old session before it is replaced.
                        SessionLogger.logDeactivateApp(sourceName, SessionTracker.currentSession, SessionTracker.appId)
                        SessionLogger.logActivateApp(context, sourceName, SessionTracker.appId)
                        SessionTracker.currentSession = SessionInfo(eventTime, null)
                    } else if (suspendTime > 1000L) {
                        SessionTracker.currentSession?.let { it.interruptionCount++ }
                    }
                }
                // Every path ends here, including a session whose lastEventTime was null, so the
                // latest time is stored and the session is saved.
                SessionTracker.currentSession?.lastEventTime = eventTime
                SessionTracker.currentSession?.save()
            }
        }
    }
}
