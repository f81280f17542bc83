/*
 * Turns an integer id into a coroutine launcher. The id picks one of four qualified Executor
 * bindings, the executor is fetched from the container, and it is wrapped with
 * CoroutineLauncher.fromExecutor. The companion holds one shared instance per id, so callers
 * choose a fixed factory instead of passing raw ids. create looks the executor up again on every
 * call and keeps nothing between calls.
 */
package app.executor

import app.background.ComponentFactory
import app.background.Qualified
import app.coroutine.CoroutineLauncher
import app.qualifier.BackgroundQualifier
import app.qualifier.BlockingQualifier
import app.qualifier.LightweightQualifier
import app.qualifier.UiQualifier
import app.session.ClearAllSessionUseCase
import java.util.concurrent.Executor

class ExecutorRegistrar(val id: Int) : ComponentFactory {
    override fun create(container: ClearAllSessionUseCase): Any? {
        // Ids 0, 1 and 2 pick the blocking, lightweight and background qualifiers. Every other id,
        // including 3 and negative values, falls through to the UI qualifier.
        when (id) {
            0 -> {
                val key = Qualified(BlockingQualifier::class.java, Executor::class.java)
                // The cast throws if the container has no Executor under this key, or if it
                // returns some other type.
                val executor = container.get(key) as Executor
                return CoroutineLauncher.fromExecutor(executor)
            }
            1 -> {
                val key = Qualified(LightweightQualifier::class.java, Executor::class.java)
                val executor = container.get(key) as Executor
                return CoroutineLauncher.fromExecutor(executor)
            }
            2 -> {
                val key = Qualified(BackgroundQualifier::class.java, Executor::class.java)
                val executor = container.get(key) as Executor
                return CoroutineLauncher.fromExecutor(executor)
            }
            else -> {
                val key = Qualified(UiQualifier::class.java, Executor::class.java)
                val executor = container.get(key) as Executor
                return CoroutineLauncher.fromExecutor(executor)
            }
        }
    }

    companion object {
        @JvmField
        val BLOCKING = ExecutorRegistrar(0)
        @JvmField
        val LIGHTWEIGHT = ExecutorRegistrar(1)
        @JvmField
        val BACKGROUND = ExecutorRegistrar(2)
        @JvmField
        val UI_EXECUTOR = ExecutorRegistrar(3)
    }
}
