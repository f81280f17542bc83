package app.loader

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.result.Success
import java.io.IOException
import coupon.CouponItemListener

/**
 * Paging source of the activity tab's lists: pages of [source] (its kind picks the ongoing
 * activities or the history) from page 0, with [onTotal] hearing each page's total count.
 */
class ActivityLoader(val source: Any?, val onTotal: Any?) : PagingSource<Int, Any>() {

    /** The same source under the form the activities list is made with. */
    constructor(source: Any?, onTotal: Any?, @Suppress("UNUSED_PARAMETER") marker: Byte) : this(source, onTotal)

    @Suppress("UNCHECKED_CAST")
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        val page = params.key ?: 0
        // A request that fails on the way (no network) ends the load with an error, as an answer
        // that is not a success does.
        val result = try {
            (source as CouponItemListener).loadPage(page, PAGE_SIZE)
        } catch (e: IOException) {
            return LoadResult.Error(e)
        }
        if (result !is Success) return LoadResult.Error(IllegalStateException(result.toString()))
        val (items, total) = result.value as Pair<List<Any>, Int>
        (onTotal as? (Int) -> Unit)?.invoke(total)
        val hasMore = items.isNotEmpty() && (page + 1) * PAGE_SIZE < total
        return LoadResult.Page(items, if (page == 0) null else page - 1, if (hasMore) page + 1 else null)
    }

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null

    companion object {
        /** Rows a page asks for: the pager's page size. */
        const val PAGE_SIZE = 20
    }
}
