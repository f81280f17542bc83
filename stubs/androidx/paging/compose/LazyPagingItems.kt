/*
 * Stand-in for androidx.paging:paging-compose, which the registry does not serve. It presents a
 * Flow of PagingData to Compose through paging-common's PagingDataPresenter: the loaded items and
 * load states are kept in snapshot state, so the composables that read them recompose on change.
 */
package androidx.paging.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.paging.CombinedLoadStates
import androidx.paging.ItemSnapshotList
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** The items of a paged flow as Compose reads them: a count, indexed access and load states. */
class LazyPagingItems<T : Any> internal constructor(private val flow: Flow<PagingData<T>>) {

    private val presenter = object : PagingDataPresenter<T>(Dispatchers.Main) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            itemSnapshotList = snapshot()
        }
    }

    /** The items loaded so far, with nulls for placeholders. */
    var itemSnapshotList: ItemSnapshotList<T> by mutableStateOf(presenter.snapshot())
        private set

    val itemCount: Int get() = itemSnapshotList.size

    /** The load states; every one is NotLoading until the first load is reported. */
    var loadState: CombinedLoadStates by mutableStateOf(
        CombinedLoadStates(
            refresh = NOT_LOADING,
            prepend = NOT_LOADING,
            append = NOT_LOADING,
            source = LoadStates(NOT_LOADING, NOT_LOADING, NOT_LOADING),
        )
    )
        private set

    /** Returns the item at [index] and tells the pager it was accessed, so it can load more. */
    operator fun get(index: Int): T? {
        presenter[index]
        return itemSnapshotList[index]
    }

    /** Returns the item at [index] without triggering a load. */
    fun peek(index: Int): T? = itemSnapshotList[index]

    fun retry() = presenter.retry()

    fun refresh() = presenter.refresh()

    internal suspend fun collectLoadState() {
        presenter.loadStateFlow.filterNotNull().collect { loadState = it }
    }

    internal suspend fun collectPagingData() {
        flow.collectLatest { presenter.collectFrom(it) }
    }

    private companion object {
        val NOT_LOADING = LoadState.NotLoading(endOfPaginationReached = false)
    }
}

/** Collects this flow for as long as the caller stays in the composition. */
@Composable
fun <T : Any> Flow<PagingData<T>>.collectAsLazyPagingItems(
    context: CoroutineContext = EmptyCoroutineContext,
): LazyPagingItems<T> {
    val items = remember(this) { LazyPagingItems(this) }
    LaunchedEffect(items) {
        if (context == EmptyCoroutineContext) items.collectPagingData()
        else withContext(context) { items.collectPagingData() }
    }
    LaunchedEffect(items) {
        if (context == EmptyCoroutineContext) items.collectLoadState()
        else withContext(context) { items.collectLoadState() }
    }
    return items
}

/** A key for each index: [key] of the loaded item, or the index itself while it is a placeholder. */
fun <T : Any> LazyPagingItems<T>.itemKey(key: ((item: T) -> Any)? = null): (index: Int) -> Any =
    { index -> if (key == null) index else peek(index)?.let(key) ?: index }
