/*
 * Builds a membership web address carrying a single-use token. It waits for a token result, picks
 * the base domain, then appends a language segment, an optional route, and the token as a query
 * parameter. A failed token result is passed back unchanged instead of a URL.
 */
package app.membership.url

import app.account.AppStateRepository
import app.account.SignupActions
import app.db.statements.CompositeTask
import envconfig.EnvConfig
import app.account.RemoteCaller
import app.result.Failure
import app.result.Result2
import app.result.Success
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MembershipUrlBuilder(
    private val platformRepository: CompositeTask,
    private val configRepository: RemoteCaller,
    private val localeRepository: SignupActions,
    private val hostResolver: AppStateRepository
) {

    /**
     * Null yields an empty string. Any other input comes back unchanged after a hop to the IO
     * dispatcher, so callers test for emptiness rather than null.
     */
    suspend fun fetchString(string: String?): String {
        if (string == null) {
            return ""
        }
        return withContext<String?>(Dispatchers.IO) {
            string
        } ?: ""
    }

    suspend fun buildMembershipUrl(uid: String?): Result2 {

        // Wait for token
        val tokenResult: Result2 = configRepository.awaitResult()

        // A Failure ends the build here and is returned as is, so no URL is produced without a
        // token.
        val token = when (tokenResult) {
            is Success -> tokenResult
            is Failure -> return tokenResult
        }


        val USE_LIVE = true
        val CHINA_MODE = false


        // USE_LIVE is fixed to true, so the live domain is chosen.
        var baseDomain = if (USE_LIVE) {
            "https://membership.app-host.example"
        } else {
            "https://new-membership-staging.app-host.example"
        }

        if (CHINA_MODE && !USE_LIVE) {
            try {
                val urlo = URI(baseDomain)
                val scheme = urlo.getScheme()
                val host = urlo.getHost()
                val path = urlo.getPath()
                val query = urlo.getQuery()
                val fragment = urlo.getFragment()
                val hostParts = host?.split(".")?.toMutableList()
                val firstSegment = hostParts?.firstOrNull()
                if (hostParts != null && firstSegment != null) {
                    hostParts.removeAt(0)
                    var config: EnvConfig =
                        hostResolver.platformRepository.getEnvConfig()

                    var webMembership: String? = config.webMembership
                    if (webMembership == "0") {
                        webMembership = null
                    }

                    hostParts.add(0, firstSegment + (webMembership ?: ""))
                }
                val result = hostParts?.joinToString(".")
                val rebuilt =
                    URI(scheme, null, result, urlo.getPort(), path, query, fragment)
                        .toString()
                baseDomain = fetchString(rebuilt)
            } catch (e: Exception) {
                e.printStackTrace()
                println("Invalid URL: " + e.message)
            }
        }

        var simplified = baseDomain + "/"

        // Locale processing

        val builder = StringBuilder(simplified)
        var deviceLanguage = this.localeRepository.lookup()
        // Any language other than "en" becomes "id", so "fr" gives ".../id". For "en" the lookup
        // runs a second time and that value is used.
        deviceLanguage = if (deviceLanguage != "en") {
            "id"
        } else {
            this.localeRepository.lookup()
        }
        builder.append(deviceLanguage)

        // The variable now holds the route. Null becomes "", so a missing route takes the
        // bare-token branch.
        deviceLanguage = fetchString(uid)
        if (deviceLanguage.isEmpty()) {
            builder.append("?singleUseToken=${token.value}")
        } else {
            builder.append("/")
            builder.append(fetchString(uid))
            // A route that carries its own query, e.g. "benefits?tier=gold", gets the token after "&".
            builder.append((if ('?' in deviceLanguage) "&" else "?") + "singleUseToken=${token.value}")
        }
        // Once a token exists, the result is always Success, with the route appended as given.
        return Success(builder.toString())
    }

}
