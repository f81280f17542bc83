/*
 * Shows the kind 9 review sheet. It reads the ReviewUiState held by the g0_2 in second and passes
 * it, with seven callbacks bound to the ParkingReviewViewModel in first, to ReviewSheet.content.
 * Every callback follows one pattern: open a group with its own key through Q and test its keys.
 * Unless a key changed or the slot equals emptySlot, it reuses the object from G(); otherwise it
 * builds a new one and stores it with a0. It then closes the group with p(false).
 */
package app.loyalty.ui

import G0.g0_2
import G0.o
import T0.n_2
import binding.PairAction
import com.selvinor.review.ui.ParkingReviewViewModel
import components.ReviewSheet
import review.ReviewAction
import review.ReviewInputAction
import review.ReviewUiState

/** Piece of [ComposeBlock] (kind 9), moved here unchanged; its case in ComposeBlock calls it. */
@Suppress("UNCHECKED_CAST")
object ParkingReviewPiece {
    /**
     * p1 is never read. The skip test masks changed with 0x11 and needs exactly 16, so bit 0x10
     * must be set and bit 0x01 clear. For example, changed 16 skips when composer.x() is true,
     * while 17 or 0 always runs the body.
     */
    fun render(first: Any?, second: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val startAlignment = T0.b_2.m
        val modifierCompanion = n_2.R
        val emptySlot = G0.k_2.a
        return run {
            val composer = p2 as o
            val changed = (p3 as Number).toInt()
            if ((changed and 0x11) == 16 && composer.x()) {
                composer.K()
            } else {
                val reviewState = second as g0_2
                // The state is read from reviewState.value on each run that does not skip, and the
                // cast fails if the holder contains anything but a ReviewUiState.
                val review = reviewState.value as ReviewUiState
                // The five input actions and the close action are keyed only on the view
                // model. The submit action is also keyed on reviewState, so it captures the
                // current state object.
                composer.Q(-1400516800)
                val viewModel = first as ParkingReviewViewModel
                val changedFirst = composer.h(viewModel)
                var firstSlot = composer.G()
                if (changedFirst || firstSlot === emptySlot) {
                    // The five ReviewInputAction objects differ only in the integer 0 to 4 they
                    // are built with, and each stays bound to the view model it was built with
                    // until composer.h reports that the view model changed.
                    firstSlot = ReviewInputAction(viewModel, 0)
                    composer.a0(firstSlot)
                }
                val firstInput = firstSlot as Function1<*, *>
                composer.p(false)
                composer.Q(-1400504877)
                val changedSecond = composer.h(viewModel)
                var secondSlot = composer.G()
                if (changedSecond || secondSlot === emptySlot) {
                    secondSlot = ReviewInputAction(viewModel, 1)
                    composer.a0(secondSlot)
                }
                val secondInput = secondSlot as Function1<*, *>
                composer.p(false)
                composer.Q(-1400499148)
                val changedThird = composer.h(viewModel)
                var thirdSlot = composer.G()
                if (changedThird || thirdSlot === emptySlot) {
                    thirdSlot = ReviewInputAction(viewModel, 2)
                    composer.a0(thirdSlot)
                }
                val thirdInput = thirdSlot as Function1<*, *>
                composer.p(false)
                composer.Q(-1400507938)
                val changedClose = composer.h(viewModel)
                var closeSlot = composer.G()
                if (changedClose || closeSlot === emptySlot) {
                    // The close callback is a ReviewAction with tag 2 and is cast to Function0,
                    // unlike the inputs, which are cast to Function1.
                    closeSlot = ReviewAction(viewModel, 2)
                    composer.a0(closeSlot)
                }
                val closeAction = closeSlot as Function0<*>
                composer.p(false)
                composer.Q(-1400514393)
                // Boolean or does not short-circuit, so composer.f(reviewState) is called even
                // when the view model already changed. The view model is tested with h and the
                // state holder with f.
                val changedSubmit = composer.h(viewModel) or composer.f(reviewState)
                var submitSlot = composer.G()
                if (changedSubmit || submitSlot === emptySlot) {
                    // PairAction captures the g0_2 holder itself, not the ReviewUiState value read
                    // from it above.
                    submitSlot = PairAction(9, viewModel, reviewState)
                    composer.a0(submitSlot)
                }
                val submitAction = submitSlot as Function0<*>
                composer.p(false)
                composer.Q(-1400493749)
                val changedFourth = composer.h(viewModel)
                var fourthSlot = composer.G()
                if (changedFourth || fourthSlot === emptySlot) {
                    fourthSlot = ReviewInputAction(viewModel, 3)
                    composer.a0(fourthSlot)
                }
                val fourthInput = fourthSlot as Function1<*, *>
                composer.p(false)
                composer.Q(-1400490580)
                val changedFifth = composer.h(viewModel)
                var fifthSlot = composer.G()
                if (changedFifth || fifthSlot === emptySlot) {
                    fifthSlot = ReviewInputAction(viewModel, 4)
                    composer.a0(fifthSlot)
                }
                val fifthInput = fifthSlot as Function1<*, *>
                composer.p(false)
                // ReviewSheet.content takes the fourth and fifth inputs after close and
                // submit; keep this argument order.
                ReviewSheet.content(review, firstInput, secondInput, thirdInput, closeAction, submitAction, fourthInput, fifthInput, composer, 0)
            }
            Unit
        }
    }
}
