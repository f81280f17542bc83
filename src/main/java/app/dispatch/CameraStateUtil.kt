/*
 * Groups stateless helpers used by the dispatch classes. They turn integer camera and surface
 * state codes into readable names for log text, read and write Compose mutable primitive states,
 * and build protobuf field tags. They also append pieces to a StringBuilder and run
 * compare-and-set loops over AtomicReferenceFieldUpdater fields. The object has no fields of its
 * own, so each helper works only on the arguments passed in.
 */
package app.dispatch

import app.animation.ScaleController
import app.config.ConfigSize
import app.config.SurfaceCombination
import app.config.SurfaceConfigEntry
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.google.firebase.encoders.proto.Protobuf
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

object CameraStateUtil {
    /**
     * Maps camera state codes 1 to 10 to names for logs; CameraTask passes CameraSession.state
     * here. Any other code, including 0, gives the text "null" instead of failing, so a log line
     * can still be built.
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
     * Uses the same table as getStateName, but a code outside 1 to 10 throws NullPointerException
     * instead of giving a placeholder.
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
     * Uses a separate numbering: code 2 here is INITIALIZED, while getStateName calls it
     * RELEASING, so the two tables must not be mixed up. Unknown codes give the text "null"; the
     * return type itself is non-null.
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

    fun unboxInteger(o: MutableIntState): Int? = o.intValue
    fun unboxLong(o: MutableLongState): Long? = o.longValue
    fun unboxFloat(o: MutableFloatState): Float? = o.floatValue
    /**
     * The value is cast to Number, so any boxed numeric type is accepted and narrowed to Float; a
     * non-number or null throws.
     */
    fun setFloatValue(o: MutableFloatState, value: Any?) { o.floatValue = (value as Number).toFloat() }
    /**
     * Writes the new target and sets velocity to 0 in the same call, so the two are not left out
     * of step.
     */
    fun applyTargetScale(o: ScaleController, value: Float) { val state = o.state; state.targetValue.floatValue = value; state.velocity.floatValue = 0f }
    fun setIntegerValue(o: MutableIntState, value: Any?) { o.intValue = (value as Number).toInt() }
    fun setLongValue(o: MutableLongState, value: Any?) { o.longValue = (value as Number).toLong() }
    /**
     * Returns a protobuf annotation whose tag is value, built by a new AtProtobuf builder on each
     * call.
     */
    fun copyAndCreateTag(m: HashMap<*, *>, value: Int): Protobuf {
        Collections.unmodifiableMap(HashMap(m))
        return AtProtobuf().tag(value).build()
    }
    /**
     * Stores o in list and returns a new empty SurfaceCombination, so the caller can fill the next
     * combination without touching the stored one.
     */
    fun addToListAndCreate(list: ArrayList<in SurfaceCombination>, o: SurfaceCombination): SurfaceCombination { list.add(o); return SurfaceCombination() }
    /**
     * The builder is changed in place: a protobuf tag equal to value is attached before the
     * descriptor is built.
     */
    fun sendNewRequest(value: Int, builder: FieldDescriptor.Builder): FieldDescriptor {
        builder.withProperty(AtProtobuf().tag(value).build())
        return builder.build()
    }
    fun copyUnmodifiable(m: HashMap<*, *>) { Collections.unmodifiableMap(HashMap(m)) }
    fun concatWithPadding(text: String, capacity: Int, expression: String): String = StringBuilder(capacity).append(text).toString()
    /**
     * This and mapOfEntry each return a new mutable HashMap holding one entry, so later puts do
     * not reach other callers.
     */
    fun <V> singletonMapOf(key: Class<*>, value: V): HashMap<Class<*>, V> = hashMapOf(key to value)
    fun <V> mapOfEntry(key: Class<*>, value: V): HashMap<Class<*>, V> = hashMapOf(key to value)

    /**
     * Appends in the order start, mid, b, end, so b lands after mid even though it is the first
     * parameter; a null b becomes the text "null". Example: b=3, start="[", mid="x=", end="]"
     * appends "[x=3]".
     */
    fun appendThreeParts(b: Int?, start: String, mid: String, end: String, sb: StringBuilder) {
        sb.append(start)
        sb.append(mid)
        sb.append(b)
        sb.append(end)
    }

    /**
     * Appends a, mid1, b, end in that order; with a=1, mid1="x", b=2, end="" the builder gains
     * "1x2".
     */
    fun appendFourParts(sb: StringBuilder, a: Int?, mid1: String, b: Int?, end: String) {
        sb.append(a)
        sb.append(mid1)
        sb.append(b)
        sb.append(end)
    }

    /**
     * Wraps the event code, size and delay in one SurfaceConfigEntry and adds it to stateCallback;
     * this method starts no timer itself.
     */
    fun enqueueDelayedEvent(event: Int, value: ConfigSize, delay: Long, stateCallback: SurfaceCombination) {
        stateCallback.addSurfaceConfig(SurfaceConfigEntry(event, value, delay))
    }

    /**
     * Writes newValue only while the field is null. If another thread has already set a value, the
     * loop ends without writing; if compareAndSet loses a race, the field is read again. The first
     * non-null value wins.
     */
    fun <T : Any> casSetIfNull(updater: AtomicReferenceFieldUpdater<T, Any?>, owner: T, newValue: T) {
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
     * Retries compareAndSet while the field still equals old. Returns true on success and false as
     * soon as the field holds something else.
     */
    fun <T : Any> casReplaceObject(updater: AtomicReferenceFieldUpdater<T, Any?>, owner: T, old: Any?, new: T): Boolean {
        while (true) {
            if (updater.compareAndSet(owner, old, new)) return true
            if (updater.get(owner) != old) return false
        }
    }

    /**
     * Uses the same loop as casReplaceObject, for a field of any type S.
     */
    fun <T : Any, S> casReplaceUnit(updater: AtomicReferenceFieldUpdater<T, S>, owner: T, old: S, new: S): Boolean {
        while (true) {
            if (updater.compareAndSet(owner, old, new)) return true
            if (updater.get(owner) != old) return false
        }
    }

    /**
     * Behaves like casSetIfNull but reports the outcome: true when newFn was installed, false when
     * the field already held a value.
     */
    fun <T : Any> casSetIfNullFunction(updater: AtomicReferenceFieldUpdater<T, Any?>, owner: T, newFn: Function1<*, *>): Boolean {
        while (true) {
            val current = updater.get(owner)
            if (current == null) {
                if (updater.compareAndSet(owner, null, newFn)) return true
            } else {
                return false
            }
        }
    }

    /**
     * Uses the same loop as casReplaceObject, for a field of any type S.
     */
    fun <T : Any, S> casReplaceBoolean(updater: AtomicReferenceFieldUpdater<T, S>, owner: T, old: S, new: S): Boolean {
        while (true) {
            if (updater.compareAndSet(owner, old, new)) return true
            if (updater.get(owner) != old) return false
        }
    }

    /**
     * Uses the same loop as casReplaceObject, but the caller gets no result.
     */
    fun <T : Any, S> casReplaceLoop(updater: AtomicReferenceFieldUpdater<T, S?>, owner: T, old: S?, new: S) {
        while (true) {
            if (updater.compareAndSet(owner, old, new)) return
            if (updater.get(owner) != old) return
        }
    }

    /**
     * Uses the same loop as casReplaceObject with a non-null expected value and no result.
     */
    fun <T : Any> casRetryLoop(updater: AtomicReferenceFieldUpdater<T, Any?>, owner: T, expect: Any, new: Any) {
        while (true) {
            if (updater.compareAndSet(owner, expect, new)) return
            if (updater.get(owner) != expect) return
        }
    }
}
