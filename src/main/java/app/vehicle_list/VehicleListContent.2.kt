package app.vehicle_list

import androidx.compose.runtime.Composable
import app.core.VehicleList

// The vehicle list preview of VehicleListContent.kt, moved here unchanged (left out): app.core.VehicleList of this
// shape (vehicleList, onDelete) is in no file.

// Sample data for previewing the vehicle list
internal val vehicleListPreviewContent: @Composable () -> Unit = {
    VehicleList(
        vehicleList = listOf(
            VehicleListModel(
                3442,
                "ed4b1713-1e2a-4cbe-a2e0-abe391711080",
                "Black",
                "BLACK",
                "A111 D",
                "Audi",
                "A 111 D",
                true,
                "A3",
                1971,
                "CAR",
                emptyList(),
                true,
                true,
                false,
                "3456543",
                "56787656"
            )
        ),
        onDelete = {}
    )
}
