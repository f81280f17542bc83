/*
 * Chooses one of six jobs by kind, casting first, second and third to the types that job expects,
 * so a mismatched kind fails with ClassCastException inside invoke. Kind 0 queues a snapshot, and
 * kind 4 plus every other value perform side effects and return Unit. Kinds 1 to 3 return a
 * resolved binding, an ItemProvider or a ContentFactory.
 */
package replay.capture

import analytics.AnalyticsHub
import android.view.View
import android.view.Window
import attach.AttachListener
import attach.ContainerListener
import attach.ViewAttachHost
import binding.ArgumentSource
import binding.BindingOwner
import binding.BindingTarget
import grid.ContentFactory
import keyindex.KeyIndexMap
import kotlin.jvm.internal.Lambda
import layers.LayerHandle
import layout.LayoutOwner
import lazylist.IntervalContent
import lazylist.ItemProvider
import lazylist.ItemScope
import lazylist.ListState
import render.RenderTarget
import runtime.DerivedValue
import runtime.ObservedValue
import viewtags.ViewListeners

/**
 * Function with no parameters whose work is selected by [kind];
 * [first], [second] and [third] hold its inputs.
 */
internal class ReplayLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                val capture = first as ActivityComponent
                // When session replay is inactive, nothing is queued and the result is still Unit.
                if (AnalyticsHub.isSessionReplayActive()) {
                    // The time is taken on the calling thread before submission, so the snapshot
                    // carries the moment it was requested, not when the executor gets to it.
                    val timestamp = System.currentTimeMillis()
                    val executor = capture.executor
                    val window = third as Window
                    val view = second as View
                    executor.submit(
                        SnapshotTask(
                            capture,
                            view,
                            window,
                            timestamp,
                        ),
                    )
                }
                Unit
            }

            1 -> {
                // The !! throws NullPointerException when the owner has no resolver.
                val resolver = (first as BindingOwner).resolver!!
                val arguments = (second as ArgumentSource).arguments()
                resolver.resolve((third as BindingTarget).descriptor.key, arguments)
            }

            2 -> {
                val content = (first as ObservedValue<*>).value as IntervalContent
                val listState = second as ListState
                // The item provider is built around the scroll position's current nearest range,
                // so later range changes need a new invocation.
                val nearestRange = listState.scrollPosition.nearestRange.value as IntRange
                val keyIndexMap = KeyIndexMap(nearestRange, content)
                val itemScope = third as ItemScope
                ItemProvider(listState, content, itemScope, keyIndexMap)
            }

            3 -> {
                val itemContent = (first as DerivedValue<*>).value as Function4<*, *, *, *, *>
                val itemKey = (second as DerivedValue<*>).value as Function1<*, *>
                // The item count comes from calling the function at this moment, and toInt
                // truncates a non-integer Number, for example 3.9 becomes 3.
                val itemCount = ((third as Function0<*>).invoke() as Number).toInt()
                ContentFactory(itemContent, itemKey, itemCount)
            }

            4 -> {
                val target = second as RenderTarget
                val layer = third as LayerHandle
                (first as LayoutOwner).renderInto(target, layer)
                Unit
            }

            else -> {
                // Kind 5 and above detach both listeners: the attach-state listener from the view
                // and the container listener from the view's ViewListeners list.
                val view = first as ViewAttachHost
                view.removeOnAttachStateChangeListener(second as AttachListener)
                val listener = third as ContainerListener
                ViewListeners.of(view).listeners.remove(listener)
                Unit
            }
        }
}
