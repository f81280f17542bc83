/*
 * Gathers helpers in one companion object: number formatting, Parcel and JSON conversions between
 * maps, lists and strings, array range copying and deep comparison, hashing, reflection lookups,
 * cookie expiry, URI building and device checks. Most methods take everything they need as
 * arguments and return a value. The exception is putExtInfo, which caches device facts in the
 * companion's mutable fields. It refreshes the time zone, carrier and storage values at most once
 * every 30 minutes, computes the core count once, and rereads locale and version name on every
 * call. openInChrome needs currentActivityRef to have been assigned before it runs. Many helpers
 * swallow exceptions and return null, an empty value or a default instead.
 */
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
import app.mainscreen.MainScreenUiState
import app.payment.action.TransactionNotification
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Declares one abstract callback taking a LocationResult; every helper lives in the companion, so
 * none of them needs an instance.
 */
abstract class SdkUtils {
    abstract fun onLocationResult(locationResult: LocationResult)

    companion object {

        // Cached number of CPU cores; 0 means not yet computed, and putExtInfo fills it on first
        // use and reuses it afterwards.
        @JvmField
        var cpuCoreCount: Int = 0

        // Wall-clock time in milliseconds of the last time zone, carrier and storage refresh in
        // putExtInfo; -1 forces a refresh on the first call.
        @JvmField
        var lastStatsTimeMillis: Long = -1

        // Total external storage in whole GiB after rounding, or -1 until putExtInfo has measured
        // it.
        @JvmField
        var totalStorageGb: Long = -1

        // Available external storage in whole GiB after rounding, or -1 until putExtInfo has
        // measured it.
        @JvmField
        var availableStorageGb: Long = -1

        // Short display name of the default time zone, chosen for daylight or standard time as of
        // the last refresh.
        @JvmField
        var timeZoneName: String = ""

        @JvmField
        var timeZoneId: String = ""

        // The sentinel NoCarrier makes putExtInfo query TelephonyManager; once it holds anything
        // else, even an empty operator name, the query is skipped.
        @JvmField
        var carrierName: String = "NoCarrier"

        // Overwritten by every putExtInfo call that finds the package info.
        @JvmField
        var appVersionName: String? = ""

        @JvmField
        var currentLocale: Locale? = null

        // Weak reference to the activity that openInChrome launches from; it must be assigned
        // before that call, and being weak it does not keep the activity alive.
        @JvmField
        var currentActivityRef: WeakReference<Activity>? = null

        // Parses the text as a Long and groups digits by thousands, so "1234567" gives
        // "1,234,567", with the separator taken from the default locale. A null arrives as the
        // text "null" and, like any non-integer, fails to parse, so the result is an empty string.
        @JvmStatic
        fun formatLongWithCommas(nominal: String?): String {
            try {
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

        // Prefixes IDR to the grouped number, e.g. 15000 gives "IDR 15,000" in a comma locale; a
        // null gives "IDR " because "null" does not parse.
        @JvmStatic
        fun formatIdr(number: Int?): String {
            return "IDR " + formatLongWithCommas(number.toString())
        }

        @JvmStatic
        fun uploadModeEquals(v1: Int, v2: Int): Boolean {
            return v1 == v2
        }

        // Maps the codes 0, 1 and 2 to readable names; any other value keeps its number, e.g. 5
        // gives Invalid(value=5).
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

        // Writes a size prefix followed by alternating keys and values; -1 marks a null map so
        // readStringMap can tell null from empty. The write order must match readStringMap
        // exactly.
        @JvmStatic
        fun writeStringMap(dest: Parcel, strings: Map<String, String>?) {
            if (strings == null) {
                dest.writeInt(-1)
            } else {
                dest.writeInt(strings.size)
                for ((key, value) in strings) {
                    dest.writeString(key)
                    dest.writeString(value)
                }
            }
        }

        // Reverses writeStringMap: a negative size returns null, otherwise size key/value pairs
        // are read. Pairs where either side reads as null are dropped, so the map can end up
        // smaller than the written size.
        @JvmStatic
        fun readStringMap(parcel: Parcel): HashMap<String, String>? {
            val size = parcel.readInt()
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

        // Linear interpolation where t = 0 gives a and t = 1 gives b; t is not clamped, so values
        // outside 0..1 extrapolate. Example: a = 10, b = 20, t = 0.25 gives 12.5.
        @JvmStatic
        fun lerpFloat(a: Float, b: Float, t: Float): Float {
            return t * b + (1 - t) * a
        }

        // Rounds only the offset to the nearest whole number: a = 0, b = 10, t = 0.26 gives 0 +
        // round(2.6) = 3.
        @JvmStatic
        fun lerpInt(a: Int, b: Int, t: Float): Int {
            return a + Math.round((b - a).toDouble() * t).toInt()
        }

        // Shifts right, then keeps the low five bits, so the result is always in 0..31; e.g. index
        // 0x3E0 with shift 5 gives 31.
        @JvmStatic
        fun extractBits(index: Int, shift: Int): Int {
            return index shr shift and 0x1f
        }

        // Approximates the cube root by dividing the raw float bits by three and adding a constant
        // to get a first guess. Two Newton steps of the form y - (y - x/y²)/3 then refine that
        // guess.
        @JvmStatic
        fun approxCbrt(x: Float): Float {
            val cbrt = java.lang.Float.intBitsToFloat(
                ((java.lang.Float.floatToRawIntBits(x).toLong() and 0x1ffffffffL) / 3).toInt() + 709952852
            )
            // First Newton step; the second, on the next line, roughly doubles the number of
            // correct digits again.
            val cbrt0 = cbrt - (cbrt - x / (cbrt * cbrt)) * 0.33333334f
            return cbrt0 - (cbrt0 - x / (cbrt0 * cbrt0)) * 0.33333334f
        }

        // Checks only the first size slots and reports the offending index, so a null beyond size
        // passes; a size above array.size ends in ArrayIndexOutOfBoundsException.
        @JvmStatic
        fun checkNotNullElements(size: Int, array: Array<out Any?>) {
            var index = 0
            while (index < size) {
                if (array[index] == null) {
                    throw NullPointerException("at index $index")
                }
                ++index
            }
        }

        // Null-safe equality in which two nulls are equal and a single null is not.
        @JvmStatic
        fun objectEquals(a: Any?, b: Any?): Boolean {
            return if (a == null) b == null else a == b
        }

        @JvmStatic
        fun fillUnspecified(array: LongArray) {
            Arrays.fill(array, 0, array.size, -9187201950435737472L)
        }

        // Packs two floats into one long by their raw bits, val1 in the high 32 bits and val2 in
        // the low 32. The mask stops v2's sign extension from overwriting the high half; without
        // it, val2 = -1f (bits 0xBF800000) would fill the top word with ones.
        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            val v1 = val1.toRawBits().toLong()
            val v2 = val2.toRawBits().toLong()
            return v1.shl(32) or (v2 and 0xffffffff)
        }

        // Gives "null" for no context, "unknown" when the context is the application context
        // itself, and otherwise the simple class name, such as an activity's class.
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

        // Reports the bytes a bitmap occupies, preferring allocationByteCount and falling back to
        // width × height × bytes per pixel if that call throws. A recycled bitmap is rejected with
        // IllegalStateException.
        @JvmStatic
        fun bitmapSize(bitmap: Bitmap): Int {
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
                    // Bytes per pixel: ALPHA_8 is 1, RGB_565 and ARGB_4444 are 2, RGBA_F16 is 8,
                    // and every other config, including null, counts as 4. Example: a 100 × 50
                    // RGB_565 bitmap gives 10000.
                    val factor = when (config) {
                        Bitmap.Config.ALPHA_8 -> 1
                        Bitmap.Config.RGB_565,
                        Bitmap.Config.ARGB_4444 -> 2

                        else -> {
                            // RGBA_F16 only exists from API 26, so the version check is evaluated
                            // first and keeps it from being touched on older releases.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.RGBA_F16) {
                                8
                            } else {
                                4
                            }
                        }
                    }
                    bitmap.width * bitmap.height * factor
                }
            }
        }

        // Uses Class.getMethod, which finds public methods including inherited ones, and returns
        // null instead of throwing when no such signature exists.
        @JvmStatic
        fun getMethodOrNull(
            clazz: Class<*>,
            methodName: String,
            vararg parameterTypes: Class<*>?
        ): Method? {
            try {
                return clazz.getMethod(methodName, *parameterTypes)
            } catch (ex: NoSuchMethodException) {
                return null
            }
        }

        // Loads the class by name and delegates to getMethodOrNull; an unknown class yields null.
        // Nothing here checks that the method found is actually static.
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
            // Access and invocation failures both become null, so a null result looks the same as
            // a method that returned null; other exceptions, such as IllegalArgumentException for
            // wrong arguments, still propagate.
            try {
                return method.invoke(`object`, *methodArgs)
            } catch (ex: IllegalAccessException) {
            } catch (ex: InvocationTargetException) {
            }
            return null
        }

        // Opens the URL with an added $uri_redirect_mode=2 query parameter, first restricted to
        // the com.android.chrome package. If no activity handles that intent, the restriction is
        // cleared so any viewer can take it. The method does nothing once the activity has been
        // collected, and currentActivityRef itself must be non-null.
        @JvmStatic
        fun openInChrome(url: String) {
            if (currentActivityRef!!.get() != null) {
                // The $ is escaped so the parameter name is the literal text $uri_redirect_mode
                // rather than a Kotlin string template.
                val link = Uri.parse(url).buildUpon()
                    .appendQueryParameter("\$uri_redirect_mode", "2")
                    .build()

                val intent = Intent(Intent.ACTION_VIEW, link).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    setPackage("com.android.chrome")
                }
                currentActivityRef!!.get()!!.packageManager.queryIntentActivities(intent, 0)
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
            // True only for an AssertionError that has a cause and whose message contains
            // "getsockname failed"; a missing message or cause gives false.
            return error.cause != null && message != null && message.contains("getsockname failed")
        }

        // Builds a JSON array of device and app facts in a fixed positional order and stores its
        // text under extinfo. The positions are: the a2 marker, package name, version code,
        // version name, OS release, model, language_country, time zone name, carrier, width,
        // height, density, cores, total GiB, available GiB and time zone ID. Position is the only
        // label, so inserting or reordering a put shifts every later field.
        @JvmStatic
        fun putExtInfo(parameters: JSONObject, context: Context) {
            val extInfoArray = JSONArray()
            extInfoArray.put("a2")
            // The 30-minute gate (30 × 60 × 1000 = 1,800,000 ms) covers only time zone, carrier
            // and storage; everything after the block runs on every call.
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
                        // Multiplies in Long so large volumes do not overflow Int; the next line
                        // divides by 2^30 and rounds, e.g. 68,719,476,736 bytes gives 64.
                        totalStorageGb = stat.blockCount.toLong() * stat.blockSize.toLong()
                    }
                    totalStorageGb = Math.round((totalStorageGb / 1073741824.0))
                } catch (e: Exception) {
                }
                try {
                    if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                        val availablePath = Environment.getExternalStorageDirectory()
                        val stat = StatFs(availablePath.path)
                        // Uses availableBlocks, the blocks usable by the app, and converts them to
                        // GiB the same way as the total.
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
                // A null package info returns at once, leaving parameters without extinfo; a
                // missing package keeps versionCode at -1 and the previous appVersionName.
                val pInfo = context.getPackageManager().getPackageInfo(packageName, 0)
                    ?: return
                versionCode = pInfo.versionCode
                appVersionName = pInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
            }

            extInfoArray.put(packageName)
            extInfoArray.put(versionCode)
            extInfoArray.put(appVersionName)
            extInfoArray.put(Build.VERSION.RELEASE)
            extInfoArray.put(Build.MODEL)
            try {
                // Reads the configuration locale on each call so a language change shows up at
                // once; any failure falls back to the default locale.
                currentLocale = context.getResources().getConfiguration().locale
            } catch (e: Exception) {
                // In case of exception, just pick whatever the default locale is
                currentLocale = Locale.getDefault()
            }
            // Joins language and country with an underscore, e.g. en_US; a null locale gives just
            // "_".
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
                // Metrics come from the default display; if the service or display is unavailable,
                // width, height and density stay 0.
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

            // Keeps at most two decimals with DecimalFormat's default HALF_EVEN rounding and drops
            // trailing zeros, so 2.625 becomes 2.62 and 3.0 becomes 3; the decimal separator
            // follows the default locale.
            val densityString = DecimalFormat("#.##")
            extInfoArray.put(densityString.format(density))

            var numCores: Int = cpuCoreCount
            // Runs only once: counts the cpuN entries under /sys/devices/system/cpu and falls back
            // to availableProcessors, with a floor of 1, when the listing is empty or fails.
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
            try {
                expireCookies(context, "facebook.com")
                expireCookies(context, ".facebook.com")
                expireCookies(context, "https://facebook.com")
                expireCookies(context, "https://.facebook.com")
            } catch (e: Exception) {
            }
        }

        // An empty map gives an empty string rather than {}. A null value passed to JSONObject.put
        // removes the key, so keys with null values are absent from the output.
        @JvmStatic
        fun mapToJsonString(map: Map<String, String?>): String {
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

        // Reverses mapToJsonString: empty or malformed input gives an empty map. getString turns
        // numbers and booleans into text, so {"a":1} gives a -> "1".
        @JvmStatic
        fun jsonStringToMap(string: String): HashMap<String, String> {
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

        // optString returns text for any value, so a nested object or array is stored as its JSON
        // text.
        @JvmStatic
        fun jsonToStringMap(jsonObject: JSONObject): HashMap<String, String> {
            val result = hashMapOf<String, String>()
            for (key in jsonObject.keys()) {
                val value = jsonObject.optString(key) ?: continue
                result[key] = value
            }
            return result
        }

        // Turns nested JSONObjects into nested HashMaps, but stores JSONArray values and
        // JSONObject.NULL as they are. A key whose read fails is skipped; an object with no keys
        // gives an empty map because names() returns null.
        @JvmStatic
        fun jsonToMapRecursive(json: JSONObject): HashMap<String, Any?> {
            val map = HashMap<String, Any?>()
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

        // getString turns numbers and booleans into text; any read failure propagates as
        // JSONException.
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

        // Same conversion, but any JSONException gives an empty list and discards the elements
        // already read.
        @JvmStatic
        fun jsonArrayToSafeList(jsonArray: JSONArray): ArrayList<String> {
            return try {
                jsonArrayToList(jsonArray)
            } catch (_: JSONException) {
                arrayListOf()
            }
        }

        // Copies in 8 KiB chunks and returns the byte total, which is an Int and wraps past 2^31 -
        // 1. The buffer wrapper and the source are closed in finally even on failure, while out
        // stays open for the caller.
        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(from: InputStream?, out: FilterOutputStream): Int {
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

        // Expires each cookie for the domain by rewriting it with an empty value and an expiry
        // date in the past, then asks CookieManager to drop expired cookies. The header is split
        // on ";", and each name is the text before the first "=", trimmed.
        @JvmStatic
        fun expireCookies(context: Context, domain: String) {
            val cookieSyncManager = CookieSyncManager.createInstance(context)
            cookieSyncManager.sync()
            val cookieManager: CookieManager = CookieManager.getInstance()

            // getCookie returns null when nothing is stored for the domain, so there is nothing to
            // expire.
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

        // Builds an https URI from the authority, path and bundle, appending only String values;
        // e.g. {q="a b", n=5} appends q=a%20b and leaves n out.
        @JvmStatic
        fun buildHttpsUri(data: String?, path: String?, parameters: Bundle?): Uri {
            val builder = Uri.Builder()
            builder.scheme("https")
            builder.authority(data)
            builder.path(path)
            if (parameters != null) {
                for (key: String? in parameters.keySet()) {
                    val parameter: Any? = parameters.get(key)
                    if (parameter is String) {
                        builder.appendQueryParameter(key, parameter)
                    }
                }
            }
            return builder.build()
        }

        // Parses a query string such as a=1&b=x%20y&c into {a=1, b=x y, c=""}, URL-decoding keys
        // and values and turning + into a space. A piece with more than one "=" (a=b=c) is
        // dropped, and a later duplicate key overwrites an earlier one. A malformed percent escape
        // throws IllegalArgumentException, which is not caught here.
        @JvmStatic
        fun urlParamsToBundle(urlParamString: String?): Bundle {
            val bundle = Bundle()
            if (!isNullOrEmpty(urlParamString)) {
                // Only narrows the type for the compiler; isNullOrEmpty has already excluded null.
                checkNotNull(urlParamString)
                val parameters = urlParamString.split("&").toTypedArray()
                for (parameter in parameters) {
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

        // Returns the string itself or "" for null; the !! cannot fail because isNullOrEmpty has
        // already excluded null.
        @JvmStatic
        fun emptyIfNull(str: String?) = if (isNullOrEmpty(str)) "" else str!!

        @JvmStatic
        fun isNullOrEmpty(string: String?): Boolean {
            return string == null || string.isEmpty()
        }

        // Only IOException from close is ignored; other exceptions still propagate.
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (ignored: IOException) {
                }
            }
        }

        // Argument order differs from System.arraycopy: copies source[startIndex until endIndex]
        // into destination from targetFrom. E.g. startIndex 2, endIndex 5, targetFrom 0 copies
        // three elements into destination[0..2].
        @JvmStatic
        fun copyByteRange(source: ByteArray, targetFrom: Int, destination: ByteArray, startIndex: Int, endIndex: Int) {
            System.arraycopy(source, startIndex, destination, targetFrom, endIndex - startIndex)
        }

        // The same copy for ints, with the offsets first and the arrays last.
        @JvmStatic
        fun copyIntRange(targetFrom: Int, startIndex: Int, endIndex: Int, source: IntArray, destination: IntArray) {
            System.arraycopy(source, startIndex, destination, targetFrom, endIndex - startIndex)
        }

        // Mask bit 2 replaces targetFrom with 0 and bit 8 replaces endIndex with source.size;
        // reading always starts at source index 0. E.g. mask 10 copies all of source to the start
        // of destination.
        @JvmStatic
        fun copyIntRangeWithDefaults(targetFrom: Int, endIndex: Int, mask: Int, source: IntArray, destination: IntArray) {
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

        // Mask bit 4 replaces startIndex with 0 and bit 8 replaces endIndex with source.size;
        // writing always starts at destination index 0.
        @JvmStatic
        fun copyObjectRangeWithDefaults(source: Array<Any?>, startIndex: Int, destination: Array<Any?>, endIndex: Int, mask: Int) {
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

        // Reads an offset in seconds stored as a Long or a numeric String and adds it to baseDate.
        // A missing key, another type such as Int, or an unparsable string gives null. An offset
        // of 0 maps to Date(Long.MAX_VALUE); e.g. 3600 with baseDate at t ms gives t + 3,600,000
        // ms.
        @JvmStatic
        fun getDateFromBundle(bundle: Bundle?, key: String?, baseDate: Date): Date? {
            if (bundle == null) {
                return null
            }
            val secondsFromBase: Long
            val dateObj: Any? = bundle.get(key)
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
            if (secondsFromBase == 0L) {
                return Date(Long.MAX_VALUE)
            }
            return Date(secondsFromBase * 1000 + baseDate.time)
        }

        // A toIndex past the end throws IndexOutOfBoundsException instead of letting
        // Arrays.copyOfRange pad with zeros; fromIndex checks are left to copyOfRange.
        @JvmStatic
        fun copyOfByteRange(source: ByteArray, fromIndex: Int, toIndex: Int): ByteArray {
            checkToIndex(toIndex, source.size)
            return Arrays.copyOfRange(source, fromIndex, toIndex)
        }

        // Throws only when the first argument exceeds the second; equal values pass because the
        // end is exclusive.
        @JvmStatic
        fun checkToIndex(startIndex: Int, endIndexExclusive: Int) {
            if (startIndex > endIndexExclusive) {
                throw IndexOutOfBoundsException("toIndex ($startIndex) is greater than size ($endIndexExclusive).")
            }
        }

        @JvmStatic
        fun copyOfObjectRange(source: Array<Any?>, fromIndex: Int, toIndex: Int): Array<Any?> {
            checkToIndex(toIndex, source.size)
            return Arrays.copyOfRange(source, fromIndex, toIndex)
        }

        // Structural equality: nested object arrays recurse, primitive and unsigned arrays compare
        // by content, and all other elements use equals. Identical references short-circuit at
        // both levels, so two nulls at the same index are equal while a single null is not. The
        // opt-in is needed because the unsigned array types are experimental.
        @JvmStatic
        @OptIn(ExperimentalUnsignedTypes::class)
        fun deepArrayEquals(array1: Array<out Any?>, array2: Array<out Any?>): Boolean {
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
                // Object arrays are tested first; an Array<Int> paired with an IntArray matches no
                // branch and falls to equals, which for arrays compares references.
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

        // Returns a fixed-size list view backed by the array, so set writes through to it.
        @JvmStatic
        fun asFixedList(array: Array<Any?>): List<Any?> {
            return array.asList()
        }

        // Decodes the whole stream with the platform default charset in 2 KiB chunks. Closing the
        // wrappers in finally also closes the stream that was passed in.
        @JvmStatic
        @Throws(IOException::class)
        fun readStreamToString(inputStream: InputStream?): String {
            var bufferedInputStream: BufferedInputStream? = null
            var reader: InputStreamReader? = null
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

        // Hashes the UTF-8 bytes and returns 64 lowercase hex characters; a null key gives null.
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
            // Each byte becomes two hex digits, high nibble first; masking avoids sign extension,
            // so byte -1 gives "ff".
            for (b in digest) {
                builder.append(Integer.toHexString(b.toInt() shr 4 and 0xf))
                builder.append(Integer.toHexString(b.toInt() and 0xf))
            }
            return builder.toString()
        }

        // Bitmap.Config.HARDWARE exists only from API 26, so the version check short-circuits
        // first on older releases.
        @JvmStatic
        fun isHardwareConfig(config: Bitmap.Config?): Boolean {
            return Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE
        }

        @JvmStatic
        fun intEquals(self: Int, other: Int): Boolean {
            return self == other
        }

        // Returns the value under key as JSON: a string is first parsed as JSON text, and a
        // remaining scalar is wrapped as {wrapWith: value}. If wrapWith is null, a scalar throws
        // FacebookException instead. A missing key returns null; e.g. "42" with wrapWith "id"
        // gives {"id":42}.
        @JvmStatic
        @Throws(JSONException::class)
        fun getWrappedValue(container: JSONObject, key: String, wrapWith: String?): Any? {
            var result = container.opt(key)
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

        // From API 27 this asks the package manager for FEATURE_PC. Older releases match the
        // device name against a pattern with cheets before or after an underscore.
        @JvmStatic
        fun isChromebook(context: FragmentActivity): Boolean {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                context.packageManager.hasSystemFeature(PackageManager.FEATURE_PC)
            } else {
                Build.DEVICE?.matches(Regex(".+_cheets|cheets_.+")) ?: false
            }
        }

        // Calls isGooglePlayServicesAvailable by reflection, so there is no compile-time
        // dependency on that class. A missing class or method, a failed call or any status other
        // than 0 gives false.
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
            return isAvailableStatus is Int && isAvailableStatus == 0
        }

        // Throws Resources.NotFoundException for a view without an id, or for an id whose top byte
        // (-0x1000000 masks 0xFF000000) is zero while the rest is not. Otherwise it returns the
        // resource entry name. Example: 0x7f0a0012 passes the check, while 0x00000012 throws.
        @JvmStatic
        fun getViewResourceName(view: View): String {
            val id = view.id
            if (id == View.NO_ID || (id and -0x1000000) == 0x00000000 && (id and 0x00FFFFFF) != 0x00000000) {
                throw Resources.NotFoundException()
            }
            return view.context.resources?.getResourceEntryName(id) ?: ""
        }

        // Copies the DTO fields by position, so the order must follow the TransactionNotification
        // constructor's parameter order.
        @JvmStatic
        fun toNotificationModel(dto: TransactionNotificationDto): TransactionNotification {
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

    }
}
