package app.support

import frames.TransitionFrame
import runtime.FrameClocks
import tasks.TaskScope
import tasks.TaskScopes

// Runs the transition's frame callback on every frame while the scope is active.
fun pollingLambda(transition: RepeatingTransition): suspend TaskScope.() -> Unit = {
    val durationScale = Durations.scaleOf(this.coroutineContext)
    while (TaskScopes.isActive(this)) {
        // The scale is read once, before the loop. Each pass suspends until the next frame, then
        // activity is checked again.
        FrameClocks.of(kotlin.coroutines.coroutineContext).awaitFrame(TransitionFrame(transition, durationScale))
    }
}
