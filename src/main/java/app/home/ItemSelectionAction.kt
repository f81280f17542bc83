/*
 * Reacts to the selection of a promotion at a fixed index by marking the shared state as
 * refreshing and asking the view model to fetch that item. Whether a fetch happens depends on the
 * index's position in the list and on the isRefresh flag, which this action both sets and reads.
 * Any exception, such as an out-of-range index, is caught and only printed.
 */
package app.home

import com.selvinor.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope

class ItemSelectionAction(private val viewModel: HomeViewModel, private val index: Int) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val mutableStateFlow = viewModel.state
        try {
            val promotionModels = mutableStateFlow.value.promotionModels
            if (promotionModels.isEmpty()) {
                return
            }

            // An index outside 0 until size throws here and lands in the catch, leaving the state
            // unchanged.
            val id = promotionModels.get(this.index).id

            // The last item marks the state as refreshing and fetches right away
            if (this.index == promotionModels.size - 1) {
                var homeUiState: HomeUiState
                do {
                    homeUiState = mutableStateFlow.value
                } while (!mutableStateFlow.compareAndSet(homeUiState, homeUiState.copy(isRefresh = true)))

                viewModel.fetchItem(id)
            }

            // With three items, index 2 sets isRefresh and fetches, then returns at the check
            // below. Index 0 only sets isRefresh and then returns there without fetching. With one
            // item, index 0 fetches once.
            if (this.index == 0) {
                var homeUiState2: HomeUiState
                do {
                    homeUiState2 = mutableStateFlow.value
                } while (!mutableStateFlow.compareAndSet(homeUiState2, homeUiState2.copy(isRefresh = true)))
            }

            // A middle index fetches only while no earlier selection has left isRefresh set.
            if (mutableStateFlow.value.isRefresh) {
                return
            }

            viewModel.fetchItem(id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
