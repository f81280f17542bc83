/*
 * Holds a single backing object in value, with an integer kind that records which constructor
 * built it, and implements several unrelated interfaces by casting value to the type each method
 * expects. The constructors pick or build that object: fling physics, spring animation specs, an
 * executor, a map, a meta-data bundle, a model scope host, or any object passed in directly.
 * Calling a method whose cast does not match the stored object throws ClassCastException, so each
 * instance serves only the methods that fit its kind. The companion and remaining methods add
 * image memory-cache lookup and validation, referral callbacks, canvas transforms and view focus
 * helpers on the same value.
 */
package app.gate

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import animationcore.AnimationVector
import animationcore.AnimationsProvider
import animationcore.FloatDecaySpec
import animationcore.FloatSpring
import animationcore.VectorSpringAnimations
import animationcore.VectorizedFloatSpec
import animationcore.VectorizedSpec
import bitmaputil.BitmapConfigs
import app.ui.ArgumentChecks
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.gson.internal.bind.TreeTypeAdapter
import com.selvinor.processing_parking_ticket.ProcessingParkingTicketActivity
import connection.ConnectionPoolImpl
import contracts.SharedContract
import density.DisplayDensity
import flingmath.FlingConstants
import flingmath.FlingDefaults
import flingmath.FlingSpline
import flingphysics.FlingPhysics
import gateapi.GateApi
import geometry.Offsets
import geometry.Sizes
import imageloader.ImageEventListener
import imageloader.ImageLoaderImpl
import imagerequest.ImageOptions
import imagerequest.ImageRequest
import imagerequest.ImageSuccessResult
import imagesize.ImageSize
import imagesize.PixelDimension
import imagesize.ScaleMode
import imagesource.ImageDataSource
import installclient.ReferrerClientImpl
import interceptor.InterceptorChain
import io.sentry.F0_2
import io.sentry.F_2
import io.sentry.M_2
import io.sentry.V0_2
import io.sentry.a1_2
import io.sentry.o1_2
import io.sentry.w0_2
import io.sentry.z_2
import java.io.File
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import keying.Keyer
import kotlin.coroutines.Continuation
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.sign
import memorycache.CacheKey
import memorycache.CachedValue
import memorycache.MemoryCacheImpl
import memorycache.WeakEntry
import app.viewmodel.extras.CreationExtras
import modelstore.ModelFactory
import modelstore.ModelStore
import navigation.OnStreetReceiptLauncher
import navigation.ParkingTicketReceiptLauncher
import navigation.QuickBookReceiptLauncher
import navigation.WuzzApprovalArgsFactory
import navigation.WuzzApprovalLauncher
import notification.TransactionNotification
import nullchecks.NullChecks
import outbox.OutboxSendTask
import pathcheck.PathValidator
import provider.ValueProvider
import referral.ProcessLock
import referral.ReferralSession
import referral.StoreReferrer
import requestutil.RequestChecks
import sizepack.SizePacking
import springanim.FloatSpringAnimations
import storage.ValueStore
import storeupdate.UpdateDataLambda
import stream.DataFlow
import support.DecodeMath
import support.ReferralPrefs
import support.ReferrerLog
import support.ScopeHost
import taskqueue.TaskScheduler
import viewtasks.ViewRunnable
import wuzz.GarnoVelDetail

class ObjectWrapper : ValueStore, InstallReferrerStateListener, FloatDecaySpec, VectorizedSpec, F0_2, M_2, SharedContract {
	/**
	 * Set once by a constructor and read only by toString, where kind 2 selects the angle-bracket
	 * form.
	 */
	val kind: Int
	/**
	 * Untyped backing object; every method below casts it, so its runtime type must match the
	 * method being called.
	 */
	var value: Any? = null

	constructor(provider: ValueProvider) : super() {
		kind = 22
		Collections.synchronizedMap(HashMap<Any, Any>())
		value = provider
	}
	constructor(density: DisplayDensity) : super() {
		kind = 14
		value = FlingPhysics(FlingDefaults.friction, density)
	}

	constructor(context: Context) : super() {
		kind = 23
		// Reads the app's manifest meta-data bundle, which getFirebaseSessionsEnabled later
		// queries.
		val metaData = context.packageManager.getApplicationInfo(context.packageName, 128).metaData
		// Falls back to Bundle.EMPTY when the manifest has no meta-data, so the later lookups
		// never cast a null value.
		value = metaData ?: Bundle.EMPTY
	}

	constructor(dampingRatio : Float, stiffness : Float, visibilityThreshold : AnimationVector? ) : super() {
		kind = 15
		// A non-null threshold vector selects vector springs; otherwise a float spring is used
		// with a fixed visibility threshold of 0.01.
		val animations: AnimationsProvider = if (visibilityThreshold != null ) VectorSpringAnimations(dampingRatio, stiffness, visibilityThreshold) else FloatSpringAnimations().also { it.spec = FloatSpring(dampingRatio, stiffness, 0.01f) }
		value = VectorizedFloatSpec(animations)
	}

	constructor(kind : Int ) : super() {
		this.kind = kind
		when (kind)
		{
			6 -> value = ConnectionPoolImpl(TaskScheduler.instance, TimeUnit.MINUTES)
			// The third argument true gives access order: each get moves an entry to the end, so
			// iteration starts with the least recently used entry.
			13 -> value = LinkedHashMap<Any, Any>(0, 0.75F, true)
			17 -> value = Executors.newSingleThreadScheduledExecutor(V0_2(0))
			18 -> value = io.sentry.transport.m_2()
            // Kind 24 leaves value null.
            24 ->{}
			else -> value = ConcurrentHashMap<Any, Any>()
		}
	}

	constructor(store : ModelStore , factory : ModelFactory , defaultCreationExtras : CreationExtras) : super() {
		kind = 7
		value = ScopeHost(store , factory , defaultCreationExtras)
	}

	constructor(value : Any? , kind : Int) : super() {
		this.kind = kind
		this.value = value
	}

	constructor(kind : Int , value : Any? , extra : Any?) : super() {
		this.kind = kind
		this.value = value
	}


	/**
	 * Always reports a finite animation once the cast confirms value holds a VectorizedFloatSpec.
	 */
	override fun isInfinite(): Boolean {
        value as VectorizedFloatSpec
        return false
    }

	override fun endVelocity(initialValue : AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        return (value as VectorizedFloatSpec).endVelocity(initialValue, targetValue, initialVelocity)
    }

	override fun decayDurationNanos(velocity: Float): Long {
        val physics = value as FlingPhysics
        val deceleration = FlingSpline.deceleration(
            velocity , physics.friction * physics.physicalCoefficient
        )
        // The exponential result is in milliseconds and is truncated to whole milliseconds before
        // conversion, so 253.7 ms becomes 253,000,000 ns.
        return (exp(deceleration / (FlingConstants.decelerationRate - 1.0)) * 1000.0).toLong() * 1000000L
    }

	override fun e(): Boolean {
        // Locks on the executor itself, so this check waits while h is shutting it down.
        synchronized((value) as ScheduledExecutorService) { return (value as ScheduledExecutorService).isShutdown }
    }

	override fun absVelocityThreshold(): Float {
        return 0.0F
    }

	override fun decayTargetValue(initialValue: Float, initialVelocity: Float): Float {
        val physics = value as FlingPhysics
        val friction = physics.friction
        val coefficient = physics.physicalCoefficient
        val deceleration = FlingSpline.deceleration(initialVelocity, friction * coefficient)
        val rate = FlingConstants.decelerationRate
        // The distance comes from the same deceleration and friction-times-coefficient product
        // that decayDurationNanos uses, so target and duration describe one fling.
        val distance = (exp(rate / (rate - 1.0) * deceleration) * (friction * coefficient)).toFloat()
        // sign gives the direction, so a velocity of 0 returns initialValue unchanged, and a
        // negative velocity moves the target below the start.
        return sign(initialVelocity) * distance + initialValue
    }

	override fun h(l: Long) {
        // Holding the executor's lock keeps a second shutdown call, or an isShutdown check in e,
        // from interleaving with this sequence.
        synchronized((value) as ScheduledExecutorService) {
            if (!(value as ScheduledExecutorService).isShutdown) {
                (value as ScheduledExecutorService).shutdown()
                try {
                    // Waits up to l milliseconds for queued tasks; if they have not finished by
                    // then, shutdownNow cancels the rest.
                    if (!(value as ScheduledExecutorService).awaitTermination(l, TimeUnit.MILLISECONDS)) {
                        (value as ScheduledExecutorService).shutdownNow()
                    }
                } catch (e: InterruptedException) {
                    (value as ScheduledExecutorService).shutdownNow()
                    // Restores the interrupt flag cleared by the exception, so callers up the
                    // stack can still see the interruption.
                    Thread.currentThread().interrupt()
                }
            }
        }
    }

	override fun i(hub : z_2 , options :  o1_2) : OutboxSendTask? {
        NullChecks.requireNonNull(hub, "Hub is required")
        NullChecks.requireNonNull(options, "SentryOptions is required")
        // The outbox path comes from the options held by the wrapped object, not from the options
        // argument.
        val outboxPath = (value as io.sentry.android.core.i_2).R.outboxPath
        // A missing path or one rejected by PathValidator logs an error and yields no task, so
        // callers must handle null.
        if (outboxPath == null || !PathValidator.isValid(outboxPath, options.logger)) {
            options.logger.b(a1_2.ERROR, "No outbox dir path is defined in options.")
            return null
        }
        // The sender takes its reader, serializer, logger, flush timeout and queue size from the
        // options passed in.
        val sender = w0_2(
            hub ,
            options.envelopeReader,
            options.serializer,
            options.logger,
            options.flushTimeoutMillis,
            options.maxQueueSize
        )
        return OutboxSendTask(options.logger, outboxPath, sender , File(outboxPath))
    }

	override fun onInstallReferrerSetupFinished(responseCode : Int) {
        val client = value as ReferrerClientImpl
        ReferralPrefs.debug("Google Play onInstallReferrerSetupFinished, responseCode = $responseCode")
        // Code -1 skips to the shared error path below; code 0 fetches the referrer; codes 1, 2
        // and 3 also reach the error path; any other code returns without reporting anything.
        if (responseCode != -1) {
            if (responseCode == 0) {
                try {
                    val response = client.getInstallReferrer()
                    StoreReferrer.rawReferrer = response.b()
                    StoreReferrer.clickTimestamp = response.c()
                    StoreReferrer.installBeginTimestamp = response.a()
                    // The client state and service binding are cleared before onReferrerFetched
                    // runs, so the callback sees a client that is already released.
                    client.clientState = 3
                    if (client.serviceConnection != null) {
                        ReferrerLog.verbose("Unbinding from service.")
                        client.applicationContext.unbindService(client.serviceConnection)
                        client.serviceConnection = null
                    }
                    client.service = null
                    // Passes the three values just stored, plus the client class name as the
                    // source label.
                    StoreReferrer.onReferrerFetched(StoreReferrer.rawReferrer, StoreReferrer.clickTimestamp, StoreReferrer.installBeginTimestamp, ReferrerClientImpl::class.java.name)
                    return
                } catch (e: RemoteException) {
                    ReferralPrefs.debug("onInstallReferrerSetupFinished() Remote Exception: " + e.message)
                    StoreReferrer.hasError = true
                    StoreReferrer.onReferrerError()
                    return
                } catch (e2: Exception) {
                    ReferralPrefs.debug("onInstallReferrerSetupFinished() Exception: " + e2.message)
                    StoreReferrer.hasError = true
                    StoreReferrer.onReferrerError()
                    return
                }
            }
            // Only codes 1, 2 and 3 fall through to the error report; other unknown codes are
            // ignored.
            if (responseCode != 1 && responseCode != 2 && responseCode != 3) {
                return
            }
        }
        ReferralPrefs.debug("responseCode: $responseCode")
        StoreReferrer.hasError = true
        StoreReferrer.onReferrerError()
    }

	override fun valueFromNanos(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        return (value as VectorizedFloatSpec).valueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

	/**
	 * Runs the task once after l milliseconds on the wrapped scheduled executor.
	 */
	override fun m(runnable : Runnable, l: Long): Future<*> {
        return (value as ScheduledExecutorService).schedule(runnable, l, TimeUnit.MILLISECONDS)
    }

	override fun n(path: String, logger : F_2): Boolean {
       return PathValidator.isValid(path , logger)
    }

	override fun decayVelocityFromNanos(initialVelocity : Float , playTimeNanos: Long): Float {
		// Integer division truncates, so 16,666,667 ns becomes 16 ms before the velocity lookup.
		val playTimeMillis = playTimeNanos / 1000000L
        return (value as FlingPhysics).flingInfo(initialVelocity).velocity(playTimeMillis)
    }

	override fun velocityFromNanos(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        return (value as VectorizedFloatSpec).velocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

	override fun updateData(function : Function2<*, *, *>, continuation: Continuation<*>): Any? {
        // Wraps the caller's function in UpdateDataLambda before handing it to the wrapped store,
        // together with the caller's continuation.
        return (value as ValueStore).updateData(UpdateDataLambda(function, null), continuation)
    }

	override fun data(): DataFlow {
        return (value as ValueStore).data()
    }

    override fun decayValueFromNanos(initialValue : Float, initialVelocity : Float, playTimeNanos: Long): Float {
		val playTimeMillis = playTimeNanos / 1000000L
        // The fling position is an offset from the start, so initialValue is added to get the
        // absolute value.
        return (value as FlingPhysics).flingInfo(initialVelocity).position(playTimeMillis) + initialValue
    }

	override fun submit(runnable : Runnable): Future<*> {
        return (value as ScheduledExecutorService).submit(runnable)

    }

	override fun durationNanos(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): Long {
        return (value as VectorizedFloatSpec).durationNanos(initialValue, targetValue, initialVelocity)
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 2 expects a String value, so "abc" prints as "<abc>"; every other kind uses
            // Object.toString.
            2 -> "<" + (value as String) + ">"
            else -> super.toString()
        }
    }

	override fun onInstallReferrerServiceDisconnected() {
        ReferralPrefs.debug("onInstallReferrerServiceDisconnected()")
    }

    companion object {
        @JvmStatic
        fun createSuccessResult(chain: InterceptorChain?, request: ImageRequest, key: CacheKey, cacheValue: CachedValue): ImageSuccessResult {
            return ImageSuccessResult(
                BitmapDrawable(request.context.resources, cacheValue.bitmap),
                request,
                ImageDataSource.MEMORY_CACHE,
                key,
                cacheValue.extras["coil#disk_cache_key"] as? String,
                cacheValue.extras["coil#is_sampled"] as? Boolean ?: false,
                chain is InterceptorChain && chain.isPlaceholderCached,
            )
        }

    }

    fun hideKeyboard() {
        // A null value makes this method do nothing; any other non-View value throws on the cast.
        val view = value as View?
        if (view != null) {
            val inputMethodManager =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

	/**
	 * Every null argument is replaced with 0 or an empty string, so the API always receives
	 * non-null values.
	 */
	suspend fun sendRequest(
		responseCode: Int?,
		gate: String?,
		vendor: String?,
		plateNo: String?,
		stateCode: String?,
		cardType: String?,
		ticketUUID: String?
	) {
		(value as GateApi).send(
			responseCode ?: 0,
			gate ?: "",
			vendor ?: "",
			plateNo ?: "",
			stateCode ?: "",
			cardType ?: "",
			ticketUUID ?: ""
		)
	}

	@Suppress("UNCHECKED_CAST")
	fun newCacheKey(request: ImageRequest, data: Any, options: ImageOptions, eventListener: ImageEventListener?): CacheKey? {
		val keyers = (value as ImageLoaderImpl).components.keyers
		val size = keyers.size
		var baseKey: String? = null
		// Keyers are tried in registration order; the first one whose registered class accepts the
		// data's runtime class and returns a non-null key wins.
		for (index in 0 until size) {
			val pair = keyers[index] as Pair<*, *>
			val keyer = pair.first as Keyer<Any>
			if ((pair.second as Class<*>).isAssignableFrom(data.javaClass)) {
				baseKey = keyer.key(data, options)
				if (baseKey != null) {
					break
				}
			}
		}
		// No matching keyer means the data cannot be cached in memory.
		if (baseKey == null) {
			return null
		}
		val parameterMap = request.parameters.parameterMap
		val extras: Map<String, String> = if (parameterMap.isEmpty()) {
			emptyMap()
		} else {
			val result = LinkedHashMap<String, String>()
			val iterator = parameterMap.entries.iterator()
			// A parameter entry cannot be turned into a cache-key extra.
			if (iterator.hasNext()) {
				iterator.next().value!!
				throw ClassCastException()
			}
			result
		}
		// An empty parameter map yields a key with an empty extras map.
		if (extras.isEmpty()) {
			return CacheKey(baseKey, emptyMap())
		}
		return CacheKey(baseKey, extras.toMutableMap())
	}

	fun onAppLinkResult(url: String?) {
		val session = value as ReferralSession
		val prefs = session.prefs
		(prefs.editor as SharedPreferences.Editor).putBoolean("bnc_triggered_by_fb_app_link", true).apply()
		if (url != null) {
			val linkClickId = Uri.parse(url).getQueryParameter("link_click_id")
			// An empty or missing link_click_id leaves the stored identifier unchanged.
			if (!TextUtils.isEmpty(linkClickId)) {
				prefs.setString("bnc_link_click_identifier", linkClickId)
			}
		}
		// Unlocking before processNextQueueItem lets the queue advance past the request that was
		// waiting on this callback.
		session.requestQueue.unlock(ProcessLock.FB_APP_LINK_WAIT_LOCK)
		session.processNextQueueItem()
	}

	fun translate(x : Float, y : Float) {
		val canvas =(value as ScopeHost).canvas()
		canvas.translate(x, y)
	}

	fun scaleAround(amount: Float, pivot: Long) {
		val canvas = (value as ScopeHost).canvas()
		// Moves the origin to the pivot, rotates by amount and moves it back, so the rotation
		// turns about the pivot instead of the canvas origin.
		canvas.translate(Offsets.x(pivot), Offsets.y(pivot))
		canvas.rotate(amount)
		canvas.translate(-Offsets.x(pivot), -Offsets.y(pivot))
	}

	fun skewAround(horizontal: Float, vertical: Float, pivot: Long) {
		val canvas = (value as ScopeHost).canvas()
		// Same pivot sandwich as scaleAround, but it scales by the horizontal and vertical
		// factors.
		canvas.translate(Offsets.x(pivot), Offsets.y(pivot))
		canvas.scale(horizontal, vertical)
		canvas.translate(-Offsets.x(pivot), -Offsets.y(pivot))
	}




	fun focusView() {
        val view = value as View? ?: return
        // A view in edit mode, or one that accepts text input, takes focus itself; otherwise the
        // current focus in its hierarchy is used.
        var focusedView: View? = if (view.isInEditMode || view.onCheckIsTextEditor()) {
            view.requestFocus()
            view
        } else {
            view.rootView.findFocus()
        }
        if (focusedView == null) {
            // With nothing focused, the root's content view is used instead.
            focusedView = view.rootView.findViewById<View>(android.R.id.content)
        }
        // The runnable is posted only when that view's window has focus, so nothing runs for a
        // background window.
        if (focusedView != null && focusedView.hasWindowFocus()) {
            focusedView.post(ViewRunnable(focusedView, 1))
        }
    }

	fun getFirebaseSessionsEnabled(): Boolean? {
        val metaData = value as Bundle
        // Returns null when the key is absent, so callers can tell "not configured" apart from an
        // explicit false.
        return if (metaData.containsKey("firebase_sessions_enabled")) {
            metaData.getBoolean("firebase_sessions_enabled")
        } else {
            null
        }
    }

	fun getTransactionNotificationNavigation(): io.sentry.hints.i_2 {
        // A null value is reported as an uninitialized lateinit property instead of returning
        // null.
        return value as io.sentry.hints.i_2?
            ?: throw UninitializedPropertyAccessException("lateinit property transactionNotificationNavigation has not been initialized")
    }

	fun resizeTo(left : Float , top : Float ,right : Float,bottom:Float) {
		val host = (value as ScopeHost)
		val canvas = host.canvas()
		// Insets are subtracted from the current size, for example 100x80 with left 10, top 5,
		// right 20, bottom 15 gives 70x60.
		val size = SizePacking.pack(
			Sizes.width(host.size()) - (right + left),
			Sizes.height(host.size()) - (bottom + top)
		)
		// The negated comparisons also reject NaN, since NaN >= 0 is false.
		if (!(Sizes.width(size) >= 0.0F) || !(Sizes.height(size) >= 0.0F)) {
			ArgumentChecks.fail("Width and height must be greater than or equal to zero")
		}
		host.setSize(size)
		// Resizing shrinks from the right and bottom; the translate then shifts drawing by the
		// left and top insets.
		canvas.translate(left, top)
	}

    fun toJsonTree(integer : Int?): com.google.gson.m_2 {
        val gson = (value as TreeTypeAdapter<*>).c
        // The integer's runtime class is the serialization type, so a null argument fails this
        // cast.
        val type = (integer as Any).javaClass
        val writer = com.google.gson.internal.bind.d_2()
        gson.f(integer, type, writer)
        return writer.m0()
    }

	fun getCacheValue(request: ImageRequest, key: CacheKey, size : ImageSize, scale : ScaleMode): CachedValue? {
		/** Look up the value in the memory cache. */
		if (!request.memoryCachePolicy.readEnabled) return null

		// The memory cache may be absent; a null cache simply gives a miss.
		val memoryCache = (value as ImageLoaderImpl).memoryCacheLazy.value as MemoryCacheImpl?
		var cacheValue : CachedValue? = null


		if (memoryCache != null) {
			// The strong cache is checked first; the weak cache is searched only on a miss.
			cacheValue = memoryCache.strongCache.get(key)

			if (cacheValue == null) {
				val weakCache = memoryCache.weakCache
				// The weak map and its cleanup counter are shared, so both are read and updated
				// under the weak cache's lock.
				synchronized(weakCache) {
					val weakEntries = (weakCache.cache as LinkedHashMap<*, *>)[key] as ArrayList<*>?
					if (weakEntries != null) {
						for (index in 0 until weakEntries.size) {
							val entry = weakEntries[index] as WeakEntry
							// Entries whose bitmap has been cleared are skipped; the first live
							// bitmap is used with that entry's extras.
							val bitmap = entry.bitmap.get() as Bitmap?
							val weakRefValue = if (bitmap != null) CachedValue(bitmap, entry.extras) else null
							if (weakRefValue != null ) { cacheValue = weakRefValue; break }
						}

						/** Clean up weak references once enough operations have run. */
						if (weakCache.operationsSinceCleanUp++ >= 10) {
							weakCache.cleanUp()
						}

					}
				}
			}

		}


		val result = cacheValue ?: return null
		val bitmap = result.bitmap
		var isValueValid = true
		// A bitmap with no config counts as ARGB_8888, which is not hardware; a hardware bitmap is
		// rejected when the request disallows hardware bitmaps.
		if (BitmapConfigs.isHardware(bitmap.config ?: Bitmap.Config.ARGB_8888) && !request.allowHardware) {
			isValueValid = false
		} else {
			val isSampled = result.extras["coil#is_sampled"] as? Boolean ?: false

			run sizeCheck@{
				// For the original size, only an unsampled image is accepted.
				if (size == ImageSize.ORIGINAL) {
					if (isSampled) {
						isValueValid = false
					}
				} else {
					val transformationSize = key.extras["coil#transformation_size"] as String?
					if (transformationSize != null) {
						// When the key carries a transformation size, it must match the requested
						// size's string exactly, and no pixel check is done.
						isValueValid = transformationSize == size.toString()
					} else {
						val actualWidth = bitmap.width
						val actualHeight = bitmap.height
						// A dimension that is not in pixels becomes Int.MAX_VALUE, which the
						// exact-size branch treats as "any size".
						val dstWidth = size.width.let { if (it is PixelDimension) it.px else Int.MAX_VALUE }
						val dstHeight =  size.height.let { if (it is PixelDimension) it.px else Int.MAX_VALUE }
						val multiplier = DecodeMath.sizeMultiplier(
							actualWidth, actualHeight, dstWidth, dstHeight, scale,
						)
						val allowInexactSize = RequestChecks.allowInexactSize(request)
						if (allowInexactSize) {
							// Accept if the scaled image is within 1 px of the requested size.
							val scalingFactor = if (multiplier > 1.0) 1.0 else multiplier
							// For example, a 100 px target and a 200 px bitmap give multiplier
							// 0.5, so 100 - 200 x 0.5 = 0 and the value is accepted; multipliers
							// above 1 are capped at 1, so a smaller image is compared at its own
							// size.
							if (abs(dstWidth - actualWidth * scalingFactor) <= 1.0 || abs(dstHeight - scalingFactor * actualHeight) <= 1.0) {
								return@sizeCheck
							}
						} else if ((dstWidth == Int.MIN_VALUE || dstWidth == Int.MAX_VALUE || abs(dstWidth - actualWidth) <= 1) &&
								(dstHeight == Int.MIN_VALUE || dstHeight == Int.MAX_VALUE || abs(dstHeight - actualHeight) <= 1)) {
							// The image's size is within 1 px of the requested size.
							return@sizeCheck
						}
						// Reached only when the size tolerances failed: a non-unit multiplier
						// rejects when inexact sizes are not allowed, and upscaling a sampled
						// image rejects in either mode.
						if (multiplier != 1.0 && !allowInexactSize || multiplier > 1.0 && isSampled) {
							isValueValid = false
						}
					}
				}
			}
		}

		return if (isValueValid) result else null
    }
}
