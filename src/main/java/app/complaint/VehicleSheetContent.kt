/*
 * Supplies the body of a vehicle-selection sheet in one of two forms, fixed by which constructor
 * builds it. The complaint form (kind 0) expects PaddingValues as its argument and wraps a
 * VehicleSheetBody in a Surface padded by those insets. The select-vehicle form (kind 1) ignores
 * its argument. It reads the view model's vehicle list as Compose state, unwraps two MutableState
 * values, and passes them along with remembered callbacks to SelectVehicleContent. The fields are
 * stored untyped and cast back in invoke, so each constructor's argument types must match the
 * casts of its branch.
 */
package app.complaint

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.selvinor.faq.R
import com.selvinor.select_vehicle.compose.SelectVehicleViewModelCompose
import keyinput.SelectVehicleContent
import selectvehicle.SelectVehicleAction
import app.selectvehicle.SelectVehicleUiState
import sheetcallbacks.VehicleSelectCallback
import vehicleinput.VehicleInputCallback

/**
 * Private so that `kind` can only be set through the two typed constructors below, which keeps it
 * consistent with the casts in invoke.
 */
class VehicleSheetContent private constructor(
    private val kind: Int,
    private val state: Any,
    private val onSelect: Function1<*, *>,
    private val onAction: Function0<*>,
    private val v: Any,
    private val w: Any,
) : @Composable (Any) -> Unit {

    /**
     * Complaint form, where `v` and `w` are callbacks forwarded unchanged to VehicleSheetBody.
     */
    constructor(
        state: ComplaintUiState,
        onSelect: Function1<*, *>,
        v: Function1<*, *>,
        w: Function1<*, *>,
        onAction: Function0<*>
    ) : this(0, state, onSelect, onAction, v, w)

    /**
     * Select-vehicle form, where `v` must hold a SelectVehicleUiState and `w` must hold a String,
     * or the casts in invoke throw.
     */
    constructor(
        compose: SelectVehicleViewModelCompose,
        onSelect: Function1<*, *>,
        onAction: Function0<*>,
        v: MutableState<*>,
        w: MutableState<*>
    ) : this(1, compose, onSelect, onAction, v, w)

    @Composable
    override fun invoke(p1: Any) {
        if (kind == 0) {
            // Sheet surface placed inside the insets handed in by the host layout
            val padding = p1 as PaddingValues
            val bottomPad = padding.calculateBottomPadding()
            // The top inset gets an extra size_measurement_4 gap, while the bottom uses the inset
            // alone.
            val topPad = dimensionResource(R.dimen.size_measurement_4) + padding.calculateTopPadding()
            Surface(
                modifier = Modifier.padding(
                    top = topPad,
                    bottom = bottomPad
                ),
                content = VehicleSheetBody(
                    state as ComplaintUiState,
                    onSelect,
                    v as Function1<*, *>,
                    w as Function1<*, *>,
                    onAction,
                    0
                )
            )
        } else {
            val vm = state as SelectVehicleViewModelCompose
            // collectAsState makes this content recompose whenever the view model's vehicle list
            // emits.
            val vehicleList = vm.vehicleList.collectAsState()
            val renewSheetState = (v as MutableState<*>).value as SelectVehicleUiState
            // Despite its name, this value is the collected vehicle list, cast to List.
            val errorMessage = vehicleList.value as List<*>
            val tokenState = (w as MutableState<*>).value as String

            // Each callback is remembered so it is recreated only when its keys change. The
            // trailing numbers select the action that each callback object performs.
            val onGrantClick = remember(vm) { VehicleInputCallback(vm, 1) }
            val onAddVehicle = remember(vm) { SelectVehicleAction(vm, 3) }
            val openLoginDialog = remember(onSelect, vm, onAction) {
                VehicleSelectCallback(onSelect, vm, onAction, 5)
            }
            val onDismissClick = remember(vm) { SelectVehicleAction(vm, 4) }

            SelectVehicleContent(
                renewSheetState,
                errorMessage,
                onGrantClick,
                onAddVehicle,
                openLoginDialog,
                onDismissClick,
                tokenState
            )
        }
    }
}
