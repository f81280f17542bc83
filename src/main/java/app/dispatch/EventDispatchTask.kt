/*
 * Runs either a camera reopen or one registry event, chosen by the constructor. Kind 0 posts a
 * CameraTask of kind 2 on the serial executor, and kind 1 delivers its event to the registry once,
 * then sets done.
 */
package app.dispatch

import app.executor.SerialExecutor
import app.lifecycle.EventRegistry
import app.lifecycle.RegistryEvent

class EventDispatchTask private constructor(val kind: Int, val subject: Any, var done: Boolean, val dispatcher: Any) : Runnable {
    constructor(callback: CameraStateCallback, executor: SerialExecutor) : this(0, callback, false, executor)
    constructor(registry: EventRegistry, event: RegistryEvent) : this(1, event, false, registry)
    override fun run() {
        when (kind) {
            0 -> (dispatcher as SerialExecutor).execute(CameraTask(this, 2))
            else -> if (!done) { (dispatcher as EventRegistry).handleEvent(subject as RegistryEvent); done = true }
        }
    }
}
