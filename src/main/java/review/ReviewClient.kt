package review

import com.selvinor.review.data.SubmitReviewRequestDto
import com.selvinor.review.data.SubmitReviewResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

/** The backend's parking review API: a review the backend opened for a finished parking is rated through it. */
interface ReviewClient {

    @PUT("customer/v2/reviews/mobile/{reviewId}")
    suspend fun submitReview(
        @Path("reviewId") reviewId: Int,
        @Body request: SubmitReviewRequestDto,
    ): Response<SubmitReviewResponse>
}
