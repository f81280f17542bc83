/*
 * Every member here depends on one field, value, which it casts to the type it needs. A Dispatcher
 * therefore serves only the members that match what it was built with: kind 12 for addMigrations,
 * kind 20 for the event state methods, kind 21 for convertPointerEvents, a view for the
 * controllers, or any object passed straight in. The JSON writers call one another recursively,
 * and the stack frame methods reach value through isInApp. Ticket routing checks value first
 * through requireNavigation. The companion parser keeps its number buffer in a Dispatcher's value
 * and may swap it for a larger one.
 */
package app.ticket.dispatch

// The members of Dispatcher that the shrinker merged into it from libraries (Sentry's JSON value
// writer and stack frames, Facebook app-event state, Compose pointer input and vector path data,
// Gson's unsafe constructor, Room migrations, ProfileInstaller results, accessibility nodes, window
// insets control, OkHttp callbacks) and the ticket routing whose launchers are not written yet,
// moved out of Dispatcher.kt. The libraries do that work themselves. This file stays out of the build.

import accessibility.LegacyNodeProvider
import accessibility.ModernNodeProvider
import accessibility.NodeInfo
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.a_2
import android.util.Log
import android.util.SparseArray
import android.view.View
import androidx.compose.ui.platform.AndroidComposeView
import androidx.fragment.app.i0_2
import androidx.profileinstaller.ProfileInstallReceiver
import appevents.AccessTokenAppIdPair
import appevents.AppEventUtils
import appevents.EventsState
import async.ResumableContinuation
import collection.LongKeyedArray
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.selvinor.processing_parking_ticket.ProcessingParkingTicketActivity
import common.LogUtils
import common.ValueWriter
import filters.FramePredicate
import http.HttpCall
import http.HttpResponse
import http.ResponseCallback
import image.ImagePainter
import image.LoadingState
import input.PointerEvent
import io.sentry.ILogger
import io.sentry.JsonSerializable
import io.sentry.M0_2
import io.sentry.N0_2
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.Y0_2
import io.sentry.hints.i_2
import io.sentry.o0_2
import io.sentry.protocol.SentryStackFrame
import io.sentry.r0_2
import io.sentry.util.JsonSerializationUtils
import io.sentry.util.e_2
import io.sentry.vendor.gson.stream.JsonWriter
import java.io.IOException
import java.io.Serializable
import java.net.InetAddress
import java.net.URI
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.TreeMap
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicIntegerArray
import kotlin.jvm.internal.Intrinsics
import launcher.ResultLauncher
import lookup.IdentifierLookup
import migration.SchemaMigration
import navigation.UserActivityNavigation
import network.RequestExecutor
import parking.ParkingTicketLauncher
import pointer.PointerChange
import pointer.PointerEventData
import pointer.PointerState
import profile.ResultCallback
import qiqo.QiqoLauncher
import quickbook.QuickBookLauncher
import requests.TicketPageRequest
import result.ApiFailure
import result.ApiResult
import result.ApiSuccess
import router.DefaultRouter
import sdk.SdkContext
import serialization.ReflectionSerializer
import storage.ValueStore
import target.ImageTarget
import util.ListFilters
import vector.ArcToNode
import vector.CloseNode
import vector.CurveToNode
import vector.FloatTables
import vector.HorizontalToNode
import vector.LineToNode
import vector.MoveToNode
import vector.QuadToNode
import vector.ReflectiveCurveToNode
import vector.ReflectiveQuadToNode
import vector.RelativeArcToNode
import vector.RelativeCurveToNode
import vector.RelativeHorizontalToNode
import vector.RelativeLineToNode
import vector.RelativeMoveToNode
import vector.RelativeQuadToNode
import vector.RelativeReflectiveCurveToNode
import vector.RelativeReflectiveQuadToNode
import vector.RelativeVerticalToNode
import vector.VerticalToNode
import viewcompat.LegacyViewController
import viewcontrol.ViewControllerApi30

/**
 * The primary constructor stores any object as value, and the secondary constructors choose it
 * themselves. Each member casts value to its own type, for example HashMap, LinkedHashMap,
 * SentryOptions or FloatArray. Calling a member whose type does not match what value holds
 * therefore ends in a ClassCastException.
 */
class Dispatcher(var value: Any?) : ResultCallback, ImageTarget, ObjectConstructor<Any>, ResponseCallback, N0_2 {

    /**
     * Picks value by kind. Kind 5 gives a SparseArray with initial capacity 10 and 12 an empty
     * LinkedHashMap as addMigrations needs. Kind 20 gives an empty HashMap as the event state
     * methods need, 21 an empty LongKeyedArray as convertPointerEvents needs, and 27 an
     * AtomicInteger at 0. Any kind not listed, such as 0, gives an empty HashSet as getItems
     * needs. Kinds 3, 17 and 24 depend on the platform or on flags.
     */
    constructor(kind: Int, flag: Boolean) : this(null) {
        when (kind) {
            // On API 28 and later kind 3 holds i_2(3); earlier releases get
            // ParkingTicketLauncher(11) instead.
            3 -> value = if (Build.VERSION.SDK_INT >= 28) i_2(3) else ParkingTicketLauncher(11)
            5 -> value = SparseArray<Any>(10)
            12 -> value = LinkedHashMap<Any, Any>()
            // o0_2 is chosen only when e_2.a is false and e_2.b is true; the other three
            // combinations of the two flags give r0_2(5).
            17 -> value = if (!e_2.a && e_2.b) o0_2() else r0_2(5)
            20 -> value = HashMap<Any, Any>()
            21 -> value = LongKeyedArray(null)
            // API 26 and later get ModernNodeProvider and older releases LegacyNodeProvider. Both
            // are handed this Dispatcher while its value is still null, and value is then replaced
            // by the provider itself.
            24 -> value = if (Build.VERSION.SDK_INT >= 26) ModernNodeProvider(this) else LegacyNodeProvider(this)
            27 -> value = AtomicInteger(0)
            else -> value = HashSet<Any>()
        }
    }

    /**
     * Wraps view in a controller chosen by API level, both built with 21. On API 30 and later the
     * controller's view property is set to the same view again after construction, before the
     * controller is stored.
     */
    constructor(view: View) : this(null) {
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = ViewControllerApi30(view, 21)
            controller.view = view
            value = controller
        } else {
            value = LegacyViewController(view, 21)
        }
    }


    /**
     * Opens the screen for a ticket by its action type. Each known type first calls
     * requireNavigation, so nothing opens when that check throws. With a launcher, the type's
     * intent is handed to launcher.launch; without one, the type's own start call runs, so
     * "TICKET_QIQO" with a null launcher calls QiqoLauncher.start(4, context, ticketUuid). Any
     * other type goes to DefaultRouter.open with host, and neither ticketUuid nor isOperator is
     * passed on.
     */
    fun openTicket(
        context: Context,
        ticketUuid: String,
        actionType: String,
        isOperator: Boolean,
        host: i0_2?,
        launcher: ResultLauncher?
    ) {
        // Matching is exact and case-sensitive, so "ticket_rfid" or a type with a trailing space
        // reaches the else branch. The RFID, EZITAMA, AGENT and membership types share one branch
        // and open the same screen.
        when (actionType) {
            "TICKET_RFID",
            "TICKET_EZITAMA",
            "TICKET_AGENT",
            "TICKET_RFID_MEMBERSHIP" -> {
                requireNavigation()
                if (launcher != null) {
                    // Only context, ticketUuid and isOperator reach the intent, so which of the
                    // four ticket types arrived is not passed to the screen.
                    launcher.launch(
                        ParkingTicketLauncher.createIntent(
                            ProcessingParkingTicketActivity.ticketLauncher, context, ticketUuid, isOperator
                        )
                    )
                } else {
                    ParkingTicketLauncher.start(context, ticketUuid, false, isOperator, null, null, null, 116)
                }
            }

            "TICKET_QIQO" -> {
                requireNavigation()
                if (launcher != null) {
                    launcher.launch(QiqoLauncher.createIntent(context, ticketUuid))
                } else {
                    QiqoLauncher.start(4, context, ticketUuid)
                }
            }

            "TICKET_ON_STREET" -> {
                requireNavigation()
                if (launcher != null) {
                    // a_2.a's result goes to the launcher and a_2.b is called directly; both
                    // receive only context and ticketUuid.
                    launcher.launch(a_2.a(context, ticketUuid))
                } else {
                    a_2.b(context, ticketUuid)
                }
            }

            "QUICKBOOK" -> {
                requireNavigation()
                if (launcher != null) {
                    launcher.launch(QuickBookLauncher.createIntent(context, ticketUuid))
                } else {
                    QuickBookLauncher.start(context, ticketUuid)
                }
            }

            else -> {
                DefaultRouter.open(context, host, null)
            }
        }
    }

    /**
     * Treats value as the navigation object. When value is null it throws Kotlin's
     * UninitializedPropertyAccessException naming userActivityNavigation; any non-null value of
     * that type passes.
     */
    fun requireNavigation() {
        if (value as UserActivityNavigation? == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userActivityNavigation")
        }
    }

    /**
     * Builds one PointerChange per input pointer, keyed by pointer id, and uses value, a
     * LongKeyedArray of PointerState by id, as the memory between calls. A pointer with no stored
     * state takes its own uptime and position as the previous ones, with previous down false.
     * Pointer 7 pressed at uptime 100 gives previous uptime 100 and not down. Moved at 116, it
     * gives previous uptime 100 and down true. Released, its change has down false and its entry
     * is removed. The result pairs these changes with y0.
     */
    fun convertPointerEvents(y0: Y0_2, view: AndroidComposeView): PointerEvent {
        // y0.R must be an ArrayList whose items are PointerEventData, and outList is sized to that
        // count and filled by id.
        val list = y0.R as ArrayList<*>
        val outList = LongKeyedArray(list.size)
        for (i in 0 until list.size) {
            val pointerInputEvent = list[i] as PointerEventData
            val id = pointerInputEvent.id
            val states = value as LongKeyedArray
            val prev = states.get(id) as PointerState?
            val prevUptime: Long
            val prevPosition: Long
            val down: Boolean
            if (prev == null) {
                prevUptime = pointerInputEvent.uptime
                prevPosition = pointerInputEvent.position
                down = false
            } else {
                // A stored state keeps a screen position, which goes through view.C before it
                // becomes the previous position. A new pointer uses its event position unchanged.
                prevPosition = view.C(prev.screenPosition)
                prevUptime = prev.uptime
                down = prev.down
            }
            outList.put(
                PointerChange(pointerInputEvent.id,
                    pointerInputEvent.uptime,
                    pointerInputEvent.position,
                    pointerInputEvent.down,
                    pointerInputEvent.pressure,
                    prevUptime,
                    prevPosition,
                    down,
                    pointerInputEvent.type,
                    pointerInputEvent.historical,
                    pointerInputEvent.scrollDelta,
                    pointerInputEvent.originalPosition),
                id
            )
            // consumed holds the event's own down flag. A pointer that is down is stored with its
            // uptime and screen position for the next call. A lifted one is removed, so a later
            // press with the same id is treated as new.
            val consumed = pointerInputEvent.down
            if (consumed) {
                states.put(
                    PointerState(pointerInputEvent.uptime, pointerInputEvent.screenPosition, consumed),
                    pointerInputEvent.id
                )
            } else {
                states.remove(pointerInputEvent.id)
            }
        }
        return PointerEvent(outList, y0)
    }

    /**
     * Writes value through writer by its runtime type, testing the branches top to bottom so the
     * first match wins. A JsonSerializable that is also a Collection or Map therefore writes
     * itself, and so does an enum that is JsonSerializable. Collections, arrays, maps and Calendar
     * recurse through writeCollection or writeMap, which call back here for each element. Date and
     * TimeZone failures are logged at ERROR level and then end in jw.k(), the same call used for
     * null.
     */
    @Throws(IOException::class)
    fun writeValue(writer: ValueWriter, logger: ILogger, value: Any?) {
        // writer.holder must be Sentry's vendored JsonWriter. The null case and the Date and
        // TimeZone failures call it directly instead of going through writer.
        val jw = writer.holder as JsonWriter;
        when {
            value == null -> {
                jw.k()
            }

            value is Char -> {
                writer.writeString(value.toString())
            }

            value is String -> {
                writer.writeString(value)
            }

            value is Boolean -> {
                writer.writeBoolean(value)
            }

            // Every Number subtype, Int, Long, Double or BigDecimal alike, goes to writeNumber.
            value is Number -> {
                writer.writeNumber(value)
            }

            value is Date -> {
                try {
                    writer.writeString(AppEventUtils.formatDate(value))
                } catch (e: Exception) {
                    logger.log(SentryLevel.ERROR, "Error when serializing Date", e)
                    jw.k()
                }
            }

            value is TimeZone -> {
                try {
                    writer.writeString(value.id)
                } catch (e: Exception) {
                    logger.log(SentryLevel.ERROR, "Error when serializing TimeZone", e)
                    jw.k()
                }
            }

            value is JsonSerializable -> {
                value.serialize(writer, logger)
            }

            value is Collection<*> -> {
                writeCollection(writer, logger, value)
            }

            // Arrays are spread with Arrays.asList into a list and written like any collection,
            // element by element.
            value.javaClass.isArray -> {
                writeCollection(writer, logger, Arrays.asList(*value as Array<Any?>))
            }
            value is Map<*, *> -> {
                writeMap(writer, logger, value)
            }

            value is Locale -> {
                writer.writeString(value.toString())
            }

            // An AtomicIntegerArray is written from the list JsonSerializationUtils builds of its
            // current numbers.
            value is AtomicIntegerArray -> {
                writeCollection(writer, logger, JsonSerializationUtils.atomicIntegerArrayToList(value))
            }

            value is AtomicBoolean -> {
                writer.writeBoolean(value.get())
            }

            value is URI -> {
                writer.writeString(value.toString())
            }

            value is InetAddress -> {
                writer.writeString(value.toString())
            }

            value is UUID -> {
                writer.writeString(value.toString())
            }

            value is Currency -> {
                writer.writeString(value.toString())
            }

            // A Calendar becomes an object: JsonSerializationUtils.calendarToMap supplies its
            // fields and writeMap writes those with String keys.
            value is Calendar -> {
                writeMap(writer, logger, JsonSerializationUtils.calendarToMap(value))
            }

            // The enum test runs after all others, so an enum is written by toString only when it
            // matched nothing above.
            value.javaClass.isEnum -> {
                writer.writeString(value.toString())
            }

            else -> {
                // this.value is the Dispatcher's field, not the parameter that shadows it, and
                // must be a ReflectionSerializer. Its output goes back through writeValue, so it
                // may be a map, list or plain value. Any exception from the conversion or from
                // that nested write is logged at ERROR level, and the text "[OBJECT]" is written
                // instead.
                try {
                    writeValue(writer, logger, (this.value as ReflectionSerializer).serialize(logger, value))
                } catch (e: Exception) {
                    logger.log(SentryLevel.ERROR, "Failed serializing unknown object.", e)
                    writer.writeString("[OBJECT]")
                }
            }
        }
    }

    /**
     * Writes each element of values in iteration order through writeValue, after calling jw.C()
     * and jw.d(). It stores 1 at S[T] and increments T. When T equals S's length, S is first
     * copied into an array twice as long: with 32 slots and T at 32, the new length is 64, S[32]
     * becomes 1 and T becomes 33. jw.h(1, 2, ']') follows the elements, and an empty collection
     * writes none between.
     */
    @Throws(IOException::class)
    fun writeCollection(writer: ValueWriter, logger: ILogger, values: Collection<*>) {
        val jw = writer.holder as JsonWriter
        jw.C()
        jw.d()
        val i = jw.T
        if (i == jw.S.size) {
            jw.S = Arrays.copyOf(jw.S, i * 2)
        }
        jw.S[jw.T++] = 1
        jw.R.write(91)
        for (value in values) {
            writeValue(writer, logger, value)
        }
        jw.h(1, 2, ']')
    }

    /**
     * Writes map as an object between beginObject and endObject. Only String keys are written; any
     * other key is skipped along with its value, so mapOf("a" to 1, 2 to "b") writes just "a": 1.
     * Each value is read back with map[key] and goes through writeValue, so a null value takes
     * writeValue's null branch. Keys follow the map's own iteration order.
     */
    @Throws(IOException::class)
    fun writeMap(writer: ValueWriter, logger: ILogger, map: Map<*, *>) {
        writer.beginObject()
        for (key in map.keys) {
            if (key is String) {
                writer.name(key)
                writeValue(writer, logger, map[key])
            }
        }
        writer.endObject()
    }

    fun createNodeInfo(id: Int): NodeInfo? {
        return null
    }

    /**
     * Turns a result code into its name and logs it under the ProfileInstaller tag, then passes
     * the code to value, which must be a ProfileInstallReceiver. Codes 1 to 8, 10 and 11 have
     * names; 9, 0, negatives and anything above 11 log an empty message. setResultCode receives
     * the code whatever it is.
     */
    override fun onResult(code: Int, data: Serializable?) {
        val ProfileInstallerMessage: String
        when (code) {
            1 -> {
                ProfileInstallerMessage = "RESULT_INSTALL_SUCCESS"
            }
            2 -> {
                ProfileInstallerMessage = "RESULT_ALREADY_INSTALLED"
            }
            3 -> {
                ProfileInstallerMessage = "RESULT_UNSUPPORTED_ART_VERSION"
            }
            4 -> {
                ProfileInstallerMessage = "RESULT_NOT_WRITABLE"
            }
            5 -> {
                ProfileInstallerMessage = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            }
            6 -> {
                ProfileInstallerMessage = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            }
            7 -> {
                ProfileInstallerMessage = "RESULT_IO_EXCEPTION"
            }
            8 -> {
                ProfileInstallerMessage = "RESULT_PARSE_EXCEPTION"
            }
            10 -> {
                ProfileInstallerMessage = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            }
            11 -> {
                ProfileInstallerMessage = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            }
            else -> {
                ProfileInstallerMessage = ""
            }
        }
        when (code) {
            // Codes 6, 7 and 8 log at error level with data as the throwable, so for them data
            // must be null or a Throwable. Every other code, the unnamed ones included, logs at
            // debug level and ignores data.
            6, 7, 8 -> {
                LogUtils.error("ProfileInstaller", ProfileInstallerMessage, data as Throwable?)
            }
            else -> {
                Log.d("ProfileInstaller", ProfileInstallerMessage)
            }
        }

        (value as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * value must be an ImagePainter. Its state becomes a LoadingState that holds the drawable
     * turned into a painter by toPainter, or a null painter when no drawable is given.
     */
    override fun onStart(drawable: Drawable?) {
        val painter = value as ImagePainter
        painter.updateState(LoadingState(if (drawable != null) painter.toPainter(drawable) else null))
    }

    override fun onError() {
    }

    /**
     * value must be a ResumableContinuation. A failed call resumes it with e as the failure, and
     * onResponse below resumes it with the response itself as the success value.
     */
    override fun onFailure(call: HttpCall, e: Throwable) {
        (value as ResumableContinuation<Any?>).resumeWith(Result.failure(e))
    }

    override fun onResponse(call: HttpCall, response: HttpResponse) {
        (value as ResumableContinuation<Any?>).resumeWith(Result.success(response))
    }

    fun addExtraData(id: Int, info: NodeInfo, key: String, arguments: Bundle) {

    }

    /**
     * Registers migrations in value, a LinkedHashMap from start version to a TreeMap from end
     * version. Start versions therefore keep the order they were first added in, and end versions
     * sort ascending. A migration with the same start and end as an earlier one replaces it after
     * a warning under the ROOM tag. Adding 1 to 3, 1 to 2 and another 1 to 2 leaves {1: {2: the
     * second 1 to 2, 3: 1 to 3}} with one warning.
     */
    fun addMigrations(vararg migrations: SchemaMigration) {
        for (migration in migrations) {
            val startVersion = migration.startVersion
            val targetMap = (value as LinkedHashMap<Int, Any>).getOrPut(startVersion) { TreeMap<Int, SchemaMigration>() } as TreeMap<Int, SchemaMigration>
            val endVersion = migration.endVersion
            if (targetMap.containsKey(endVersion)) {
                LogUtils.warn(
                    "ROOM",
                    "Overriding migration ${targetMap[endVersion]} with $migration"
                )
            }
            targetMap[endVersion] = migration
        }
    }

    override fun onSuccess(drawable: Drawable) {
    }

    /**
     * Forwards to value, which must itself be an N0_2, and returns its result unchanged.
     */
    override fun j(): M0_2 {
        return ((value) as N0_2).j();
    }

    fun findFocusedNode(focus: Int): NodeInfo? {
        return null
    }

    @Synchronized
    fun getState(accessTokenAppIdPair: AccessTokenAppIdPair): EventsState? {
        val value = ((value) as HashMap<AccessTokenAppIdPair, EventsState>)[accessTokenAppIdPair]
        return value
    }

    /**
     * Adds up eventCount over every stored state; with no states it returns 0.
     */
    @Synchronized
    fun totalEventCount(): Int {
        val stateMap = (value) as HashMap<AccessTokenAppIdPair, EventsState>
        var totalNumPersisted = 0
        for (state in stateMap.values) {
            totalNumPersisted += state.eventCount()
        }
        return totalNumPersisted
    }

    /**
     * Captures the current call stack with a new Exception and converts it with
     * includeEnclosingClass false, so Sentry's own frames are dropped apart from the samples and
     * mobile packages. The frames are filtered by FramePredicate(25), and when that keeps none, by
     * FramePredicate(26) instead. No frames at all give an empty list. getStackFrames reads value
     * as SentryOptions through isInApp, so value must hold it.
     */
    fun getCallStack(): List<Any?> {
        val callStack: Array<StackTraceElement> = Exception().stackTrace
        val inAppStackFrames = getStackFrames(callStack, false)
        var filteredFrames: List<Any?>
        if (inAppStackFrames == null) {
            filteredFrames = Collections.emptyList()
        } else {
            filteredFrames = ListFilters.filter(inAppStackFrames, FramePredicate(25))
            if (filteredFrames.isEmpty()) {
                filteredFrames = ListFilters.filter(inAppStackFrames, FramePredicate(26))
            }
        }
        return filteredFrames
    }

    /**
     * value must be the Class to build. Gson's UnsafeAllocator creates the instance without
     * running a constructor. Any failure is rethrown as a RuntimeException that names the class
     * and the ways to avoid the problem.
     */
    override fun construct(): Any {
        val constructor = value as Class<*>

        return try {
            UnsafeAllocator.INSTANCE.newInstance(constructor)
        } catch (e: Exception) {
            throw RuntimeException(
                ("Unable to create instance of "
                        + constructor
                        + ". Registering an InstanceCreator"
                        + " or a TypeAdapter for this type, or adding a no-args"
                        + " constructor may fix this problem."),
                e
            )
        }
    }

    /**
     * Locks on the set itself and returns an unmodifiable view of it, not a copy. Later additions
     * show through the returned set, and reads through it happen outside this lock.
     */
    fun getItems(): Set<Any?> {
        synchronized(value as HashSet<*>) {
            return Collections.unmodifiableSet(value as HashSet<Any?>)
        }
    }

    /**
     * Returns the stored state for the pair, or builds one from the preferences
     * IdentifierLookup.forContext gives for the application context and the anonymous id from
     * AppEventUtils. When that lookup returns null, nothing is stored and null is returned, so a
     * later call tries again. A found or new state is then written to the map; a found one
     * replaces itself.
     */
    @Synchronized
    fun getOrCreateState(accessTokenAppIdPair: AccessTokenAppIdPair): EventsState? {
        var state = ((value) as HashMap<AccessTokenAppIdPair, EventsState>)[accessTokenAppIdPair]
        if (state == null) {
            val applicationContext: Context = SdkContext.applicationContext()
            val sharedPreferences = IdentifierLookup.forContext(applicationContext)
            if (sharedPreferences != null) {
                state = EventsState(sharedPreferences, AppEventUtils.anonymousId(applicationContext))
            }
        }
        if (state == null) {
            return null
        }
        ((value) as HashMap<AccessTokenAppIdPair, EventsState>)[accessTokenAppIdPair] = state
        return state
    }

    /**
     * Turns stackFrames into SentryStackFrame objects; a null or empty array gives null, not an
     * empty list, and null elements are skipped. With includeEnclosingClass false, classes under
     * io.sentry. are left out unless they are under io.sentry.samples. or io.sentry.mobile.. A
     * negative line number leaves lineno unset. At most 100 frames are kept, counted from index 0,
     * which for Exception().stackTrace is the most recent call. Reversing then puts the outermost
     * call first.
     */
    fun getStackFrames(
        stackFrames: Array<out StackTraceElement?>?,
        includeEnclosingClass: Boolean
    ): ArrayList<SentryStackFrame>? {
        if (stackFrames == null || stackFrames.isEmpty()) {
            return null
        }
        val frames = ArrayList<SentryStackFrame>()
        for (stackFrame in stackFrames) {
            if (stackFrame != null) {
                val className = stackFrame.className
                if (includeEnclosingClass
                    || !className.startsWith("io.sentry.")
                    || className.startsWith("io.sentry.samples.")
                    || className.startsWith("io.sentry.mobile.")
                ) {
                    val frame = SentryStackFrame().apply {
                        inApp = this@Dispatcher.isInApp(className)
                        module = className
                        function = stackFrame.methodName
                        filename = stackFrame.fileName
                        if (stackFrame.lineNumber >= 0) {
                            lineno = stackFrame.lineNumber
                        }
                        isNative = stackFrame.isNativeMethod
                    }

                    frames.add(frame)
                    if (frames.size >= 100) {
                        break
                    }
                }
            }
        }
        frames.reverse()
        return frames
    }

    /**
     * Gives three outcomes: null or empty className gives true, a prefix in
     * SentryOptions.inAppIncludes gives true, a prefix in inAppExcludes gives false, and no match
     * gives null. Includes are checked first. With includes ["app."] and excludes ["app.",
     * "java."], "app.ui.Main" is true, "java.util.List" false and "kotlin.Unit" null.
     */
    fun isInApp(className: String?): Boolean? {
        if (className == null || className.isEmpty()) {
            return true
        }
        for (include in ((value) as SentryOptions).inAppIncludes) {
            if (className.startsWith(include)) {
                return true
            }
        }
        for (exclude in ((value) as SentryOptions).inAppExcludes) {
            if (className.startsWith(exclude)) {
                return false
            }
        }
        return null
    }

    /**
     * Returns the map's live key set, not a copy. The lock covers only fetching it, and later
     * changes to the map show in the returned set.
     */
    @Synchronized
    fun getStateKeys(): Set<AccessTokenAppIdPair> {
        val stateMap = (value) as HashMap<AccessTokenAppIdPair, EventsState>

        return stateMap.keys
    }

    fun performAction(id: Int, action: Int, bundle: Bundle?): Boolean {
        return false
    }

    /**
     * value must be a ValueWriter whose requestExecutor is a RequestExecutor, and the request sent
     * is TicketPageRequest(holder, page, null, 0). A success must carry a Pair, whose two parts
     * come back in a new Pair. A failure returns an empty list and 0, and any other ApiResult type
     * throws NoWhenBranchMatchedException.
     */
    suspend fun fetchPage(page: Int): Pair<Any?, Any?> {
        val holder = value as ValueWriter
        val result = (holder.requestExecutor as RequestExecutor).execute(TicketPageRequest(holder, page, null, 0)) as ApiResult
        return when (result) {
            is ApiSuccess -> {
                val data = result.data as Pair<*, *>
                Pair(data.first, data.second)
            }
            is ApiFailure -> Pair(emptyList<Any>(), 0)
            else -> throw NoWhenBranchMatchedException()
        }
    }


    companion object {

        /**
         * Parses vector path data into a list of path nodes. dispatcher.value must be a FloatArray
         * with at least one slot; it is the number buffer for every command and is replaced by a
         * larger copy when full, so the Dispatcher ends up holding the grown array. "M10,20 L30
         * 40z" gives MoveToNode(10, 20), LineToNode(30, 40) and CloseNode.INSTANCE. Each pass of
         * the main loop finds one command letter, reads the numbers after it and turns them into
         * nodes by the command's count of values.
         */
        @JvmStatic
        fun parsePathData(dispatcher: Dispatcher, pathData: String): ArrayList<Any> {
            val result = ArrayList<Any>()
            var len = pathData.length
            var index = 0
            // ' ' or less is white space
            while (index < len && pathData[index] <= ' ') {
                index++
            }
            // Trailing white space is cut by shrinking len, so every later scan stops at len
            // instead of the string's end.
            while (len > index && pathData[len - 1] <= ' ') {
                len--
            }
            var elementIndex = 0

            while (index < len) {
                var next = index
                var com = 0.toChar()
                // Look for the next command letter; 'e' belongs to numbers
                while (true) {
                    next = index + 1
                    com = pathData[index]
                    // or 0x20 makes ASCII capitals lower case, and the product of the two
                    // differences is zero or negative just when the result lies from 'a' to 'z'.
                    // For 'M' the lowered code is 'm', which stops the scan. For '3' both
                    // differences are negative, the product is positive, and the scan moves on.
                    val loweredCom: Int = com.code or 0x20
                    if ((loweredCom - 'z'.code) * (loweredCom - 'a'.code) <= 0 && loweredCom != 'e'.code) {
                        break
                    }
                    // Reaching the last character without a letter sets com to zero, so the check
                    // below moves index past it and the outer loop ends.
                    if (next >= len) {
                        com = 0.toChar()
                        break
                    }
                    index = next
                }
                if (com == 0.toChar()) {
                    index = next
                    continue
                }
                // 'z' and 'Z' take no numbers, so the number loop is skipped and index moves just
                // past the letter; every other command starts its values at slot 0 of the buffer.
                if ((com.code or 0x20) != 'z'.code) {
                    // Values from earlier commands stay in the buffer, but the node loops below
                    // read only slots below elementIndex.
                    elementIndex = 0
                    while (true) {
                        if (next < len && pathData[next] <= ' ') {
                            next++
                            continue
                        }
                        // End position in the high 32 bits, float bits in the low 32 bits
                        val numEndPositionResult: Long = run parse@{
                            val start = next
                            // A NaN result means no number starts at this position, and the loop
                            // below uses it to stop reading values for the current command.
                            if (start == len) {
                                return@parse (Float.NaN.toRawBits().toLong() and 4294967295L) or (start.toLong() shl 32)
                            }
                            var ch = pathData[start]
                            // Only '-' is taken as a sign, and a digit or '.' must follow it, so
                            // "-x" or a lone "-" give NaN. A leading '+' starts no digits, so
                            // digitCount stays 0 and the result is NaN as well.
                            val isNegative = ch == '-'
                            var digitsStart: Int
                            if (isNegative) {
                                digitsStart = start + 1
                                if (digitsStart == len) {
                                    return@parse (Float.NaN.toRawBits().toLong() and 4294967295L) or (digitsStart.toLong() shl 32)
                                }
                                ch = pathData[digitsStart]
                                if (ch !in '0'..'9' && ch != '.') {
                                    return@parse (Float.NaN.toRawBits().toLong() and 4294967295L) or (digitsStart.toLong() shl 32)
                                }
                            } else {
                                digitsStart = start
                            }
                            val strLength = pathData.length
                            var signBits = 0L
                            var integerEnd = digitsStart
                            var mantissa = 0L
                            // Integer digits go straight into mantissa. More than 19 of them can
                            // overflow Long, and the digitCount > 19 step below then reads them
                            // again.
                            while (integerEnd != len) {
                                if (ch !in '0'..'9') {
                                    break
                                }
                                mantissa = mantissa * 10L + (ch - '0')
                                integerEnd++
                                ch = if (integerEnd < strLength) pathData[integerEnd] else 0.toChar()
                            }
                            var digitCount = integerEnd - digitsStart
                            val fractionStart: Int
                            var fractionEnd: Int
                            var exponent: Int
                            if (integerEnd != len && ch == '.') {
                                fractionStart = integerEnd + 1
                                fractionEnd = fractionStart
                                // Read four fraction digits at a time
                                while (len - fractionEnd >= 4) {
                                    // Four fraction characters are read together, one per 16-bit
                                    // lane of chunk. When the mask test fails, fourDigits is -1
                                    // and the loop stops, leaving the next loop to read the rest
                                    // one character at a time. Otherwise mantissa is multiplied by
                                    // 10000 before fourDigits is added, so each pass adds four
                                    // decimal places.
                                    val chunk = pathData[fractionEnd].code.toLong() or
                                            (pathData[fractionEnd + 1].code.toLong() shl 16) or
                                            (pathData[fractionEnd + 2].code.toLong() shl 32) or
                                            (pathData[fractionEnd + 3].code.toLong() shl 48)
                                    val base = chunk - 13511005043687472L
                                    val fourDigits =
                                        if ((((chunk + 19703549022044230L) or base) and 0x7f007f007f007fL.inv()) != 0L) {
                                            -1
                                        } else {
                                            ((base * 281475406208040961L) ushr 48).toInt()
                                        }
                                    if (fourDigits < 0) {
                                        break
                                    }
                                    mantissa = mantissa * 10000L + fourDigits
                                    fractionEnd += 4
                                }
                                var fractionChar = if (fractionEnd < strLength) pathData[fractionEnd] else 0.toChar()
                                while (fractionEnd != len && fractionChar in '0'..'9') {
                                    mantissa = mantissa * 10L + (fractionChar - '0')
                                    fractionEnd++
                                    fractionChar = if (fractionEnd < strLength) pathData[fractionEnd] else 0.toChar()
                                }
                                // exponent becomes minus the count of fraction digits, and
                                // digitCount grows by that count. For "12.345", mantissa is 12345,
                                // digitCount goes from 2 to 5 and exponent is -3.
                                exponent = fractionStart - fractionEnd
                                digitCount -= exponent
                                ch = fractionChar
                            } else {
                                fractionStart = integerEnd
                                fractionEnd = fractionStart
                                exponent = 0
                            }
                            // Neither integer nor fraction digits, as in "." or "-.", gives NaN
                            // with the end at fractionEnd.
                            if (digitCount == 0) {
                                return@parse (Float.NaN.toRawBits().toLong() and 4294967295L) or (fractionEnd.toLong() shl 32)
                            }
                            var end: Int
                            var exponentValue: Int
                            // An 'e' or 'E' adds an exponent with an optional sign. exponentValue
                            // stops growing once it reaches 1024, so a long exponent cannot
                            // overflow Int while its digits are still consumed. For "1.5e3",
                            // mantissa is 15 and exponent is -1 + 3 = 2. The 'e' and a sign are
                            // consumed even when no digit follows.
                            if ((ch.code or 0x20) == 'e'.code) {
                                end = fractionEnd + 1
                                val sign = if (end < strLength) pathData[end] else 0.toChar()
                                val isExponentNegative = sign == '-'
                                if (isExponentNegative || sign == '+') {
                                    end = fractionEnd + 2
                                }
                                var expChar = if (end < strLength) pathData[end].code else 0
                                exponentValue = 0
                                while (end != len) {
                                    expChar -= '0'.code
                                    if (expChar !in 0..9) {
                                        break
                                    }
                                    if (exponentValue < 1024) {
                                        exponentValue = exponentValue * 10 + expChar
                                    }
                                    end++
                                    expChar = if (end < strLength) pathData[end].code else 0
                                }
                                if (isExponentNegative) {
                                    exponentValue = -exponentValue
                                }
                                exponent += exponentValue
                            } else {
                                end = fractionEnd
                                exponentValue = 0
                            }
                            val truncated: Boolean
                            // Beyond 19 significant digits mantissa may have overflowed. Leading
                            // zeros are first subtracted from digitCount. If it is still above 19,
                            // mantissa is rebuilt from the digits until it reaches 10^18, and
                            // exponent counts the digits left behind. A 25-digit integer keeps 19
                            // digits, with exponent 6 plus any written exponent. truncated then
                            // keeps the fast path below from being used.
                            if (digitCount > 19) {
                                // Leading zeros do not count as significant digits
                                var zeroChar = pathData[digitsStart]
                                var zeroPos = digitsStart
                                while (end != len && (zeroChar == '0' || zeroChar == '.')) {
                                    if (zeroChar == '0') {
                                        digitCount--
                                    }
                                    zeroPos++
                                    zeroChar = if (zeroPos < strLength) pathData[zeroPos] else 0.toChar()
                                }
                                if (digitCount > 19) {
                                    var digitChar = pathData[digitsStart]
                                    mantissa = 0L
                                    while (digitsStart != integerEnd) {
                                        if (mantissa.toULong() >= 1000000000000000000UL) {
                                            break
                                        }
                                        mantissa = mantissa * 10L + (digitChar - '0')
                                        digitsStart++
                                        digitChar = if (digitsStart < strLength) pathData[digitsStart] else 0.toChar()
                                    }
                                    if (mantissa.toULong() >= 1000000000000000000UL) {
                                        exponent = integerEnd - digitsStart + exponentValue
                                        truncated = true
                                    } else {
                                        var fractionDigit = pathData[fractionStart]
                                        var fractionPos = fractionStart
                                        while (fractionPos != fractionEnd && mantissa.toULong() < 1000000000000000000UL) {
                                            mantissa = mantissa * 10L + (fractionDigit - '0')
                                            fractionPos++
                                            fractionDigit = if (fractionPos < strLength) pathData[fractionPos] else 0.toChar()
                                        }
                                        exponent = fractionStart - fractionPos + exponentValue
                                        truncated = true
                                    }
                                } else {
                                    truncated = false
                                }
                            } else {
                                truncated = false
                            }
                            // Small exponent and exactly representable mantissa: scale directly
                            if (-10 <= exponent && exponent < 11 && !truncated) {
                                // With no truncation and an exponent from -10 to 10, a mantissa of
                                // at most 16777216 fits a float exactly. One multiply or divide by
                                // the powersOfTen entry at the exponent's absolute value then
                                // gives the result: for "12.5", 125 divided by entry 1.
                                if (mantissa.toULong() <= 16777216UL) {
                                    val f = mantissa.toFloat()
                                    val powers = FloatTables.powersOfTen
                                    var scaled = if (exponent < 0) f / powers[-exponent] else f * powers[exponent]
                                    if (isNegative) {
                                        scaled = -scaled
                                    }
                                    return@parse (scaled.toRawBits().toLong() and 4294967295L) or (end.toLong() shl 32)
                                }
                            }
                            // A zero mantissa that missed the fast path, as in "-0e50", returns a
                            // signed zero, so that example gives -0.0f.
                            if (mantissa != 0L) {
                                // Exponents from -126 to 127 use a 64-bit product. mantissa is
                                // shifted left until its top bit is set and multiplied by the
                                // powerMantissas entry at exponent + 325, with the product
                                // combined from four 32-bit partial products. Other exponents go
                                // to String.toFloat on the number's text.
                                if (-126 <= exponent && exponent < 128) {
                                    val factor = FloatTables.powerMantissas[exponent + 325]
                                    val leadingZeros = mantissa.countLeadingZeroBits()
                                    val shifted = mantissa shl leadingZeros
                                    val shiftedLow = shifted and 0xffffffffL
                                    val shiftedHigh = shifted ushr 32
                                    val factorLow = factor and 0xffffffffL
                                    val factorHigh = factor ushr 32
                                    val cross = factorHigh * shiftedLow
                                    val product = shiftedHigh * factorHigh +
                                            ((shiftedHigh * factorLow + ((shiftedLow * factorLow) ushr 32) + (cross and 0xffffffffL)) ushr 32) +
                                            (cross ushr 32)
                                    val upperBit = (product ushr 63).toInt()
                                    val upper = product ushr (upperBit + 9)
                                    var shift = leadingZeros + (upperBit xor 1)
                                    val lowBits = product and 0x1ffL
                                    // When the 9 low bits are all ones, or all zeros with upper
                                    // ending in binary 01, String.toFloat on the exact substring
                                    // decides instead of rounding here.
                                    if (lowBits == 511L || (lowBits == 0L && (upper and 3L) == 1L)) {
                                        val parsed = pathData.substring(start, end).toFloat()
                                        return@parse (parsed.toRawBits().toLong() and 4294967295L) or (end.toLong() shl 32)
                                    } else {
                                        // Rounds upper by adding one and halving. If that carries
                                        // up to 2^53, shift drops by one and rounded resets to
                                        // 2^52, so the significand keeps its width.
                                        var rounded = (upper + 1L) ushr 1
                                        if (rounded >= 9007199254740992L) {
                                            shift--
                                            rounded = 4503599627370496L
                                        }
                                        val significand = rounded and 0x10000000000000L.inv()
                                        val biasedExponent = ((exponent * 217706L) shr 16) + 1024 + 63 - shift
                                        // Biased exponents 1 to 2046 are the normal double range.
                                        // The double is built from bits, with Long.MIN_VALUE
                                        // setting only the sign bit, and then narrowed to float;
                                        // anything outside that range is parsed by String.toFloat.
                                        if (biasedExponent >= 1L && biasedExponent <= 2046L) {
                                            val bits = (biasedExponent shl 52) or significand
                                            if (isNegative) {
                                                signBits = Long.MIN_VALUE
                                            }
                                            val f = Double.fromBits(bits or signBits).toFloat()
                                            return@parse (f.toRawBits().toLong() and 4294967295L) or (end.toLong() shl 32)
                                        } else {
                                            val parsed = pathData.substring(start, end).toFloat()
                                            return@parse (parsed.toRawBits().toLong() and 4294967295L) or (end.toLong() shl 32)
                                        }
                                    }
                                } else {
                                    val parsed = pathData.substring(start, end).toFloat()
                                    return@parse (parsed.toRawBits().toLong() and 4294967295L) or (end.toLong() shl 32)
                                }
                            } else {
                                val zero = if (isNegative) -0.0f else 0.0f
                                return@parse (zero.toRawBits().toLong() and 4294967295L) or (end.toLong() shl 32)
                            }
                        }
                        // Store the end position from the packed result
                        next = (numEndPositionResult ushr 32).toInt()
                        // And the number we extracted
                        val num = Float.fromBits((numEndPositionResult and 4294967295L).toInt())
                        // NaN values are not stored. Each stored value goes to slot elementIndex,
                        // and the buffer is doubled once the next slot would be past its end: with
                        // 2 slots, storing the second value makes addLen 2, so a 4-slot copy
                        // replaces value.
                        if (!num.isNaN()) {
                            val localValue = dispatcher.value as FloatArray
                            val addLen = elementIndex + 1
                            localValue[elementIndex] = num
                            if (addLen >= localValue.size) {
                                val tmp = FloatArray(addLen * 2)
                                dispatcher.value = tmp
                                System.arraycopy(localValue, 0, tmp, 0, localValue.size)
                            }
                            elementIndex = addLen
                        }
                        // Skip any commas.
                        while (next < len && pathData[next] == ',') {
                            next++
                        }
                        // The number loop ends at the end of the data or at the first position
                        // that starts no number. index resumes from there, so a letter after the
                        // numbers is found by the next pass.
                        if (next >= len || num.isNaN()) {
                            index = next
                            break
                        }
                    }
                } else {
                    index = next
                }
                // The buffer is read again because storing may have replaced it with a larger
                // array.
                val values = dispatcher.value as FloatArray
                // Values are used in fixed groups per command: 2 for moves, lines and smooth
                // quadratics, 1 for horizontal and vertical, 4 for quadratics and smooth cubics, 6
                // for cubics and 7 for arcs. A partial group at the end is dropped, so "L1 2 3"
                // gives only LineToNode(1, 2). Lower-case letters build the Relative node kinds.
                when (com) {
                    'z', 'Z' -> {
                        result.add(CloseNode.INSTANCE)
                    }
                    'm' -> {
                        var i = 0
                        while (i <= elementIndex - 2) {
                            // In a move only the first pair moves; each later pair draws a line,
                            // relative for 'm' and absolute for 'M'. So "m1 1 2 2" gives
                            // RelativeMoveToNode(1, 1) and RelativeLineToNode(2, 2).
                            if (i == 0) {
                                result.add(
                                    RelativeMoveToNode(
                                        values[i], values[i + 1]
                                    )
                                )
                            } else {
                                result.add(
                                    RelativeLineToNode(
                                        values[i], values[i + 1]
                                    )
                                )
                            }
                            i += 2
                        }
                    }
                    'M' -> {
                        var i = 0
                        while (i <= elementIndex - 2) {
                            if (i == 0) {
                                result.add(
                                    MoveToNode(
                                        values[i], values[i + 1]
                                    )
                                )
                            } else {
                                result.add(
                                    LineToNode(
                                        values[i], values[i + 1]
                                    )
                                )
                            }
                            i += 2
                        }
                    }
                    'l' -> {
                        var i = 0
                        while (i <= elementIndex - 2) {
                            result.add(
                                RelativeLineToNode(
                                    values[i], values[i + 1]
                                )
                            )
                            i += 2
                        }
                    }
                    'L' -> {
                        var i = 0
                        while (i <= elementIndex - 2) {
                            result.add(
                                LineToNode(
                                    values[i], values[i + 1]
                                )
                            )
                            i += 2
                        }
                    }
                    'h' -> {
                        var i = 0
                        while (i <= elementIndex - 1) {
                            result.add(
                                RelativeHorizontalToNode(
                                    values[i]
                                )
                            )
                            i += 1
                        }
                    }
                    'H' -> {
                        var i = 0
                        while (i <= elementIndex - 1) {
                            result.add(
                                HorizontalToNode(
                                    values[i]
                                )
                            )
                            i += 1
                        }
                    }
                    'v' -> {
                        var i = 0
                        while (i <= elementIndex - 1) {
                            result.add(
                                RelativeVerticalToNode(
                                    values[i]
                                )
                            )
                            i += 1
                        }
                    }
                    'V' -> {
                        var i = 0
                        while (i <= elementIndex - 1) {
                            result.add(
                                VerticalToNode(
                                    values[i]
                                )
                            )
                            i += 1
                        }
                    }
                    'c' -> {
                        var i = 0
                        while (i <= elementIndex - 6) {
                            result.add(
                                RelativeCurveToNode(
                                    values[i],
                                    values[i + 1],
                                    values[i + 2],
                                    values[i + 3],
                                    values[i + 4],
                                    values[i + 5]
                                )
                            )
                            i += 6
                        }
                    }
                    'C' -> {
                        var i = 0
                        while (i <= elementIndex - 6) {
                            result.add(
                                CurveToNode(
                                    values[i],
                                    values[i + 1],
                                    values[i + 2],
                                    values[i + 3],
                                    values[i + 4],
                                    values[i + 5]
                                )
                            )
                            i += 6
                        }
                    }
                    's' -> {
                        var i = 0
                        while (i <= elementIndex - 4) {
                            result.add(
                                RelativeReflectiveCurveToNode(
                                    values[i],
                                    values[i + 1],
                                    values[i + 2],
                                    values[i + 3]
                                )
                            )
                            i += 4
                        }
                    }
                    'S' -> {
                        var i = 0
                        while (i <= elementIndex - 4) {
                            result.add(
                                ReflectiveCurveToNode(
                                    values[i],
                                    values[i + 1],
                                    values[i + 2],
                                    values[i + 3]
                                )
                            )
                            i += 4
                        }
                    }
                    'q' -> {
                        var i = 0
                        while (i <= elementIndex - 4) {
                            result.add(
                                RelativeQuadToNode(
                                    values[i],
                                    values[i + 1],
                                    values[i + 2],
                                    values[i + 3]
                                )
                            )
                            i += 4
                        }
                    }
                    'Q' -> {
                        var i = 0
                        while (i <= elementIndex - 4) {
                            result.add(
                                QuadToNode(
                                    values[i],
                                    values[i + 1],
                                    values[i + 2],
                                    values[i + 3]
                                )
                            )
                            i += 4
                        }
                    }
                    't' -> {
                        var i = 0
                        while (i <= elementIndex - 2) {
                            result.add(
                                RelativeReflectiveQuadToNode(
                                    values[i],
                                    values[i + 1]
                                )
                            )
                            i += 2
                        }
                    }
                    'T' -> {
                        var i = 0
                        while (i <= elementIndex - 2) {
                            result.add(
                                ReflectiveQuadToNode(
                                    values[i],
                                    values[i + 1]
                                )
                            )
                            i += 2
                        }
                    }
                    'a' -> {
                        var i = 0
                        // The fourth and fifth values of an arc are flags, and any value other
                        // than 0.0 is true. compareTo sets -0.0 apart from 0.0, so -0 also counts
                        // as true.
                        while (i <= elementIndex - 7) {
                            result.add(
                                RelativeArcToNode(
                                    values[i],
                                    values[i + 1],
                                    values[i + 2],
                                    values[i + 3].compareTo(0.0f) != 0,
                                    values[i + 4].compareTo(0.0f) != 0,
                                    values[i + 5],
                                    values[i + 6]
                                )
                            )
                            i += 7
                        }
                    }
                    'A' -> {
                        var i = 0
                        while (i <= elementIndex - 7) {
                            result.add(
                                ArcToNode(
                                    values[i],
                                    values[i + 1],
                                    values[i + 2],
                                    values[i + 3].compareTo(0.0f) != 0,
                                    values[i + 4].compareTo(0.0f) != 0,
                                    values[i + 5],
                                    values[i + 6]
                                )
                            )
                            i += 7
                        }
                    }
                    else -> {
                        // Any other letter reaching here, such as 'x' or 'b', throws
                        // IllegalArgumentException, which ends parsing without returning a partial
                        // list.
                        throw IllegalArgumentException("Unknown command for: $com")
                    }
                }
            }

            return result
        }
    }
}
