/*
 * Loads one page of missions or rewards from the loyalty API and returns the mapped items as
 * Success, or a Failure parsed from the error body. The mode picks the endpoint: 0 asks for
 * missions and any other value asks for rewards. Page, page size and filter go to the API
 * unchanged. A missing body or missing page elements gives an empty list.
 */
package app.loyalty3

import app.core2.ProviderHelpers
import app.loyalty.api.LoyaltyApi
import app.mission.Mission
import app.result.Failure
import app.result.Result2
import app.result.Success
import app.ui.toRewardModel
import core.LoyaltySource
import com.selvinor.loyalty_data.dto.GetMissionListResponse
import com.selvinor.loyalty_data.dto.GetRewardListResponse

class PageListLoader(
    private val holder: LoyaltySource, private val page: Int, private val pageSize: Int, private val filter: String?, private val mode: Int,
) : suspend () -> Result2 {
    override suspend operator fun invoke(): Result2 {
        // The cast is unchecked, so a holder target that is not a LoyaltyApi throws
        // ClassCastException.
        val api = holder.target as LoyaltyApi
        if (mode == 0) {
            val response = api.getMissionList(page, pageSize, filter)
            return if (response.isSuccessful) {
                // Mission takes fourteen positional arguments, and only id, icon URL (passed
                // twice), expiry, loyalty status and title are filled.
                val content = response.body() as GetMissionListResponse?
                val items = content?.pageElements?.map { dto ->
                    Mission(
                        dto.id, null, null, dto.iconImageUrl, null, null, dto.expiredAt, dto.iconImageUrl,
                        null, dto.loyaltyStatus, null, null, dto.title, null,
                    )
                } ?: emptyList()
                Success(items)
            } else Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        } else {
            val response = api.getRewardList(page, pageSize, filter)
            return if (response.isSuccessful) {
                val content = response.body() as GetRewardListResponse?
                val items = content?.pageElements?.map { it.toRewardModel() } ?: emptyList()
                Success(items)
            } else Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }
}
