/*
 * Fetches reviews from the repository, passing null as the only argument.
 */
package app.review2

import app.melsato.ResolverRepository

class ReviewFetchContinuation(val fetcher: ResolverRepository) {

    suspend operator fun invoke() = fetcher.fetchReviews(null)
}
