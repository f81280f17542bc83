package app.selectvehicle;

import Df.C0_2;

import com.selvinor.select_vehicle.compose.SelectVehicleViewModelCompose;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectVehicleStateUpdater implements Function0 {
    public final int kind;
    public final SelectVehicleViewModelCompose viewModel;

    public SelectVehicleStateUpdater(SelectVehicleViewModelCompose selectVehicleViewModelCompose, int kind) {
        this.kind = kind;
        this.viewModel = selectVehicleViewModelCompose;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    C0_2 uiState;
                    Object value;
                    // retry until the state update is applied atomically
                    do {
                        uiState = this.viewModel.uiState;
                    } while (!uiState.l(value = uiState.getValue(), SelectVehicleUiState.copy$default((SelectVehicleUiState) value, false, false, false, null, null, null, 119)));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    C0_2 uiState;
                    Object value;
                    do {
                        uiState = this.viewModel.uiState;
                    } while (!uiState.l(value = uiState.getValue(), SelectVehicleUiState.copy$default((SelectVehicleUiState) value, false, false, false, null, null, null, 111)));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    C0_2 uiState;
                    Object value;
                    do {
                        uiState = this.viewModel.uiState;
                    } while (!uiState.l(value = uiState.getValue(), SelectVehicleUiState.copy$default((SelectVehicleUiState) value, false, false, false, null, new Pair(Boolean.valueOf(false), null), null, 95)));
                    return Unit.INSTANCE;
                }
            case 3:
                this.viewModel.setQuery("");
                return Unit.INSTANCE;
            default:
                {
                    C0_2 uiState;
                    Object value;
                    do {
                        uiState = this.viewModel.uiState;
                    } while (!uiState.l(value = uiState.getValue(), SelectVehicleUiState.copy$default((SelectVehicleUiState) value, false, false, true, null, null, null, 119)));
                    return Unit.INSTANCE;
                }
        }
    }
}
