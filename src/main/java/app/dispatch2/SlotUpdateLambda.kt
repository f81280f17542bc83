/*
 * Runs one of many unrelated small jobs as a Runnable, chosen by an integer tag and fed two
 * untyped operands. The jobs include camera surface setup for single- and dual-texture renderers,
 * completing task sources, Sentry envelope, ANR and scope-cache work, matching typed text to
 * stored encoded user data, uploading a UI tree with digest deduplication, event retry bookkeeping
 * and listener dispatch. A caller must pair each tag with operands of exactly the types that
 * branch casts to. Each run reads or changes only the operands and the shared singletons its
 * branch touches.
 */
package app.dispatch2

import app.dispatch.CallbackAdapter2
import app.dispatch.DispatchEvent
import appevents.EventRetryQueue
import appevents.ResponseCallback
import auth.AuthTokens
import callbacks.SurfaceCallbacks
import camera.OutputEvent
import camera.SurfaceRequest
import camera.UseCaseBuilder
import com.selvinor.select_coupon.scan.ScanCouponActivity
import consumer.EventConsumer
import debuglog.SdkLog
import dualsurface.DualSurfaceProcessor
import dualsurface.DualSurfaceResultHandler
import effects.StateEffects
import events.CacheWriteTask
import events.EventLogger
import events.SetUtil
import events.UserDataCache
import font.FontCallback
import futures.ResultFuture
import gl.GlChecks
import hierarchy.ViewHierarchy
import indexing.IndexingSession
import indexing.ViewIndexer
import listeners.ListenerRegistry
import logging.SdkLogger
import maputil.MapUtil
import matching.MatchRule
import matching.TextInputObserver
import messaging.ResultSupplier
import previewhost.PreviewHolder
import previewimpl.TextureSurfaceHost
import provider.CameraProvider
import request.ApiRequests
import scheduling.WorkScheduler
import sdk.LogCategory
import sdk.SdkConfig
import sdkutil.SdkUtility
import session.SessionIds
import sparse.SparseStateDispatcher
import sparse.SparseStateTarget
import taskexec.CountingExecutor
import tasks.CompletionSource
import textmatch.TextMatcher
import work.ExecutionListener
import work.WorkProcessor
import work.WorkToken
import workmodel.WorkKey
import android.app.job.JobParameters
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.Bundle
import android.util.LongSparseArray
import android.util.Patterns
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.EditText
import androidx.camera.view.PreviewView
import androidx.fragment.app.p_2
import androidx.fragment.app.z0_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.datepicker.C_2
import com.google.android.material.datepicker.G_2
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.FirebaseMessaging
import io.sentry.M_2
import io.sentry.SpotlightIntegration
import io.sentry.Y0_2
import io.sentry.a1_2
import io.sentry.android.core.AnrIntegration
import io.sentry.android.core.D_2
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.t1_2
import io.sentry.x1_2
import io.sentry.y_2
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.Timer
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.GZIPOutputStream
import org.json.JSONException

/**
 * The tag picks the branch in run. Each branch casts first and second to its own types, so a wrong
 * pairing fails with ClassCastException when the task runs, not when it is built. Tags 0 to 28
 * have their own branches, and any other value falls to the listener-dispatch branch.
 */
class SlotUpdateLambda(val tag: Int, val first: Any?, val second : Any?): Runnable {

    /**
     * Builds the tag-11 task from the view and rect. The transitionImpl argument is not stored.
     */
    constructor(transitionImpl: z0_2, view: View, rect: Rect) : this(11, view, rect)

    /**
     * Runs the job for this instance's tag. Only branch 21 can leave early through a return; every
     * other branch ends at the end of its when arm.
     */
    override fun run() {
        when (tag) {
            0 -> {
                // Tag 0 gives one input SurfaceRequest a Surface backed by the renderer's single
                // texture. The count is raised first, so it is already raised when the handler
                // later sees the request's result.
                val onSurfaceTextureAvailableLambdaThread: SurfaceProcessor = first as SurfaceProcessor
                onSurfaceTextureAvailableLambdaThread.inputSurfaceCount++
                val thisRef: GlRenderer = onSurfaceTextureAvailableLambdaThread.renderer
                // Both checks come before the SurfaceTexture is made on the renderer's texture id.
                // A renderer that is not initialized, or a call from a thread other than its GL
                // thread, stops here before any texture or surface exists.
                GlChecks.checkInitialized(thisRef.initialized as AtomicBoolean, true)
                GlChecks.checkGlThread(thisRef.glThread as Thread)
                val surfaceTexture = SurfaceTexture(thisRef.textureId)
                val second1: SurfaceRequest = second as SurfaceRequest
                // Sizes the buffer to the request's resolution, so a 1920x1080 request gets
                // 1920x1080 frames rather than the texture's default size.
                surfaceTexture.setDefaultBufferSize(second1.resolution.width, second1.resolution.height)
                val surface = Surface(surfaceTexture)
                val transformationListener = CallbackAdapter2(11, onSurfaceTextureAvailableLambdaThread, second1)
                // The transformation listener is set before provideSurface, so it is registered
                // before the surface is handed over.
                second1.setTransformationListener(onSurfaceTextureAvailableLambdaThread.executor, transformationListener)
                // The result handler receives the request, the texture and the surface, so
                // whatever it does when the request finishes with the surface, it has all three to
                // work on.
                second1.provideSurface(surface, onSurfaceTextureAvailableLambdaThread.executor, SurfaceResultHandler(onSurfaceTextureAvailableLambdaThread, second1, surfaceTexture, surface))
                // The frame listener goes on last and runs on the processor's handler, so frames
                // start arriving only after the surface has been provided.
                surfaceTexture.setOnFrameAvailableListener(onSurfaceTextureAvailableLambdaThread, onSurfaceTextureAvailableLambdaThread.handler)
            }
            1 -> {
                // Tag 1 wraps the Composer in an OutputEvent and passes it to whichever consumer
                // the AtomicReference holds when the task runs, not when it was built.
                val output: Composer = first as Composer
                ((second as AtomicReference<*>).get() as EventConsumer).accept(OutputEvent(output))
            }
            2 -> {
                // Tag 2 is the dual-texture form of tag 0. The request's isPrimary flag picks
                // which of the renderer's two texture ids backs the new surface.
                val lambdaThread1: DualSurfaceProcessor = first as DualSurfaceProcessor
                lambdaThread1.inputSurfaceCount++
                val second1: SurfaceRequest = second as SurfaceRequest
                val dualRenderer = lambdaThread1.renderer
                GlChecks.checkInitialized(dualRenderer.initialized as AtomicBoolean, true)
                GlChecks.checkGlThread(dualRenderer.glThread as Thread)
                val isPreview = second1.isPrimary
                val t = if (isPreview) dualRenderer.primaryTextureId else dualRenderer.secondaryTextureId
                val surfaceTexture2 = SurfaceTexture(t)
                surfaceTexture2.setDefaultBufferSize(second1.resolution.width, second1.resolution.height)
                val surface2 = Surface(surfaceTexture2)
                // Unlike tag 0, this handler is not given the request, and no transformation
                // listener is set.
                val resultHandler = DualSurfaceResultHandler(lambdaThread1, surfaceTexture2, surface2)
                second1.provideSurface(surface2, lambdaThread1.executor, resultHandler)
                // The texture is stored in the slot that matches the flag. A second primary
                // request replaces the earlier primary texture reference.
                if (isPreview) {
                    lambdaThread1.primaryTexture = surfaceTexture2
                } else {
                    lambdaThread1.secondaryTexture = surfaceTexture2
                    // Only the secondary texture gets a frame listener. Frames on the primary
                    // texture do not call back into the processor here.
                    surfaceTexture2.setOnFrameAvailableListener(lambdaThread1, lambdaThread1.handler)
                }
            }
            3 -> {
                // Tag 3 asks the Composer for its output surface and registers that surface with
                // the renderer. It then records it in outputSurfaces under the Composer, so one
                // Composer keeps one entry, and a repeat replaces the earlier surface.
                val lambdaThread5: DualSurfaceProcessor = first as DualSurfaceProcessor
                val thisRef: Composer = second as Composer
                // The callbacks built with tag 2 get the processor and the Composer, so they can
                // find this entry again by that key.
                val surface3 = thisRef.getSurface(lambdaThread5.executor, SurfaceCallbacks(2, lambdaThread5, thisRef))
                lambdaThread5.renderer.registerOutputSurface(surface3)
                lambdaThread5.outputSurfaces.put(thisRef, surface3)
            }
            4 -> {
                // Tag 4 passes the target and the sparse array to SparseStateDispatcher together,
                // in one call.
                SparseStateDispatcher.dispatch(first as SparseStateTarget, second as LongSparseArray<*>)
            }
            5 -> {
                ((first as PreviewHolder).previewView as PreviewView).f0.c(second as SurfaceRequest)
            }
            6 -> {
                // Tag 6 clears the host's request state only when the finished request is the very
                // same object it holds. It compares by identity, so a newer request stored
                // meanwhile is left alone.
                val lambdaThread3: TextureSurfaceHost = first as TextureSurfaceHost
                val surface4: SurfaceRequest? = lambdaThread3.surfaceRequest
                if (surface4 != null && surface4 === second as SurfaceRequest) {
                    lambdaThread3.surfaceRequest = null
                    lambdaThread3.pendingRelease = null
                }
                // The not-in-use listener is called at most once. It is cleared after the call, so
                // a later run of this branch finds null and does nothing.
                val listener = lambdaThread3.notInUseListener
                if (listener != null) {
                    listener.onNotInUse()
                    lambdaThread3.notInUseListener = null
                }
            }
            7 -> {
                (first as JobInfoSchedulerService).jobFinished(second as JobParameters, false)
            }
            8 -> {
                // Tags 8 and 9 complete the CompletionSource with the computed value. A thrown
                // Exception becomes the source's failure, so waiters always get one outcome; an
                // Error is not caught.
                val taskCompletionSource: CompletionSource = second as CompletionSource
                val firebaseMessaging: FirebaseMessaging = first as FirebaseMessaging
                try {
                    // The source's result is whatever firebaseMessaging.a() returns.
                    taskCompletionSource.setResult(firebaseMessaging.a())
                } catch (exception: java.lang.Exception) {
                    taskCompletionSource.setException(exception)
                }
            }
            9 -> {
                val taskCompletionSource1: CompletionSource = second as CompletionSource
                try {
                    // Same pattern as tag 8, with the value coming from the supplier's compute.
                    taskCompletionSource1.setResult((first as ResultSupplier).compute())
                } catch (exception: java.lang.Exception) {
                    taskCompletionSource1.setException(exception)
                }
            }
            10 -> {
                // Tag 10 takes the CameraProvider out of the future and wires up the activity's
                // preview. The provider is stored before the try, so it stays set even if a later
                // step throws.
                val cameraProvider = (second as ResultFuture).get() as CameraProvider
                val activity = first as ScanCouponActivity
                activity.cameraProvider = cameraProvider
                // The image use case is built outside the try, so a failure here is not caught by
                // the handler below.
                activity.imageUseCase = UseCaseBuilder(1).build()
                try {
                    val provider = activity.cameraProvider
                    if (provider != null) {
                        // Unbinds every use case first, so a fresh bind in startCamera does not
                        // clash with ones left from an earlier run.
                        provider.unbindAll()
                    }
                    val preview = UseCaseBuilder(2).buildPreview()
                    activity.preview = preview
                    // The preview gets its surface provider before startCamera runs.
                    preview.setSurfaceProvider((activity.binding.previewView as PreviewView).surfaceProvider)
                    activity.startCamera()
                    // The view model is marked active only after startCamera returns. An exception
                    // anywhere in the try skips this, and the stack trace is printed instead.
                    activity.viewModel.setCameraActive(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            11 -> {
                // Tag 11 passes the view and rect to z0_2.j.
                z0_2.j(first as View, second as Rect)
            }
            12 -> {
                // Tag 12 walks the controller's list c. For each entry whose view currently
                // exists, it applies the entry's a.a state to that view inside the given
                // ViewGroup. Entries with no view are skipped.
                val controller: androidx.fragment.app.o = first as androidx.fragment.app.o
                val viewGroup: ViewGroup = second as ViewGroup
                val it1: MutableIterator<*> = (controller.c as ArrayList<*>).iterator()
                while (it1.hasNext()) {
                    val transitionInfo: p_2 = it1.next() as p_2
                    val view: View? = transitionInfo.a.c.getView()
                    if (view != null) {
                        StateEffects.applyState(transitionInfo.a.a, view, viewGroup)
                    }
                }
            }
            13 -> {
                val watcher: C_2 = first as C_2
                val textInputLayout: TextInputLayout = watcher.R
                val context = textInputLayout.context
                // Tag 13 builds a three-line error for the layout: a title, a line built from the
                // bad input, and a line with a formatted date from G_2.f().
                val errorTitle: String = context.getString(2131952263)
                val str3: String = second as String
                val format: String =
                    String.format(context.getString(2131952265), str3.replace(' ', 160.toChar()))
                val string3: String = context.getString(2131952264)
                val instance = G_2.f()
                val date = Date(instance.getTimeInMillis())
                // The date is formatted with watcher.T, and its spaces get the same non-breaking
                // replacement before going into the third string template.
                val format2: String = watcher.T.format(date)
                textInputLayout.setError(errorTitle + "\n" + format + "\n" + String.format(string3, format2.replace(' ', 160.toChar())))
                watcher.a0.getError()
                watcher.Z.a()
            }
            14 -> {
                (first as FontCallback).deliverTypeface(second as Typeface)
            }
            15 -> {
                (first as io.sentry.k_2).g((second as t1_2))
            }
            16 -> {
                // Tag 16 passes the shutdownTimeoutMillis read from the options of the y_2 to h on
                // the M_2.
                val shutdownTimeoutMillis = (first as y_2).a.shutdownTimeoutMillis
                val flushTarget: M_2 = second as M_2
                flushTarget.h(shutdownTimeoutMillis)
            }
            17 -> {
                // Tag 17 serializes one envelope, compresses it with gzip and writes it to a
                // connection made by SpotlightIntegration.j. Every failure is logged instead of
                // thrown.
                val envelope: Y0_2 = second as Y0_2
                val integration: SpotlightIntegration = first as SpotlightIntegration
                try {
                    val options = integration.R
                    // With no options the branch throws, and the outer catch logs that exception
                    // as a connection error.
                    if (options == null) {
                        throw IllegalArgumentException("SentryOptions are required to send envelopes.")
                    }
                    // A configured connection URL wins. Without one, the flag e_2.a picks between
                    // two built-in stream URLs.
                    val connection = SpotlightIntegration.j(
                        if (options.spotlightConnectionUrl != null) {
                            integration.R.spotlightConnectionUrl
                        } else if (io.sentry.util.e_2.a) {
                            "http://10.0.2.2:8969/stream"
                        } else {
                            "http://localhost:8969/stream"
                        })
                    try {
                        // The gzip stream sits inside the output stream's use block. It is closed
                        // first, which writes the gzip trailer before the underlying stream
                        // closes.
                        connection.getOutputStream().use { outputStream ->
                            GZIPOutputStream(outputStream).use { gzipStream ->
                                integration.R.serializer.g(envelope, gzipStream)
                            }
                        }
                    } catch (e: Throwable) {
                        // A write failure is logged here, but the finally block below still runs.
                        integration.S.l(a1_2.ERROR,
                            "An exception occurred while submitting the envelope to the Sentry server.", e)
                    } finally {
                        // Reading the response code runs even after a failed write. If it throws,
                        // the outer catch logs it, and d is not called in that case.
                        val responseCode: Int = connection.getResponseCode()
                        integration.S.b(a1_2.DEBUG, "Envelope sent to spotlight: %d", responseCode)
                        // d receives the connection after the response code has been read and
                        // logged.
                        SpotlightIntegration.d(connection)
                    }
                } catch (e: Exception) {
                    // Catches errors from building the connection and also from the finally block
                    // above.
                    integration.S.l(a1_2.ERROR, "An exception occurred while creating the connection to spotlight.", e)
                }
            }
            18 -> {
                // Tag 18 calls d with the options only while flag S is false. The check and the
                // call both happen inside a lock on T, so no other code holding that lock can
                // change S between them.
                val lambdaThread: AnrIntegration = first as AnrIntegration
                val options: SentryAndroidOptions = second as SentryAndroidOptions
                val obj1: Any = lambdaThread.T
                synchronized(obj1, {
                    if (!lambdaThread.S) {
                        lambdaThread.d(options)
                    }
                })
            }
            19 -> {
                // Tag 19 updates transaction.json in the .scope-cache folder under first.a. A null
                // value takes the two-name helper a; any other value goes through helper c along
                // with it.
                val first: io.sentry.cache.e_2 = first as io.sentry.cache.e_2
                val second: String? = second as String?
                if (second == null) {
                    io.sentry.cache.a_2.a(first.a, ".scope-cache", "transaction.json")
                } else {
                    io.sentry.cache.a_2.c(first.a, second, ".scope-cache", "transaction.json")
                }
            }
            20 -> {
                // Tag 20 follows the same null split as tag 19, but for trace.json, with an x1_2
                // as the value.
                val lambdaThread8: io.sentry.cache.e_2 = first as io.sentry.cache.e_2
                val x1: x1_2? = second as x1_2?
                if (x1 == null) {
                    io.sentry.cache.a_2.a(lambdaThread8.a, ".scope-cache", "trace.json")
                } else {
                    io.sentry.cache.a_2.c(lambdaThread8.a, x1, ".scope-cache", "trace.json")
                }
            }
            21 -> {
                // Tag 21 matches the text typed in an EditText against MatchRule rules. It stores
                // an encoded form of each value a rule matches in UserDataCache. Views of any
                // other type do nothing.
                val view: View = first as View
                val consumedKeys: TextInputObserver = second as TextInputObserver
                if (view is EditText) {
                    val editText: EditText = view as EditText
                    val editTextValue: String = editText.text.toString()
                    val lowerCase: String = editTextValue.trim().lowercase(Locale.getDefault())
                    if (!lowerCase.isEmpty()) {
                        val set: MutableSet<String> = consumedKeys.processedTexts
                        // Each distinct text is handled once per observer, and texts longer than
                        // 100 characters are skipped. The text is recorded before matching, so a
                        // text that matches no rule is not tried again.
                        if (!set.contains(lowerCase) && lowerCase.length <= 100) {
                            set.add(lowerCase)
                            val hashMap2: HashMap<String, String> = HashMap()
                            val arrayList2: ArrayList<String> = ArrayList()
                            // Collects words that describe this field: its hierarchy description,
                            // tag, content description and resource entry name.
                            arrayList2.add(ViewHierarchy.describe(view))
                            val tag4 = view.tag
                            if (tag4 != null) {
                                arrayList2.add("$tag4")
                            }
                            val contentDescription: CharSequence? = view.contentDescription
                            if (contentDescription != null) {
                                arrayList2.add("$contentDescription")
                            }
                            try {
                                val id = view.id
                                if (id != -1) {
                                    val resourceName: String = view.getResources().getResourceName(id)
                                    // A resource name like "pkg:id/email" splits on "/" into two
                                    // parts, and only "email" is kept. A name with no "/" gives
                                    // one part and adds nothing.
                                    val str4: Array<String> = resourceName.split("/".toRegex(), 0).toTypedArray()
                                    if (str4.size == 2) {
                                        arrayList2.add(str4[1])
                                    }
                                }
                            } catch (e: Resources.NotFoundException) {
                            }
                            val arrayList4: ArrayList<String> = ArrayList<String>()
                            val it2: MutableIterator<*> = arrayList2.iterator()
                            while (it2.hasNext()) {
                                val obj2: String = it2.next() as String
                                // Empty descriptors and ones over 100 characters are dropped. The
                                // rest are lowercased so the key regexes see lowercase text.
                                if (obj2.isNotEmpty() && obj2.length <= 100) {
                                    arrayList4.add(obj2.lowercase(Locale.getDefault()))
                                }
                            }
                            var arrayList6: ArrayList<String>? = null
                            // Iterates over a copy of the rule set, so other changes to
                            // MatchRule.rules do not disturb this pass.
                            val it3: MutableIterator<*> = HashSet(MatchRule.rules).iterator()
                            while (true) {
                                while (it3.hasNext()) {
                                    val rule: MatchRule = it3.next() as MatchRule
                                    val replace: String =
                                        if ("r2" == rule.key) "[^\\d.]".toRegex().replace(lowerCase, "") else lowerCase

                                    // An empty valueRegex accepts any value. Otherwise the regex
                                    // only has to match somewhere within the value.
                                    if (rule.valueRegex.isEmpty() || Regex(rule.valueRegex).containsMatchIn(replace)) {

                                        val keyRegexes: ArrayList<String> = ArrayList<String>(rule.keyRegexes)
                                        // The field's own descriptors are tried first. A hit
                                        // records the value under the rule key, and a later rule
                                        // with the same key overwrites it.
                                        if (TextMatcher.matchesAny(arrayList4, keyRegexes)) {

                                            MapUtil.putEntry(hashMap2, rule.key, replace)
                                        } else {
                                            // Texts from sibling views are gathered only once,
                                            // when the first rule misses on the field's own
                                            // descriptors, and are then reused by every later
                                            // rule. A parent that is not a ViewGroup leaves the
                                            // list empty, so no sibling match is possible.
                                            if (arrayList6 == null) {
                                                arrayList6 = ArrayList()
                                                val parent: ViewParent? = view.getParent()
                                                if (parent is ViewGroup) {
                                                    val viewHierarchy: ArrayList<View> = ViewHierarchy.childViews(parent as ViewGroup)
                                                    val it4: MutableIterator<*> = viewHierarchy.iterator()
                                                    while (it4.hasNext()) {
                                                        val view2: View = it4.next() as View
                                                        // The field itself is skipped, so its own text
                                                        // cannot satisfy a key regex as if it were a nearby
                                                        // label.
                                                        if (view != view2) {
                                                            arrayList6.addAll(TextMatcher.collectTexts(view2))
                                                        }
                                                    }
                                                }
                                            }
                                            if (TextMatcher.matchesAny(arrayList6, ArrayList<String>(rule.keyRegexes))) {

                                                MapUtil.putEntry(hashMap2, rule.key, replace)
                                            }
                                        }
                                    }
                                }

                                // The cache is initialized before it is read, so values stored
                                // earlier are merged rather than overwritten.
                                if (!UserDataCache.initialized.get()) {
                                    UserDataCache.instance.initialize()
                                }
                                val maps: ConcurrentHashMap<String, String> =
                                    UserDataCache.hashedUserData
                                val it5: MutableIterator<*> = hashMap2.entries.iterator()
                                while (it5.hasNext()) {
                                    val entry: MutableMap.MutableEntry<*, *> =
                                        it5.next() as MutableMap.MutableEntry<*, *>
                                    val entryKey: String = entry.key as String
                                    val entryValue = entry.value as String
                                    // The value is trimmed of control characters and spaces
                                    // (everything up to ' ') and lowercased before the checks for
                                    // each key.
                                    var value3: String =
                                        entryValue.trim { it <= ' ' }.trim { it <= ' ' }.lowercase(Locale.getDefault())
                                    if (entryKey == "em") {
                                        // An "em" value that fails the email pattern is logged and
                                        // replaced with an empty string. It is still encoded and
                                        // stored.
                                        if (!Patterns.EMAIL_ADDRESS.matcher(value3).matches()) {
                                            SdkLog.logWarning("s", "Setting email failure: this is not a valid email address")
                                            value3 = ""
                                        }
                                    } else if (entryKey == "ph") {
                                        // "ph" keeps only the digits, so "+1 (555) 010-0199"
                                        // becomes "15550100199".
                                        value3 = "[^0-9]".toRegex().replace(value3, "")
                                    } else if (entryKey == "ge") {
                                        // "ge" keeps only the first letter, so "female" becomes
                                        // "f". Anything whose first letter is not f or m becomes
                                        // an empty string with a warning.
                                        value3 =
                                            (if (value3.isNotEmpty()) value3.substring(0, 1) else "") as String
                                        if (value3 != "f" && value3 != "m") {
                                            SdkLog.logWarning("s", "Setting gender failure: the supported value for gender is f or m")
                                            value3 = ""
                                        }
                                    }
                                    val cCEncodedMatchKey: String = SdkUtility.encode(value3)
                                    // Each key holds a comma-separated list of encoded values.
                                    if (maps.containsKey(entryKey)) {
                                        val pre: String? = maps.get(entryKey)
                                        val preCCEncodedMatchKeyArray: Array<String> =
                                            if (pre == null) arrayOf() else ",".toRegex().split(pre).toTypedArray()
                                        val preCCEncodedMatchKeys =
                                            SetUtil.mutableSetOf(*preCCEncodedMatchKeyArray)
                                        if (preCCEncodedMatchKeys.contains(cCEncodedMatchKey)) {
                                            return
                                        }
                                        val cCEncodedString: StringBuilder = StringBuilder()
                                        // A key with no stored values takes the new encoding
                                        // alone.
                                        if (preCCEncodedMatchKeyArray.isEmpty()) {
                                            cCEncodedString.append(cCEncodedMatchKey)
                                        } else if (preCCEncodedMatchKeyArray.size >= 5) {
                                            // keeps the four newest stored values and appends the new one
                                            var i1 = 1
                                            while (true) {
                                                val next = i1 + 1
                                                cCEncodedString.append(preCCEncodedMatchKeyArray[i1])
                                                cCEncodedString.append(",")
                                                if (next >= 5) {
                                                    break
                                                }
                                                i1 = next
                                            }
                                            cCEncodedString.append(cCEncodedMatchKey)
                                            preCCEncodedMatchKeys.remove(preCCEncodedMatchKeyArray[0])
                                        } else {
                                            // With fewer than five stored, the new encoding is
                                            // appended, so "a,b" with "c" becomes "a,b,c".
                                            cCEncodedString.append(pre)
                                            cCEncodedString.append(",")
                                            cCEncodedString.append(cCEncodedMatchKey)
                                        }
                                        maps.put(entryKey, cCEncodedString.toString())
                                    } else {
                                        maps.put(entryKey, cCEncodedMatchKey)
                                    }
                                }
                                // Writes the whole map as JSON on the SDK executor, off this
                                // thread. The write runs once, after all entries are merged.
                                val maps2 =
                                    SdkUtility.mapToJson(maps)
                                SdkConfig.getExecutor().execute(
                                    CacheWriteTask(
                                        maps2,
                                        0
                                    )
                                )
                                return
                            }
                        }
                    }

                }
            }
            22 -> {
                // Tag 22 runs the wrapped task inline. The finally block reports it finished to
                // the CountingExecutor even when the task throws, so the executor's count stays
                // balanced.
                val runnable: Runnable = second as Runnable
                val countingTaskExecutor: CountingExecutor = first as CountingExecutor
                try {
                    runnable.run()
                } finally {
                    countingTaskExecutor.onTaskFinished()
                }
            }
            23 -> {
                // Tag 23 handles a failed batch of events by its status code. Codes in the
                // non-retry set, or missing from the retry set, leave the queue unchanged.
                val list: List<*> = second as List<*>
                val sdkDisabledEvents = EventRetryQueue.nonRetryCodes
                val integer: Int = first as Int
                if (!sdkDisabledEvents.contains(integer) && EventRetryQueue.retryCodes.contains(integer)) {
                    // After five retries the pending queue is emptied and the count is reset. With
                    // the count at 4 the batch is queued again and the count becomes 5; the next
                    // retryable failure then clears everything.
                    if (EventRetryQueue.retryCount >= 5) {
                        EventRetryQueue.pendingEvents().clear()
                        EventRetryQueue.retryCount = 0
                    } else {
                        // The batch goes back at the front of the pending queue, so it is sent
                        // before events that arrived later.
                        EventRetryQueue.pendingEvents().addAll(0, list as Collection<Nothing>)
                        EventRetryQueue.retryCount += 1
                    }
                }
            }
            24 -> {
                // Tag 24 logs the named event with its parameters through a new EventLogger on the
                // SDK context. The current session id is attached, and the logger's second
                // argument is null.
                val eventName: String = first as String
                val parameters: Bundle = second as Bundle
                EventLogger(
                    SdkConfig.getContext(),
                    null
                ).logEvent(eventName, null, parameters, false, SessionIds.current())
            }
            25 -> {
                // Tag 25 restarts indexing. Any old timer is cancelled first, so only one timer
                // drives the task.
                val indexer: ViewIndexer = first as ViewIndexer
                val listenerThread: D_2 = second as D_2
                try {
                    val timer: Timer? = indexer.indexingTimer
                    if (timer != null) {
                        timer.cancel()
                    }

                    // Clearing the last digest makes the next tree upload go through even if the
                    // tree has not changed.
                    indexer.previousDigest = null
                    val timerCon: Timer = Timer()
                    // The task runs at once and then every 1000 ms at a fixed rate. Scheduling
                    // errors are logged.
                    timerCon.scheduleAtFixedRate(listenerThread, 0L, 1000L)
                    indexer.indexingTimer = timerCon
                } catch (e: java.lang.Exception) {
                    SdkLog.logError(ViewIndexer.TAG, "Error scheduling indexing job", e)
                }
            }
            26 -> {
                // Tag 26 uploads a serialized UI tree unless its MD5 digest equals the last tree
                // the server accepted.
                val treeNode: String = first as String
                val lambdaThread7: ViewIndexer = second as ViewIndexer
                val treeNodeBX: ByteArray = treeNode.toByteArray(Charsets.UTF_8)

                val treeNodeMD5Checksum: String? = SdkUtility.hashWithAlgorithm("MD5", treeNodeBX)
                val token = AuthTokens.current()
                // A null digest never matches, so that tree is always sent.
                if (treeNodeMD5Checksum == null || treeNodeMD5Checksum != lambdaThread7.previousDigest) {
                    val appID: String = SdkConfig.getAppId()
                    val format: String =
                        String.format(Locale.US, "%s/app_indexing", appID)
                    val paramStr: String? = null
                    val versionName: String? = null
                    val objParams = ApiRequests
                        .newPostRequest(token, format, paramStr, versionName)
                    var parameters: Bundle? = objParams.parameters
                    if (parameters == null) {
                        parameters = Bundle()
                    }
                    // The request's existing parameters are kept, and the tree is added under
                    // "tree".
                    parameters!!.putString("tree", treeNode)
                    val context: Context = SdkConfig.getContext()
                    var packageVersion: String = ""
                    try {
                        val pm: PackageManager = context.getPackageManager()
                        val info = pm.getPackageInfo(context.getPackageName(), 0)
                        packageVersion = info.versionName
                    } catch (e: PackageManager.NameNotFoundException) {
                        // An unknown package sends an empty app_version.
                        packageVersion = ""
                    }

                    parameters.putString("app_version", packageVersion)
                    parameters.putString("platform", "android")
                    parameters.putString("request_type", "app_indexing")
                    // One random device session id is made on first use and sent with every later
                    // upload.
                    if (IndexingSession.deviceSessionId == null) {
                        IndexingSession.deviceSessionId = UUID.randomUUID().toString()
                    }
                    parameters.putString(
                        "device_session_id", IndexingSession.deviceSessionId as String
                    )
                    objParams.parameters = parameters
                    val callback: ResponseCallback = ResponseCallback(1)
                    objParams.setCallback(callback)
                    // Sends the request and blocks on this thread until the response comes back.
                    val response = objParams.executeAndWait()
                    try {
                        val responseObject = response.jsonObject
                        if (responseObject != null) {
                            if ("true" == responseObject.optString("success")) {
                                SdkLogger.log(
                                    LogCategory.APP_EVENTS,
                                    ViewIndexer.TAG,
                                    "Successfully send UI component tree to server"
                                )
                                // The digest is saved only after the server reports success, so a
                                // failed upload lets the same tree be sent again next time.
                                lambdaThread7.previousDigest = treeNodeMD5Checksum
                            }
                            if (responseObject.has("is_app_indexing_enabled")) {
                                val isAppIndexingEnabled: Boolean =
                                    responseObject.getBoolean("is_app_indexing_enabled")

                                // The server's is_app_indexing_enabled value, when present, is
                                // stored in the shared flag even if success was not true.
                                IndexingSession.appIndexingEnabled.set(isAppIndexingEnabled)
                            }
                        } else {
                            SdkLog.logWarning(
                                ViewIndexer.TAG,
                                "Error sending UI component tree to Facebook: " + response.error
                            )
                        }
                    } catch (e: JSONException) {
                        // A response whose JSON cannot be read is logged. The digest and the flag
                        // keep their earlier values.
                        SdkLog.logError(ViewIndexer.TAG, "Error decoding server response.", e)
                    }
                }
            }
            27 -> {
                // Tag 27 tells the work processor's listeners that the work key has executed.
                notifyListeners()
            }
            28 -> {
                (first as WorkScheduler).launcher.stopWork((second as WorkToken), 3)
            }
            else -> {
                // Tags outside 0 to 28 dispatch the event to a copy of the registry's listener
                // list. A listener that adds or removes listeners during dispatch does not change
                // this pass.
                val lambdaThread: ListenerRegistry = first as ListenerRegistry
                val secondLabda: DispatchEvent = second as DispatchEvent
                lambdaThread.dispatch(ArrayList(lambdaThread.listeners), secondLabda)
            }
        }
    }

    /**
     * Holds the processor's lock for the whole loop, so the listener list cannot be changed
     * through that lock while it is walked. Each listener gets onExecuted with the key and false.
     */
    private fun notifyListeners() {
        val processor: WorkProcessor = first as WorkProcessor
        val event: WorkKey = second as WorkKey

        synchronized(processor.lock) {
            val it: MutableIterator<*> = (processor.listeners as ArrayList<*>).iterator()
            while (it.hasNext()) {
                val next: ExecutionListener = it.next() as ExecutionListener
                next.onExecuted(event, false)
            }
        }
    }

}
