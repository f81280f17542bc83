/*
 * Holds one page of wallet list entries read from the JSON key pageElements.
 */
package com.selvinor.wallet_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAllWalletResponse(
    @Json(name = "pageElements")
    val pageElements: List<WalletListDto>?
)
