/*
 * Adds zoom handling to a modifier and runs the pointer loop that decides when a gesture counts as
 * zooming. detectZoomGestures reads each event in the Main pass and sums single-pointer pan in a
 * ZoomTimer until the pan passes the threshold or a second pointer appears. It then passes each
 * event and the zooming flag to onGesture. It returns once a change is consumed, onGesture returns
 * false, or no pointer is pressed.
 */
package net.engawapg.lib.zoomable

import zoom.AlignmentMode
import zoom.ContentScale
import zoom.ZoomConfig
import zoom.ZoomState
import zoom.ZoomTimer
import ui.Modifier
import geometry.DpOffset
import gestures.PointerCount
import pointer.GestureScope
import pointer.PointerEventBatch
import pointer.PointerEventFactory
import pointer.PointerEventPass

fun Modifier.zoomable(
    zoomState: ZoomState
): Modifier =
    this.then(
            ZoomableElement(
                zoomState = zoomState,
                zoomEnabled = true,
                enableOneFingerZoom = true,
                alignmentMode = AlignmentMode.ContentEdge,
                contentScale = ContentScale.Default,
                scrollGesturePropagation = ZoomConfig(true, zoomState, null)
            )
    )

public suspend fun GestureScope.detectZoomGestures(
    onGestureEnd: () -> Unit,
    onGesture: (PointerEventBatch, Boolean) -> Boolean
) {
    val timer = ZoomTimer(viewConfiguration.touchSlop)
    var event = awaitPointerEvent(PointerEventPass.Main)
    while (true) {

        val canceled = event.changes.any { it.isConsumed() }
        // Consumption by another handler returns here without calling onGestureEnd.
        if (canceled) return

        // Zooming starts with a second pointer or once the accumulated pan exceeds the threshold
        val isZooming = if (timer.triggered) {
            true
        } else {
            if (event.changes.size > 1) {
                timer.triggered = true
            } else {
                timer.offset = DpOffset.plus(timer.offset, PointerCount.calculatePan(event))
                // Example: with a threshold of 8, pans of 5 and then 4 along one axis reach a
                // distance of 9 and set triggered, which stays true for the rest of the loop.
                timer.triggered = DpOffset.getDistance(timer.offset) > timer.threshold
            }
            timer.triggered
        }

        if (!onGesture(event, isZooming)) return

        if (!isZooming) {
            // Before zooming starts, a consumption seen in the Final pass ends the gesture through
            // onGestureEnd.
            val eventInFinal = awaitPointerEvent(PointerEventPass.Final)
            val canceledInFinal = eventInFinal.changes.any { it.isConsumed() }
            if (canceledInFinal) {
                onGestureEnd()
                return
            }
        }

        if (event.changes.any { it.pressed }) {
            event = awaitPointerEvent(PointerEventPass.Main)
        } else {
            return
        }
    }
}

public fun cancelUnpressedPointers(event: PointerEventBatch) {
    // Consumes every change whose position moved
    event.changes
        .forEach { if (!DpOffset.isEqual(PointerEventFactory.positionChange(it, false), 0L)) it.consume() }
}
