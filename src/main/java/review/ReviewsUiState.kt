package review

import alvinor.AlviNorModel

/**
 * The reviews screen: the loaded reviews (null until a load succeeds), whether a load has finished once, is
 * running or failed, and whether the shown list is the one given before its refresh was confirmed.
 */
data class ReviewsUiState(
    val reviews: List<AlviNorModel>? = null,
    val initial: Boolean = false,
    val isLoading: Boolean = true,
    val error: Boolean = false,
    val isOptimistic: Boolean = false,
)
