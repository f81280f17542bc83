/*
 * Zero-argument callback bound to a MissionHistoryDetailsActivity, whose $r8$classId picks one of
 * two actions when invoked. With id 0 it replaces the view model's UI state with a copy that keeps
 * the current model and passes null as the second argument. Any other id finishes the activity.
 * Both paths return Unit.
 */
package app.missiondetails;

import kotlinx.coroutines.flow.MutableStateFlow;

import com.selvinor.user_loyalty.ui.mission.history.details.MissionHistoryDetailsActivity;
import com.selvinor.user_loyalty.ui.mission.history.details.MissionHistoryDetailsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MissionDetailsAction implements Function0 {
    public final int $r8$classId;
    public final MissionHistoryDetailsActivity f$0;

    public MissionDetailsAction(MissionHistoryDetailsActivity missionHistoryDetailsActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = missionHistoryDetailsActivity;
    }

    @Override
    public final Object invoke() {
        MutableStateFlow mutableStateFlow;
        Object value;
        int $r8$classId = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        MissionHistoryDetailsActivity missionHistoryDetailsActivity = this.f$0;
        switch ($r8$classId) {
            case 0:
                int i = MissionHistoryDetailsActivity.$stable;
                MissionHistoryDetailsViewModel missionHistoryDetailsViewModel = missionHistoryDetailsActivity.getViewModel();
                // Compare-and-set retry: the copy is built from the value just read, so if another
                // writer changes uiState in between, compareAndSet fails and the loop rereads
                // instead of overwriting that change.
                do {
                    mutableStateFlow = missionHistoryDetailsViewModel.getUiState();
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, ((MissionHistoryDetailsUiState) value).copy(((MissionHistoryDetailsUiState) value).getModel(), null)));
                break;
            // Every id other than 0 lands here, so 1 and 7 alike close the activity.
            default:
                missionHistoryDetailsActivity.finish();
                break;
        }
        return unit;
    }
}
