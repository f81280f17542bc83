package app.order

import app.account.SignupActions
import app.db.statements.CompositeTask

class HelpUrlBuilder(
    val platformRepository: CompositeTask,
    val languageRepository: SignupActions
) {
    suspend fun buildUrl(): String {
            // Any non-production result selects the staging host, and the language is looked up
            // twice.
            val isProduction = platformRepository.isProduction()
            val baseUrl= if (isProduction) "https://order.example" else "https://order-staging.example"
            // Only English is passed through; every other language falls back to "id".
            val url = StringBuilder(baseUrl)
                .append("/${if ((languageRepository.lookup()) == "en") (languageRepository.lookup() as String) else "id"}/")
                .append("how-to-activate-wuzz")
                .toString()
            return url
    }
}
