/*
 * Pages coupon data for the Paging library. Each load asks the use case for one zero-based page
 * with the filter. It then maps every returned Coupon to a CouponModel or through ArticleMapper,
 * depending on kind. Failures and thrown exceptions become error results instead of crashing the
 * pager.
 */
package coupon

import app.coupon.Coupon
import coupon.GetCouponListUseCase

import app.result.Failure
import app.result.Success

import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingSource
import androidx.paging.PagingState

import app.ui.ArticleMapper

class CouponListUseCaseImpl(private val getCouponListUseCase: GetCouponListUseCase, private val filter: String?, private val kind:Int) : PagingSource<Int, Any>() {

    /**
     * Returning null makes a refresh restart from page 0 rather than near the last viewed item.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null

    override suspend fun load(input: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, Any> {
        return try {
            // A null key means the first load.
            val page = input.key ?: 0
            val result = getCouponListUseCase.invoke(page, filter)
            when (result) {
                is Success -> {
                    LoadResult.Page(
                        prevKey = if (page == 0) null else page - 1,
                        nextKey = if ((result.value as List<*>).isNotEmpty()) page + 1 else null,
                        data = (result.value as List<*>).map { apiData -> apiData as Coupon
                            // kind 0 lists coupons, any other kind lists articles
                            when (kind){
                                // Missing ids become 0.
                                0 ->  CouponModel(apiData.couponId ?: 0,apiData.couponAccountId ?: 0,apiData.title, apiData.expiredAt, apiData.imageUrl, apiData.couponUrl)
                                else -> ArticleMapper.toDataModel(apiData)
                            }
                        }
                    )
                }

                is Failure -> {
                    // Failure carries no cause here, while thrown exceptions, including failed
                    // casts, keep their cause below.
                    LoadResult.Error(Exception())
                }

                else -> LoadResult.Error(Exception())
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
