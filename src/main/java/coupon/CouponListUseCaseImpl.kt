package coupon

import domain.Coupon
import domain.GetCouponListUseCase

import app.result.Failure
import app.result.Success

import app.flow.internal.FailureResult
import app.flow.internal.Input
import paging.ListenablePaging
import app.flow.internal.LoadResultPage
import paging.PageResult
import paging.PageState

import app.ui.ArticleMapper

class CouponListUseCaseImpl(private val getCouponListUseCase: GetCouponListUseCase, private val filter: String?, private val kind:Int) : ListenablePaging() {

    override fun refreshKey(state: PageState) {}

    /**
     * A null page means the first page, 0; an empty result sets no next key, which ends paging.
     */
    override suspend fun fetchCoupons(input: Input): PageResult {
        return try {
            val page = input.page ?: 0
            val result = getCouponListUseCase.invoke(page, filter)
            when (result) {
                is Success -> {
                    LoadResultPage(
                        prevKey = if (page == 0) null else page,
                        nextKey = if (result.value.isNotEmpty()) page + 1 else null,
                        data = result.value.map { apiData: Coupon ->
                            // kind 0 lists coupons, any other kind lists articles
                            when (kind){
                                // Missing ids become 0 because CouponModel needs non-null Ints.
                                0 ->  CouponModel(apiData.id ?: 0,apiData.couponAccountId ?: 0,apiData.name, apiData.expiredDate, apiData.imageUrl, apiData.couponUrl)
                                else -> ArticleMapper.toDataModel(apiData)
                            }
                        }
                    )
                }

                is Failure -> {
                    FailureResult(Exception())
                }

                else -> FailureResult(Exception())
            }
        } catch (e: Exception) {
            // Any exception from the call or the mapping is returned as a failure, not thrown.
            FailureResult(e)
        }
    }
}
