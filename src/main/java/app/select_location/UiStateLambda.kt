package app.select_location

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.error.ErrorInfo2

/** Reacts to the adapter's load states; toggles list / progress / empty / error views. */
class UiStateLambda(val owner: SelectLocationFragment) {
    suspend fun invoke(state: CombinedLoadStates) {
        val append = state.append
        val currentBinding = owner.binding!!
        if (append is LoadState.Loading || append.endOfPaginationReached) {
            currentBinding.rvLocation.invalidateItemDecorations()
        }
        val refresh = state.refresh
        val isLoaded = refresh is LoadState.NotLoading
        // The list counts as empty only after a refresh finishes with no items. While loading or
        // on error, the empty text stays hidden.
        val isEmpty = isLoaded && owner.adapter.itemCount == 0
        currentBinding.rvLocation.visibility = if (isLoaded) 0 else 8
        currentBinding.progressData.visibility = if (refresh is LoadState.Loading) 0 else 8
        currentBinding.textNoLocations.visibility = if (isEmpty) 0 else 8
        // The error layout is hidden on every load-state change.
        currentBinding.layoutError.visibility = 8
        if (refresh is LoadState.Error) {
            val vm = owner.viewModel
            // showEvent fires only if the stored selection is an ErrorInfo2. The selection is
            // cleared on every refresh error.
            if (vm.selectedLocation is ErrorInfo2) {
                vm.showEvent.value = Any()
            }
            vm.selectedLocation = null
        }
    }
}
