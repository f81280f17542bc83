/*
 * Logs an initial-load event for the vehicle list page and leaves the screen state unchanged.
 */
package app.vehicle_list

import com.selvinor.user_vehicle.VehicleListViewModel

suspend fun VehicleListViewModel.initialLoad() {
    // Log initial load event
    apiClient.fillDeviceInfo("Vehicle - Initial Load", hashMapOf("page" to "Vehicle list page"), false)
}
