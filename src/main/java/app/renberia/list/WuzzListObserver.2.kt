package app.renberia.list

// Moved here unchanged from the end of wuzzListObserver() (WuzzListObserver.kt): SyncRepository is
// in no file. Put the block back once it exists.

            if (listLoadingState is LoadState.NotLoading) {
                // Runs on every NotLoading emission, so repeated states each start a new sync.
                viewModel.viewModelScope.launch { SyncRepository(viewModel, showEmptyList) }
            }
