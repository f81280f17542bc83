/*
 * A no-argument callback that edits the select-vehicle view model, with kind choosing the edit.
 * Kinds 0, 1, 2 and any other value except 3 each replace the current SelectVehicleUiState in
 * uiState with a copy. Each of those writes rereads the value and retries compareAndSet until no
 * other write slipped in between. Kind 3 instead clears the search text through setQuery.
 */
package app.selectvehicle;

import kotlinx.coroutines.flow.MutableStateFlow;

import com.selvinor.select_vehicle.compose.SelectVehicleViewModelCompose;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Instances are plain values, so one class can serve every handler and the view model is only
 * touched when invoke runs.
 */
public final class SelectVehicleStateUpdater implements Function0 {
    /**
     * Selects the branch in invoke: 3 clears the query, and any value other than 0 to 3 falls to
     * the default branch.
     */
    public final int kind;
    public final SelectVehicleViewModelCompose viewModel;

    public SelectVehicleStateUpdater(SelectVehicleViewModelCompose selectVehicleViewModelCompose, int kind) {
        this.kind = kind;
        this.viewModel = selectVehicleViewModelCompose;
    }

    @Override
    public final Object invoke() {
        // Set bits in the last copy$default argument keep the current value of that property and
        // clear bits take the argument passed. Here 119 is 127 minus 8, 111 is 127 minus 16 and 95
        // is 127 minus 32, so each branch replaces one different property.
        switch (this.kind) {
            case 0:
                {
                    MutableStateFlow uiState;
                    Object value;
                    // retry until the state update is applied atomically
                    do {
                        uiState = this.viewModel.uiState;
                    } while (!uiState.compareAndSet(value = uiState.getValue(), SelectVehicleUiState.copy$default((SelectVehicleUiState) value, false, false, false, null, null, null, 119)));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    MutableStateFlow uiState;
                    Object value;
                    do {
                        uiState = this.viewModel.uiState;
                    } while (!uiState.compareAndSet(value = uiState.getValue(), SelectVehicleUiState.copy$default((SelectVehicleUiState) value, false, false, false, null, null, null, 111)));
                    return Unit.INSTANCE;
                }
            // Bit 5 is clear in 95, so the sixth argument, a Pair of false and null, is written
            // into the state.
            case 2:
                {
                    MutableStateFlow uiState;
                    Object value;
                    do {
                        uiState = this.viewModel.uiState;
                    } while (!uiState.compareAndSet(value = uiState.getValue(), SelectVehicleUiState.copy$default((SelectVehicleUiState) value, false, false, false, null, new Pair(Boolean.valueOf(false), null), null, 95)));
                    return Unit.INSTANCE;
                }
            // This needs no retry loop because setQuery does the update itself.
            case 3:
                this.viewModel.setQuery("");
                return Unit.INSTANCE;
            default:
                {
                    MutableStateFlow uiState;
                    Object value;
                    do {
                        uiState = this.viewModel.uiState;
                    } while (!uiState.compareAndSet(value = uiState.getValue(), SelectVehicleUiState.copy$default((SelectVehicleUiState) value, false, false, true, null, null, null, 119)));
                    return Unit.INSTANCE;
                }
        }
    }
}
