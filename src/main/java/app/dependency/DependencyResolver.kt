package app.dependency

import java.util.Collections
import kotlinx.coroutines.sync.withLock

/**
 * Holds the dependencies registered at class load time, keyed by subscriber name.
 */
object DependencyResolver {

    /**
     * Registered dependencies, keyed by subscriber name.
     */
    val dependencies = Collections.synchronizedMap(LinkedHashMap<SubscriberName, Dependency>())

    /**
     * Resolves every registered dependency while holding that dependency's lock.
     *
     * @return A map of resolved dependencies with their keys.
     */
    suspend fun resolveDependencies(): Map<SubscriberName, Dependency> {
        // Builds a new map with the same keys, suspending on each dependency's mutex in turn. Each
        // value is read again from the map while that lock is held.
        return dependencies.mapValues { (subscriberName, dependency) ->
            dependency.mutex.withLock { getDependency(subscriberName) }
        }
    }

    /**
     * Throws IllegalStateException for a name that was never registered. It never returns null.
     */
    fun getDependency(subscriberName: SubscriberName): Dependency =
        dependencies[subscriberName]
            ?: throw IllegalStateException(
                "Cannot get dependency $subscriberName. Dependencies should be added at class load time."
            )
}
