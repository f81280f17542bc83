/*
 * Starts HomeMenuLoadLambda in the view model's scope and returns at once; that work is not tied
 * to the caller's scope.
 */
package app.home

import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import com.selvinor.home.HomeViewModel
import androidx.lifecycle.viewModelScope

class LaunchFlagUpdate(private val model: HomeViewModel, private val enabled: Boolean) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.viewModelScope.launch { HomeMenuLoadLambda(model, enabled)(this) }
    }
}
