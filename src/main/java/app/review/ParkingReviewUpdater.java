/*
 * Zero-argument callback that rewrites the captured ParkingReviewViewModel's uiState, choosing by
 * $r8$classId among three variants of one copy$default call. Case 0 passes mask 767, case 1 passes
 * 959, and every other id passes 959 with true as the seventh argument instead of false. Each
 * variant retries until its copy is stored and then returns Unit.
 */
package app.review;

import kotlinx.coroutines.flow.MutableStateFlow;

import com.selvinor.review.ui.ParkingReviewViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ParkingReviewUpdater implements Function0 {
    public final int $r8$classId;
    public final ParkingReviewViewModel f$0;

    public ParkingReviewUpdater(ParkingReviewViewModel parkingReviewViewModel, int i) {
        this.$r8$classId = i;
        this.f$0 = parkingReviewViewModel;
    }

    @Override
    public final Object invoke() {
        MutableStateFlow mutableStateFlow;
        Object value;
        int $r8$classId = this.$r8$classId;
        ParkingReviewViewModel parkingReviewViewModel = this.f$0;
        switch ($r8$classId) {
            case 0:
                // Rereads uiState on each pass, so a concurrent update between getValue and
                // compareAndSet forces a retry rather than being lost.
                do {
                    mutableStateFlow = parkingReviewViewModel.uiState;
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, ParkingReviewUiState.copy$default((ParkingReviewUiState) value, null, null, null, null, null, null, false, false, null, null, 767)));
                return Unit.INSTANCE;
            case 1:
                do {
                    mutableStateFlow = parkingReviewViewModel.uiState;
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, ParkingReviewUiState.copy$default((ParkingReviewUiState) value, null, null, null, null, null, null, false, false, null, null, 959)));
                return Unit.INSTANCE;
            default:
                // Reached for any id above 1. Differs from case 1 only in the true passed as the
                // seventh argument.
                do {
                    mutableStateFlow = parkingReviewViewModel.uiState;
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, ParkingReviewUiState.copy$default((ParkingReviewUiState) value, null, null, null, null, null, null, true, false, null, null, 959)));
                return Unit.INSTANCE;
        }
    }
}
