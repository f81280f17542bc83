/*
 * Builds a Locale from the language that the holder's use case looks up; the use case must be a
 * SignupActions and the result a String, or a cast throws.
 */
package app.dialog

import app.account.SignupActions
import app.location.LocationUseCaseHolder
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

class LocaleLoaderCoroutine(private val useCaseHolder: LocationUseCaseHolder) :
    suspend (CoroutineScope) -> Locale {

    override suspend fun invoke(scope: CoroutineScope): Locale {
        val lang = (useCaseHolder.useCase as SignupActions).lookup()
        return Locale(lang as String)
    }
}
