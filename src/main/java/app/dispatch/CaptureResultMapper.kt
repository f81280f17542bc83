/*
 * Holds one of several async steps in a single class, with target and payload read differently by
 * each interface method. attachCompleter launches a coroutine bound to a future completer. apply
 * turns a capture result into a batch of still-capture requests plus a combined future.
 * scheduleRepeatCapture hands a request context to the upload work scheduler. kind is likewise
 * read per method: the launch argument, the gate for the AE override, or one less than the number
 * passed to schedule.
 */
package app.dispatch

import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import app.bridge.CompleterBlock
import app.bridge.ImmediateExecutor
import app.concurrent.AsyncTransform
import app.concurrent.CombinedFuture
import app.config.CameraResult
import app.config.ImmutableOptions
import app.config.MutableOptions
import app.config.RequestConfig
import app.core.FlowBuilder
import app.core.SingletonHolder
import app.coroutines.JobHandle
import app.coroutines.JobKey
import app.coroutines.Launchers
import app.coroutines.Scopes
import app.futures.FutureCompleter
import app.futures.FutureResolver
import app.guard.GuardedSection
import app.metadata.CaptureResultMetadata
import app.options.CaptureOptions
import app.results.ResultFuture
import app.tasks.TaskRunner
import app.transport.RequestContext
import app.upload.UploadRunner
import kotlin.coroutines.CoroutineContext

class CaptureResultMapper(val kind: Int, val target: Any, val payload: Any) : AsyncTransform, GuardedSection, FutureResolver {
    /**
     * Stores the context as target and the function as payload, the layout attachCompleter casts
     * them back to.
     */
    constructor(context: CoroutineContext, kind: Int, function: Function2<*, *, *>) :
        this(kind, context, function)

    override fun attachCompleter(completer: FutureCompleter): Any? {
        val m = JobKey.INSTANCE
        val context = target as CoroutineContext
        val job = context.get(m) as JobHandle?
        completer.addCancellationListener(TaskRunner(job, 22), ImmediateExecutor.INSTANCE)
        val scope = Scopes.create(context)
        val block = CompleterBlock(payload as Function2<*, *, *>, completer, null)
        // payload runs inside CompleterBlock together with the completer, in a scope made from the
        // same context.
        return Launchers.launch(scope, null, kind, block, 1)
    }

    override fun apply(o1: Any?): ResultFuture {
        val result = o1 as TotalCaptureResult
        val s = target as CapturePipeline
        val x = ArrayList<ResultFuture>(); val xx = ArrayList<RequestConfig>()
        for (raw in payload as ArrayList<*>) {
            val req = raw as RequestConfig
            val b = RequestConfigBuilder(req); var cameraResult: CameraResult? = null
            val tag = req.templateType
            // For template type 5, when zslControl is neither disabled nor suspended, one queued
            // image is taken. If it is enqueued again and its info is CaptureResultMetadata, its
            // capture result is reused for this request.
            if (tag == 5 && !s.cameraControl.zslControl.isDisabled()) { val l = s.cameraControl.zslControl
                if (!l.isSuspended()) { val u = l.dequeueImage(); if (u != null && l.enqueueImage(u)) { val v = u.getImageInfo()
                    if (v is CaptureResultMetadata) { cameraResult = v.captureResult } } } }
            if (cameraResult != null) { b.cameraResult = cameraResult } else {
                // Without a reused result, the template becomes 4 when s.template is 3 and the
                // device is not legacy. Otherwise it becomes 2 for tag -1 or 5, and any other tag
                // keeps its own type. Example: template 1, tag 5 gives 2.
                val i = if (s.template == 3 && !s.isLegacy) 4 else if (tag != -1 && tag != 5) -1 else 2
                if (i != -1) { b.templateType = i } }
            val aeOverride = s.aeOverride
            // Only kind 0 adds the AE mode override, and only when the override is both enabled
            // and supported.
            if (aeOverride.isEnabled && kind == 0 && aeOverride.isSupported) {
                val rB = MutableOptions.create(); rB.insert(CaptureOptions.keyFor(CaptureRequest.CONTROL_AE_MODE), 3)
                b.addOptions(CaptureOptions(ImmutableOptions.from(rB), 16))
            }
            x.add(FlowBuilder.getFuture(StillCaptureResolver(s, b)))
            xx.add(b.build())
        }
        // All requests are submitted together after the loop; the combined future holds one future
        // per request, in payload order.
        s.cameraControl.submitRequests(xx)
        return CombinedFuture(ArrayList(x), true, SingletonHolder.getCoreInstance())
    }

    override fun scheduleRepeatCapture(): Any? {
        val i = kind + 1
        (target as UploadRunner).workScheduler.schedule(payload as RequestContext, i, false)
        return null
    }
}
