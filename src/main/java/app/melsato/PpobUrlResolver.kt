/*
 * Builds the PPOB page address from a single-use token, a locale and a Base64-encoded path
 * segment. buildPpobUrl fetches the token first and returns any non-Success result unchanged;
 * resolve turns that result into a string or null.
 */
package app.melsato

import app.account.SignupActions
import app.account.RemoteCaller
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.ByteString.Companion.decodeBase64
import app.db.statements.CompositeTask
import app.result.Result2
import app.result.Success

class PpobUrlResolver(
    val platformRepository: CompositeTask,
    val sessionRepository: RemoteCaller,
    val localeProvider: SignupActions,
) {

    suspend fun localize(raw: String?): String {
        // Decodes on the IO dispatcher; null or undecodable input yields "?".
        return raw?.let { val it2 = it
withContext(Dispatchers.IO) { it2.decodeBase64()?.utf8() ?: "?" }
 } ?: "?"
}

    suspend fun buildPpobUrl(path: String?): Result2 {
        val tokenResult = sessionRepository.awaitResult()
        if (tokenResult !is Success) {
            return tokenResult
        }

        val isProduction = true
        val template = if (isProduction) "https://service.example" else "https://staging.service.example"

        val currentLocale = localeProvider.lookup()
        // Only "en" is kept, and lookup runs a second time for it; every other value becomes "id".
        val locale = if (currentLocale == "en") localeProvider.lookup() else "id"

        val segment = localize(path)

        return Success("$template$segment?locale=$locale&singleUseToken=${tokenResult.value}")
    }

    /** The PPOB page address for [path], or null when no single-use token could be had. */
    suspend fun resolve(path: String?): String? = (buildPpobUrl(path) as? Success)?.value as String?
}
