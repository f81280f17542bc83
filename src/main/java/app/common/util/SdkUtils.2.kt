/*
 * Gathers static helpers exposed as Java statics: header name and value checks before an Mf.t_2 is
 * built, socket and stream wrappers, a Handler factory with a reflective path below API 28, Sentry
 * hint storage and type checks keyed by "sentry:typeCheckHint", a guard in front of the Room
 * database builder, advertising, user-info, app-link and data-processing helpers that read the
 * Facebook SDK's shared state, and a referral URL builder. The helpers keep no state of their own;
 * the hint helpers only work together because createTypeCheckHint writes the key that
 * getHintObject reads. The composable functions at the end open a group, fold the caller's changed
 * bits and fresh comparisons into dirty, skip the body when every tracked slot reads unchanged,
 * and register a restart lambda; where they remember objects, those sit in composer slots that are
 * read back in the same order on each run.
 */
package app.common.util

// The rest of SdkUtils: library members that the shrinker merged into it (OkHttp headers and sockets,
// Sentry hints, Room's database builder, Facebook's user-info, advertising and app-link helpers, Okio
// buffers, Compose corner and alpha helpers, a ReferralUrl builder) and the compiled-form composables of
// the main screen, the scan-and-pay button and the back top bar, which wait on names no file declares
// (mainscreen.*, topbar.*, common.*). This file stays out of the build.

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
    companion object {
        /**
         * Worked example: headersOf("Accept", " json ") passes the count check (2 is even), copies
         * and trims to ["Accept", "json"], checks that single pair with checkHeaderName and
         * checkHeaderValue, and wraps the cleaned array in Mf.t_2.
         */
        @JvmStatic
        fun headersOf(vararg namesAndValues: String?): Mf.t_2 {
            // An odd count means a name without a value, so it is rejected before anything is
            // copied.
            namesAndValues.size % 2 == 0 || throw IllegalArgumentException("Expected alternating header names and values")

            // Make a defensive copy and clean it up.
            val namesAndValues = namesAndValues.clone() as Array<String>
            // Names and values alike are null-checked and trimmed in place on the copy, so the
            // caller's array keeps its untrimmed strings; trimming happens before validation, so
            // leading or trailing spaces never fail the character checks below.
            for (i in namesAndValues.indices) {
                val string =
                    namesAndValues[i] ?: throw IllegalArgumentException("Headers cannot be null")
                namesAndValues[i] = string.trim()
            }

            // Check for malformed headers.
            for (i in namesAndValues.indices step 2) {
                // Stepping by 2 from 0 visits each name with i + 1 as its value; the even count
                // checked at the top keeps i + 1 inside the array.
                val name = namesAndValues[i]
                val value = namesAndValues[i + 1]
                checkHeaderName(name)
                checkHeaderValue(value, name)
            }
            // The trimmed, validated copy is handed on, never the caller's array.
            return Mf.t_2(namesAndValues)
        }

        /**
         * Decides through hintIsInstance, which tests the object createTypeCheckHint stored; a
         * hint with nothing stored under that key matches none of the three classes, so it gives
         * true.
         */
        @JvmStatic
        fun shouldApplyScopeData(hint: io.sentry.t_2): Boolean {
            // && binds tighter than ||. The result is true when the hint object is neither d_2 nor
            // b_2, or whenever it is a z_2.
            return !hintIsInstance(hint, io.sentry.hints.d_2::class.java) && !hintIsInstance(
                hint,
                io.sentry.hints.b_2::class.java
            ) || hintIsInstance(hint, io.sentry.android.core.z_2::class.java)
        }

        /**
         * The object the code names timeout is built once from the socket and passed both to
         * ag.C_2 around the output stream and to the returned ag.c_2, so both layers share the
         * same instance.
         */
        @JvmStatic
        fun socketSink(socket: Socket): ag.c_2 {
            val timeout = ag.N_2(socket)
            val sink = ag.C_2(socket.getOutputStream(), timeout)
            return ag.c_2(timeout, sink)
        }

        /**
         * Below API 28 the result comes from the reflective path; if that fails with an access,
         * instantiation or missing-method error, the error is logged and a plain Handler(looper)
         * is returned instead.
         */
        @JvmStatic
        fun createHandler(looper: Looper): Handler {
            // Below API 28 the hidden Handler(Looper, Callback, boolean) constructor is reached by
            // reflection with the flag set to true.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                l2.e_2.a(looper)
            } else {
                // A successful reflective call returns from the whole function at once; only the
                // three logged catches fall through to the fallback after the try.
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

        /**
         * Wraps the stream with a freshly built ag.Q_2; unlike createSocketSource, nothing here is
         * built from a socket.
         */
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
            // The new hint holds hintObject under "sentry:typeCheckHint", the key getHintObject
            // reads back, so hintIsInstance and shouldApplyScopeData test the class of exactly
            // this object.
            val hint = io.sentry.t_2()
            hint.c(hintObject, "sentry:typeCheckHint")
            return hint
        }

        /**
         * Mirrors socketSink for reading: the object named timeout, built from the socket, goes
         * both to the inner ag.d_2 over the input stream and to the outer ag.d_2.
         */
        @JvmStatic
        fun createSocketSource(socket: Socket): ag.d_2 {
            val timeout = ag.N_2(socket)
            val source = ag.d_2(socket.getInputStream(), timeout)
            return ag.d_2(timeout, source)
        }

        /**
         * Only a name that is not blank reaches b3.s_2; the thrown message points anyone who wants
         * a database without a file name to Room.inMemoryDatabaseBuilder.
         */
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

        /**
         * The same element reference goes into every slot in range. Arrays.fill throws
         * IllegalArgumentException when fromIndex > toIndex and ArrayIndexOutOfBoundsException
         * when either bound lies outside the array; example: size 5 with 1 and 3 fills slots 1 and
         * 2.
         */
        @JvmStatic
        fun fillRange(
            array: Array<Any?>,
            element: B4.b_2?, fromIndex: Int,
            toIndex: Int
        ) {
            // toIndex is exclusive.
            Arrays.fill(array, fromIndex, toIndex, element)
        }

        /**
         * Passing 0 and items.size covers every slot; an empty array is left as it is.
         */
        @JvmStatic
        fun fillAll(items: Array<Any?>, element: B4.b_2?) {
            fillRange(items, element, 0, items.size)
        }

        /**
         * Asks each locator in options.gestureTargetLocators, in list order, about every view for
         * the point (x, y); a null result means no locator matched any view in the tree.
         */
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
            // The queue grows as children are added, so the loop ends only after every descendant
            // of rootView has been polled, unless a non-clickable match returns first.
            while (queue.size > 0) {
                val view = queue.poll()
                l4.g_2.U(view, "view is required")
                // Children are queued before this view is tested, so in a CLICKABLE search a match
                // on a parent never stops its children from being tested and possibly replacing
                // it.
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
            // A non-clickable search only gets here when nothing matched, so this returns null for
            // it.
            return foundTarget
        }

        /**
         * A non-null result from A4.N_2.a(accessToken) goes straight to callback.d; otherwise a
         * GET request to "me" is built, with A4.S_2 wrapping both the callback and the token.
         */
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

            // The parameters bundle carries both fields and access_token; it and the GET method
            // are set on the request before request.j receives the wrapped callback and
            // request.d() is called.
            val request = k4.v_2(null, "me", null, null, G4.b_2(null, 2))
            request.d = parameters
            request.h = httpMethod
            request.j(newCallback)
            request.d()
        }

        /**
         * Reads dataProcessingOptions again on each access. Example:
         * {"data_processing_options":["LDU"]} lowercases to "ldu" and gives true, while {} makes
         * getJSONArray throw, which the catch turns into false.
         */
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
                        // An empty array never enters the loop and reaches return false.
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

        /**
         * Reads the string stored under "data_processing_options" in the private
         * "com.facebook.sdk.DataProcessingOptions" preferences of the context k4.q_2.a() returns;
         * nothing is cached, so each read goes to SharedPreferences and parses again.
         */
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

        /**
         * Writes keys into params in place; JSONObject.put replaces earlier values, so a key
         * written twice keeps the later one. With a null advertisingInfo only
         * application_tracking_enabled, advertiser_id_collection_enabled and, while the gate is
         * false, anon_id are written.
         */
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

            // The flag is the inverse of limitEventUsage: limitEventUsage = true writes false.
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
                // attribution follows the same gate as anon_id, except that with the gate false it
                // is still written whenever advertisingInfo.c is non-null. Example: gate true, API
                // 31, Play services present and e = true add neither anon_id nor attribution.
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
                // The whole user-data block, including the call to l4.s_2.a.a() when
                // l4.s_2.c.get() reads false, is skipped when advertisingInfo.e is true.
                if (!advertisingInfo.e) {
                    if (!l4.s_2.c.get()) {
                        l4.s_2.a.a()
                    }
                    // The merge goes into a fresh HashMap, so the map l4.s_2.d itself is not
                    // changed by adding the manual entries.
                    val allHashedUserData: MutableMap<String, String?> = HashMap()
                    allHashedUserData.putAll(l4.s_2.d)

                    val manuallyHashedUserData = HashMap<String, String?>()
                    val eventsWithAdvancedCIEnabled: MutableSet<String> = HashSet()
                    // The set collects the a field of each item in m4.a_2.d and serves only as the
                    // key filter in the next loop.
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
                // installer_package depends neither on the gate nor on e: it is written whenever
                // advertisingInfo.d is non-null.
                val installerPackage = advertisingInfo.d
                if (installerPackage != null) {
                    params.put("installer_package", installerPackage)
                }
            }
        }

        /**
         * Everything comes from one I8.h_2 built on context: its S, T and U are cast to the
         * application context, N3.c_2 and R3.j_2, and memoryCache and diskCache are lazy over
         * D3.d_2 on that same object with 0 and 1, so neither runs until first read.
         */
        @JvmStatic
        fun buildConfig(context: Context): D3.l_2 {
            val hand = I8.h_2(context)
            val memoryCache: Lazy<Any?> = lazy(D3.d_2(hand, 0))
            val diskCache: Lazy<Any?> = lazy(D3.d_2(hand, 1))
            val callFactory: Lazy<Any?> = lazy(D3.e_2.S)
            val registries: List<Any?> = emptyList()
            // The same empty list is passed in all five positions.
            val componentRegistry = D3.b_2(registries, registries, registries, registries, registries)
            val options = hand.U as R3.j_2
            val applicationContext = hand.S as Context
            val defaults = hand.T as N3.c_2
            return D3.l_2(applicationContext, defaults, memoryCache, diskCache, callFactory, componentRegistry, options)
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
                // Activities of other apps that handle the same scheme are ignored; only a resolve
                // entry whose package name equals this app's counts.
                for (resolveInfo in resolveInfoList) {
                    if (packageName == resolveInfo.activityInfo.packageName) {
                        return true
                    }
                }
            } catch (e: Exception) {
            }
            return false
        }

        /**
         * Hands runnable to the executor that k4.q_2.c() returns; callers get no result and no
         * sign of failure.
         */
        @JvmStatic
        fun executeOnBackground(runnable: Runnable) {
            try {
                // If submitting throws, the exception is swallowed and runnable never runs.
                k4.q_2.c().execute(runnable)
            } catch (ignored: Exception) {
            }
        }

        /**
         * A hint with nothing stored yields null here, and Class.isInstance(null) is false, so
         * such a hint matches no class.
         */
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

        /**
         * NaN never equals 1.0f, so an alpha of NaN also takes the wrapping branch.
         */
        @JvmStatic
        fun applyAlpha(modifier: T0.q_2, alpha: Float): T0.q_2 {
            // Exactly 1.0 returns the modifier itself, and any other alpha wraps it.
            return if (alpha != 1.0f) {
                androidx.compose.ui.graphics.a_2.b(modifier, 0.0f, 0.0f, alpha, 0.0f, 0.0f, null, true, 126971)
            } else {
                modifier
            }
        }

        /**
         * Example: "X-Id" passes, "X Id" fails at index 1 with code 0x20, and "é" fails at 0 with
         * 0xe9.
         */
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

        /**
         * Unlike a name, an empty value passes, since the loop never runs; "a\tb" passes as well,
         * while a line break fails at its own index.
         */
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

        /**
         * Example: referring link "L?x=1", ct "t2", urlId "42" and t1, t3, t4, t5 of "a", "c",
         * "d", "e" give "L?validate=true&t1=a&t2=42&t3=c&t4=d&t5=e&os=android". A null or empty
         * urlId gives "L?validate=true&os=android".
         */
        @JvmStatic
        fun buildReferralUrl(urlId: String?, branchReferralInitResponse: JSONObject): String {
            var referralLink = ""
            try {
                // Everything after the first '?' is dropped. If the key is missing, the link
                // starts directly with "?validate=true".
                referralLink = branchReferralInitResponse.getString("~referring_link")
                // Splitting on a literal '?' keeps the part before the first one; a link with no
                // '?' comes back whole, and one that starts with '?' becomes empty.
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
        fun isFromHybridSdk(hint: io.sentry.t_2): Boolean {
            // Only a stored Boolean true counts. A missing value or null gives false.
            return true == hint.b(Boolean::class.javaObjectType, "sentry:isFromHybridSdk")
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
            // Only an explicit false entry for
            // "firebase_messaging_notification_delegation_enabled" in the manifest meta-data makes
            // this false.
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
            // Only API 29 and above pass delegationEnabled on, through A.A0(2, context,
            // completionSource, delegationEnabled).run(); older releases call l4.g_2.D(null)
            // instead.
            if (Build.VERSION.SDK_INT >= 29) {
                val completionSource = R5.k_2()
                A.A0(2, context, completionSource, delegationEnabled).run()
            } else {
                l4.g_2.D(null)
            }
        }

        /**
         * Example: a change list that is empty, or whose entries all have d false, returns at
         * once; one entry with d true waits on Final-pass events until an event with none arrives.
         */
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

        /**
         * The caller's own coroutine context and block go into k0.X_2, which is handed to
         * scope.u0; this function adds no loop of its own.
         */
        @JvmStatic
        suspend fun awaitEachGesture(scope: m1.G_2, block: Function2<*, *, *>) {
            val currentContext = coroutineContext
            scope.u0(k0.X_2(currentContext, block, null))
        }

        /**
         * Emits a box whose modifier is built from 1.0f and 104f, draws backgroundColor through
         * N7.c_2.a on a canvas modifier of barHeight 80f, then the caller's content, then a FAB
         * tagged "fabScanPay" that calls onFabClick.
         */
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
                // When composer.O is true the node is created through nodeFactory, otherwise
                // composer.d0() is called; the setters below run in both cases and in this order.
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.d0()
                }
                G0.v_2.B(composer, measurePolicy, s1.l_2.f)
                G0.v_2.B(composer, localMap, s1.l_2.e)
                val setCompositeKeyHash = s1.l_2.g
                // The composite key hash is written only when composer.O is true or the value
                // composer.G() returns differs from compositeKeyHash.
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
                // Content's own slot (0x70 in dirty) is shifted down by 3 into the first position,
                // so content learns only whether it itself changed; example: 32 becomes 4,
                // "changed".
                content.f(composer, dirty shr 3 and 0xe)
                val fabModifier = l4.j_2.v(
                    boxScope.a(androidx.compose.foundation.layout.d_2.l(baseModifier, 56f), T0.b_2.b),
                    "fabScanPay"
                )
                val fabShape = u0.f_2.a
                val noElevation = 0f
                // onFabClick is the first argument here as well, so its slot (dirty and 0xe)
                // passes through unshifted next to the fixed 0xc00000 bits; all four elevation
                // values are 0f.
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

        /**
         * Same skip rule over three slots, with currentRoute compared through composer.f and the
         * other two through composer.h; 146 is 0x92, that is 2, 16 and 128, each argument
         * unchanged with bit 0 clear.
         */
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
                // The five labels are resolved each time the body runs, in the order listed, and
                // go into MainScreenContentLambda together with routeList, currentRoute and
                // onItemClicked.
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

        /**
         * Remembers five objects in composer slots in this order: item provider, semantic state,
         * coroutine scope holder, measure policy and beyond-bounds state. Each composer.G() and
         * composer.a0 pair reads the slot at its position, so reordering them would hand one
         * cached object to another's cast.
         */
        @JvmStatic
        fun lazyList(
            modifier: T0.q_2, state: zoomanim.B_2, contentPadding: n0.S_2, reverseLayout: Boolean,
            isVertical: Boolean, flingBehavior: k0.V_2, userScrollEnabled: Boolean, beyondBoundsItemCount: Int,
            horizontalAlignment: T0.c_2?, verticalArrangement: n0.h_2?, verticalAlignment: T0.h_2?,
            horizontalArrangement: n0.e_2?, content: Function1<*, *>, composer: G0.o,
            changed: Int, changed1: Int, defaults: Int
        ) {
            // itemCount starts as the caller's value and becomes 0 only when the body runs, so a
            // restart after a skip gets the caller's number and one after a full run gets 0.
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
            // beyondBoundsItemCount's slot (0x1c00000) is filled with 6 without any comparison;
            // the skip test only looks at each slot's 2 bit, so this argument alone never blocks a
            // skip.
            var dirtyAll = dirty or 0xc00000
            // defaults holds one bit per parameter in declaration order: 0x100 for the ninth
            // parameter, horizontalAlignment, up to 0x800 for the twelfth, horizontalArrangement.
            val horizontalAlignmentDefault = defaults and 0x100
            if (horizontalAlignmentDefault != 0) {
                // 0x6c00000 combines that forced slot with 6 in horizontalAlignment's slot
                // (0x6000000), so a defaulted alignment also reads as unchanged.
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
            // changed1 carries the parameters after the tenth: verticalAlignment in its first slot
            // (0x6), horizontalArrangement in 0x30 and content in 0x180.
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
                // A set defaults bit turns the argument into null here, whatever the caller
                // passed, so defaulted alignments and arrangements reach the measure policy as
                // null.
                val hAlignment = if (horizontalAlignmentDefault != 0) null else horizontalAlignment
                val vArrangement = if (verticalArrangementDefault != 0) null else verticalArrangement
                val vAlignment = if (verticalAlignmentDefault != 0) null else verticalAlignment
                val hArrangement = if (horizontalArrangementDefault != 0) null else horizontalArrangement
                // stateDirty moves state's slot (0x70) into the first position (0xe);
                // providerChanged reads only that position, as content reaches the provider
                // through latestContent rather than through a rebuild.
                val stateDirty = dirtyAll shr 3 and 0xe
                val providerDirty = stateDirty or (dirty1 shr 3 and 0x70)
                val latestContent = G0.v_2.z(content, composer)
                // The provider is rebuilt if the state slot reports changed (4), or reports
                // uncertain and composer.f(state) sees a new value. It is also rebuilt when the
                // cached slot is empty.
                val providerChanged = (providerDirty and 0xe xor 6) > 4 && composer.f(state) || (providerDirty and 6) == 4
                // Traced: a state slot of 4 gives (4 xor 6) = 2, not above 4, but (4 and 6) == 4,
                // so it rebuilds; 2 gives 4 and 2, so it does not; 0 gives 6 > 4 and falls back to
                // composer.f(state).
                var itemProvider = composer.G()
                val empty = G0.k_2.a
                if (providerChanged || itemProvider === empty) {
                    val visibleRange = o0.c_2()
                    visibleRange.a = G0.v_2.v(Int.MAX_VALUE)
                    visibleRange.b = G0.v_2.v(Int.MAX_VALUE)
                    val mutationPolicy = G0.h0_2.c
                    val contentState = G0.v_2.r(mutationPolicy, o0.m_2(latestContent, 0))
                    val providerState = G0.v_2.r(mutationPolicy, Ie.h_2(contentState, state, visibleRange, 2))
                    // The provider is a property reference to providerState's value getter, as the
                    // "value" and "getValue()" strings show, which is why it is read back as
                    // KProperty0.
                    itemProvider = o0.l_2(0, 0, G0.d1_2::class.java, providerState, "value", "getValue()Ljava/lang/Object;")
                    composer.a0(itemProvider)
                }
                val itemProviderLambda = itemProvider as KProperty0<*>
                val semanticDirty = stateDirty or (dirtyAll shr 9 and 0x70)
                // semanticDirty shifts isVertical's slot (0xe000 in dirtyAll) by 9 into the second
                // position, so the semantic state is rebuilt when state or isVertical changes.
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
                // reverseLayout and userScrollEnabled hold the fourth and seventh places both here
                // and in q0.o.h's parameters, so their slots (0x1c00 and 0x380000) pass through
                // unshifted.
                val reverseDirty = dirtyAll and 0x1c00
                // Example of the rebuilt layout: hAlignment's slot at 0xe000000 in dirtyAll moves
                // by shr 6 to 0x380000, the mask tested here, and horizontalArrangement's 0x70 in
                // dirty1 moves by shl 21 to 0xe000000.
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
                // graphicsContext and stickyEnabled come from composition locals and have no dirty
                // slot, so they are compared directly each time the body runs.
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
                // The forced 6 in beyondBoundsItemCount's slot lands here as 0x30, which neither
                // exceeds 32 after the xor nor equals 32, so only state decides whether o0.e_2 is
                // rebuilt.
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

        /**
         * Same skip rule over six arguments, all compared through composer.h; the body builds the
         * menu list and passes MainBottomBar and MainScreenContentLambda as the two composable
         * lambdas of C0.j3_2.a.
         */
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
                    // Each Triple pairs a route name with a Boolean and a drawable id; SCAN_MENU
                    // is the only entry whose Boolean is false.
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

        /**
         * The modifier's slot is set to 6 without a comparison, and 0x180000 later does the same
         * for navigationIconRes, so neither of those arguments blocks a skip on its own.
         */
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
                // colors is compared only when defaults bit 8 is clear; a defaulted colors
                // argument is marked 1024, the unchanged pattern, without any comparison, and the
                // tint check below follows the same rule with bit 0x80.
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
                // The callee's changed value moves actions' slot (0xe000) down to 0x1c00 and
                // colors' slot (0x1c00) up to 0x380000, matching the fourth and seventh places
                // topBarActions and barColors hold in this call.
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
