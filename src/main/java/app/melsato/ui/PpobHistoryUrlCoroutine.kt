/*
 * Builds the history URL from the configured base, a locale and an optional single-use token, then
 * publishes it to historyState. The token comes from the caller, and everything runs in the
 * caller's coroutine.
 */
package app.melsato.ui

import com.selvinor.ppob_menu.PpobHistoryViewModel

suspend fun PpobHistoryViewModel.fetchUrl(token: String?) {
    // Throws ClassCastException if the resolved value is not a String.
    val urlWithQuery = configValueProvider.resolveValue() as String
    val language = configRepository.lookup()
    val urlBuilder = StringBuilder(urlWithQuery)
    // Only English is passed through; every other language falls back to "id".
    urlBuilder.append("?")
        .append("&locale=${
            if (language == "en") {
                configRepository.lookup()
            } else {
                "id"
            }
        }")
        .also { builder ->
            token?.let { value -> builder.append("&singleUseToken=$value") }
        }

    // With no token, the result ends after the locale, e.g. "B?&locale=id".
    historyState.setValue(urlBuilder.toString())
}
