package com.selvinor.select_insurance

import androidx.lifecycle.ViewModel
import app.dialog.ObservedOnceLiveData
import app.ui.holder.ServiceHolder
import insurance.select.SelectInsuranceModel

/**
 * Holds the state for the insurance selection screen; only the service holder is injected.
 */
class SelectInsuranceViewModel(
    private val serviceHolder: ServiceHolder,
) : ViewModel() {

    val loadingState = ObservedOnceLiveData<Boolean>()
    val errorState = ObservedOnceLiveData<String?>()
    val selectedState = ObservedOnceLiveData<SelectInsuranceModel>()
    val navigationEvents = ObservedOnceLiveData<Boolean>()
    val submitEvents = ObservedOnceLiveData<Boolean>()
    val dismissEvents = ObservedOnceLiveData<Unit>()

    /**
     * Starts empty and insuranceConfig starts null, so readers must handle both before anything is
     * assigned.
     */
    var insuranceList: List<SelectInsuranceModel> = emptyList()
    var insuranceConfig: SelectInsuranceModel? = null
}
