/*
 * Exposes the insurance selection screen's state to observers: six ObservedOnceLiveData channels
 * carry loading, error, selection, navigation, submit and dismiss signals, and two plain fields
 * hold the loaded list and the chosen configuration.
 */
package com.selvinor.select_insurance

import androidx.lifecycle.ViewModel
import app.dialog.ObservedOnceLiveData
import insurance.select.SelectInsuranceModel

/**
 * Holds the state for the insurance selection screen; only the insurance fetch is injected.
 */
class SelectInsuranceViewModel(
    val fetchInsurances: FetchInsurancesUseCase,
) : ViewModel() {

    val loadingState = ObservedOnceLiveData<Boolean>()
    val errorState = ObservedOnceLiveData<Any?>()
    val selectedState = ObservedOnceLiveData<SelectInsuranceModel>()
    val navigationEvents = ObservedOnceLiveData<Boolean>()
    val submitEvents = ObservedOnceLiveData<Boolean>()
    val dismissEvents = ObservedOnceLiveData<List<SelectInsuranceModel>>()

    /**
     * Starts empty and is replaced by direct assignment.
     */
    var insuranceList: List<SelectInsuranceModel> = emptyList()
    var insuranceConfig: SelectInsuranceModel? = null
}
