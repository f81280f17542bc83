/*
 * Loads a location's reviews page by page for Paging. Each key is a page number that goes to the
 * fetcher along with a fixed size of 30 and the constructor's cursor. A successful result is
 * copied field by field into AlviNorModel. A failure result, any other result or a thrown
 * exception becomes an error result.
 */
package alvinor

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.result.Failure
import app.result.Success
import app.location2.AlviNor
import app.location2.ItemFetcher

class LocationReviewsLoader(
    private val getAlviNorUseCase: ItemFetcher,
    private val cursor: Int?,
    private val locationId: Int
) : PagingSource<Int, AlviNorModel>() {

    /**
     * Returning null makes a refresh start again from key 0 instead of near the last viewed
     * position.
     */
    override fun getRefreshKey(state: PagingState<Int, AlviNorModel>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AlviNorModel> {
        val currentLoadingPageKey = params.key ?: 0
        val result: LoadResult<Int, AlviNorModel> = try {
            val locationReviewsListResult = getAlviNorUseCase.fetchItems(
                locationId,
                currentLoadingPageKey,
                30,
                cursor
            )

            when (locationReviewsListResult) {
                is Success -> {
                    val reviews = (locationReviewsListResult.value as List<AlviNor>).map {
                        AlviNorModel(
                            id = it.id,
                            createdAt = it.createdAt,
                            rating = it.rating,
                            comment = it.comment,
                            accountName = it.accountName
                        )
                    }

                    // For example, key 0 gives prevKey null and nextKey 1, while key 3 gives
                    // prevKey 2. An empty page leaves nextKey null, which stops forward paging.
                    LoadResult.Page(
                        prevKey = if (currentLoadingPageKey == 0) null else currentLoadingPageKey - 1,
                        nextKey =
                        if (reviews.isEmpty()) null
                        else currentLoadingPageKey + 1,
                        data = reviews
                    )
                }
                is Failure -> { LoadResult.Error(Exception()) }
                else -> { LoadResult.Error(Exception()) }
            }
        } catch (ex: Exception) { LoadResult.Error(ex) }
        return result
    }

}
