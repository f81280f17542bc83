/*
 * Backs the insurance bottom sheet: sheetEvents carries a nullable one-shot result, and
 * selectedInsurance keeps the current pick between events.
 */
package com.selvinor.select_insurance.select_bottom_sheet

import androidx.lifecycle.ViewModel
import app.dialog.ObservedOnceLiveData
import insurance.select.SelectInsuranceModel

class SelectInsuranceBottomSheetViewModel : ViewModel() {

    val sheetEvents = ObservedOnceLiveData<SelectInsuranceModel?>()

    var selectedInsurance: SelectInsuranceModel? = null
}
