package app.core

import androidx.annotation.StringRes

/** One field of the vehicle form that opens a picker: its title, the picker, and the value chosen. */
data class VehicleMenuItem(
    @StringRes val titleRes: Int,
    val onClick: () -> Unit,
    val value: String?
)
