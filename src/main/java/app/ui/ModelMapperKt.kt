package app.ui

import insurance.select.SelectInsuranceModel
import app.insurance.Insurance

/**
 * Field-for-field copy; the image string passes through unchanged.
 */
internal fun Insurance.toDisplayItem(): SelectInsuranceModel {
    val image = image
    return SelectInsuranceModel(
        name = name,
        fee = fee,
        type = type,
        image = image,
        benefits = benefits
    )
}
