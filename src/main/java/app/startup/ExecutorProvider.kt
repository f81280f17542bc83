package app.startup

import app.background.ComponentFactory
import app.background.Qualified
import app.components.ClearAllSessionUseCase
import app.coroutines.toCoroutinesExecutor
import app.qualifiers.Background
import app.qualifiers.Blocking
import app.qualifiers.Lightweight
import app.qualifiers.Ui
import java.util.concurrent.Executor

class ExecutorProvider(val type: Int) : ComponentFactory {

    override fun create(container: ClearAllSessionUseCase): Any {
        // Types 0, 1 and 2 select their own qualifier. Any other type, not just 3, resolves to the
        // Ui executor.
        return when (type) {
            0 ->  container.get(Qualified(Blocking::class.java, Executor::class.java)).toCoroutinesExecutor()
            1 ->  container.get(Qualified(Lightweight::class.java, Executor::class.java)).toCoroutinesExecutor()
            2 ->  container.get(Qualified(Background::class.java, Executor::class.java)).toCoroutinesExecutor()
            else -> container.get(Qualified(Ui::class.java, Executor::class.java)).toCoroutinesExecutor()
        }
    }

    /**
     * Shared instances. Each constructor argument must match a branch in create.
     */
    companion object {
        val BLOCKING = ExecutorProvider(0)
        val LIGHTWEIGHT = ExecutorProvider(1)
        val BACKGROUND = ExecutorProvider(2)
        val UI = ExecutorProvider(3)
    }
}
