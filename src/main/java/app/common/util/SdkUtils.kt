package app.common.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.StatFs
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import androidx.fragment.app.FragmentActivity
import com.facebook.FacebookException
import com.google.android.gms.location.LocationResult
import com.selvinor.in_app_notification_data.dto.TransactionNotificationDto
import common.ComposableRestart
import common.TitleText
import io.sentry.android.core.SentryAndroidOptions
import java.io.BufferedInputStream
import java.io.Closeable
import java.io.File
import java.io.FilterOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.HttpURLConnection
import java.net.Socket
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Arrays
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.reflect.KProperty0
import mainscreen.BottomNavigationBarRestart
import mainscreen.FabBarBackground
import mainscreen.MainBottomBar
import mainscreen.MainScreenComposables
import mainscreen.MainScreenContentLambda
import mainscreen.MainScreenRestart
import app.mainscreen.MainScreenUiState
import app.payment.action.TransactionNotification
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import topbar.BackNavigationIcon
import topbar.BackTopAppBarRestart
import topbar.TopBarComposables

abstract class SdkUtils {
    abstract fun onLocationResult(locationResult: LocationResult)

    companion object {

        @JvmField
        var cpuCoreCount: Int = 0

        @JvmField
        var lastStatsTimeMillis: Long = -1

        @JvmField
        var totalStorageGb: Long = -1

        @JvmField
        var availableStorageGb: Long = -1

        @JvmField
        var timeZoneName: String = ""

        @JvmField
        var timeZoneId: String = ""

        // "NoCarrier" is the sentinel that makes putExtInfo look up the carrier.
        @JvmField
        var carrierName: String = "NoCarrier"

        @JvmField
        var appVersionName: String? = ""

        @JvmField
        var currentLocale: Locale? = null

        // Held weakly, so this reference does not keep an Activity alive after it is destroyed.
        @JvmField
        var currentActivityRef: WeakReference<Activity>? = null

        @JvmStatic
        fun headersOf(vararg namesAndValues: String?): Mf.t_2 {
            // An odd count means a name without a value, so it is rejected before anything is
            // copied.
            namesAndValues.size % 2 == 0 || throw IllegalArgumentException("Expected alternating header names and values")

            // Make a defensive copy and clean it up.
            val namesAndValues = namesAndValues.clone() as Array<String>
            for (i in namesAndValues.indices) {
                val string =
                    namesAndValues[i] ?: throw IllegalArgumentException("Headers cannot be null")
                namesAndValues[i] = string.trim()
            }

            // Check for malformed headers.
            for (i in namesAndValues.indices step 2) {
                val name = namesAndValues[i]
                val value = namesAndValues[i + 1]
                checkHeaderName(name)
                checkHeaderValue(value, name)
            }
            return Mf.t_2(namesAndValues)
        }

        @JvmStatic
        fun shouldApplyScopeData(hint: io.sentry.t_2): Boolean {
            // && binds tighter than ||. The result is true when the hint object is neither d_2 nor
            // b_2, or whenever it is a z_2.
            return !hintIsInstance(hint, io.sentry.hints.d_2::class.java) && !hintIsInstance(
                hint,
                io.sentry.hints.b_2::class.java
            ) || hintIsInstance(hint, io.sentry.android.core.z_2::class.java)
        }

        @JvmStatic
        fun socketSink(socket: Socket): ag.c_2 {
            val timeout = ag.N_2(socket)
            val sink = ag.C_2(socket.getOutputStream(), timeout)
            return ag.c_2(timeout, sink)
        }

        @JvmStatic
        fun createHandler(looper: Looper): Handler {
            // Below API 28 the hidden Handler(Looper, Callback, boolean) constructor is reached by
            // reflection with the flag set to true.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                l2.e_2.a(looper)
            } else {
                try {
                    // Handler(Looper, Callback, boolean) is not public API
                    return Handler::class.java
                        .getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.javaPrimitiveType
                        )
                        .newInstance(looper, null, true)
                } catch (ex: IllegalAccessException) {
                    I8.j_2.X("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", ex)
                } catch (ex: InstantiationException) {
                    I8.j_2.X("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", ex)
                } catch (ex: NoSuchMethodException) {
                    I8.j_2.X("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", ex)
                } catch (ex: InvocationTargetException) {
                    // Exceptions thrown by the constructor itself are rethrown unwrapped if they
                    // are a RuntimeException or Error. Checked causes are wrapped.
                    val cause = ex.cause
                    if (cause is RuntimeException) {
                        throw cause
                    }
                    if (cause is Error) {
                        throw cause
                    }
                    throw RuntimeException(cause)
                }
                // Primary approach failed, fallback
                Handler(looper)
            }
        }

        @JvmStatic
        fun wrapAsSource(`in`: InputStream): ag.d_2 {
            return ag.d_2(`in`, ag.Q_2())
        }

        /**
         * Создает подсказку для указанного объекта подсказки.
         *
         * @param hintObject объект подсказки.
         * @return hint.
         */
        @JvmStatic
        fun createTypeCheckHint(hintObject: Any?): io.sentry.t_2 {
            val hint = io.sentry.t_2()
            hint.c(hintObject, "sentry:typeCheckHint")
            return hint
        }

        @JvmStatic
        fun createSocketSource(socket: Socket): ag.d_2 {
            val timeout = ag.N_2(socket)
            val source = ag.d_2(socket.getInputStream(), timeout)
            return ag.d_2(timeout, source)
        }

        @JvmStatic
        fun databaseBuilder(
            context: Context,
            klass: Class<*>, name: String
        ): b3.s_2 {
            // Whitespace-only names are rejected as well as empty ones.
            if (name.isBlank()) {
                throw IllegalArgumentException(
                    "Cannot build a database with null or empty name."
                            + " If you are trying to create an in memory"
                            + " database, use Room.inMemoryDatabaseBuilder"
                )
            }
            return b3.s_2(context, klass, name)
        }

        @JvmStatic
        fun formatLongWithCommas(nominal: String?): String {
            try {
                // The grouping separator follows the default locale. 1234567 gives "1,234,567"
                // with a comma separator. null, decimals and non-numbers give "".
                val formatter: NumberFormat = DecimalFormat("#,###")
                return formatter.format(java.lang.Long.valueOf(nominal.toString()))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return ""
        }

        @JvmStatic
        fun disconnectQuietly(httpURLConnection: HttpURLConnection?) {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect()
            }
        }

        @JvmStatic
        fun formatIdr(number: Int?): String {
            // A null number produces "IDR " with nothing after it.
            return "IDR " + formatLongWithCommas(number.toString())
        }

        @JvmStatic
        fun uploadModeEquals(v1: Int, v2: Int): Boolean {
            return v1 == v2
        }

        @JvmStatic
        fun uploadModeName(uploadMode: Int): String = when {
            uploadModeEquals(uploadMode, 0) -> "Blocking"
            uploadModeEquals(uploadMode, 1) -> "Optional"
            uploadModeEquals(uploadMode, 2) -> "Async"
            else -> "Invalid(value=$uploadMode)"
        }

        @JvmStatic
        fun equalInts(v1: Int, v2: Int): Boolean {
            return v1 == v2
        }

        @JvmStatic
        fun writeStringMap(dest: Parcel, strings: Map<String, String>?) {
            if (strings == null) {
                // -1 is the null marker and must match the check in readStringMap. Otherwise the
                // count is followed by alternating key and value strings.
                dest.writeInt(-1)
            } else {
                dest.writeInt(strings.size)
                for ((key, value) in strings) {
                    dest.writeString(key)
                    dest.writeString(value)
                }
            }
        }

        @JvmStatic
        fun readStringMap(parcel: Parcel): HashMap<String, String>? {
            val size = parcel.readInt()
            // A negative count restores null, not an empty map. Pairs with a null key or value are
            // skipped, so the result can be smaller than size.
            if (size < 0) {
                return null
            }
            val map = HashMap<String, String>()
            for (i in 0 until size) {
                val key = parcel.readString()
                val value = parcel.readString()
                if (key != null && value != null) {
                    map[key] = value
                }
            }
            return map
        }

        @JvmStatic
        fun lerpFloat(a: Float, b: Float, t: Float): Float {
            // t is not clamped: t = 0 gives a, t = 1 gives b, and values outside 0..1 extrapolate.
            return t * b + (1 - t) * a
        }

        @JvmStatic
        fun lerpInt(a: Int, b: Int, t: Float): Int {
            // Math.round rounds halves up: lerpInt(0, 10, 0.25f) = 0 + round(2.5) = 3.
            return a + Math.round((b - a).toDouble() * t).toInt()
        }

        @JvmStatic
        fun extractBits(index: Int, shift: Int): Int {
            // This returns a 5-bit field, 0 to 31. For example, extractBits(0x3E0, 5) = 31.
            return index shr shift and 0x1f
        }

        @JvmStatic
        fun approxCbrt(x: Float): Float {
            // This gives an initial cube-root estimate from the float's bit pattern. Each
            // following line is a Newton step y - (y - x/y²)/3. For 27f the result is close to 3.
            val cbrt = java.lang.Float.intBitsToFloat(
                ((java.lang.Float.floatToRawIntBits(x).toLong() and 0x1ffffffffL) / 3).toInt() + 709952852
            )
            val cbrt0 = cbrt - (cbrt - x / (cbrt * cbrt)) * 0.33333334f
            return cbrt0 - (cbrt0 - x / (cbrt0 * cbrt0)) * 0.33333334f
        }

        @JvmStatic
        fun checkNotNullElements(size: Int, array: Array<out Any?>) {
            var index = 0
            // Only the first size entries are checked, and the index of the first null is
            // reported.
            while (index < size) {
                if (array[index] == null) {
                    throw NullPointerException("at index $index")
                }
                ++index
            }
        }

        @JvmStatic
        fun objectEquals(a: Any?, b: Any?): Boolean {
            return if (a == null) b == null else a == b
        }

        @JvmStatic
        fun fillRange(
            array: Array<Any?>,
            element: B4.b_2?, fromIndex: Int,
            toIndex: Int
        ) {
            // toIndex is exclusive.
            Arrays.fill(array, fromIndex, toIndex, element)
        }

        @JvmStatic
        fun fillUnspecified(array: LongArray) {
            Arrays.fill(array, 0, array.size, -9187201950435737472L)
        }

        @JvmStatic
        fun fillAll(items: Array<Any?>, element: B4.b_2?) {
            fillRange(items, element, 0, items.size)
        }

        @JvmStatic
        fun findTargetView(
            options: SentryAndroidOptions, rootView: View, x: Float, y: Float,
            targetType: io.sentry.internal.gestures.b_2
        ): io.sentry.internal.gestures.c_2? {
            // Views are visited breadth-first, parents before children. For CLICKABLE a later
            // match in this order replaces earlier ones, while other target types return the first
            // match.
            val queue = LinkedList<View>()
            queue.add(rootView)
            var foundTarget: io.sentry.internal.gestures.c_2? = null
            while (queue.size > 0) {
                val view = queue.poll()
                l4.g_2.U(view, "view is required")
                if (view is ViewGroup) {
                    for (i in 0 until view.childCount) {
                        queue.add(view.getChildAt(i))
                    }
                }
                for (locator in options.gestureTargetLocators) {
                    val target = locator.a(view, x, y, targetType)
                    if (target != null) {
                        // A clickable search keeps going; the last match wins.
                        if (targetType == io.sentry.internal.gestures.b_2.CLICKABLE) {
                            foundTarget = target
                        } else {
                            return target
                        }
                    }
                }
            }
            return foundTarget
        }

        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            val v1 = val1.toRawBits().toLong()
            val v2 = val2.toRawBits().toLong()
            // The mask keeps val2 from sign-extending into the high word. packFloats(1f, 2f) =
            // 0x3F800000_40000000, with val1 in the upper 32 bits.
            return v1.shl(32) or (v2 and 0xffffffff)
        }

        @JvmStatic
        fun contextName(context: Context?): String {
            return if (context == null) {
                "null"
            } else if (context === context.applicationContext) {
                "unknown"
            } else {
                context.javaClass.simpleName
            }
        }

        @JvmStatic
        fun bitmapSize(bitmap: Bitmap): Int {
            // A recycled bitmap always throws. Otherwise allocationByteCount is used, and only if
            // that call fails is the size estimated from the config.
            return if (bitmap.isRecycled) {
                throw IllegalStateException(
                    "Cannot obtain size for recycled bitmap: $bitmap" +
                            " [${bitmap.width} x ${bitmap.height}] + ${bitmap.config}"
                )
            } else {
                try {
                    bitmap.allocationByteCount
                } catch (ignored: Exception) {
                    val config = bitmap.config
                    val factor = when (config) {
                        Bitmap.Config.ALPHA_8 -> 1
                        Bitmap.Config.RGB_565,
                        Bitmap.Config.ARGB_4444 -> 2

                        else -> {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.RGBA_F16) {
                                8
                            } else {
                                4
                            }
                        }
                    }
                    // The estimate uses bytes per pixel from the config: 100 x 50 in ARGB_8888
                    // gives 100 * 50 * 4 = 20,000.
                    bitmap.width * bitmap.height * factor
                }
            }
        }

        @JvmStatic
        fun getMethodOrNull(
            clazz: Class<*>,
            methodName: String,
            vararg parameterTypes: Class<*>?
        ): Method? {
            try {
                // getMethod only finds public methods, including inherited ones. A missing method
                // returns null instead of throwing.
                return clazz.getMethod(methodName, *parameterTypes)
            } catch (ex: NoSuchMethodException) {
                return null
            }
        }

        @JvmStatic
        fun getStaticMethodOrNull(
            className: String?,
            methodName: String,
            vararg parameterTypes: Class<*>?
        ): Method? {
            try {
                return getMethodOrNull(
                    Class.forName(className),
                    methodName,
                    *parameterTypes
                )
            } catch (ex: ClassNotFoundException) {
            }
            return null
        }

        /**
         * Tries to invoke a method and returns null if the invocation fails.
         *
         * @param object     the object on which the method is to be invoked, can be null for static
         * methods.
         * @param method     the method to be invoked
         * @param methodArgs the method arguments
         * @return what ever the underlying method returns, can be null.
         */
        @JvmStatic
        fun invokeMethodQuietly(
            `object`: Any?, method: Method,
            vararg methodArgs: Any?
        ): Any? {
            // Access errors and exceptions thrown by the target return null.
            // IllegalArgumentException from wrong arguments is not caught.
            try {
                return method.invoke(`object`, *methodArgs)
            } catch (ex: IllegalAccessException) {
            } catch (ex: InvocationTargetException) {
            }
            return null
        }

        @JvmStatic
        fun openInChrome(url: String) {
            // currentActivityRef must have been set before this is called, or the !! throws. When
            // the referenced Activity has been collected, nothing is opened.
            if (currentActivityRef!!.get() != null) {
                val link = Uri.parse(url).buildUpon()
                    .appendQueryParameter("\$uri_redirect_mode", "2")
                    .build()

                val intent = Intent(Intent.ACTION_VIEW, link).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    setPackage("com.android.chrome")
                }
                currentActivityRef!!.get()!!.packageManager.queryIntentActivities(intent, 0)
                // The com.android.chrome package is tried first. If no such activity exists, the
                // same intent is retried without a package, and a second ActivityNotFoundException
                // propagates.
                try {
                    currentActivityRef!!.get()!!.startActivity(intent)
                } catch (_: ActivityNotFoundException) {
                    intent.setPackage(null)
                    currentActivityRef!!.get()!!.startActivity(intent)
                }
            }
        }

        @JvmStatic
        fun isSockNameFailure(error: AssertionError): Boolean {
            val message = error.message
            return error.cause != null && message != null && message.contains("getsockname failed")
        }

        @JvmStatic
        fun fetchUserInfo(callback: A4.T_2, accessToken: String) {
            // A cached result is delivered synchronously, and no request is made.
            val result = A4.N_2.a(accessToken)
            if (result != null) {
                callback.d(result)
                return
            }

            val newCallback = A4.S_2(callback, accessToken)
            val httpMethod = k4.z_2.GET

            val parameters = Bundle()
            val currentToken = N7.c_2.y()
            // With no current token the domain defaults to "facebook". Only "instagram" switches
            // to the shorter field list.
            val graphDomain = currentToken?.b0 ?: "facebook"
            val fields = if (graphDomain == "instagram") "id,name,profile_picture" else "id,name,first_name,middle_name,last_name"
            parameters.putString("fields", fields)
            parameters.putString("access_token", accessToken)

            val request = k4.v_2(null, "me", null, null, G4.b_2(null, 2))
            request.d = parameters
            request.h = httpMethod
            request.j(newCallback)
            request.d()
        }

        @JvmStatic
        val hasLimitedDataUse: Boolean
            get() {
                val dataProcessingOptions: JSONObject? = dataProcessingOptions
                return if (dataProcessingOptions == null) {
                    false
                } else {
                    try {
                        val options =
                            dataProcessingOptions.getJSONArray("data_processing_options")
                        val count = options.length()
                        for (i in 0..<count) {
                            // This is true when any entry equals "ldu" ignoring case. A missing
                            // array or any parse error yields false.
                            if (options.getString(i).lowercase(Locale.getDefault()) == "ldu") {
                                return true
                            }
                        }
                        return false
                    } catch (e: Exception) {
                        return false
                    }
                }
            }

        @JvmStatic
        val dataProcessingOptions: JSONObject?
            get() {
                val preferences = k4.q_2.a().getSharedPreferences(
                    "com.facebook.sdk.DataProcessingOptions",
                    Context.MODE_PRIVATE
                ).getString("data_processing_options", null)
                // A missing or unparseable stored value both give null.
                if (preferences != null) {
                    try {
                        return JSONObject(preferences)
                    } catch (e: JSONException) {
                        return null
                    }
                }
                return null
            }

        @JvmStatic
        fun putExtInfo(parameters: JSONObject, context: Context) {
            val extInfoArray = JSONArray()
            extInfoArray.put("a2")
            // Device stats are refreshed at most every 30 minutes (30 * 60 * 1000 = 1,800,000 ms).
            // A value of -1 means nothing has been collected yet. Between refreshes the cached
            // statics are reused.
            if (lastStatsTimeMillis == -1L || System.currentTimeMillis() - lastStatsTimeMillis >= 30 * 60 * 1000) { // Update every 30 minutes
                lastStatsTimeMillis = System.currentTimeMillis()

                try {
                    val tz: TimeZone = TimeZone.getDefault()
                    timeZoneName =
                        tz.getDisplayName(tz.inDaylightTime(Date()), TimeZone.SHORT)
                    timeZoneId = tz.getID()
                } catch (e: AssertionError) {
                } catch (e: Exception) {
                }

                // The carrier is looked up only while the sentinel is still in place. Once a name
                // is stored, even an empty one, it is never queried again.
                if (carrierName == "NoCarrier") {
                    try {
                        val phone = context.getSystemService(
                            Context.TELEPHONY_SERVICE
                        ) as TelephonyManager
                        carrierName = phone.networkOperatorName
                    } catch (e: Exception) {
                    }
                }

                // Calculate available and total storage
                try {
                    if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                        val path = Environment.getExternalStorageDirectory()
                        val stat = StatFs(path.path)
                        // blockCount * blockSize is a byte count, and the next step turns it into
                        // whole GiB. For example, 68,719,476,736 bytes / 1,073,741,824 = 64.
                        totalStorageGb = stat.blockCount.toLong() * stat.blockSize.toLong()
                    }
                    totalStorageGb = Math.round((totalStorageGb / 1073741824.0))
                } catch (e: Exception) {
                }
                try {
                    if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                        val availablePath = Environment.getExternalStorageDirectory()
                        val stat = StatFs(availablePath.path)
                        availableStorageGb = stat.availableBlocks.toLong() * stat.blockSize.toLong()
                    }
                    availableStorageGb =
                        Math.round((availableStorageGb / 1073741824.0))
                } catch (e: Exception) {
                }
            }

            val packageName = context.getPackageName()
            var versionCode = -1
            try {
                val pInfo = context.getPackageManager().getPackageInfo(packageName, 0)
                    ?: return
                versionCode = pInfo.versionCode
                appVersionName = pInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
            }

            // Array positions are fixed by the order of put calls, beginning with "a2" at index 0.
            // Inserting or removing an entry shifts every later field.
            extInfoArray.put(packageName)
            extInfoArray.put(versionCode)
            extInfoArray.put(appVersionName)
            extInfoArray.put(Build.VERSION.RELEASE)
            extInfoArray.put(Build.MODEL)
            try {
                currentLocale = context.getResources().getConfiguration().locale
            } catch (e: Exception) {
                // In case of exception, just pick whatever the default locale is
                currentLocale = Locale.getDefault()
            }
            // Missing parts become empty strings, so a locale of en/US gives "en_US" and a null
            // locale gives "_".
            extInfoArray.put(
                (currentLocale?.getLanguage() ?: "") + "_"
                        + (currentLocale?.getCountry() ?: "")
            )
            extInfoArray.put(timeZoneName)
            extInfoArray.put(carrierName)

            var width = 0
            var height = 0
            var density = 0.0
            try {
                val displayManager: DisplayManager? =
                    context.getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager
                val display = displayManager?.getDisplay(Display.DEFAULT_DISPLAY)

                if (display != null) {
                    val metrics = DisplayMetrics()
                    display.getMetrics(metrics)
                    width = metrics.widthPixels
                    height = metrics.heightPixels
                    density = metrics.density.toDouble()
                }
            } catch (e: Exception) {
            }

            extInfoArray.put(width)
            extInfoArray.put(height)

            // DecimalFormat rounds half-even with at most two decimals: 2.625 becomes "2.62", and
            // 3.0 becomes "3". Zero is sent when no display was found.
            val densityString = DecimalFormat("#.##")
            extInfoArray.put(densityString.format(density))

            var numCores: Int = cpuCoreCount
            // The core count is computed once and cached in cpuCoreCount. Entries named cpu0,
            // cpu1, … are counted, and if none are readable availableProcessors() is used, never
            // less than 1.
            if (numCores <= 0) {
                try {
                    val dir = File("/sys/devices/system/cpu/")
                    val cpuFiles = dir.listFiles { pathname ->
                        Pattern.matches("cpu[0-9]+", pathname.name)
                    }
                    if (cpuFiles != null) {
                        cpuCoreCount = cpuFiles.size
                    }
                } catch (e: Exception) {
                }

                if (cpuCoreCount <= 0) {
                    // Default to return 1 core
                    cpuCoreCount = Math.max(Runtime.getRuntime().availableProcessors(), 1)
                }
                numCores = cpuCoreCount
            }

            extInfoArray.put(numCores)

            extInfoArray.put(totalStorageGb)
            extInfoArray.put(availableStorageGb)
            extInfoArray.put(timeZoneId)

            parameters.put("extinfo", extInfoArray.toString())
        }

        @JvmStatic
        fun clearFacebookCookies(context: Context) {
            // All four domain forms share one try block, so an exception on one skips the
            // remaining forms without notice.
            try {
                expireCookies(context, "facebook.com")
                expireCookies(context, ".facebook.com")
                expireCookies(context, "https://facebook.com")
                expireCookies(context, "https://.facebook.com")
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        fun putAdvertisingInfo(
            params: JSONObject,
            advertisingInfo: A4.c_2?,
            anonymousAppDeviceGUID: String?,
            limitEventUsage: Boolean,
            context: Context
        ) {
            // While this check is false, anon_id is always sent, whether or not advertisingInfo is
            // present.
            if (!A4.u_2.b(A4.s_2.ServiceUpdateCompliance)) {
                params.put("anon_id", anonymousAppDeviceGUID)
            }

            params.put("application_tracking_enabled", !limitEventUsage)
            k4.F_2.c()
            params.put("advertiser_id_collection_enabled", k4.F_2.e.a())
            if (advertisingInfo != null) {
                // Once the check passes, anon_id is only sent if advertisingInfo is non-null. On
                // API 31+ with Play services available, advertisingInfo.e must also be false.
                if (A4.u_2.b(A4.s_2.ServiceUpdateCompliance)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && isPlayServicesAvailable(context)) {
                        if (!advertisingInfo.e) {
                            params.put("anon_id", anonymousAppDeviceGUID)
                        }
                    } else {
                        params.put("anon_id", anonymousAppDeviceGUID)
                    }
                }
                if (advertisingInfo.c != null) {
                    if (A4.u_2.b(A4.s_2.ServiceUpdateCompliance)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                            isPlayServicesAvailable(context)
                        ) {
                            if (!advertisingInfo.e) {
                                params.put("attribution", advertisingInfo.c)
                            }
                        } else {
                            params.put("attribution", advertisingInfo.c)
                        }
                    } else {
                        params.put("attribution", advertisingInfo.c)
                    }
                }
                // advertiser_tracking_enabled is the inverse of advertisingInfo.e and is sent only
                // together with an advertiser id.
                if (advertisingInfo.a() != null) {
                    params.put("advertiser_id", advertisingInfo.a())
                    params.put("advertiser_tracking_enabled", !advertisingInfo.e)
                }
                if (!advertisingInfo.e) {
                    if (!l4.s_2.c.get()) {
                        l4.s_2.a.a()
                    }
                    val allHashedUserData: MutableMap<String, String?> = HashMap()
                    allHashedUserData.putAll(l4.s_2.d)

                    val manuallyHashedUserData = HashMap<String, String?>()
                    val eventsWithAdvancedCIEnabled: MutableSet<String> = HashSet()
                    for (item in m4.a_2.d) {
                        eventsWithAdvancedCIEnabled.add(item.a)
                    }
                    for (key in l4.s_2.e.keys) {
                        // Manually hashed values are included only for keys found in m4.a_2.d.
                        // They are added last, so they replace automatically collected values with
                        // the same key.
                        if (eventsWithAdvancedCIEnabled.contains(key)) {
                            manuallyHashedUserData[key] = l4.s_2.e[key]
                        }
                    }
                    allHashedUserData.putAll(manuallyHashedUserData)

                    val userDataJSONString = mapToJsonString(allHashedUserData)
                    // An empty map becomes "" and no "ud" key is written.
                    if (userDataJSONString.isNotEmpty()) {
                        params.put("ud", userDataJSONString)
                    }
                }
                val installerPackage = advertisingInfo.d
                if (installerPackage != null) {
                    params.put("installer_package", installerPackage)
                }
            }
        }

        @JvmStatic
        fun mapToJsonString(map: Map<String, String?>): String {
            // An empty map returns "" instead of "{}". Callers test isNotEmpty to decide whether
            // to send anything.
            if (map.isEmpty()) {
                return ""
            }
            return try {
                val jsonObject = JSONObject()
                for ((key, value) in map) {
                    jsonObject.put(key, value)
                }
                jsonObject.toString()
            } catch (e: JSONException) {
                ""
            }
        }

        @JvmStatic
        fun jsonStringToMap(string: String): HashMap<String, String> {
            // Empty or malformed input gives an empty map, not an exception. getString turns
            // numbers and booleans into their string form.
            return if (string.isEmpty()) {
                HashMap()
            } else {
                try {
                    val hashMap = HashMap<String, String>()
                    val jsonObject = JSONObject(string)
                    val iter = jsonObject.keys()
                    while (iter.hasNext()) {
                        val key = iter.next()
                        hashMap[key] = jsonObject.getString(key)
                    }
                    hashMap
                } catch (e: JSONException) {
                    HashMap()
                }
            }
        }

        @JvmStatic
        fun jsonToStringMap(jsonObject: JSONObject): HashMap<String, String> {
            val result = hashMapOf<String, String>()
            for (key in jsonObject.keys()) {
                val value = jsonObject.optString(key) ?: continue
                result[key] = value
            }
            return result
        }

        @JvmStatic
        fun jsonToMapRecursive(json: JSONObject): HashMap<String, Any?> {
            val map = HashMap<String, Any?>()
            // names() is null for an empty object. Nested objects become maps, while arrays and
            // JSONObject.NULL are stored as they are.
            val keys = json.names() ?: return map

            for (i in 0 until keys.length()) {
                try {
                    val key = keys.getString(i)
                    when (val value = json.get(key)) {
                        is JSONObject -> map[key] = jsonToMapRecursive(value)
                        else -> map[key] = value
                    }
                } catch (_: JSONException) {
                }
            }

            return map
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun jsonArrayToList(jsonArray: JSONArray): ArrayList<String> {
            val array = arrayListOf<String>()
            val len = jsonArray.length()
            for (i in 0 until len) {
                val value = jsonArray.getString(i)
                array.add(value)
            }
            return array
        }

        @JvmStatic
        fun jsonArrayToSafeList(jsonArray: JSONArray): ArrayList<String> {
            return try {
                jsonArrayToList(jsonArray)
            } catch (_: JSONException) {
                // Any failure drops the whole list, including the entries already read.
                arrayListOf()
            }
        }

        @JvmStatic
        fun buildConfig(context: Context): D3.l_2 {
            val hand = I8.h_2(context)
            val memoryCache: Lazy<Any?> = lazy(D3.d_2(hand, 0))
            val diskCache: Lazy<Any?> = lazy(D3.d_2(hand, 1))
            val callFactory: Lazy<Any?> = lazy(D3.e_2.S)
            val registries: List<Any?> = emptyList()
            val componentRegistry = D3.b_2(registries, registries, registries, registries, registries)
            val options = hand.U as R3.j_2
            val applicationContext = hand.S as Context
            val defaults = hand.T as N3.c_2
            return D3.l_2(applicationContext, defaults, memoryCache, diskCache, callFactory, componentRegistry, options)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(from: InputStream?, out: FilterOutputStream): Int {
            // Both the buffered wrapper and the original stream are closed, even on failure. out
            // is left open, and the return value is the total byte count.
            var input: BufferedInputStream? = null
            try {
                input = BufferedInputStream(from)
                var totalRead = 0
                val buffer = ByteArray(8 * 1024)
                var count: Int
                while ((input.read(buffer).also { count = it }) != -1) {
                    out.write(buffer, 0, count)
                    totalRead += count
                }
                return totalRead
            } finally {
                input?.close()
                from?.close()
            }
        }

        @JvmStatic
        fun expireCookies(context: Context, domain: String) {
            val cookieSyncManager = CookieSyncManager.createInstance(context)
            cookieSyncManager.sync()
            val cookieManager: CookieManager = CookieManager.getInstance()

            // Each cookie is rewritten as "name=" with a past expiry, and then expired cookies are
            // purged. For example, "a=1; b=2" produces two expiring entries, one for a and one for
            // b.
            val cookies = cookieManager.getCookie(domain) ?: return

            val splitCookies: Array<String> = cookies.split(";").toTypedArray()
            for (cookie in splitCookies) {
                val cookieParts: Array<String> = cookie.split("=").toTypedArray()
                if (cookieParts.isNotEmpty()) {
                    val newCookie = cookieParts[0].trim { it <= ' ' } + "=;expires=Sat, 1 Jan 2000 00:00:01 UTC;"
                    cookieManager.setCookie(domain, newCookie)
                }
            }
            cookieManager.removeExpiredCookie()
        }

        @JvmStatic
        fun canResolveAppLinks(): Boolean {
            try {
                val checkIntent = Intent("android.intent.action.VIEW")
                checkIntent.data = Uri.parse(String.format("fb%s://applinks", k4.q_2.b()))
                val context: Context = k4.q_2.a()
                val packageManager: PackageManager = context.packageManager
                val packageName = context.packageName
                val resolveInfoList =
                    packageManager.queryIntentActivities(
                        checkIntent,
                        PackageManager.MATCH_DEFAULT_ONLY
                    )
                for (resolveInfo in resolveInfoList) {
                    if (packageName == resolveInfo.activityInfo.packageName) {
                        return true
                    }
                }
            } catch (e: Exception) {
            }
            return false
        }

        @JvmStatic
        fun buildHttpsUri(data: String?, path: String?, parameters: Bundle?): Uri {
            val builder = Uri.Builder()
            builder.scheme("https")
            builder.authority(data)
            builder.path(path)
            if (parameters != null) {
                for (key: String? in parameters.keySet()) {
                    val parameter: Any? = parameters.get(key)
                    // Only String values become query parameters, and values of any other type are
                    // silently dropped.
                    if (parameter is String) {
                        builder.appendQueryParameter(key, parameter)
                    }
                }
            }
            return builder.build()
        }

        @JvmStatic
        fun urlParamsToBundle(urlParamString: String?): Bundle {
            val bundle = Bundle()
            if (!isNullOrEmpty(urlParamString)) {
                checkNotNull(urlParamString)
                val parameters = urlParamString.split("&").toTypedArray()
                for (parameter in parameters) {
                    // "a=1&b" gives a="1" and b="". A pair like "a=1=2" splits into three parts
                    // and is ignored. A repeated key keeps its last value.
                    val keyValuePair = parameter.split("=").toTypedArray()
                    try {
                        if (keyValuePair.size == 2) {
                            bundle.putString(
                                URLDecoder.decode(keyValuePair[0], "UTF-8"),
                                URLDecoder.decode(keyValuePair[1], "UTF-8")
                            )
                        } else if (keyValuePair.size == 1) {
                            bundle.putString(URLDecoder.decode(keyValuePair[0], "UTF-8"), "")
                        }
                    } catch (e: UnsupportedEncodingException) {
                    }
                }
            }
            return bundle
        }

        @JvmStatic
        fun emptyIfNull(str: String?) = if (isNullOrEmpty(str)) "" else str!!

        @JvmStatic
        fun isNullOrEmpty(string: String?): Boolean {
            return string == null || string.isEmpty()
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (ignored: IOException) {
                }
            }
        }

        @JvmStatic
        fun copyByteRange(source: ByteArray, targetFrom: Int, destination: ByteArray, startIndex: Int, endIndex: Int) {
            System.arraycopy(source, startIndex, destination, targetFrom, endIndex - startIndex)
        }

        @JvmStatic
        fun copyIntRange(targetFrom: Int, startIndex: Int, endIndex: Int, source: IntArray, destination: IntArray) {
            System.arraycopy(source, startIndex, destination, targetFrom, endIndex - startIndex)
        }

        @JvmStatic
        fun copyIntRangeWithDefaults(targetFrom: Int, endIndex: Int, mask: Int, source: IntArray, destination: IntArray) {
            // Bit 2 of mask forces the target offset to 0, and bit 8 copies up to source.size. The
            // source always starts at index 0.
            copyIntRange(
                if ((mask and 2) != 0) 0 else targetFrom,
                0,
                if ((mask and 8) != 0) source.size else endIndex,
                source,
                destination
            )
        }

        @JvmStatic
        fun copyObjectRange(source: Array<Any?>, targetFrom: Int, destination: Array<Any?>, startIndex: Int, endIndex: Int) {
            System.arraycopy(source, startIndex, destination, targetFrom, endIndex - startIndex)
        }

        @JvmStatic
        fun copyObjectRangeWithDefaults(source: Array<Any?>, startIndex: Int, destination: Array<Any?>, endIndex: Int, mask: Int) {
            // Bit 4 of mask forces the start to 0, and bit 8 copies up to source.size. The target
            // always starts at index 0.
            copyObjectRange(
                source,
                0,
                destination,
                if ((mask and 4) != 0) 0 else startIndex,
                if ((mask and 8) != 0) source.size else endIndex
            )
        }

        @JvmStatic
        fun copyCharRange(source: CharArray, destination: CharArray, targetFrom: Int, startIndex: Int, endIndex: Int) {
            System.arraycopy(source, startIndex, destination, targetFrom, endIndex - startIndex)
        }

        @JvmStatic
        fun getDateFromBundle(bundle: Bundle?, key: String?, baseDate: Date): Date? {
            if (bundle == null) {
                return null
            }
            val secondsFromBase: Long
            val dateObj: Any? = bundle.get(key)
            // Only Long and numeric String values are accepted. An Integer stored under key
            // returns null.
            if (dateObj is Long) {
                secondsFromBase = dateObj
            } else if (dateObj is String) {
                // Try to parse string value as a long value
                try {
                    secondsFromBase = dateObj.toLong()
                } catch (e: NumberFormatException) {
                    return null
                }
            } else {
                return null
            }
            // 0 means "no expiry" and maps to the largest date. Otherwise the value counts seconds
            // from baseDate, so 3600 adds 3,600,000 ms.
            if (secondsFromBase == 0L) {
                return Date(Long.MAX_VALUE)
            }
            return Date(secondsFromBase * 1000 + baseDate.time)
        }

        @JvmStatic
        fun copyOfByteRange(source: ByteArray, fromIndex: Int, toIndex: Int): ByteArray {
            checkToIndex(toIndex, source.size)
            return Arrays.copyOfRange(source, fromIndex, toIndex)
        }

        @JvmStatic
        fun checkToIndex(startIndex: Int, endIndexExclusive: Int) {
            // Only the upper bound is checked. fromIndex > toIndex is still rejected by
            // Arrays.copyOfRange with IllegalArgumentException.
            if (startIndex > endIndexExclusive) {
                throw IndexOutOfBoundsException("toIndex ($startIndex) is greater than size ($endIndexExclusive).")
            }
        }

        @JvmStatic
        fun copyOfObjectRange(source: Array<Any?>, fromIndex: Int, toIndex: Int): Array<Any?> {
            checkToIndex(toIndex, source.size)
            return Arrays.copyOfRange(source, fromIndex, toIndex)
        }

        @JvmStatic
        @OptIn(ExperimentalUnsignedTypes::class)
        fun deepArrayEquals(array1: Array<out Any?>, array2: Array<out Any?>): Boolean {
            // The identity and null checks come before the type checks, so two null slots match
            // and a single null never does. Nested Object arrays are compared recursively.
            if (array1 === array2) return true // quick check

            if (array1.size != array2.size) {
                return false
            }

            // element by element comparison
            for (i in 0 until array1.size) {
                val o1 = array1[i]
                val o2 = array2[i]
                if (o1 === o2) continue
                if (o1 == null || o2 == null) return false
                if (o1 is Array<*> && o2 is Array<*>) {
                    if (!deepArrayEquals(o1, o2)) {
                        return false
                    }
                } else if (o1 is ByteArray && o2 is ByteArray) {
                    if (!o1.contentEquals(o2)) return false
                } else if (o1 is ShortArray && o2 is ShortArray) {
                    if (!o1.contentEquals(o2)) return false
                } else if (o1 is IntArray && o2 is IntArray) {
                    if (!o1.contentEquals(o2)) return false
                } else if (o1 is LongArray && o2 is LongArray) {
                    if (!o1.contentEquals(o2)) return false
                } else if (o1 is FloatArray && o2 is FloatArray) {
                    if (!o1.contentEquals(o2)) return false
                } else if (o1 is DoubleArray && o2 is DoubleArray) {
                    if (!o1.contentEquals(o2)) return false
                } else if (o1 is CharArray && o2 is CharArray) {
                    if (!o1.contentEquals(o2)) return false
                } else if (o1 is BooleanArray && o2 is BooleanArray) {
                    if (!o1.contentEquals(o2)) return false
                } else if (o1 is UByteArray && o2 is UByteArray) {
                    if (!o1.contentEquals(o2)) return false
                } else if (o1 is UShortArray && o2 is UShortArray) {
                    if (!o1.contentEquals(o2)) return false
                } else if (o1 is UIntArray && o2 is UIntArray) {
                    if (!o1.contentEquals(o2)) return false
                } else if (o1 is ULongArray && o2 is ULongArray) {
                    if (!o1.contentEquals(o2)) return false
                } else if (o1 != o2) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun asFixedList(array: Array<Any?>): List<Any?> {
            // The returned list reads and writes through to array and cannot change size.
            return array.asList()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readStreamToString(inputStream: InputStream?): String {
            var bufferedInputStream: BufferedInputStream? = null
            var reader: InputStreamReader? = null
            // InputStreamReader uses the platform default charset here. Both wrappers are closed
            // quietly afterwards, so close errors never replace the result.
            return try {
                bufferedInputStream = BufferedInputStream(inputStream)
                reader = InputStreamReader(bufferedInputStream)
                val stringBuilder = StringBuilder()
                val bufferSize = 1024 * 2
                val buffer = CharArray(bufferSize)
                var n = 0
                while (reader.read(buffer).also { n = it } != -1) {
                    stringBuilder.append(buffer, 0, n)
                }
                stringBuilder.toString()
            } finally {
                closeQuietly(bufferedInputStream)
                closeQuietly(reader)
            }
        }

        @JvmStatic
        fun executeOnBackground(runnable: Runnable) {
            try {
                // If submitting throws, the exception is swallowed and runnable never runs.
                k4.q_2.c().execute(runnable)
            } catch (ignored: Exception) {
            }
        }

        @JvmStatic
        fun sha256hash(key: String?): String? {
            if (key == null) {
                return null
            }
            return hashWithAlgorithm("SHA-256", key.toByteArray(Charsets.UTF_8))
        }

        @JvmStatic
        fun hashWithAlgorithm(algorithm: String, bytes: ByteArray): String? {
            val hash: MessageDigest
            try {
                hash = MessageDigest.getInstance(algorithm)
            } catch (e: NoSuchAlgorithmException) {
                return null
            }
            hash.update(bytes)
            val digest = hash.digest()
            val builder = StringBuilder()
            for (b in digest) {
                // Each byte becomes exactly two lowercase hex digits, so leading zeros survive:
                // 0x0A gives "0a". A SHA-256 result is 64 characters.
                builder.append(Integer.toHexString(b.toInt() shr 4 and 0xf))
                builder.append(Integer.toHexString(b.toInt() and 0xf))
            }
            return builder.toString()
        }

        @JvmStatic
        fun hintIsInstance(hint: io.sentry.t_2, clazz: Class<*>): Boolean {
            return clazz.isInstance(getHintObject(hint))
        }

        @JvmStatic
        fun getHintObject(hint: io.sentry.t_2): Any? {
            // This reads the same key that createTypeCheckHint writes, while holding the hint's
            // lock.
            synchronized(hint) { return hint.a.get("sentry:typeCheckHint") }
        }

        @JvmStatic
        fun createPositionInfo(precision: Float, time: Long): i0.y_2 =
            i0.y_2(precision, a1.U_2(time))

        @JvmStatic
        fun applyAlpha(modifier: T0.q_2, alpha: Float): T0.q_2 {
            // Exactly 1.0 returns the modifier itself, and any other alpha wraps it.
            return if (alpha != 1.0f) {
                androidx.compose.ui.graphics.a_2.b(modifier, 0.0f, 0.0f, alpha, 0.0f, 0.0f, null, true, 126971)
            } else {
                modifier
            }
        }

        @JvmStatic
        fun checkHeaderName(name: String) {
            name.isNotEmpty() || throw IllegalArgumentException("name is empty")
            for (i in 0 until name.length) {
                val c = name[i]
                // Header names accept only visible ASCII, 0x21 to 0x7E. Spaces, control characters
                // and non-ASCII are rejected, and empty names are refused first.
                if ('!' > c || c >= '\u007f') {
                    throw IllegalArgumentException(
                        Nf.c_2.i(
                            "Unexpected char %#04x at %d in header name: %s",
                            c.code, i, name
                        )
                    )
                }
            }
        }

        @JvmStatic
        fun checkHeaderValue(value: String, name: String) {
            for (i in 0 until value.length) {
                val c = value[i]
                // Values allow tab plus 0x20 to 0x7E. The offending value is left out of the
                // message when Nf.c_2.q(name) is true.
                if (c != '\t' && (' ' > c || c >= '\u007f')) {
                    throw IllegalArgumentException(
                        java.lang.StringBuilder()
                            .append(
                                Nf.c_2.i(
                                    "Unexpected char %#04x at %d in %s value",
                                    c.code, i, name
                                )
                            )
                            .append(if (Nf.c_2.q(name)) "" else ": $value")
                            .toString()
                    )
                }
            }
        }

        @JvmStatic
        fun isHardwareConfig(config: Bitmap.Config?): Boolean {
            // The HARDWARE config only exists from API 26, so older versions always return false.
            return Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE
        }

        @JvmStatic
        fun intEquals(self: Int, other: Int): Boolean {
            return self == other
        }

        @JvmStatic
        fun buildReferralUrl(urlId: String?, branchReferralInitResponse: JSONObject): String {
            var referralLink = ""
            try {
                // Everything after the first '?' is dropped. If the key is missing, the link
                // starts directly with "?validate=true".
                referralLink = branchReferralInitResponse.getString("~referring_link")
                referralLink = Pattern.compile("\\?").split(referralLink)[0]
            } catch (e: Exception) {
                I8.s_2.a("Failed to get referring link")
            }
            var fullReferringLink: String = referralLink + "?validate=true"
            if (!TextUtils.isEmpty(urlId)) {
                try {
                    // The slot named by "ct" gets urlId, and the others copy their own value. If a
                    // lookup throws, the parameters already appended stay and the rest are
                    // skipped. The result always ends with "&os=android".
                    fullReferringLink += if (branchReferralInitResponse.getString("ct") == "t1") {
                        "&t1=$urlId"
                    } else {
                        "&t1=" + branchReferralInitResponse.getString("t1")
                    }
                    fullReferringLink += if (branchReferralInitResponse.getString("ct") == "t2") {
                        "&t2=$urlId"
                    } else {
                        "&t2=" + branchReferralInitResponse.getString("t2")
                    }
                    fullReferringLink += if (branchReferralInitResponse.getString("ct") == "t3") {
                        "&t3=$urlId"
                    } else {
                        "&t3=" + branchReferralInitResponse.getString("t3")
                    }
                    fullReferringLink += if (branchReferralInitResponse.getString("ct") == "t4") {
                        "&t4=$urlId"
                    } else {
                        "&t4=" + branchReferralInitResponse.getString("t4")
                    }
                    fullReferringLink += if (branchReferralInitResponse.getString("ct") == "t5") {
                        "&t5=$urlId"
                    } else {
                        "&t5=" + branchReferralInitResponse.getString("t5")
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            return fullReferringLink + "&os=android"
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun getWrappedValue(container: JSONObject, key: String, wrapWith: String?): Any? {
            var result = container.opt(key)
            // A string is parsed as JSON first. A scalar result is wrapped as { wrapWith: value },
            // so "42" with "v" gives {"v":42}. Without wrapWith a scalar throws, and a missing key
            // returns null.
            if (result != null && result is String) {
                val tokener = JSONTokener(result)
                result = tokener.nextValue()
            }
            if (result != null &&
                result !is JSONObject &&
                result !is JSONArray
            ) {
                if (wrapWith == null) {
                    throw FacebookException(
                        "Got an unexpected non-JSON object."
                    )
                }
                val tmp = JSONObject()
                tmp.putOpt(wrapWith, result)
                result = tmp
            }
            return result
        }

        @JvmStatic
        fun isFromHybridSdk(hint: io.sentry.t_2): Boolean {
            // Only a stored Boolean true counts. A missing value or null gives false.
            return true == hint.b(Boolean::class.javaObjectType, "sentry:isFromHybridSdk")
        }

        @JvmStatic
        fun isChromebook(context: FragmentActivity): Boolean {
            // Before API 27 the device name pattern is used instead of the FEATURE_PC check.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                context.packageManager.hasSystemFeature(PackageManager.FEATURE_PC)
            } else {
                Build.DEVICE?.matches(Regex(".+_cheets|cheets_.+")) ?: false
            }
        }

        @JvmStatic
        fun isPlayServicesAvailable(context: Context): Boolean {
            val playServicesUtilClassName =
                "com.google.android.gms.common.GooglePlayServicesUtil"
            val isGooglePlayServicesAvailableMethod = getStaticMethodOrNull(
                playServicesUtilClassName,
                "isGooglePlayServicesAvailable",
                Context::class.java
            )
            if (isGooglePlayServicesAvailableMethod == null) {
                return false
            }

            val isAvailableStatus = invokeMethodQuietly(
                null, isGooglePlayServicesAvailableMethod,
                context
            )
            // Only status 0 counts as available. A missing class, missing method or failed call
            // all give false.
            return isAvailableStatus is Int && isAvailableStatus == 0
        }

        @JvmStatic
        fun getViewResourceName(view: View): String {
            val id = view.id
            // Ids are rejected when they are NO_ID, or when the top byte is 0 but the lower 24
            // bits are not. For example, 0x00000005 throws, while 0x7F0A0001 is looked up.
            if (id == View.NO_ID || (id and -0x1000000) == 0x00000000 && (id and 0x00FFFFFF) != 0x00000000) {
                throw Resources.NotFoundException()
            }
            return view.context.resources?.getResourceEntryName(id) ?: ""
        }

        @JvmStatic
        fun toNotificationModel(dto: TransactionNotificationDto): TransactionNotification {
            // The constructor is positional, so the field order here must match
            // TransactionNotification's parameter order.
            return TransactionNotification(
                dto.title,
                dto.content,
                dto.createdAt,
                dto.actionType,
                dto.status,
                dto.notificationUrl,
                dto.entityUuid,
                dto.additionalData
            )
        }

        @JvmStatic
        fun bufferSink(sink: ag.M_2): ag.G_2 {
            return ag.G_2(sink)
        }

        @JvmStatic
        fun bufferSource(source: ag.O): ag.I_2 {
            return ag.I_2(source)
        }

        @JvmStatic
        fun hasUniformCircularCorners(rect: Z0.e_2): Boolean {
            val topLeft = rect.e
            // This is true only when every corner's Z0.a_2.b and Z0.a_2.c values equal the
            // top-left corner's Z0.a_2.b.
            if (Z0.a_2.b(topLeft) == Z0.a_2.c(topLeft)) {
                val topRight = rect.f
                if (Z0.a_2.b(topLeft) == Z0.a_2.b(topRight) && Z0.a_2.b(topLeft) == Z0.a_2.c(topRight)) {
                    val bottomRight = rect.g
                    if (Z0.a_2.b(topLeft) == Z0.a_2.b(bottomRight) && Z0.a_2.b(topLeft) == Z0.a_2.c(bottomRight)) {
                        val bottomLeft = rect.h
                        if (Z0.a_2.b(topLeft) == Z0.a_2.b(bottomLeft) && Z0.a_2.b(topLeft) == Z0.a_2.c(bottomLeft)) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun initializeProxyNotifications(context: Context) {
            // This runs once: once the flag is stored the whole method is a no-op.
            if (N7.c_2.E(context).getBoolean("proxy_notification_initialized", false)) {
                return
            }
            val delegationEnabled: Boolean = try {
                val applicationContext = context.applicationContext
                val packageManager = applicationContext.packageManager
                if (packageManager != null) {
                    val applicationInfo: ApplicationInfo? = packageManager.getApplicationInfo(
                        applicationContext.packageName,
                        PackageManager.GET_META_DATA
                    )
                    if (applicationInfo != null) {
                        val metaData = applicationInfo.metaData
                        // A missing manifest entry, missing metadata or lookup failure all count
                        // as true.
                        if (metaData != null && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                            applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                        } else {
                            true
                        }
                    } else {
                        true
                    }
                } else {
                    true
                }
            } catch (e: PackageManager.NameNotFoundException) {
                true
            }
            if (Build.VERSION.SDK_INT >= 29) {
                val completionSource = R5.k_2()
                A.A0(2, context, completionSource, delegationEnabled).run()
            } else {
                l4.g_2.D(null)
            }
        }

        @JvmStatic
        suspend fun awaitAllPointersUp(scope: m1.E_2) {
            var event: m1.h_2 = scope.W.j0
            while (true) {
                // The event already held by the scope is checked first. The method returns at once
                // if no change in it is pressed, and otherwise waits on Final-pass events until
                // none is.
                val changes = event.a as List<*>
                var anyPressed = false
                for (index in 0 until changes.size) {
                    if ((changes[index] as m1.t_2).d) {
                        anyPressed = true
                        break
                    }
                }
                if (!anyPressed) {
                    return
                }
                event = scope.a(m1.i_2.Final) as m1.h_2
            }
        }

        @JvmStatic
        suspend fun awaitEachGesture(scope: m1.G_2, block: Function2<*, *, *>) {
            val currentContext = coroutineContext
            scope.u0(k0.X_2(currentContext, block, null))
        }

        @JvmStatic
        fun scanPayFabBar(onFabClick: Function0<Unit>, content: O0.c_2, composer: G0.o, changed: Int) {
            composer.S(-879669386)
            // Each argument owns a 3-bit slot in changed. When the caller left a slot empty, 4
            // marks the argument as changed and 2 as unchanged, so onFabClick uses bits 0x6 and
            // content uses 0x30.
            var dirty = if ((changed and 6) == 0) (if (composer.h(onFabClick)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.h(content)) 32 else 16
            }
            // 18 = 2 | 16 means both tracked arguments are reported unchanged and bit 0 is clear.
            // Only then, and only if the composer allows skipping, is the body replaced by
            // composer.K().
            if ((dirty and 0x13) == 18 && composer.x()) {
                composer.K()
            } else {
                val backgroundColor = (composer.k(C0.w0_2.a) as C0.u0_2).p
                val barHeight = 80f
                val baseModifier = T0.n_2.R
                val boxModifier = androidx.compose.foundation.layout.d_2.e(
                    androidx.compose.foundation.layout.d_2.d(baseModifier, 1.0f),
                    104f
                )
                val measurePolicy = n0.o.e(T0.b_2.g, false)
                val compositeKeyHash = composer.P
                val localMap = composer.m()
                val materializedModifier = T0.r_2.d(composer, boxModifier)
                val nodeFactory = s1.l_2.b
                composer.U()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.d0()
                }
                G0.v_2.B(composer, measurePolicy, s1.l_2.f)
                G0.v_2.B(composer, localMap, s1.l_2.e)
                val setCompositeKeyHash = s1.l_2.g
                if (composer.O || composer.G() != compositeKeyHash) {
                    b4.e_2.B(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                G0.v_2.B(composer, materializedModifier, s1.l_2.d)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val canvasModifier = androidx.compose.foundation.layout.d_2.e(
                    androidx.compose.foundation.layout.d_2.d(baseModifier, 1.0f),
                    barHeight
                )
                composer.Q(-132290355)
                val colorChanged = composer.e(backgroundColor)
                var drawBlock = composer.G()
                // The cached draw block is rebuilt only when backgroundColor changed or the slot
                // is still empty (G0.k_2.a). Otherwise the stored lambda is reused across
                // recompositions.
                if (colorChanged || drawBlock === G0.k_2.a) {
                    drawBlock = FabBarBackground(backgroundColor)
                    composer.a0(drawBlock)
                }
                val onDraw = drawBlock as Function1<*, *>
                composer.p(false)
                N7.c_2.a(canvasModifier, onDraw, composer, 6)
                content.f(composer, dirty shr 3 and 0xe)
                val fabModifier = l4.j_2.v(
                    boxScope.a(androidx.compose.foundation.layout.d_2.l(baseModifier, 56f), T0.b_2.b),
                    "fabScanPay"
                )
                val fabShape = u0.f_2.a
                val noElevation = 0f
                C0.q1_2.a(
                    onFabClick, fabModifier, fabShape, 0L, 0L,
                    C0.e1_2.a(noElevation, noElevation, noElevation, noElevation, 0),
                    null, MainScreenComposables.fabIcon, composer, dirty and 0xe or 0xc00000, 88
                )
                composer.p(true)
            }
            // A restart scope exists only when this call can recompose on its own. It is then
            // re-invoked with the same arguments and the original changed bits.
            val scope = composer.r()
            if (scope != null) {
                scope.d = ComposableRestart(onFabClick, content, changed, 2)
            }
        }

        @JvmStatic
        fun bottomNavigationBar(
            currentRoute: String, routeList: List<*>, onItemClicked: Function1<*, *>,
            composer: G0.o, changed: Int
        ) {
            composer.S(565649898)
            var dirty = if ((changed and 6) == 0) (if (composer.f(currentRoute)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.h(routeList)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.h(onItemClicked)) 256 else 128
            }
            if ((dirty and 0x93) == 146 && composer.x()) {
                composer.K()
            } else {
                val labels = listOf(
                    T1.l0_2Strings.label(2131952008, composer),
                    T1.l0_2Strings.label(2131951660, composer),
                    T1.l0_2Strings.label(2131952395, composer),
                    T1.l0_2Strings.label(2131952751, composer),
                    T1.l0_2Strings.label(2131951652, composer)
                )
                C0.F2_2.a(
                    androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.layout.d_2.q(
                            androidx.compose.foundation.layout.d_2.d(T0.n_2.R, 1.0f)
                        ),
                        q0.o.c(2131166029, composer), 0.0f, 2
                    ),
                    a1.v_2.g, 0L, 0.0f, null,
                    O0.h_2.b(-1554292829, MainScreenContentLambda(routeList, currentRoute, onItemClicked, labels), composer),
                    composer, 196656
                )
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = BottomNavigationBarRestart(currentRoute, routeList, onItemClicked, changed, 0)
            }
        }

        @JvmStatic
        fun lazyList(
            modifier: T0.q_2, state: zoomanim.B_2, contentPadding: n0.S_2, reverseLayout: Boolean,
            isVertical: Boolean, flingBehavior: k0.V_2, userScrollEnabled: Boolean, beyondBoundsItemCount: Int,
            horizontalAlignment: T0.c_2?, verticalArrangement: n0.h_2?, verticalAlignment: T0.h_2?,
            horizontalArrangement: n0.e_2?, content: Function1<*, *>, composer: G0.o,
            changed: Int, changed1: Int, defaults: Int
        ) {
            var itemCount = beyondBoundsItemCount
            composer.S(620764179)
            var dirty = if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.f(state)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.f(contentPadding)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composer.g(reverseLayout)) 2048 else 1024
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or if (composer.g(isVertical)) 16384 else 8192
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or if (composer.f(flingBehavior)) 131072 else 65536
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or if (composer.g(userScrollEnabled)) 1048576 else 524288
            }
            var dirtyAll = dirty or 0xc00000
            val horizontalAlignmentDefault = defaults and 0x100
            if (horizontalAlignmentDefault != 0) {
                dirtyAll = dirty or 0x6c00000
            } else if ((changed and 0x6000000) == 0) {
                dirtyAll = dirtyAll or if (composer.f(horizontalAlignment)) 67108864 else 33554432
            }
            val verticalArrangementDefault = defaults and 0x200
            if (verticalArrangementDefault != 0) {
                dirtyAll = dirtyAll or 0x30000000
            } else if ((changed and 0x30000000) == 0) {
                dirtyAll = dirtyAll or if (composer.f(verticalArrangement)) 536870912 else 268435456
            }
            val verticalAlignmentDefault = defaults and 0x400
            var dirty1 = if (verticalAlignmentDefault != 0) {
                changed1 or 6
            } else if ((changed1 and 6) == 0) {
                changed1 or (if (composer.f(verticalAlignment)) 4 else 2)
            } else {
                changed1
            }
            val horizontalArrangementDefault = defaults and 0x800
            if (horizontalArrangementDefault != 0) {
                dirty1 = dirty1 or 0x30
            } else if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or if (composer.f(horizontalArrangement)) 32 else 16
            }
            if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or if (composer.h(content)) 256 else 128
            }
            val resolvedHorizontalAlignment: T0.c_2?
            val resolvedVerticalArrangement: n0.h_2?
            val resolvedVerticalAlignment: T0.h_2?
            val resolvedHorizontalArrangement: n0.e_2?
            if ((dirtyAll and 0x12492493) == 306783378 && (dirty1 and 0x93) == 146 && composer.x()) {
                composer.K()
                resolvedHorizontalAlignment = horizontalAlignment
                resolvedVerticalArrangement = verticalArrangement
                resolvedVerticalAlignment = verticalAlignment
                resolvedHorizontalArrangement = horizontalArrangement
            } else {
                val hAlignment = if (horizontalAlignmentDefault != 0) null else horizontalAlignment
                val vArrangement = if (verticalArrangementDefault != 0) null else verticalArrangement
                val vAlignment = if (verticalAlignmentDefault != 0) null else verticalAlignment
                val hArrangement = if (horizontalArrangementDefault != 0) null else horizontalArrangement
                val stateDirty = dirtyAll shr 3 and 0xe
                val providerDirty = stateDirty or (dirty1 shr 3 and 0x70)
                val latestContent = G0.v_2.z(content, composer)
                // The provider is rebuilt if the state slot reports changed (4), or reports
                // uncertain and composer.f(state) sees a new value. It is also rebuilt when the
                // cached slot is empty.
                val providerChanged = (providerDirty and 0xe xor 6) > 4 && composer.f(state) || (providerDirty and 6) == 4
                var itemProvider = composer.G()
                val empty = G0.k_2.a
                if (providerChanged || itemProvider === empty) {
                    val visibleRange = o0.c_2()
                    visibleRange.a = G0.v_2.v(Int.MAX_VALUE)
                    visibleRange.b = G0.v_2.v(Int.MAX_VALUE)
                    val mutationPolicy = G0.h0_2.c
                    val contentState = G0.v_2.r(mutationPolicy, o0.m_2(latestContent, 0))
                    val providerState = G0.v_2.r(mutationPolicy, Ie.h_2(contentState, state, visibleRange, 2))
                    itemProvider = o0.l_2(0, 0, G0.d1_2::class.java, providerState, "value", "getValue()Ljava/lang/Object;")
                    composer.a0(itemProvider)
                }
                val itemProviderLambda = itemProvider as KProperty0<*>
                val semanticDirty = stateDirty or (dirtyAll shr 9 and 0x70)
                val semanticChanged =
                    ((semanticDirty and 0xe xor 6) > 4 && composer.f(state) || (semanticDirty and 6) == 4) or
                            ((semanticDirty and 0x70 xor 0x30) > 32 && composer.g(isVertical) || (semanticDirty and 0x30) == 32)
                var semanticState = composer.G()
                if (semanticChanged || semanticState === empty) {
                    semanticState = o0.d_2(state, isVertical, 0)
                    composer.a0(semanticState)
                }
                val lazySemanticState = semanticState as q0.N_2
                var scopeHolder = composer.G()
                // The coroutine scope holder is created once and never invalidated by argument
                // changes. It lives as long as this slot.
                if (scopeHolder === empty) {
                    val holder = G0.z_2(G0.N_2.i(EmptyCoroutineContext, composer))
                    composer.a0(holder)
                    scopeHolder = holder
                }
                val coroutineScope = (scopeHolder as G0.z_2).R
                val graphicsContext = composer.k(t1.p0_2.e) as a1.D_2
                val stickyEnabled = !(composer.k(t1.p0_2.t) as Boolean)
                val shiftedDirty = dirtyAll shr 6
                val shiftedContent = dirty1 shl 21
                // Seven 3-bit slots are rebuilt from dirtyAll and dirty1 into the layout the
                // measure-policy check reads. A slot equal to 4 (or 32, 256 … shifted) means
                // "known changed". Any other value that is not the "same" pattern falls back to
                // comparing with composer.f/g. Rearranging these shifts silently breaks caching of
                // the measure policy.
                val policyDirty = dirtyAll and 0xfff0 or (shiftedDirty and 0x70000) or (shiftedDirty and 0x380000) or
                        (shiftedContent and 0x1c00000) or (shiftedContent and 0xe000000) or (dirtyAll and 0x70000000)
                val reverseDirty = dirtyAll and 0x1c00
                val policyChanged =
                    ((policyDirty and 0x70 xor 0x30) > 32 && composer.f(state) || (policyDirty and 0x30) == 32) or
                            ((policyDirty and 0x380 xor 0x180) > 256 && composer.f(contentPadding) || (policyDirty and 0x180) == 256) or
                            ((policyDirty and 0x1c00 xor 0xc00) > 2048 && composer.g(reverseLayout) || (policyDirty and 0xc00) == 2048) or
                            ((0xe000 and policyDirty xor 0x6000) > 16384 && composer.g(isVertical) || (policyDirty and 0x6000) == 16384) or
                            ((policyDirty and 0x380000 xor 0x180000) > 1048576 && composer.f(hAlignment) || (policyDirty and 0x180000) == 1048576) or
                            ((policyDirty and 0x1c00000 xor 0xc00000) > 8388608 && composer.f(vAlignment) || (policyDirty and 0xc00000) == 8388608) or
                            ((policyDirty and 0xe000000 xor 0x6000000) > 67108864 && composer.f(hArrangement) || (policyDirty and 0x6000000) == 67108864)
                val arrangementChanged =
                    (policyDirty and 0x70000000 xor 0x30000000) > 536870912 && composer.f(vArrangement) ||
                            (policyDirty and 0x30000000) == 536870912
                val measureChanged = policyChanged or arrangementChanged or composer.f(graphicsContext) or composer.g(stickyEnabled)
                var measurePolicy = composer.G()
                resolvedHorizontalAlignment = hAlignment
                resolvedVerticalArrangement = vArrangement
                resolvedVerticalAlignment = vAlignment
                resolvedHorizontalArrangement = hArrangement
                if (measureChanged || measurePolicy === empty) {
                    val policy = o0.p_2(
                        state, isVertical, contentPadding, reverseLayout, itemProviderLambda, vArrangement,
                        hArrangement, stickyEnabled, 0, coroutineScope, graphicsContext, hAlignment, vAlignment
                    )
                    composer.a0(policy)
                    measurePolicy = policy
                }
                val measure = measurePolicy as Function2<*, *, *>
                val orientation = if (isVertical) k0.Y_2.Vertical else k0.Y_2.Horizontal
                val layoutModifier = androidx.compose.foundation.lazy.layout.c_2.a(
                    modifier.b(state.k).b(state.l), itemProviderLambda, lazySemanticState, orientation,
                    userScrollEnabled, reverseLayout
                )
                val beyondBoundsDirty = stateDirty or (dirtyAll shr 18 and 0x70)
                val beyondBoundsChanged =
                    ((beyondBoundsDirty and 0xe xor 6) > 4 && composer.f(state) || (beyondBoundsDirty and 6) == 4) or
                            ((beyondBoundsDirty and 0x70 xor 0x30) > 32 && composer.d(0))
                var beyondBounds = composer.G()
                if (beyondBoundsChanged || beyondBounds === empty) {
                    beyondBounds = o0.e_2(state, 0)
                    composer.a0(beyondBounds)
                }
                val beyondBoundsState = beyondBounds as o0.e_2
                val layoutDirection = composer.k(t1.p0_2.l) as N1.k_2
                p3.I_2.b(
                    itemProviderLambda,
                    I8.i_2.j0(
                        q0.o.h(
                            layoutModifier, beyondBoundsState, state.n, reverseLayout, layoutDirection,
                            orientation, userScrollEnabled, composer, 0x200 or reverseDirty or (dirtyAll and 0x380000)
                        ).b(state.m.i),
                        state, orientation, userScrollEnabled, reverseLayout, flingBehavior, state.f, null, composer, 64
                    ),
                    state.o, measure, composer, 0
                )
                itemCount = 0
            }
            // The restart lambda gets the resolved (null when defaulted) values plus the original
            // changed and defaults, so a restart repeats the same default decisions.
            val scope = composer.r()
            if (scope != null) {
                scope.d = o0.n_2(
                    modifier, state, contentPadding, reverseLayout, isVertical, flingBehavior, userScrollEnabled,
                    itemCount, resolvedHorizontalAlignment, resolvedVerticalArrangement, resolvedVerticalAlignment,
                    resolvedHorizontalArrangement, content, changed, changed1, defaults
                )
            }
        }

        @JvmStatic
        fun mainScreen(
            mainScreenUiState: MainScreenUiState, primaryContent: O0.c_2?, secondaryContent: O0.c_2?,
            tertiaryContent: O0.c_2?, onFabPayClicked: Function0<*>, onItemClicked: Function1<*, *>,
            composer: G0.o, changed: Int
        ) {
            composer.S(214306425)
            var dirty = if ((changed and 6) == 0) (if (composer.h(mainScreenUiState)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.h(primaryContent)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.h(secondaryContent)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composer.h(tertiaryContent)) 2048 else 1024
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or if (composer.h(onFabPayClicked)) 16384 else 8192
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or if (composer.h(onItemClicked)) 131072 else 65536
            }
            // 74898 is 0x12492, "unchanged" in all six argument slots of mask 0x12493. Bit 0 must
            // also be clear before the body is skipped.
            if ((dirty and 0x12493) == 74898 && composer.x()) {
                composer.K()
            } else {
                composer.Q(307347299)
                var menuItems = composer.G()
                // The list has no keys, so it is built once per slot and then read back from the
                // composer on every later recomposition.
                if (menuItems === G0.k_2.a) {
                    menuItems = listOf(
                        Triple("HOME_MENU", true, 2131231059),
                        Triple("ACTIVITY_MENU", true, 2131231104),
                        Triple("SCAN_MENU", false, 2131230977),
                        Triple("WALLET_MENU", true, 2131231206),
                        Triple("ACCOUNT MENU", true, 2131231201)
                    )
                    composer.a0(menuItems)
                }
                val menuList = menuItems as List<*>
                composer.p(false)
                C0.j3_2.a(
                    null, null,
                    O0.h_2.b(-2047066114, MainBottomBar(onFabPayClicked, mainScreenUiState, menuList, onItemClicked), composer),
                    null, null, 0, 0L, 0L, null,
                    O0.h_2.b(-2071880120, MainScreenContentLambda(mainScreenUiState, primaryContent, secondaryContent, tertiaryContent), composer),
                    composer, 805306752, 507
                )
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = MainScreenRestart(
                    mainScreenUiState, primaryContent, secondaryContent, tertiaryContent,
                    onFabPayClicked, onItemClicked, changed
                )
            }
        }

        @JvmStatic
        fun backTopAppBar(
            modifier: T0.q_2?, title: String, titleIconRes: Int?, colors: C0.L4?, actions: Function3<*, *, *, *>?,
            showBackButton: Boolean, navigationIconRes: Int?, navigationIconTint: Long,
            onNavigationBackClick: Function0<*>, composer: G0.o, changed: Int, defaults: Int
        ) {
            composer.S(1439196086)
            var dirty = changed or 6
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.f(title)) 32 else 16
            }
            val titleIconDefault = defaults and 4
            var titleIcon = titleIconRes
            if (titleIconDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.f(titleIconRes)) 256 else 128
            }
            var barColors = colors
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if ((defaults and 8) == 0 && composer.f(colors)) 2048 else 1024
            }
            val actionsDefault = defaults and 0x10
            var topBarActions = actions
            if (actionsDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or if (composer.h(actions)) 16384 else 8192
            }
            val backButtonDefault = defaults and 0x20
            var showBack = showBackButton
            if (backButtonDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x30000) == 0) {
                dirty = dirty or if (composer.g(showBackButton)) 131072 else 65536
            }
            dirty = dirty or 0x180000
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or if ((defaults and 0x80) == 0 && composer.e(navigationIconTint)) 8388608 else 4194304
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or if (composer.h(onNavigationBackClick)) 67108864 else 33554432
            }
            val resolvedModifier: T0.q_2?
            val navigationIcon: Int?
            var tint = navigationIconTint
            // 38347922 is 0x2492492, "unchanged" in every slot of mask 0x2492493. If any slot
            // differs, or bit 0 is set, the defaults below are recomputed.
            if ((dirty and 0x2492493) == 38347922 && composer.x()) {
                composer.K()
                resolvedModifier = modifier
                navigationIcon = navigationIconRes
            } else {
                composer.M()
                // This branch keeps the caller's arguments and does not re-evaluate defaults. Only
                // the dirty bits of defaulted colors (8) and tint (0x80) are cleared, so they are
                // not treated as caller-supplied.
                if ((changed and 1) != 0 && !composer.w()) {
                    composer.K()
                    if ((defaults and 8) != 0) {
                        dirty = dirty and 0x1c00.inv()
                    }
                    resolvedModifier = modifier
                    navigationIcon = navigationIconRes
                    if ((defaults and 0x80) != 0) {
                        dirty = dirty and 0xfe3fffff.toInt()
                    }
                } else {
                    // Bits in defaults select which parameters take their default here: 4 title
                    // icon, 8 colors, 0x10 actions, 0x20 back button, 0x80 tint.
                    resolvedModifier = T0.n_2.R
                    if (titleIconDefault != 0) {
                        titleIcon = null
                    }
                    if ((defaults and 8) != 0) {
                        barColors = C0.M4_2.a(composer.k(C0.w0_2.a) as C0.u0_2)
                        dirty = dirty and 0x1c00.inv()
                    }
                    if (actionsDefault != 0) {
                        topBarActions = TopBarComposables.emptyActions
                    }
                    if (backButtonDefault != 0) {
                        showBack = true
                    }
                    if ((defaults and 0x80) != 0) {
                        tint = (composer.k(C0.w0_2.a) as C0.u0_2).a
                        dirty = dirty and 0xfe3fffff.toInt()
                    }
                    navigationIcon = null
                }
                composer.q()
                val backButtonModifier = l4.j_2.v(resolvedModifier, "topAppBarBackButton")
                C0.r_2.e(
                    O0.h_2.b(120196722, TitleText(1, titleIcon, title), composer),
                    backButtonModifier,
                    O0.h_2.b(-1227936848, BackNavigationIcon(showBack, onNavigationBackClick, navigationIcon, tint), composer),
                    topBarActions, 0.0f, null, barColors, composer,
                    dirty shr 3 and 0x1c00 or 0x186 or (dirty shl 9 and 0x380000)
                )
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = BackTopAppBarRestart(
                    resolvedModifier, title, titleIcon, barColors, topBarActions, showBack, navigationIcon,
                    tint, onNavigationBackClick, changed, defaults
                )
            }
        }
    }
}
