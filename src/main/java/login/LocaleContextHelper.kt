package login

import android.content.Context
import android.content.res.Configuration
import app.account.SignupActions
import java.util.Locale

/**
 * Gives a context whose resources speak the app language that [languageSource] stores, so the
 * login texts follow the language picked on the screen.
 */
class LocaleContextHelper(private val languageSource: SignupActions) {
    suspend fun getContext(context: Context): Context {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale(languageSource.lookup().toString()))
        return context.createConfigurationContext(configuration)
    }
}
