/*
 * Supplies the vehicle types offered for choosing, each with a title string, an icon and a stored
 * value; the two file annotations join these functions into the VehicleSelectorKt class.
 */
@file:JvmName("VehicleSelectorKt")
@file:JvmMultifileClass

package app.ui

import app.vehicle.VehicleTypeItem
import com.selvinor.user_wuzz.R

/**
 * A new list is built on every call, in a fixed order; the SUV entry stores the value PICKUP.
 */
fun vehicleTypes() = listOf(
    VehicleTypeItem(
        title = R.string.vehicle_car,
        iconResId = R.drawable.ic_car,
        value = "CAR"
    ),
    VehicleTypeItem(
        title = R.string.vehicle_motorcycle,
        iconResId = R.drawable.ic_two_wheels,
        value = "MOTORCYCLE"
    ),
    VehicleTypeItem(
        title = R.string.title_vehicle_truck,
        iconResId = R.drawable.ic_truck,
        value = "TRUCK"
    ),
    VehicleTypeItem(
        title = R.string.vehicle_suv,
        iconResId = R.drawable.ic_suv,
        value = "PICKUP"
    )
)
