package robolectric

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.threeten.bp.zone.ZoneRulesInitializer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Each Robolectric test starts the Application anew, as a fresh process would, but the JVM's statics stay.
 * SelvinorApplication registers the zone rules loader once per process (AndroidThreeTen.init), which throws
 * once any earlier test has touched the time zones: so the zone rules initializer is made unset again before
 * each test's Application starts. The zone rules already loaded stay loaded.
 */
class FreshProcessPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val type = ZoneRulesInitializer::class.java
        (type.getDeclaredField("INITIALIZED").apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
        (type.getDeclaredField("INITIALIZER").apply { isAccessible = true }.get(null) as AtomicReference<*>).set(null)
    }
}
