package app.melsato

import api.ApiHolder
import app.core2.ProviderHelpers
import app.result.Failure
import app.result.Result2
import app.result.Success
import app.review2.Review
import app.melsato.model.PpobMenuGroup
import app.ui.mapError
import app.account.RemoteCaller
import app.error.ErrorInfo
import auth2.ApiErrorHandler
import com.selvinor.review.data.SubmitReviewRequestDto
import ppob.PpobMenuApi
import review.ReviewClient

/**
 * The use case the app's DI builds as PpobUseCase(source, kind). Kind 13 rates a parking: [source] is the
 * ApiHolder of the review API and the handler its calls go through. Kind 0 is the PPOB menu: [source] is the
 * ApiHolder of [PpobMenuApi]. Kind 25 is the Wuzz membership's payment page: [source] is the account's single-use
 * token caller (RemoteCaller, label 3).
 */
class ResolverRepository(val source: Any?, val kind: Int) {

    /** Sends the rating and the chosen experiences of the review [review].id; gives back the stored review. */
    suspend fun submitReview(review: Review): Result2 {
        val holder = source as ApiHolder
        return (holder.responseHandler as ApiErrorHandler).callSafely {
            val response = (holder.api as ReviewClient).submitReview(
                review.id ?: 0,
                SubmitReviewRequestDto(
                    review.comment, review.locationExperiences, review.otherLocationExperience,
                    review.otherParkingExperience, review.parkingExperiences, review.rating
                )
            )
            val body = response.body()
            if (!response.isSuccessful || body == null) Failure(mapError(ProviderHelpers.toErrorResult(response.errorBody())))
            else with(body.review) {
                Success(
                    Review(
                        id, accountName, comment, locationExperiences, otherLocationExperience,
                        otherParkingExperience, parkingExperiences, rating, reviewStatus
                    )
                )
            }
        }
    }

    /** The PPOB menu's categories; empty when the service cannot be reached or refuses. */
    suspend fun getPpobMenus(): List<PpobMenuGroup> {
        val holder = source as ApiHolder
        val result = (holder.responseHandler as ApiErrorHandler).callSafely {
            val response = (holder.api as PpobMenuApi).getMultiPaymentMenus()
            val body = response.body()
            if (!response.isSuccessful || body == null) Failure(ProviderHelpers.toErrorResult(response.errorBody()))
            else Success(body.map { menu ->
                PpobMenuGroup(
                    menu.title ?: "",
                    menu.ppobList?.map { PpobItem(it.title ?: "", it.icon ?: "", it.route ?: "", it.newFeature, it.comingSoon) }
                        ?: emptyList()
                )
            })
        }
        @Suppress("UNCHECKED_CAST")
        return (result as? Success)?.value as? List<PpobMenuGroup> ?: emptyList()
    }

    /** The payment page [url], opened signed in with a fresh single-use token; or the reason it can't be. */
    suspend fun resolveUrl(url: String): dob.point.media.Result<String> =
        when (val token = (source as RemoteCaller).awaitResult()) {
            is Success -> dob.point.media.Result.Success(url + (if ('?' in url) "&" else "?") + "singleUseToken=" + token.value)
            is Failure -> dob.point.media.Result.Error((token.reason as? ErrorInfo)?.message, null)
        }
}
