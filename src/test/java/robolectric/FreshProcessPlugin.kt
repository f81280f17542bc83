package robolectric

import androidx.compose.ui.platform.AndroidUiDispatcher
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.threeten.bp.zone.ZoneRulesInitializer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * Each Robolectric test starts the Application anew, as a fresh process would, but the JVM's statics stay.
 * SelvinorApplication registers the zone rules loader once per process (AndroidThreeTen.init), which throws
 * once any earlier test has touched the time zones: so the zone rules initializer is made unset again before
 * each test's Application starts. The zone rules already loaded stay loaded.
 *
 * Compose's main dispatcher (AndroidUiDispatcher.Main) is made once per process too. Between tests Robolectric
 * drops the main looper's queued messages: a dispatch or frame that an earlier test left posted never comes, the
 * dispatcher still counts it as posted, and no composition of a later test recomposes. So before each test the
 * dispatcher counts nothing as posted: its next dispatch posts again and runs what it still holds.
 */
class FreshProcessPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val type = ZoneRulesInitializer::class.java
        (type.getDeclaredField("INITIALIZED").apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
        (type.getDeclaredField("INITIALIZER").apply { isAccessible = true }.get(null) as AtomicReference<*>).set(null)
        val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (main.isInitialized()) {
            val dispatcher = (main.value as CoroutineContext)[ContinuationInterceptor] as AndroidUiDispatcher
            for (posted in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
                AndroidUiDispatcher::class.java.getDeclaredField(posted).apply { isAccessible = true }.setBoolean(dispatcher, false)
            }
        }
    }
}
