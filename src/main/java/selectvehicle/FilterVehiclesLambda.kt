/*
 * Keeps only the view model's selectedVehicles whose plate number contains the query, ignoring
 * spaces and case, and emits that filtered list once to the collector it is invoked with.
 */
package selectvehicle

import kotlinx.coroutines.flow.FlowCollector
import com.selvinor.select_vehicle.SelectVehicleViewModel

internal class FilterVehiclesLambda(
    private val viewModel: SelectVehicleViewModel,
    private val query: String,
) : suspend (FlowCollector<List<SelectVehicleModel>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<SelectVehicleModel>>) {
        // Plate numbers are compared without spaces and case-insensitively.
        val matches = viewModel.selectedVehicles.filter { vehicle ->
            val plate = vehicle.plateNumber.toString().replace(" ", "").lowercase()
            val normalizedQuery = query.replace(" ", "").lowercase()
            // A query that is all spaces or empty matches every vehicle; e.g. query " Ab 1"
            // becomes "ab1" and matches plate "XAB 12", whose normalized form is "xab12".
            plate.contains(normalizedQuery, false)
        }
        collector.emit(matches)
    }
}
