/*
 * Wraps one integer action code and a LocationDetailActivity as a no-argument callback. Calling
 * invoke picks a branch by the code: code 0 delegates to the view model's reset, code 1 finishes
 * the activity, and every other code rewrites the view model's state flow. Each rewrite reads the
 * current LocationDetailUiState, builds an altered copy with copy$default, and publishes it with
 * compareAndSet. If another writer replaced the value in between, the loop rebuilds the copy and
 * tries again. The view model is fetched through getViewModel on every invoke rather than held in
 * a field.
 */
package app.location.detail;

import com.selvinor.location_detail.LocationDetailActivity;
import com.selvinor.location_detail.LocationDetailViewModel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Handlers of LocationDetailActivity; each action either finishes the activity
 * or atomically updates the view model's LocationDetailUiState.
 */
public final class LocationDetailAction implements Function0 {
    /**
     * Picks the branch in invoke. Codes 0 through 7 have their own cases, and any other value,
     * negatives included, falls to the default branch.
     */
    public final int action;
    /**
     * Supplies the view model on each call and is the activity that code 1 finishes.
     */
    public final LocationDetailActivity activity;

    public LocationDetailAction(LocationDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Always returns Unit.INSTANCE, so callers get nothing back and only the side effect matters.
     */
    @Override
    public Object invoke() {
        switch (action) {
            // Code 0 changes no state here and leaves the whole reset to the view model.
            case 0:
                int flagOnlyLocationDetail = LocationDetailActivity.FLAG_DEFAULT;
                activity.getViewModel().reset();
                return Unit.INSTANCE;
            case 1:
                activity.finish();
                return Unit.INSTANCE;
            case 2:
                int flagOnlyLocationDetail1 = LocationDetailActivity.FLAG_DEFAULT;
                LocationDetailViewModel vm = activity.getViewModel();
                MutableStateFlow state = vm.state;
                // When compareAndSet fails because a newer state was published after getValue, the
                // copy is rebuilt from that newer value, so a concurrent update is not
                // overwritten.
                do {
                    Object old = state.getValue();
                    LocationDetailUiState oldState = (LocationDetailUiState) old;
                    // The location id is read from the flow again, and a null id is passed on as
                    // 0, while for example id 42 is passed as 42.
                    Integer id = ((LocationDetailUiState) state.getValue()).locationId;
                    // Set bits in the trailing mask make copy$default keep oldState's value for
                    // the matching field, so only arguments whose bits are clear change the state.
                    if (state.compareAndSet(old, LocationDetailUiState.copy$default(
                            oldState, null, null, null, null, null, null, null, null, 0, null,
                            false, null, null, false, false, 0.0, 0.0, false,
                            id != null ? id : 0, false, false, null, null, null,
                            null, 33292287))) break;
                } while (true);
                return Unit.INSTANCE;
            case 3:
                int flagOnlyLocationDetail2 = LocationDetailActivity.FLAG_DEFAULT;
                LocationDetailViewModel vm2 = activity.getViewModel();
                MutableStateFlow state2 = vm2.state;
                do {
                    Object old2 = state2.getValue();
                    LocationDetailUiState oldState2 = (LocationDetailUiState) old2;
                    // Code 3 uses no value read from the old state, so running it twice gives the
                    // same state as running it once.
                    if (state2.compareAndSet(old2, LocationDetailUiState.copy$default(
                            oldState2, null, null, null, null, null, null, null, null, 0, null,
                            false, null, null, false, false, 0.0, 0.0, false, null, false,
                            true, null, null, null, null, 32505855))) break;
                } while (true);
                return Unit.INSTANCE;
            case 4:
                int flagOnlyLocationDetail3 = LocationDetailActivity.FLAG_DEFAULT;
                LocationDetailViewModel vm3 = activity.getViewModel();
                MutableStateFlow state3 = vm3.state;
                LocationDetailUiState uiState = (LocationDetailUiState) state3.getValue();
                // Code 4 writes in two of three cases: reservable with isVvipParking, or not
                // reservable. With reservable true and isVvipParking() false it returns without
                // any write.
                if (uiState.reservable) {
                    LocationDetailUiState uiState2 = (LocationDetailUiState) state3.getValue();
                    if (uiState2.isVvipParking()) {
                        do {
                            Object old3 = state3.getValue();
                            LocationDetailUiState oldState3 = (LocationDetailUiState) old3;
                            if (state3.compareAndSet(old3, LocationDetailUiState.copy$default(
                                    oldState3, null, null, null, null, null, null, null, null, 0, null,
                                    false, null, null, false, false, 0.0, 0.0, false, null, true,
                                    false, null, null, null, null, 33030143))) break;
                        } while (true);
                    }
                } else {
                    // A non-reservable location gets the same literals and the same mask as the
                    // VVIP case above.
                    do {
                        Object old4 = state3.getValue();
                        LocationDetailUiState oldState4 = (LocationDetailUiState) old4;
                        if (state3.compareAndSet(old4, LocationDetailUiState.copy$default(
                                oldState4, null, null, null, null, null, null, null, null, 0, null,
                                false, null, null, false, false, 0.0, 0.0, false, null, true,
                                false, null, null, null, null, 33030143))) break;
                    } while (true);
                }
                return Unit.INSTANCE;
            case 5:
                int flagOnlyLocationDetail4 = LocationDetailActivity.FLAG_DEFAULT;
                LocationDetailViewModel vm4 = activity.getViewModel();
                MutableStateFlow state4 = vm4.state;
                do {
                    Object old5 = state4.getValue();
                    LocationDetailUiState oldState5 = (LocationDetailUiState) old5;
                    // Code 5 negates showAboutFacility of the very state being replaced, so after
                    // a lost race the flip is recomputed from the newer value rather than applied
                    // twice.
                    if (state4.compareAndSet(old5, LocationDetailUiState.copy$default(
                            oldState5, null, null, null, null, null, null, null, null, 0, null,
                            false, null, null, !oldState5.showAboutFacility,
                            false, 0.0, 0.0, false, null, false, false, null, null, null, null,
                            33546239))) break;
                } while (true);
                return Unit.INSTANCE;
            case 6:
                int flagOnlyLocationDetail5 = LocationDetailActivity.FLAG_DEFAULT;
                LocationDetailViewModel vm5 = activity.getViewModel();
                MutableStateFlow state5 = vm5.state;
                do {
                    Object old6 = state5.getValue();
                    LocationDetailUiState oldState6 = (LocationDetailUiState) old6;
                    // Code 6 toggles showQBAccess the same way, negating the value held by the
                    // state it replaces.
                    if (state5.compareAndSet(old6, LocationDetailUiState.copy$default(
                            oldState6, null, null, null, null, null, null, null, null, 0, null,
                            false, null, null, false, false,
                            0.0, 0.0, !oldState6.showQBAccess, null, false, false, null, null, null, null,
                            33423359))) break;
                } while (true);
                return Unit.INSTANCE;
            case 7:
                int flagOnlyLocationDetail6 = LocationDetailActivity.FLAG_DEFAULT;
                LocationDetailViewModel vm6 = activity.getViewModel();
                MutableStateFlow state6 = vm6.state;
                do {
                    Object old7 = state6.getValue();
                    LocationDetailUiState oldState7 = (LocationDetailUiState) old7;
                    // Code 7 passes the current locationId as read, possibly null, without the 0
                    // fallback that code 2 applies.
                    if (state6.compareAndSet(old7, LocationDetailUiState.copy$default(
                            oldState7, null, null, null, null, null, null, null, null, 0, null,
                            false, null, null, false, false, 0.0, 0.0, false, null, false,
                            false, null, null, ((LocationDetailUiState) state6.getValue()).locationId,
                            null, 25165823))) break;
                } while (true);
                return Unit.INSTANCE;
            default:
                int flagOnlyLocationDetail7 = LocationDetailActivity.FLAG_DEFAULT;
                LocationDetailViewModel vm7 = activity.getViewModel();
                MutableStateFlow state7 = vm7.state;
                do {
                    Object old8 = state7.getValue();
                    LocationDetailUiState oldState8 = (LocationDetailUiState) old8;
                    // The default branch packs the old state's latitude and longitude into one
                    // kotlin Pair argument.
                    if (state7.compareAndSet(old8, LocationDetailUiState.copy$default(
                            oldState8, null, null, null, null, null, null, null, null, 0, null,
                            false, null, null, false, false, 0.0, 0.0, false, null, false,
                            false, null, null, null, new Pair(oldState8.latitude, oldState8.longitude),
                            16777215))) break;
                } while (true);
                return Unit.INSTANCE;
        }
    }
}
