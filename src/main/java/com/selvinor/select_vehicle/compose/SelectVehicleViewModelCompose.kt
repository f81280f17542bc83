/*
 * Keeps the Compose vehicle-selection state as value streams: a UI state with a fixed starting
 * value, a query that starts empty, and read-only wrappers over both. The vehicle list is wired
 * once at construction from the query stream and a loading stream and shared in the view model
 * scope. After that, setQuery is what triggers every later list change.
 */
package com.selvinor.select_vehicle.compose

import app.analytics.ProfileTracker
import app.core.PaymentMappersKt
import app.parking.flow.CombinedFlow
import app.parking.flow.FlowOperators
import app.parking.flow.ReadOnlyValueFlow
import app.parking.flow.SharingStrategy
import app.parking.flow.SuspendFlowAdapter
import app.parking.flow.ValueStream
import app.search.flow.FlowWrapper
import app.selectvehicle.LoadVehiclesAction
import app.selectvehicle.ObserveVehiclesAction
import app.selectvehicle.SelectVehicleUiState
import app.selectvehicle.SetLoadingAction
import app.selectvehicle.VehicleListFilter
import app.violations.ViolationDispatcher
import app.violations.ViolationStore
import lifecycle.ViewModelBase
import lifecycle.ViewModelScopes

class SelectVehicleViewModelCompose(
    val violationStore: ViolationStore,
    val violationDispatcher: ViolationDispatcher,
    val profileTracker: ProfileTracker
) : ViewModelBase() {

    val uiState = FlowOperators.mutableState(SelectVehicleUiState(true, false, emptyList<Any>(), false, null, Pair(false, null), null))
    val uiStateReadOnly = ReadOnlyValueFlow(uiState)

    val queryState = FlowOperators.mutableState("")

    val queryReadOnly = ReadOnlyValueFlow(queryState)

    // Combines the query stream with the loaded vehicles and keeps the result as state in the view model scope.
    val vehicles = run {
        val loadVehiclesState = FlowOperators.mutableState(SuspendFlowAdapter(LoadVehiclesAction(this, null)))

        val bufferedQuery = FlowOperators.distinctValues(PaymentMappersKt.adapt(FlowWrapper(queryState, SetLoadingAction(this, null))))

        // The loading stream is read from loadVehiclesState once, here; a value put into
        // loadVehiclesState later never reaches vehiclesFlow.
        val loadVehicles = loadVehiclesState.value as ValueStream

        val vehiclesFlow = CombinedFlow(bufferedQuery, loadVehicles, VehicleListFilter(3, 0, null))

        FlowOperators.shareAsState(FlowWrapper(vehiclesFlow, ObserveVehiclesAction(this, null)), ViewModelScopes.viewModelScope(this), SharingStrategy.standard(), emptyList<Any>())
    }

    fun setQuery(query: String) {
        // Both readers of queryState, queryReadOnly and the vehicles pipeline, see this value.
        queryState.updateState(null, query)
    }

}
