/*
 * Response body wrapping the review returned after a submission.
 */
package com.selvinor.review.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubmitReviewResponse(
    val review: ReviewDto
)
