package com.selvinor.review.ui

import androidx.lifecycle.ViewModel
import app.analytics.ProfileTracker
import app.melsato.ResolverRepository
import app.review.ParkingReviewUiState
import kotlinx.coroutines.flow.MutableStateFlow

class ParkingReviewViewModel(
    val resolverRepository: ResolverRepository,
    val profileTracker: ProfileTracker
) : ViewModel() {

    /**
     * Starts from the default ParkingReviewUiState; the review form's actions update it through uiState.
     */
    private val _state = MutableStateFlow(ParkingReviewUiState())
    @JvmField
    val uiState = _state

    companion object {
        // Joins the items with commas and appends the non-empty suffix; an empty list yields the suffix alone.
        fun joinItems(model: ParkingReviewViewModel, list: List<String>, suffix: String): String {
            if (list.isNotEmpty()) {
                val builder = StringBuilder()
                list.forEachIndexed { index, item ->
                    builder.append(item)
                    // Example: ["a","b"] with suffix "x" gives "a,b,x"; with an empty suffix it
                    // gives "a,b", with no trailing comma.
                    if (index == list.size - 1) {
                        if (suffix.isNotEmpty()) {
                            builder.append(",")
                            builder.append(suffix)
                        }
                    } else {
                        builder.append(",")
                    }
                }
                return builder.toString()
            }
            return suffix
        }
    }
}
