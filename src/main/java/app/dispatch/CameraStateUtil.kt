package app.dispatch

import app.animation.ScaleController
import app.channels.ChannelCore
import app.config.ConfigSize
import app.config.SurfaceCombination
import app.config.SurfaceConfigEntry
import app.core.ProtoTag
import app.coroutines.IdleState
import app.coroutines.JobCore
import app.coroutines.ListState
import app.descriptors.FieldSpec
import app.encoders.TypeEncoder
import app.encoding.FieldSpecBuilder
import app.handles.ControllerHandle
import app.sync.ChainLink
import app.sync.LinkedNode
import app.sync.NodeOwner
import app.sync.SegmentRef
import app.values.FloatState
import app.values.IntState
import app.values.LongState
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * State-name lookups, boxed-value setters and compare-and-set helpers.
 */
object CameraStateUtil {
    /**
     * Maps codes 1 to 10 to names. Any other value gives the text "null", not a null reference.
     */
    fun getStateName(state: Int): String {
        return when (state) {
            1 -> "RELEASED"
            2 -> "RELEASING"
            3 -> "INITIALIZED"
            4 -> "PENDING_OPEN"
            5 -> "CLOSING"
            6 -> "REOPENING_QUIRK"
            7 -> "REOPENING"
            8 -> "OPENING"
            9 -> "OPENED"
            10 -> "CONFIGURED"
            else -> "null"
        }
    }

    /**
     * Same table as getStateName, but an unknown code throws NullPointerException.
     */
    fun getStateNameOrThrow(state: Int): String {
        return when (state) {
            1 -> "RELEASED"
            2 -> "RELEASING"
            3 -> "INITIALIZED"
            4 -> "PENDING_OPEN"
            5 -> "CLOSING"
            6 -> "REOPENING_QUIRK"
            7 -> "REOPENING"
            8 -> "OPENING"
            9 -> "OPENED"
            10 -> "CONFIGURED"
            else -> throw NullPointerException()
        }
    }

    /**
     * Names a different state set, codes 1 to 8. Unknown codes give the text "null".
     */
    fun stateNameOrNull(state: Int): String {
        return when (state) {
            1 -> "UNINITIALIZED"
            2 -> "INITIALIZED"
            3 -> "GET_SURFACE"
            4 -> "OPENING"
            5 -> "OPENED"
            6 -> "CLOSED"
            7 -> "RELEASING"
            8 -> "RELEASED"
            else -> "null"
        }
    }

    fun unboxInteger(o: IntState): Int? = o.getIntValue()
    fun unboxLong(o: LongState): Long? = o.getLongValue()
    fun unboxFloat(o: FloatState): Float? = o.getFloatValue()
    /**
     * The value must be a Number or the cast throws. Conversion truncates, so setIntegerValue with
     * 2.9 stores 2.
     */
    fun setFloatValue(o: FloatState, value: Any?) { o.setFloatValue((value as Number).toFloat()) }
    /**
     * Setting a new target also zeroes the velocity.
     */
    fun applyTargetScale(o: ScaleController, value: Float) { val state = o.state; state.targetValue.setFloatValue(value); state.velocity.setFloatValue(0f) }
    fun setIntegerValue(o: IntState, value: Any?) { o.setIntValue((value as Number).toInt()) }
    fun setLongValue(o: LongState, value: Any?) { o.setLongValue((value as Number).toLong()) }
    fun copyAndCreateTag(m: HashMap<*, *>, value: Int): ProtoTag {
        Collections.unmodifiableMap(HashMap(m))
        return ProtoTag(value)
    }
    /**
     * Adds o and returns a fresh, empty combination for the caller to fill next.
     */
    fun addToListAndCreate(list: ArrayList<in SurfaceCombination>, o: SurfaceCombination): SurfaceCombination { list.add(o); return SurfaceCombination() }
    fun sendNewRequest(value: Int, builder: FieldSpecBuilder): FieldSpec {
        builder.withProperty(ProtoTag(value))
        return builder.build()
    }
    fun copyUnmodifiable(m: HashMap<*, *>) { Collections.unmodifiableMap(HashMap(m)) }
    /**
     * Capacity only presizes the builder, and the result equals text.
     */
    fun concatWithPadding(text: String, capacity: Int, expression: String): String = StringBuilder(capacity).append(text).toString()
    fun singletonMapOf(key: Class<*>, value: ProtoTag): HashMap<Class<*>, ProtoTag> = hashMapOf(key to value)
    fun mapOfEntry(key: Class<*>, value: TypeEncoder): HashMap<Class<*>, TypeEncoder> = hashMapOf(key to value)

    /**
     * Appends start, mid, b, end in that order. ("a", "=", 5, ";") gives "a=5;", and a null b
     * appends "null".
     */
    fun appendThreeParts(b: Int?, start: String, mid: String, end: String, sb: StringBuilder) {
        sb.append(start)
        sb.append(mid)
        sb.append(b)
        sb.append(end)
    }

    fun appendFourParts(sb: StringBuilder, a: Int?, mid1: String, b: Int?, end: String) {
        sb.append(a)
        sb.append(mid1)
        sb.append(b)
        sb.append(end)
    }

    fun enqueueDelayedEvent(event: Int, value: ConfigSize, delay: Long, stateCallback: SurfaceCombination) {
        stateCallback.addSurfaceConfig(SurfaceConfigEntry(event, value, delay))
    }

    /**
     * Installs newValue only while the field is null. It returns without change once any value is
     * present, and retries only when a race beats the swap.
     */
    fun casSetIfNull(updater: AtomicReferenceFieldUpdater<LinkedNode, Any?>, owner: LinkedNode, newValue: LinkedNode) {
        while (true) {
            val current = updater.get(owner)
            if (current == null) {
                if (updater.compareAndSet(owner, null, newValue)) return
            } else {
                return
            }
        }
    }

    /**
     * Retries while the field still equals old. Returns false once another thread has stored
     * something else.
     */
    fun casReplaceObject(updater: AtomicReferenceFieldUpdater<ChainLink, Any?>, owner: ChainLink, old: Any?, new: ChainLink): Boolean {
        while (true) {
            if (updater.compareAndSet(owner, old, new)) return true
            if (updater.get(owner) != old) return false
        }
    }

    fun casReplaceUnit(updater: AtomicReferenceFieldUpdater<ChannelCore, SegmentRef>, owner: ChannelCore, old: SegmentRef, new: SegmentRef): Boolean {
        while (true) {
            if (updater.compareAndSet(owner, old, new)) return true
            if (updater.get(owner) != old) return false
        }
    }

    /**
     * Returns true only for the caller that installs newFn. Later callers see a value and get
     * false.
     */
    fun casSetIfNullFunction(updater: AtomicReferenceFieldUpdater<ChannelCore, Any?>, owner: ChannelCore, newFn: Function1<*, *>): Boolean {
        while (true) {
            val current = updater.get(owner)
            if (current == null) {
                if (updater.compareAndSet(owner, null, newFn)) return true
            } else {
                return false
            }
        }
    }

    fun casReplaceBoolean(updater: AtomicReferenceFieldUpdater<ChannelCore, ControllerHandle>, owner: ChannelCore, old: ControllerHandle, new: ControllerHandle): Boolean {
        while (true) {
            if (updater.compareAndSet(owner, old, new)) return true
            if (updater.get(owner) != old) return false
        }
    }

    /**
     * Same swap loop, but the caller is not told whether it won.
     */
    fun casReplaceLoop(updater: AtomicReferenceFieldUpdater<NodeOwner, LinkedNode?>, owner: NodeOwner, old: LinkedNode?, new: LinkedNode) {
        while (true) {
            if (updater.compareAndSet(owner, old, new)) return
            if (updater.get(owner) != old) return
        }
    }

    /**
     * Moves the job from the idle state to the list state, giving up silently if another state is
     * already set.
     */
    fun casRetryLoop(updater: AtomicReferenceFieldUpdater<JobCore, Any?>, owner: JobCore, expect: IdleState, new: ListState) {
        while (true) {
            if (updater.compareAndSet(owner, expect, new)) return
            if (updater.get(owner) != expect) return
        }
    }
}
