/*
 * Packs eleven unrelated actions into one no-argument function object, with the action chosen by
 * an integer kind fixed at construction. Each branch casts receiver and argument to the types that
 * kind expects and returns either a value or Unit. A kind outside 0 to 10 falls through to the
 * error reporter, and a receiver or argument of the wrong type fails its cast.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.home.HomeFragment
import app.db.statements.ExceptionHandler
import kotlin.ranges.IntRange
import kotlin.Lazy

internal class DispatchLambda(
    private val kind: Int,
    private val receiver: Any,
    private val argument: Any?,
) : () -> Any? {

    override operator fun invoke(): Any? = when (kind) {

        // Opens the preferences file named by the argument in private mode.
        0 -> {
            val prefs: SharedPreferences = (receiver as Context)
                .getSharedPreferences(argument as String, Context.MODE_PRIVATE)
            prefs
        }

        1 ->
            DataStoreFiles.preferencesFile(receiver as Context, (argument as SlotHolder).name)

        // With last = 3, words 0 to 2 each yield 8 slots and word 3 yields 7; the key index is i *
        // 8 + slot, so i = 2 with slot = 5 reads keys[21].
        2 -> {
            // Visits every occupied slot, reading the control words one 8-slot group at a time
            val set = receiver as HashStorageEntries
            val keys = set.values
            val ctrl = set.controls
            // The final control word is never read; fewer than two words means nothing is visited.
            val last = ctrl.size - 2
            if (last >= 0) {
                var i = 0
                while (true) {
                    var slots = ctrl[i]
                    if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // count is 8 while i < last, because the inverted negative difference has
                        // a clear sign bit; at i == last it is 7.
                        val count = 8 - ((i - last).inv() ushr 31)
                        for (slot in 0 until count) {
                            // A low byte below 0x80 marks an occupied slot; the shift then brings
                            // the next slot's byte into place.
                            if ((slots and 0xFFL) < 0x80L) {
                                (argument as ObjectConsumer).accept(keys[(i shl 3) + slot])
                            }
                            slots = slots shr 8
                        }
                        if (count != 8) break
                    }
                    if (i == last) break
                    i++
                }
            }
            Unit
        }

        3 -> {
            // Reading value forces the lazy initialization; the fragment's factory is used only
            // when the result does not provide a default factory.
            val vm = argument as Lazy<*>
            (vm.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (receiver as HomeFragment).defaultViewModelProviderFactory
        }

        4 -> { (receiver as HomeFlowHost).onEvent(argument as HomeEvent); Unit }

        5 -> { (receiver as ExceptionHandler).handle(argument); Unit }

        6 -> (receiver as DispatchReceiver).target.remove(argument as DispatchItem)

        7 -> {
            // Kinds 7 and 8 differ only in their types and in how the IntRange is read from
            // rangeState.
            val parentState = (receiver as ObjectSet).value as PinState
            val request = argument as PixelState
            PinStoreEntry(
                pinState = request,
                parentState = parentState,
                child = LocationViewModel(request.position.rangeState.value as IntRange, parentState),
            )
        }

        8 -> {
            val parentState = (receiver as ObjectSet).value as NodeState
            val history = argument as HomeFlow
            PaymentStepEntry(
                history = history,
                parentState = parentState,
                child = LocationViewModel((history.position.rangeState as SnapshotValue).value as IntRange, parentState),
            )
        }

        9 -> {
            val item = receiver as ParkingHistoryItem
            // Falls back to the owner's placement scope when the node has no parent or the parent
            // has no scope.
            val scope = item.node().parent?.placementScope
                ?: requireOwner(item.layoutNode).placementScope
            val mapOverlay = argument as MapOverlay
            val block = mapOverlay.listener
            // Both branches attach the node before placing it and differ only in whether the
            // listener is passed.
            if (block == null) {
                val dest = item.node()
                val x = mapOverlay.x
                val y = mapOverlay.y
                scope.attach(dest)
                dest.place(addOffsets(x, dest.width), y, null)
            } else {
                val dest = item.node()
                val x = mapOverlay.x
                val y = mapOverlay.y
                scope.attach(dest)
                dest.place(addOffsets(x, dest.width), y, block)
            }
            Unit
        }

        10 -> {
            (receiver as ViewHost).removeOnAttachStateChangeListener(argument as AttachListener)
            Unit
        }

        else -> { (receiver as ErrorReporter).report(argument as ErrorEvent); Unit }
    }
}
