package app.aldetec.callbacks

import com.selvinor.create_quick_book.AldeTecViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Reloads the chosen quick-book location for the booking times just picked (ActivityActionHandler
 * kind 22): the same load the screen starts with (LoadCouponsTask), so availability and the form
 * follow the new times.
 */
class RefreshLocation(
    private val viewModel: AldeTecViewModel,
    private val locationId: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LoadCouponsTask(viewModel, locationId).run()
    }
}
