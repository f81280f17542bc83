/*
 * Turns a producer block into a flow: it launches the producer into a pipe, then hands each item
 * the pipe yields to the collector. It runs as a hand-written state machine. The label field
 * records where to resume: 0 means not yet started, 1 means after hasNext and 2 means after emit.
 * The fields i and item keep the pipe iterator and the launched job across suspensions. When the
 * pipe reports no further items, the launched job is cancelled and the lambda completes.
 */
package app.flow.internal

import app.parking.flow.FlowCollector
import concurrency.CoroutineLauncher
import concurrency.FlowQuery
import concurrency.TaskScope
import app.startup.Button2
import pipes.PipeIterator
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class CollectLambda(
    val collector: FlowCollector,
    val block: Function2<Any?, Any?, Any?>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<TaskScope, Continuation<Unit>, Any?> {
    lateinit var i: PipeIterator
    var label: Int = 0
    var item: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val collectLambda =
            CollectLambda(
                collector,
                block,
                completion as Continuation<Any?>,
            )
        // At this point item holds the scope passed to invoke, and state 0 reads it from there.
        // From then on the same field is reused to hold the launched job.
        collectLambda.item = value
        return collectLambda
    }

    /**
     * Each invocation runs a fresh copy bound to the given scope and continuation, so shared
     * instances keep no per-run state.
     */
    override fun invoke(p1: TaskScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as CollectLambda).invokeSuspend(Result.success(Unit))

    // Launches the producer, then emits every item it sends until the pipe is done.
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val singletons = COROUTINE_SUSPENDED
        var l: FlowQuery
        var it: PipeIterator
        var hasNext: Any? = null

        when (label) {
            0 -> {
                result.getOrThrow()
                val scope = item as TaskScope
                // The same pipe is handed to the producer, which fills it, and to the iterator,
                // which drains it.
                val channel = Button2.create(0, 0, 6)
                l =
                    CoroutineLauncher.launch(
                        scope,
                        null,
                        0,
                        ProducerLambda(channel, block, null),
                        3,
                    )
                it = PipeIterator(channel)
            }

            1 -> {
                it = i
                l = item as FlowQuery
                // On a resume from hasNext, the result is the Boolean answer itself, so the loop
                // below can use it without asking again.
                hasNext = result.getOrThrow()
            }

            2 -> {
                it = i
                l = item as FlowQuery
                result.getOrThrow()
            }

            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

        // Only a resume from the hasNext call already carries its answer.
        if (label != 1) {
            // Each suspending call is preceded by saving the job, the iterator and the next label,
            // so a resume can restore them in the branches above.
            item = l
            i = it
            label = 1
            val nextResult: Any? = it.hasNext(this)
            if (nextResult === singletons) return singletons
            hasNext = nextResult
        }

        while (hasNext as Boolean) {
            val next = it.next()
            item = l
            i = it
            // After emit resumes, label 2 sends control back through the hasNext call before the
            // next item is read.
            label = 2
            if (collector.emit(next, this) === singletons) return singletons
            item = l
            i = it
            label = 1
            val nextResult: Any? = it.hasNext(this)
            if (nextResult === singletons) return singletons
            hasNext = nextResult
        }
        // Reached once hasNext returns false, which stops the launched producer job.
        l.cancel(null)
        return Unit
    }
}
