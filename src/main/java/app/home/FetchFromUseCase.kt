/*
 * Hands saving to the view model's violation store and returns whatever saveViolations returns.
 */
package app.home

import kotlinx.coroutines.CoroutineScope
import com.selvinor.home.HomeViewModel

class FetchFromUseCase(private val model: HomeViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) = model.violationStore.saveViolations()
}
