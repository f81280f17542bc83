package app.ui

import insurance.select.SelectInsuranceModel
import app.insurance.Insurance

/**
 * Field-for-field copy; the image string passes through unchanged as planImageBase64.
 */
internal fun Insurance.toDisplayItem(): SelectInsuranceModel {
    val image = image
    return SelectInsuranceModel(
        title = name,
        description = benefits,
        premium = fee,
        planType = type,
        planImageBase64 = image
    )
}
