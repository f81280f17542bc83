/*
 * Waits for a session result, then builds the history page URL from the configured base, a locale
 * and the session's single-use token, and publishes it to historyState. A failed session sends its
 * reason to detailState instead.
 */
package app.melsato.ui

import androidx.lifecycle.viewModelScope
import app.result.Failure
import app.result.Success
import com.selvinor.ppob_menu.PpobHistoryViewModel
import kotlinx.coroutines.launch

suspend fun PpobHistoryViewModel.fetchUrl() {
    // Suspends until the session store yields an outcome; on Failure, detailState gets the reason
    // only if it is a String, otherwise null.
    when (val outcome = sessionStore.awaitResult()) {
        is Success -> {
            val token = outcome.value

            // The URL is built in a newly launched coroutine, so fetchUrl returns before
            // historyState is set.
            viewModelScope.launch {
                // The cast throws ClassCastException if the resolved value is not a String.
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
                        if (token != null) {
                            builder.append("&singleUseToken=$token")
                        }
                    }

                // Example: base B, language "en" (with the second lookup also returning "en") and
                // token "abc" give "B?&locale=en&singleUseToken=abc".
                historyState.setValue(urlBuilder.toString())
            }
        }

        is Failure -> {
            (outcome.reason as? String).let(detailState::setValue)
        }
    }
}
