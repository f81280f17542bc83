package com.selvinor.wuzz_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen fills any missing key from the Kotlin default, so absent fields become null, and
 * both canUpdate flags become true. An explicit JSON null for either canUpdate flag throws,
 * because they are non-null. isExpiredMembershipAutoPay reads the "isAutoPaySelvinor" key, so
 * renaming the property leaves the wire name unchanged.
 */
@JsonClass(generateAdapter = true)
data class GetWuzzDetailResponse(
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "isAutoApprove")
    val isAutoApprove: Boolean? = null,
    @Json(name = "smartTagIdentifier")
    val smartTagIdentifier: String? = null,
    @Json(name = "smartTagStatus")
    val smartTagStatus: String? = null,
    @Json(name = "uuid")
    val uuid: String? = null,
    @Json(name = "vehiclePlateNumber")
    val vehiclePlateNumber: String? = null,
    @Json(name = "vehicleType")
    val vehicleType: String? = null,
    @Json(name = "smartTagType")
    val smartTagType: String? = null,
    @Json(name = "isAutoPaySelvinor")
    val isExpiredMembershipAutoPay: Boolean? = null,
    @Json(name = "tncAutoApprovedDate")
    val tncAutoApprovedDate: String? = null,
    @Json(name = "tncAutoPaySelvinorDate")
    val tncAutoPaySelvinorDate: String? = null,
    @Json(name = "canUpdateAutoApproveSmartTag")
    val canUpdateAutoApproveSmartTag: Boolean = true,
    @Json(name = "canUpdateAutoPaySmartTag")
    val canUpdateAutoPaySmartTag: Boolean = true,
    @Json(name = "shippingMethod")
    val shippingMethod: String? = null,
    @Json(name = "shippingAddress")
    val shippingAddress: String? = null,
    @Json(name = "deliveryStatus")
    val deliveryStatus: String? = null,
    @Json(name = "shippingReceiptNumber")
    val shippingReceiptNumber: String? = null,
    @Json(name = "estArrival")
    val estArrival: String? = null,
    @Json(name = "createdFrom")
    val createdFrom: String? = null,
    @Json(name = "smartTagId")
    val smartTagId: Int? = null,
    @Json(name = "operationalHours")
    val operationalHours: String? = null,
)
