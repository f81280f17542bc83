package app.review;

import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.compose.runtime.MutableState;

import com.selvinor.review.ui.ParkingReviewViewModel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The review result dialog's dismissal: reports the rating, clears successReview, then dismisses. (The
 * WorkManager step that the shrinker merged into this class stands in ReviewTask.2.java.)
 */
public final class ReviewTask implements Function0 {
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;
    public final Object f$3;

    public ReviewTask(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
        this.f$3 = obj4;
    }

    @Override
    public final Object invoke() {
        MutableStateFlow mutableStateFlow;
        Object value;
        int $r8$classId = this.$r8$classId;
        Object obj = this.f$2;
        Object obj2 = this.f$3;
        Object obj3 = this.f$0;
        switch ($r8$classId) {
            default:
                Pair successReview = ((ParkingReviewUiState) ((MutableState) obj2).getValue()).getSuccessReview();
                // A missing successReview becomes a pair of nulls, so the reads below need no null
                // check.
                if (successReview == null) {
                    successReview = new Pair<>(null, null);
                }
                Integer first = (Integer) successReview.getFirst();
                Integer second = (Integer) successReview.getSecond();
                // Falls back to a rating of 5 when none was given
                Integer rating = second != null ? second.intValue() : 5;
                ((Function1) obj3).invoke(rating);
                ParkingReviewViewModel parkingReviewViewModel = (ParkingReviewViewModel) this.f$1;
                // Retry loop: the copy is rebuilt from the latest value until compareAndSet accepts it.
                do {
                    mutableStateFlow = parkingReviewViewModel.uiState;
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, ParkingReviewUiState.copy$default((ParkingReviewUiState) value, null, null, null, null, null, null, false, false, null, null, 511)));
                ((Function0) obj).invoke();
                return Unit.INSTANCE;
        }
    }
}
