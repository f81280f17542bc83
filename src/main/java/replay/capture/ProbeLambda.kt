package replay.capture

import androidx.compose.ui.platform.AndroidComposeView
import kotlin.jvm.internal.Lambda
import platform.PlatformSupport

/**
 * Function with no parameters whose work on [capture] is selected by [kind].
 */
internal class ProbeLambda(
    val capture: ActivityComponent,
    val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            // Kind 0 creates platform support for the component's host.
            0 -> PlatformSupport.create(capture.host)
            else ->
                // touching a Compose class tells whether Compose is on the classpath
                try {
                    // A missing class raises NoClassDefFoundError, which is an Error, so Throwable
                    // is caught instead of Exception.
                    AndroidComposeView.q1_3
                    true
                } catch (e: Throwable) {
                    capture.sdk.logger.error("Compose not available: $e.")
                    false
                }
        }
}
