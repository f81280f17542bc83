/*
 * One callback class serves five review actions, picked by kind. Kind 0 stores a rating, 1 and 2
 * replace the parking and location "others" text, 3 toggles a parking tag, and any other kind
 * toggles a location tag. Each update loops on compareAndSet against uiState, so a write made in
 * between causes a retry instead of being overwritten. arg must have the type its kind expects, or
 * the cast throws ClassCastException.
 */
package app.review

import com.selvinor.review.ui.ParkingReviewViewModel

class ReviewUiActionLambda(
    private val model: ParkingReviewViewModel,
    private val kind: Int,
) : ((Any?) -> Unit) {
    // kind selects which review UI action this callback applies to the state
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // arg is a one-based rating; 3 is stored as position 2.
                val value = arg as Int
                while (true) {
                    val startValue = model.uiState.value
                    if (model.uiState.compareAndSet(
                            startValue,
                            startValue.copy(
                                selectedRatingPos = value - 1,
                            ),
                        )
                    ) break
                }
            }
            1 -> {
                val value2 = arg as String
                while (true) {
                    val startValue = model.uiState.value
                    if (model.uiState.compareAndSet(
                            startValue,
                            startValue.copy(othersParkingExperience = value2),
                        )
                    ) break
                }
            }
            2 -> {
                val value3 = arg as String
                while (true) {
                    val startValue = model.uiState.value
                    if (model.uiState.compareAndSet(
                            startValue,
                            startValue.copy(othersLocationExperience = value3),
                        )
                    ) break
                }
            }
            3 -> {
                val str = arg as String
                // The list is copied so the toggle never changes the list held by the current
                // state. A tag already present is removed (first occurrence only) and a new one is
                // appended, so picking the same tag twice restores the list.
                val list = ArrayList(model.uiState.value.selectedParkingExperiences)
                if (list.contains(str)) {
                    list.remove(str)
                } else {
                    list.add(str)
                }
                while (true) {
                    val startValue = model.uiState.value
                    if (model.uiState.compareAndSet(
                            startValue,
                            startValue.copy(
                                selectedParkingExperiences = list,
                            ),
                        )
                    ) break
                }
            }
            else -> {
                // Kinds other than 0 to 3 all land here, and each of them toggles a location tag.
                val value5 = arg as String
                val list = ArrayList(model.uiState.value.selectedLocationExperiences)
                if (list.contains(value5)) {
                    list.remove(value5)
                } else {
                    list.add(value5)
                }
                while (true) {
                    val startValue = model.uiState.value
                    if (model.uiState.compareAndSet(
                            startValue,
                            startValue.copy(
                                selectedLocationExperiences = list,
                            ),
                        )
                    ) break
                }
            }
        }
    }
}
