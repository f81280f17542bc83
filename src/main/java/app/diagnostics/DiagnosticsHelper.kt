/*
 * Gathers several unrelated callback and factory implementations in one class, with static helpers
 * in its companion. Profile-install result codes are turned into a label and logged, a component
 * container supplies the payment object that provideComponent wraps, and a registrar's components
 * are rebuilt so that named ones carry a wrapping factory. The companion hashes strings with MD5,
 * checks event names against a length limit and a pattern while caching names that pass in a
 * shared collection, and uploads the first five valid crash reports in comparator order. The class
 * has no fields of its own, so its instance methods can be called in any order.
 */
package app.diagnostics

import android.util.Log
import app.background.ComponentDefinition
import app.background.ComponentProcessor
import app.background.ProfileInstallCallback
import app.common.util.SdkUtils
import app.components.ClearAllSessionUseCase
import app.components.ComponentFactoryAdapter
import app.core.HomeUiState
import app.encoding.HexUtils
import app.events.Event
import app.events.TestTagModifier
import app.files.CrashFileFilter
import app.logging.LogUtils
import app.payment.PaymentSelectionCallback
import app.payment.SlotUpdateLambda
import app.reports.CrashReportsCallback
import app.reports.CrashTimeComparator
import app.serialization.SerializerFactory
import app.viewmodel.extras.ExtrasKey
import com.facebook.FacebookException
import com.google.firebase.components.ComponentRegistrar
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import io.sentry.android.core.B_2
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import org.json.JSONArray

class DiagnosticsHelper : ProfileInstallCallback,
    ExtrasKey,
    SerializerFactory,
    ObjectConstructor<Any>,
    B_2,
    ComponentProcessor {

    /**
     * Maps the numeric result code to its constant name; code 9 and any code outside the listed
     * values produce an empty string, which is still logged.
     */
    override fun onProfileInstallResult(resultCode: Int, diagnostics: Serializable?) {
        val result = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        // Only the three failure codes (baseline profile missing, IO error, parse error) go to the
        // error log with the diagnostics attached; every other code, including the success codes,
        // is logged at debug level.
        if (resultCode == 6 ||
            resultCode == 7 ||
            resultCode == 8
        ) {
            // The cast requires diagnostics to be a Throwable or null for these codes.
            LogUtils.logError("ProfileInstaller", result, diagnostics as Throwable?)
        } else {
            Log.d("ProfileInstaller", result)
        }
    }

    /**
     * Looks up the PaymentSelectionCallback registered in the container and wraps it in a new
     * SlotUpdateLambda on every call.
     */
    override fun provideComponent(container: ClearAllSessionUseCase): Any {
        val orchestrator = container.resolve(PaymentSelectionCallback::class.java)
        return SlotUpdateLambda(orchestrator)
    }

    /**
     * Returns a new list in the registrar's order: unnamed components are reused as they are,
     * while named ones are copied with every field kept except the factory, which becomes an
     * adapter holding the name and the original component.
     */
    override fun processComponents(registrar: ComponentRegistrar): List<ComponentDefinition> {
        val list = mutableListOf<ComponentDefinition>()
        for (cr in registrar.components) {
            val name = cr.name
            // Named components get their factory wrapped
            val item = if (name == null) cr else ComponentDefinition(
                name,
                cr.providedInterfaces,
                cr.dependencies,
                cr.instantiation,
                cr.componentType,
                ComponentFactoryAdapter(name, 12, cr),
                cr.publishedEvents
            )
            list += item
        }
        return list
    }

    /**
     * Each call yields a fresh, empty LinkedTreeMap, built with true passed to its constructor.
     */
    override fun construct(): Any = LinkedTreeMap<Any, Any>(true)

    companion object {
        /**
         * Computes a MD5 hash of the provided string.
         *
         * @param string The string to hash.
         * @return An MD5 hash, or "0" / "1" when hashing fails.
         */
        @JvmStatic
        fun md5(string: String): String {
            return try {
                val digest = MessageDigest.getInstance("MD5")
                // Encodes with UTF-8 explicitly, so the hash of a string does not depend on the
                // platform default charset.
                val bytes = string.toByteArray(Charset.forName("UTF-8"))
                digest.update(bytes, 0, bytes.size)
                // digest() finalizes the hash over all bytes fed in by update, and the raw digest
                // bytes are rendered as hex by HexUtils.
                HexUtils.toHexString(digest.digest())
            } catch (e: NoSuchAlgorithmException) {
                "0"
            } catch (e: UnsupportedEncodingException) {
                "1"
            }
        }

        /**
         * Checks the length and characters of an event name; names that pass are remembered.
         */
        @JvmStatic
        fun validateEventName(name: String?) {
            // Rejects null, empty and over-long names before the cache is consulted: a
            // 40-character name passes this check, while a 41-character one throws.
            if (name == null || name.isEmpty() || name.length > 40) {
                throw FacebookException(
                    String.format(
                        Locale.ROOT,
                        "Identifier '%s' must be less than %d characters",
                        name ?: "<None Provided>",
                        40
                    )
                )
            }
            // Reads the shared cache under its own lock; a name found there skips the regex, so
            // each valid name is pattern-checked only until it has been cached.
            val isAlreadySeen: Boolean = synchronized(Event.validatedIdentifiers) {
                Event.validatedIdentifiers.contains(name)
            }
            if (isAlreadySeen) return
            // The first character must be a letter, digit or underscore, and later ones may also
            // be a space or hyphen; for example, 'my_event-1' passes, while '-event' and ' event'
            // throw.
            if (!name.matches(Regex("""^[0-9a-zA-Z_]+[0-9a-zA-Z _-]*$"""))) {
                throw FacebookException(
                    String.format(
                        "Skipping event named '%s' due to illegal name - must be " +
                                "under 40 chars and alphanumeric, _, - or space, and not start with a space or hyphen.",
                        name
                    )
                )
            }
            // The add takes the lock again separately, so two threads may both check the same new
            // name; only names that passed both checks reach this line.
            synchronized(Event.validatedIdentifiers) { Event.validatedIdentifiers.add(name) }
        }

        /**
         * Uploads at most five valid crash reports, ordered by [CrashTimeComparator].
         */
        @JvmStatic
        fun sendCrashReports() {
            // Nothing is read or uploaded while limited data use is on.
            if (SdkUtils.hasLimitedDataUse()) return

            // A missing directory or a failed listing gives null, which becomes an empty array, so
            // the upload still runs with an empty list.
            val allFiles = TestTagModifier.crashReportDirectory()
                ?.listFiles(CrashFileFilter(1))
                .orEmpty()

            // Files that do not yield a valid report are dropped before sorting, so they never
            // count toward the limit of five.
            val validReports = allFiles
                .map { HomeUiState.fromFile(it) }
                .filter { it.isValid() }
                .sortedWith(CrashTimeComparator(1))

            val topReports = JSONArray()
            // Copies at most the first five sorted reports: with 8 valid reports, indices 0 to 4
            // are sent, and with 3, all three are.
            for (i in 0 until minOf(validReports.size, 5)) {
                topReports.put(validReports[i])
            }

            // The callback receives the full sorted list of valid reports, not just the ones put
            // into the upload array.
            TestTagModifier.uploadCrashReports(
                "crash_reports",
                topReports,
                CrashReportsCallback(validReports, 1)
            )
        }
    }
}
