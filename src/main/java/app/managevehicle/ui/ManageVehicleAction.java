/*
 * Carries out one action of the manage-vehicle screen against the activity's view model, chosen by
 * an integer kind fixed at construction. Most kinds rewrite one field of the view model's uiState
 * through copy$default inside a compare-and-set loop. Four kinds call a dismiss method on the view
 * model, one goes through the activity's back-press dispatcher, and three start a coroutine job in
 * the view model's scope. Every branch returns Unit.
 */
package app.managevehicle.ui;

import com.selvinor.manage_vehicle.ManageVehicleActivity;
import com.selvinor.manage_vehicle.ManageVehicleViewModel;

import coroutines.CoroutineLauncher;

import app.parking.flow.MutableStateFlow;

import java.util.List;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

import lifecycle.ViewModelScopes;

// State updates retry the compare-and-set until it succeeds. In each copy call the mask has
// only the bit of the replaced argument cleared; all other fields keep their current values.
public final class ManageVehicleAction implements Function0 {
    /**
     * Chooses the branch in invoke. Values 0 to 18 each have a case, and every other value, 19
     * included, reaches the default branch.
     */
    public final int kind;
    /**
     * Only the activity is kept. Each invocation fetches the view model through getViewModel
     * instead of caching it.
     */
    public final ManageVehicleActivity activity;

    public ManageVehicleAction(ManageVehicleActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // No branch falls through: each case returns from inside its own block or its retry loop.
        switch (this.kind) {
            // Mask -32769 is ~(1 << 15), so only the sixteenth value argument of copy$default is
            // replaced, here with false. Case 14 writes true to the same field.
            case 0: {
                int classInit = ManageVehicleActivity.classInitTrigger;
                ManageVehicleViewModel viewModel = this.activity.getViewModel();
                while (true) {
                    // The value is read again on every pass, so a retry applies the change to
                    // whatever another writer stored in between instead of overwriting it with a
                    // stale copy.
                    MutableStateFlow uiState = viewModel.uiState;
                    Object value = uiState.getValue();
                    ManageVehicleUiState state = (ManageVehicleUiState) value;
                    // The trailing 1 is the second mask. Its bit 0 stays set, so the thirty-third
                    // value argument also keeps its current value.
                    if (uiState.compareAndSet(value, ManageVehicleUiState.copy$default(state, null, false, null, false, false, false, null, null, null, false, false, false, false, false, null, false, false, false, null, null, false, false, false, false, null, null, null, false, false, false, false, false, false, -32769, 1))) {
                        return Unit.INSTANCE;
                    }
                }
            }
            // Cases 1, 6, 7 and 8 leave the change to a view model method and do not touch uiState
            // here.
            case 1: {
                int classInit = ManageVehicleActivity.classInitTrigger;
                this.activity.getViewModel().dismissConfirmation();
                return Unit.INSTANCE;
            }
            // Mask -524289 is ~(1 << 19), so the twentieth value argument, given as null, replaces
            // that field.
            case 2: {
                int classInit = ManageVehicleActivity.classInitTrigger;
                ManageVehicleViewModel viewModel = this.activity.getViewModel();
                while (true) {
                    MutableStateFlow uiState = viewModel.uiState;
                    Object value = uiState.getValue();
                    ManageVehicleUiState state = (ManageVehicleUiState) value;
                    if (uiState.compareAndSet(value, ManageVehicleUiState.copy$default(state, null, false, null, false, false, false, null, null, null, false, false, false, false, false, null, false, false, false, null, null, false, false, false, false, null, null, null, false, false, false, false, false, false, -524289, 1))) {
                        return Unit.INSTANCE;
                    }
                }
            }
            // Mask -1048577 is ~(1 << 20), which sets the twenty-first field to false. The
            // empty-brand path of case 10 sets the same field to true.
            case 3: {
                int classInit = ManageVehicleActivity.classInitTrigger;
                ManageVehicleViewModel viewModel = this.activity.getViewModel();
                while (true) {
                    MutableStateFlow uiState = viewModel.uiState;
                    Object value = uiState.getValue();
                    ManageVehicleUiState state = (ManageVehicleUiState) value;
                    if (uiState.compareAndSet(value, ManageVehicleUiState.copy$default(state, null, false, null, false, false, false, null, null, null, false, false, false, false, false, null, false, false, false, null, null, false, false, false, false, null, null, null, false, false, false, false, false, false, -1048577, 1))) {
                        return Unit.INSTANCE;
                    }
                }
            }
            // Mask -65537 is ~(1 << 16). The seventeenth field becomes false here and true in case
            // 18.
            case 4: {
                int classInit = ManageVehicleActivity.classInitTrigger;
                ManageVehicleViewModel viewModel = this.activity.getViewModel();
                while (true) {
                    MutableStateFlow uiState = viewModel.uiState;
                    Object value = uiState.getValue();
                    ManageVehicleUiState state = (ManageVehicleUiState) value;
                    if (uiState.compareAndSet(value, ManageVehicleUiState.copy$default(state, null, false, null, false, false, false, null, null, null, false, false, false, false, false, null, false, false, false, null, null, false, false, false, false, null, null, null, false, false, false, false, false, false, -65537, 1))) {
                        return Unit.INSTANCE;
                    }
                }
            }
            // Mask -33554433 is ~(1 << 25), so the twenty-sixth field gets a Pair of false and
            // null. A new Pair is allocated on each retry.
            case 5: {
                int classInit = ManageVehicleActivity.classInitTrigger;
                ManageVehicleViewModel viewModel = this.activity.getViewModel();
                while (true) {
                    MutableStateFlow uiState = viewModel.uiState;
                    Object value = uiState.getValue();
                    ManageVehicleUiState state = (ManageVehicleUiState) value;
                    if (uiState.compareAndSet(value, ManageVehicleUiState.copy$default(state, null, false, null, false, false, false, null, null, null, false, false, false, false, false, null, false, false, false, null, null, false, false, false, false, null, new Pair(Boolean.FALSE, null), null, false, false, false, false, false, false, -33554433, 1))) {
                        return Unit.INSTANCE;
                    }
                }
            }
            case 6: {
                int classInit = ManageVehicleActivity.classInitTrigger;
                this.activity.getViewModel().dismissDialog();
                return Unit.INSTANCE;
            }
            case 7: {
                int classInit = ManageVehicleActivity.classInitTrigger;
                this.activity.getViewModel().dismissFormError();
                return Unit.INSTANCE;
            }
            case 8: {
                int classInit = ManageVehicleActivity.classInitTrigger;
                this.activity.getViewModel().dismissLoading();
                return Unit.INSTANCE;
            }
            // Goes only through the activity's back-press dispatcher. The view model is not looked
            // up.
            case 9:
                this.activity.getOnBackPressedDispatcher().d();
                return Unit.INSTANCE;
            // The flow is fetched once, and the brand is read once before either loop. The brand
            // is not re-checked when a compare-and-set retries, although the state value is
            // re-read on each pass.
            case 10: {
                MutableStateFlow uiState = this.activity.getViewModel().uiState;
                String brand = ((ManageVehicleUiState) uiState.getValue()).currentVehicle.brand;
                // A non-empty brand, for example "BMW", sets the thirteenth field to true (mask
                // -4097 = ~(1 << 12)). A null or empty brand instead sets the twenty-first field
                // to true (mask -1048577 = ~(1 << 20)).
                if (brand != null && brand.length() != 0) {
                    while (true) {
                        Object value = uiState.getValue();
                        ManageVehicleUiState state = (ManageVehicleUiState) value;
                        if (uiState.compareAndSet(value, ManageVehicleUiState.copy$default(state, null, false, null, false, false, false, null, null, null, false, false, false, true, false, null, false, false, false, null, null, false, false, false, false, null, null, null, false, false, false, false, false, false, -4097, 1))) {
                            return Unit.INSTANCE;
                        }
                    }
                } else {
                    while (true) {
                        Object value = uiState.getValue();
                        ManageVehicleUiState state = (ManageVehicleUiState) value;
                        if (uiState.compareAndSet(value, ManageVehicleUiState.copy$default(state, null, false, null, false, false, false, null, null, null, false, false, false, false, false, null, false, false, false, null, null, true, false, false, false, null, null, null, false, false, false, false, false, false, -1048577, 1))) {
                            return Unit.INSTANCE;
                        }
                    }
                }
            }
            // Mask -8193 is ~(1 << 13), so only the fourteenth field changes, to true.
            case 11: {
                ManageVehicleViewModel viewModel = this.activity.getViewModel();
                while (true) {
                    MutableStateFlow uiState = viewModel.uiState;
                    Object value = uiState.getValue();
                    ManageVehicleUiState state = (ManageVehicleUiState) value;
                    if (uiState.compareAndSet(value, ManageVehicleUiState.copy$default(state, null, false, null, false, false, false, null, null, null, false, false, false, false, true, null, false, false, false, null, null, false, false, false, false, null, null, null, false, false, false, false, false, false, -8193, 1))) {
                        return Unit.INSTANCE;
                    }
                }
            }
            // Mask -2049 is ~(1 << 11), so only the twelfth field changes, to true.
            case 12: {
                ManageVehicleViewModel viewModel = this.activity.getViewModel();
                while (true) {
                    MutableStateFlow uiState = viewModel.uiState;
                    Object value = uiState.getValue();
                    ManageVehicleUiState state = (ManageVehicleUiState) value;
                    if (uiState.compareAndSet(value, ManageVehicleUiState.copy$default(state, null, false, null, false, false, false, null, null, null, false, false, true, false, false, null, false, false, false, null, null, false, false, false, false, null, null, null, false, false, false, false, false, false, -2049, 1))) {
                        return Unit.INSTANCE;
                    }
                }
            }
            // The Triple is rebuilt from the state read on each pass, so a retry uses the vehicle
            // as it then stands. Mask -16385 is ~(1 << 14), which replaces the fifteenth field.
            case 13: {
                ManageVehicleViewModel viewModel = this.activity.getViewModel();
                while (true) {
                    MutableStateFlow uiState = viewModel.uiState;
                    Object value = uiState.getValue();
                    ManageVehicleUiState state = (ManageVehicleUiState) value;
                    ManageVehicleModel vehicle = state.currentVehicle;
                    // Both values are turned into text with String.valueOf before going into the
                    // Triple.
                    String machineNumber = String.valueOf(vehicle.machineNumber);
                    String skeletonNumber = String.valueOf(vehicle.skeletonNumber);
                    List imageUrls = vehicle.identificationImageUrls;
                    // A null image list becomes the empty list, so the Triple's third element is
                    // never null.
                    if (imageUrls == null) {
                        imageUrls = EmptyList.INSTANCE;
                    }
                    if (uiState.compareAndSet(value, ManageVehicleUiState.copy$default(state, null, false, null, false, false, false, null, null, null, false, false, false, false, false, new Triple(machineNumber, skeletonNumber, imageUrls), false, false, false, null, null, false, false, false, false, null, null, null, false, false, false, false, false, false, -16385, 1))) {
                        return Unit.INSTANCE;
                    }
                }
            }
            case 14: {
                ManageVehicleViewModel viewModel = this.activity.getViewModel();
                while (true) {
                    MutableStateFlow uiState = viewModel.uiState;
                    Object value = uiState.getValue();
                    ManageVehicleUiState state = (ManageVehicleUiState) value;
                    if (uiState.compareAndSet(value, ManageVehicleUiState.copy$default(state, null, false, null, false, false, false, null, null, null, false, false, false, false, false, null, true, false, false, null, null, false, false, false, false, null, null, null, false, false, false, false, false, false, -32769, 1))) {
                        return Unit.INSTANCE;
                    }
                }
            }
            // A new PrimaryActionJob holding the view model is created per invocation and handed
            // to CoroutineLauncher.launch with that view model's scope. invoke then returns Unit
            // without reading any result.
            case 15: {
                ManageVehicleViewModel viewModel = this.activity.getViewModel();
                CoroutineLauncher.launch(ViewModelScopes.viewModelScope(viewModel), null, 0, new PrimaryActionJob(viewModel, null), 3);
                return Unit.INSTANCE;
            }
            // Same pattern as case 15, but with a SecondaryActionJob.
            case 16: {
                ManageVehicleViewModel viewModel = this.activity.getViewModel();
                CoroutineLauncher.launch(ViewModelScopes.viewModelScope(viewModel), null, 0, new SecondaryActionJob(viewModel, null), 3);
                return Unit.INSTANCE;
            }
            // isEditMode is read once from the current state. True starts an UpdateVehicleJob and
            // false a CreateVehicleJob, each in the view model's scope.
            case 17: {
                ManageVehicleViewModel viewModel = this.activity.getViewModel();
                if (((ManageVehicleUiState) viewModel.uiState.getValue()).isEditMode) {
                    CoroutineLauncher.launch(ViewModelScopes.viewModelScope(viewModel), null, 0, new UpdateVehicleJob(viewModel, null), 3);
                } else {
                    CoroutineLauncher.launch(ViewModelScopes.viewModelScope(viewModel), null, 0, new CreateVehicleJob(viewModel, null), 3);
                }
                return Unit.INSTANCE;
            }
            // Mask -65537 targets the seventeenth field again, this time writing true. Case 4 sets
            // it back to false.
            case 18: {
                ManageVehicleViewModel viewModel = this.activity.getViewModel();
                while (true) {
                    MutableStateFlow uiState = viewModel.uiState;
                    Object value = uiState.getValue();
                    ManageVehicleUiState state = (ManageVehicleUiState) value;
                    if (uiState.compareAndSet(value, ManageVehicleUiState.copy$default(state, null, false, null, false, false, false, null, null, null, false, false, false, false, false, null, false, true, false, null, null, false, false, false, false, null, null, null, false, false, false, false, false, false, -65537, 1))) {
                        return Unit.INSTANCE;
                    }
                }
            }
            // Reached for kind 19 and any other value without a case. Mask -1025 is ~(1 << 10),
            // which sets the eleventh field to true.
            default: {
                ManageVehicleViewModel viewModel = this.activity.getViewModel();
                while (true) {
                    MutableStateFlow uiState = viewModel.uiState;
                    Object value = uiState.getValue();
                    ManageVehicleUiState state = (ManageVehicleUiState) value;
                    if (uiState.compareAndSet(value, ManageVehicleUiState.copy$default(state, null, false, null, false, false, false, null, null, null, false, true, false, false, false, null, false, false, false, null, null, false, false, false, false, null, null, null, false, false, false, false, false, false, -1025, 1))) {
                        return Unit.INSTANCE;
                    }
                }
            }
        }
    }
}
