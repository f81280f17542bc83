package app.home

import com.selvinor.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The home loaded again as a coroutine body (after a pushed notification): [HomeViewModel.refresh].
 * [continuation] is the compiled form's continuation slot and [autoRefresh] the callers' true; the
 * refresh always shows its loading.
 */
class ReloadHomeCoroutine(
    private val viewModel: HomeViewModel,
    private val continuation: Any?,
    private val autoRefresh: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.refresh()
    }
}
