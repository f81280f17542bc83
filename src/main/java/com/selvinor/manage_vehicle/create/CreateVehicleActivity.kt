/*
 * Shows the shared vehicle form in create mode. After the base onCreate, it fills the form with
 * one string for both the title and the button label, and makes the form editable rather than
 * manual or read-only.
 */
package com.selvinor.manage_vehicle.create

import android.os.Bundle
import com.selvinor.manage_vehicle.ManageVehicleActivity
import com.selvinor.manage_vehicle.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CreateVehicleActivity : ManageVehicleActivity() {
    override val isEditMode: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // showStnk comes from the same extra key that EditVehicleActivity.createIntent writes, and
        // it is false when that extra is absent.
        viewModel.setVehicleDetails(
            title = getString(R.string.create_vehicle_menu_title),
            showStnk = intent.getBooleanExtra("Violation Notification Warning", false),
            buttonLabel = getString(R.string.create_vehicle_menu_title),
            manualMode = false,
            readOnly = false,
        )
    }

}
