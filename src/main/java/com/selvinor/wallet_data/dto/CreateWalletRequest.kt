/*
 * Request body for creating a wallet, sent as JSON with the same key names. Only defaultWallet is
 * non-nullable.
 */
package com.selvinor.wallet_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi looks up CreateWalletRequestJsonAdapter by name for this class.
 */
@JsonClass(generateAdapter = true)
data class CreateWalletRequest(
    @Json(name = "paymentMethod") var paymentMethod: String?,
    @Json(name = "identifier") var identifier: String?,
    @Json(name = "defaultWallet") var defaultWallet: Boolean,
    @Json(name = "fullName") var fullName: String?,
    @Json(name = "email") var email: String?,
)
