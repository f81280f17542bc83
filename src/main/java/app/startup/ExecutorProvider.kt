/*
 * Supplies coroutine dispatchers to a Firebase component container: create looks up the Executor
 * qualified by the annotation that matches type and wraps it with asCoroutineDispatcher. The
 * companion holds one factory per type for registration.
 */
package app.startup

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

class ExecutorProvider(val type: Int) : ComponentFactory<Any> {

    override fun create(container: ComponentContainer): Any {
        // Type 0 is Blocking, 1 Lightweight, 2 Background, and any other value, including 3, falls
        // back to the UiThread executor.
        return when (type) {
            0 ->  container.get(Qualified.qualified(Blocking::class.java, Executor::class.java)).asCoroutineDispatcher()
            1 ->  container.get(Qualified.qualified(Lightweight::class.java, Executor::class.java)).asCoroutineDispatcher()
            2 ->  container.get(Qualified.qualified(Background::class.java, Executor::class.java)).asCoroutineDispatcher()
            else -> container.get(Qualified.qualified(UiThread::class.java, Executor::class.java)).asCoroutineDispatcher()
        }
    }

    companion object {
        val BLOCKING = ExecutorProvider(0)
        val LIGHTWEIGHT = ExecutorProvider(1)
        val BACKGROUND = ExecutorProvider(2)
        val UI = ExecutorProvider(3)
    }
}
